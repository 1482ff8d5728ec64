/*
 * Gives typed access to the views of the pop_teacher_attendance_more layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * finds twelve child views by id: one ImageView, six TextView and five plain View. It builds the
 * binding only when all are present. The first missing id, in lookup order, ends bind with a
 * NullPointerException naming that resource.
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

public final class PopTeacherAttendanceMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivArrow is the only ImageView and is checked first in bind, so a missing arrow is reported
   * ahead of any other absent view.
   */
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
  public final TextView tvTeacherManage;

  /**
   * The five view* fields are plain View, so bind checks only that they exist, not their class.
   */
  @NonNull
  public final View viewAgree;

  @NonNull
  public final View viewLeaveAtSchool;

  @NonNull
  public final View viewLineGroup;

  @NonNull
  public final View viewStudentManage;

  @NonNull
  public final View viewTeacherResource;

  /**
   * Only bind calls this, after checking every view for null, so each public field is non-null for
   * the life of the instance.
   */
  private PopTeacherAttendanceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvAgree, @NonNull TextView tvExport,
      @NonNull TextView tvGroup, @NonNull TextView tvLeaveAtSchool,
      @NonNull TextView tvStudentManage, @NonNull TextView tvTeacherManage, @NonNull View viewAgree,
      @NonNull View viewLeaveAtSchool, @NonNull View viewLineGroup, @NonNull View viewStudentManage,
      @NonNull View viewTeacherResource) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAgree = tvAgree;
    this.tvExport = tvExport;
    this.tvGroup = tvGroup;
    this.tvLeaveAtSchool = tvLeaveAtSchool;
    this.tvStudentManage = tvStudentManage;
    this.tvTeacherManage = tvTeacherManage;
    this.viewAgree = viewAgree;
    this.viewLeaveAtSchool = viewLeaveAtSchool;
    this.viewLineGroup = viewLineGroup;
    this.viewStudentManage = viewStudentManage;
    this.viewTeacherResource = viewTeacherResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTeacherAttendanceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTeacherAttendanceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated ConstraintLayout itself, which bind
    // needs, while the parent can still supply layout params.
    View root = inflater.inflate(R.layout.pop_teacher_attendance_more, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTeacherAttendanceMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it on the missing view. If
      // iv_arrow is found but tv_agree is not, id stays R.id.tv_agree and the remaining ten
      // lookups never run.
      id = R.id.iv_arrow;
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

      id = R.id.view_student_manage;
      View viewStudentManage = ViewBindings.findChildViewById(rootView, id);
      if (viewStudentManage == null) {
        break missingId;
      }

      id = R.id.view_teacher_resource;
      View viewTeacherResource = ViewBindings.findChildViewById(rootView, id);
      if (viewTeacherResource == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even with
      // every child found.
      return new PopTeacherAttendanceMoreBinding((ConstraintLayout) rootView, ivArrow, tvAgree,
          tvExport, tvGroup, tvLeaveAtSchool, tvStudentManage, tvTeacherManage, viewAgree,
          viewLeaveAtSchool, viewLineGroup, viewStudentManage, viewTeacherResource);
    }
    // Builds the message from the full resource name of the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
