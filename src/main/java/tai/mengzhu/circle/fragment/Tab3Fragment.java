/*
 * Shows a two-column grid of at most 30 randomly ordered entries from CalorieDao, under a banner
 * ad, and opens a detail screen for a tapped entry. initViews builds the grid and starts loadData.
 * loadData shows a loading indicator, fetches and trims the list on a new thread, then hides the
 * indicator and fills the adapter on the UI thread. A tap stores the row's DataModel in mModel and
 * calls showAd. lazyLoad later opens ArticleDetailActivity1 with the title, miaoshu, img and
 * content, then resets mModel. The static accessors let the anonymous classes reach private
 * members.
 */
package tai.mengzhu.circle.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tai.mengzhu.circle.activty.ArticleDetailActivity1;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab3Adapter;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.formula.CalorieDao;

public final class Tab3Fragment extends AdFragment {
    private Tab3Adapter mAdapter;
    private DataModel mModel;
    /**
     * Id-to-view cache used by findCachedViewById and emptied in onDestroyView.
     */
    private HashMap viewCache;

    private final void loadData() {
        // Shown on the calling thread before the fetch starts; it is hidden only by the runnable
        // posted back to the UI thread.
        this.showLoading("加载数据中");
        new Thread(new Runnable() {
            @Override
            public final void run() {
                List data = CalorieDao.getNutritionList();
                // New list handed to the adapter, separate from the list CalorieDao returned.
                ArrayList result = new ArrayList<>();
                // Show at most 30 entries in random order.
                if (data != null && !data.isEmpty()) {
                    Collections.shuffle(data);
                }

                // After shuffling, 45 entries become the first 30 of the shuffled order; 12
                // entries are all kept.
                if (data.size() > 30) {
                    // subList is a view over data, so its elements are copied into result on the
                    // next step.
                    data = data.subList(0, 30);
                }

                result.addAll(data);
                // Null once the fragment has left its activity; the result is then dropped.
                Activity host = Tab3Fragment.this.getActivity();
                if (host == null) {
                    return;
                }
                // Adapter and loading view must be changed on the UI thread, not on this worker.
                host.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Tab3Fragment.dismissLoading(Tab3Fragment.this);
                        Tab3Fragment.getAdapter(Tab3Fragment.this).setList(result);
                    }
                });
            }
        }).start();
    }

    // Accessors used by the anonymous listeners in this class.
    public static final DataModel getModel(Tab3Fragment fragment) {
        return fragment.mModel;
    }

    public static final Tab3Adapter getAdapter(Tab3Fragment fragment) {
        return fragment.mAdapter;
    }

    public static final Context getHostContext(Tab3Fragment fragment) {
        return fragment.mContext;
    }

    public static final void dismissLoading(Tab3Fragment fragment) {
        fragment.hideLoading();
    }

    public static final void setModel(Tab3Fragment fragment, DataModel model) {
        fragment.mModel = model;
    }

    public static final void callShowAd(Tab3Fragment fragment) {
        fragment.showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedViewById(R.id.topBar)).setTitle("食谱");
        this.showBannerAd((FrameLayout) this.findCachedViewById(R.id.bannerView));
        int rvListId = R.id.rv_list;
        RecyclerView listView = (RecyclerView) this.findCachedViewById(rvListId);
        // Two spans; orientation 1 is RecyclerView.VERTICAL, and false means the layout is not
        // reversed.
        listView.setLayoutManager(new GridLayoutManager(this.mContext, 2, 1, false));
        this.mAdapter = new Tab3Adapter();
        RecyclerView listView1 = (RecyclerView) this.findCachedViewById(rvListId);
        listView1.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Only records the choice; the detail screen is opened in lazyLoad.
                Tab3Fragment.setModel(Tab3Fragment.this, Tab3Fragment.getAdapter(Tab3Fragment.this).getItem(i));
                Tab3Fragment.callShowAd(Tab3Fragment.this);
            }
        });
        // Called after mAdapter is assigned, because the posted result runnable reads it through
        // getAdapter.
        this.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh.
        this.clearFindViewByIdCache();
    }

    // Opens the item picked in the list, then clears the selection.
    @Override
    protected void lazyLoad() {
        ((QMUITopBarLayout) this.findCachedViewById(R.id.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // Does nothing unless a row was tapped since the last opening.
                if (getModel(Tab3Fragment.this) != null) {
                    String title = getModel(Tab3Fragment.this).getTitle();
                    String miaoshu = getModel(Tab3Fragment.this).getMiaoshu();
                    String img = getModel(Tab3Fragment.this).getImg();
                    String content = getModel(Tab3Fragment.this).getContent();
                    ArticleModel model = new ArticleModel(title, miaoshu, img, content);
                    ArticleDetailActivity1.start(Tab3Fragment.getHostContext(Tab3Fragment.this), model);
                    // Cleared so the same entry is not opened again on the next lazyLoad.
                    Tab3Fragment.setModel(Tab3Fragment.this, null);
                }
            }
        });
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // The int id is autoboxed to an Integer key.
        View localView = (View) this.viewCache.get(id);
        if (localView == null) {
            View root = this.getView();
            if (root == null) {
                // No view yet, or it is already destroyed: returns null without caching, so a
                // later call retries.
                return null;
            }
            localView = root.findViewById(id);
            // A null result is stored too, but a stored null fails the check above and is looked
            // up again.
            this.viewCache.put(id, localView);
        }
        return localView;
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
