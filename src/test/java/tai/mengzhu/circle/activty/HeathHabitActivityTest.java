/*
 * Exercises the habit-record screen as the home tab would open it, with a target row and today's
 * empty habit row seeded before each test. The open helper launches the screen through its
 * companion start with a card position. The tests then click cards, tap calendar cells at computed
 * coordinates, type on the water keypad or press dialog buttons. They read results from labels,
 * toasts and the stored HabitModel rows. Calendar drawing is inspected by recording what a page
 * draws onto an intercepting canvas.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kolodie.vhfe.R;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calendar.CalendarUtil;
import calendar.model.CalendarDate;
import tai.mengzhu.circle.entity.HabitModel;
import tai.mengzhu.circle.entity.TargetModel;

@RunWith(RobolectricTestRunner.class)
public class HeathHabitActivityTest {
    /**
     * Token recorded in place of any bitmap a calendar page draws, so a day's mark can be located
     * in the draw order.
     */
    private static final String MARK = "(mark)";
    private final CalendarDate today = new CalendarDate();
    /** Days of this month other than today. */
    private final int markedDay = today.day == 1 ? 2 : 1;
    /**
     * Always differs from today and from markedDay: markedDay is 1 or 2, and this is 3 unless
     * today is the 3rd, in which case it is 4.
     */
    private final int emptyDay = today.day == 3 ? 4 : 3;

    /** As the home tab does: the target row at 0 and today's empty habit row. */
    @Before
    public void seedAsTheHomeTab() {
        new TargetModel().save();
        habit(today.day).save();
    }

    @Test
    public void opensOnThePosCard_titledThisMonth_radioSwitchesCard() {
        // Position 2 opens on the sleep card with the title set to the current month; the fourth
        // radio button switches to the toilet card and hides the sleep card.
        HeathHabitActivity screen = open(2);
        assertEquals(today.year + "年" + today.month + "月", text(screen, R.id.tv_record_year));
        assertTrue(shown(screen, R.id.cl_sleep));
        assertFalse(shown(screen, R.id.cl_drink));
        click(screen, R.id.rb_type4);
        assertTrue(shown(screen, R.id.cl_poo));
        assertFalse(shown(screen, R.id.cl_sleep));
    }

    @Test
    public void calendarShowsTodayAsJin_andMarksDaysWithARecord() {
        habit(markedDay).save();
        MonthPager pager = open(0).findViewById(R.id.calendar_view);
        List<String> drawn = new ArrayList<>();
        // Takes the adapter's page for the current item by its position modulo 3, matching how the
        // pager's pages are indexed.
        View page = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
        // The canvas overrides only text and bitmap drawing. It keeps each text run and turns each
        // bitmap into MARK, so the assertions check the order of labels and marks rather than
        // pixels.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(MARK);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(MARK);
            }
        });
        assertTrue(drawn.contains("今"));
        // A day with a record must have its number followed directly by a mark; the day without
        // one must not.
        assertEquals(MARK, drawn.get(drawn.indexOf(String.valueOf(markedDay)) + 1));
        assertNotEquals(MARK, drawn.get(drawn.indexOf(String.valueOf(emptyDay)) + 1));
    }

    @Test
    public void arrowsPageTheMonth_andTheTitleFollows() {
        HeathHabitActivity screen = open(0);
        click(screen, R.id.tv_next_month);
        CalendarDate next = today.moveMonths(1);
        assertEquals(next.year + "年" + next.month + "月", text(screen, R.id.tv_record_year));
        // Two steps back after one step forward leave the title one month before today's.
        click(screen, R.id.tv_last_month);
        click(screen, R.id.tv_last_month);
        CalendarDate last = today.moveMonths(-1);
        assertEquals(last.year + "年" + last.month + "月", text(screen, R.id.tv_record_year));
    }

    @Test
    public void tappingADay_showsItsRecord_orZerosAndNoButtons() {
        HabitModel record = habit(markedDay);
        record.setWaterCount(300);
        record.setEarly(1);
        record.save();
        // markedDay carries 300 ml and an early check-in; emptyDay has no row, so tapping it shows
        // zeros and the no-record text.
        HeathHabitActivity screen = open(0);
        tapDay(screen, markedDay);
        assertEquals("300 ml", text(screen, R.id.tv_drink_count));
        assertEquals("已打卡", text(screen, R.id.tv_early_record));
        tapDay(screen, emptyDay);
        assertEquals("0 ml", text(screen, R.id.tv_drink_count));
        assertEquals("无记录", text(screen, R.id.tv_early_record));
        // Away from today the water and early buttons are hidden, and the toilet count ignores a
        // real touch, so no dialog opens. tap is used here because performClick would run a click
        // listener even on a disabled view.
        assertFalse(shown(screen, R.id.qtv_drink_card));
        assertFalse(shown(screen, R.id.qib_early_card));
        click(screen, R.id.rb_type4);
        tap(screen.findViewById(R.id.tv_poo_time), 1, 1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void checkInOnAnotherDayWithARecord_writesThatDaysRecord() {
        habit(markedDay).save();
        // Position 1 opens on the early card; after markedDay, which has a row, is selected, the
        // check-in goes to that day's row and today's row stays unmarked.
        HeathHabitActivity screen = open(1);
        tapDay(screen, markedDay);
        click(screen, R.id.qib_early_card);
        assertEquals("早起打卡成功", toast());
        assertEquals(1, LitePal.where("date=?", habit(markedDay).getDate()).find(HabitModel.class).get(0).getEarly());
        assertEquals(0, todayRow().getEarly());
    }

    @Test
    public void earlyAndSleep_stampOnce_thenSayDone() {
        HeathHabitActivity screen = open(1);
        // The first press stamps today's row and shows its stored time; the second press only
        // reports that the check-in is done. The same pattern is repeated for the sleep card.
        click(screen, R.id.qib_early_card);
        assertEquals("早起打卡成功", toast());
        assertEquals(1, todayRow().getEarly());
        assertEquals(todayRow().getEarlyTime(), text(screen, R.id.tv_early_date));
        click(screen, R.id.qib_early_card);
        assertEquals("已打卡", toast());

        click(screen, R.id.qib_sleep_card);
        assertEquals("早睡打卡成功", toast());
        assertEquals(1, todayRow().getSleep());
        click(screen, R.id.qib_sleep_card);
        assertEquals("已打卡", toast());
    }

    @Test
    public void water_noTarget_asksForOne_gearOpensTargetScreen() {
        // The seeded target row was saved without a nowCount, so the water button asks for a
        // target first; the gear button starts DrinkSetActivity.
        HeathHabitActivity screen = open(0);
        click(screen, R.id.qtv_drink_card);
        assertNotNull(inDialog(TextView.class, "请先设置喝水目标"));
        click(screen, R.id.qib_setting);
        assertEquals(DrinkSetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void water_addsAmountAndCount_saysWhenGoalIsMet() {
        // Sets the seeded target row's nowCount to 500, so entries of 300 and then 200 reach it
        // exactly.
        ContentValues target = new ContentValues();
        target.put("nowCount", 500);
        LitePal.update(TargetModel.class, target, LitePal.findFirst(TargetModel.class).id);
        HeathHabitActivity screen = open(0);
        click(screen, R.id.qtv_drink_card);
        Dialog pad = ShadowDialog.getLatestDialog();
        // The keypad dialog stays open after each rejected entry, so the next keys go to the same
        // dialog; the empty and zero entries add no drink time.
        keys(pad, R.id.qib_sure);
        assertEquals("未输入喝水量", toast());
        keys(pad, R.id.num0, R.id.qib_sure);
        assertEquals("喝水量不能为0ml", toast());
        assertEquals(0, todayRow().getWaterTime());
        keys(pad, R.id.num3, R.id.num0, R.id.num0, R.id.qib_sure);
        assertEquals("喝水打卡成功", toast());
        assertEquals("300 ml", text(screen, R.id.tv_drink_count));
        assertEquals(1, todayRow().getWaterTime());

        // 300 + 200 = 500 meets the target, so the completion dialog appears and both the total
        // and the count of drinks are updated.
        click(screen, R.id.qtv_drink_card);
        keys(ShadowDialog.getLatestDialog(), R.id.num2, R.id.num0, R.id.num0, R.id.qib_sure);
        assertNotNull(inDialog(TextView.class, "今日喝水目标500ml已完成"));
        assertEquals(500, todayRow().getWaterCount());
        assertEquals(2, todayRow().getWaterTime());

        click(screen, R.id.qtv_drink_card);
        // Eleven nines are refused as too large and leave the count of drinks at 2.
        keys(ShadowDialog.getLatestDialog(), R.id.num9, R.id.num9, R.id.num9, R.id.num9, R.id.num9, R.id.num9, R.id.num9,
                R.id.num9, R.id.num9, R.id.num9, R.id.num9, R.id.qib_sure);
        assertEquals("喝水量过大", toast());
        assertEquals(2, todayRow().getWaterTime());
    }

    @Test
    public void toilet_confirmAddsOne_countDialogSetsTypedNumber() {
        // Position 3 opens on the toilet card. Confirming its dialog adds one, while the count
        // dialog replaces the value with the typed 5 rather than adding it to 1.
        HeathHabitActivity screen = open(3);
        click(screen, R.id.qtv_poo_card);
        press("确定");
        assertEquals("便便打卡成功", toast());
        assertEquals(1, todayRow().getPooTime());
        assertEquals("1", text(screen, R.id.tv_poo_time));
        click(screen, R.id.tv_poo_time);
        inDialog(EditText.class, null).setText("5");
        press("确定");
        assertEquals(5, todayRow().getPooTime());
        assertEquals("5", text(screen, R.id.tv_poo_time));
    }

    private HabitModel habit(int day) {
        // Builds an unsaved row dated year-month-day without zero padding; todayRow finds the row
        // seeded with today.day only if CalendarDate.toString gives the same form.
        HabitModel habit = new HabitModel();
        habit.setDate(today.year + "-" + today.month + "-" + day);
        return habit;
    }

    private HabitModel todayRow() {
        // Expects today's row to exist; get(0) throws when no row matches.
        return LitePal.where("date=?", today.toString()).find(HabitModel.class).get(0);
    }

    /** Opens the screen as a habit tile of the home tab does. */
    private static HeathHabitActivity open(int pos) {
        // A plain host activity lets the companion start build the real launch intent for pos, and
        // that intent builds the screen. Idling the main looper runs any work the screen posted
        // while starting.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HeathHabitActivity.Companion.start(home, pos);
        HeathHabitActivity screen = Robolectric.buildActivity(HeathHabitActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private void tapDay(HeathHabitActivity screen, int day) {
        MonthPager pager = screen.findViewById(R.id.calendar_view);
        // Cell index in a Sunday-first month grid is the weekday offset of the 1st plus day − 1.
        // With an offset of 3, day 10 lands in cell 12, which is column 5 of row 1.
        int cell = CalendarUtil.getWeekdayOffset(today.year, today.month, CalendarAttr.WeekArrayType.Sunday) + day - 1;
        // Aims at the centre of that cell, taking the pager as 7 equal columns wide and 6 equal
        // rows high.
        float x = (cell % 7 + 0.5f) * pager.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * pager.getHeight() / 6;
        tap(pager, x, y);
    }

    /** A finger's tap at x, y in the view, which a disabled view ignores. */
    private static void tap(View view, float x, float y) {
        // A down and an up at the same point form a tap for the view's touch handling; idling
        // afterwards lets posted click work and redraws finish.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void keys(Dialog pad, int... ids) {
        // Clicks the keys in the order given, so an amount is typed digit by digit before the
        // confirm key.
        for (int id : ids) {
            pad.findViewById(id).performClick();
        }
    }

    /** Taps the button with this text in the dialog on top. */
    private static void press(String text) {
        inDialog(TextView.class, text).performClick();
        // Idles so that work posted by the button has run before the caller checks toasts, rows or
        // labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T inDialog(Class<T> type, String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, text);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth-first from view and returns the first match in pre-order. A null text
        // matches any view of the type, while a non-null text casts the view to TextView, so text
        // is passed here only with TextView.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
