/*
 * Exercises CaloriesSearchActivity opened from CaloriesActivity's search entry: a keyword search
 * sent with Enter, paging through the pull layout's bottom action, adding a custom food or
 * exercise in its add dialog, and recording a result. Extra foods are seeded with CalorieDao
 * before the screens start. After an add, both the search list and the custom category behind it
 * show the new item. A record made in search reaches the home card only once the results are
 * replayed from search to CaloriesActivity and from there to MainActivity.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.formula.CalorieDao;

/**
 * CaloriesSearchActivity opened from CaloriesActivity's search entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CaloriesSearchActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity screen, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    private static CaloriesModel item(Activity screen, int id, int position) {
        // Reads the adapter's data, so an item can be checked whether or not its row is laid out.
        return (CaloriesModel) adapter(screen, id).getData().get(position);
    }

    /** Shows the custom category of a calories screen, then opens its search. */
    private static CaloriesSearchActivity openSearch(CaloriesActivity calories) {
        ((RecyclerView) calories.findViewById(R.id.recycler_category)).getChildAt(0).performClick();
        // Starts the search for a result; the request is kept as the search screen's intent and is
        // replayed later through receiveResult.
        calories.findViewById(R.id.ll_search).performClick();
        Intent request = shadowOf(calories).getNextStartedActivityForResult().intent;
        CaloriesSearchActivity search = Robolectric.buildActivity(CaloriesSearchActivity.class, request).setup().get();
        idle();
        return search;
    }

    /** Types the keyword and presses Enter. */
    private static void search(Activity screen, String keyword) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(keyword);
        // A full down and up pair of Enter key events is sent, as a keyboard would, to run the
        // search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Runs the pull layout's bottom action, as a pull past the last row does. */
    private static void pullFromBottom(Activity screen) throws Exception {
        QMUIPullLayout pull = screen.findViewById(R.id.pull_layout);
        // The bottom action and its trigger method are private, so both are reached by reflection;
        // a renamed library member breaks this helper.
        Field bottom = QMUIPullLayout.class.getDeclaredField("mBottomPullAction");
        bottom.setAccessible(true);
        Method trigger = QMUIPullLayout.class.getDeclaredMethod("onActionTriggered", QMUIPullLayout.PullAction.class);
        trigger.setAccessible(true);
        trigger.invoke(pull, bottom.get(pull));
        // Advances the main looper by 500 ms, so work the pull posts with a delay has run before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Fills the add dialog's fields in order and confirms. */
    private static void add(Activity screen, String... values) {
        screen.findViewById(R.id.qib_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Values fill name, calories and weight in that order; passing fewer leaves the later
        // fields empty, as the exercise add does with weight.
        int[] fields = {R.id.et_name, R.id.et_calories, R.id.et_weight};
        for (int i = 0; i < values.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    @Test
    public void searchPagesAddsAFoodAndRecordsIt() throws Exception {
        // 55 foods sharing one prefix, more than a single page of results.
        for (int i = 1; i <= 55; i++) {
            CalorieDao.addFood("豆腐" + i, "81", "100");
        }
        MainActivity main = Screens.startTabs();
        ((RecyclerView) main.findViewById(R.id.recycler_breakfast)).getChildAt(0).findViewById(R.id.qib_item).performClick();
        idle();
        Intent caloriesRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        CaloriesActivity calories = Robolectric.buildActivity(CaloriesActivity.class, caloriesRequest).setup().get();
        idle();
        CaloriesSearchActivity search = openSearch(calories);

        search(search, "米");
        // "米" matches three listed foods, which must come back in this order.
        assertEquals(Arrays.asList("米饭", "小米粥", "玉米"), adapter(search, R.id.recycler_search).getData().stream()
                .map(m -> ((CaloriesModel) m).getName()).toList());
        search(search, "豆腐");
        // The first page holds 50 results; the bottom pull adds the remaining 5.
        assertEquals(50, adapter(search, R.id.recycler_search).getData().size());
        pullFromBottom(search);
        assertEquals(55, adapter(search, R.id.recycler_search).getData().size());

        // Adds a food of 367 kcal per 100 g.
        add(search, "燕麦", "367", "100");
        assertEquals("燕麦", item(search, R.id.recycler_search, 0).getName());
        // A food's content reads as kcal per its given weight in grams.
        assertEquals("367千卡/100g", item(search, R.id.recycler_search, 0).getContent());
        // RefreshFoodEvent reloads the custom category shown behind.
        assertEquals("燕麦", item(calories, R.id.recycler_calories, 55).getName());

        // With ShowAdd the row's + records it: 367 kcal per 100 g, so 50 g is 184 kcal.
        ((RecyclerView) search.findViewById(R.id.recycler_search)).getChildAt(0).findViewById(R.id.qib_item).performClick();
        // The row's + opens the amount dialog for the new food.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_amount)).setText("50");
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        // The search screen's result carries no data; CaloriesActivity gets only its code.
        shadowOf(calories).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), null);
        // The calories screen then passes its own result on to MainActivity, which reloads the
        // breakfast card.
        shadowOf(main).receiveResult(caloriesRequest, shadowOf(calories).getResultCode(), shadowOf(calories).getResultIntent());
        idle();
        // 367 × 50 / 100 = 183.5, which rounds to 184.
        assertEquals("184千卡", ((TextView) ((RecyclerView) main.findViewById(R.id.recycler_breakfast)).getChildAt(0)
                .findViewById(R.id.tv_item2)).getText().toString());
    }

    @Test
    public void addedExerciseGoesOnTopAndRefreshesTheMotionScreen() {
        // A motion request, so the add dialog asks for calories per hour and no weight.
        Intent intent = CaloriesActivity.createIntent(RuntimeEnvironment.getApplication(), "motion", "motion", "运动");
        CaloriesActivity calories = Robolectric.buildActivity(CaloriesActivity.class, intent).setup().get();
        idle();
        CaloriesSearchActivity search = openSearch(calories);
        // Only name and calories are given; the weight field stays empty.
        add(search, "爬山", "480");
        assertEquals("爬山", item(search, R.id.recycler_search, 0).getName());
        // An exercise's content reads as kcal per hour.
        assertEquals("480千卡/小时", item(search, R.id.recycler_search, 0).getContent());
        // The new exercise is placed first in the motion list.
        assertEquals("爬山", item(calories, R.id.recycler_calories, 0).getName());
    }
}
