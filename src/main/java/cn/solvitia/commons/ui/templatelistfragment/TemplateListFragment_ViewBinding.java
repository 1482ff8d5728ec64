/*
 * Binds the template list fragment's RecyclerView from the given root on construction and clears
 * it in unbind.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.commons.R;

public class TemplateListFragment_ViewBinding implements Unbinder {
  private TemplateListFragment target;

  public TemplateListFragment_ViewBinding(TemplateListFragment target, View source) {
    this.target = target;

    // Throws if rlv_template_list is missing or is not a RecyclerView.
    target.rlvTemplateList = Utils.findRequiredViewAsType(source, R.id.rlv_template_list, "field 'rlvTemplateList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemplateListFragment target = this.target;
    // Unbinding twice throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTemplateList = null;
  }
}
