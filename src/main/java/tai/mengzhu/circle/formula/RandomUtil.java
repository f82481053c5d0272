package tai.mengzhu.circle.formula;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class RandomUtil {

    /**
     * 取个形如"yyyy-MM-dd"的随机日期
     *
     * @param beginDateString 开始时间
     * @param endDateString 结束时间
     * @return 形如"yyyy-MM-dd"的随机日期
     */
    public static String randomDateBetween(String beginDateString, String endDateString) {
        String result = "2023-02-21";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date beginDate = formatter.parse(beginDateString);
            Date endDate = formatter.parse(endDateString);
            long rtn = randomLong(beginDate.getTime(), endDate.getTime());
            result = formatter.format(rtn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 产生随机数 m <= x < n，n 不大于 m 时返回 0 */
    public static long randomInt(int m, int n) {
        if (n > m) {
            Random rand = new Random();
            // nextInt(n - m) yields 0 to n-m-1, so (3, 6) gives 3, 4 or 5.
            return rand.nextInt(n - m) + m;
        } else {
            return 0;
        }
    }

    /**
     * 产生区间内的随机数
     *
     * @param m 区间下限
     * @param n 区间上限
     * @return 区间随机数
     */
    public static long randomLong(long m, long n) {
        // nextFloat has only 24 bits of precision, so over a long span the results land on a
        // coarse grid of instants.
        return (long) (m + (new Random().nextFloat() * (n - m + 1)));
    }

}
