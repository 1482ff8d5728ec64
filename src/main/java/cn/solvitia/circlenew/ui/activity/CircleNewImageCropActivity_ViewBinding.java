/*
 * Connects the crop activity's three view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and each lookup finds an id and casts
 * the view to the field's type.
 */
package cn.solvitia.circlenew.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circlenew.R;

import com.kevin.crop.view.UCropView;

public class CircleNewImageCropActivity_ViewBinding implements Unbinder {
  private CircleNewImageCropActivity target;

  public CircleNewImageCropActivity_ViewBinding(CircleNewImageCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleNewImageCropActivity_ViewBinding(CircleNewImageCropActivity target, View source) {
    this.target = target;

    target.uCropView = Utils.findRequiredViewAsType(source, R.id.view_crop, "field 'uCropView'", UCropView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    CircleNewImageCropActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uCropView = null;
    target.btnSave = null;
    target.btnCancel = null;
  }
}
