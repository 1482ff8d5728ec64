/*
 * Binds the item_add_student layout, a ConstraintLayout root with a CheckBox and a TextView, to
 * typed fields. The inflate overloads inflate then call bind; bind finds the two children by id
 * and also exposes the root under a second field name.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemAddStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbStudent;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDormitoryContainer;

  @NonNull
  public final TextView tvDeviceName;

  private ItemAddStudentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbStudent,
      @NonNull ConstraintLayout clDormitoryContainer, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.cbStudent = cbStudent;
    this.clDormitoryContainer = clDormitoryContainer;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddStudentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Only two lookups happen, cb_student then tv_device_name, so only those two ids can appear in
    // the error.
    missingId: {
      id = R.id.cb_student;
      CheckBox cbStudent = ViewBindings.findChildViewById(rootView, id);
      if (cbStudent == null) {
        break missingId;
      }

      // No search is made, so this field can never trigger the missing-view error; the cast still
      // needs the root to be a ConstraintLayout.
      ConstraintLayout clDormitoryContainer = (ConstraintLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemAddStudentBinding((ConstraintLayout) rootView, cbStudent, clDormitoryContainer,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
