/*
 * Links the teacher detail activity's view fields and click handlers to the views under a layout
 * root, and undoes that link on unbind. For each required id, the constructor finds the view,
 * casts it to the field's type and assigns it on the activity. Nine of the views get a debounced
 * listener that calls an activity method, and each of those views is also kept in one of this
 * object's fields. unbind may run once: it nulls the activity's fields and then removes all nine
 * listeners.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;

public class ClockTaskNewDetailTeaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ClockTaskNewDetailTeaActivity target;

  /**
   * Each view field holds a view with a listener attached, kept only so unbind can detach it; one
   * of them belongs to a handler that has no matching activity field.
   */
  private View view7f09008d;

  private View view7f0904bf;

  private View view7f0902b5;

  private View view7f09033b;

  private View view7f0902b2;

  private View view7f0902f2;

  private View view7f0902a6;

  private View view7f0904ca;

  private View view7f09034f;

  /**
   * Uses the activity's window decor view as the search root, so the content view must be set
   * before this binding is built.
   */
  public ClockTaskNewDetailTeaActivity_ViewBinding(ClockTaskNewDetailTeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener can capture it; the listeners reach the activity
   * through that capture, not through this.target.
   */
  public ClockTaskNewDetailTeaActivity_ViewBinding(final ClockTaskNewDetailTeaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, quoting the given field and method
    // text in the message; castView throws if the view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    view7f09008d = view;
    // The debounced listener ignores a second click that lands right after the first, so goBack
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Fields without a handler use findRequiredViewAsType, which combines the lookup and the cast
    // with the same error behavior.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.iftv_top_right, "field 'iftvTopRight' and method 'more'");
    target.iftvTopRight = Utils.castView(view, R.id.iftv_top_right, "field 'iftvTopRight'", IconFontTextView.class);
    view7f0904bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same shape as the header buttons: assign the field, keep the view for unbind, then attach a
    // listener that calls showManageClock.
    view = Utils.findRequiredView(source, R.id.tv_manage_clock, "field 'tvManageClock' and method 'showManageClock'");
    target.tvManageClock = Utils.castView(view, R.id.tv_manage_clock, "field 'tvManageClock'", TextView.class);
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showManageClock();
      }
    });
    target.iftvHexagon = Utils.findRequiredViewAsType(source, R.id.iftv_hexagon, "field 'iftvHexagon'", IconFontTextView.class);
    target.btnProcess = Utils.findRequiredViewAsType(source, R.id.btn_process, "field 'btnProcess'", TextView.class);
    target.mvTaskContent = Utils.findRequiredViewAsType(source, R.id.mv_task_content, "field 'mvTaskContent'", MultiMediaMessageViewNew.class);
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rlFrequency = Utils.findRequiredViewAsType(source, R.id.rl_frequency, "field 'rlFrequency'", RelativeLayout.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.rlDest = Utils.findRequiredViewAsType(source, R.id.rl_dest, "field 'rlDest'", RelativeLayout.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.rlOpenFlag = Utils.findRequiredViewAsType(source, R.id.rl_open_flag, "field 'rlOpenFlag'", RelativeLayout.class);
    target.iftvPatchFlag = Utils.findRequiredViewAsType(source, R.id.iftv_patch_flag, "field 'iftvPatchFlag'", IconFontTextView.class);
    target.tvPatchFlag = Utils.findRequiredViewAsType(source, R.id.tv_patch_flag, "field 'tvPatchFlag'", TextView.class);
    target.iftvOpenFlag = Utils.findRequiredViewAsType(source, R.id.iftv_open_flag, "field 'iftvOpenFlag'", IconFontTextView.class);
    target.tvOpenFlag = Utils.findRequiredViewAsType(source, R.id.tv_open_flag, "field 'tvOpenFlag'", TextView.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tvChangeUnit'", TextView.class);
    // The statis, report, rank and remind rows each follow the find, cast, keep and listen
    // pattern, and each calls its own activity method.
    view = Utils.findRequiredView(source, R.id.ll_statis, "field 'llStatis' and method 'goToStatistics'");
    target.llStatis = Utils.castView(view, R.id.ll_statis, "field 'llStatis'", LinearLayout.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'goToReport'");
    target.llReport = Utils.castView(view, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'goToRank'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind, "field 'llRemind' and method 'goToRemind'");
    target.llRemind = Utils.castView(view, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRemind();
      }
    });
    // Only the top part of the unit data block gets a handler; rlUnitData itself is bound as a
    // plain field.
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
    target.rlUnitData = Utils.findRequiredViewAsType(source, R.id.rl_unit_data, "field 'rlUnitData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_unit_data_top, "field 'rlUnitDataTop' and method 'goToUnitData'");
    target.rlUnitDataTop = Utils.castView(view, R.id.rl_unit_data_top, "field 'rlUnitDataTop'", RelativeLayout.class);
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUnitData();
      }
    });
    target.flClockResult = Utils.findRequiredViewAsType(source, R.id.fl_clock_result, "field 'flClockResult'", FrameLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // This view is bound only for its click handler. The activity has no field for it, so
    // view7f09034f is the only reference kept, and unbind has nothing to null on the activity for
    // it.
    view = Utils.findRequiredView(source, R.id.rl_change_unit, "method 'changeUnit'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUnit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the rest of the work, so a
    // repeated call trips the check.
    ClockTaskNewDetailTeaActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; activity code that reads
    // them after this point gets null.
    target.iftvBack = null;
    target.tvTopTitle = null;
    target.iftvTopRight = null;
    target.tvTitle = null;
    target.tvManageClock = null;
    target.iftvHexagon = null;
    target.btnProcess = null;
    target.mvTaskContent = null;
    target.rlDuration = null;
    target.tvDuration = null;
    target.rlFrequency = null;
    target.tvFrequency = null;
    target.rlDest = null;
    target.tvSenderName = null;
    target.rlOpenFlag = null;
    target.iftvPatchFlag = null;
    target.tvPatchFlag = null;
    target.iftvOpenFlag = null;
    target.tvOpenFlag = null;
    target.llUnit = null;
    target.tvUnitName = null;
    target.tvChangeUnit = null;
    target.llStatis = null;
    target.llReport = null;
    target.llRank = null;
    target.llRemind = null;
    target.cvClock = null;
    target.rlUnitData = null;
    target.rlUnitDataTop = null;
    target.flClockResult = null;
    target.tvTip = null;

    // Listeners are removed in the order they were added. This breaks each view's path back to the
    // activity through the captured target before the view field is dropped.
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f0904bf.setOnClickListener(null);
    view7f0904bf = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
  }
}
