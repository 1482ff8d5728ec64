/*
 * Looks up the activity's four bound views inside a root view, by default the window's decor view,
 * assigns them to its fields, and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which fails at bind time if an id is missing or the view has another
 * type, so layout ids and field types must agree.
 */
package cn.solvitia.cloud.ui.download;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CloudTransFileActivity_ViewBinding implements Unbinder {
  private CloudTransFileActivity target;

  public CloudTransFileActivity_ViewBinding(CloudTransFileActivity target) {
    // Reads the decor view from the window, so this works only after setContentView has set the
    // layout, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CloudTransFileActivity_ViewBinding(CloudTransFileActivity target, View source) {
    this.target = target;

    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SelectorViewPager.class);
  }

  @Override
  public void unbind() {
    CloudTransFileActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
