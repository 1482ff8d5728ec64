/*
 * ButterKnife binding for ClockTemplateListActivityNew: the constructor finds the RecyclerView by
 * id under the given root and stores it in the activity, and unbind clears that field again.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.clocktasknew.R;

public class ClockTemplateListActivityNew_ViewBinding implements Unbinder {
  private ClockTemplateListActivityNew target;

  public ClockTemplateListActivityNew_ViewBinding(ClockTemplateListActivityNew target) {
    // Using the window's decor view as root lets the lookup search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ClockTemplateListActivityNew_ViewBinding(ClockTemplateListActivityNew target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockTemplateListActivityNew target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
