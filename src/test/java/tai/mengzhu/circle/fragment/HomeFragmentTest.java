/*
 * Seeds body-index preferences and five saved records, opens the tab screen through
 * Screens.startTabs(), and checks the home tab's text views, its five meal lists and its habit
 * grid. The helpers keep the test short: record() stores one RecordModel row, text() reads a
 * TextView under a root view, and cardSum() reads the total from the first row of a meal list. All
 * data must be written before startTabs(), since nothing is reloaded after the screen opens.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kolodie.vhfe.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.activty.HeathHabitActivity;
import tai.mengzhu.circle.entity.RecordModel;

/**
 * The home tab as MainActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Stores one row through RecordModel.save(). type picks the meal list and flag separates food
     * from motion. time must use the yyyy-MM-dd form the test uses for today, or the row will not
     * count as today's.
     */
    private static void record(String type, String flag, String time, int calories) {
        RecordModel record = new RecordModel();
        record.type = type;
        record.flag = flag;
        record.time = time;
        record.calories = calories;
        record.save();
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView under root.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each meal list's first child holds its calorie total in tv_item2. That first row must exist
     * even when the meal has no records: dinner shows 0千卡.
     */
    private static String cardSum(MainActivity main, int recyclerId) {
        RecyclerView list = main.findViewById(recyclerId);
        return text(list.getChildAt(0), R.id.tv_item2);
    }

    @Test
    public void homeShowsBodyFiguresIntakeCardsAndHabitTiles() {
        Context app = RuntimeEnvironment.getApplication();
        // Mode 0 is private mode. commit() writes synchronously, so the values are in place before
        // the screen starts.
        app.getSharedPreferences("BodyIndex", 0).edit().putFloat("BMI", 21.5f)
                .putFloat("BodyFatRatio", 22.1f).putInt("BasalMetabolism", 1300)
                .putFloat("WeightIdeal", 58.26f).putInt("DayKcal", 1800).putString("Display", "减脂").commit();
        // Built with the same pattern as the records' time field, so the four rows for today match
        // today's date and the 2000-01-01 row does not.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        record("breakfast", "food", today, 320);
        record("breakfast", "food", "2000-01-01", 999);
        record("lunch", "food", today, 650);
        record("snacks", "food", today, 100);
        record("motion", "motion", today, 300);

        MainActivity main = Screens.startTabs();

        assertEquals("21.5", text(main.getWindow().getDecorView(), R.id.tv_bmi));
        assertEquals("22.1%", text(main.getWindow().getDecorView(), R.id.tv_body_fat_ratio));
        assertEquals("1300千卡", text(main.getWindow().getDecorView(), R.id.tv_basal_metabolism));
        // The stored 58.26 is expected doubled and rounded to one decimal: 116.52 is shown as
        // 116.5斤.
        assertEquals("116.5斤", text(main.getWindow().getDecorView(), R.id.tv_ideal_weight));
        assertEquals("减脂", text(main.getWindow().getDecorView(), R.id.tv_display));
        assertEquals("1800", text(main.getWindow().getDecorView(), R.id.tv_intake));
        // Today's food only: motion and yesterday's breakfast are left out.
        assertEquals("1070千卡", text(main.getWindow().getDecorView(), R.id.tv_today_ingestion));
        // Each card sums only its own type for today, so the 999 breakfast from 2000-01-01 is not
        // counted. The three food cards here add up to the 1070 above: 320 + 650 + 100.
        assertEquals("320千卡", cardSum(main, R.id.recycler_breakfast));
        assertEquals("650千卡", cardSum(main, R.id.recycler_lunch));
        assertEquals("0千卡", cardSum(main, R.id.recycler_dinner));
        assertEquals("100千卡", cardSum(main, R.id.recycler_snacks));
        assertEquals("300千卡", cardSum(main, R.id.recycler_motion));

        RecyclerView habits = main.findViewById(R.id.rv_heath);
        // Four habit tiles are expected. The second one has no records yet and shows 暂无记录.
        assertEquals(4, habits.getChildCount());
        assertEquals("早起", text(habits.getChildAt(1), R.id.title));
        assertEquals("暂无记录", text(habits.getChildAt(1), R.id.tv_count));
        // Tapping the third tile must start HeathHabitActivity with its position, 2, in the Pos
        // extra. The -1 is only the value returned when the extra is absent.
        habits.getChildAt(2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HeathHabitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("Pos", -1));
    }
}
