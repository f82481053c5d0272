/*
 * Holds a person's body inputs and the figures derived from them. calc fills bmi, bodyFatRatio and
 * basalMetabolism through HealthFormulas. calcDayKcal separately turns sex, age, weight,
 * weightIdeal and coefficient into dayKcal. save and load write and read every field under fixed
 * keys in PrefsHelper, so callers must run the calc methods before save if stored derived values
 * are to match the inputs.
 */
package tai.mengzhu.circle.entity;

import tai.mengzhu.circle.formula.HealthFormulas;
import tai.mengzhu.circle.formula.PrefsHelper;

public final class BodyIndexModel {
    /**
     * Only the value 1 selects the first coefficient table in calcDayKcal; any other value uses
     * the second.
     */
    private int sex = 1;
    private int age = 18;
    private float height = 160F;
    private float weight = 50F;
    private float weightIdeal = 45F;
    private float bmi;
    private float bodyFatRatio;
    private int basalMetabolism;
    /**
     * Multiplies the age- and sex-based base estimate in calcDayKcal; the default 1.2 turns 1444
     * into 1732.8.
     */
    private float coefficient = 1.2F;
    private int dayKcal;

    /**
     * Stored and restored by save and load but never changed or read by either calc method.
     */
    private String display = "维持塑形";

    public final int getSex() {
        return this.sex;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final float getWeightIdeal() {
        return this.weightIdeal;
    }

    public final void setWeightIdeal(float weightIdeal) {
        this.weightIdeal = weightIdeal;
    }

    public final float getBmi() {
        return this.bmi;
    }

    public final void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public final float getBodyFatRatio() {
        return this.bodyFatRatio;
    }

    public final void setBodyFatRatio(float bodyFatRatio) {
        this.bodyFatRatio = bodyFatRatio;
    }

    public final int getBasalMetabolism() {
        return this.basalMetabolism;
    }

    public final void setBasalMetabolism(int basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public final float getCoefficient() {
        return this.coefficient;
    }

    public final void setCoefficient(float coefficient) {
        this.coefficient = coefficient;
    }

    public final int getDayKcal() {
        return this.dayKcal;
    }

    public final void setDayKcal(int dayKcal) {
        this.dayKcal = dayKcal;
    }

    public final String getDisplay() {
        return this.display;
    }

    public final void setDisplay(String display) {
        this.display = display;
    }

    //计算各项体征
    public final void calc() {
        // Height is kept in centimetres but passed to the BMI formula in metres, for example 160
        // becomes 1.6.
        float hm = height / 100;
        bmi = HealthFormulas.calcBmi(hm, weight);
        // Uses the bmi set on the line above, so BMI must be computed first or a stale value feeds
        // the body-fat figure.
        bodyFatRatio = HealthFormulas.calcBodyFatRatio(bmi, age, sex);
        basalMetabolism = HealthFormulas.calcBasalMetabolism(height, weight, age, sex);
    }

    //计算每天摄入
    public final void calcDayKcal() {
        // Age bands are up to 17, 18 to 29, and 30 and over. With the defaults, sex 1 and age 18
        // give a = 15.3 and b = 679.
        float a;
        float b;
        if (sex == 1) {
            if (age <= 17) {
                a = 17.5F;
                b = 651F;
            } else if (age <= 29) {
                a = 15.3F;
                b = 679F;
            } else {
                a = 11.6F;
                b = 879F;
            }
        } else {
            if (age <= 17) {
                a = 12.2F;
                b = 746F;
            } else if (age <= 29) {
                a = 14.7F;
                b = 496F;
            } else {
                a = 8.7F;
                b = 829F;
            }
        }
        // Defaults trace: 15.3 * 50 + 679 = 1444, and 1444 * 1.2 = 1732.8; weight 50 is above the
        // ideal 45, so 300 is taken off, giving 1432.8.
        float temp = (a * weight + b) * coefficient;
        if (weight > weightIdeal) {
            temp -= 300;
        } else if (weight < weightIdeal) {
            temp += 300;
        }
        // Adding 0.5 and then casting rounds half up for positive totals, so 1432.8 becomes 1433;
        // the cast truncates toward zero, so negative totals do not round the same way.
        dayKcal = (int) (temp + 0.5);
    }

    /**
     * Writes current field values without recomputing them; keys must stay identical to those read
     * in load.
     */
    public final void save(PrefsHelper spUtils) {
        spUtils.putInt("Sex", sex);
        spUtils.putInt("Age", age);
        spUtils.putFloat("Height", height);
        spUtils.putFloat("Weight", weight);
        spUtils.putFloat("WeightIdeal", weightIdeal);

        spUtils.putFloat("BMI", bmi);
        spUtils.putFloat("BodyFatRatio", bodyFatRatio);
        spUtils.putInt("BasalMetabolism", basalMetabolism);

        spUtils.putFloat("Coefficient", coefficient);
        spUtils.putInt("DayKcal", dayKcal);

        spUtils.putString("Display", display);
    }

    /**
     * Each key falls back to the field's current value, so a missing key keeps the default or
     * earlier value; returning this lets the call be chained after construction.
     */
    public final BodyIndexModel load(PrefsHelper spUtils) {
        sex = spUtils.getInt("Sex", sex);
        age = spUtils.getInt("Age", age);
        height = spUtils.getFloat("Height", height);
        weight = spUtils.getFloat("Weight", weight);
        weightIdeal = spUtils.getFloat("WeightIdeal", weightIdeal);

        bmi = spUtils.getFloat("BMI", bmi);
        bodyFatRatio = spUtils.getFloat("BodyFatRatio", bodyFatRatio);
        basalMetabolism = spUtils.getInt("BasalMetabolism", basalMetabolism);

        coefficient = spUtils.getFloat("Coefficient", coefficient);
        dayKcal = spUtils.getInt("DayKcal", dayKcal);

        String value = spUtils.getString("Display", display);
        display = value;
        return this;
    }
}
