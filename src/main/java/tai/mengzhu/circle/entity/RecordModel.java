package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One recorded meal item or exercise. type is the card (breakfast, lunch, dinner, snacks or
 * motion), time the day as yyyy-MM-dd, flag "food" or "motion", calories the kcal of this record,
 * and amount the grams eaten or the minutes exercised.
 */
public class RecordModel extends LitePalSupport {
    public long id;
    public String type;
    public String time;
    public String flag;
    public int calories;
    public String name;
    public int amount;
}
