/*
 * Screen where the user sets gender, age, height, weight and ideal weight on rulers, backed by a
 * BodyIndexModel kept in the "BodyIndex" preferences. initViews() loads the model, fills the
 * labels, wires the gender buttons and rulers, and each change updates the model and, except for
 * ideal weight, recalculates it. Closing runs saveAndFinish(), which stores the model and then
 * either opens MainActivity on first entry or returns a result to the caller. Views are found
 * through findViewCached(), which keeps them in a map keyed by id.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kolodie.vhfe.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.zkk.view.rulerview.RulerView;

import java.util.HashMap;

import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.formula.PrefsHelper;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.BodyIndexModel;

@SuppressLint("SetTextI18n")
public final class BodyActivity extends AdActivity {

    /**
     * Map from view id to View, created on first use by findViewCached().
     */
    private HashMap viewCache;
    /**
     * Single model for the whole screen: filled by load() in initViews() and written back by
     * save() on close.
     */
    private final BodyIndexModel model = new BodyIndexModel();
    private PrefsHelper spUtils;
    /**
     * Stays -1 when the intent has no "flag" extra; only the value 0 takes the first-run path in
     * saveAndFinish().
     */
    private int entryFlag = -1;

    /**
     * Resets both gender buttons to unselected with their normal icons, then gives the chosen
     * button its selected icon. The reset must come first because genderView is one of those two
     * buttons and would otherwise be overwritten.
     */
    private final void setGenderStyle(QMUIAlphaTextView genderView, int icon) {
        Drawable srcDrawable = ContextCompat.getDrawable(this, icon);
        if (srcDrawable != null) {
            // setCompoundDrawables uses the drawable's current bounds, so each icon is given its
            // minimum size first or it would draw with empty bounds.
            srcDrawable.setBounds(0, 0, srcDrawable.getMinimumWidth(), srcDrawable.getMinimumHeight());
        }

        Drawable normalManDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_man_nor);
        if (normalManDrawable != null) {
            normalManDrawable.setBounds(0, 0, normalManDrawable.getMinimumWidth(), normalManDrawable.getMinimumHeight());
        }
        Drawable normalWomanDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_woman_nor);
        if (normalWomanDrawable != null) {
            normalWomanDrawable.setBounds(0, 0, normalWomanDrawable.getMinimumWidth(), normalWomanDrawable.getMinimumHeight());
        }
        TextView tv_man = (QMUIAlphaTextView) findViewCached(R.id.qtv_man);
        tv_man.setSelected(false);

        TextView tv_woman = (QMUIAlphaTextView) findViewCached(R.id.qtv_woman);
        tv_woman.setSelected(false);

        ((QMUIAlphaTextView) findViewCached(R.id.qtv_man)).setCompoundDrawables(null, normalManDrawable, null, null);
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_woman)).setCompoundDrawables(null, normalWomanDrawable, null, null);
        genderView.setCompoundDrawables(null, srcDrawable, null, null);
        genderView.setSelected(true);
    }

    /**
     * Calls calcDayKcal() before save() so the stored state includes it.
     */
    private final void saveAndFinish() {
        model.calcDayKcal();
        model.save(spUtils);
        // On first entry it clears the "firstTime" flag in the "firstInto" preferences and opens
        // MainActivity; in any other case it hands RESULT_OK with flag "bodyindex" back to the
        // caller.
        if (entryFlag == 0) {
            PrefsHelper firstInto = new PrefsHelper(mContext, "firstInto");

            firstInto.putBoolean("firstTime", false);
            Intent it = new Intent(mContext, MainActivity.class);
            startActivity(it);
        } else {
            Intent intent = new Intent();
            intent.putExtra("flag", "bodyindex");
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    /**
     * Sex 0 selects the woman button; any other value selects the man button.
     */
    private final void refreshValueViews() {
        if (model.getSex() == 0) {
            setGenderStyle((QMUIAlphaTextView) findViewCached(R.id.qtv_woman), R.mipmap.icon_woman_sel);
        } else {
            setGenderStyle((QMUIAlphaTextView) findViewCached(R.id.qtv_man), R.mipmap.icon_man_sel);
        }

        TextView tv_age_num = (TextView) findViewCached(R.id.tv_age_num);
        tv_age_num.setText(String.valueOf(model.getAge()));

        TextView tv_height_num = (TextView) findViewCached(R.id.tv_height_num);
        tv_height_num.setText(String.valueOf(model.getHeight()));


        TextView tv_weight_num = (TextView) findViewCached(R.id.tv_weight_num);
        tv_weight_num.setText(String.valueOf(model.getWeight()));

        TextView tv_weight_lx_num = (TextView) findViewCached(R.id.tv_weight_lx_num);
        tv_weight_lx_num.setText(String.valueOf(model.getWeightIdeal()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body;
    }

    @Override
    protected void initViews() {
        spUtils = new PrefsHelper(mContext, "BodyIndex");
        model.load(spUtils);
        entryFlag = getIntent().getIntExtra("flag", -1);
        ((QMUIAlphaImageButton) findViewCached(R.id.qmb_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                saveAndFinish();
            }
        });
        refreshValueViews();
        // Recalculates only when one of the stored derived values is still zero, for example on
        // first use before anything has been saved.
        if (model.getBmi() == 0f || model.getBodyFatRatio() == 0f || model.getBasalMetabolism() == 0) {
            model.calc();
        }

        ((QMUIAlphaTextView) findViewCached(R.id.qtv_man)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Sex 1 is male, the same value HealthFormulas treats as male.
                model.setSex(1);
                model.calc();
                setGenderStyle((QMUIAlphaTextView) findViewCached(R.id.qtv_man), R.mipmap.icon_man_sel);
            }
        });
        ((QMUIAlphaTextView) findViewCached(R.id.qtv_woman)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                model.setSex(0);
                model.calc();
                setGenderStyle((QMUIAlphaTextView) findViewCached(R.id.qtv_woman), R.mipmap.icon_woman_sel);
            }
        });
        ((RulerView) findViewCached(R.id.rwv_age)).setValue(model.getAge(), 0f, 200f, 1f);
        ((RulerView) findViewCached(R.id.rwv_age)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float value) {
                // The age ruler was set to 0–200 in steps of 1; the cast truncates, so 25.9 would
                // become 25.
                model.setAge((int) value);
                TextView tv_age_num = (TextView) findViewCached(R.id.tv_age_num);
                tv_age_num.setText(String.valueOf((int) value));
                model.calc();
            }
        });
        ((RulerView) findViewCached(R.id.rwv_height)).setValue(model.getHeight(), 0f, 300f, .1f);
        ((RulerView) findViewCached(R.id.rwv_height)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float h) {
                // Height ruler runs 0–300 in steps of 0.1, and the label shows the raw float, e.g.
                // "170.5".
                model.setHeight(h);
                TextView tv_height_num = (TextView) findViewCached(R.id.tv_height_num);
                tv_height_num.setText(String.valueOf(h));
                model.calc();
            }
        });
        ((RulerView) findViewCached(R.id.rwv_weight)).setValue(model.getWeight(), 0f, 200f, .1f);
        ((RulerView) findViewCached(R.id.rwv_weight)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float w) {
                // Weight ruler runs 0–200 in steps of 0.1; the model is recalculated after each
                // move.
                model.setWeight(w);
                TextView tv_weight_num = (TextView) findViewCached(R.id.tv_weight_num);
                tv_weight_num.setText(String.valueOf(w));
                model.calc();
            }
        });
        ((RulerView) findViewCached(R.id.rwv_ideal_weight)).setValue(model.getWeightIdeal(), 0f, 200f, .1f);
        ((RulerView) findViewCached(R.id.rwv_ideal_weight)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float wi) {
                // Unlike the other rulers, changing ideal weight only stores the value and label
                // and does not call calc().
                model.setWeightIdeal(wi);
                TextView tv_weight_lx_num = (TextView) findViewCached(R.id.tv_weight_lx_num);
                tv_weight_lx_num.setText(String.valueOf(wi));
            }
        });

    }

    /**
     * Looks a view up once by id and reuses it afterwards; the int id is boxed as the map key. A
     * null result is stored too, so that id is searched again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
