package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kolodie.vhfe.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;

/**
 * Asks how much of a food (grams) or an exercise (minutes) to record, saves it as today's
 * RecordModel of the given type and hands it to the listener.
 */
public class AddRecordDialog extends Dialog {
    private final String flag;
    private final String type;
    private final CaloriesModel item;
    private final OnRecordSavedListener listener;
    private EditText amountText;

    /**
     * flag is "food" or "motion"; type is the home card the record belongs to.
     */
    public AddRecordDialog(Context context, String flag, String type, CaloriesModel item,
                           OnRecordSavedListener listener) {
        super(context, R.style.CustomDialog);
        this.flag = flag;
        this.type = type;
        this.item = item;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_record);
        ((TextView) findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) findViewById(R.id.tv_unit)).setText(isFood() ? "克" : "分钟");
        amountText = findViewById(R.id.et_amount);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> save());
    }

    private boolean isFood() {
        return "food".equals(flag);
    }

    /**
     * A food's calorie is for its weight in grams (100 g when the weight is empty), an exercise's
     * for an hour; the record keeps the share for the amount, rounded to whole kcal. For example
     * 150 g of a food of 116 kcal per 100 g is 174 kcal, and 30 minutes at 600 kcal an hour is 300.
     */
    private void save() {
        String amount = amountText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            String message = isFood() ? "请输入克数" : "请输入分钟数";
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), isFood() ? "克数过大" : "分钟数过大", Toast.LENGTH_SHORT).show();
            return;
        }
        double calorie = Double.parseDouble(item.getCalories());
        double calories;
        if (isFood()) {
            double weight = TextUtils.isEmpty(item.getWeight()) ? 100 : Double.parseDouble(item.getWeight());
            calories = calorie * value / weight;
        } else {
            calories = calorie * value / 60;
        }
        RecordModel record = new RecordModel();
        record.type = type;
        record.time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        record.flag = flag;
        record.calories = (int) Math.round(calories);
        record.name = item.getName();
        record.amount = value;
        record.save();
        listener.onRecordSaved(record);
        dismiss();
    }
}
