/*
 * Connects WorkWeekDayChooseView to its inflated layout. The constructor, run by ButterKnife.bind
 * in onCreateView, finds each annotated view by id and stores it in the dialog's field, then gives
 * each of the seven day rows a click listener that calls the matching toggle handler. The row
 * views are kept in this class's fields only so that unbind can remove those listeners. unbind
 * clears the dialog's fields and the listeners, and may be called once.
 */
package cn.solvitia.school.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.SwitchView;
import cn.solvitia.school.R;

public class WorkWeekDayChooseView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WorkWeekDayChooseView target;

  /**
   * Row containers for the seven days. They are held here because the dialog has no fields for
   * them, only click handlers.
   */
  private View clMondayView;
  private View clTuesdayView;
  private View clWednesdayView;
  private View clThursdayView;
  private View clFridayView;
  private View clSaturdayView;
  private View clSundayView;

  @UiThread
  public WorkWeekDayChooseView_ViewBinding(final WorkWeekDayChooseView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout, and also fails when the view is not of the given class. A layout change
    // that drops or retypes a view therefore fails at bind time rather than later.
    target.iftvChooseMonday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_monday, "field 'iftvChooseMonday'", IconFontTextView.class);
    target.iftvChooseTuesday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_tuesday, "field 'iftvChooseTuesday'", IconFontTextView.class);
    target.iftvChooseWednesday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_wednesday, "field 'iftvChooseWednesday'", IconFontTextView.class);
    target.iftvChooseThursday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_thursday, "field 'iftvChooseThursday'", IconFontTextView.class);
    target.iftvChooseFriday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_friday, "field 'iftvChooseFriday'", IconFontTextView.class);
    target.iftvChooseSaturday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_saturday, "field 'iftvChooseSaturday'", IconFontTextView.class);
    target.iftvChooseSunday = Utils.findRequiredViewAsType(source, R.id.iftv_choose_sunday, "field 'iftvChooseSunday'", IconFontTextView.class);
    target.tvClockTimeMonday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_monday, "field 'tvClockTimeMonday'", TextView.class);
    target.tvClockTimeTuesday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_tuesday, "field 'tvClockTimeTuesday'", TextView.class);
    target.tvClockTimeWednesday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_wednesday, "field 'tvClockTimeWednesday'", TextView.class);
    target.tvClockTimeThursday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_thursday, "field 'tvClockTimeThursday'", TextView.class);
    target.tvClockTimeFriday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_friday, "field 'tvClockTimeFriday'", TextView.class);
    target.tvClockTimeSaturday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_saturday, "field 'tvClockTimeSaturday'", TextView.class);
    target.tvClockTimeSunday = Utils.findRequiredViewAsType(source, R.id.tv_clock_time_sunday, "field 'tvClockTimeSunday'", TextView.class);
    target.svExcludeHolidy = Utils.findRequiredViewAsType(source, R.id.sv_exclude_holidy, "field 'svExcludeHolidy'", SwitchView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The description string names the handler in the exception thrown when the row id is not
    // found.
    view = Utils.findRequiredView(source, R.id.cl_monday, "method 'mondayClicked'");
    clMondayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so two
    // taps landing together toggle the day once instead of flipping it back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so clearing this.target
        // alone would not stop clicks; that is why unbind also removes the listeners.
        target.mondayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_tuesday, "method 'tuesdayClicked'");
    clTuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuesdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wednesday, "method 'wednesdayClicked'");
    clWednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wednesdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_thursday, "method 'thursdayClicked'");
    clThursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thursdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_friday, "method 'fridayClicked'");
    clFridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fridayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_saturday, "method 'saturdayClicked'");
    clSaturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saturdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sunday, "method 'sundayClicked'");
    clSundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sundayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkWeekDayChooseView target = this.target;
    // The first call nulls the target before clearing anything, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the dialog's references to the view tree.
    target.iftvChooseMonday = null;
    target.iftvChooseTuesday = null;
    target.iftvChooseWednesday = null;
    target.iftvChooseThursday = null;
    target.iftvChooseFriday = null;
    target.iftvChooseSaturday = null;
    target.iftvChooseSunday = null;
    target.tvClockTimeMonday = null;
    target.tvClockTimeTuesday = null;
    target.tvClockTimeWednesday = null;
    target.tvClockTimeThursday = null;
    target.tvClockTimeFriday = null;
    target.tvClockTimeSaturday = null;
    target.tvClockTimeSunday = null;
    target.svExcludeHolidy = null;
    target.tvConfirm = null;

    // Removing each listener drops the row view's reference back to the dialog, which every
    // anonymous listener holds through the captured target.
    clMondayView.setOnClickListener(null);
    clMondayView = null;
    clTuesdayView.setOnClickListener(null);
    clTuesdayView = null;
    clWednesdayView.setOnClickListener(null);
    clWednesdayView = null;
    clThursdayView.setOnClickListener(null);
    clThursdayView = null;
    clFridayView.setOnClickListener(null);
    clFridayView = null;
    clSaturdayView.setOnClickListener(null);
    clSaturdayView = null;
    clSundayView.setOnClickListener(null);
    clSundayView = null;
  }
}
