/*
 * Looks up the nineteen views of a ClockResultListActivity layout by id and stores them in the
 * activity's fields, then releases them on unbind. A binding is made per activity, over either the
 * window's decor view or a given root view. It keeps the activity only so that unbind can clear
 * the same fields, and it holds nothing after unbind.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktask.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class ClockResultListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
   * used up.
   */
  private ClockResultListActivity target;

  public ClockResultListActivity_ViewBinding(ClockResultListActivity target) {
    // Searches the whole window's decor view. The activity's content view therefore has to be set
    // before this runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public ClockResultListActivity_ViewBinding(ClockResultListActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the given class.
    // Otherwise the call throws, with the quoted field name in its message, and the fields after
    // it stay unset.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.tvClockTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_title, "field 'tvClockTitle'", TextView.class);
    target.clClockCount = Utils.findRequiredViewAsType(source, R.id.cl_clock_count, "field 'clClockCount'", ConstraintLayout.class);
    target.tvHasClock = Utils.findRequiredViewAsType(source, R.id.tv_has_clock, "field 'tvHasClock'", TextView.class);
    target.tvNotClock = Utils.findRequiredViewAsType(source, R.id.tv_not_clock, "field 'tvNotClock'", TextView.class);
    target.tvExcellent = Utils.findRequiredViewAsType(source, R.id.tv_excellent, "field 'tvExcellent'", TextView.class);
    target.groupClockStatistics = Utils.findRequiredViewAsType(source, R.id.group_clock_statistics, "field 'groupClockStatistics'", Group.class);
    target.ptrRefreshData = Utils.findRequiredViewAsType(source, R.id.ptr_refresh_data, "field 'ptrRefreshData'", PtrClassicFrameLayout.class);
    target.rlvClockResultList = Utils.findRequiredViewAsType(source, R.id.rlv_clock_result_list, "field 'rlvClockResultList'", RecyclerView.class);
    target.rlSendEditText = Utils.findRequiredViewAsType(source, R.id.rl_send_edit_text, "field 'rlSendEditText'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    target.rlEmptyRoot = Utils.findRequiredViewAsType(source, R.id.rl_empty_root, "field 'rlEmptyRoot'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvEmptyImageText = Utils.findRequiredViewAsType(source, R.id.tv_empty_image_text, "field 'tvEmptyImageText'", TextView.class);
    target.iftvEmptyTip = Utils.findRequiredViewAsType(source, R.id.iftv_empty_tip, "field 'iftvEmptyTip'", IconFontTextView.class);
    target.xtvError = Utils.findRequiredViewAsType(source, R.id.xtv_error, "field 'xtvError'", XXTTipView.class);
  }

  /**
   * Nulls every bound field, so the activity no longer reaches the view tree through them. Any use
   * of these fields after this call sees null.
   */
  @Override
  public void unbind() {
    ClockResultListActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields. Even if a later line fails, the binding stays
    // marked as used.
    this.target = null;

    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.tvClockTitle = null;
    target.clClockCount = null;
    target.tvHasClock = null;
    target.tvNotClock = null;
    target.tvExcellent = null;
    target.groupClockStatistics = null;
    target.ptrRefreshData = null;
    target.rlvClockResultList = null;
    target.rlSendEditText = null;
    target.etInput = null;
    target.btnSendComment = null;
    target.rlEmptyRoot = null;
    target.rlEmpty = null;
    target.tvEmptyImageText = null;
    target.iftvEmptyTip = null;
    target.xtvError = null;
  }
}
