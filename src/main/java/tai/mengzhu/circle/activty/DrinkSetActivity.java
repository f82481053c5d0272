/*
 * Shows and edits the water intake target held in the first stored TargetModel row. refreshView
 * reads that row into target and the two text views. Tapping bgSet opens DialogWaterSet, and the
 * chosen amount goes to updateWaterCount.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.TargetModel;
import tai.mengzhu.circle.view.DialogWaterSet;

public class DrinkSetActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.qtv_set)
    QMUIAlphaTextView qtvSet;
    @BindView(R.id.bg_set)
    View bgSet;
    private TargetModel target;

    private void refreshView() {
        // If no row exists, target stays null and the text views keep their layout values.
        target = LitePal.findFirst(TargetModel.class);
        if (target != null) {
            tvWater.setText(target.nowCount + "");
            tvLast.setText("上一次：" + target.lastCount + "ml");
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Needs target already loaded by refreshView. The old nowCount is saved as lastCount: with
     * nowCount 1500 and a choice of 2000, the row becomes lastCount 1500 and nowCount 2000.
     */
    private void updateWaterCount(int count) {
        ContentValues values = new ContentValues();
        values.put("lastCount", target.getNowCount());
        values.put("nowCount", count);
        LitePal.update(TargetModel.class, values, target.getId());
        showMessage("修改完成");
        // Re-reads the row so the views show the stored values.
        refreshView();
    }

    private void showWaterDialog(View view) {
        DialogWaterSet dialog = new DialogWaterSet(mContext);
        dialog.setAmountListener(count -> updateWaterCount(count));
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drink_set;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("喝水目标设置").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_bar_left_image).setOnClickListener(view -> onBackClicked(view));
        refreshView();
        bgSet.setOnClickListener(view -> showWaterDialog(view));
    }
}
