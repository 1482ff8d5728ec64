/*
 * Connects the three view fields of a ClockPersonListFragment to views in an inflated layout and
 * clears them again. The constructor finds each view in source by id and fails if one is missing
 * or has the wrong type. unbind then sets the fields to null and may run only once per binding.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.clocktasknew.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ClockPersonListFragment_ViewBinding implements Unbinder {
  private ClockPersonListFragment target;

  public ClockPersonListFragment_ViewBinding(ClockPersonListFragment target, View source) {
    this.target = target;

    target.rlvClockPersonList = Utils.findRequiredViewAsType(source, R.id.rlv_clock_person_list, "field 'rlvClockPersonList'", RecyclerView.class);
    target.qbRemindClock = Utils.findRequiredViewAsType(source, R.id.qb_remind_clock, "field 'qbRemindClock'", QMUIRoundButton.class);
    target.llEmptyTip = Utils.findRequiredViewAsType(source, R.id.ll_empty_tip, "field 'llEmptyTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClockPersonListFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvClockPersonList = null;
    target.qbRemindClock = null;
    target.llEmptyTip = null;
  }
}
