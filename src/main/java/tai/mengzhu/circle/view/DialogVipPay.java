package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

/**
 * Click wiring for the pay options lives in DialogVipPay_ViewBinding.
 */
public class DialogVipPay extends Dialog implements View.OnClickListener {
    @OnClick
    @Override
    public void onClick(View v) {
        throw null;
    }

    protected DialogVipPay() {
        super(null);
    }
}
