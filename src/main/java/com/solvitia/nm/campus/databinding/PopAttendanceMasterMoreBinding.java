/*
 * Gives typed access to the views of the pop_attendance_master_more layout, whose top element must
 * be a ConstraintLayout. Callers get an instance only through the static inflate overloads or
 * bind. The one-argument inflate forwards to the three-argument one, which inflates the layout,
 * adds it to a parent only on request, and hands the root to bind. bind looks up ten required
 * children by id and either returns a binding with all of them set or throws, so a caller never
 * sees a partly filled instance.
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

public final class PopAttendanceMasterMoreBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose ConstraintLayout return type lets callers skip a
   * cast.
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
  public final TextView tvStudentManage;

  @NonNull
  public final View viewAgree;

  @NonNull
  public final View viewLeaveAtSchool;

  @NonNull
  public final View viewLineGroup;

  @NonNull
  public final View viewStudentManage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PopAttendanceMasterMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvAgree, @NonNull TextView tvExport,
      @NonNull TextView tvGroup, @NonNull TextView tvLeaveAtSchool,
      @NonNull TextView tvStudentManage, @NonNull View viewAgree, @NonNull View viewLeaveAtSchool,
      @NonNull View viewLineGroup, @NonNull View viewStudentManage) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAgree = tvAgree;
    this.tvExport = tvExport;
    this.tvGroup = tvGroup;
    this.tvLeaveAtSchool = tvLeaveAtSchool;
    this.tvStudentManage = tvStudentManage;
    this.viewAgree = viewAgree;
    this.viewLeaveAtSchool = viewLeaveAtSchool;
    this.viewLineGroup = viewLineGroup;
    this.viewStudentManage = viewStudentManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAttendanceMasterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAttendanceMasterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches below; the parent is still supplied so the root gets layout
    // params of the parent's type.
    View root = inflater.inflate(R.layout.pop_attendance_master_more, parent, false);
    // Requires a non-null parent when attachToParent is true, since parent.addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAttendanceMasterMoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block past the return, leaving id set to the id
    // that failed. Lookups run in field order and stop at the first gap: if tv_group is absent,
    // iv_arrow, tv_agree and tv_export are found, then the break skips the remaining six.
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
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

      id = R.id.tv_student_manage;
      TextView tvStudentManage = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentManage == null) {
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

      id = R.id.view_student_manage;
      View viewStudentManage = ViewBindings.findChildViewById(rootView, id);
      if (viewStudentManage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new PopAttendanceMasterMoreBinding((ConstraintLayout) rootView, ivArrow, tvAgree,
          tvExport, tvGroup, tvLeaveAtSchool, tvStudentManage, viewAgree, viewLeaveAtSchool,
          viewLineGroup, viewStudentManage);
    }
    // The name is package-qualified, for example "com.solvitia.nm.campus:id/tv_agree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
