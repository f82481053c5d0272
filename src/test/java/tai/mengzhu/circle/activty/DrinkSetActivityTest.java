/*
 * Drives the drink-target screen from opening to saving. A stored target of 1500 fills the amount
 * label. The set button's dialog rejects an empty entry and an oversized one while staying open. A
 * valid 2000 then replaces the target, shifts 1500 into the last-target label and is written to
 * the stored row.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.kolodie.vhfe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.TargetModel;

@RunWith(RobolectricTestRunner.class)
public class DrinkSetActivityTest {

    @Test
    public void confirmedAmountBecomesTheTargetAndTheOldOneTheLast() {
        // Only nowCount is set, so the stored last value stays at whatever the row was saved with,
        // which the label below shows as 0ml.
        TargetModel target = new TargetModel();
        target.nowCount = 1500;
        target.save();
        DrinkSetActivity screen = Screens.idle(Robolectric.buildActivity(DrinkSetActivity.class).setup().get());
        TextView water = screen.findViewById(R.id.tv_water);
        TextView last = screen.findViewById(R.id.tv_last);
        assertEquals("1500", water.getText().toString());
        assertEquals("上一次：0ml", last.getText().toString());

        screen.findViewById(R.id.bg_set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.qtv_sure).performClick();
        assertEquals("未输入喝水量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_water)).setText("99999999999");
        dialog.findViewById(R.id.qtv_sure).performClick();
        assertEquals("喝水量目标过大", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_water)).setText("2000");
        dialog.findViewById(R.id.qtv_sure).performClick();
        assertEquals("2000", water.getText().toString());
        assertEquals("上一次：1500ml", last.getText().toString());
        // Reads the row back through LitePal, so the new target is checked as stored and not only
        // as drawn.
        assertEquals(2000, LitePal.findFirst(TargetModel.class).nowCount);
    }
}
