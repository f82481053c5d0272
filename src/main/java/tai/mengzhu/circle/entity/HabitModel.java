/*
 * LitePal record for one day's habit entry. Because it extends LitePalSupport, its fields are
 * persisted as a table row. It stores the date both as year, month and day integers and as a date
 * string, and nothing here keeps the two in step. For each habit it holds an int (early, sleep,
 * drink, poo) next to its time details. Serializable lets a whole entry be passed through a
 * Bundle.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class HabitModel extends LitePalSupport implements Serializable {
    /**
     * LitePal uses this field as the row's primary key and fills it when the record is saved.
     */
    private long id;
    private String content;
    private int year;
    private int month;
    private int day;
    private String date;
    private String title;
    /**
     * Paired with earlyTime; the int's meaning is set by callers, not by this class.
     */
    private int early;
    private String earlyTime;//早起时间
    /**
     * Paired with sleepTime; like early, it is an int whose values are set elsewhere.
     */
    private int sleep;
    private String sleepTime;//早睡时间
    /**
     * Paired with waterCount and waterTime, which are ints, unlike the String times stored for
     * early and sleep.
     */
    private int drink;
    private int waterCount;//喝水杯数
    private int waterTime;//喝水时间
    /**
     * Paired with pooTime, stored as an int like waterTime.
     */
    private int poo;
    private int pooTime;//便便时间

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEarly() {
        return early;
    }

    public void setEarly(int early) {
        this.early = early;
    }

    public String getEarlyTime() {
        return earlyTime;
    }

    public void setEarlyTime(String earlyTime) {
        this.earlyTime = earlyTime;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDrink() {
        return drink;
    }

    public void setDrink(int drink) {
        this.drink = drink;
    }

    public int getWaterCount() {
        return waterCount;
    }

    public void setWaterCount(int waterCount) {
        this.waterCount = waterCount;
    }

    public int getWaterTime() {
        return waterTime;
    }

    public void setWaterTime(int waterTime) {
        this.waterTime = waterTime;
    }

    public int getPoo() {
        return poo;
    }

    public void setPoo(int poo) {
        this.poo = poo;
    }

    public int getPooTime() {
        return pooTime;
    }

    public void setPooTime(int pooTime) {
        this.pooTime = pooTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
