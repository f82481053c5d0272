package tai.mengzhu.circle.entity;

/**
 * A food or an exercise from data.db. calories and weight are kept as the text the table holds:
 * a food's calories are for its weight in grams, an exercise's are per hour. content is the label
 * CalorieDao builds from them, e.g. "52千卡/100g".
 */
public class CaloriesModel {
    private String id;
    private String name;
    private String category;
    private String calories;
    private String weight;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
