/*
 * Shows a payment-choice dialog whose options, bound through ButterKnife in onCreate, call
 * BillingStandIn.pay with a channel string and report the outcome in a toast.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kolodie.vhfe.R;

import tai.mengzhu.circle.pay.BillingStandIn;

public class DialogVipPay extends Dialog implements View.OnClickListener {
    private final Context context;

    public DialogVipPay(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_pay, null);
        setContentView(dialogView);
        // Click listeners exist only after this bind, which goes through DialogVipPay_ViewBinding.
        ButterKnife.bind(this, dialogView);
    }

    /**
     * Pays through the tapped option and tells the user the result; closes only once paid.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        // Any id other than the WeChat option maps to "alipay"; the dialog stays open after an
        // unfinished payment so another option can be tried.
        String channel = v.getId() == R.id.qtv_wechat_pay ? "wechat" : "alipay";
        if (BillingStandIn.pay(channel)) {
            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            Toast.makeText(context, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }
}
