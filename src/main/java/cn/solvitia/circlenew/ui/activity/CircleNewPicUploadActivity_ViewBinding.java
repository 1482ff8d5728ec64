/*
 * Looks up the ll_sms and cb_sms views inside a source view and assigns them to the activity's
 * fields; the one-argument constructor searches the window's decor view. unbind clears both fields
 * and drops the target.
 */
package cn.solvitia.circlenew.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.circlenew.R;

public class CircleNewPicUploadActivity_ViewBinding implements Unbinder {
  private CircleNewPicUploadActivity target;

  public CircleNewPicUploadActivity_ViewBinding(CircleNewPicUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleNewPicUploadActivity_ViewBinding(CircleNewPicUploadActivity target, View source) {
    this.target = target;

    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cb_sms, "field 'cbSms'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CircleNewPicUploadActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSms = null;
    target.cbSms = null;
  }
}
