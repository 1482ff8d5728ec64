/*
 * Collects the views of the popup_add_student_list layout, whose root is a LinearLayout, into one
 * object with a typed, non-null field for each of eight required children. Both inflate methods
 * end in bind. bind looks up every child by ID and only then calls the private constructor, so it
 * is the single way an instance is made. A missing child makes bind throw rather than return a
 * partly filled object, so a caller holding a binding can use every field without null checks.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;

public final class PopupAddStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llBottomContainer;

  @NonNull
  public final AlexNiceSpinner nsClass;

  /**
   * The list is the VerticalRecyclerView type from the XPopup widget package.
   */
  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSetFloor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vvDivider;

  private PopupAddStudentListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llBottomContainer, @NonNull AlexNiceSpinner nsClass,
      @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvSetFloor, @NonNull TextView tvTitle,
      @NonNull View vvDivider) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.nsClass = nsClass;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSetFloor = tvSetFloor;
    this.tvTitle = tvTitle;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters from, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; a given parent only supplies the root's
    // layout parameters. Attaching happens on the next line, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_add_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddStudentListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path with id still set to the ID that
    // failed; reaching the return means all eight were found. Checks run top to bottom, so if
    // tv_cancel and tv_title were both absent, only tv_cancel would be named.
    missingId: {
      id = R.id.ll_bottom_container;
      ConstraintLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ns_class;
      AlexNiceSpinner nsClass = ViewBindings.findChildViewById(rootView, id);
      if (nsClass == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_set_floor;
      TextView tvSetFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvSetFloor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a LinearLayout passes all ID
      // checks and then throws ClassCastException here.
      return new PopupAddStudentListBinding((LinearLayout) rootView, llBottomContainer, nsClass,
          recyclerView, tvCancel, tvConfirm, tvSetFloor, tvTitle, vvDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
