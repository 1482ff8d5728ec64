/*
 * Exposes the views of the activity_teacher_attendance_group_info layout as 24 typed final fields,
 * covering title bar parts, row containers, text views and divider views. The inflate overloads
 * inflate the layout and hand its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up each id in a fixed order and stops at the first absent one, throwing
 * with that id's resource name. Only after every lookup succeeds does it call the private
 * constructor, so each field of a returned binding refers to a found view of the declared class.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Immutable once built: each field keeps the view that bind found for as long as the binding
 * object lives.
 */
public final class ActivityTeacherAttendanceGroupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by the cv_container id, distinct from rootView, which is the
   * root itself and is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout cvContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llGroupMemberArrowContainer;

  @NonNull
  public final LinearLayout llGroupMemberContainer;

  @NonNull
  public final LinearLayout llGroupNameContainer;

  @NonNull
  public final LinearLayout llWorkDateArrowContainer;

  /**
   * Kept apart from llWorkDateArrowContainer: it is found through its own id,
   * ll_work_date_arrow_container2, and bind requires both ids to be present.
   */
  @NonNull
  public final LinearLayout llWorkDateArrowContainer2;

  @NonNull
  public final LinearLayout llWorkDateContainer;

  @NonNull
  public final LinearLayout llWorkTimeContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvClockedInDate;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvWorkDate;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * The view_line_* fields are typed as plain View, so bind accepts a view of any class for those
   * ids, and callers get only View methods without a cast.
   */
  @NonNull
  public final View viewLineClockedInNum;

  @NonNull
  public final View viewLineGroupName;

  @NonNull
  public final View viewLineMiddle;

  @NonNull
  public final View viewLineTop;

  @NonNull
  public final View viewLineWorkDate;

  @NonNull
  public final View viewLineWorkTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored in the field of the same name.
   */
  private ActivityTeacherAttendanceGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llGroupMemberArrowContainer,
      @NonNull LinearLayout llGroupMemberContainer, @NonNull LinearLayout llGroupNameContainer,
      @NonNull LinearLayout llWorkDateArrowContainer, @NonNull LinearLayout llWorkDateArrowContainer2,
      @NonNull LinearLayout llWorkDateContainer, @NonNull LinearLayout llWorkTimeContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvClockedInDate, @NonNull TextView tvGroupName, @NonNull TextView tvMember,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution, @NonNull TextView tvWorkDate,
      @NonNull TextView tvWorkTime, @NonNull View viewLineClockedInNum,
      @NonNull View viewLineGroupName, @NonNull View viewLineMiddle, @NonNull View viewLineTop,
      @NonNull View viewLineWorkDate, @NonNull View viewLineWorkTime) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.llFinishActivity = llFinishActivity;
    this.llGroupMemberArrowContainer = llGroupMemberArrowContainer;
    this.llGroupMemberContainer = llGroupMemberContainer;
    this.llGroupNameContainer = llGroupNameContainer;
    this.llWorkDateArrowContainer = llWorkDateArrowContainer;
    this.llWorkDateArrowContainer2 = llWorkDateArrowContainer2;
    this.llWorkDateContainer = llWorkDateContainer;
    this.llWorkTimeContainer = llWorkTimeContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvClockedInDate = tvClockedInDate;
    this.tvGroupName = tvGroupName;
    this.tvMember = tvMember;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.tvWorkDate = tvWorkDate;
    this.tvWorkTime = tvWorkTime;
    this.viewLineClockedInNum = viewLineClockedInNum;
    this.viewLineGroupName = viewLineGroupName;
    this.viewLineMiddle = viewLineMiddle;
    this.viewLineTop = viewLineTop;
    this.viewLineWorkDate = viewLineWorkDate;
    this.viewLineWorkTime = viewLineWorkTime;
  }

  /**
   * Narrows the View return type declared by ViewBinding.getRoot to ConstraintLayout, so callers
   * can use ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAttendanceGroupInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching; the returned root has no
    // container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceGroupInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false even when attachToParent is true; parent only
    // supplies layout params here, and the root is added with addView below. A true attachToParent
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceGroupInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and end at the first gap, so if both tv_group_name and tv_member
    // are absent, only tv_group_name is reported; after that view is restored, the next call
    // reports tv_member.
    missingId: {
      id = R.id.cv_container;
      // findChildViewById returns a generic type, so the cast to ConstraintLayout happens at this
      // assignment; a view with this id but another class throws a ClassCastException rather than
      // reaching the null check.
      ConstraintLayout cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_group_member_arrow_container;
      LinearLayout llGroupMemberArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMemberArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_group_member_container;
      LinearLayout llGroupMemberContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMemberContainer == null) {
        break missingId;
      }

      id = R.id.ll_group_name_container;
      LinearLayout llGroupNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupNameContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_date_arrow_container;
      LinearLayout llWorkDateArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDateArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_date_arrow_container2;
      LinearLayout llWorkDateArrowContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDateArrowContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_work_date_container;
      LinearLayout llWorkDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_time_container;
      LinearLayout llWorkTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkTimeContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_clocked_in_date;
      TextView tvClockedInDate = ViewBindings.findChildViewById(rootView, id);
      if (tvClockedInDate == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_work_date;
      TextView tvWorkDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDate == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.view_line_clocked_in_num;
      View viewLineClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineClockedInNum == null) {
        break missingId;
      }

      id = R.id.view_line_group_name;
      View viewLineGroupName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroupName == null) {
        break missingId;
      }

      id = R.id.view_line_middle;
      View viewLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddle == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      id = R.id.view_line_work_date;
      View viewLineWorkDate = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWorkDate == null) {
        break missingId;
      }

      id = R.id.view_line_work_time;
      View viewLineWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWorkTime == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The root is cast, not looked up, so a root
      // that is not a ConstraintLayout fails here with a ClassCastException.
      return new ActivityTeacherAttendanceGroupInfoBinding((ConstraintLayout) rootView, cvContainer,
          llFinishActivity, llGroupMemberArrowContainer, llGroupMemberContainer,
          llGroupNameContainer, llWorkDateArrowContainer, llWorkDateArrowContainer2,
          llWorkDateContainer, llWorkTimeContainer, rlAttendanceTitleContainer, titleBar,
          tvClockedInDate, tvGroupName, tvMember, tvMiddleTitle, tvSolution, tvWorkDate, tvWorkTime,
          viewLineClockedInNum, viewLineGroupName, viewLineMiddle, viewLineTop, viewLineWorkDate,
          viewLineWorkTime);
    }
    // id holds the id that ended the block, and getResourceName renders it as package:id/entry
    // text, so the message names the layout id, such as ...:id/view_line_top.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a binding with
    // an empty field; the inflate overloads pass the exception on to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
