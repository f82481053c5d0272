package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.CaloriesAdapter;
import tai.mengzhu.circle.adapter.CategoryAdapter;
import tai.mengzhu.circle.entity.RefreshFoodEvent;
import tai.mengzhu.circle.entity.RefreshMotionEvent;
import tai.mengzhu.circle.formula.CalorieDao;
import tai.mengzhu.circle.view.AddRecordDialog;

/**
 * Records a meal item or an exercise: the categories of the "flag" extra ("food" or "motion") on
 * the left, the items of the checked one on the right, whose + opens AddRecordDialog. Once a
 * record is saved, here or in the search screen, the caller gets RESULT_OK with flag and type.
 */
public final class CaloriesActivity extends AdActivity {
    private String flag;
    private String type;
    private CategoryAdapter categoryAdapter;
    private CaloriesAdapter caloriesAdapter;
    private ActivityResultLauncher<Intent> searchLauncher;

    /**
     * type is the home card the records go to; title is shown in the top bar.
     */
    public static Intent createIntent(Context context, String flag, String type, String title) {
        return new Intent(context, CaloriesActivity.class)
                .putExtra("flag", flag)
                .putExtra("type", type)
                .putExtra("title", title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        flag = getIntent().getStringExtra("flag");
        type = getIntent().getStringExtra("type");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setList(CalorieDao.getCategories(flag));
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            categoryAdapter.setCheckPosition(position);
            loadItems();
        });
        RecyclerView categoryList = findViewById(R.id.recycler_category);
        categoryList.setLayoutManager(new LinearLayoutManager(mContext));
        categoryList.setAdapter(categoryAdapter);

        caloriesAdapter = new CaloriesAdapter(R.layout.item_calories_add);
        caloriesAdapter.addChildClickViewIds(R.id.qib_item);
        caloriesAdapter.setOnItemChildClickListener((adapter, view, position) ->
                new AddRecordDialog(mContext, flag, type, caloriesAdapter.getItem(position), record -> {
                    setRecordResult();
                    showToast("记录成功");
                }).show());
        RecyclerView itemList = findViewById(R.id.recycler_calories);
        itemList.setLayoutManager(new LinearLayoutManager(mContext));
        itemList.setAdapter(caloriesAdapter);
        loadItems();

        // The search screen answers RESULT_OK once it has saved a record.
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        setRecordResult();
                    }
                });
        findViewById(R.id.ll_search).setOnClickListener(v ->
                searchLauncher.launch(CaloriesSearchActivity.LAUNCHER.createIntent(mContext, flag, type)));
    }

    private void setRecordResult() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("flag", flag).putExtra("type", type));
    }

    /**
     * Shows the items of the checked category.
     */
    private void loadItems() {
        String category = categoryAdapter.getItem(categoryAdapter.getCheckPosition());
        caloriesAdapter.setList("food".equals(flag)
                ? CalorieDao.getFoodsByCategory(category) : CalorieDao.getMotionsByCategory(category));
    }

    /**
     * The custom category ("自定义", first in the list) is re-read when it is the one shown.
     */
    private void reloadCustom() {
        if (categoryAdapter.getCheckPosition() == 0) {
            loadItems();
        }
    }

    @Subscribe
    public void onRefreshFood(RefreshFoodEvent event) {
        reloadCustom();
    }

    @Subscribe
    public void onRefreshMotion(RefreshMotionEvent event) {
        reloadCustom();
    }
}
