package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.formula.PrefsHelper;

/**
 * What the screen tests do as a user: start the app past its first run, lay a screen out, tap a
 * list row, wait for the background loads and follow the activity a tap started.
 */
public final class Screens {

    public static MainActivity startTabs() {
        new PrefsHelper(RuntimeEnvironment.getApplication(), "firstInto").putBoolean("firstTime", false);
        return idle(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    public static <T extends Activity> T idle(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return activity;
    }

    /**
     * Idles the main looper until done holds, for work that a screen hands to a thread.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static void waitForRows(Activity activity, RecyclerView list, int rows) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        idle(activity);
    }

    public static void tapRow(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity that the last tap started, as the system would.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return idle(Robolectric.buildActivity(expected, intent).setup().get());
    }
}
