/*
 * Looks up the student task detail screen's views by resource id, casts each one to its expected
 * widget type and stores it in a field of the activity. Four of these views also get debounced
 * click listeners that call goBack, showMenu, goToAttend and goClockResult on the activity. Those
 * four clickable views are also kept in fields of this class so that unbind can detach their
 * listeners. unbind also nulls every bound activity field and the target. It may run only once.
 */
package cn.solvitia.clocktask.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.calender.CalendarView;
import cn.solvitia.clocktask.R;
import cn.solvitia.commons.widget.MultiMediaMessageView;

public class ClockTaskDetailStuActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released and makes a second unbind
   * throw.
   */
  private ClockTaskDetailStuActivity target;

  /**
   * The four view fields keep the views that received click listeners, so unbind can remove
   * exactly those listeners.
   */
  private View view2131558582;

  private View view2131558586;

  private View view2131558594;

  private View view2131558595;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set; every lookup below is required and throws if its id is absent.
   */
  public ClockTaskDetailStuActivity_ViewBinding(ClockTaskDetailStuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. findRequiredView throws with the quoted description
   * when an id is missing, and castView or findRequiredViewAsType throws when the view has another
   * type, so the layout must contain all of these views with matching classes.
   */
  public ClockTaskDetailStuActivity_ViewBinding(final ClockTaskDetailStuActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both stored in iftvBack and made clickable, and the same view is kept in
    // view2131558582 for unbind.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    view2131558582 = view;
    // DebouncingOnClickListener ignores a repeated click until it re-enables itself, so a quick
    // double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.iftv_top_right, "field 'iftvRight' and method 'showMenu'");
    target.iftvRight = Utils.castView(view, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    view2131558586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    target.mvTaskContent = Utils.findRequiredViewAsType(source, R.id.mv_task_content, "field 'mvTaskContent'", MultiMediaMessageView.class);
    target.rlOpenFlag = Utils.findRequiredViewAsType(source, R.id.rl_open_flag, "field 'rlOpenFlag'", RelativeLayout.class);
    target.iftvOpenFlag = Utils.findRequiredViewAsType(source, R.id.iftv_open_flag, "field 'iftvOpenFlag'", IconFontTextView.class);
    target.tvOpenFlag = Utils.findRequiredViewAsType(source, R.id.tv_open_flag, "field 'tvOpenFlag'", TextView.class);
    // llStatTitle is cast to RelativeLayout, so the view under ll_stat_title must be a
    // RelativeLayout or this cast check throws.
    target.llStatTitle = Utils.findRequiredViewAsType(source, R.id.ll_stat_title, "field 'llStatTitle'", RelativeLayout.class);
    target.llStat = Utils.findRequiredViewAsType(source, R.id.ll_stat, "field 'llStat'", LinearLayout.class);
    target.tvClockedCount = Utils.findRequiredViewAsType(source, R.id.tv_clocked_count, "field 'tvClockedCount'", TextView.class);
    target.tvUnclockCount = Utils.findRequiredViewAsType(source, R.id.tv_unclock_count, "field 'tvUnclockCount'", TextView.class);
    target.tvClockResultCount = Utils.findRequiredViewAsType(source, R.id.tv_clock_result_count, "field 'tvClockResultCount'", TextView.class);
    target.tvClockResultTip = Utils.findRequiredViewAsType(source, R.id.tv_clock_result_tip, "field 'tvClockResultTip'", TextView.class);
    target.iftvClockResultTip = Utils.findRequiredViewAsType(source, R.id.iftv_clock_result_tip, "field 'iftvClockResultTip'", IconFontTextView.class);
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
    target.xtvDetailEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_detail_empty, "field 'xtvDetailEmpty'", XXTTipView.class);
    target.xtvCalendarEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_calendar_empty, "field 'xtvCalendarEmpty'", XXTTipView.class);
    target.xtvCalendarNoData = Utils.findRequiredViewAsType(source, R.id.xtv_calendar_no_data, "field 'xtvCalendarNoData'", XXTTipView.class);
    view = Utils.findRequiredView(source, R.id.tv_attend, "field 'tvAttend' and method 'goToAttend'");
    target.tvAttend = Utils.castView(view, R.id.tv_attend, "field 'tvAttend'", TextView.class);
    view2131558594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAttend();
      }
    });
    // ll_result is bound only for its click and no activity field holds it, so unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_result, "method 'goClockResult'");
    view2131558595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goClockResult();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared first, so a second unbind fails at once with
    // IllegalStateException instead of touching released views.
    ClockTaskDetailStuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a newly bound field must be added
    // in both places.
    target.iftvBack = null;
    target.tvTopTitle = null;
    target.iftvRight = null;
    target.mvTaskContent = null;
    target.rlOpenFlag = null;
    target.iftvOpenFlag = null;
    target.tvOpenFlag = null;
    target.llStatTitle = null;
    target.llStat = null;
    target.tvClockedCount = null;
    target.tvUnclockCount = null;
    target.tvClockResultCount = null;
    target.tvClockResultTip = null;
    target.iftvClockResultTip = null;
    target.llCalendar = null;
    target.tvFrequency = null;
    target.cvClock = null;
    target.xtvDetailEmpty = null;
    target.xtvCalendarEmpty = null;
    target.xtvCalendarNoData = null;
    target.tvAttend = null;

    // Removing the listeners from the kept views stops later clicks from calling back into the
    // activity after unbinding.
    view2131558582.setOnClickListener(null);
    view2131558582 = null;
    view2131558586.setOnClickListener(null);
    view2131558586 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;
    view2131558595.setOnClickListener(null);
    view2131558595 = null;
  }
}
