package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: the content view from getLayoutId(), the ButterKnife binding, then
 * initViews(). The ad service is a stand-in that shows no ad: showAd() carries on at once as if
 * the ad had closed, by calling onShow(), and showBannerAd leaves its container empty.
 */
public abstract class AdActivity extends AppCompatActivity {
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Ad stand-in: no ad is shown, so the screen carries on at once.
     */
    protected void showAd() {
        onShow();
    }

    /**
     * Runs once the ad has closed.
     */
    protected void onShow() {
    }

    /**
     * Ad stand-in: the banner container stays empty.
     */
    protected void showBannerAd(ViewGroup container) {
    }

    protected void showLoading(String text) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String text) {
        showMessage(getWindow().getDecorView(), text);
    }

    protected void showMessage(View anchor, String text) {
        showTip(anchor, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    protected void showErrorTip(View anchor, String text) {
        showTip(anchor, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    /**
     * A tip that closes by itself after a second and a half.
     */
    private void showTip(View anchor, int iconType, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create();
        tip.show();
        anchor.postDelayed(tip::dismiss, 1500);
    }
}
