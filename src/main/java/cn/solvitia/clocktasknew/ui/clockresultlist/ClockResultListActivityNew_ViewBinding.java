/*
 * Looks up the activity's four title-bar and container views, stores them in its fields and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktasknew.R;

public class ClockResultListActivityNew_ViewBinding implements Unbinder {
  private ClockResultListActivityNew target;

  public ClockResultListActivityNew_ViewBinding(ClockResultListActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockResultListActivityNew_ViewBinding(ClockResultListActivityNew target, View source) {
    this.target = target;

    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.flClockResult = Utils.findRequiredViewAsType(source, R.id.fl_clock_result, "field 'flClockResult'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ClockResultListActivityNew target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException and
    // does not clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.flClockResult = null;
  }
}
