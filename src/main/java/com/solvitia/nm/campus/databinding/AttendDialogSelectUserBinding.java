/*
 * Binds the attend_dialog_select_user layout: a title, a delete icon and two RelativeLayout rows
 * under a LinearLayout root. inflate passes the inflated root to bind. bind finds the four ids and
 * constructs the object, or throws NullPointerException naming the first id absent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendDialogSelectUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RelativeLayout selectPersion;

  @NonNull
  public final RelativeLayout selectUnit;

  @NonNull
  public final ImageView titleDel;

  /**
   * Private; bind is the only caller, so all four views are known to exist.
   */
  private AttendDialogSelectUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull RelativeLayout selectPersion,
      @NonNull RelativeLayout selectUnit, @NonNull ImageView titleDel) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.selectPersion = selectPersion;
    this.selectUnit = selectUnit;
    this.titleDel = titleDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendDialogSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendDialogSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as the add is done here by hand after
    // inflating detached.
    View root = inflater.inflate(R.layout.attend_dialog_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendDialogSelectUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Tried in alphabetical order of id name: dialog_title, select_persion, select_unit,
      // title_del. If both select ids are absent the message names select_persion.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.select_persion;
      RelativeLayout selectPersion = ViewBindings.findChildViewById(rootView, id);
      if (selectPersion == null) {
        break missingId;
      }

      id = R.id.select_unit;
      RelativeLayout selectUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectUnit == null) {
        break missingId;
      }

      id = R.id.title_del;
      ImageView titleDel = ViewBindings.findChildViewById(rootView, id);
      if (titleDel == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if bind receives a different
      // root type.
      return new AttendDialogSelectUserBinding((LinearLayout) rootView, dialogTitle, selectPersion,
          selectUnit, titleDel);
    }
    // getResourceName maps the stored id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
