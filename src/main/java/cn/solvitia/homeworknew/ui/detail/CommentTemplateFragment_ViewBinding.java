/*
 * Fills the fragment's @BindView fields by finding each id in the inflated layout and checking the
 * view's type, and clears them again on unbind.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.homeworknew.R;

public class CommentTemplateFragment_ViewBinding implements Unbinder {
  private CommentTemplateFragment target;

  public CommentTemplateFragment_ViewBinding(CommentTemplateFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is of another type; the quoted
    // field name is used only in that error message.
    target.iftvDownArrow = Utils.findRequiredViewAsType(source, R.id.iftv_down_arrow, "field 'iftvDownArrow'", IconFontTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", MaxHeightRecyclerView.class);
    target.llAddTemplate = Utils.findRequiredViewAsType(source, R.id.ll_add_comment_template, "field 'llAddTemplate'", LinearLayout.class);
    target.tvAddTemplate = Utils.findRequiredViewAsType(source, R.id.tv_add_template, "field 'tvAddTemplate'", TextView.class);
    target.iftvAddTemplate = Utils.findRequiredViewAsType(source, R.id.iftv_add_template, "field 'iftvAddTemplate'", IconFontTextView.class);
  }

  @Override
  public void unbind() {
    CommentTemplateFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before nulling the fields, so this binder can be used only once.
    this.target = null;

    target.iftvDownArrow = null;
    target.recyclerView = null;
    target.llAddTemplate = null;
    target.tvAddTemplate = null;
    target.iftvAddTemplate = null;
  }
}
