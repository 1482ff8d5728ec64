/*
 * Looks up each required view of ClockTaskNewListActivity under a root view and stores it in the
 * activity's fields, then clears those fields again on unbind. Binding happens entirely in the
 * constructor. The one-argument form searches the window's decor view, so the layout must already
 * be set. An instance can be unbound once; a second call throws.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktasknew.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClockTaskNewListActivity_ViewBinding implements Unbinder {
  private ClockTaskNewListActivity target;

  public ClockTaskNewListActivity_ViewBinding(ClockTaskNewListActivity target) {
    // The decor view holds the content only after setContentView, so creating the binding earlier
    // makes every lookup below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClockTaskNewListActivity_ViewBinding(ClockTaskNewListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so a layout change surfaces here rather than as a later null pointer.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // rlTop is filled from the task_list_nav_bar id, so renaming that id in the layout breaks this
    // line, not an rl_top lookup.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.task_list_nav_bar, "field 'rlTop'", RelativeLayout.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.rlChangeIdentity = Utils.findRequiredViewAsType(source, R.id.rl_change_identity, "field 'rlChangeIdentity'", RelativeLayout.class);
    target.tvCurrentUserName = Utils.findRequiredViewAsType(source, R.id.tv_current_user_name, "field 'tvCurrentUserName'", TextView.class);
    target.iftvChangeIdentity = Utils.findRequiredViewAsType(source, R.id.iftv_change_identity, "field 'iftvChangeIdentity'", IconFontTextView.class);
    target.iftvRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClockTaskNewListActivity target = this.target;
    // Unbinding twice is treated as an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree once it is
    // unbound.
    target.rlRoot = null;
    target.rlTop = null;
    target.iftvBack = null;
    target.rlChangeIdentity = null;
    target.tvCurrentUserName = null;
    target.iftvChangeIdentity = null;
    target.iftvRight = null;
    target.xtvNotLogin = null;
    target.xtvWebAccount = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
