/*
 * Binds StuClockRecordActivity's views from its layout, wires two click handlers, and undoes both
 * in unbind. The one-argument constructor uses the window's decor view as the root, so
 * setContentView must already have run. Each required lookup throws if its id is absent or the
 * view has the wrong type, and the quoted field or method name goes into the message. Clicks on
 * the back icon and the result row pass through DebouncingOnClickListener to goBack and
 * goClockResult.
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

public class StuClockRecordActivity_ViewBinding implements Unbinder {
  private StuClockRecordActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View iftvBackView;

  private View llResultView;

  public StuClockRecordActivity_ViewBinding(StuClockRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StuClockRecordActivity_ViewBinding(final StuClockRecordActivity target, View source) {
    this.target = target;

    View view;
    // iftv_top_left is both a bound field and a click target, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    iftvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.llStatTitle = Utils.findRequiredViewAsType(source, R.id.ll_stat_title, "field 'llStatTitle'", RelativeLayout.class);
    target.llStat = Utils.findRequiredViewAsType(source, R.id.ll_stat, "field 'llStat'", LinearLayout.class);
    target.tvClockedCount = Utils.findRequiredViewAsType(source, R.id.tv_clocked_count, "field 'tvClockedCount'", TextView.class);
    target.tvUnclockCount = Utils.findRequiredViewAsType(source, R.id.tv_unclock_count, "field 'tvUnclockCount'", TextView.class);
    target.tvClockResultCount = Utils.findRequiredViewAsType(source, R.id.tv_clock_result_count, "field 'tvClockResultCount'", TextView.class);
    target.tvClockResultTip = Utils.findRequiredViewAsType(source, R.id.tv_clock_result_tip, "field 'tvClockResultTip'", TextView.class);
    target.iftvClockResultTip = Utils.findRequiredViewAsType(source, R.id.iftv_clock_result_tip, "field 'iftvClockResultTip'", IconFontTextView.class);
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
    target.xtvEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_empty, "field 'xtvEmpty'", XXTTipView.class);
    // ll_result has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_result, "method 'goClockResult'");
    llResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goClockResult();
      }
    });
  }

  @Override
  public void unbind() {
    StuClockRecordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views after unbinding.
    target.iftvBack = null;
    target.tvTopTitle = null;
    target.tvName = null;
    target.tvTheme = null;
    target.llStatTitle = null;
    target.llStat = null;
    target.tvClockedCount = null;
    target.tvUnclockCount = null;
    target.tvClockResultCount = null;
    target.tvClockResultTip = null;
    target.iftvClockResultTip = null;
    target.llCalendar = null;
    target.cvClock = null;
    target.xtvEmpty = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    iftvBackView.setOnClickListener(null);
    iftvBackView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
  }
}
