/*
 * Finds the top bar, title, both corner icons, the indicator, the pager and the two tip views of
 * ClockTaskNewListParentActivity under a root view and assigns them to the activity's fields. The
 * activity's ButterKnife.bind call in onCreate uses this after setContentView. unbind nulls the
 * same fields and may run only once.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktasknew.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClockTaskNewListParentActivity_ViewBinding implements Unbinder {
  private ClockTaskNewListParentActivity target;

  public ClockTaskNewListParentActivity_ViewBinding(ClockTaskNewListParentActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClockTaskNewListParentActivity_ViewBinding(ClockTaskNewListParentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, for example if rl_top were not a LinearLayout.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.iftvTopRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvTopRight'", IconFontTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
  }

  @Override
  public void unbind() {
    ClockTaskNewListParentActivity target = this.target;
    // A second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated call fail at the check above.
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree.
    target.rlTop = null;
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.iftvTopRight = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
  }
}
