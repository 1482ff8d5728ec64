/*
 * Binds the assign activity's layout. The constructor finds each required view by id under the
 * source view and assigns it to the matching activity field. It also attaches debouncing click
 * listeners that call sendClockTask for the publish button and gotoHelp for the help area. unbind
 * reverses this by nulling the fields and detaching the listeners, and it works only once per
 * binding.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtItemView;
import cn.solvitia.base.commons.widget.XxtSwitchItemView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ClockTaskNewAssignActivity_ViewBinding implements Unbinder {
  private ClockTaskNewAssignActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on. The help
   * area has no activity field, so viewClHelp is its only reference here.
   */
  private View viewQmuiBtnPublish;

  private View viewClHelp;

  public ClockTaskNewAssignActivity_ViewBinding(ClockTaskNewAssignActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClockTaskNewAssignActivity_ViewBinding(final ClockTaskNewAssignActivity target,
      View source) {  
    this.target = target;

    View view;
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
    // The publish button is looked up once as a plain View for the listener, then cast for the
    // field. The quoted text names the field and method bound to this id, for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'qmuiBtnPublish' and method 'sendClockTask'");
    target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'", QMUIRoundButton.class);
    viewQmuiBtnPublish = view;
    // The debouncing listener filters rapid repeat taps before calling the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClockTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_help, "method 'gotoHelp'");
    viewClHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHelp();
      }
    });
  }

  @Override
  public void unbind() {  
    ClockTaskNewAssignActivity target = this.target;
    // A second call to unbind finds target already null and throws.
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

    // Clearing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    viewQmuiBtnPublish.setOnClickListener(null);
    viewQmuiBtnPublish = null;
    viewClHelp.setOnClickListener(null);
    viewClHelp = null;
  }
}
