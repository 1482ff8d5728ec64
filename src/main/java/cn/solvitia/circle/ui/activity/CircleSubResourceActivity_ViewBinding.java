/*
 * Binds the views of the circle sub-resource screen into fields of a CircleSubResourceActivity and
 * clears them on unbind. These views include its title bar, two frame containers and the panels
 * held in llCircleEmptyLoadFailed, llCircleEmptyLoading and llCircleNoAuthUnit. When built from
 * the activity alone, the root is its window's decor view; the other constructor accepts any root
 * view. Each lookup casts to the field's declared type.
 */
package cn.solvitia.circle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;

public class CircleSubResourceActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null means the bindings are already cleared.
   */
  private CircleSubResourceActivity target;

  public CircleSubResourceActivity_ViewBinding(CircleSubResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleSubResourceActivity_ViewBinding(CircleSubResourceActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception whose message uses the quoted
    // field description, so the layout must contain all nine ids.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.llNav = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llNav'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iftvNavArrowDown = Utils.findRequiredViewAsType(source, R.id.iftv_arrow_down, "field 'iftvNavArrowDown'", IconFontTextView.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    target.flMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flMainContainer'", FrameLayout.class);
    target.llCircleEmptyLoadFailed = Utils.findRequiredViewAsType(source, R.id.ll_circle_empty_load_failed, "field 'llCircleEmptyLoadFailed'", LinearLayout.class);
    target.llCircleEmptyLoading = Utils.findRequiredViewAsType(source, R.id.ll_circle_empty_loading, "field 'llCircleEmptyLoading'", LinearLayout.class);
    target.llCircleNoAuthUnit = Utils.findRequiredViewAsType(source, R.id.ll_circle_no_auth_unit, "field 'llCircleNoAuthUnit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleSubResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind throw.
    this.target = null;

    target.iftvTopLeft = null;
    target.llNav = null;
    target.tvTitle = null;
    target.iftvNavArrowDown = null;
    target.flContentContainer = null;
    target.flMainContainer = null;
    target.llCircleEmptyLoadFailed = null;
    target.llCircleEmptyLoading = null;
    target.llCircleNoAuthUnit = null;
  }
}
