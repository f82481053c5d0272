/*
 * Static health formulas returning rounded values, plus a fixed list of food items. Each formula
 * computes in float or double and rounds with BigDecimal HALF_UP: BMI and body fat to one decimal
 * place, basal metabolism to a whole number. Body fat takes a BMI as input, so calcBmi feeds
 * calcBodyFatRatio.
 */
package tai.mengzhu.circle.formula;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.HomeBean;

public class HealthFormulas {

    public static float calcBmi(float height, float weight) {
        // BMI = 体重(千克) / [身高(米) * 身高(米)]
        return new BigDecimal(weight / (height * height))
                .setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    // Harris-Benedict basal metabolic rate; sex 1 is male, anything else female
    public static int calcBasalMetabolism(float height, float weight, int age, int sex) {
        // Example for a male of 175 height, 70 weight, age 30: 959 + 66 + 875 − 204 = 1696. For a
        // female of 165, 60, 30: 576 + 655 + 297 − 141 = 1387.
        double bmr = sex == 1
                ? 13.7 * weight + 66 + 5 * height - 6.8 * age
                : 9.6 * weight + 655 + 1.8 * height - 4.7 * age;
        return new BigDecimal(bmr)
                .setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public static float calcBodyFatRatio(float bmi, int age, int sex) {
        // sex is multiplied in directly, so 1 subtracts 10.8 and 0 subtracts nothing. Example: bmi
        // 22.9, age 30, sex 1 gives 27.48 + 6.9 − 5.4 − 10.8 = 18.18, rounded to 18.2.
        double bfr = 1.2 * bmi + 0.23 * age - 5.4 - 10.8 * sex;
        return new BigDecimal(bfr)
                .setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Builds a new mutable list on every call with 18 entries in a fixed order. Each entry pairs
     * an image string and a name with a text path tab2/1.txt through tab2/18.txt, numbered in list
     * order.
     */
    public static List<HomeBean> getFoodList() {
        List<HomeBean> list = new ArrayList<>();
        list.add(new HomeBean("https://pics4.baidu.com/feed/8435e5dde71190ef8e29a607171a2518fcfa602c.jpeg@f_auto?token=5f7cb83a2de4b1fb12312d3e2a2f4ead", "防腐剂", "tab2/1.txt"));
        list.add(new HomeBean("https://imagepphcloud.thepaper.cn/pph/image/266/294/929.jpg", "色素", "tab2/2.txt"));
        list.add(new HomeBean("", "甜味剂", "tab2/3.txt"));
        list.add(new HomeBean("", "水", "tab2/4.txt"));
        list.add(new HomeBean("", "胭脂红", "tab2/5.txt"));
        list.add(new HomeBean("https://pics3.baidu.com/feed/58ee3d6d55fbb2fbf3d7b92abfade2af4723dc7a.jpeg@f_auto?token=bfac01d00081e45b845da7bff4aa046a", "苯甲酸钠", "tab2/6.txt"));
        list.add(new HomeBean("https://pics3.baidu.com/feed/c2fdfc039245d68876dc1b7b803c1113d01b241a.jpeg@f_auto?token=8a2cce66765d3d314227f0204f55f0fd", "明胶剂", "tab2/7.txt"));
        list.add(new HomeBean("", "木糖醇", "tab2/8.txt"));
        list.add(new HomeBean("", "阿斯巴甜", "tab2/9.txt"));
        list.add(new HomeBean("https://pics5.baidu.com/feed/500fd9f9d72a6059d45a080e4fa82895023bba83.jpeg@f_auto?token=64f07ba9d50e375f04621eef3c070dbb", "白砂糖", "tab2/10.txt"));
        list.add(new HomeBean("", "柠檬黄", "tab2/11.txt"));
        list.add(new HomeBean("https://pics7.baidu.com/feed/6d81800a19d8bc3e650db9336659cd13a9d34526.jpeg@f_auto?token=f46ababff22f0dda1d5f56e808904023", "海藻酸钙", "tab2/12.txt"));
        list.add(new HomeBean("https://pics2.baidu.com/feed/908fa0ec08fa513d5a61f9369bcb3af6b0fbd947.jpeg@f_auto?token=25f0ca3ec34861a88fa5fe33627d2a5b", "磷酸", "tab2/13.txt"));
        list.add(new HomeBean("https://pics5.baidu.com/feed/a044ad345982b2b7bc20ab01da4bbae274099ba8.jpeg@f_auto?token=9a472f6fa2bb3214e2a5e0fa84a33558", "茶黄素", "tab2/14.txt"));
        list.add(new HomeBean("https://pics6.baidu.com/feed/8644ebf81a4c510f4b6eff92bc379220d52aa508.jpeg@f_auto?token=83486e737542c0f7ef362d0a7f2315c1", "薏苡仁肽", "tab2/15.txt"));
        list.add(new HomeBean("http://copyright.bdstatic.com/vcg/creative/f37321bdf9f6eeae0f209486cd111997.jpg@wm_1,k_cGljX2JqaHdhdGVyLmpwZw==", "南极磷虾小分子肽", "tab2/16.txt"));
        list.add(new HomeBean("https://pics1.baidu.com/feed/3801213fb80e7bec36e82fdb62430e359b506b50.jpeg@f_auto?token=e44144098b45f2314761d4e7588dda68", "雏菊多肽", "tab2/17.txt"));
        list.add(new HomeBean("http://pic.rmb.bdstatic.com/5fa1a3593f06bf1f8222b22959c8989b@wm_1,k_cGljX2JqaHdhdGVyLmpwZw==", "黑木耳多肽", "tab2/18.txt"));
        return list;
    }
}
