/*
 * Checks HealthFormulas' calculations with plain JUnit: BMI from metres and kilograms, basal
 * metabolism and body-fat ratio by sex, and the numbered food-article list.
 */
package tai.mengzhu.circle.formula;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import tai.mengzhu.circle.entity.HomeBean;

public class HealthFormulasTest {

    @Test
    public void bmiFromMetresRoundedToOneDecimal() {
        // 70 / 1.75² ≈ 22.86, rounded to 22.9.
        assertEquals(22.9f, HealthFormulas.calcBmi(1.75f, 70f), 0f);
    }

    @Test(expected = NumberFormatException.class)
    public void bmiOfZeroHeightThrows() {
        // A zero height must raise NumberFormatException rather than return a value.
        HealthFormulas.calcBmi(0f, 70f);
    }

    @Test
    public void basalMetabolismBySex() {
        // The expected values fit 66 + 13.7·kg + 5·cm − 6.8·age for men (1696) and 655 + 9.6·kg +
        // 1.8·cm − 4.7·age for women (1330).
        assertEquals(1696, HealthFormulas.calcBasalMetabolism(175f, 70f, 30, 1));
        assertEquals(1330, HealthFormulas.calcBasalMetabolism(160f, 55f, 30, 0));
    }

    @Test
    public void bodyFatRatioBySex() {
        // Same BMI and age for both sexes; the women's figure is 10.8 points higher, 29.0 against
        // 18.2.
        assertEquals(18.2f, HealthFormulas.calcBodyFatRatio(22.9f, 30, 1), 0f);
        assertEquals(29.0f, HealthFormulas.calcBodyFatRatio(22.9f, 30, 0), 0f);
    }

    @Test
    public void foodListNumbersItsArticlesInOrder() {
        List<HomeBean> list = HealthFormulas.getFoodList();
        assertEquals(18, list.size());
        assertEquals("防腐剂", list.get(0).getTitle());
        // Articles are numbered from 1, so index 17 holds file 18.
        assertEquals("tab2/18.txt", list.get(17).getContent());
        assertEquals("黑木耳多肽", list.get(17).getTitle());
    }
}
