/*
 * Binds the fragment's three annotated view fields to views found in an inflated layout, and
 * clears them again on unbind.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circle.R;

public class RemindOpenCircleFragment_ViewBinding implements Unbinder {
  private RemindOpenCircleFragment target;

  public RemindOpenCircleFragment_ViewBinding(RemindOpenCircleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnitName'", TextView.class);
    target.btnRemindOpenCircle = Utils.findRequiredViewAsType(source, R.id.btn_remind_open_circle, "field 'btnRemindOpenCircle'", Button.class);
    target.tvWhatIsCricle = Utils.findRequiredViewAsType(source, R.id.tv_what_is_circle, "field 'tvWhatIsCricle'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindOpenCircleFragment target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitName = null;
    target.btnRemindOpenCircle = null;
    target.tvWhatIsCricle = null;
  }
}
