/*
 * A centered, full-width dialog reads a water target from an EditText. When the confirm button is
 * tapped, it validates the text and passes the number to OnWaterAmountListener before dismissing.
 * onCreate inflates the layout and bindViews attaches the cancel and confirm buttons to onClick;
 * show() then resizes the window. Unlike the keypad dialog, zero is accepted here and negatives
 * are refused.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.OnClick;

import com.kolodie.vhfe.R;

/**
 * 类注释：喝水量设置
 */
public class DialogWaterSet extends Dialog implements View.OnClickListener {
    private View dialogView;//dialog的根布局
    private OnWaterAmountListener amountListener;//回调监听
    private EditText waterEdit;
    private final Context context;

    /**
     * 回调监听，返回输入的喝水量
     */
    public interface OnWaterAmountListener {
        void onAmountConfirmed(int amount);
    }

    /**
     * 设置回调监听
     */
    public DialogWaterSet setAmountListener(OnWaterAmountListener amountListener) {
        // Returns this for chaining; set it before confirm is tapped, since onClick calls the
        // listener directly.
        this.amountListener = amountListener;
        return this;
    }

    public DialogWaterSet(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取布局
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_water_set, null);
        setContentView(dialogView);

        bindViews();
    }

    @Override
    public void show() {
        // Applied after super.show(), which creates the content on the first show; zero decor
        // padding lets the width span the screen.
        super.show();
        //设置宽度为屏宽、位置为居中
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wlp);
    }

    /**
     * 绑定控件
     */
    @SuppressLint("SetTextI18n")
    private void bindViews() {
        waterEdit = dialogView.findViewById(R.id.et_water);

        dialogView.findViewById(R.id.qtv_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.qtv_sure).setOnClickListener(this);
    }

    /**
     * 监听事件
     */
    @OnClick
    @Override
    public void onClick(View view) {
        // Ids other than cancel and confirm fall through with no action.
        switch (view.getId()) {
            case R.id.qtv_cancel:
                dismiss();//取消
                break;
            case R.id.qtv_sure:
                String waterStr = waterEdit.getText().toString();
                if (waterStr.trim().isEmpty()) {//输入为空
                    Toast.makeText(context, "未输入喝水量", Toast.LENGTH_SHORT).show();
                    return;
                }
                int waterInt;
                // parseInt throws for any text it cannot read as an int, e.g. "3000000000", which
                // is past the int range; each such case shows the too-large toast.
                try {
                    waterInt = Integer.parseInt(waterStr);
                } catch (NumberFormatException e) {//输入过大
                    Toast.makeText(context, "喝水量目标过大", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A leading minus sign parses, e.g. "-5" gives -5, which is refused here, while
                // "0" passes.
                if (waterInt < 0) {//输入小于0
                    Toast.makeText(context, "喝水量目标不能小于0ml", Toast.LENGTH_SHORT).show();
                    return;
                }
                amountListener.onAmountConfirmed(waterInt);//回调
                dismiss();
                break;
        }
    }
}
