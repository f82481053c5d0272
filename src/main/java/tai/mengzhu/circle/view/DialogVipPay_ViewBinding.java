/*
 * Wires the WeChat and Alipay options of a DialogVipPay to its onClick through debounced
 * listeners; ButterKnife.bind builds it from the dialog's onCreate.
 */
package tai.mengzhu.circle.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kolodie.vhfe.R;

public class DialogVipPay_ViewBinding implements Unbinder {
    @UiThread
    public DialogVipPay_ViewBinding(final DialogVipPay pay, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.qtv_wechat_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pay.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv_alipay_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pay.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
