/*
 * Binds the leave_item_approve_name_edit layout: a LinearLayout root with an EditText, three
 * TextViews and a sub-tree at title_view. bind finds the four plain views, then finds title_view
 * and passes it to AttendanceNavBarBinding.bind. Only then does it build this binding, so
 * titleView holds that nested binding rather than a raw View.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveItemApproveNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEd;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView textNum;

  /**
   * Unlike the other fields this is a binding object, not a view; it is built from the view found
   * at title_view.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  private LeaveItemApproveNameEditBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEd,
      @NonNull TextView nameTitle, @NonNull TextView saveBtn, @NonNull TextView textNum,
      @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.nameEd = nameEd;
    this.nameTitle = nameTitle;
    this.saveBtn = saveBtn;
    this.textNum = textNum;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveItemApproveNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveItemApproveNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leave_item_approve_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveItemApproveNameEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.name_ed;
      EditText nameEd = ViewBindings.findChildViewById(rootView, id);
      if (nameEd == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because its concrete class is not checked here; only its
      // presence is, before it is passed on.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Any exception from AttendanceNavBarBinding.bind is not caught here and reaches the caller
      // directly, not through the missing-id message below.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      return new LeaveItemApproveNameEditBinding((LinearLayout) rootView, nameEd, nameTitle,
          saveBtn, textNum, binding_titleView);
    }
    // Reached only from the five lookups in this method. If text_num is missing, name_ed,
    // name_title and save_btn are found, and the message names text_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
