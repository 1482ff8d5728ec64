/*
 * Finds each view the clock person list screen needs, by id, inside a root view, and stores it in
 * the activity's fields. unbind clears those fields again. The one-argument constructor uses the
 * activity window's decor view as the root and hands off to the two-argument constructor, which
 * does every lookup. unbind may run only once: the first call clears the target, so a second call
 * throws.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktasknew.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClockPersonListParentActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ClockPersonListParentActivityNew target;

  @UiThread
  public ClockPersonListParentActivityNew_ViewBinding(ClockPersonListParentActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockPersonListParentActivityNew_ViewBinding(ClockPersonListParentActivityNew target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type. The layout must therefore hold all eight views.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.iftvTopRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvTopRight'", IconFontTextView.class);
    target.tvClockDateTip = Utils.findRequiredViewAsType(source, R.id.tv_clock_date_tip, "field 'tvClockDateTip'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockPersonListParentActivityNew target = this.target;
    // Checking target before clearing anything makes a second unbind fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings end.
    target.rlTop = null;
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.iftvTopRight = null;
    target.tvClockDateTip = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.llEmptyTip = null;
  }
}
