/*
 * ButterKnife binding for CircleDynamicFragment: the constructor finds the fragment's views by id
 * in the inflated layout and assigns each to its field, and unbind sets them all back to null so
 * the fragment drops its references to that view hierarchy.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class CircleDynamicFragment_ViewBinding implements Unbinder {
  private CircleDynamicFragment target;

  public CircleDynamicFragment_ViewBinding(CircleDynamicFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has a different type,
    // naming the field in the message.
    target.iftvCircleActivityTip = Utils.findRequiredViewAsType(source, R.id.iftv_circle_activity_tip, "field 'iftvCircleActivityTip'", IconFontTextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", RelativeLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pcfl_load_more, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
  }

  @Override
  public void unbind() {
    CircleDynamicFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the fragment instance lives on.
    target.iftvCircleActivityTip = null;
    target.bodyLayout = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
    target.etInput = null;
    target.btnSendComment = null;
  }
}
