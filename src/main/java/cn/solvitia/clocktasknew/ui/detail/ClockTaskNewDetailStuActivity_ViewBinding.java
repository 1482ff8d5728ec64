/*
 * Connects the student detail activity's view fields and click handlers to the views in its
 * layout, and later undoes that link. The constructor looks up each required view under the given
 * root, casts it to the field's type and stores it on the activity. Five of those views also get a
 * debounced listener that calls an activity method, and those five views are kept in this object's
 * own fields. unbind must follow binding and may run only once: it nulls the activity's fields,
 * then removes the listeners.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ClockTaskNewDetailStuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is what marks this binding as already
   * released.
   */
  private ClockTaskNewDetailStuActivity target;

  /**
   * Each view field keeps a view that got a click listener, only so that unbind can remove that
   * listener later.
   */
  private View view7f09008d;

  private View view7f0900a0;

  private View view7f0904b2;

  private View view7f0901a5;

  private View view7f0904b8;

  /**
   * Binds against the activity's window decor view, so the layout must already be in place when
   * this runs, or the required lookups fail.
   */
  public ClockTaskNewDetailStuActivity_ViewBinding(ClockTaskNewDetailStuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; they call the activity
   * through that captured reference, not through this.target.
   */
  public ClockTaskNewDetailStuActivity_ViewBinding(final ClockTaskNewDetailStuActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field and method in that error; castView then throws if the view is not of the
    // expected class.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    view7f09008d = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls goBack once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // cast in one step, with the same failure rules.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.iftv_top_right, "field 'iftvRight' and method 'showMenu'");
    target.iftvRight = Utils.castView(view, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    view7f0904b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    // Same pattern as the back button: the view is stored on the activity, kept in a field for
    // unbinding, and given a listener that calls goToRank.
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'goToRank'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRank();
      }
    });
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.flClockResult = Utils.findRequiredViewAsType(source, R.id.fl_clock_result, "field 'flClockResult'", FrameLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_my_result, "field 'btnMyResult' and method 'goToMyResult'");
    target.btnMyResult = Utils.castView(view, R.id.btn_my_result, "field 'btnMyResult'", QMUIRoundButton.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attend, "field 'btnAttend' and method 'goToAttend'");
    target.btnAttend = Utils.castView(view, R.id.btn_attend, "field 'btnAttend'", QMUIRoundButton.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAttend();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the activity into a local first so the field can be cleared at once, which makes a
    // second unbind call fail at the check below.
    ClockTaskNewDetailStuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views; activity code that reads
    // them after unbind will see null.
    target.iftvBack = null;
    target.tvTopTitle = null;
    target.iftvRight = null;
    target.tvTitle = null;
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
    target.llCalendar = null;
    target.tvRank = null;
    target.cvClock = null;
    target.tvTip = null;
    target.flClockResult = null;
    target.llAction = null;
    target.btnMyResult = null;
    target.btnAttend = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // listener's captured target; the stored view is then dropped too.
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
  }
}
