/*
 * Shows a vertical list of entries loaded from CalorieDao and opens either a category screen or a
 * detail screen. initViews builds the list, then a background thread fetches the data and posts it
 * back to the RecyclerView so the adapter is filled on the UI thread. Each of the four recipe
 * buttons passes its index to MoreArticleActivity. Tapping a row copies that row's fields into an
 * ArticleModel for ArticleDetailActivity1.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kolodie.vhfe.R;

import java.util.List;

import tai.mengzhu.circle.activty.ArticleDetailActivity1;
import tai.mengzhu.circle.activty.MoreArticleActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.ArticleAdapter;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.formula.CalorieDao;

public class ArticleFragment extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    /**
     * Starts at -1 and keeps the last button's index between clicks.
     */
    private int selectedIndex = -1;
    private DataModel selectedModel;

    private ArticleAdapter adapter;

    @OnClick({R.id.qib_recipe1, R.id.qib_recipe2, R.id.qib_recipe3, R.id.qib_recipe4,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_recipe1:
                // Buttons map in order to 0–3, so qib_recipe3 launches MoreArticleActivity with
                // index 2.
                selectedIndex = 0;
                break;
            case R.id.qib_recipe2:
                selectedIndex = 1;
                break;
            case R.id.qib_recipe3:
                selectedIndex = 2;
                break;
            case R.id.qib_recipe4:
                selectedIndex = 3;
                break;
        }
        MoreArticleActivity.launch(mContext, selectedIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter field rather than the listener's adapter parameter;
        // position is the tapped row.
        selectedModel = this.adapter.getItem(position);
        ArticleDetailActivity1.start(mContext, new ArticleModel(selectedModel.getTitle(), selectedModel.getMiaoshu(),
                selectedModel.getImg(), selectedModel.getContent()));
    }

    @Override
    protected void initViews() {
        list1.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ArticleAdapter();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));

        // Posting to list1 defers the load until the current UI message has finished.
        list1.post(() -> loadArticlesAsync());
    }

    private void loadArticlesAsync() {
        // CalorieDao is queried on a new thread, away from the UI thread.
        new Thread(() -> loadArticles()).start();
    }

    private void loadArticles() {
        List<DataModel> dataModels = CalorieDao.getNutritionList();
        // Hops back to the UI thread, because the adapter may only be changed there.
        list1.post(() -> setArticles(dataModels));
    }

    private void setArticles(List<DataModel> datas) {
        adapter.setList(datas);
    }

    @Override
    protected void lazyLoad() {
    }
}
