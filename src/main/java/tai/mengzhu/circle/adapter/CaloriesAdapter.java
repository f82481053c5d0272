/*
 * Binds CaloriesModel name and content into two text views per row and hides the row's v_item view
 * on the last row.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;

import tai.mengzhu.circle.entity.CaloriesModel;

public final class CaloriesAdapter extends BaseQuickAdapter<CaloriesModel, BaseViewHolder> {
    public CaloriesAdapter(int layoutResId) {
        // The base class starts with its default empty data list; layoutResId is used as given.
        super(layoutResId);
    }

    /**
     * The no-argument form uses item_calories; the other constructor allows a different layout
     * that still has the same view ids.
     */
    public CaloriesAdapter() {
        this(R.layout.item_calories);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaloriesModel item) {
        helper.setText(R.id.tv_item1, item.getName());
        helper.setText(R.id.tv_item2, item.getContent());
        // With three items, the last item's position is 2, which equals getItemCount() - 1, so
        // only that row's v_item is hidden.
        helper.setGone(R.id.v_item, getItemPosition(item) == getItemCount() - 1);
    }
}
