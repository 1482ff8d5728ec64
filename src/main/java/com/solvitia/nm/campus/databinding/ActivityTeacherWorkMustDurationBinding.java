/*
 * Connects the views of the activity_teacher_work_must_duration layout to typed fields, so callers
 * reach each view without doing their own ID lookups. The inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up every required ID, stores each match
 * in a final field and returns the finished object. bind can also be called directly on a tree
 * that was already inflated. Lookup happens only once, at creation, so the fields keep pointing at
 * the same view objects for the life of the binding. If any required ID is absent, bind throws
 * instead of returning a partly filled object, so every field of a returned binding is non-null.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds one final reference per required view plus the root. Instances come only from bind, since
 * the constructor is private and bind is its only caller. It implements ViewBinding so generic
 * code can reach the root through getRoot.
 */
public final class ActivityTeacherWorkMustDurationBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; outside
   * code reads it through getRoot rather than through a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.btn_save_time. Like every public field here, it is assigned once in the
   * constructor and never reassigned, and bind guarantees it is non-null.
   */
  @NonNull
  public final Button btnSaveTime;

  /**
   * The LinearLayout fields from here through llTwiceWorkContainer each map to the ID formed by
   * turning the camel-case name into snake case; for example, llEightTimesOffworkArrowContainer
   * maps to ll_eight_times_offwork_arrow_container.
   */
  @NonNull
  public final LinearLayout llAddedMembersContainer;

  @NonNull
  public final LinearLayout llCountContainer;

  @NonNull
  public final LinearLayout llEightTimesContainer;

  @NonNull
  public final LinearLayout llEightTimesOffworkArrowContainer;

  @NonNull
  public final LinearLayout llEightTimesOffworkContainer;

  @NonNull
  public final LinearLayout llEightTimesWorkContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llFourTimesContainer;

  @NonNull
  public final LinearLayout llFourTimesOffworkArrowContainer;

  @NonNull
  public final LinearLayout llFourTimesOffworkContainer;

  @NonNull
  public final LinearLayout llFourTimesWorkContainer;

  @NonNull
  public final LinearLayout llSixTimesContainer;

  @NonNull
  public final LinearLayout llSixTimesOffworkArrowContainer;

  @NonNull
  public final LinearLayout llSixTimesOffworkContainer;

  @NonNull
  public final LinearLayout llSixTimesWorkContainer;

  @NonNull
  public final LinearLayout llTwiceContainer;

  @NonNull
  public final LinearLayout llTwiceOffworkArrowContainer;

  @NonNull
  public final LinearLayout llTwiceOffworkContainer;

  @NonNull
  public final LinearLayout llTwiceWorkContainer;

  /**
   * The only RelativeLayout field. bind reads R.id.rl_attendance_title_container into that type,
   * so the view in the layout must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * Typed LinearLayout, so the view under R.id.title_bar must be a LinearLayout or a subclass. A
   * different widget type there makes bind fail with a ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout titleBar;

  /**
   * The TextView fields from here through tvTwiceWork follow the same name-to-ID rule;
   * tvMustDkFourtimes, for instance, comes from tv_must_dk_fourtimes.
   */
  @NonNull
  public final TextView tvCountNum;

  @NonNull
  public final TextView tvEightTimesOffwork;

  @NonNull
  public final TextView tvEightTimesWork;

  @NonNull
  public final TextView tvFourTimesOffwork;

  @NonNull
  public final TextView tvFourTimesWork;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMustDkFirst;

  @NonNull
  public final TextView tvMustDkFourtimes;

  @NonNull
  public final TextView tvMustDkSecond;

  @NonNull
  public final TextView tvMustDkThird;

  @NonNull
  public final TextView tvMustNotDkFirst;

  @NonNull
  public final TextView tvMustNotDkFourtimes;

  @NonNull
  public final TextView tvMustNotDkSecond;

  @NonNull
  public final TextView tvMustNotDkThird;

  @NonNull
  public final TextView tvSixTimesOffwork;

  @NonNull
  public final TextView tvSixTimesWork;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTwiceOffwork;

  @NonNull
  public final TextView tvTwiceWork;

  /**
   * The viewLine fields are declared as plain View, so the matching IDs may belong to any widget
   * type. No methods specific to a subtype are available on them without a cast.
   */
  @NonNull
  public final View viewLineEightTimesOffwork;

  @NonNull
  public final View viewLineEightTimesOffworkBottom;

  @NonNull
  public final View viewLineEightTimesWork;

  /**
   * Named to match its ID view_line_four_time_work, whose singular "time" differs from the
   * neighbouring four_times IDs, so code must use this exact spelling.
   */
  @NonNull
  public final View viewLineFourTimeWork;

  @NonNull
  public final View viewLineFourTimesOffwork;

  @NonNull
  public final View viewLineFourTimesOffworkBottom;

  @NonNull
  public final View viewLineGroupMembers;

  @NonNull
  public final View viewLineSixTimesOffwork;

  @NonNull
  public final View viewLineSixTimesOffworkBottom;

  @NonNull
  public final View viewLineSixTimesWork;

  @NonNull
  public final View viewLineTop;

  @NonNull
  public final View viewLineTwiceOffwork;

  @NonNull
  public final View viewLineTwiceOffworkBottom;

  @NonNull
  public final View viewLineTwiceWork;

  /**
   * Only bind calls this, passing the root and every looked-up view in the order the fields are
   * declared. Many parameters share the type LinearLayout, TextView or View, so swapping two
   * arguments of the same type would still compile; this list and the call in bind must be kept in
   * step.
   */
  private ActivityTeacherWorkMustDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveTime, @NonNull LinearLayout llAddedMembersContainer,
      @NonNull LinearLayout llCountContainer, @NonNull LinearLayout llEightTimesContainer,
      @NonNull LinearLayout llEightTimesOffworkArrowContainer,
      @NonNull LinearLayout llEightTimesOffworkContainer,
      @NonNull LinearLayout llEightTimesWorkContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llFourTimesContainer,
      @NonNull LinearLayout llFourTimesOffworkArrowContainer,
      @NonNull LinearLayout llFourTimesOffworkContainer,
      @NonNull LinearLayout llFourTimesWorkContainer, @NonNull LinearLayout llSixTimesContainer,
      @NonNull LinearLayout llSixTimesOffworkArrowContainer,
      @NonNull LinearLayout llSixTimesOffworkContainer,
      @NonNull LinearLayout llSixTimesWorkContainer, @NonNull LinearLayout llTwiceContainer,
      @NonNull LinearLayout llTwiceOffworkArrowContainer,
      @NonNull LinearLayout llTwiceOffworkContainer, @NonNull LinearLayout llTwiceWorkContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvCountNum, @NonNull TextView tvEightTimesOffwork,
      @NonNull TextView tvEightTimesWork, @NonNull TextView tvFourTimesOffwork,
      @NonNull TextView tvFourTimesWork, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvMustDkFirst, @NonNull TextView tvMustDkFourtimes,
      @NonNull TextView tvMustDkSecond, @NonNull TextView tvMustDkThird,
      @NonNull TextView tvMustNotDkFirst, @NonNull TextView tvMustNotDkFourtimes,
      @NonNull TextView tvMustNotDkSecond, @NonNull TextView tvMustNotDkThird,
      @NonNull TextView tvSixTimesOffwork, @NonNull TextView tvSixTimesWork,
      @NonNull TextView tvSolution, @NonNull TextView tvTwiceOffwork,
      @NonNull TextView tvTwiceWork, @NonNull View viewLineEightTimesOffwork,
      @NonNull View viewLineEightTimesOffworkBottom, @NonNull View viewLineEightTimesWork,
      @NonNull View viewLineFourTimeWork, @NonNull View viewLineFourTimesOffwork,
      @NonNull View viewLineFourTimesOffworkBottom, @NonNull View viewLineGroupMembers,
      @NonNull View viewLineSixTimesOffwork, @NonNull View viewLineSixTimesOffworkBottom,
      @NonNull View viewLineSixTimesWork, @NonNull View viewLineTop,
      @NonNull View viewLineTwiceOffwork, @NonNull View viewLineTwiceOffworkBottom,
      @NonNull View viewLineTwiceWork) {
    // Each assignment stores the reference it was given. The binding creates no views of its own,
    // so the fields and the inflated tree refer to the same objects.
    this.rootView = rootView;
    this.btnSaveTime = btnSaveTime;
    this.llAddedMembersContainer = llAddedMembersContainer;
    this.llCountContainer = llCountContainer;
    this.llEightTimesContainer = llEightTimesContainer;
    this.llEightTimesOffworkArrowContainer = llEightTimesOffworkArrowContainer;
    this.llEightTimesOffworkContainer = llEightTimesOffworkContainer;
    this.llEightTimesWorkContainer = llEightTimesWorkContainer;
    this.llFinishActivity = llFinishActivity;
    this.llFourTimesContainer = llFourTimesContainer;
    this.llFourTimesOffworkArrowContainer = llFourTimesOffworkArrowContainer;
    this.llFourTimesOffworkContainer = llFourTimesOffworkContainer;
    this.llFourTimesWorkContainer = llFourTimesWorkContainer;
    this.llSixTimesContainer = llSixTimesContainer;
    this.llSixTimesOffworkArrowContainer = llSixTimesOffworkArrowContainer;
    this.llSixTimesOffworkContainer = llSixTimesOffworkContainer;
    this.llSixTimesWorkContainer = llSixTimesWorkContainer;
    this.llTwiceContainer = llTwiceContainer;
    this.llTwiceOffworkArrowContainer = llTwiceOffworkArrowContainer;
    this.llTwiceOffworkContainer = llTwiceOffworkContainer;
    this.llTwiceWorkContainer = llTwiceWorkContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvCountNum = tvCountNum;
    this.tvEightTimesOffwork = tvEightTimesOffwork;
    this.tvEightTimesWork = tvEightTimesWork;
    this.tvFourTimesOffwork = tvFourTimesOffwork;
    this.tvFourTimesWork = tvFourTimesWork;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMustDkFirst = tvMustDkFirst;
    this.tvMustDkFourtimes = tvMustDkFourtimes;
    this.tvMustDkSecond = tvMustDkSecond;
    this.tvMustDkThird = tvMustDkThird;
    this.tvMustNotDkFirst = tvMustNotDkFirst;
    this.tvMustNotDkFourtimes = tvMustNotDkFourtimes;
    this.tvMustNotDkSecond = tvMustNotDkSecond;
    this.tvMustNotDkThird = tvMustNotDkThird;
    this.tvSixTimesOffwork = tvSixTimesOffwork;
    this.tvSixTimesWork = tvSixTimesWork;
    this.tvSolution = tvSolution;
    this.tvTwiceOffwork = tvTwiceOffwork;
    this.tvTwiceWork = tvTwiceWork;
    this.viewLineEightTimesOffwork = viewLineEightTimesOffwork;
    this.viewLineEightTimesOffworkBottom = viewLineEightTimesOffworkBottom;
    this.viewLineEightTimesWork = viewLineEightTimesWork;
    this.viewLineFourTimeWork = viewLineFourTimeWork;
    this.viewLineFourTimesOffwork = viewLineFourTimesOffwork;
    this.viewLineFourTimesOffworkBottom = viewLineFourTimesOffworkBottom;
    this.viewLineGroupMembers = viewLineGroupMembers;
    this.viewLineSixTimesOffwork = viewLineSixTimesOffwork;
    this.viewLineSixTimesOffworkBottom = viewLineSixTimesOffworkBottom;
    this.viewLineSixTimesWork = viewLineSixTimesWork;
    this.viewLineTop = viewLineTop;
    this.viewLineTwiceOffwork = viewLineTwiceOffwork;
    this.viewLineTwiceOffworkBottom = viewLineTwiceOffworkBottom;
    this.viewLineTwiceWork = viewLineTwiceWork;
  }

  /**
   * Returns the stored root on every call: the top of the tree in which bind found all the other
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with a null parent and attachToParent false, so the
   * returned root is not added to any view group and the caller decides where it goes.
   */
  @NonNull
  public static ActivityTeacherWorkMustDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it to build layout parameters for the root.
   * attachToParent only decides whether the root is then added to that parent. Passing true
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityTeacherWorkMustDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. When that flag is true, LayoutInflater returns the
    // parent rather than the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_teacher_work_must_duration, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException,
    // so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so an attached root is bound the same way as a detached one.
    return bind(root);
  }

  /**
   * Public so code that already holds an inflated tree of this layout can bind it without
   * inflating again. Returns a complete binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityTeacherWorkMustDurationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break anywhere inside this labelled block skips the return and lands on the code below the
    // block. At that point, id still holds the ID whose lookup just failed.
    missingId: {
      // Lookups run in field order, so when several views are missing, the one listed earliest is
      // reported. For example, if both btn_save_time and tv_solution are absent, the message names
      // btn_save_time and tv_solution is never searched for.
      id = R.id.btn_save_time;
      // findChildViewById is generic, so the result is cast to Button on assignment. A view of
      // another type under this ID throws ClassCastException here instead of taking the
      // missing-view path.
      Button btnSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTime == null) {
        break missingId;
      }

      id = R.id.ll_added_members_container;
      LinearLayout llAddedMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddedMembersContainer == null) {
        break missingId;
      }

      id = R.id.ll_count_container;
      LinearLayout llCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCountContainer == null) {
        break missingId;
      }

      id = R.id.ll_eight_times_container;
      LinearLayout llEightTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEightTimesContainer == null) {
        break missingId;
      }

      id = R.id.ll_eight_times_offwork_arrow_container;
      LinearLayout llEightTimesOffworkArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEightTimesOffworkArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_eight_times_offwork_container;
      LinearLayout llEightTimesOffworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEightTimesOffworkContainer == null) {
        break missingId;
      }

      id = R.id.ll_eight_times_work_container;
      LinearLayout llEightTimesWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEightTimesWorkContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_four_times_container;
      LinearLayout llFourTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFourTimesContainer == null) {
        break missingId;
      }

      id = R.id.ll_four_times_offwork_arrow_container;
      LinearLayout llFourTimesOffworkArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFourTimesOffworkArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_four_times_offwork_container;
      LinearLayout llFourTimesOffworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFourTimesOffworkContainer == null) {
        break missingId;
      }

      id = R.id.ll_four_times_work_container;
      LinearLayout llFourTimesWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFourTimesWorkContainer == null) {
        break missingId;
      }

      id = R.id.ll_six_times_container;
      LinearLayout llSixTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSixTimesContainer == null) {
        break missingId;
      }

      id = R.id.ll_six_times_offwork_arrow_container;
      LinearLayout llSixTimesOffworkArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSixTimesOffworkArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_six_times_offwork_container;
      LinearLayout llSixTimesOffworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSixTimesOffworkContainer == null) {
        break missingId;
      }

      id = R.id.ll_six_times_work_container;
      LinearLayout llSixTimesWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSixTimesWorkContainer == null) {
        break missingId;
      }

      id = R.id.ll_twice_container;
      LinearLayout llTwiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTwiceContainer == null) {
        break missingId;
      }

      id = R.id.ll_twice_offwork_arrow_container;
      LinearLayout llTwiceOffworkArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTwiceOffworkArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_twice_offwork_container;
      LinearLayout llTwiceOffworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTwiceOffworkContainer == null) {
        break missingId;
      }

      id = R.id.ll_twice_work_container;
      LinearLayout llTwiceWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTwiceWorkContainer == null) {
        break missingId;
      }

      // Read as RelativeLayout, and the same cast-on-assignment rule applies. A layout edit that
      // changes this container's type must be matched here and in the field declaration.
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

      // The TextView lookups that follow fail the same way if any of their IDs names a view that
      // is not a TextView. Button extends TextView, so a Button under one of these IDs would still
      // be accepted.
      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_eight_times_offwork;
      TextView tvEightTimesOffwork = ViewBindings.findChildViewById(rootView, id);
      if (tvEightTimesOffwork == null) {
        break missingId;
      }

      id = R.id.tv_eight_times_work;
      TextView tvEightTimesWork = ViewBindings.findChildViewById(rootView, id);
      if (tvEightTimesWork == null) {
        break missingId;
      }

      id = R.id.tv_four_times_offwork;
      TextView tvFourTimesOffwork = ViewBindings.findChildViewById(rootView, id);
      if (tvFourTimesOffwork == null) {
        break missingId;
      }

      id = R.id.tv_four_times_work;
      TextView tvFourTimesWork = ViewBindings.findChildViewById(rootView, id);
      if (tvFourTimesWork == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_must_dk_first;
      TextView tvMustDkFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMustDkFirst == null) {
        break missingId;
      }

      id = R.id.tv_must_dk_fourtimes;
      TextView tvMustDkFourtimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMustDkFourtimes == null) {
        break missingId;
      }

      id = R.id.tv_must_dk_second;
      TextView tvMustDkSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMustDkSecond == null) {
        break missingId;
      }

      id = R.id.tv_must_dk_third;
      TextView tvMustDkThird = ViewBindings.findChildViewById(rootView, id);
      if (tvMustDkThird == null) {
        break missingId;
      }

      id = R.id.tv_must_not_dk_first;
      TextView tvMustNotDkFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMustNotDkFirst == null) {
        break missingId;
      }

      id = R.id.tv_must_not_dk_fourtimes;
      TextView tvMustNotDkFourtimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMustNotDkFourtimes == null) {
        break missingId;
      }

      id = R.id.tv_must_not_dk_second;
      TextView tvMustNotDkSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMustNotDkSecond == null) {
        break missingId;
      }

      id = R.id.tv_must_not_dk_third;
      TextView tvMustNotDkThird = ViewBindings.findChildViewById(rootView, id);
      if (tvMustNotDkThird == null) {
        break missingId;
      }

      id = R.id.tv_six_times_offwork;
      TextView tvSixTimesOffwork = ViewBindings.findChildViewById(rootView, id);
      if (tvSixTimesOffwork == null) {
        break missingId;
      }

      id = R.id.tv_six_times_work;
      TextView tvSixTimesWork = ViewBindings.findChildViewById(rootView, id);
      if (tvSixTimesWork == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_twice_offwork;
      TextView tvTwiceOffwork = ViewBindings.findChildViewById(rootView, id);
      if (tvTwiceOffwork == null) {
        break missingId;
      }

      id = R.id.tv_twice_work;
      TextView tvTwiceWork = ViewBindings.findChildViewById(rootView, id);
      if (tvTwiceWork == null) {
        break missingId;
      }

      // From here on, the results are typed View, so these lookups can fail only because the ID is
      // absent, never because of the type of the view found.
      id = R.id.view_line_eight_times_offwork;
      View viewLineEightTimesOffwork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEightTimesOffwork == null) {
        break missingId;
      }

      id = R.id.view_line_eight_times_offwork_bottom;
      View viewLineEightTimesOffworkBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEightTimesOffworkBottom == null) {
        break missingId;
      }

      id = R.id.view_line_eight_times_work;
      View viewLineEightTimesWork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEightTimesWork == null) {
        break missingId;
      }

      id = R.id.view_line_four_time_work;
      View viewLineFourTimeWork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFourTimeWork == null) {
        break missingId;
      }

      id = R.id.view_line_four_times_offwork;
      View viewLineFourTimesOffwork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFourTimesOffwork == null) {
        break missingId;
      }

      id = R.id.view_line_four_times_offwork_bottom;
      View viewLineFourTimesOffworkBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFourTimesOffworkBottom == null) {
        break missingId;
      }

      id = R.id.view_line_group_members;
      View viewLineGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroupMembers == null) {
        break missingId;
      }

      id = R.id.view_line_six_times_offwork;
      View viewLineSixTimesOffwork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSixTimesOffwork == null) {
        break missingId;
      }

      id = R.id.view_line_six_times_offwork_bottom;
      View viewLineSixTimesOffworkBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSixTimesOffworkBottom == null) {
        break missingId;
      }

      id = R.id.view_line_six_times_work;
      View viewLineSixTimesWork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSixTimesWork == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      id = R.id.view_line_twice_offwork;
      View viewLineTwiceOffwork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwiceOffwork == null) {
        break missingId;
      }

      id = R.id.view_line_twice_offwork_bottom;
      View viewLineTwiceOffworkBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwiceOffworkBottom == null) {
        break missingId;
      }

      id = R.id.view_line_twice_work;
      View viewLineTwiceWork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwiceWork == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed to bind to be
      // a ConstraintLayout; any other root type throws ClassCastException here, after all children
      // were already found.
      return new ActivityTeacherWorkMustDurationBinding((ConstraintLayout) rootView, btnSaveTime,
          llAddedMembersContainer, llCountContainer, llEightTimesContainer,
          llEightTimesOffworkArrowContainer, llEightTimesOffworkContainer, llEightTimesWorkContainer,
          llFinishActivity, llFourTimesContainer, llFourTimesOffworkArrowContainer,
          llFourTimesOffworkContainer, llFourTimesWorkContainer, llSixTimesContainer,
          llSixTimesOffworkArrowContainer, llSixTimesOffworkContainer, llSixTimesWorkContainer,
          llTwiceContainer, llTwiceOffworkArrowContainer, llTwiceOffworkContainer,
          llTwiceWorkContainer, rlAttendanceTitleContainer, titleBar, tvCountNum,
          tvEightTimesOffwork, tvEightTimesWork, tvFourTimesOffwork, tvFourTimesWork, tvMiddleTitle,
          tvMustDkFirst, tvMustDkFourtimes, tvMustDkSecond, tvMustDkThird, tvMustNotDkFirst,
          tvMustNotDkFourtimes, tvMustNotDkSecond, tvMustNotDkThird, tvSixTimesOffwork,
          tvSixTimesWork, tvSolution, tvTwiceOffwork, tvTwiceWork, viewLineEightTimesOffwork,
          viewLineEightTimesOffworkBottom, viewLineEightTimesWork, viewLineFourTimeWork,
          viewLineFourTimesOffwork, viewLineFourTimesOffworkBottom, viewLineGroupMembers,
          viewLineSixTimesOffwork, viewLineSixTimesOffworkBottom, viewLineSixTimesWork, viewLineTop,
          viewLineTwiceOffwork, viewLineTwiceOffworkBottom, viewLineTwiceWork);
    }
    // Turns the numeric ID left in id into its full resource name, in package:type/entry form, so
    // the message names the view readably instead of as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name. bind declares no
    // checked exception, so callers that want to recover must catch this unchecked type
    // themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
