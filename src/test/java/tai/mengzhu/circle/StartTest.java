/*
 * Checks the launch path. With no stored first-run flag, MainActivity finishes at once and opens
 * BodyActivity with flag 0; closing that screen stores the flag and opens the tabs on
 * HomeFragment. Once the flag is stored, MainActivity stays open and starts nothing.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.kolodie.vhfe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.BodyActivity;
import tai.mengzhu.circle.formula.PrefsHelper;
import tai.mengzhu.circle.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksForTheBodyIndexThenShowsTheTabs() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(start.isFinishing());
        BodyActivity body = Screens.follow(start, BodyActivity.class);
        assertEquals(0, body.getIntent().getIntExtra("flag", -1));

        body.findViewById(R.id.qmb_close).performClick();
        // Closing writes firstTime false to the "firstInto" prefs, the same key Screens.startTabs
        // sets to skip the first run.
        assertFalse(new PrefsHelper(body, "firstInto").getBoolean("firstTime", true));
        MainActivity tabs = Screens.follow(body, MainActivity.class);
        assertFalse(tabs.isFinishing());
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
    }

    @Test
    public void laterRunsGoStraightToTheTabs() {
        MainActivity tabs = Screens.startTabs();
        assertFalse(tabs.isFinishing());
        // No started intent means MainActivity did not redirect anywhere.
        assertEquals(null, shadowOf(tabs).getNextStartedActivity());
    }
}
