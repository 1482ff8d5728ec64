/*
 * Binds one inflated item_dorm_leave layout to typed references for a ConstraintLayout container,
 * three ImageViews, a RecyclerView, a TextView and a divider view. inflate builds the view tree
 * and passes its root to bind. bind looks up each child by id, throws naming the first one that is
 * absent, and otherwise constructs the binding. The binding only holds the views; it sets no
 * adapter, listener or content on them.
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

/**
 * Constructed only by bind, so all seven child references come from the same inflated tree.
 */
public final class ItemDormLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container nested inside the root and found by id, unlike getRoot(), which returns the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clClassContainer;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivClassAvater;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RecyclerView rvStudentContainer;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final View viewLine;

  private ItemDormLeaveBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDormLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent-derived layout params and no attachment; the caller adds
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDormLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, so root is the item view, not the parent.
    View root = inflater.inflate(R.layout.item_dorm_leave, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDormLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup so that a break leaves it naming the child that was not
    // found.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDormLeaveBinding((ConstraintLayout) rootView, clClassContainer, ivCheckbox,
          ivClassAvater, ivRightArrow, rvStudentContainer, tvClassName, viewLine);
    }
    // If rv_student_container were missing, the four earlier lookups would succeed and the message
    // would end with its name in package:id/rv_student_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
