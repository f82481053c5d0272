package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.kolodie.vhfe.R;

import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.formula.CalorieDao;

/**
 * Adds a custom food: its name, its calories and the weight in grams they are for (may be left
 * empty). The new food goes to the listener.
 */
public class AddFoodDialog extends Dialog {
    private final OnModelSelectedListener listener;

    public AddFoodDialog(Context context, OnModelSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_food);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
            String calories = ((EditText) findViewById(R.id.et_calories)).getText().toString().trim();
            String weight = ((EditText) findViewById(R.id.et_weight)).getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(calories)) {
                Toast.makeText(getContext(), "请输入名称和热量", Toast.LENGTH_SHORT).show();
                return;
            }
            // addFood stores by position: name, calorie, weight.
            CaloriesModel model = CalorieDao.addFood(name, calories, weight);
            listener.onModelSelected(model);
            dismiss();
        });
    }
}
