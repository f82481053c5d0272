/*
 * Butter Knife binding for ArticleDetailActivity1: the constructor looks up the top bar, WebView
 * and banner container in the given root view and assigns them to the activity's fields.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.view.ProgressWebView;

public class ArticleDetailActivity1_ViewBinding implements Unbinder {
  @UiThread
  public ArticleDetailActivity1_ViewBinding(ArticleDetailActivity1 target, View source) {
    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
