/*
 * Each row gets its picture from HomeBean.getImg() through Glide and the ingredient name from
 * getTitle(), using the item_tab2 layout.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;

import tai.mengzhu.circle.entity.HomeBean;

/**
 * Binds the ingredients of the 配料表 tab: picture and name.
 */
public class Tab2Adapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // Glide loads through the adapter's context and shows ic_empty until the picture arrives.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.title, item.getTitle());
    }
}
