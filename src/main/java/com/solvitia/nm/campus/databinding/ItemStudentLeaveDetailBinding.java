/*
 * Binds the student leave detail row, a ConstraintLayout with a container, three image views,
 * mobile and name text views and a line view, to public fields. Both inflate paths end in bind.
 * bind checks the seven ids in a fixed order and throws a NullPointerException naming the first
 * absent one instead of returning a partly filled binding.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Several ids, such as cl_class_container, iv_checkbox and view_line, are also used by other row
 * bindings; each lookup runs within this row's root, so the id resolves to this row's view.
 */
public final class ItemStudentLeaveDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Searched for below the root, so it must be a nested layout and cannot be the root itself.
   */
  @NonNull
  public final ConstraintLayout clClassContainer;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivStudentAvater;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final View viewLine;

  private ItemStudentLeaveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClassContainer, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivStudentAvater,
      @NonNull TextView tvMobile, @NonNull TextView tvStudentName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clClassContainer = clClassContainer;
    this.ivCheckbox = ivCheckbox;
    this.ivRightArrow = ivRightArrow;
    this.ivStudentAvater = ivStudentAvater;
    this.tvMobile = tvMobile;
    this.tvStudentName = tvStudentName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned row is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the row, not parent, which bind needs because
    // it casts the row root.
    View root = inflater.inflate(R.layout.item_student_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentLeaveDetailBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // If only view_line is absent, six lookups succeed, the seventh breaks with id still at
    // R.id.view_line, and the error names view_line.
    missingId: {
      id = R.id.cl_class_container;
      ConstraintLayout clClassContainer = ViewBindings.findChildViewById(rootView, id);
      if (clClassContainer == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_student_avater;
      ImageView ivStudentAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentAvater == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast matches the rootView field type, so getRoot can return it without a further cast.
      return new ItemStudentLeaveDetailBinding((ConstraintLayout) rootView, clClassContainer,
          ivCheckbox, ivRightArrow, ivStudentAvater, tvMobile, tvStudentName, viewLine);
    }
    // The resources come from rootView itself, so the name is resolved even for a row that was
    // never attached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
