/*
 * Binds the activity_teacher_group_settting layout to typed view references. inflate builds the
 * view tree from that layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up 31 child views by resource id in a fixed order and passes them, with the root, to the
 * private constructor. Every view is then held in a public final field, and getRoot returns the
 * root. bind can also be called on a root inflated elsewhere, but that root must be a
 * ConstraintLayout and must hold each id with a matching view class, or bind throws before any
 * object exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Instances come only from bind because the constructor is private. Every field is final, so a
 * binding always points at the same views it was built with.
 */
public final class ActivityTeacherGroupSetttingBinding
    implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSettingContainer;

  @NonNull
  public final LinearLayout helpLl;

  @NonNull
  public final LinearLayout llClockedInNumContainer;

  @NonNull
  public final LinearLayout llDelayAllowed;

  @NonNull
  public final LinearLayout llEarlyAllowedContainer;

  @NonNull
  public final LinearLayout llEarlyContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * Bound as a bare RecyclerView reference; nothing here sets an adapter or layout manager, so the
   * list stays empty until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final RecyclerView rvTeacher;

  @NonNull
  public final LinearLayout shiftManagementLl;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddStudentGroup;

  @NonNull
  public final TextView tvAddTeacherGroup;

  @NonNull
  public final TextView tvDelayMin;

  @NonNull
  public final TextView tvEarlyMin;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvStudentGroup;

  @NonNull
  public final TextView tvTeacherGroup;

  /**
   * Bound from the id literally named view; it is typed as plain View, so any widget class under
   * that id is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLineAddStudent;

  @NonNull
  public final View viewLineAddTeacherGroup;

  @NonNull
  public final View viewLineDelayAllowed;

  @NonNull
  public final View viewLineEarlyAllowed;

  @NonNull
  public final View viewLineMore;

  @NonNull
  public final View viewLineStudentGroup;

  @NonNull
  public final View viewLineTeacherGroup;

  @NonNull
  public final View viewLineTop;

  /**
   * Takes the root and the 31 children in the order bind finds them and stores each one without
   * checks; the non-null guarantee on the fields rests entirely on bind having rejected any
   * missing view.
   */
  private ActivityTeacherGroupSetttingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingContainer, @NonNull LinearLayout helpLl,
      @NonNull LinearLayout llClockedInNumContainer, @NonNull LinearLayout llDelayAllowed,
      @NonNull LinearLayout llEarlyAllowedContainer, @NonNull LinearLayout llEarlyContainer,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout moreLl,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvStudent,
      @NonNull RecyclerView rvTeacher, @NonNull LinearLayout shiftManagementLl,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAddStudentGroup,
      @NonNull TextView tvAddTeacherGroup, @NonNull TextView tvDelayMin, @NonNull TextView tvEarlyMin,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvRules, @NonNull TextView tvSolution,
      @NonNull TextView tvStudentGroup, @NonNull TextView tvTeacherGroup, @NonNull View view,
      @NonNull View viewLineAddStudent, @NonNull View viewLineAddTeacherGroup,
      @NonNull View viewLineDelayAllowed, @NonNull View viewLineEarlyAllowed,
      @NonNull View viewLineMore, @NonNull View viewLineStudentGroup,
      @NonNull View viewLineTeacherGroup, @NonNull View viewLineTop) {
    // Stores references only; the views stay in the tree under rootView, and the binding holds no
    // state beyond these fields.
    this.rootView = rootView;
    this.clSettingContainer = clSettingContainer;
    this.helpLl = helpLl;
    this.llClockedInNumContainer = llClockedInNumContainer;
    this.llDelayAllowed = llDelayAllowed;
    this.llEarlyAllowedContainer = llEarlyAllowedContainer;
    this.llEarlyContainer = llEarlyContainer;
    this.llFinishActivity = llFinishActivity;
    this.moreLl = moreLl;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvStudent = rvStudent;
    this.rvTeacher = rvTeacher;
    this.shiftManagementLl = shiftManagementLl;
    this.titleBar = titleBar;
    this.tvAddStudentGroup = tvAddStudentGroup;
    this.tvAddTeacherGroup = tvAddTeacherGroup;
    this.tvDelayMin = tvDelayMin;
    this.tvEarlyMin = tvEarlyMin;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRules = tvRules;
    this.tvSolution = tvSolution;
    this.tvStudentGroup = tvStudentGroup;
    this.tvTeacherGroup = tvTeacherGroup;
    this.view = view;
    this.viewLineAddStudent = viewLineAddStudent;
    this.viewLineAddTeacherGroup = viewLineAddTeacherGroup;
    this.viewLineDelayAllowed = viewLineDelayAllowed;
    this.viewLineEarlyAllowed = viewLineEarlyAllowed;
    this.viewLineMore = viewLineMore;
    this.viewLineStudentGroup = viewLineStudentGroup;
    this.viewLineTeacherGroup = viewLineTeacherGroup;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Narrows the ViewBinding return type, so callers can use ConstraintLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no layout params from a parent and is
   * left unattached for the caller to place.
   */
  @NonNull
  public static ActivityTeacherGroupSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it directly.
   * A parent passed with false still reaches the inflater, which uses it to build the root's
   * layout params without adding the root.
   */
  @NonNull
  public static ActivityTeacherGroupSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_teacher_group_settting, parent, false);
    if (attachToParent) {
      // Runs before bind, so the lookups happen on a view already placed as the last child of
      // parent.
      parent.addView(root);
    }
    // Shares the lookup path with direct bind calls, so a missing id surfaces from inflate as
    // bind's NullPointerException.
    return bind(root);
  }

  /**
   * Checks run in field order and stop at the first failure, so only the earliest missing id is
   * reported: with tv_rules and view_line_top both absent, the message names tv_rules.
   */
  @NonNull
  public static ActivityTeacherGroupSetttingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's resource id.
    int id;
    missingId: {
      id = R.id.cl_setting_container;
      // findChildViewById is generic, so its result is cast to ConstraintLayout on assignment; a
      // different class under cl_setting_container throws ClassCastException here instead of
      // taking the missing-id path.
      ConstraintLayout clSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSettingContainer == null) {
        break missingId;
      }

      id = R.id.help_ll;
      // help_ll and the other LinearLayout lookups cast the same way, so a view of another class
      // under any of those ids throws ClassCastException rather than being reported as missing.
      LinearLayout helpLl = ViewBindings.findChildViewById(rootView, id);
      if (helpLl == null) {
        break missingId;
      }

      id = R.id.ll_clocked_in_num_container;
      LinearLayout llClockedInNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_delay_allowed;
      LinearLayout llDelayAllowed = ViewBindings.findChildViewById(rootView, id);
      if (llDelayAllowed == null) {
        break missingId;
      }

      id = R.id.ll_early_allowed_container;
      LinearLayout llEarlyAllowedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyAllowedContainer == null) {
        break missingId;
      }

      id = R.id.ll_early_container;
      LinearLayout llEarlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.more_ll;
      LinearLayout moreLl = ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      // Matched only as RecyclerView, so a subclass under rv_student also passes the cast.
      id = R.id.rv_student;
      RecyclerView rvStudent = ViewBindings.findChildViewById(rootView, id);
      if (rvStudent == null) {
        break missingId;
      }

      id = R.id.rv_teacher;
      RecyclerView rvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacher == null) {
        break missingId;
      }

      id = R.id.shift_management_ll;
      LinearLayout shiftManagementLl = ViewBindings.findChildViewById(rootView, id);
      if (shiftManagementLl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_student_group;
      TextView tvAddStudentGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStudentGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_teacher_group;
      TextView tvAddTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTeacherGroup == null) {
        break missingId;
      }

      id = R.id.tv_delay_min;
      TextView tvDelayMin = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayMin == null) {
        break missingId;
      }

      id = R.id.tv_early_min;
      TextView tvEarlyMin = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyMin == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_student_group;
      TextView tvStudentGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentGroup == null) {
        break missingId;
      }

      id = R.id.tv_teacher_group;
      TextView tvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherGroup == null) {
        break missingId;
      }

      // From here on, every lookup is typed as plain View, so these ids can fail only by being
      // absent, never by class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line_add_student;
      View viewLineAddStudent = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAddStudent == null) {
        break missingId;
      }

      id = R.id.view_line_add_teacher_group;
      View viewLineAddTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAddTeacherGroup == null) {
        break missingId;
      }

      id = R.id.view_line_delay_allowed;
      View viewLineDelayAllowed = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDelayAllowed == null) {
        break missingId;
      }

      id = R.id.view_line_early_allowed;
      View viewLineEarlyAllowed = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEarlyAllowed == null) {
        break missingId;
      }

      id = R.id.view_line_more;
      View viewLineMore = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMore == null) {
        break missingId;
      }

      id = R.id.view_line_student_group;
      View viewLineStudentGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStudentGroup == null) {
        break missingId;
      }

      id = R.id.view_line_teacher_group;
      View viewLineTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTeacherGroup == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view. The root itself must be a ConstraintLayout;
      // any other root class throws ClassCastException here even though every child was present.
      return new ActivityTeacherGroupSetttingBinding((ConstraintLayout) rootView, clSettingContainer,
          helpLl, llClockedInNumContainer, llDelayAllowed, llEarlyAllowedContainer, llEarlyContainer,
          llFinishActivity, moreLl, rlAttendanceTitleContainer, rvStudent, rvTeacher,
          shiftManagementLl, titleBar, tvAddStudentGroup, tvAddTeacherGroup, tvDelayMin, tvEarlyMin,
          tvMiddleTitle, tvRules, tvSolution, tvStudentGroup, tvTeacherGroup, view,
          viewLineAddStudent, viewLineAddTeacherGroup, viewLineDelayAllowed, viewLineEarlyAllowed,
          viewLineMore, viewLineStudentGroup, viewLineTeacherGroup, viewLineTop);
    }
    // Reached only by break. getResourceName gives "package:type/entry", so a missing help_ll
    // reports "com.solvitia.nm.campus:id/help_ll".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled through this NullPointerException, so callers that want to
    // recover from a layout lacking one of the ids catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
