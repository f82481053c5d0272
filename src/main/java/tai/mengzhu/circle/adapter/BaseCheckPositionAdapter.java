package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list adapter with one checked row, whose position subclasses read in convert.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int checkPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Checks the row at position and redraws the list.
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }
}
