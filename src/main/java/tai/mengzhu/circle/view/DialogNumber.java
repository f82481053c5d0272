/*
 * A bottom-anchored, full-width keypad dialog builds a whole number from digit taps and returns it
 * through OnDrinkAmountListener when the confirm key is tapped. onCreate inflates the layout, and
 * bindViews wires every key to onClick. onClick edits inputBuilder, keeps pendingReset in step
 * with a lone leading zero, and mirrors the buffer into totalText after each edit. Confirm parses
 * totalText rather than the buffer, validates it, calls the listener and dismisses; close just
 * dismisses. setAmountListener should be called before confirm can be tapped, since the listener
 * is invoked directly.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.OnClick;

import com.kolodie.vhfe.R;

/**
 * 类注释：自定义数字键盘
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class DialogNumber extends Dialog implements View.OnClickListener {
    private View dialogView;//dialog的根布局
    private OnDrinkAmountListener amountListener;//回调监听
    private TextView totalText;
    private final Context context;
    /**
     * Holds only the digits appended by the keys; totalText shows its contents after every key
     * except close, confirm or an unknown id.
     */
    private final StringBuilder inputBuilder = new StringBuilder();//输入的文本
    /**
     * True exactly when the buffer is the single character "0", so the next digit replaces that
     * zero instead of following it.
     */
    private boolean pendingReset = false;//重置标志

    /**
     * 回调监听，返回输入的喝水量
     */
    public interface OnDrinkAmountListener {
        void onAmountConfirmed(int amount);
    }

    /**
     * 设置回调监听
     */
    public DialogNumber setAmountListener(OnDrinkAmountListener amountListener) {
        // Returns this so the call can be chained after the constructor.
        this.amountListener = amountListener;
        return this;
    }

    public DialogNumber(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取布局
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_num, null);
        setContentView(dialogView);

        bindViews();
    }

    @Override
    public void show() {
        // Layout params are applied after super.show(), which runs onCreate on the first show;
        // zeroing the decor padding lets MATCH_PARENT span the full screen width.
        super.show();
        //设置宽度为屏宽、位置为底部
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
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
        // Every key, including confirm, gets its listener here; this dialog never calls
        // ButterKnife.bind.
        totalText = dialogView.findViewById(R.id.tv_total);

        dialogView.findViewById(R.id.num0).setOnClickListener(this);
        dialogView.findViewById(R.id.num1).setOnClickListener(this);
        dialogView.findViewById(R.id.num2).setOnClickListener(this);
        dialogView.findViewById(R.id.num3).setOnClickListener(this);
        dialogView.findViewById(R.id.num4).setOnClickListener(this);
        dialogView.findViewById(R.id.num5).setOnClickListener(this);
        dialogView.findViewById(R.id.num6).setOnClickListener(this);
        dialogView.findViewById(R.id.num7).setOnClickListener(this);
        dialogView.findViewById(R.id.num8).setOnClickListener(this);
        dialogView.findViewById(R.id.num9).setOnClickListener(this);
        dialogView.findViewById(R.id.qib_close).setOnClickListener(this);
        dialogView.findViewById(R.id.qib_sure).setOnClickListener(this);
        dialogView.findViewById(R.id.num_delete).setOnClickListener(this);
    }

    /**
     * 监听事件
     */
    @OnClick
    @Override
    public void onClick(View view) {
        // Close and confirm return early, so only digit and delete keys reach the display update
        // at the end.
        switch (view.getId()) {
            case R.id.qib_close:
                dismiss();//取消
                return;
            case R.id.qib_sure:
                String totalStr = totalText.getText().toString();
                // The buffer only ever holds digits, so parseInt never sees a sign. Empty, too many
                // digits for an int, and zero are all rejected before the callback.
                if (totalStr.trim().isEmpty()) {//输入为空
                    Toast.makeText(context, "未输入喝水量", Toast.LENGTH_SHORT).show();
                    return;
                }
                int totalInt;
                try {
                    // For example, "2147483647" parses, while "2147483648" throws and shows the
                    // too-large toast.
                    totalInt = Integer.parseInt(totalStr);
                } catch (NumberFormatException e) {//输入过大
                    Toast.makeText(context, "喝水量过大", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (totalInt <= 0) {//输入为0
                    Toast.makeText(context, "喝水量不能为0ml", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a positive value reaches the listener, and the dialog closes after the
                // callback returns.
                amountListener.onAmountConfirmed(totalInt);//回调
                dismiss();
                return;
            case R.id.num_delete:
                // Deleting from an empty buffer changes nothing but still rewrites the display.
                if (inputBuilder.length() == 0) {
                    break;
                }
                if (inputBuilder.charAt(inputBuilder.length() - 1) == '.') {
                    if (inputBuilder.charAt(inputBuilder.length() - 2) == '0') {
                        inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    }
                }
                // Removing the lone leading zero clears the flag, so the next 0 tap starts a fresh
                // leading zero.
                if (inputBuilder.charAt(inputBuilder.length() - 1) == '0' && pendingReset) {
                    pendingReset = false;
                }
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                break;
            case R.id.num9:
                // With the buffer at "0", the zero is dropped first, so 0 then 9 yields "9" rather
                // than "09"; every nonzero digit case opens with this same step.
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('9');
                break;
            case R.id.num8:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('8');
                break;
            case R.id.num7:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('7');
                break;
            case R.id.num6:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('6');
                break;
            case R.id.num5:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('5');
                break;
            case R.id.num4:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('4');
                break;
            case R.id.num3:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('3');
                break;
            case R.id.num2:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('2');
                break;
            case R.id.num1:
                if (pendingReset) {
                    inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                    pendingReset = false;
                }
                inputBuilder.append('1');
                break;
            case R.id.num0:
                // A zero tapped while the buffer is already "0" is ignored, so repeated zeros
                // never stack up at the front.
                if (!pendingReset) {
                    inputBuilder.append('0');
                    // After a digit, the zero is an ordinary trailing digit, e.g. "5" becomes "50"
                    // with no flag; only a zero typed into an empty buffer sets pendingReset.
                    if (inputBuilder.length() != 1) {
                        if ('0' <= inputBuilder.charAt(inputBuilder.length() - 2) && inputBuilder.charAt(inputBuilder.length() - 2) <= '9') {
                            break;
                        } else if (inputBuilder.charAt(inputBuilder.length() - 2) == '.') {
                            break;
                        }
                    }
                    pendingReset = true;
                }
                break;
            default:
                // Unknown ids return before the display update.
                return;
        }
        // Every edit path ends here, so the display never lags the buffer.
        totalText.setText(inputBuilder.toString());
    }
}
