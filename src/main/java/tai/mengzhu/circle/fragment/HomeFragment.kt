/*
 * Shows a day's calorie and habit dashboard from three sources: body-index figures loaded from
 * preferences, one card each for breakfast, lunch, dinner, snacks and motion summing today's
 * RecordModel calories, and a two-column grid of habit types stored with LitePal. initViews
 * registers the result launcher, fills today and todayDate, wires the buttons and posts
 * refreshAllCards, which seeds the database and then builds every card. Activities opened through
 * turnLauncher return a "flag" extra, plus a "type" extra for food, and that flag picks which part
 * is rebuilt. While resumed, TickHandler checks the date each second and rebuilds everything once
 * the day changes.
 */
package tai.mengzhu.circle.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kolodie.vhfe.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.widget.QMUIFontFitTextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.litepal.LitePal
import tai.mengzhu.circle.activty.BodyActivity
import tai.mengzhu.circle.activty.CaloriesActivity
import tai.mengzhu.circle.activty.HeathHabitActivity
import tai.mengzhu.circle.activty.YourCaloriesActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.adapter.ChoiceAdapter
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration
import tai.mengzhu.circle.entity.BodyIndexModel
import tai.mengzhu.circle.entity.HabitModel
import tai.mengzhu.circle.entity.HabitTypeModel
import tai.mengzhu.circle.entity.HeathTypeModel
import tai.mengzhu.circle.entity.HomeModel
import tai.mengzhu.circle.entity.RecordModel
import tai.mengzhu.circle.entity.TargetModel
import tai.mengzhu.circle.formula.PrefsHelper
import tai.mengzhu.circle.view.HeatQuantityProgress

/**
 * Texts throughout the class are built in code from a number and a fixed suffix such as 千卡, so the
 * lint warning about concatenated setText strings is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class HomeFragment : AdFragment() {
    /**
     * Each meal adapter is created on the first update call for its card and reused afterwards;
     * the isInitialized checks in the update methods decide which path runs.
     */
    private lateinit var breakfastAdapter: MealAdapter
    private lateinit var lunchAdapter: MealAdapter
    private lateinit var dinnerAdapter: MealAdapter
    private lateinit var snacksAdapter: MealAdapter
    private lateinit var motionAdapter: MealAdapter
    private lateinit var choiceAdapter: ChoiceAdapter

    /**
     * flag, type and title start as null and are filled only by the lunch, dinner, snacks and
     * motion click handlers; lazyLoad dereferences all three with !!, so it throws unless one of
     * those handlers ran first.
     */
    private var flag: String? = null
    private var type: String? = null
    private var title: String? = null
    /**
     * Preferences file "BodyIndex", created in initViews; updateBodyIndex loads the body figures
     * from it and the "display" result reads its "Display" key.
     */
    private lateinit var spUtils: PrefsHelper
    /**
     * Set only by updateBodyIndex; updateIntake reads dayKcal from it, so updateBodyIndex has to
     * run before any intake update or the lateinit access throws.
     */
    private lateinit var bodyIndex: BodyIndexModel

    /**
     * Launching through turnLauncher sends the CaloriesActivity result to the callback registered
     * in initViews.
     */
    private fun openCalories(flag: String, type: String, title: String) {
        val intent = CaloriesActivity.createIntent(mContext, flag, type, title)
        turnLauncher.launch(intent)
    }

    /**
     * Makes sure the habit-type table and a single TargetModel row exist, and fills the habit grid
     * when the table is already usable.
     */
    private fun initDatabase() {
        val all = LitePal.findAll(HabitTypeModel::class.java)
        // The table counts as usable only when it has rows and the first one has a non-empty
        // imgName; otherwise every row is deleted and reseeded. In the seeding branch the adapter
        // is not given the new rows, so the grid shows them only after a later call takes the
        // first branch.
        if (all.size > 0 && !TextUtils.isEmpty(all[0].imgName)) {
            choiceAdapter.setNewInstance(all)
        } else {
            LitePal.deleteAll(HabitTypeModel::class.java)
            val data = HeathTypeModel.getData()
            for (heathTypeModel in data) {
                val habitTypeModel = HabitTypeModel()
                // The image is stored as its full resource name string from getResourceName, not
                // as the integer id.
                habitTypeModel.imgName = resources.getResourceName(heathTypeModel.img)
                habitTypeModel.title = heathTypeModel.title
                habitTypeModel.count = heathTypeModel.count
                habitTypeModel.save()
            }
        }

        // A TargetModel row with both counts at 0 is created only when none exists, so repeated
        // calls keep one row.
        val targetModel = LitePal.findFirst(TargetModel::class.java)
        if (targetModel == null) {
            val data = TargetModel()
            data.lastCount = 0
            data.nowCount = 0
            data.save()
        }

    }

    /**
     * On first call this rounds the frame, creates the adapter and attaches it to the
     * RecyclerView; on every call it replaces the list with one HomeModel holding today's
     * breakfast total. Unlike the other meal cards, its button opens CaloriesActivity straight
     * away instead of going through showAd.
     */
    private fun updateBreakfast() {

        // requireView() throws when no view exists, so this must run while the fragment has a
        // view; the listener and layout manager are attached only once.
        if (!this::breakfastAdapter.isInitialized) {
            val view = requireView().findViewById<QMUIFrameLayout>(tai.mengzhu.circle.R.id.qfl_breakfast)
            view.radius = QMUIDisplayHelper.dp2px(mContext, 10)
            breakfastAdapter = MealAdapter()
            breakfastAdapter.addChildClickViewIds(R.id.qib_item)
            breakfastAdapter.setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.qib_item) {
                    openCalories("food", "breakfast", "早餐")
                }
            }
            // The item animator cast assumes the RecyclerView still has its default animator;
            // turning off change animations keeps the card from cross-fading each time setList
            // replaces its row.
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_breakfast).layoutManager =
                    LinearLayoutManager(mContext)
            (requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_breakfast).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_breakfast).adapter = breakfastAdapter
        }

        // A new HomeModel is built on each call, so totals never carry over from the previous
        // refresh.
        val homeModels: MutableList<HomeModel> = ArrayList<HomeModel>()

        val homeModel = HomeModel(0, "早餐")
        homeModel.icon = R.mipmap.ic_home_breakfast
        homeModel.des = "建议摄入不超过28%"
        homeModels.add(homeModel)

        // Matches rows whose type is "breakfast" and whose time equals today in yyyy-MM-dd form;
        // for example records of 300 and 150 give a card showing 450千卡.
        val breakfast = LitePal.where("type=? and time=?", "breakfast", today).find(RecordModel::class.java)

        breakfast?.let {
            for (model in it) {
                homeModel.calories += model.calories
            }
        }
        // setList replaces the adapter's data with the single-item list, so the card always holds
        // exactly one row.
        breakfastAdapter.setList(homeModels)

    }

    /**
     * Order matters: initDatabase runs first so updateHabits finds seeded habit types to index,
     * and updateBodyIndex runs before the meal cards so bodyIndex is set for updateIntake. Called
     * from the initial post in initViews and when TickHandler sees a new day.
     */
    private fun refreshAllCards() {
        initDatabase()
        updateBodyIndex()
        updateBreakfast()
        updateLunch()
        updateDinner()
        updateSnacks()
        updateMotion()
        updateHabits()
    }

    /**
     * Same construction as updateBreakfast for the dinner card; its button stores the dinner
     * arguments and calls showAd instead of opening CaloriesActivity directly.
     */
    private fun updateDinner() {
        if (!this::dinnerAdapter.isInitialized) {
            val view = requireView().findViewById<QMUIFrameLayout>(tai.mengzhu.circle.R.id.qfl_dinner)
            view.radius = QMUIDisplayHelper.dp2px(mContext, 10)
            dinnerAdapter = MealAdapter()
            dinnerAdapter.addChildClickViewIds(R.id.qib_item)
            // These fields are kept for lazyLoad, which opens CaloriesActivity with them.
            dinnerAdapter.setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.qib_item) {
                    flag = "food"
                    type = "dinner"
                    title = "晚餐"
                    showAd()
                }
            }
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_dinner).layoutManager = LinearLayoutManager(mContext)
            (requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_dinner).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_dinner).adapter = dinnerAdapter
        }

        val homeModels: MutableList<HomeModel> = ArrayList<HomeModel>()

        val homeModel = HomeModel(0, "晚餐")
        homeModel.icon = R.mipmap.ic_home_dinner
        homeModel.des = "建议摄入不超过31%"
        homeModels.add(homeModel)

        // Sums rows with type "dinner" for today; an empty result leaves the card at the
        // HomeModel's starting calories.
        val dinner = LitePal.where("type=? and time=?", "dinner", today).find(RecordModel::class.java)

        dinner?.let {
            for (model in dinner) {
                homeModel.calories += model.calories

            }
        }
        dinnerAdapter.setList(homeModels)
    }

    /**
     * Refreshes the "count" text of the first four habit-type rows, or inserts today's HabitModel
     * row when none exists yet.
     */
    private fun updateHabits() {
        val habits = LitePal
                .where("date=?", todayDate)
                .find(HabitModel::class.java)

        val all = LitePal.findAll(HabitTypeModel::class.java)
        val values = ContentValues()
        // Counts are recomputed only when a row for todayDate already exists; the call that
        // creates the row touches no count.
        if (habits.size > 0) {
            // These four queries have no date condition, so each counts matching HabitModel rows
            // across every stored date; three rows with drink=1 give "累计3天", none gives "暂无记录".
            val drinks = LitePal.where("drink=?", "1").find(HabitModel::class.java)
            val early = LitePal.where("early=?", "1").find(HabitModel::class.java)
            val sleep = LitePal.where("sleep=?", "1").find(HabitModel::class.java)
            val poos = LitePal.where("poo=?", "1").find(HabitModel::class.java)
            if (drinks.size > 0) {
                // values is reused for all four updates; each put overwrites the same "count" key
                // before its update, so every row gets its own text.
                values.put("count", "累计" + drinks.size + "天")

            } else {
                values.put("count", "暂无记录")

            }
            // all[0] to all[3] receive the drink, early, sleep and poo texts in that order, so the
            // table must hold at least four rows or the indexing throws.
            LitePal.update(HabitTypeModel::class.java, values, all[0].id.toLong())

            if (early.size > 0) {
                values.put("count", "累计" + early.size + "天")

            } else {
                values.put("count", "暂无记录")

            }
            LitePal.update(HabitTypeModel::class.java, values, all[1].id.toLong())

            if (sleep.size > 0) {
                values.put("count", "累计" + sleep.size + "天")

            } else {
                values.put("count", "暂无记录")

            }
            LitePal.update(HabitTypeModel::class.java, values, all[2].id.toLong())

            if (poos.size > 0) {
                values.put("count", "累计" + poos.size + "天")

            } else {
                values.put("count", "暂无记录")

            }
            LitePal.update(HabitTypeModel::class.java, values, all[3].id.toLong())
            // Reloads the habit-type rows so the grid shows the counts just written.
            initDatabase()
        } else {
            // Creates today's row with every flag and counter at 0, keyed by todayDate rather than
            // by the yyyy-MM-dd today string.
            val hc = HabitModel()
            hc.drink = 0
            hc.early = 0
            hc.sleep = 0
            hc.poo = 0
            hc.date = todayDate
            hc.waterCount = 0
            hc.waterTime = 0
            hc.pooTime = 0
            hc.save()
        }

    }

    /**
     * Same construction as updateBreakfast for the lunch card; its button stores flag "food", type
     * "lunch" and the 午餐 title, then calls showAd.
     */
    private fun updateLunch() {
        if (!this::lunchAdapter.isInitialized) {
            val view = requireView().findViewById<QMUIFrameLayout>(tai.mengzhu.circle.R.id.qfl_lunch)
            view.radius = QMUIDisplayHelper.dp2px(mContext, 10)
            lunchAdapter = MealAdapter()
            lunchAdapter.addChildClickViewIds(R.id.qib_item)
            lunchAdapter.setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.qib_item) {
                    flag = "food"
                    type = "lunch"
                    title = "午餐"
                    showAd()
                }
            }
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_lunch).layoutManager = LinearLayoutManager(mContext)
            (requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_lunch).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_lunch).adapter = lunchAdapter
        }

        val homeModels: MutableList<HomeModel> = ArrayList<HomeModel>()

        val homeModel = HomeModel(0, "午餐")
        homeModel.icon = R.mipmap.ic_home_lunch

        homeModel.des = "建议摄入不超过40%"

        homeModels.add(homeModel)

        // Sums today's rows with type "lunch" into the single card row.
        val lunch = LitePal.where("type=? and time=?", "lunch", today).find(RecordModel::class.java)

        lunch?.let {
            for (model in lunch) {
                homeModel.calories += model.calories

            }
        }
        lunchAdapter.setList(homeModels)
    }

    /**
     * Same card construction for motion; the button stores flag and type "motion" for lazyLoad,
     * and a returned "motion" flag rebuilds only this card.
     */
    private fun updateMotion() {
        if (!this::motionAdapter.isInitialized) {
            val view = requireView().findViewById<QMUIFrameLayout>(tai.mengzhu.circle.R.id.qfl_motion)
            view.radius = QMUIDisplayHelper.dp2px(mContext, 10)
            motionAdapter = MealAdapter()
            motionAdapter.addChildClickViewIds(R.id.qib_item)
            motionAdapter.setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.qib_item) {
                    flag = "motion"
                    type = "motion"
                    title = "运动"
                    showAd()
                }
            }
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_motion).layoutManager = LinearLayoutManager(mContext)
            (requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_motion).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_motion).adapter = motionAdapter
        }

        val homeModels: MutableList<HomeModel> = ArrayList<HomeModel>()

        val homeModel = HomeModel(0, "运动")
        homeModel.icon = R.mipmap.ic_home_motion
        homeModel.des = "适当运动"
        homeModels.add(homeModel)

        // Motion calories come from rows typed "motion"; updateIntake filters on flag "food", so
        // they never count toward today's intake figure.
        val motion = LitePal.where("type=? and time=?", "motion", today).find(RecordModel::class.java)

        motion?.let {
            for (model in motion) {
                homeModel.calories += model.calories
            }
        }
        motionAdapter.setList(homeModels)
    }

    /**
     * Same construction as the other meal cards for snacks, storing type "snacks" and the 零食 title
     * before showAd.
     */
    private fun updateSnacks() {

        if (!this::snacksAdapter.isInitialized) {
            val view = requireView().findViewById<QMUIFrameLayout>(tai.mengzhu.circle.R.id.qfl_snacks)
            view.radius = QMUIDisplayHelper.dp2px(mContext, 10)
            snacksAdapter = MealAdapter()
            snacksAdapter.addChildClickViewIds(R.id.qib_item)
            snacksAdapter.setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.qib_item) {
                    flag = "food"
                    type = "snacks"
                    title = "零食"
                    showAd()
                }
            }
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_snacks).layoutManager = LinearLayoutManager(mContext)
            (requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_snacks).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.recycler_snacks).adapter = snacksAdapter
        }

        val homeModels: MutableList<HomeModel> = ArrayList()

        val homeModel = HomeModel(0, "零食")
        homeModel.icon = R.mipmap.ic_home_snacks
        homeModel.des = "建议摄入不超过15%"
        homeModels.add(homeModel)

        val snacks = LitePal.where("type=? and time=?", "snacks", today).find(RecordModel::class.java)

        snacks?.let {
            for (model in snacks) {
                homeModel.calories += model.calories
            }
        }
        snacksAdapter.setList(homeModels)
    }

    /**
     * Shows today's food intake and passes it, with the daily target, to the progress view.
     */
    private fun updateIntake() {
        // Sums the calories column over RecordModel rows flagged "food" for today across all four
        // meal types; for example breakfast 450 and lunch 600 give "1050千卡".
        val sum = LitePal.where("flag=? and time=?", "food", today).sum(RecordModel::class.java, "calories", Int::class.java)

        requireView().findViewById<TextView>(tai.mengzhu.circle.R.id.tv_today_ingestion).text = "${sum}千卡"
        // Reads bodyIndex.dayKcal, so it depends on updateBodyIndex having set bodyIndex; on the
        // food result path the earlier refreshAllCards did that.
        requireView().findViewById<HeatQuantityProgress>(tai.mengzhu.circle.R.id.heat_progress).updateProgress(bodyIndex.dayKcal, sum)
    }

    /**
     * Loads body figures from spUtils, fills in missing ones with calc and calcDayKcal, writes
     * them to the summary texts, then refreshes intake.
     */
    private fun updateBodyIndex() {
        val model = BodyIndexModel()
        bodyIndex = model.load(spUtils)
        // A zero in any of BMI, body-fat ratio or basal metabolism triggers calc before anything
        // is displayed.
        if (bodyIndex.bmi == 0.0f || bodyIndex.bodyFatRatio == 0.0f || bodyIndex.basalMetabolism == 0) {
            bodyIndex.calc()
        }
        requireView().findViewById<TextView>(tai.mengzhu.circle.R.id.tv_bmi).text = "${bodyIndex.bmi}"
        requireView().findViewById<TextView>(tai.mengzhu.circle.R.id.tv_body_fat_ratio).text = "${bodyIndex.bodyFatRatio}%"
        requireView().findViewById<TextView>(tai.mengzhu.circle.R.id.tv_basal_metabolism).text = "${bodyIndex.basalMetabolism}千卡"

        // weightIdeal is doubled and rounded half-up to one decimal before the 斤 suffix; for
        // example 60.25 becomes "120.5", and 60 prints "120.0" since the scale is fixed at 1.
        val idealWeight = BigDecimal(bodyIndex.weightIdeal * 2.0).setScale(1, RoundingMode.HALF_UP).toPlainString()
        requireView().findViewById<TextView>(tai.mengzhu.circle.R.id.tv_ideal_weight).text = "${idealWeight}斤"

        // dayKcal is computed here when zero, after the texts above and before the intake texts
        // and updateIntake that read it.
        if (bodyIndex.dayKcal == 0) {
            bodyIndex.calcDayKcal()
        }

        requireView().findViewById<QMUIFontFitTextView>(tai.mengzhu.circle.R.id.tv_display).text = bodyIndex.display
        //每日摄入能量
        requireView().findViewById<QMUIFontFitTextView>(tai.mengzhu.circle.R.id.tv_intake).text = "${bodyIndex.dayKcal}"
        //基础代谢
        requireView().findViewById<TextView>(tai.mengzhu.circle.R.id.tv_estimated_consumption).text = "${bodyIndex.basalMetabolism}千卡"


        updateIntake()

    }

    /**
     * Sets up the fragment once: preferences, result launcher, date strings, habit grid and
     * buttons, then posts the first full refresh.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initViews() {
        spUtils = PrefsHelper(mContext, "BodyIndex")

        // registerForActivityResult must be called before the fragment reaches the STARTED state,
        // so this registration belongs in setup, not in a click handler.
        turnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A non-OK result or a missing "flag" extra changes nothing; unknown flag values
                // are ignored by the when.
                val typeFlag = result.data?.getStringExtra("flag")
                typeFlag?.let {
                    when (typeFlag) {
                        "food" -> {
                            // Each refresh is posted to the root view so it runs as a later
                            // main-thread message instead of inside the result callback. For food,
                            // intake is always updated, and a meal card is rebuilt only when
                            // "type" names one of the four meals.
                            requireView().findViewById<ConstraintLayout>(tai.mengzhu.circle.R.id.cl_root).post {
                                updateIntake()
                                val type = result.data?.getStringExtra("type")
                                type?.let {
                                    when (type) {
                                        "breakfast" -> {
                                            updateBreakfast()
                                        }
                                        "lunch" -> {
                                            updateLunch()
                                        }
                                        "dinner" -> {
                                            updateDinner()
                                        }
                                        "snacks" -> {
                                            updateSnacks()
                                        }
                                    }
                                }
                            }
                        }
                        "bodyindex" -> {
                            requireView().findViewById<ConstraintLayout>(tai.mengzhu.circle.R.id.cl_root).post {
                                updateBodyIndex()

                            }
                        }
                        "motion" -> {
                            requireView().findViewById<ConstraintLayout>(tai.mengzhu.circle.R.id.cl_root).post {
                                updateMotion()

                            }
                        }
                        "display" -> {
                            // Shows the saved "Display" preference, falling back to 还可以吃 when
                            // nothing is stored.
                            requireView().findViewById<ConstraintLayout>(tai.mengzhu.circle.R.id.cl_root).post {
                                requireView().findViewById<QMUIFontFitTextView>(tai.mengzhu.circle.R.id.tv_display).text = spUtils.getString("Display", "还可以吃")

                            }
                        }
                    }
                }

            }
        }

        // todayDate, built from CalendarDate's year, month and day, keys HabitModel rows, while
        // today, formatted as yyyy-MM-dd, keys RecordModel rows; both must be set before
        // refreshAllCards or onResume's updateHabits read them.
        val calendarDate = calendar.model.CalendarDate()


        todayDate = "${calendarDate.year}-${calendarDate.month}-${calendarDate.day}"
        // dateFormat formats with the device's default locale.
        today = dateFormat.format(Calendar.getInstance().time)

        //初始化健康习惯
        requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.rv_heath).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.rv_heath).addItemDecoration(
                GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 14), QMUIDisplayHelper.dp2px(mContext, 17)))
        // Created with no data; initDatabase supplies the rows later through setNewInstance.
        choiceAdapter = ChoiceAdapter(null)
        requireView().findViewById<RecyclerView>(tai.mengzhu.circle.R.id.rv_heath).adapter = choiceAdapter
        // The clicked grid position is passed on as the habit index, matching the drink, early,
        // sleep, poo row order.
        // The cast makes Kotlin read Companion as the Java class's static field, not its nested class.
        choiceAdapter.setOnItemClickListener { _, _, position -> (HeathHabitActivity.Companion as HeathHabitActivity.Companion).start(mContext, position) }

        // Both buttons launch through turnLauncher, so whatever flag those activities return is
        // handled by the callback above.
        requireView().findViewById<QMUIAlphaImageButton>(tai.mengzhu.circle.R.id.qib_body).setOnClickListener {
            turnLauncher.launch(Intent(mContext, BodyActivity::class.java))
        }
        requireView().findViewById<QMUIAlphaImageButton>(tai.mengzhu.circle.R.id.qib_your_calories).setOnClickListener {
            turnLauncher.launch(Intent(mContext, YourCaloriesActivity::class.java))
        }

        // Runs the first full refresh as a later main-thread message, after initViews has
        // returned.
        requireView().findViewById<ConstraintLayout>(tai.mengzhu.circle.R.id.cl_root).post {
            refreshAllCards()
        }
    }


    /**
     * Binds name, icon resource and calories with the 千卡 suffix; each meal card gives it a
     * one-item list.
     */
    private class MealAdapter : BaseQuickAdapter<HomeModel, BaseViewHolder>(R.layout.item_home_title) {
        override fun convert(helper: BaseViewHolder, item: HomeModel) {
            helper.setText(R.id.tv_item2, "${item.calories}千卡")
            helper.setImageResource(R.id.iv_item, item.icon)
            helper.setText(R.id.tv_item1, item.name)
        }
    }

    private lateinit var todayDate: String
    /**
     * Starts empty and is replaced in initViews; TickHandler compares it with the current
     * formatted date to detect a new day.
     */
    private var today: String = ""
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Registered in initViews and shared by every launch in this class, so all returned results go
     * through one callback.
     */
    private lateinit var turnLauncher: ActivityResultLauncher<Intent>
    /**
     * Bound to the main looper, so ticks and the refreshes they trigger run on the UI thread.
     */
    private val refreshHandler = TickHandler()

    /**
     * Polls the date once per second while the fragment is resumed, using message what=101 for
     * both scheduling and cancelling.
     */
    private inner class TickHandler : Handler(Looper.getMainLooper()) {
        fun scheduleTick() {
            sendEmptyMessageDelayed(101, 1000)
        }

        fun cancelTick() {
            removeMessages(101)
        }

        // On a changed date both today and todayDate are updated before refreshAllCards, so the
        // rebuilt cards query the new day; the message then reschedules itself, keeping one tick
        // pending until cancelTick runs.
        override fun handleMessage(msg: Message) {
            val nowDate = dateFormat.format(Calendar.getInstance().time)
            if (today != nowDate) {
                today = nowDate
                val calendarDate = calendar.model.CalendarDate()
                todayDate = "${calendarDate.year}-${calendarDate.month}-${calendarDate.day}"
                refreshAllCards()
            }
            scheduleTick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Removing pending 101 messages stops the loop, because handleMessage reschedules only
        // when a tick actually runs.
        refreshHandler.cancelTick()
    }

    override fun onResume() {
        super.onResume()
        // Ensures a HabitModel row exists for todayDate and refreshes the habit counts each time
        // the fragment returns. It relies on todayDate having been set in initViews.
        updateHabits()
        // Starts the one-second loop; onPause stops it, so the date is checked only while the
        // fragment is resumed.
        refreshHandler.scheduleTick()
    }

    /**
     * Posts the CaloriesActivity launch with the stored flag, type and title; the !! operators
     * throw if no lunch, dinner, snacks or motion button stored them.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        requireView().findViewById<ConstraintLayout>(tai.mengzhu.circle.R.id.cl_root).post {
            openCalories(flag!!, type!!, title!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }
}
