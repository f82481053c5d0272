/*
 * Row model for a multi-type list. getItemType returns the type given at construction, and a
 * multi-item adapter uses it to choose the row layout. itemType and name are final and set only by
 * the constructor. The other fields are mutable food details. Weight is a String, while calories
 * is an int.
 */
package tai.mengzhu.circle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class HomeModel implements MultiItemEntity {
    private long id;
    private final int itemType;
    private String type;
    private String weight;
    private int calories;
    private String des;
    private final String name;
    private int icon;


    /**
     * type starts as breakfast, and weight and des start as empty strings, so those getters never
     * return null. id, calories and icon start at zero.
     */
    public HomeModel(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
        this.type = "breakfast";
        this.weight = "";
        this.des = "";
    }


    public final String getName() {
        return this.name;
    }

    /**
     * Fixed for the object's lifetime, so an item cannot move to another layout type after
     * creation.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getWeight() {
        return this.weight;
    }
    public final void setWeight(String weight) {
        this.weight = weight;
    }

    public final int getCalories() {
        return this.calories;
    }

    public final void setCalories(int calories) {
        this.calories = calories;
    }

    public final String getDes() {
        return this.des;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }
}
