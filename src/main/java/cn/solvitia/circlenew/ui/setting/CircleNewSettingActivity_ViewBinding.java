/*
 * Looks up the seven views of CircleNewSettingActivity by id and writes them into its fields, then
 * sets them all to null on unbind. The one-argument constructor searches the window's decor view,
 * so setContentView must already have run.
 */
package cn.solvitia.circlenew.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;

public class CircleNewSettingActivity_ViewBinding implements Unbinder {
  private CircleNewSettingActivity target;

  @UiThread
  public CircleNewSettingActivity_ViewBinding(CircleNewSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleNewSettingActivity_ViewBinding(CircleNewSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain all seven views.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'rlTop'", LinearLayout.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.rlCommentAuth = Utils.findRequiredViewAsType(source, R.id.rl_comment_auth, "field 'rlCommentAuth'", RelativeLayout.class);
    target.iftvCommentSwitch = Utils.findRequiredViewAsType(source, R.id.iftv_comment_flag, "field 'iftvCommentSwitch'", IconFontTextView.class);
    target.rlDynamicAuth = Utils.findRequiredViewAsType(source, R.id.rl_to_dynamic_auth_setting, "field 'rlDynamicAuth'", RelativeLayout.class);
    target.tvDynamicAuth = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_auth, "field 'tvDynamicAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleNewSettingActivity target = this.target;
    // Unbinding twice throws; the target is dropped first so that this check trips on any second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.iftvBack = null;
    target.amtvTitle = null;
    target.rlCommentAuth = null;
    target.iftvCommentSwitch = null;
    target.rlDynamicAuth = null;
    target.tvDynamicAuth = null;
  }
}
