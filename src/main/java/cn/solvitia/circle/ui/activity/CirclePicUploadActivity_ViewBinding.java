/*
 * Binds the SMS reminder row and its checkbox to the activity's fields, and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set, which is why onCreate calls setContentView before ButterKnife.bind.
 */
package cn.solvitia.circle.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.circle.R;

public class CirclePicUploadActivity_ViewBinding implements Unbinder {
  private CirclePicUploadActivity target;

  public CirclePicUploadActivity_ViewBinding(CirclePicUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePicUploadActivity_ViewBinding(CirclePicUploadActivity target, View source) {
    this.target = target;

    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cb_sms, "field 'cbSms'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CirclePicUploadActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSms = null;
    target.cbSms = null;
  }
}
