/*
 * Lists the articles of one category, chosen from the launch type, and opens a tapped article in a
 * detail screen. initViews maps the type to a title and a category. reloadArticles runs at start
 * and on each onResume: it posts to the top bar, queries CalorieDao on a new thread, then posts
 * the list back for the adapter. A tapped item waits in selectedItem until onShow opens it.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.formula.CalorieDao;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.MoreAdapter;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.DataModel;

public class MoreArticleActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.list1)
    RecyclerView list1;

    private String category;
    /**
     * The tapped item that has not been opened yet; null means onShow has nothing to open.
     */
    private DataModel selectedItem;
    private MoreAdapter adapter;

    public MoreArticleActivity() {
        new ArrayList<>();
    }

    private void openDetail() {
        DataModel model = selectedItem;
        if (model == null)
            return;

        ArticleDetailActivity1.start(mContext, new ArticleModel(model.getTitle(), model.getMiaoshu(), model.getImg(), model.getContent()));
        // Cleared so a later onShow does not open the same article again.
        selectedItem = null;
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Positions 0 to 2 open the detail now through onShow. Later positions go through showAd,
     * which calls onShow once the ad has closed.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        selectedItem = adapter.getItem(position);
        if (position < 3) {
            onShow();
        } else {
            showAd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_article;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));

        list1.setLayoutManager(new LinearLayoutManager(mContext));
        // Any other value, including the default -1, leaves the title unset and category null.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                topBar.setTitle("减脂早餐");
                category = "早餐";
                break;
            case 1:
                topBar.setTitle("减脂午餐");
                category = "午餐";
                break;
            case 2:
                topBar.setTitle("减脂晚餐");
                category = "减肥";
                break;
            case 3:
                topBar.setTitle("增肌食谱");
                category = "主菜";
                break;
        }

        // The load is posted, so it runs only after the adapter below has been created and
        // attached.
        reloadArticles();
        adapter = new MoreAdapter();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
    }

    @Override
    protected void onShow() {
        super.onShow();
        topBar.post(() -> openDetail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs just after creation, so the list is loaded once from initViews and again here.
        reloadArticles();
    }

    /**
     * type should be 0 to 3 to pick one of the categories set in initViews.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, MoreArticleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void reloadArticles() {
        topBar.post(() -> loadArticlesAsync());
    }

    private void loadArticlesAsync() {
        // Each call starts a new thread, so the database query stays off the UI thread.
        new Thread(() -> loadArticles()).start();
    }

    private void loadArticles() {
        List<DataModel> models = CalorieDao.searchDataModels(category);
        // Posted back to the view so the adapter is changed on the UI thread.
        topBar.post(() -> updateList(models));
    }

    private void updateList(List<DataModel> models) {
        adapter.setList(models);
    }
}
