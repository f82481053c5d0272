/*
 * Connects a DialogWaterSet's cancel and confirm buttons, found as required views in the source,
 * to the dialog's onClick through debounced listeners.
 */
package tai.mengzhu.circle.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kolodie.vhfe.R;

public class DialogWaterSet_ViewBinding implements Unbinder {
    @UiThread
    public DialogWaterSet_ViewBinding(final DialogWaterSet target, View source) {
        View view;
        // Both buttons share one forwarding pattern; onClick separates them by id.
        view = Utils.findRequiredView(source, R.id.qtv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
