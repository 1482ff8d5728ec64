/*
 * Binds a row layout with a class container, three image views, a class name text, a nested
 * RecyclerView and a line view, exposing each as a typed field. inflate creates the views, and
 * bind resolves the seven ids in order. The binding is built only if none is missing; otherwise
 * bind throws with the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemStudentAskLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: it is found by id below the root, while the root is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout clClassContainer;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivClassAvater;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvStudentContainer;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final View viewLine;

  private ItemStudentAskLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClassContainer, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivClassAvater, @NonNull ImageView ivRightArrow,
      @NonNull RecyclerView rvStudentContainer, @NonNull TextView tvClassName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clClassContainer = clClassContainer;
    this.ivCheckbox = ivCheckbox;
    this.ivClassAvater = ivClassAvater;
    this.ivRightArrow = ivRightArrow;
    this.rvStudentContainer = rvStudentContainer;
    this.tvClassName = tvClassName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentAskLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes false for attachToParent, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentAskLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_ask_leave, parent, false);
    // When this is true, parent is used directly and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentAskLeaveBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // For example, if iv_right_arrow is absent, id is left at R.id.iv_right_arrow after two
    // successful lookups, and the break skips rv_student_container, tv_class_name and view_line.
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

      id = R.id.iv_class_avater;
      ImageView ivClassAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivClassAvater == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rv_student_container;
      RecyclerView rvStudentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentContainer == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; swapping two ImageView
      // arguments would compile but bind the wrong views.
      return new ItemStudentAskLeaveBinding((ConstraintLayout) rootView, clClassContainer,
          ivCheckbox, ivClassAvater, ivRightArrow, rvStudentContainer, tvClassName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
