/*
 * Checks BodyIndexModel's derived figures from its default values, its daily-calorie result across
 * age bands and weight goals, and a save and load through the BodyIndex preferences.
 */
package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.formula.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BodyIndexModelTest {

    @Test
    public void calcDerivesBmiBodyFatAndBasalMetabolism() {
        BodyIndexModel model = new BodyIndexModel();
        // With the defaults of 160 cm and 50 kg, BMI is 50 / 1.6² ≈ 19.53, kept as 19.5. The basal
        // figure 1429 fits 66 + 13.7·50 + 5·160 − 6.8·18 = 1428.6, rounded.
        model.calc();
        assertEquals(19.5f, model.getBmi(), 0f);
        assertEquals(11.3f, model.getBodyFatRatio(), 0f);
        assertEquals(1429, model.getBasalMetabolism());
    }

    @Test
    public void dayKcalByAgeBandAndWeightGoal() {
        BodyIndexModel model = new BodyIndexModel();
        // Results are rounded, not truncated: 1432.8 becomes 1433, 1712.4 becomes 1712 and 1726.2
        // becomes 1726.
        model.calcDayKcal();
        // (15.3 * 50 + 679) * 1.2 - 300, over the ideal weight
        assertEquals(1433, model.getDayKcal());
        model.setSex(0);
        model.setAge(30);
        model.setWeight(40f);
        model.calcDayKcal();
        // (8.7 * 40 + 829) * 1.2 + 300, under the ideal weight
        assertEquals(1712, model.getDayKcal());
        model.setSex(1);
        model.setAge(17);
        model.setWeight(45f);
        model.calcDayKcal();
        // (17.5 * 45 + 651) * 1.2, at the ideal weight
        assertEquals(1726, model.getDayKcal());
    }

    @Test
    public void saveAndLoadRoundTrip() {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication(), "BodyIndex");
        BodyIndexModel model = new BodyIndexModel();
        model.setSex(0);
        model.setAge(40);
        model.setHeight(165.5f);
        model.setWeight(60.5f);
        model.setDisplay("减脂");
        // Derived values are computed before saving, so loading must restore them as stored, along
        // with the inputs and the Display text.
        model.calc();
        model.calcDayKcal();
        model.save(prefs);

        BodyIndexModel loaded = new BodyIndexModel().load(prefs);
        assertEquals(0, loaded.getSex());
        assertEquals(40, loaded.getAge());
        assertEquals(165.5f, loaded.getHeight(), 0f);
        assertEquals(60.5f, loaded.getWeight(), 0f);
        assertEquals(model.getBmi(), loaded.getBmi(), 0f);
        assertEquals(model.getBasalMetabolism(), loaded.getBasalMetabolism());
        assertEquals(model.getDayKcal(), loaded.getDayKcal());
        assertEquals("减脂", loaded.getDisplay());
    }
}
