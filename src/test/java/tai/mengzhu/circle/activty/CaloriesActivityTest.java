/*
 * Follows a record from a home card to the screen and back: MainActivity starts CaloriesActivity
 * for a result, a category row and an item's + open AddRecordDialog, and the finished screen's
 * result is replayed into MainActivity so that its cards and the day's intake reload. Saved
 * records are read back through LitePal to check their calories, type, flag, name and amount. The
 * expected kcal values follow from the items these screens list, such as 苹果 at 52 kcal per 100 g.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;

/**
 * A home card's + opens CaloriesActivity, whose AddRecordDialog saves a record for that card.
 */
@RunWith(RobolectricTestRunner.class)
public class CaloriesActivityTest {
    /**
     * Built lazily by openCard and reused, so every card opened within one test acts on the same
     * tab screen and its records.
     */
    private MainActivity main;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(Activity screen, int recyclerId, int position) {
        // getChildAt gives the position-th attached row, which matches the adapter position only
        // while the list is scrolled to its top.
        return ((RecyclerView) screen.findViewById(recyclerId)).getChildAt(position);
    }

    /** Taps the + of an item, types the amount and confirms; returns the dialog. */
    static Dialog record(Activity screen, int position, String amount) {
        // qib_item is the row's + button; the dialog it opens is fetched through ShadowDialog
        // because the test holds no reference to it.
        row(screen, R.id.recycler_calories, position).findViewById(R.id.qib_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Lets the toast or the record-saved callback finish before the caller checks them.
        idle();
        return dialog;
    }

    private Intent openCard(int recyclerId) {
        if (main == null) {
            main = Screens.startTabs();
        }
        // Each card's first row carries the + that starts CaloriesActivity for a result.
        row(main, recyclerId, 0).findViewById(R.id.qib_item).performClick();
        idle();
        // Taking the next started intent consumes it, so each later call sees the intent of its
        // own tap.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private CaloriesActivity openAndRecord(int cardId, int categoryPosition, int itemPosition, String amount) {
        Intent request = openCard(cardId);
        // The request carries flag, type and title, which set the screen's title, the dialog's
        // unit and the saved record's type.
        CaloriesActivity screen = Robolectric.buildActivity(CaloriesActivity.class, request).setup().get();
        idle();
        // The category has to be chosen before the item list holds that category's rows.
        row(screen, R.id.recycler_category, categoryPosition).performClick();
        idle();
        record(screen, itemPosition, amount);
        // Replays the screen's result into MainActivity with the original request, as the system
        // would, so the home cards reload.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    private static List<String> names(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_calories);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Names come from the adapter's data, so rows that are not laid out still count.
        return adapter.getData().stream().map(m -> ((CaloriesModel) m).getName()).toList();
    }

    @Test
    public void breakfastRecordShowsOnItsCardAndOtherCardsOpenTheirScreens() {
        // Category 2 is 水果, its item 0 is 苹果, and the amount is 150 g.
        CaloriesActivity screen = openAndRecord(R.id.recycler_breakfast, 2, 0, "150");
        assertEquals("早餐", ((QMUITopBarLayout) screen.findViewById(R.id.topBar)).getTitleView().getText().toString());
        assertEquals("水果", text(row(screen, R.id.recycler_category, 2), R.id.tv_item));
        assertEquals(Arrays.asList("苹果", "香蕉", "橙子", "西瓜"), names(screen));
        // 苹果: 52 kcal per 100 g, so 150 g is 78 kcal.
        assertEquals("78千卡", text(row(main, R.id.recycler_breakfast, 0), R.id.tv_item2));
        // This one record is the only food eaten today, so the card total and today's intake are
        // the same.
        assertEquals("78千卡", text(main.getWindow().getDecorView(), R.id.tv_today_ingestion));

        // Only the first card gets a record; the others are only checked for the request they
        // send.
        int[] cards = {R.id.recycler_lunch, R.id.recycler_dinner, R.id.recycler_snacks, R.id.recycler_motion};
        // Each card sends its own flag, type and title; only the motion card uses the "motion"
        // flag.
        String[] expected = {"food lunch 午餐", "food dinner 晚餐", "food snacks 零食", "motion motion 运动"};
        for (int i = 0; i < cards.length; i++) {
            Intent intent = openCard(cards[i]);
            assertEquals(CaloriesActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i], intent.getStringExtra("flag") + " " + intent.getStringExtra("type")
                    + " " + intent.getStringExtra("title"));
        }
    }

    @Test
    public void exerciseCountsPerHourOnTheMotionCardButNotInIntake() {
        openAndRecord(R.id.recycler_motion, 1, 0, "30");
        // 跑步: 600 kcal an hour, so 30 minutes is 300 kcal.
        assertEquals("300千卡", text(row(main, R.id.recycler_motion, 0), R.id.tv_item2));
        // Exercise is shown on the motion card but is not added to today's intake, which stays 0.
        assertEquals("0千卡", text(main.getWindow().getDecorView(), R.id.tv_today_ingestion));
    }

    @Test
    public void foodWithoutWeightCountsPer100Grams() {
        // createIntent builds the request directly, without going through the home screen.
        Intent intent = CaloriesActivity.createIntent(RuntimeEnvironment.getApplication(), "food", "snacks", "零食");
        CaloriesActivity screen = Robolectric.buildActivity(CaloriesActivity.class, intent).setup().get();
        idle();
        assertEquals("小米粥", names(screen).get(3));
        record(screen, 3, "200");
        RecordModel saved = LitePal.findFirst(RecordModel.class);
        // 小米粥 has no weight, so its calorie counts for 100 g: 200 g giving 92 kcal means 46 kcal
        // per 100 g.
        assertEquals(92, saved.calories);
        assertEquals("snacks food 小米粥 200", saved.type + " " + saved.flag + " " + saved.name + " " + saved.amount);
    }

    @Test
    public void emptyOrOversizedAmountOnlyShowsAMessage() {
        Intent intent = CaloriesActivity.createIntent(RuntimeEnvironment.getApplication(), "food", "lunch", "午餐");
        CaloriesActivity screen = Robolectric.buildActivity(CaloriesActivity.class, intent).setup().get();
        idle();
        // An empty amount only shows a toast; the dialog stays open and nothing is saved.
        Dialog dialog = record(screen, 0, "");
        assertEquals("请输入克数", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // 99999999999 is beyond the int range, so Integer.parseInt throws and the too-large
        // message is shown.
        assertTrue(record(screen, 0, "99999999999").isShowing());
        assertEquals("克数过大", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(RecordModel.class).size());
        // Nothing was recorded, so no result was set and the screen still reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
