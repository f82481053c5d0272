package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One habit tile of the home tab, seeded from {@link HeathTypeModel#getData()}. imgName is the
 * full resource name of the tile's image; count is the text under the title.
 */
public class HabitTypeModel extends LitePalSupport {
    public int id;
    public String imgName;
    public String title;
    public String count;
}
