/*
 * Finds each view the student statistics screen needs, by id, inside a root view, and stores it in
 * the activity's fields; unbind clears them. The one-argument constructor uses the window's decor
 * view as the root and hands off to the two-argument one. unbind may run only once, because it
 * nulls the target and a second call then throws.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.clocktasknew.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class StuClockStatisActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as cleared.
   */
  private StuClockStatisActivityNew target;

  @UiThread
  public StuClockStatisActivityNew_ViewBinding(StuClockStatisActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuClockStatisActivityNew_ViewBinding(StuClockStatisActivityNew target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // all six views must exist in the layout.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.clClockResult = Utils.findRequiredViewAsType(source, R.id.cl_clock_result, "field 'clClockResult'", ConstraintLayout.class);
    target.qbClockProgress = Utils.findRequiredViewAsType(source, R.id.btn_progress, "field 'qbClockProgress'", QMUIRoundButton.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuClockStatisActivityNew target = this.target;
    // Rejects a second unbind instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed with the activity.
    target.iftvBack = null;
    target.tvTopTitle = null;
    target.clClockResult = null;
    target.qbClockProgress = null;
    target.tvResultCount = null;
    target.cvClock = null;
  }
}
