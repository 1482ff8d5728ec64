/*
 * Binds the template RecyclerView of ClockTemplateListActivity and clears it again. The
 * one-argument constructor searches from the window's decor view, and findRequiredViewAsType fails
 * if rv_template_list is missing. unbind nulls the field, and a second call throws because target
 * is already cleared.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.clocktask.R;

public class ClockTemplateListActivity_ViewBinding implements Unbinder {
  private ClockTemplateListActivity target;

  public ClockTemplateListActivity_ViewBinding(ClockTemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockTemplateListActivity_ViewBinding(ClockTemplateListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockTemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
