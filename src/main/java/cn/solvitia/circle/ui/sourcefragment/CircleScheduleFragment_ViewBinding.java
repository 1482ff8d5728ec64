/*
 * Binds a CircleScheduleFragment's refresh layouts, schedule list and add button to views found in
 * an inflated layout through ButterKnife, and clears them on unbind. The fragment stays the target
 * until the first unbind.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circle.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleScheduleFragment_ViewBinding implements Unbinder {
  private CircleScheduleFragment target;

  public CircleScheduleFragment_ViewBinding(CircleScheduleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name only appears in that error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrclssicframelayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rv_schedule_list, "field 'rvScheduleList'", RecyclerView.class);
    target.fabAddSchedule = Utils.findRequiredViewAsType(source, R.id.fab_add_schedule, "field 'fabAddSchedule'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CircleScheduleFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.ptrClassicFrameLayout = null;
    target.rvScheduleList = null;
    target.fabAddSchedule = null;
  }
}
