/*
 * Binds OutClockActivity's layout views to its fields with Butter Knife. The constructor looks up
 * sixteen required views by id and assigns each to an activity field. Unlike the group-add binding
 * it attaches no click listeners, so unbind only has to null the fields. unbind may run once per
 * binding and throws on a second call.
 */
package cn.solvitia.school.ui.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.school.R;

public class OutClockActivity_ViewBinding implements Unbinder {
  private OutClockActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run before
   * binding.
   */
  public OutClockActivity_ViewBinding(OutClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutClockActivity_ViewBinding(OutClockActivity target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing or the view has a different class, naming
    // the field in the message.
    target.clNormal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'clNormal'", ConstraintLayout.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    target.xtvEmpty = Utils.findRequiredViewAsType(source, R.id.xtv_empty, "field 'xtvEmpty'", XXTTipView.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    // The field amtvTopTitle is bound to the id tv_top_title, and the layout must place an
    // AlwaysMarqueeTextView there or the typed lookup fails.
    target.amtvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTopTitle'", AlwaysMarqueeTextView.class);
    target.iftvTopRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvTopRight'", IconFontTextView.class);
    // navBarDivideLine and viewDivideLine use the untyped findRequiredView, so any View subclass
    // in the layout satisfies them.
    target.navBarDivideLine = Utils.findRequiredView(source, R.id.nav_bar_divide_line, "field 'navBarDivideLine'");
    target.imgLocationBackOrigin = Utils.findRequiredViewAsType(source, R.id.img_location_back_origin, "field 'imgLocationBackOrigin'", ImageView.class);
    target.tvMyLocationTip = Utils.findRequiredViewAsType(source, R.id.tv_my_location_tip, "field 'tvMyLocationTip'", TextView.class);
    target.tvIsOutClockLabel = Utils.findRequiredViewAsType(source, R.id.tv_is_out_clock_label, "field 'tvIsOutClockLabel'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    target.viewDivideLine = Utils.findRequiredView(source, R.id.view_divide_line, "field 'viewDivideLine'");
    target.tvInputRemark = Utils.findRequiredViewAsType(source, R.id.tv_input_remark, "field 'tvInputRemark'", TextView.class);
    // groupRemark is a ConstraintLayout Group, which toggles the visibility of all the views it
    // references as one unit.
    target.groupRemark = Utils.findRequiredViewAsType(source, R.id.group_remark, "field 'groupRemark'", Group.class);
    target.tvNotAllowOutClockTip = Utils.findRequiredViewAsType(source, R.id.tv_not_allow_out_clock_tip, "field 'tvNotAllowOutClockTip'", TextView.class);
    target.tvClockBtn = Utils.findRequiredViewAsType(source, R.id.tv_clock_btn, "field 'tvClockBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields is what makes a repeated unbind throw instead
    // of silently succeeding.
    OutClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clNormal = null;
    target.clEmpty = null;
    target.xtvEmpty = null;
    target.iftvTopLeft = null;
    target.amtvTopTitle = null;
    target.iftvTopRight = null;
    target.navBarDivideLine = null;
    target.imgLocationBackOrigin = null;
    target.tvMyLocationTip = null;
    target.tvIsOutClockLabel = null;
    target.tvCurrentAddress = null;
    target.viewDivideLine = null;
    target.tvInputRemark = null;
    target.groupRemark = null;
    target.tvNotAllowOutClockTip = null;
    target.tvClockBtn = null;
  }
}
