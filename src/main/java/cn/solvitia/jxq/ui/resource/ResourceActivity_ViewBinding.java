/*
 * Wires the four header and pager views of a ResourceActivity from its view hierarchy into the
 * activity's fields, and clears them again on unbind. All lookups happen in the constructor, and
 * unbind may run only once, after which the binding holds no activity.
 */
package cn.solvitia.jxq.ui.resource;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.widget.IconFontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResourceActivity_ViewBinding implements Unbinder {
  private ResourceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ResourceActivity_ViewBinding(ResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourceActivity_ViewBinding(ResourceActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpRecom = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.vp_recom, "field 'vpRecom'", ViewPager.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceActivity target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call fail here rather
    // than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vpRecom = null;
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
  }
}
