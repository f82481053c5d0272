/*
 * Searches food or exercise calorie entries, shows the results as a paged list, and lets the user
 * add new entries or log a record against a listed one. initViews reads the intent extras into
 * flag, type and showAdd, builds the adapter, and wires the top bar, add button, pull layout and
 * search field. Every list load goes through loadSearchResults, which queries CalorieDao by flag,
 * keyword and page. The page counter is shared state: each load advances it, bottom pulls append
 * the next page, and onShow sets it back to zero so the list is replaced from the first page.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.formula.CalorieDao;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.CaloriesAdapter;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;
import tai.mengzhu.circle.entity.RefreshFoodEvent;
import tai.mengzhu.circle.entity.RefreshMotionEvent;
import tai.mengzhu.circle.view.AddExerciseDialog;
import tai.mengzhu.circle.view.AddFoodDialog;
import tai.mengzhu.circle.view.AddRecordDialog;
import tai.mengzhu.circle.view.OnModelSelectedListener;
import tai.mengzhu.circle.view.OnRecordSavedListener;

@SuppressLint("All")
public final class CaloriesSearchActivity extends AdActivity {
    /**
     * This is the only Launcher instance, because the Launcher constructor is private.
     */
    public static final CaloriesSearchActivity.Launcher LAUNCHER = new CaloriesSearchActivity.Launcher();
    private String titleText = "食物";
    /**
     * "food" selects food searches and food dialogs; any other value is treated as exercise
     * throughout.
     */
    private String flag = "food";
    /**
     * Passed unchanged to AddRecordDialog with each record; the intent's "type" extra overrides it
     * when present.
     */
    private String type = "breakfast";
    private boolean showAdd;
    /**
     * Starts empty and changes only when Enter is released in the search field.
     */
    private String keyword = "";
    /**
     * Index of the next page to fetch; 0 makes the next load replace the list instead of appending
     * to it.
     */
    private int page;
    private CaloriesAdapter adapter;
    /**
     * Raw map from view id to view, created and filled lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Loads the current page for the current keyword. Page 0 scrolls to the top and goes through
     * setList; later pages go through addData. The counter then moves on, so the next call fetches
     * the following page.
     */
    private final void loadSearchResults() {
        // Any flag other than "food" goes to the motion search.
        List<CaloriesModel> list = "food".equals(this.flag) ? CalorieDao.searchFoods(this.keyword, this.page) : CalorieDao.searchMotions(this.keyword, this.page);
        if (this.page == 0) {
            ((RecyclerView) this.findViewCached(R.id.recycler_search)).scrollToPosition(0);
            this.adapter.setList(list);
        } else {
            this.adapter.addData(list);
        }

        // Advances however many items came back. After the first load page is 1, so the next
        // bottom pull asks for page 1.
        this.page++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calories_search;
    }

    @Override
    protected void initViews() {
        String flagExtra = this.getIntent().getStringExtra("flag");
        // A missing extra keeps the default "food", so the title below becomes the food title.
        if (flagExtra == null) {
            flagExtra = this.flag;
        }

        this.flag = flagExtra;
        this.titleText = "food".equals(flagExtra) ? "食物" : "运动";
        // Defaults to the current field value, false, unless the intent sets it; Launcher always
        // sets it to true.
        this.showAdd = this.getIntent().getBooleanExtra("ShowAdd", this.showAdd);
        String typeExtra = this.getIntent().getStringExtra("type");
        if (typeExtra != null) {
            this.type = typeExtra;
        }

        ((QMUITopBarLayout) this.findViewCached(R.id.topBar)).setTitle("搜索" + this.titleText);
        ((QMUITopBarLayout) this.findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CaloriesSearchActivity.this.finish();
            }
        });
        // Only in this mode do rows use the add layout and respond to taps on qib_item. Otherwise
        // the plain adapter has no child click handling.
        if (this.showAdd) {
            this.adapter = new CaloriesAdapter(R.layout.item_calories_add);
            this.adapter.addChildClickViewIds(R.id.qib_item);
            this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                public final void onItemChildClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                    // The dialog receives the tapped row's model together with the current flag
                    // and type.
                    new AddRecordDialog(CaloriesSearchActivity.this.mContext, CaloriesSearchActivity.this.flag, CaloriesSearchActivity.this.type, CaloriesSearchActivity.this.adapter.getItem(position), new OnRecordSavedListener() {
                        @Override
                        public final void onRecordSaved(RecordModel record) {
                            // Tells the caller a record was saved; the screen stays open for more
                            // entries.
                            CaloriesSearchActivity.this.setResult(RESULT_OK);
                            Toast toast = Toast.makeText(CaloriesSearchActivity.this, "记录成功", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }).show();
                }
            });
        } else {
            this.adapter = new CaloriesAdapter();
        }

        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recycler_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        recyclerView.setAdapter(this.adapter);
        // Loads page 0 straight away, so the list is filled before onShow runs and page is 1
        // afterwards.
        this.loadSearchResults();
        TextView addText = (TextView) this.findViewCached(R.id.tv_add);
        addText.setText("添加" + this.titleText);
        ((QMUIAlphaImageButton) this.findViewCached(R.id.qib_add)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if ("food".equals(CaloriesSearchActivity.this.flag)) {
                    new AddFoodDialog(CaloriesSearchActivity.this.mContext, new OnModelSelectedListener() {
                        @Override
                        public final void onModelSelected(CaloriesModel model) {
                            // The new entry goes in at the top and the list scrolls there. The
                            // event posted on the default EventBus tells its subscribers that the
                            // food data changed.
                            CaloriesSearchActivity.this.adapter.addData(0, model);
                            ((RecyclerView) CaloriesSearchActivity.this.findViewCached(R.id.recycler_search)).scrollToPosition(0);
                            EventBus.getDefault().post(new RefreshFoodEvent());
                        }
                    }).show();
                } else {
                    new AddExerciseDialog(CaloriesSearchActivity.this.mContext, new OnModelSelectedListener() {
                        @Override
                        public final void onModelSelected(CaloriesModel model) {
                            // Same as the food branch, but posts RefreshMotionEvent instead.
                            CaloriesSearchActivity.this.adapter.addData(0, model);
                            ((RecyclerView) CaloriesSearchActivity.this.findViewCached(R.id.recycler_search)).scrollToPosition(0);
                            EventBus.getDefault().post(new RefreshMotionEvent());
                        }
                    }).show();
                }
            }
        });
        ((QMUIPullLayout) this.findViewCached(R.id.pull_layout)).setActionListener(new QMUIPullLayout.ActionListener() {
            // Every pull action is handed back to finishActionRun. Bottom pulls wait 500 ms and load
            // a page first; other pulls run on the next pass of the message loop.
            public final void onActionTriggered(final QMUIPullLayout.PullAction action) {
                // Pulled from the bottom edge, so the next page is loaded
                if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                    ((QMUIPullLayout) CaloriesSearchActivity.this.findViewCached(R.id.pull_layout)).postDelayed(new Runnable() {
                        // Runs on the UI thread after the delay. The page is appended before
                        // finishActionRun ends the pull indicator.
                        public final void run() {
                            CaloriesSearchActivity.this.loadSearchResults();
                            ((QMUIPullLayout) CaloriesSearchActivity.this.findViewCached(R.id.pull_layout)).finishActionRun(action);
                        }
                    }, 500L);
                } else {
                    ((QMUIPullLayout) CaloriesSearchActivity.this.findViewCached(R.id.pull_layout)).post(new Runnable() {
                        public final void run() {
                            ((QMUIPullLayout) CaloriesSearchActivity.this.findViewCached(R.id.pull_layout)).finishActionRun(action);
                        }
                    });
                }

            }
        });
        ((EditText) this.findViewCached(R.id.et_search)).setOnKeyListener(new View.OnKeyListener() {
            // Returns false in every case, so the key event is never consumed and the EditText
            // still handles it.
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter, once the key is released
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        EditText searchText = (EditText) CaloriesSearchActivity.this.findViewCached(R.id.et_search);
                        // The keyword is only stored here. The list shows results for it once
                        // onShow next resets page and reloads.
                        CaloriesSearchActivity.this.keyword = searchText.getText().toString();
                        QMUIKeyboardHelper.hideKeyboard((EditText) CaloriesSearchActivity.this.findViewCached(R.id.et_search));
                        CaloriesSearchActivity.this.showAd();
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        ((QMUITopBarLayout) this.findViewCached(R.id.topBar)).post(new Runnable() {
            public final void run() {
                // Resetting page first makes loadSearchResults take the setList path, which
                // replaces the rows and scrolls to the top.
                CaloriesSearchActivity.this.page = 0;
                CaloriesSearchActivity.this.loadSearchResults();
            }
        });
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing id stores null, and get returns null again later, so such ids are looked up on
        // every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Launcher {
        /**
         * Always puts ShowAdd to true, so screens opened this way let users log records from the
         * list.
         */
        public final Intent createIntent(Context context, String flag, String type) {
            Intent intent = new Intent(context, CaloriesSearchActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("type", type);
            intent.putExtra("ShowAdd", true);
            return intent;
        }

        private Launcher() {
        }
    }
}
