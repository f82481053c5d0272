/*
 * Binds HabitTypeModel entries from the list passed to the constructor into item_choice rows. Each
 * row shows the title, the count text and an icon. The icon is ic_heath01 when imgName is empty;
 * otherwise ResourceUtil resolves a drawable by that name. A check image shows the unselected
 * state while the count still holds the no-record text.
 */
package tai.mengzhu.circle.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;

import java.util.List;

import tai.mengzhu.circle.entity.HabitTypeModel;
import tai.mengzhu.circle.formula.ResourceUtil;

public class ChoiceAdapter extends BaseQuickAdapter<HabitTypeModel, BaseViewHolder> {

    public ChoiceAdapter(List<HabitTypeModel> data) {
        super(R.layout.item_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HabitTypeModel item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.tv_count, item.count);
        ((ImageView)helper.getView(R.id.img)).setImageResource(
                TextUtils.isEmpty(item.imgName) ? R.mipmap.ic_heath01 : ResourceUtil.getDrawableId(getContext(), item.imgName));
        ImageView imageView = helper.getView(R.id.check);
        // This is the same default count text that HeathTypeModel.getData gives every entry, so a
        // row stays unselected until its count is replaced.
        if(item.count.equals("暂无记录")){
            imageView.setImageResource(R.mipmap.icon_heath_nor);
        }else{
            imageView.setImageResource(R.mipmap.icon_heath_sel);
        }
    }
}
