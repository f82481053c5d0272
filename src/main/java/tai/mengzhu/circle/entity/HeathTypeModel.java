/*
 * Simple holder for one habit tile: a drawable resource id, a title and a count text.
 */
package tai.mengzhu.circle.entity;

import com.kolodie.vhfe.R;

import java.util.ArrayList;
import java.util.List;

public class HeathTypeModel {
    public String title;
    public String count;
    public int img;

    public HeathTypeModel(int img,String title,String count) {
        this.img = img;
        this.title = title;
        this.count = count;
    }


    /**
     * Builds a new list on each call, so callers can change counts without affecting other lists.
     * All four entries start with the same no-record count text that ChoiceAdapter checks.
     */
    public static List<HeathTypeModel> getData() {
        List<HeathTypeModel> list = new ArrayList<>();
        list.add(new HeathTypeModel(R.mipmap.ic_heath01, "喝水", "暂无记录"));
        list.add(new HeathTypeModel(R.mipmap.ic_heath02, "早起", "暂无记录"));
        list.add(new HeathTypeModel(R.mipmap.ic_heath03, "早睡", "暂无记录"));
        list.add(new HeathTypeModel(R.mipmap.ic_heath04, "便便", "暂无记录"));
        return list;
    }


}
