/*
 * Binds the back icon and title views of an AllSemestersActivity into its fields and nulls them on
 * unbind; unbind works once and then throws.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;

public class AllSemestersActivity_ViewBinding implements Unbinder {
  private AllSemestersActivity target;

  public AllSemestersActivity_ViewBinding(AllSemestersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllSemestersActivity_ViewBinding(AllSemestersActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name only labels the error raised when the view is absent or of the wrong type.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
  }

  @Override
  public void unbind() {
    AllSemestersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvTopTitle = null;
  }
}
