/*
 * Inflates the activity_teacher_leave_school_setting layout, or accepts a root already inflated
 * from it, and resolves twenty-five descendant views by id into public final fields: eight
 * LinearLayouts, one RelativeLayout, a further LinearLayout, seven TextViews and eight plain
 * Views. The one-argument inflate forwards to the three-argument inflate, which inflates,
 * optionally attaches and then hands the root to bind. bind is the only caller of the private
 * constructor and either returns a binding with every field non-null or throws. Because the fields
 * are final and set once, a binding stays tied to the single view tree it was built from; a new
 * tree needs a new bind call.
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
 * Holds twenty-five child references plus the root; none is reassigned after construction, so each
 * instance describes exactly one inflated tree.
 */
public final class ActivityTeacherLeaveSchoolSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so the ViewBinding interface is the one way to
   * obtain the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClockedInNumContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llLeaveRulesContainer;

  @NonNull
  public final LinearLayout llStudentInRulesContainer;

  @NonNull
  public final LinearLayout llStudentLeaveContainer;

  @NonNull
  public final LinearLayout llStudentLeaveRulesContainer;

  @NonNull
  public final LinearLayout llTeacherInRulesContainer;

  @NonNull
  public final LinearLayout llTeacherLeaveRulesContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvInSchoolRules;

  @NonNull
  public final TextView tvLeaveRules;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvStudentInRules;

  @NonNull
  public final TextView tvStudentLeave;

  @NonNull
  public final TextView tvTeacherLeaveRules;

  /**
   * The eight viewLine fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewLineBottomRules;

  @NonNull
  public final View viewLineInTeacherRules;

  @NonNull
  public final View viewLineLeaveTeacherRules;

  @NonNull
  public final View viewLineRules;

  @NonNull
  public final View viewLineRulesNotAllowed;

  @NonNull
  public final View viewLineStudentLeaveRules;

  @NonNull
  public final View viewLineStudentRules;

  @NonNull
  public final View viewLineTeacherRules;

  /**
   * Parameter order must match the argument list in bind's return; several parameters share a
   * type, so swapping two LinearLayouts on one side only would still compile and silently put
   * views in the wrong fields.
   */
  private ActivityTeacherLeaveSchoolSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClockedInNumContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llLeaveRulesContainer, @NonNull LinearLayout llStudentInRulesContainer,
      @NonNull LinearLayout llStudentLeaveContainer,
      @NonNull LinearLayout llStudentLeaveRulesContainer,
      @NonNull LinearLayout llTeacherInRulesContainer,
      @NonNull LinearLayout llTeacherLeaveRulesContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvInSchoolRules, @NonNull TextView tvLeaveRules,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull TextView tvStudentInRules, @NonNull TextView tvStudentLeave,
      @NonNull TextView tvTeacherLeaveRules, @NonNull View viewLineBottomRules,
      @NonNull View viewLineInTeacherRules, @NonNull View viewLineLeaveTeacherRules,
      @NonNull View viewLineRules, @NonNull View viewLineRulesNotAllowed,
      @NonNull View viewLineStudentLeaveRules, @NonNull View viewLineStudentRules,
      @NonNull View viewLineTeacherRules) {
    this.rootView = rootView;
    this.llClockedInNumContainer = llClockedInNumContainer;
    this.llFinishActivity = llFinishActivity;
    this.llLeaveRulesContainer = llLeaveRulesContainer;
    this.llStudentInRulesContainer = llStudentInRulesContainer;
    this.llStudentLeaveContainer = llStudentLeaveContainer;
    this.llStudentLeaveRulesContainer = llStudentLeaveRulesContainer;
    this.llTeacherInRulesContainer = llTeacherInRulesContainer;
    this.llTeacherLeaveRulesContainer = llTeacherLeaveRulesContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvInSchoolRules = tvInSchoolRules;
    this.tvLeaveRules = tvLeaveRules;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.tvStudentInRules = tvStudentInRules;
    this.tvStudentLeave = tvStudentLeave;
    this.tvTeacherLeaveRules = tvTeacherLeaveRules;
    this.viewLineBottomRules = viewLineBottomRules;
    this.viewLineInTeacherRules = viewLineInTeacherRules;
    this.viewLineLeaveTeacherRules = viewLineLeaveTeacherRules;
    this.viewLineRules = viewLineRules;
    this.viewLineRulesNotAllowed = viewLineRulesNotAllowed;
    this.viewLineStudentLeaveRules = viewLineStudentLeaveRules;
    this.viewLineStudentRules = viewLineStudentRules;
    this.viewLineTeacherRules = viewLineTeacherRules;
  }

  /**
   * Returns the exact root object handed to bind, as the ViewBinding contract expects; no new
   * lookup is made.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the root then gets no parent-derived LayoutParams,
   * so its layout_* attributes apply only once a caller adds it with params.
   */
  @NonNull
  public static ActivityTeacherLeaveSchoolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLeaveSchoolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachToRoot is
    // forced to false so that adding the view stays under the control of attachToParent below.
    View root = inflater.inflate(R.layout.activity_teacher_leave_school_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, as long as all twenty-five ids exist below it and
   * the root itself is a ConstraintLayout.
   */
  @NonNull
  public static ActivityTeacherLeaveSchoolSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so execution falls
    // through to the throw with id holding the id that was just tried and not found.
    missingId: {
      // Lookups follow the field order, so when several ids are absent only the earliest in this
      // sequence is reported; if both ll_finish_activity and tv_solution are missing, the message
      // names ll_finish_activity.
      id = R.id.ll_clocked_in_num_container;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup; passing a leaf view such as a TextView therefore fails right
      // here and reports ll_clocked_in_num_container.
      LinearLayout llClockedInNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_leave_rules_container;
      LinearLayout llLeaveRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveRulesContainer == null) {
        break missingId;
      }

      id = R.id.ll_student_in_rules_container;
      LinearLayout llStudentInRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStudentInRulesContainer == null) {
        break missingId;
      }

      id = R.id.ll_student_leave_container;
      LinearLayout llStudentLeaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStudentLeaveContainer == null) {
        break missingId;
      }

      id = R.id.ll_student_leave_rules_container;
      LinearLayout llStudentLeaveRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStudentLeaveRulesContainer == null) {
        break missingId;
      }

      id = R.id.ll_teacher_in_rules_container;
      LinearLayout llTeacherInRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherInRulesContainer == null) {
        break missingId;
      }

      id = R.id.ll_teacher_leave_rules_container;
      LinearLayout llTeacherLeaveRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherLeaveRulesContainer == null) {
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

      id = R.id.tv_in_school_rules;
      TextView tvInSchoolRules = ViewBindings.findChildViewById(rootView, id);
      if (tvInSchoolRules == null) {
        break missingId;
      }

      id = R.id.tv_leave_rules;
      TextView tvLeaveRules = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRules == null) {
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

      id = R.id.tv_student_in_rules;
      TextView tvStudentInRules = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInRules == null) {
        break missingId;
      }

      id = R.id.tv_student_leave;
      TextView tvStudentLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentLeave == null) {
        break missingId;
      }

      id = R.id.tv_teacher_leave_rules;
      TextView tvTeacherLeaveRules = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherLeaveRules == null) {
        break missingId;
      }

      id = R.id.view_line_bottom_rules;
      View viewLineBottomRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottomRules == null) {
        break missingId;
      }

      id = R.id.view_line_in_teacher_rules;
      View viewLineInTeacherRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineInTeacherRules == null) {
        break missingId;
      }

      id = R.id.view_line_leave_teacher_rules;
      View viewLineLeaveTeacherRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeaveTeacherRules == null) {
        break missingId;
      }

      id = R.id.view_line_rules;
      View viewLineRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRules == null) {
        break missingId;
      }

      id = R.id.view_line_rules_not_allowed;
      View viewLineRulesNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRulesNotAllowed == null) {
        break missingId;
      }

      id = R.id.view_line_student_leave_rules;
      View viewLineStudentLeaveRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStudentLeaveRules == null) {
        break missingId;
      }

      id = R.id.view_line_student_rules;
      View viewLineStudentRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStudentRules == null) {
        break missingId;
      }

      id = R.id.view_line_teacher_rules;
      View viewLineTeacherRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTeacherRules == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null; the cast can still throw
      // ClassCastException when the root is some other layout type.
      return new ActivityTeacherLeaveSchoolSettingBinding((ConstraintLayout) rootView,
          llClockedInNumContainer, llFinishActivity, llLeaveRulesContainer,
          llStudentInRulesContainer, llStudentLeaveContainer, llStudentLeaveRulesContainer,
          llTeacherInRulesContainer, llTeacherLeaveRulesContainer, rlAttendanceTitleContainer,
          titleBar, tvInSchoolRules, tvLeaveRules, tvMiddleTitle, tvSolution, tvStudentInRules,
          tvStudentLeave, tvTeacherLeaveRules, viewLineBottomRules, viewLineInTeacherRules,
          viewLineLeaveTeacherRules, viewLineRules, viewLineRulesNotAllowed,
          viewLineStudentLeaveRules, viewLineStudentRules, viewLineTeacherRules);
    }
    // Converts the failing numeric id into its package:id/entry resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause, but
    // an incomplete layout crashes at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
