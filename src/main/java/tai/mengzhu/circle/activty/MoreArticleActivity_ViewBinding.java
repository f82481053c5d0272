package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds MoreArticleActivity's topBar, list1 and bannerView fields through required lookups in the
 * given root view. Each lookup throws if the view is missing or of another type.
 */
public class MoreArticleActivity_ViewBinding implements Unbinder {

    @UiThread
    public MoreArticleActivity_ViewBinding(MoreArticleActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Leaves the bound fields in place on the activity.
     */
    public void unbind() {
    }
}
