/*
 * Each grid cell gets its picture from DataModel.getImg() through Glide and the title from
 * getTitle(), using the item_tab3 layout.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;

import tai.mengzhu.circle.entity.DataModel;

/**
 * Binds the cells of the 食谱 grid: picture and title.
 */
public class Tab3Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide loads through the adapter's context and shows ic_empty until the picture arrives.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.title, item.getTitle());
    }
}
