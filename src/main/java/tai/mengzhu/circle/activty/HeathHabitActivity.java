/*
 * Shows a month calendar and four habit cards (drink, early rising, sleep, toilet) for one day at
 * a time. It keeps one HabitModel row per day in LitePal and marks each calendar day that has a
 * row. initViews sets the call order: it reads the card type from the intent, sets currentDate and
 * dateKey from a new CalendarDate, builds the calendar adapter, binds the card views and their
 * click handlers, attaches the type selector, and then loads all rows and fills the cards. Every
 * change of day or card calls updateCardsForDate with a key built from currentDate; when a row
 * exists for that day, this reloads saveModel and dateKey. Each check-in handler queries the row
 * by dateKey, writes only the changed columns by id, refreshes the cards and then calls saveRecord
 * to re-mark the calendar; this class never creates rows.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kolodie.vhfe.R;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import calendar.CalendarUtil;
import calendar.callback.DateSelectionListener;
import calendar.model.CalendarDate;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.HabitModel;
import tai.mengzhu.circle.entity.TargetModel;
import tai.mengzhu.circle.view.CustomDayView;
import tai.mengzhu.circle.view.DialogNumber;

public final class HeathHabitActivity extends AdActivity {
  /**
   * Static entry point, so callers open this screen through Companion.start with a card type.
   */
  public static final Companion Companion = new Companion();
  /**
   * Created in initCalendar. onPageSelected, loadHabits and saveRecord all use it, so initCalendar
   * has to run before loadHabits.
   */
  private CalendarViewAdapter calendarAdapter;
  /**
   * Day whose cards are shown. Only updateDateTitle writes it, and every handler reads its year,
   * month and day to build the key passed to updateCardsForDate.
   */
  private CalendarDate currentDate;
  /**
   * Starts as the starting date and then follows the date of the row last found by
   * updateCardsForDate, so every check-in click writes to saveModel's row.
   */
  private String dateKey;
  /**
   * Calendar mark map from day key to the string "0", with one entry for each day that has a row;
   * the whole map goes to setMarkData after every change.
   */
  private final HashMap<String, String> dateStatus = new HashMap<>();
  /**
   * The cl_type container, assigned in initCards. Every card view is looked up under it, so
   * calling showTypeLayout or updateCardsForDate before initCards throws.
   */
  private View headerView;
  /**
   * Day key to row, filled by loadHabits and saveRecord; a later row with the same date replaces
   * an earlier one.
   */
  private final HashMap<String, HabitModel> habitModelsByDate = new HashMap<>();
  /**
   * Row last found by updateCardsForDate. It stays null until a day with a row is shown, and it
   * keeps its old value when a day without a row is shown.
   */
  private HabitModel saveModel;
  /**
   * Card index from the "Pos" extra or the radio group: 0 drink, 1 early rising, 2 sleep, 3
   * toilet, matching the layouts chosen in initCards.
   */
  private int type;
  /**
   * Lazily created id-to-view map used only by findCachedView; keys are view ids boxed to Integer.
   */
  private HashMap viewCache;

  public static final class Companion {
    private Companion() {
    }

    /**
     * Opens the screen with pos as the "Pos" extra, which initViews reads as type. A null context
     * does nothing.
     */
    public final void start(Context context, int pos) {
      if (context != null) {
        context.startActivity(new Intent(context, HeathHabitActivity.class).putExtra("Pos", pos));
      }
    }
  }

  /**
   * Builds the month pager: sets its height, creates calendarAdapter with a CustomDayView and
   * weeks starting on Sunday, moves to the current-day page, and wires page changes and the two
   * arrow buttons. It has to run before loadHabits, which puts marks on calendarAdapter.
   */
  private final void initCalendar() {
    MonthPager calendarView = (MonthPager) findCachedView(R.id.calendar_view);
    Intrinsics.checkNotNullExpressionValue(calendarView, "calendar_view");
    // The height is 270 dp, converted to pixels for the screen density of mContext.
    calendarView.setViewHeight(CalendarUtil.dpToPx(this.mContext, 270.0F));
    DateSelectionListener dateSelectionListener = new DateSelectionListener() {
      // updateDateTitle has to run first because it stores date into currentDate, and the key
      // below is built from currentDate.
      public void onDateSelected(CalendarDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        HeathHabitActivity.this.updateDateTitle(date);
        HeathHabitActivity heathHabitActivity = HeathHabitActivity.this;
        heathHabitActivity.updateCardsForDate(heathHabitActivity.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
      }

      public void onMonthChanged(int position) {
        MonthPager calendar_view = (MonthPager) HeathHabitActivity.this.findCachedView(R.id.calendar_view);

        calendar_view.selectOtherMonth(position);
      }
    };
    Context context = this.mContext;
    CustomDayView customDayView = new CustomDayView(context);
    CalendarViewAdapter calendarViewAdapter = new CalendarViewAdapter(context, dateSelectionListener, CalendarAttr.CalendarType.MONTH, CalendarAttr.WeekArrayType.Sunday, customDayView);
    // Kept in a field because the page listener, loadHabits and saveRecord all need this same
    // adapter instance.
    this.calendarAdapter = calendarViewAdapter;
    calendarViewAdapter.setOnCalendarTypeChangedListener(EmptyCalendarListener.Instance);
    MonthPager calendar_view = (MonthPager) findCachedView(R.id.calendar_view);
    Intrinsics.checkNotNullExpressionValue(calendar_view, "calendar_view");
    calendar_view.setAdapter(calendarViewAdapter);
    ((MonthPager) findCachedView(R.id.calendar_view)).setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
    MonthPager calendar_view2 = (MonthPager) findCachedView(R.id.calendar_view);

    // Pages fade with FadePageTransformer while sliding; false keeps the normal child drawing
    // order.
    calendar_view2.setPageTransformer(false, FadePageTransformer.Instance);
    ((MonthPager) findCachedView(R.id.calendar_view)).addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
      public void onPageScrollStateChanged(int state) {
      }

      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Retitles from the newly selected page. This moves currentDate to that page's seed date,
      // but the cards and dateKey are not reloaded until a date is tapped or the card type
      // changes.
      public void onPageSelected(int position) {
        // The pager position is mapped onto the adapter's list of reused Calendar pages with a
        // modulo; with three pagers, position 1000 picks index 1.
        Calendar calendar = HeathHabitActivity.this.calendarAdapter.getPagers().get(position % HeathHabitActivity.this.calendarAdapter.getPagers().size());
        if (calendar != null) {
          HeathHabitActivity.this.updateDateTitle(calendar.getSeedDate());
        }
      }
    });
    ((ImageView) findCachedView(R.id.tv_last_month)).setOnClickListener(new View.OnClickListener() {
      // Moves the pager one page back from its current position; the next-month button below does
      // the same one page forward.
      public final void onClick(View view) {
        MonthPager calendar_view = (MonthPager) HeathHabitActivity.this.findCachedView(R.id.calendar_view);
        Intrinsics.checkNotNullExpressionValue(calendar_view, "calendar_view");
        MonthPager calendar_view2 = (MonthPager) HeathHabitActivity.this.findCachedView(R.id.calendar_view);
        Intrinsics.checkNotNullExpressionValue(calendar_view2, "calendar_view");
        calendar_view.setCurrentItem(calendar_view2.getCurrentPosition() - 1);
      }
    });
    ((ImageView) findCachedView(R.id.tv_next_month)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        MonthPager calendar_view = (MonthPager) HeathHabitActivity.this.findCachedView(R.id.calendar_view);
        Intrinsics.checkNotNullExpressionValue(calendar_view, "calendar_view");
        MonthPager calendar_view2 = (MonthPager) HeathHabitActivity.this.findCachedView(R.id.calendar_view);
        Intrinsics.checkNotNullExpressionValue(calendar_view2, "calendar_view");
        calendar_view.setCurrentItem(calendar_view2.getCurrentPosition() + 1);
      }
    });
  }

  /**
   * Rebuilds the calendar marks from every HabitModel row, then fills the cards for currentDate.
   * Marks are pushed to the adapter only when at least one row exists. dateStatus is cleared
   * first, but habitModelsByDate is only overwritten date by date.
   */
  private final void loadHabits() {
    this.dateStatus.clear();
    List<HabitModel> findAll = LitePal.findAll(HabitModel.class);
    if (findAll.size() > 0) {
      for (HabitModel next : findAll) {
        HashMap<String, String> hashMap = this.dateStatus;
        Intrinsics.checkNotNullExpressionValue(next, "item");
        String date = next.getDate();
        Intrinsics.checkNotNullExpressionValue(date, "item.date");
        // Every row gets the same mark value whatever its flags, so a day is marked as soon as a
        // row exists for it.
        hashMap.put(date, "0");
        HashMap<String, HabitModel> hashMap2 = this.habitModelsByDate;
        String date2 = next.getDate();
        Intrinsics.checkNotNullExpressionValue(date2, "item.date");
        hashMap2.put(date2, next);
      }
      this.calendarAdapter.setMarkData(this.dateStatus);
    }
    // The key has the form year-month-day with no zero padding: month 3 and day 5 end in -3-5. It
    // has to equal the stored date column exactly for the query in updateCardsForDate to match.
    StringBuilder sb = new StringBuilder();
    sb.append(this.currentDate.year);
    sb.append('-');
    sb.append(this.currentDate.month);
    sb.append('-');
    sb.append(this.currentDate.day);
    updateCardsForDate(sb.toString());
  }

  /**
   * Binds the cards. It stores cl_type as headerView, checks the radio button for type and shows
   * its layout, then sets the click handler of every card control. The button is checked before
   * initTypeSelector adds its listener, so this first check does not trigger a refresh. A type
   * outside 0 to 3 checks no button and leaves the four layouts as the layout file sets them.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  private final void initCards() {
    ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.cl_type);
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_type");
    // Set before anything else here, because showTypeLayout and every handler below look their
    // views up under it.
    this.headerView = constraintLayout;
    int i = this.type;
    if (i == 0) {
      RadioButton radioButton = (RadioButton) findCachedView(R.id.rb_type1);
      Intrinsics.checkNotNullExpressionValue(radioButton, "rb_type1");
      radioButton.setChecked(true);
      View view = this.headerView;
      if (view != null) {
        ConstraintLayout drinkLayout = (ConstraintLayout) view.findViewById(R.id.cl_drink);
        Intrinsics.checkNotNullExpressionValue(drinkLayout, "headerView.cl_drink");
        showTypeLayout(drinkLayout);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
    } else if (i == 1) {
      RadioButton radioButton2 = (RadioButton) findCachedView(R.id.rb_type2);
      Intrinsics.checkNotNullExpressionValue(radioButton2, "rb_type2");
      radioButton2.setChecked(true);
      View view2 = this.headerView;
      if (view2 != null) {
        ConstraintLayout earlyLayout = (ConstraintLayout) view2.findViewById(R.id.cl_early);
        Intrinsics.checkNotNullExpressionValue(earlyLayout, "headerView.cl_early");
        showTypeLayout(earlyLayout);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
    } else if (i == 2) {
      RadioButton radioButton3 = (RadioButton) findCachedView(R.id.rb_type3);
      Intrinsics.checkNotNullExpressionValue(radioButton3, "rb_type3");
      radioButton3.setChecked(true);
      View view3 = this.headerView;
      if (view3 != null) {
        ConstraintLayout sleepLayout = (ConstraintLayout) view3.findViewById(R.id.cl_sleep);
        Intrinsics.checkNotNullExpressionValue(sleepLayout, "headerView.cl_sleep");
        showTypeLayout(sleepLayout);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
    } else if (i == 3) {
      RadioButton radioButton4 = (RadioButton) findCachedView(R.id.rb_type4);
      Intrinsics.checkNotNullExpressionValue(radioButton4, "rb_type4");
      radioButton4.setChecked(true);
      View view4 = this.headerView;
      if (view4 != null) {
        ConstraintLayout pooLayout = (ConstraintLayout) view4.findViewById(R.id.cl_poo);
        Intrinsics.checkNotNullExpressionValue(pooLayout, "headerView.cl_poo");
        showTypeLayout(pooLayout);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
    }
    // Check-in stamps hold only the time of day in 24-hour form, such as 06:30:00; the day comes
    // from the row's date. The early and sleep handlers share this one formatter.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    View view5 = this.headerView;
    if (view5 != null) {
      ((QMUIAlphaImageButton) view5.findViewById(R.id.qib_early_card)).setOnClickListener(new View.OnClickListener() {

        // Marks early rising on the row by setting early to 1 and earlyTime to the current time,
        // and updates only those two columns by row id.
        public final void onClick(View view) {
          String str;
          // Expects a row whose date equals dateKey; the buttons only show when one was found.
          HabitModel habitModel = LitePal.where(new String[]{"date=?", HeathHabitActivity.this.dateKey}).find(HabitModel.class).get(0);
          ContentValues contentValues = new ContentValues();
          HabitModel current = HeathHabitActivity.this.saveModel;
          Intrinsics.checkNotNull(current);
          // The "already checked" test reads saveModel, the same row as the one just queried. A
          // second tap only shows the already-checked toast.
          if (current.getEarly() == 0) {
            contentValues.put("early", 1);
            contentValues.put("earlyTime", simpleDateFormat.format(System.currentTimeMillis()));
            Intrinsics.checkNotNullExpressionValue(habitModel, "model");
            LitePal.update(HabitModel.class, contentValues, habitModel.getId());
            // The cards are reloaded first so that saveModel holds early 1; saveRecord then
            // re-marks the calendar from that fresh saveModel, and a second tap hits the
            // already-checked branch.
            HeathHabitActivity.this.updateCardsForDate(HeathHabitActivity.this.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
            HeathHabitActivity.this.saveRecord();
            str = "早起打卡成功";
          } else {
            str = "已打卡";
          }
          HeathHabitActivity.this.showToast(str);
        }
      });
      View view6 = this.headerView;
      if (view6 != null) {
        ((QMUIAlphaImageButton) view6.findViewById(R.id.qib_sleep_card)).setOnClickListener(new View.OnClickListener() {

          // Same flow as the early button, on the sleep and sleepTime columns, with its own
          // success toast.
          public final void onClick(View view) {
            String str;
            HabitModel habitModel = LitePal.where(new String[]{"date=?", HeathHabitActivity.this.dateKey}).find(HabitModel.class).get(0);
            ContentValues contentValues = new ContentValues();
            HabitModel current = HeathHabitActivity.this.saveModel;
            Intrinsics.checkNotNull(current);
            if (current.getSleep() == 0) {
              contentValues.put("sleep", 1);
              contentValues.put("sleepTime", simpleDateFormat.format(System.currentTimeMillis()));
              Intrinsics.checkNotNullExpressionValue(habitModel, "model");
              LitePal.update(HabitModel.class, contentValues, habitModel.getId());
              HeathHabitActivity.this.updateCardsForDate(HeathHabitActivity.this.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
              HeathHabitActivity.this.saveRecord();
              str = "早睡打卡成功";
            } else {
              str = "已打卡";
            }
            HeathHabitActivity.this.showToast(str);
          }
        });
        View view7 = this.headerView;
        if (view7 != null) {
          ((QMUIAlphaTextView) view7.findViewById(R.id.qtv_drink_card)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
              // A water goal is needed first. Only when the first TargetModel row has nowCount
              // above zero does the amount dialog open; otherwise an error tip appears on the top
              // bar.
              TargetModel findFirst = LitePal.findFirst(TargetModel.class);
              if (findFirst.nowCount > 0) {
                DialogNumber dialogNumber = new DialogNumber(HeathHabitActivity.this.mContext);
                dialogNumber.setAmountListener(new DialogNumber.OnDrinkAmountListener() {

                  // count is the amount confirmed in DialogNumber. waterCount grows by count and
                  // waterTime by one per confirm, so 1500 and 3 with count 250 become 1750 and 4.
                  public final void onAmountConfirmed(int count) {
                    HabitModel habitModel = LitePal.where(new String[]{"date=?", HeathHabitActivity.this.dateKey}).find(HabitModel.class).get(0);
                    ContentValues contentValues = new ContentValues();
                    HabitModel current = HeathHabitActivity.this.saveModel;
                    Intrinsics.checkNotNull(current);
                    // The drink flag is written only while it is still 0; later confirms only add
                    // to the two totals.
                    if (current.getDrink() == 0) {
                      contentValues.put("drink", 1);
                    }
                    Intrinsics.checkNotNullExpressionValue(habitModel, "model");
                    contentValues.put("waterCount", habitModel.getWaterCount() + count);
                    contentValues.put("waterTime", habitModel.getWaterTime() + 1);
                    LitePal.update(HabitModel.class, contentValues, habitModel.getId());
                    HeathHabitActivity.this.updateCardsForDate(HeathHabitActivity.this.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
                    HeathHabitActivity.this.saveRecord();
                    // habitModel still holds the values read before the update, so the new total
                    // is recomputed here. With a 2000 goal, 1750 gives the plain success toast,
                    // while 2000 or more shows the goal-reached message and returns before the
                    // toast.
                    if (habitModel.getWaterCount() + count >= findFirst.getNowCount()) {
                      HeathHabitActivity heathHabitActivity = HeathHabitActivity.this;
                      heathHabitActivity.showMessage((QMUITopBarLayout) heathHabitActivity.findCachedView(R.id.topBar), "今日喝水目标" + findFirst.getNowCount() + "ml已完成");
                      return;
                    }
                    HeathHabitActivity.this.showToast("喝水打卡成功");
                  }
                });
                dialogNumber.show();
                return;
              }
              HeathHabitActivity.this.showErrorTip((QMUITopBarLayout) HeathHabitActivity.this.findCachedView(R.id.topBar), "请先设置喝水目标");
            }
          });
          View view8 = this.headerView;
          if (view8 != null) {
            ((QMUIAlphaImageButton) view8.findViewById(R.id.qib_setting)).setOnClickListener(new View.OnClickListener() {

              // Opens DrinkSetActivity; it reads no row, and updateCardsForDate never hides this
              // button, so it works on any day.
              public final void onClick(View view) {
                HeathHabitActivity.this.startActivity(new Intent(HeathHabitActivity.this, DrinkSetActivity.class));
              }
            });
            View view9 = this.headerView;
            if (view9 != null) {
              ((QMUIAlphaTextView) view9.findViewById(R.id.qtv_poo_card)).setOnClickListener(new View.OnClickListener() {

                // Asks for confirmation first; the cancel action only dismisses the dialog.
                public final void onClick(View view) {
                  QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(HeathHabitActivity.this.mContext);
                  builder.setMessage("确定添加便便打卡");
                  builder.addAction("取消", CancelDialogListener.Instance);
                  builder.addAction("确定", new QMUIDialogAction.ActionListener() {

                    // Records one more toilet visit: pooTime rises by one per confirm (2 becomes
                    // 3), and the poo flag is set if it is still 0.
                    public final void onClick(QMUIDialog dialog, int index) {
                      dialog.dismiss();
                      HabitModel habitModel = LitePal.where(new String[]{"date=?", HeathHabitActivity.this.dateKey}).find(HabitModel.class).get(0);
                      ContentValues contentValues = new ContentValues();
                      HabitModel current = HeathHabitActivity.this.saveModel;
                      Intrinsics.checkNotNull(current);
                      if (current.getPoo() == 0) {
                        contentValues.put("poo", 1);
                      }
                      Intrinsics.checkNotNullExpressionValue(habitModel, "model");
                      contentValues.put("pooTime", habitModel.getPooTime() + 1);
                      LitePal.update(HabitModel.class, contentValues, habitModel.getId());
                      // The same refresh-then-saveRecord order as the early button, so saveModel
                      // and the marks reflect the new count.
                      HeathHabitActivity.this.updateCardsForDate(HeathHabitActivity.this.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
                      HeathHabitActivity.this.saveRecord();
                      HeathHabitActivity.this.showToast("便便打卡成功");
                    }
                  });
                  builder.show();
                }
              });
              View view10 = this.headerView;
              if (view10 != null) {
                ((TextView) view10.findViewById(R.id.tv_poo_time)).setOnClickListener(new View.OnClickListener() {

                  public final void onClick(View view) {
                    // Lets the user overwrite the toilet count for the row with date dateKey. It
                    // is enabled only while the shown date has a row.
                    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(HeathHabitActivity.this);
                    builder.setTitle("修改便便次数");
                    builder.setPlaceholder("在此输入修改后便便次数");
                    builder.setInputType(InputType.TYPE_CLASS_NUMBER);
                    builder.addAction("取消", EditCancelListener.Instance);
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {

                      // Overwrites the count instead of adding to it, and sets the poo flag the
                      // same way a normal visit does.
                      public final void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        EditText editText = builder.getEditText();
                        Intrinsics.checkNotNullExpressionValue(editText, "builder.editText");
                        Editable text = editText.getText();
                        HabitModel habitModel = LitePal.where(new String[]{"date=?", HeathHabitActivity.this.dateKey}).find(HabitModel.class).get(0);
                        ContentValues contentValues = new ContentValues();
                        HabitModel current = HeathHabitActivity.this.saveModel;
                        Intrinsics.checkNotNull(current);
                        if (current.getPoo() == 0) {
                          contentValues.put("poo", 1);
                        }
                        // The typed text is stored as it stands, without parsing; the number input
                        // type only limits the keyboard to digits.
                        contentValues.put("pooTime", String.valueOf(text));
                        Intrinsics.checkNotNullExpressionValue(habitModel, "model");
                        LitePal.update(HabitModel.class, contentValues, habitModel.getId());
                        HeathHabitActivity.this.updateCardsForDate(HeathHabitActivity.this.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
                        HeathHabitActivity.this.saveRecord();
                        HeathHabitActivity.this.showToast("便便修改打卡成功");
                      }
                    });
                    builder.show();
                  }
                });
                return;
              }
              Intrinsics.throwUninitializedPropertyAccessException("headerView");
              throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
          }
          Intrinsics.throwUninitializedPropertyAccessException("headerView");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("headerView");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("headerView");
    throw null;
  }

  /**
   * Keeps type in step with the radio group, shows the matching layout, then refreshes the cards
   * for currentDate. The refresh runs for any checked id, including one that matches none of the
   * four cases. The listener reads headerView directly, so it has to be attached after initCards.
   */
  private final void initTypeSelector() {
    ((RadioGroup) findCachedView(R.id.rg_icon)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.rb_type1:
            HeathHabitActivity.this.type = 0;
            ConstraintLayout drinkLayout = (ConstraintLayout) HeathHabitActivity.this.headerView.findViewById(R.id.cl_drink);
            Intrinsics.checkNotNullExpressionValue(drinkLayout, "headerView.cl_drink");
            HeathHabitActivity.this.showTypeLayout(drinkLayout);
            break;
          case R.id.rb_type2:
            HeathHabitActivity.this.type = 1;
            ConstraintLayout earlyLayout = (ConstraintLayout) HeathHabitActivity.this.headerView.findViewById(R.id.cl_early);
            Intrinsics.checkNotNullExpressionValue(earlyLayout, "headerView.cl_early");
            HeathHabitActivity.this.showTypeLayout(earlyLayout);
            break;
          case R.id.rb_type3:
            HeathHabitActivity.this.type = 2;
            ConstraintLayout sleepLayout = (ConstraintLayout) HeathHabitActivity.this.headerView.findViewById(R.id.cl_sleep);
            Intrinsics.checkNotNullExpressionValue(sleepLayout, "headerView.cl_sleep");
            HeathHabitActivity.this.showTypeLayout(sleepLayout);
            break;
          case R.id.rb_type4:
            HeathHabitActivity.this.type = 3;
            ConstraintLayout pooLayout = (ConstraintLayout) HeathHabitActivity.this.headerView.findViewById(R.id.cl_poo);
            Intrinsics.checkNotNullExpressionValue(pooLayout, "headerView.cl_poo");
            HeathHabitActivity.this.showTypeLayout(pooLayout);
            break;
        }
        // The refresh also re-enables or hides the check-in controls for the chosen card,
        // depending on whether the shown day has a row.
        HeathHabitActivity heathHabitActivity = HeathHabitActivity.this;
        heathHabitActivity.updateCardsForDate(heathHabitActivity.currentDate.year + "-" + HeathHabitActivity.this.currentDate.month + "-" + HeathHabitActivity.this.currentDate.day);
      }
    });
  }

  /**
   * The only place currentDate is assigned, so every caller that builds a day key afterwards uses
   * this date.
   */
  @SuppressLint({"SetTextI18n"})
  private final void updateDateTitle(CalendarDate calendarDate) {
    this.currentDate = calendarDate;
    TextView recordYear = (TextView) findCachedView(R.id.tv_record_year);

    // The year label shows the year and month with their units, and the month label below shows
    // only the month.
    recordYear.setText(calendarDate.year + "年" + calendarDate.month + "月");
    TextView recordMonth = (TextView) findCachedView(R.id.tv_record_month);

    recordMonth.setText(calendarDate.month + "月");
  }

  /**
   * Runs after each check-in. It marks saveModel's date in dateStatus, stores the row in
   * habitModelsByDate, pushes every mark to the adapter and logs the map. It relies on
   * updateCardsForDate having just reloaded saveModel, so that the cached row carries the new
   * values.
   */
  private final void saveRecord() {
    HashMap<String, String> hashMap = this.dateStatus;
    HabitModel habitModel = this.saveModel;
    Intrinsics.checkNotNull(habitModel);
    String date = habitModel.getDate();
    Intrinsics.checkNotNullExpressionValue(date, "saveModel!!.date");
    hashMap.put(date, "0");
    HashMap<String, HabitModel> hashMap2 = this.habitModelsByDate;
    HabitModel habitModel2 = this.saveModel;
    Intrinsics.checkNotNull(habitModel2);
    String date2 = habitModel2.getDate();
    Intrinsics.checkNotNullExpressionValue(date2, "saveModel!!.date");
    HabitModel habitModel3 = this.saveModel;
    Intrinsics.checkNotNull(habitModel3);
    hashMap2.put(date2, habitModel3);
    this.calendarAdapter.setMarkData(this.dateStatus);
    StringBuilder sb = new StringBuilder();
    sb.append("saveRecord: ");
    sb.append(this.dateStatus);
    Log.d("8975", sb.toString());
  }

  /**
   * Layout resource for this screen; findCachedView looks every view up in it.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_heath_habit;
  }

  /**
   * Hides all four type layouts, then shows the one passed. Passing any other view leaves all
   * four hidden.
   */
  private final void showTypeLayout(ConstraintLayout constraintLayout) {
    // All four lookups go through headerView, so initCards has to have set it first.
    View view = this.headerView;
    if (view != null) {
      ConstraintLayout drinkLayout = (ConstraintLayout) view.findViewById(R.id.cl_drink);
      Intrinsics.checkNotNullExpressionValue(drinkLayout, "headerView.cl_drink");
      drinkLayout.setVisibility(View.GONE);
      View view2 = this.headerView;
      if (view2 != null) {
        ConstraintLayout earlyLayout = (ConstraintLayout) view2.findViewById(R.id.cl_early);
        Intrinsics.checkNotNullExpressionValue(earlyLayout, "headerView.cl_early");
        earlyLayout.setVisibility(View.GONE);
        View view3 = this.headerView;
        if (view3 != null) {
          ConstraintLayout sleepLayout = (ConstraintLayout) view3.findViewById(R.id.cl_sleep);
          Intrinsics.checkNotNullExpressionValue(sleepLayout, "headerView.cl_sleep");
          sleepLayout.setVisibility(View.GONE);
          View view4 = this.headerView;
          if (view4 != null) {
            ConstraintLayout pooLayout = (ConstraintLayout) view4.findViewById(R.id.cl_poo);
            Intrinsics.checkNotNullExpressionValue(pooLayout, "headerView.cl_poo");
            pooLayout.setVisibility(View.GONE);
            // Showing it last keeps exactly one card visible.
            constraintLayout.setVisibility(View.VISIBLE);
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("headerView");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("headerView");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("headerView");
    throw null;
  }

  /**
   * Order matters: type has to be read before initCards, currentDate set before any key is built,
   * initCalendar run before loadHabits marks days, and initCards run before initTypeSelector and
   * loadHabits touch the cards.
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.N)
  protected void initViews() {
    ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("健康习惯");
    ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

      public final void onClick(View view) {
        // The top bar's back button just closes the screen.
        HeathHabitActivity.this.finish();
      }
    });
    // With no "Pos" extra, type is 0, the drink card.
    this.type = getIntent().getIntExtra("Pos", 0);
    // Sets currentDate and the title labels before the first day key is built below.
    updateDateTitle(new CalendarDate());
    StringBuilder sb = new StringBuilder();
    sb.append(this.currentDate.year);
    sb.append('-');
    sb.append(this.currentDate.month);
    sb.append('-');
    sb.append(this.currentDate.day);
    // updateCardsForDate replaces it with the date of each row that it finds.
    this.dateKey = sb.toString();
    initCalendar();
    initCards();
    initTypeSelector();
    loadHabits();
  }

  /**
   * Loads the row for date and fills the cards. With a row, it shows the buttons, counts and
   * stamps. Without one, it zeroes the counts, hides the buttons and disables the toilet count, so
   * no check-in can start from a date without a row.
   */
  private final void updateCardsForDate(String date) {
    // The query needs an exact string match on the date column, so the key format from the callers
    // has to match the stored dates.
    List find = LitePal.where(new String[]{"date=?", date}).find(HabitModel.class);
    Log.d("89757", "models: " + find.size());

    if (find.size() > 0) {
      // When several rows share the date, only the first one is used.
      HabitModel habitModel = (HabitModel) find.get(0);
      this.saveModel = habitModel;
      // dateKey follows the found row, so the check-in handlers query the same day that saveModel
      // holds.
      this.dateKey = date;
      View view = this.headerView;
      if (view != null) {
        // All four check-in controls are shown again here because the no-row branch hides them.
        QMUIAlphaImageButton earlyCard = (QMUIAlphaImageButton) view.findViewById(R.id.qib_early_card);
        Intrinsics.checkNotNullExpressionValue(earlyCard, "headerView.qib_early_card");
        earlyCard.setVisibility(View.VISIBLE);
        View view2 = this.headerView;
        if (view2 != null) {
          QMUIAlphaImageButton sleepCard = (QMUIAlphaImageButton) view2.findViewById(R.id.qib_sleep_card);
          Intrinsics.checkNotNullExpressionValue(sleepCard, "headerView.qib_sleep_card");
          sleepCard.setVisibility(View.VISIBLE);
          View view3 = this.headerView;
          if (view3 != null) {
            QMUIAlphaTextView drinkCard = (QMUIAlphaTextView) view3.findViewById(R.id.qtv_drink_card);
            Intrinsics.checkNotNullExpressionValue(drinkCard, "headerView.qtv_drink_card");
            drinkCard.setVisibility(View.VISIBLE);
            View view4 = this.headerView;
            if (view4 != null) {
              QMUIAlphaTextView pooCard = (QMUIAlphaTextView) view4.findViewById(R.id.qtv_poo_card);
              Intrinsics.checkNotNullExpressionValue(pooCard, "headerView.qtv_poo_card");
              pooCard.setVisibility(View.VISIBLE);
              View view5 = this.headerView;
              if (view5 != null) {
                TextView drinkTime = (TextView) view5.findViewById(R.id.tv_drink_time);
                Intrinsics.checkNotNullExpressionValue(drinkTime, "headerView.tv_drink_time");
                HabitModel habitModel2 = this.saveModel;
                Intrinsics.checkNotNull(habitModel2);
                // tv_drink_time shows how many drinks were logged and tv_drink_count the total in
                // ml, such as 4 and 1750 ml.
                drinkTime.setText(String.valueOf(habitModel2.getWaterTime()));
                View view6 = this.headerView;
                if (view6 != null) {
                  TextView drinkCount = (TextView) view6.findViewById(R.id.tv_drink_count);

                  Intrinsics.checkNotNullExpressionValue(drinkCount, "headerView.tv_drink_count");
                  HabitModel habitModel3 = this.saveModel;
                  Intrinsics.checkNotNull(habitModel3);
                  drinkCount.setText(habitModel3.getWaterCount() + " ml");
                  View view7 = this.headerView;
                  if (view7 != null) {
                    TextView pooTime = (TextView) view7.findViewById(R.id.tv_poo_time);

                    Intrinsics.checkNotNullExpressionValue(pooTime, "headerView.tv_poo_time");
                    HabitModel habitModel4 = this.saveModel;
                    Intrinsics.checkNotNull(habitModel4);
                    pooTime.setText(String.valueOf(habitModel4.getPooTime()));
                    // Re-enabled here because the no-row branch disables it, which keeps the edit
                    // dialog closed on days without a row.
                    pooTime.setEnabled(true);
                    HabitModel habitModel5 = this.saveModel;
                    Intrinsics.checkNotNull(habitModel5);
                    // A time stamp label shows only once its time is set; an empty or missing
                    // earlyTime hides it.
                    if (TextUtils.isEmpty(habitModel5.getEarlyTime())) {
                      View view8 = this.headerView;
                      if (view8 != null) {
                        TextView earlyDate = (TextView) view8.findViewById(R.id.tv_early_date);
                        Intrinsics.checkNotNullExpressionValue(earlyDate, "headerView.tv_early_date");
                        earlyDate.setVisibility(View.GONE);
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    } else {
                      View view9 = this.headerView;
                      if (view9 != null) {
                        TextView earlyDate = (TextView) view9.findViewById(R.id.tv_early_date);

                        earlyDate.setVisibility(View.VISIBLE);
                        View view10 = this.headerView;
                        if (view10 != null) {
                          TextView earlyDate2 = (TextView) view10.findViewById(R.id.tv_early_date);

                          Intrinsics.checkNotNullExpressionValue(earlyDate2, "headerView.tv_early_date");
                          HabitModel habitModel6 = this.saveModel;
                          Intrinsics.checkNotNull(habitModel6);
                          earlyDate2.setText(habitModel6.getEarlyTime());
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    }
                    HabitModel habitModel7 = this.saveModel;
                    Intrinsics.checkNotNull(habitModel7);
                    // Same rule for the sleep stamp label.
                    if (TextUtils.isEmpty(habitModel7.getSleepTime())) {
                      View view11 = this.headerView;
                      if (view11 != null) {
                        TextView sleepDate = (TextView) view11.findViewById(R.id.tv_sleep_date);
                        Intrinsics.checkNotNullExpressionValue(sleepDate, "headerView.tv_sleep_date");
                        sleepDate.setVisibility(View.GONE);
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    } else {
                      View view12 = this.headerView;
                      if (view12 != null) {
                        TextView sleepDate = (TextView) view12.findViewById(R.id.tv_sleep_date);

                        sleepDate.setVisibility(View.VISIBLE);
                        View view13 = this.headerView;
                        if (view13 != null) {
                          TextView sleepDate2 = (TextView) view13.findViewById(R.id.tv_sleep_date);

                          Intrinsics.checkNotNullExpressionValue(sleepDate2, "headerView.tv_sleep_date");
                          HabitModel habitModel8 = this.saveModel;
                          Intrinsics.checkNotNull(habitModel8);
                          sleepDate2.setText(habitModel8.getSleepTime());
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    }
                    HabitModel habitModel9 = this.saveModel;
                    Intrinsics.checkNotNull(habitModel9);
                    // The record text and button image follow the flag: 1 shows the checked text
                    // and the selected icon, and any other value shows the no-record text and the
                    // plain record icon.
                    if (habitModel9.getEarly() == 1) {
                      View view14 = this.headerView;
                      if (view14 != null) {
                        TextView earlyRecord = (TextView) view14.findViewById(R.id.tv_early_record);
                        Intrinsics.checkNotNullExpressionValue(earlyRecord, "headerView.tv_early_record");
                        earlyRecord.setText("已打卡");
                        View view15 = this.headerView;
                        if (view15 != null) {
                          ((QMUIAlphaImageButton) view15.findViewById(R.id.qib_early_card)).setImageResource(R.mipmap.icon_card_sel);
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    } else {
                      View view16 = this.headerView;
                      if (view16 != null) {
                        TextView earlyRecord = (TextView) view16.findViewById(R.id.tv_early_record);
                        Intrinsics.checkNotNullExpressionValue(earlyRecord, "headerView.tv_early_record");
                        earlyRecord.setText("无记录");
                        View view17 = this.headerView;
                        if (view17 != null) {
                          ((QMUIAlphaImageButton) view17.findViewById(R.id.qib_early_card)).setImageResource(R.mipmap.icon_record_card);
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    }
                    HabitModel habitModel10 = this.saveModel;
                    Intrinsics.checkNotNull(habitModel10);
                    // Same rule for the sleep record and button.
                    if (habitModel10.getSleep() == 1) {
                      View view18 = this.headerView;
                      if (view18 != null) {
                        TextView sleepRecord = (TextView) view18.findViewById(R.id.tv_sleep_record);
                        Intrinsics.checkNotNullExpressionValue(sleepRecord, "headerView.tv_sleep_record");
                        sleepRecord.setText("已打卡");
                        View view19 = this.headerView;
                        if (view19 != null) {
                          ((QMUIAlphaImageButton) view19.findViewById(R.id.qib_sleep_card)).setImageResource(R.mipmap.icon_card_sel);
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    } else {
                      View view20 = this.headerView;
                      if (view20 != null) {
                        TextView sleepRecord = (TextView) view20.findViewById(R.id.tv_sleep_record);
                        Intrinsics.checkNotNullExpressionValue(sleepRecord, "headerView.tv_sleep_record");
                        sleepRecord.setText("无记录");
                        View view21 = this.headerView;
                        if (view21 != null) {
                          ((QMUIAlphaImageButton) view21.findViewById(R.id.qib_sleep_card)).setImageResource(R.mipmap.icon_record_card);
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                    }
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headerView");
                    throw null;
                  }
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("headerView");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("headerView");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("headerView");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("headerView");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
    } else {
      // No row for this day: the counts read zero and both records read no record. The button
      // images are left as they were, which does not show because the buttons are hidden below.
      // saveModel and dateKey keep the previous day's values.
      View view22 = this.headerView;
      if (view22 != null) {
        TextView drinkTime = (TextView) view22.findViewById(R.id.tv_drink_time);
        Intrinsics.checkNotNullExpressionValue(drinkTime, "headerView.tv_drink_time");
        drinkTime.setText("0");
        View view23 = this.headerView;
        if (view23 != null) {
          TextView drinkCount = (TextView) view23.findViewById(R.id.tv_drink_count);
          Intrinsics.checkNotNullExpressionValue(drinkCount, "headerView.tv_drink_count");
          drinkCount.setText("0 ml");
          View view24 = this.headerView;
          if (view24 != null) {
            TextView pooTime = (TextView) view24.findViewById(R.id.tv_poo_time);
            Intrinsics.checkNotNullExpressionValue(pooTime, "headerView.tv_poo_time");
            pooTime.setText("0");
            pooTime.setEnabled(false);
            View view25 = this.headerView;
            if (view25 != null) {
              TextView earlyRecord = (TextView) view25.findViewById(R.id.tv_early_record);
              Intrinsics.checkNotNullExpressionValue(earlyRecord, "headerView.tv_early_record");
              earlyRecord.setText("无记录");
              View view26 = this.headerView;
              if (view26 != null) {
                TextView sleepRecord = (TextView) view26.findViewById(R.id.tv_sleep_record);
                Intrinsics.checkNotNullExpressionValue(sleepRecord, "headerView.tv_sleep_record");
                sleepRecord.setText("无记录");
                View view27 = this.headerView;
                if (view27 != null) {
                  QMUIAlphaImageButton earlyCard = (QMUIAlphaImageButton) view27.findViewById(R.id.qib_early_card);
                  Intrinsics.checkNotNullExpressionValue(earlyCard, "headerView.qib_early_card");
                  // Hiding these four controls is what keeps the check-in handlers, which assume a
                  // row for dateKey, from running on this day.
                  earlyCard.setVisibility(View.GONE);
                  View view28 = this.headerView;
                  if (view28 != null) {
                    QMUIAlphaImageButton sleepCard = (QMUIAlphaImageButton) view28.findViewById(R.id.qib_sleep_card);
                    Intrinsics.checkNotNullExpressionValue(sleepCard, "headerView.qib_sleep_card");
                    sleepCard.setVisibility(View.GONE);
                    View view29 = this.headerView;
                    if (view29 != null) {
                      QMUIAlphaTextView drinkCard = (QMUIAlphaTextView) view29.findViewById(R.id.qtv_drink_card);
                      Intrinsics.checkNotNullExpressionValue(drinkCard, "headerView.qtv_drink_card");
                      drinkCard.setVisibility(View.GONE);
                      View view30 = this.headerView;
                      if (view30 != null) {
                        QMUIAlphaTextView pooCard = (QMUIAlphaTextView) view30.findViewById(R.id.qtv_poo_card);
                        Intrinsics.checkNotNullExpressionValue(pooCard, "headerView.qtv_poo_card");
                        pooCard.setVisibility(View.GONE);
                        View view31 = this.headerView;
                        if (view31 != null) {
                          TextView earlyDate = (TextView) view31.findViewById(R.id.tv_early_date);
                          Intrinsics.checkNotNullExpressionValue(earlyDate, "headerView.tv_early_date");
                          // Both time stamp labels are hidden too, so a stamp from the previous
                          // day does not stay on screen.
                          earlyDate.setVisibility(View.GONE);
                          View view32 = this.headerView;
                          if (view32 != null) {
                            TextView sleepDate = (TextView) view32.findViewById(R.id.tv_sleep_date);
                            Intrinsics.checkNotNullExpressionValue(sleepDate, "headerView.tv_sleep_date");
                            sleepDate.setVisibility(View.GONE);
                            return;
                          }
                          Intrinsics.throwUninitializedPropertyAccessException("headerView");
                          throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                      }
                      Intrinsics.throwUninitializedPropertyAccessException("headerView");
                      throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("headerView");
                    throw null;
                  }
                  Intrinsics.throwUninitializedPropertyAccessException("headerView");
                  throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("headerView");
                throw null;
              }
              Intrinsics.throwUninitializedPropertyAccessException("headerView");
              throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
          }
          Intrinsics.throwUninitializedPropertyAccessException("headerView");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("headerView");
      throw null;
    }
  }

  /**
   * Looks each view up once and then reuses it. A null result is stored as well, but because a
   * null get falls through to the lookup, the search is retried on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if (view != null) {
      return view;
    }
    View findViewById = findViewById(id);
    this.viewCache.put(id, findViewById);
    return findViewById;
  }
}
