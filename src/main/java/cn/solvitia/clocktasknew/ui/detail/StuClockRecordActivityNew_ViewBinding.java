/*
 * Binds the record activity's view fields to views found by id under a source view, and connects
 * the back icon and the results row to goBack and goClockResult. Construction throws if a required
 * view is missing or has the wrong type. unbind nulls every bound field, removes both click
 * listeners, and can run only once.
 */
package cn.solvitia.clocktasknew.ui.detail;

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
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.clocktasknew.R;

public class StuClockRecordActivityNew_ViewBinding implements Unbinder {
  private StuClockRecordActivityNew target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners. The results row is
   * kept only for that purpose.
   */
  private View iftvBackView;

  private View llResultView;

  public StuClockRecordActivityNew_ViewBinding(StuClockRecordActivityNew target) {
    // Uses the window's decor view as the source, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public StuClockRecordActivityNew_ViewBinding(final StuClockRecordActivityNew target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    iftvBackView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so goBack is not run twice for a
    // double tap.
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
    // ll_result has no field on the activity. It is looked up only to attach the goClockResult
    // click handler.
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
    StuClockRecordActivityNew target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners drops the anonymous handlers that hold the activity, after which the
    // view references are released.
    iftvBackView.setOnClickListener(null);
    iftvBackView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
  }
}
