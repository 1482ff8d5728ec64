/*
 * Holds typed references into the pop_master_attendance_more layout, whose ConstraintLayout root
 * contains an arrow ImageView, five TextViews and four plain Views. A caller either inflates the
 * layout through an inflate overload or hands an existing root to bind. Either way, bind checks
 * all ten ids before any object exists, so a returned binding never has a null field.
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

public final class PopMasterAttendanceMoreBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLeaveAtSchool;

  @NonNull
  public final TextView tvTeacherManage;

  /**
   * Typed as a plain View, so any widget carrying the view_agree id satisfies the lookup; the
   * other View fields below work the same way.
   */
  @NonNull
  public final View viewAgree;

  @NonNull
  public final View viewLeaveAtSchool;

  @NonNull
  public final View viewLineGroup;

  @NonNull
  public final View viewTeacherResource;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PopMasterAttendanceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvAgree, @NonNull TextView tvExport,
      @NonNull TextView tvGroup, @NonNull TextView tvLeaveAtSchool,
      @NonNull TextView tvTeacherManage, @NonNull View viewAgree, @NonNull View viewLeaveAtSchool,
      @NonNull View viewLineGroup, @NonNull View viewTeacherResource) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAgree = tvAgree;
    this.tvExport = tvExport;
    this.tvGroup = tvGroup;
    this.tvLeaveAtSchool = tvLeaveAtSchool;
    this.tvTeacherManage = tvTeacherManage;
    this.viewAgree = viewAgree;
    this.viewLeaveAtSchool = viewLeaveAtSchool;
    this.viewLineGroup = viewLineGroup;
    this.viewTeacherResource = viewTeacherResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMasterAttendanceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMasterAttendanceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root itself. When attachment
    // is requested, the root is added to parent below, and parent must then not be null.
    View root = inflater.inflate(R.layout.pop_master_attendance_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMasterAttendanceMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent id. If iv_arrow is found but
      // tv_agree is not, the remaining eight ids are never searched and the error names tv_agree.
      id = R.id.iv_arrow;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_leave_at_school;
      TextView tvLeaveAtSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAtSchool == null) {
        break missingId;
      }

      id = R.id.tv_teacher_manage;
      TextView tvTeacherManage = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherManage == null) {
        break missingId;
      }

      id = R.id.view_agree;
      View viewAgree = ViewBindings.findChildViewById(rootView, id);
      if (viewAgree == null) {
        break missingId;
      }

      id = R.id.view_leave_at_school;
      View viewLeaveAtSchool = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaveAtSchool == null) {
        break missingId;
      }

      id = R.id.view_line_group;
      View viewLineGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroup == null) {
        break missingId;
      }

      id = R.id.view_teacher_resource;
      View viewTeacherResource = ViewBindings.findChildViewById(rootView, id);
      if (viewTeacherResource == null) {
        break missingId;
      }

      return new PopMasterAttendanceMoreBinding((ConstraintLayout) rootView, ivArrow, tvAgree,
          tvExport, tvGroup, tvLeaveAtSchool, tvTeacherManage, viewAgree, viewLeaveAtSchool,
          viewLineGroup, viewTeacherResource);
    }
    // Reached only through a break. id still holds the value that failed, and getResourceName
    // turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
