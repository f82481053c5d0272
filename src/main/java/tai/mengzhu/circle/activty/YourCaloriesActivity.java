package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.BodyIndexModel;
import tai.mengzhu.circle.formula.PrefsHelper;

/**
 * Shows the daily kcal of the saved body index and lets the user pick the goal label shown on the
 * home tab. The pick is saved as "Display" in the "BodyIndex" preferences and the caller gets
 * RESULT_OK with flag "display".
 */
public final class YourCaloriesActivity extends AdActivity {
    private PrefsHelper spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_your_calories;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("我的热量");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        spUtils = new PrefsHelper(mContext, "BodyIndex");
        BodyIndexModel bodyIndex = new BodyIndexModel().load(spUtils);
        // As on the home tab, a zero daily kcal has not been computed yet.
        if (bodyIndex.getDayKcal() == 0) {
            bodyIndex.calcDayKcal();
        }
        ((TextView) findViewById(R.id.tv_day_kcal)).setText(bodyIndex.getDayKcal() + "千卡");

        int[] ids = {R.id.tv_lose, R.id.tv_keep, R.id.tv_gain};
        for (int id : ids) {
            TextView label = findViewById(id);
            label.setOnClickListener(v -> pick(label.getText().toString()));
        }
    }

    private void pick(String display) {
        spUtils.putString("Display", display);
        setResult(Activity.RESULT_OK, new Intent().putExtra("flag", "display"));
        finish();
    }
}
