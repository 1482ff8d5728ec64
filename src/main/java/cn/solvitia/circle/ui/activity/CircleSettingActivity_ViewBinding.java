/*
 * Binds the views of the circle settings screen into the fields of a CircleSettingActivity and
 * clears them again. A binding is built either from the activity alone, using its window's decor
 * view as the root, or from an explicit root view. Each field is then looked up by id and cast to
 * its declared widget type. unbind should be called once, when the views are no longer needed.
 */
package cn.solvitia.circle.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;

public class CircleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CircleSettingActivity target;

  public CircleSettingActivity_ViewBinding(CircleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleSettingActivity_ViewBinding(CircleSettingActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when an id is missing or its view
    // has another type, so a layout lacking any of these seven ids fails here rather than later.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'rlTop'", LinearLayout.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.rlCommentAuth = Utils.findRequiredViewAsType(source, R.id.rl_comment_auth, "field 'rlCommentAuth'", RelativeLayout.class);
    target.iftvCommentSwitch = Utils.findRequiredViewAsType(source, R.id.iftv_comment_flag, "field 'iftvCommentSwitch'", IconFontTextView.class);
    target.rlDynamicAuth = Utils.findRequiredViewAsType(source, R.id.rl_to_dynamic_auth_setting, "field 'rlDynamicAuth'", RelativeLayout.class);
    target.tvDynamicAuth = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_auth, "field 'tvDynamicAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the fields makes any second unbind throw above.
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
