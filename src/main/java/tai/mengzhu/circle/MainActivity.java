package tai.mengzhu.circle;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kolodie.vhfe.R;

import tai.mengzhu.circle.activty.BodyActivity;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.formula.PrefsHelper;
import tai.mengzhu.circle.fragment.ArticleFragment;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;

/**
 * The start: on the first run it opens BodyActivity with flag 0, whose close button comes back
 * here; later runs show the four tabs. A tab's fragment is added on its first selection and then
 * only hidden and shown.
 */
public class MainActivity extends AdActivity {
    private final Fragment[] tabs = {new HomeFragment(), new ArticleFragment(), new Tab2Fragment(), new Tab3Fragment()};
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        if (new PrefsHelper(mContext, "firstInto").getBoolean("firstTime", true)) {
            startActivity(new Intent(mContext, BodyActivity.class).putExtra("flag", 0));
            finish();
            return;
        }
        RadioGroup tabBar = findViewById(R.id.rg_tab);
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(group.findViewById(checkedId))));
        tabBar.check(R.id.rb_home);
    }

    /**
     * RadioGroup.check can report the same tab twice; the second report changes nothing.
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.fl_container, tabs[index]);
        }
        transaction.commit();
        current = index;
    }
}
