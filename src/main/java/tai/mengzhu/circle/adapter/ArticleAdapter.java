/*
 * Binds DataModel items to the item_article row layout. The image loads through Glide and shows
 * ic_empty until it arrives, and the title is copied from the model, while the date and read-count
 * texts are not taken from the item.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;

import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.formula.RandomUtil;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide is bound to the adapter's context, so the request follows that context's
        // lifecycle; calling into() again on a recycled row's ImageView replaces the earlier load
        // for that view.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into(((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.title, item.getTitle());
        // Date and read count are random values generated on each bind
        helper.setText(R.id.tv_date, RandomUtil.randomDateBetween("2022-06-06", "2023-02-21"));
        helper.setText(R.id.tv_time, RandomUtil.randomInt(100, 999) + " 阅读");
    }
}
