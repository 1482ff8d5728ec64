/*
 * Binds the statistics activity's five view fields to their layout views, looked up by id under a
 * root view. The one-argument constructor uses the window's decor view as that root. unbind nulls
 * the same five fields. It can run only once per binding, since a second call finds the target
 * cleared.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.clocktasknew.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UnitClockStatisActivityNew_ViewBinding implements Unbinder {
  private UnitClockStatisActivityNew target;

  public UnitClockStatisActivityNew_ViewBinding(UnitClockStatisActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitClockStatisActivityNew_ViewBinding(UnitClockStatisActivityNew target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name identifies which binding broke.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.qbClockProgress = Utils.findRequiredViewAsType(source, R.id.btn_progress, "field 'qbClockProgress'", QMUIRoundButton.class);
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_clock, "field 'cvClock'", CalendarView.class);
  }

  @Override
  public void unbind() {
    UnitClockStatisActivityNew target = this.target;
    // The target reference is the "already bound" flag: a second unbind finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields means this binding no longer refers to the
    // activity after unbind.
    this.target = null;

    target.iftvBack = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.qbClockProgress = null;
    target.cvClock = null;
  }
}
