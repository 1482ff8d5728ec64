/*
 * Binds ClockTaskAssignActivity's view fields to views looked up by id under a source view. It
 * wires the publish button to sendClockTask and the help area to gotoHelp through debouncing click
 * listeners. unbind reverses this: it nulls each field, clears both listeners and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtItemView;
import cn.solvitia.base.commons.widget.XxtSwitchItemView;
import cn.solvitia.clocktask.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ClockTaskAssignActivity_ViewBinding implements Unbinder {
  private ClockTaskAssignActivity target;

  /**
   * Kept only so that unbind can remove the help-area listener.
   */
  private View view7f0800e1;

  /**
   * Kept only so that unbind can remove the publish-button listener.
   */
  private View view7f0801d8;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public ClockTaskAssignActivity_ViewBinding(ClockTaskAssignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockTaskAssignActivity_ViewBinding(final ClockTaskAssignActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type; the quoted text
    // names the field in that error.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'", MultiMediaInputView.class);
    target.xivFrequency = Utils.findRequiredViewAsType(source, R.id.xiv_frequency, "field 'xivFrequency'", XxtItemView.class);
    target.xivStartDate = Utils.findRequiredViewAsType(source, R.id.xiv_start_date, "field 'xivStartDate'", XxtItemView.class);
    target.xivEndDate = Utils.findRequiredViewAsType(source, R.id.xiv_end_date, "field 'xivEndDate'", XxtItemView.class);
    target.xivNoticeTime = Utils.findRequiredViewAsType(source, R.id.xiv_notice_time, "field 'xivNoticeTime'", XxtItemView.class);
    target.xsivCommitAfter = Utils.findRequiredViewAsType(source, R.id.xsiv_commit_after, "field 'xsivCommitAfter'", XxtSwitchItemView.class);
    target.xsivCanSeeOthers = Utils.findRequiredViewAsType(source, R.id.xsiv_can_see_others, "field 'xsivCanSeeOthers'", XxtSwitchItemView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // Looked up once and used both as the qmuiBtnPublish field and as the click target.
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish' and method 'sendClockTask'");
    target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
    view7f0801d8 = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one, which
    // guards against double publishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClockTask();
      }
    });
    // The help area is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.cl_help, "method 'gotoHelp'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHelp();
      }
    });
  }

  @Override
  public void unbind() {
    ClockTaskAssignActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.mmivInput = null;
    target.xivFrequency = null;
    target.xivStartDate = null;
    target.xivEndDate = null;
    target.xivNoticeTime = null;
    target.xsivCommitAfter = null;
    target.xsivCanSeeOthers = null;
    target.clRoot = null;
    target.qmuiBtnPublish = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
