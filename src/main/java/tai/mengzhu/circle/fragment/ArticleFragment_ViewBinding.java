/*
 * Wires ArticleFragment to its inflated layout. The constructor resolves list1 as a RecyclerView
 * and routes clicks from all four recipe buttons to the fragment's single onClick, which tells
 * them apart by view id.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kolodie.vhfe.R;

public class ArticleFragment_ViewBinding implements Unbinder {

    @UiThread
    public ArticleFragment_ViewBinding(final ArticleFragment target, View view) {
        // A required lookup fails with the quoted description if the layout lacks the id or the
        // view is not a RecyclerView.
        target.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        View viewqib_recipe1 = Utils.findRequiredView(view, R.id.qib_recipe1, "method 'onClick'");
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run, so a double tap launches MoreArticleActivity only once.
        viewqib_recipe1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewqib_recipe2 = Utils.findRequiredView(view, R.id.qib_recipe2, "method 'onClick'");
        viewqib_recipe2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewqib_recipe3 = Utils.findRequiredView(view, R.id.qib_recipe3, "method 'onClick'");
        viewqib_recipe3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewqib_recipe4 = Utils.findRequiredView(view, R.id.qib_recipe4, "method 'onClick'");
        viewqib_recipe4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
