/*
 * Ties LazyJxtMsgListFragment's header and pager fields to views in an inflated layout, and later
 * clears them. The constructor looks up each of five ids under source and casts each to its
 * field's type, failing if a view is missing or of another type. unbind nulls those fields and the
 * stored target.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LazyJxtMsgListFragment_ViewBinding implements Unbinder {
  private LazyJxtMsgListFragment target;

  public LazyJxtMsgListFragment_ViewBinding(LazyJxtMsgListFragment target, View source) {
    this.target = target;

    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.iftvTopRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvTopRight'", IconFontTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LazyJxtMsgListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject a second unbind with
    // IllegalStateException.
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.iftvTopRight = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
