/*
 * Finds the crop view and the save and cancel buttons by id in the given view, or in the
 * activity's decor view, and assigns them to the activity's fields. A missing view or one of the
 * wrong type makes findRequiredViewAsType throw. unbind sets the three fields back to null and
 * clears the stored target, so a second unbind throws IllegalStateException.
 */
package cn.solvitia.circle.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circle.R;

import com.kevin.crop.view.UCropView;

public class CircleImageCropActivity_ViewBinding implements Unbinder {
  private CircleImageCropActivity target;

  @UiThread
  public CircleImageCropActivity_ViewBinding(CircleImageCropActivity target) {
    // Without a source view, the activity's window decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleImageCropActivity_ViewBinding(CircleImageCropActivity target, View source) {
    this.target = target;

    target.uCropView = Utils.findRequiredViewAsType(source, R.id.view_crop, "field 'uCropView'", UCropView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleImageCropActivity target = this.target;
    // target is cleared after the first unbind, so this check stops bindings from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uCropView = null;
    target.btnSave = null;
    target.btnCancel = null;
  }
}
