package tai.mengzhu.circle.entity;

/**
 * An ingredient of the 配料表 tab: its picture, its name and the asset path of its article.
 */
public class HomeBean {
    private final String img;
    private final String title;
    private final String content;

    public HomeBean(String img, String title, String content) {
        this.img = img;
        this.title = title;
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
