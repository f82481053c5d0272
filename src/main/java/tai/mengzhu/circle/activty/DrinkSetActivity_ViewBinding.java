/*
 * Binds DrinkSetActivity's view fields by looking each id up in the given root view. Each lookup
 * is a required one, so a missing or wrongly typed view fails with an exception. The activity's
 * fields stay null until this constructor has run.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DrinkSetActivity_ViewBinding implements Unbinder {

    @UiThread
    public DrinkSetActivity_ViewBinding(DrinkSetActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        activity.tvWater = Utils.findRequiredViewAsType(view, R.id.tv_water, "field 'tvWater'", TextView.class);
        activity.tvLast = Utils.findRequiredViewAsType(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        activity.qtvSet = Utils.findRequiredViewAsType(view, R.id.qtv_set, "field 'qtvSet'", QMUIAlphaTextView.class);
        // bgSet is declared as a plain View, so no cast is needed here.
        activity.bgSet = Utils.findRequiredView(view, R.id.bg_set, "field 'bgSet'");
    }

    /**
     * Leaves the bound fields set on the activity.
     */
    public void unbind() {
    }
}
