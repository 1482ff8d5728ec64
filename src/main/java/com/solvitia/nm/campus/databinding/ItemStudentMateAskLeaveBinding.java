/*
 * Binds the views of the item_student_mate_ask_leave layout to typed fields, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree from the layout and
 * hands its root to bind. bind looks up seven children by id and builds the instance only when
 * every one is found. The root is kept privately and exposed through getRoot, while the children
 * are public final fields set once in the constructor. A missing child stops binding with a
 * NullPointerException naming that id.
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

public final class ItemStudentMateAskLeaveBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView rvStudentContainer;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemStudentMateAskLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClassContainer, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivClassAvater, @NonNull ImageView ivRightArrow,
      @NonNull RecyclerView rvStudentContainer, @NonNull TextView tvClassName, @NonNull View viewLine) {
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ItemStudentMateAskLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentMateAskLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params for
    // the root without adding it. Adding happens below only on request, and a true attachToParent
    // then needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_student_mate_ask_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentMateAskLeaveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView and yields null when no view carries the
      // id. This order decides which id is reported when several are absent.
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

      // The cast to ConstraintLayout is reached only after all seven lookups succeed, so a root of
      // another type fails with ClassCastException rather than the missing-id error.
      return new ItemStudentMateAskLeaveBinding((ConstraintLayout) rootView, clClassContainer,
          ivCheckbox, ivClassAvater, ivRightArrow, rvStudentContainer, tvClassName, viewLine);
    }
    // id still holds the lookup that failed. For example, an absent cl_class_container gives
    // "com.solvitia.nm.campus:id/cl_class_container" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
