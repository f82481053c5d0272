/*
 * Shows DialogVipPay over a bare activity and taps its two pay options. Each test checks the toast
 * and whether the dialog stays open, first for an unpaid answer from BillingStandIn and then for a
 * paid one.
 */
package tai.mengzhu.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kolodie.vhfe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.pay.BillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class DialogVipPayTest {
    private DialogVipPay dialog;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialog has a window
        // to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new DialogVipPay(activity);
        dialog.show();
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is reset here; otherwise a paid answer would carry into
        // later tests.
        BillingStandIn.setPaidForTest(false);
    }

    /** Taps a pay option, then lets the taps' debounce run out. */
    private void tap(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eitherOption_unpaid_saysSoAndStays() {
        tap(R.id.qtv_wechat_pay);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        tap(R.id.qtv_alipay_pay);
        // Two toasts in all, so each tap shows exactly one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void paid_saysSoAndCloses() {
        BillingStandIn.setPaidForTest(true);
        tap(R.id.qtv_alipay_pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
