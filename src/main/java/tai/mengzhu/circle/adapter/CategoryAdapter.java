/*
 * Shows plain strings as category rows and marks the row at the inherited checkPosition with a
 * highlight colour and checked icon, while every other row gets the grey colour and the normal
 * icon.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;

public final class CategoryAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_item);
        textView.setText(item);
        int iconRes = R.mipmap.ic_category_item;
        // Both branches set a colour and the icon, so a recycled row never keeps the checked look
        // from its previous item.
        if (getItemPosition(item) == checkPosition) {
            textView.setTextColor(Color.parseColor("#8C8CF4"));
            iconRes = R.mipmap.ic_category_item_check;
        } else {
            textView.setTextColor(Color.parseColor("#636365"));
        }
        holder.setImageResource(R.id.iv_item, iconRes);
    }

    public CategoryAdapter() {
        super(R.layout.item_category);
        // Set after the super call, so the second row (position 1), not the first, starts
        // highlighted.
        checkPosition = 1;
    }
}
