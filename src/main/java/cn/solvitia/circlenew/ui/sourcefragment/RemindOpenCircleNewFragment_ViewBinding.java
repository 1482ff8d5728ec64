/*
 * Binds the reminder fragment's unit label, reminder button and explanation link from the inflated
 * layout, and nulls them on unbind. Each lookup throws if its ID is missing or the view is of
 * another type. A second unbind throws because the target was already cleared.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circlenew.R;

public class RemindOpenCircleNewFragment_ViewBinding implements Unbinder {
  private RemindOpenCircleNewFragment target;

  public RemindOpenCircleNewFragment_ViewBinding(RemindOpenCircleNewFragment target, View source) {
    this.target = target;

    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnitName'", TextView.class);
    target.btnRemindOpenCircle = Utils.findRequiredViewAsType(source, R.id.btn_remind_open_circle, "field 'btnRemindOpenCircle'", Button.class);
    target.tvWhatIsCricle = Utils.findRequiredViewAsType(source, R.id.tv_what_is_circle, "field 'tvWhatIsCricle'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindOpenCircleNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitName = null;
    target.btnRemindOpenCircle = null;
    target.tvWhatIsCricle = null;
  }
}
