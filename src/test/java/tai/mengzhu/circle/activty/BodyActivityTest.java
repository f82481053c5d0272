/*
 * Switches BodyActivity's sex to woman, drags its age and weight rulers, and checks that closing
 * saves exactly what the screen shows, together with the BMI and daily kcal that BodyIndexModel
 * computes from those saved values. The screen starts at age 18, weight 50.0 and man selected.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kolodie.vhfe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.BodyIndexModel;
import tai.mengzhu.circle.formula.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BodyActivityTest {

    /**
     * Sends down, two moves and up at the ruler's centre, 50 ms apart, as a horizontal drag of dx
     * pixels; the ruler must already be laid out, or its width and height are 0.
     */
    private static void drag(View ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = ruler.getWidth() / 2f;
        float y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void sexAndRulersAreSavedOnClose() {
        // Screens.idle lays the window out at 720 by 1280, which gives the rulers a size to drag
        // on.
        BodyActivity body = Screens.idle(Robolectric.buildActivity(BodyActivity.class).setup().get());
        TextView age = body.findViewById(R.id.tv_age_num);
        TextView weight = body.findViewById(R.id.tv_weight_num);
        assertEquals("18", age.getText().toString());
        assertTrue(body.findViewById(R.id.qtv_man).isSelected());

        body.findViewById(R.id.qtv_woman).performClick();
        assertTrue(body.findViewById(R.id.qtv_woman).isSelected());
        // A drag of 200 px to the left; the test only asserts that the shown value changed, not by
        // how much.
        drag(body.findViewById(R.id.rwv_age), -200);
        drag(body.findViewById(R.id.rwv_weight), -200);
        assertNotEquals("18", age.getText().toString());
        assertNotEquals("50.0", weight.getText().toString());

        body.findViewById(R.id.qmb_close).performClick();
        // Closing returns RESULT_OK with flag "bodyindex".
        assertEquals(Activity.RESULT_OK, shadowOf(body).getResultCode());
        assertEquals("bodyindex", shadowOf(body).getResultIntent().getStringExtra("flag"));
        BodyIndexModel saved = new BodyIndexModel().load(new PrefsHelper(body, "BodyIndex"));
        // Woman is stored as sex 0.
        assertEquals(0, saved.getSex());
        assertEquals(age.getText().toString(), String.valueOf(saved.getAge()));
        assertEquals(weight.getText().toString(), String.valueOf(saved.getWeight()));
        // Reloads the same prefs and recomputes, so the saved BMI and kcal must equal what calc
        // and calcDayKcal give for the stored age, weight and sex; the delta of 0 demands an exact
        // float match.
        BodyIndexModel expected = new BodyIndexModel().load(new PrefsHelper(body, "BodyIndex"));
        expected.calc();
        expected.calcDayKcal();
        assertEquals(expected.getBmi(), saved.getBmi(), 0f);
        assertEquals(expected.getDayKcal(), saved.getDayKcal());
    }
}
