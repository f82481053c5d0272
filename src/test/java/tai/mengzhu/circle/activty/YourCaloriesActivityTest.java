/*
 * Follows the body card's two buttons from the tab screen. Each click must start its screen for a
 * result; that screen is built from the sent intent, used, and its result is handed back to the
 * tab. The tab's labels are then checked against the changed values and the BodyIndex preferences.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kolodie.vhfe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.formula.PrefsHelper;

/**
 * The body card's buttons: BodyActivity's return redraws the figures, YourCaloriesActivity's
 * pick becomes the goal label.
 */
@RunWith(RobolectricTestRunner.class)
public class YourCaloriesActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a home button and builds the screen it opened for a result. */
    private static <T extends Activity> T follow(MainActivity main, int buttonId, Class<T> type) {
        // Fails unless the click started the expected class for a result, then builds that screen
        // from the very intent that was sent.
        main.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    private static void handBack(MainActivity main, Activity screen) {
        Intent request = screen.getIntent();
        // Passing the screen's own launching intent lets the shadow match it to the original
        // request and deliver the screen's result code and data; idling lets the tab redraw.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void bodyAndCaloriesButtonsRedrawTheBodyCard() {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication(), "BodyIndex");
        MainActivity main = Screens.startTabs();
        // Defaults: a man of 18, 160 cm, 50 kg, ideal 45 kg.
        assertEquals("1433", text(main, R.id.tv_intake));
        String bodyFat = text(main, R.id.tv_body_fat_ratio);

        BodyActivity body = follow(main, R.id.qib_body, BodyActivity.class);
        body.findViewById(R.id.qtv_woman).performClick();
        body.findViewById(R.id.qmb_close).performClick();
        handBack(main, body);
        // Changing only the sex to woman lowers the daily intake from 1433 to 1177 and changes the
        // body-fat label. That label must show the saved preference value followed by a percent
        // sign.
        assertEquals("1177", text(main, R.id.tv_intake));
        assertNotEquals(bodyFat, text(main, R.id.tv_body_fat_ratio));
        assertEquals(prefs.getFloat("BodyFatRatio", 0) + "%", text(main, R.id.tv_body_fat_ratio));

        YourCaloriesActivity calories = follow(main, R.id.qib_your_calories, YourCaloriesActivity.class);
        // The calorie screen shows the same recalculated 1177 with a kcal suffix. Tapping the gain
        // option stores it as Display and marks the result with flag display, and the tab shows it
        // after the hand-back.
        assertEquals("1177千卡", text(calories, R.id.tv_day_kcal));
        calories.findViewById(R.id.tv_gain).performClick();
        assertEquals("增肌", prefs.getString("Display", null));
        assertEquals("display", shadowOf(calories).getResultIntent().getStringExtra("flag"));
        handBack(main, calories);
        assertEquals("增肌", text(main, R.id.tv_display));
    }
}
