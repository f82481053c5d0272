/*
 * Shows dialog_add_exercise in the CustomDialog style. 取消 only closes it. 确定 reads and trims both
 * fields; if either is empty it shows a toast and stays open, otherwise it saves through
 * CalorieDao.addMotion, passes the result to the listener and closes.
 */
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
 * Adds a custom exercise: its name and the calories it burns in an hour. The new exercise goes to
 * the listener.
 */
public class AddExerciseDialog extends Dialog {
    private final OnModelSelectedListener listener;

    public AddExerciseDialog(Context context, OnModelSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_exercise);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
            String calories = ((EditText) findViewById(R.id.et_calories)).getText().toString().trim();
            // Trimming first means a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(calories)) {
                Toast.makeText(getContext(), "请输入名称和热量", Toast.LENGTH_SHORT).show();
                return;
            }
            CaloriesModel model = CalorieDao.addMotion(name, calories);
            // The listener runs before dismiss, while the dialog is still showing; a null listener
            // would throw here.
            listener.onModelSelected(model);
            dismiss();
        });
    }
}
