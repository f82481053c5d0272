/*
 * Shows a list of food entries from HealthFormulas under a banner ad and opens a detail screen for
 * a tapped entry. A tap does not open the screen directly. It stores the row's HomeBean in mModel
 * and calls showAd. Later, lazyLoad posts to the top bar, and if mModel is set it opens
 * ArticleDetailActivity1 and resets mModel to null, so each tap opens the detail screen at most
 * once. Views are found through a per-fragment id cache, which onDestroyView empties.
 */
package tai.mengzhu.circle.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tai.mengzhu.circle.activty.ArticleDetailActivity1;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab2Adapter;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.HomeBean;
import tai.mengzhu.circle.formula.HealthFormulas;

public final class Tab2Fragment extends AdFragment {
    private Tab2Adapter mAdapter;
    private HomeBean mModel;
    /**
     * Maps view ids to views found under getView(). It is created on first lookup.
     */
    private HashMap viewCache;

    // Accessors used by the anonymous listeners below.
    public static final HomeBean getModel(Tab2Fragment fragment) {
        return fragment.mModel;
    }

    public static final Tab2Adapter getAdapter(Tab2Fragment fragment) {
        return fragment.mAdapter;
    }

    public static final Context getHostContext(Tab2Fragment fragment) {
        return fragment.mContext;
    }

    public static final void setModel(Tab2Fragment fragment, HomeBean model) {
        fragment.mModel = model;
    }

    public static final void callShowAd(Tab2Fragment fragment) {
        fragment.showAd();
    }

    private final void initRecyclerView() {
        int rvListId = R.id.rv_list;
        RecyclerView listView = (RecyclerView) this.findCachedViewById(rvListId);
        listView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mAdapter = new Tab2Adapter();
        // Second lookup of the same id is served from the cache and returns the same RecyclerView.
        RecyclerView listView1 = (RecyclerView) this.findCachedViewById(rvListId);
        listView1.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Only records the choice; opening the detail screen happens in lazyLoad.
                Tab2Fragment.setModel(Tab2Fragment.this, Tab2Fragment.getAdapter(Tab2Fragment.this).getItem(i));
                Tab2Fragment.callShowAd(Tab2Fragment.this);
            }
        });
        // Filled synchronously on the UI thread, with no background load.
        this.mAdapter.setList(HealthFormulas.getFoodList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedViewById(R.id.topBar)).setTitle("配料表");
        this.showBannerAd((FrameLayout) this.findCachedViewById(R.id.bannerView));
        this.initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // get the old instances back.
        this.clearFindViewByIdCache();
    }

    // Opens the item picked in the list, then clears the selection.
    @Override
    protected void lazyLoad() {
        ((QMUITopBarLayout) this.findCachedViewById(R.id.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // With nothing selected this run is a no-op, so lazyLoad can be called repeatedly
                // without opening anything.
                if (getModel(Tab2Fragment.this) != null) {
                    String title = getModel(Tab2Fragment.this).getTitle();
                    String content = getModel(Tab2Fragment.this).getContent();
                    ArticleModel model = new ArticleModel(title, "", content);
                    ArticleDetailActivity1.start(Tab2Fragment.getHostContext(Tab2Fragment.this), model);
                    // Reset so a later lazyLoad does not reopen the same entry.
                    Tab2Fragment.setModel(Tab2Fragment.this, null);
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
                // getView() is null before the view exists or after it is destroyed. Nothing is
                // cached then, so a later call can retry.
                return null;
            }
            localView = root.findViewById(id);
            // An id missing from the layout stores null, so the next call looks it up again.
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
