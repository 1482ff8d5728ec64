/*
 * Binds the off-document screen's views to fields of OffDocActivity and later clears them. Each
 * constructor looks up eight views by id under a root view and casts them to the field types.
 * unbind then sets all eight fields, and this binding's own target, back to null.
 */
package cn.solvitia.school.ui.offdoc;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.school.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OffDocActivity_ViewBinding implements Unbinder {
  private OffDocActivity target;

  public OffDocActivity_ViewBinding(OffDocActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OffDocActivity_ViewBinding(OffDocActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has another type, so binding stops at the first absent view.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.iftvTopRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvTopRight'", IconFontTextView.class);
    target.rlTimingBar = Utils.findRequiredViewAsType(source, R.id.rl_homework_timer, "field 'rlTimingBar'", RelativeLayout.class);
    target.tvTimingTip = Utils.findRequiredViewAsType(source, R.id.tv_offdoc_timer_tip, "field 'tvTimingTip'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.bv_offdoc_timer_num, "field 'badgeView'", BadgeView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OffDocActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.magicIndicator = null;
    target.iftvTopRight = null;
    target.rlTimingBar = null;
    target.tvTimingTip = null;
    target.badgeView = null;
    target.viewPager = null;
  }
}
