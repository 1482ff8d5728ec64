/*
 * Fills ClockFragment's view fields from an inflated layout and later clears them again. The
 * constructor looks up each view under source by id, checks it against the field's class where one
 * is given, and writes it straight into the fragment; unbind then nulls every one of those fields.
 * The two calls must come in that order, and unbind may run only once because target doubles as
 * the bound or unbound flag.
 */
package cn.solvitia.school.ui.clock;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MarqueeView;
import cn.solvitia.base.commons.widget.XXTLoadView;
import cn.solvitia.school.R;

/**
 * Implements Unbinder so the owner can release every binding through a single unbind call without
 * knowing the field list.
 */
public class ClockFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were bound; it stays set until unbind, and null afterwards means the
   * bindings are already cleared.
   */
  private ClockFragment target;

  /**
   * source must be the root of the fragment's inflated layout and contain every id below. A
   * missing id or a view of the wrong class makes the lookup throw partway through, leaving the
   * fields assigned before it set.
   */
  public ClockFragment_ViewBinding(ClockFragment target, View source) {
    // Kept so unbind can reach the same fragment later; nothing else about the binding is stored.
    this.target = target;

    // The quoted text names the field in the exception message if the view is absent or is not an
    // IconFontTextView.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    // No class check here: the result is assigned as a plain View.
    target.navBarDivideLine = Utils.findRequiredView(source, R.id.nav_bar_divide_line, "field 'navBarDivideLine'");
    target.lvLoad = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'lvLoad'", XXTLoadView.class);
    target.clNormal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'clNormal'", ConstraintLayout.class);
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvClockGroupName = Utils.findRequiredViewAsType(source, R.id.tv_clock_group_name, "field 'tvClockGroupName'", TextView.class);
    // A ConstraintLayout Group, so changing the visibility of this one field shows or hides all
    // the views it references at once.
    target.groupOffDay = Utils.findRequiredViewAsType(source, R.id.group_off_day, "field 'groupOffDay'", Group.class);
    target.mvWisdom = Utils.findRequiredViewAsType(source, R.id.mv_wisdom, "field 'mvWisdom'", MarqueeView.class);
    // viewTopGuideDot, viewBottomGuideDot and viewGuideLine are bound without a class check, like
    // navBarDivideLine.
    target.viewTopGuideDot = Utils.findRequiredView(source, R.id.view_top_guide_dot, "field 'viewTopGuideDot'");
    // From here to tvStartWorkNotInClockArrange is the start-work block of the screen, bound the
    // same way.
    target.tvStartWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_start_work_time, "field 'tvStartWorkTime'", TextView.class);
    target.tvStartWorkClockTime = Utils.findRequiredViewAsType(source, R.id.tv_start_work_clock_time, "field 'tvStartWorkClockTime'", TextView.class);
    target.tvStartWorkNotClock = Utils.findRequiredViewAsType(source, R.id.tv_start_work_not_clock, "field 'tvStartWorkNotClock'", TextView.class);
    target.tvStartWorkOutClock = Utils.findRequiredViewAsType(source, R.id.tv_start_work_out_clock, "field 'tvStartWorkOutClock'", TextView.class);
    target.tvStartWorkLate = Utils.findRequiredViewAsType(source, R.id.tv_start_work_late, "field 'tvStartWorkLate'", TextView.class);
    target.iftvStartWorkSite = Utils.findRequiredViewAsType(source, R.id.iftv_start_work_site, "field 'iftvStartWorkSite'", IconFontTextView.class);
    target.tvStartWorkClockSite = Utils.findRequiredViewAsType(source, R.id.tv_start_work_clock_site, "field 'tvStartWorkClockSite'", TextView.class);
    target.iftvStartWorkExplain = Utils.findRequiredViewAsType(source, R.id.iftv_start_work_explain, "field 'iftvStartWorkExplain'", IconFontTextView.class);
    target.tvStartWorkClockExplain = Utils.findRequiredViewAsType(source, R.id.tv_start_work_clock_explain, "field 'tvStartWorkClockExplain'", TextView.class);
    target.viewStartWorkClock = Utils.findRequiredView(source, R.id.view_start_work_clock, "field 'viewStartWorkClock'");
    target.tvStartWorkClockType = Utils.findRequiredViewAsType(source, R.id.tv_start_work_clock_type, "field 'tvStartWorkClockType'", TextView.class);
    target.tvStartWorkActualTime = Utils.findRequiredViewAsType(source, R.id.tv_start_work_actual_time, "field 'tvStartWorkActualTime'", TextView.class);
    target.tvStartWorkNotAllowOutClock = Utils.findRequiredViewAsType(source, R.id.tv_start_work_not_allow_out_clock, "field 'tvStartWorkNotAllowOutClock'", TextView.class);
    target.tvStartWorkNotInClockArrange = Utils.findRequiredViewAsType(source, R.id.tv_start_work_not_in_clock_arrange, "field 'tvStartWorkNotInClockArrange'", TextView.class);
    target.viewBottomGuideDot = Utils.findRequiredView(source, R.id.view_bottom_guide_dot, "field 'viewBottomGuideDot'");
    // The end-work block repeats the start-work fields one for one, with tvEndWorkLeaveEarly
    // standing where tvStartWorkLate does.
    target.tvEndWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_end_work_time, "field 'tvEndWorkTime'", TextView.class);
    target.viewGuideLine = Utils.findRequiredView(source, R.id.view_guide_line, "field 'viewGuideLine'");
    target.tvEndWorkClockTime = Utils.findRequiredViewAsType(source, R.id.tv_end_work_clock_time, "field 'tvEndWorkClockTime'", TextView.class);
    target.tvEndWorkNotClock = Utils.findRequiredViewAsType(source, R.id.tv_end_work_not_clock, "field 'tvEndWorkNotClock'", TextView.class);
    target.tvEndWorkOutClock = Utils.findRequiredViewAsType(source, R.id.tv_end_work_out_clock, "field 'tvEndWorkOutClock'", TextView.class);
    target.tvEndWorkLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_end_work_leave_early, "field 'tvEndWorkLeaveEarly'", TextView.class);
    target.iftvEndWorkSite = Utils.findRequiredViewAsType(source, R.id.iftv_end_work_site, "field 'iftvEndWorkSite'", IconFontTextView.class);
    target.tvEndWorkClockSite = Utils.findRequiredViewAsType(source, R.id.tv_end_work_clock_site, "field 'tvEndWorkClockSite'", TextView.class);
    target.iftvEndWorkExplain = Utils.findRequiredViewAsType(source, R.id.iftv_end_work_explain, "field 'iftvEndWorkExplain'", IconFontTextView.class);
    target.tvEndWorkExplain = Utils.findRequiredViewAsType(source, R.id.tv_end_work_explain, "field 'tvEndWorkExplain'", TextView.class);
    target.viewEndWorkClock = Utils.findRequiredView(source, R.id.view_end_work_clock, "field 'viewEndWorkClock'");
    target.tvEndWorkClockType = Utils.findRequiredViewAsType(source, R.id.tv_end_work_clock_type, "field 'tvEndWorkClockType'", TextView.class);
    target.tvEndWorkActualTime = Utils.findRequiredViewAsType(source, R.id.tv_end_work_actual_time, "field 'tvEndWorkActualTime'", TextView.class);
    target.tvEndWorkNotAllowOutClock = Utils.findRequiredViewAsType(source, R.id.tv_end_work_not_allow_out_clock, "field 'tvEndWorkNotAllowOutClock'", TextView.class);
    target.tvEndWorkNotInClockArrange = Utils.findRequiredViewAsType(source, R.id.tv_end_work_not_in_clock_arrange, "field 'tvEndWorkNotInClockArrange'", TextView.class);
  }

  /**
   * Must be called once, after the constructor; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the fragment's fields are.
    ClockFragment target = this.target;
    // target is null only after an earlier unbind, so this guards against a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the fragment, and any later unbind hits the
    // check above.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the fragment no
    // longer keeps references to the layout's views.
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.navBarDivideLine = null;
    target.lvLoad = null;
    target.clNormal = null;
    target.tvSurname = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvClockGroupName = null;
    target.groupOffDay = null;
    target.mvWisdom = null;
    target.viewTopGuideDot = null;
    target.tvStartWorkTime = null;
    target.tvStartWorkClockTime = null;
    target.tvStartWorkNotClock = null;
    target.tvStartWorkOutClock = null;
    target.tvStartWorkLate = null;
    target.iftvStartWorkSite = null;
    target.tvStartWorkClockSite = null;
    target.iftvStartWorkExplain = null;
    target.tvStartWorkClockExplain = null;
    target.viewStartWorkClock = null;
    target.tvStartWorkClockType = null;
    target.tvStartWorkActualTime = null;
    target.tvStartWorkNotAllowOutClock = null;
    target.tvStartWorkNotInClockArrange = null;
    target.viewBottomGuideDot = null;
    target.tvEndWorkTime = null;
    target.viewGuideLine = null;
    target.tvEndWorkClockTime = null;
    target.tvEndWorkNotClock = null;
    target.tvEndWorkOutClock = null;
    target.tvEndWorkLeaveEarly = null;
    target.iftvEndWorkSite = null;
    target.tvEndWorkClockSite = null;
    target.iftvEndWorkExplain = null;
    target.tvEndWorkExplain = null;
    target.viewEndWorkClock = null;
    target.tvEndWorkClockType = null;
    target.tvEndWorkActualTime = null;
    target.tvEndWorkNotAllowOutClock = null;
    // Last field; any field added to the constructor needs a matching line here, or its view stays
    // referenced after unbind.
    target.tvEndWorkNotInClockArrange = null;
  }
}
