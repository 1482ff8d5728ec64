/*
 * Finds the fragment's four bound views in the inflated layout, assigns them to its fields and
 * wires the add-group area to gotoAddGroup. unbind reverses this once, clearing the fields and the
 * click listener.
 */
package cn.solvitia.school.ui.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTLoadView;
import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.school.R;

public class ClockSettingFragment_ViewBinding implements Unbinder {
  private ClockSettingFragment target;

  private View clAddClockGroup;

  public ClockSettingFragment_ViewBinding(final ClockSettingFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, with the quoted field name in the
    // message.
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", XXTRecyclerView.class);
    target.lvLoad = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'lvLoad'", XXTLoadView.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Described as a method target, so a missing view is reported against gotoAddGroup.
    clAddClockGroup = Utils.findRequiredView(source, R.id.cl_add_clock_group, "method 'gotoAddGroup'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens one
    // add screen.
    clAddClockGroup.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoAddGroup();
      }
    });
  }

  @Override
  public void unbind() {
    ClockSettingFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroups = null;
    target.lvLoad = null;
    target.iftvTopLeft = null;
    target.tvTopTitle = null;

    // Removing the listener drops its reference to the fragment before the view reference is
    // released.
    clAddClockGroup.setOnClickListener(null);
    clAddClockGroup = null;
  }
}
