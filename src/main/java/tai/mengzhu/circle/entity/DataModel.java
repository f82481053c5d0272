/*
 * A plain holder with a getter and a setter for each of its seven fields; nothing in it checks or
 * converts the values it is given.
 */
package tai.mengzhu.circle.entity;

/**
 * An article or recipe row of data.db (tables yingyang and datamodel). content is the HTML of the
 * article and miaoshu its one-line description.
 */
public class DataModel {
    private long id;
    private String title;
    /**
     * img is the source that Tab3Adapter hands to Glide for a grid cell's picture.
     */
    private String img;
    private String content;
    private String miaoshu;
    /**
     * type is kept as free text; nothing here limits it to a set of values.
     */
    private String type;
    /**
     * collect is a plain int; nothing here limits its range.
     */
    private int collect;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
