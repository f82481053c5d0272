package tai.mengzhu.circle.entity;

import java.io.Serializable;

/**
 * What the article screen shows: a title, a description, a picture and the article. With an empty
 * description, url is the asset path of the article; otherwise it is the article's HTML.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String des;
    public String img;
    public String url;

    public ArticleModel(String title, String des, String url) {
        this.title = title;
        this.des = des;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img, String url) {
        this(title, des, url);
        this.img = img;
    }
}
