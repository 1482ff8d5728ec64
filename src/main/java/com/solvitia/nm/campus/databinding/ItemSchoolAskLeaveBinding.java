/*
 * Binds the item_school_ask_leave layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, three ImageViews, a RecyclerView, a TextView and a plain View. bind looks up
 * the seven children in declaration order and breaks out of the labelled block at the first null.
 * Control then skips the constructor and reaches the code that turns the saved ID into an
 * exception message. The inflate overloads produce the view tree and defer to bind.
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

public final class ItemSchoolAskLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClassContainer;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivClassAvater;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set here, so the
   * caller must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView rvStudentContainer;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final View viewLine;

  private ItemSchoolAskLeaveBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSchoolAskLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolAskLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops inflate from adding the root itself, so the addView below is the
    // only place the root gets a parent. A view that already has a parent cannot be added again.
    View root = inflater.inflate(R.layout.item_school_ask_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolAskLeaveBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The label and the String missingId below share a name but live in different namespaces, so
    // they do not clash. break missingId jumps to the first statement after this block.
    missingId: {
      // The search reaches any depth below the root, so cl_class_container is found wherever it is
      // nested, as long as it is not the root itself.
      ConstraintLayout clClassContainer = ViewBindings.findChildViewById(rootView, R.id.cl_class_container);
      if (clClassContainer == null) {
        id = R.id.cl_class_container;
        break missingId;
      }
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, R.id.iv_checkbox);
      if (ivCheckbox == null) {
        id = R.id.iv_checkbox;
        break missingId;
      }
      ImageView ivClassAvater = ViewBindings.findChildViewById(rootView, R.id.iv_class_avater);
      if (ivClassAvater == null) {
        id = R.id.iv_class_avater;
        break missingId;
      }
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.iv_right_arrow);
      if (ivRightArrow == null) {
        id = R.id.iv_right_arrow;
        break missingId;
      }
      RecyclerView rvStudentContainer = ViewBindings.findChildViewById(rootView, R.id.rv_student_container);
      if (rvStudentContainer == null) {
        id = R.id.rv_student_container;
        break missingId;
      }
      TextView tvClassName = ViewBindings.findChildViewById(rootView, R.id.tv_class_name);
      if (tvClassName == null) {
        id = R.id.tv_class_name;
        break missingId;
      }
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      return new ItemSchoolAskLeaveBinding((ConstraintLayout) rootView, clClassContainer,
          ivCheckbox, ivClassAvater, ivRightArrow, rvStudentContainer, tvClassName, viewLine);
    }
    // For example, if rv_student_container is absent, the four lookups before it succeed, id
    // becomes R.id.rv_student_container, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
