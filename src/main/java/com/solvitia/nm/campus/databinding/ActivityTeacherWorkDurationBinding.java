/*
 * Turns the activity_teacher_work_duration layout into one object that holds a direct reference to
 * each of its id'd child views, so callers never look them up again. Control starts in the
 * one-argument inflate, which passes to the three-argument inflate; that builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind resolves every child by id in a
 * fixed order and calls the private constructor only when all of them are found. Each field is
 * final and set once, and getRoot returns the root view for use as a screen's content or as a
 * child. A missing child stops binding with a NullPointerException that names the absent id's
 * resource.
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

public final class ActivityTeacherWorkDurationBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and reachable only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveTime;

  /**
   * Container fields are typed as the exact layout class the lookup expects; changing a
   * container's class in the layout without changing its type here makes bind throw
   * ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout llAddedMembersContainer;

  @NonNull
  public final LinearLayout llCountContainer;

  /**
   * The twice, four, six and eight groups each follow the same pattern of outer, work, offwork and
   * offwork-arrow containers, each bound independently, so removing any single one from the layout
   * breaks binding for the whole screen.
   */
  @NonNull
  public final LinearLayout llEightTimesContainer;

  @NonNull
  public final LinearLayout llEightTimesOffworkArrowContainer;

  @NonNull
  public final LinearLayout llEightTimesOffworkContainer;

  @NonNull
  public final LinearLayout llEightTimesWorkContainer;

  /**
   * Bound like every other container; no click handling is attached here, so any listener for it
   * must be set by the code that owns the binding.
   */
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
   * The only RelativeLayout reference, so it is the one lookup whose view must be a RelativeLayout
   * or subclass.
   */
  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * Named without the ll prefix its siblings use, yet still typed LinearLayout, so the title_bar
   * element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvCountNum;

  /**
   * The Dk and NotDk text views come in matched first, second, third and fourtimes pairs; the
   * fourth pair spells fourtimes in both field and id, so keep that spelling when referring to
   * these ids.
   */
  @NonNull
  public final TextView tvDkFirst;

  @NonNull
  public final TextView tvDkFourtimes;

  @NonNull
  public final TextView tvDkSecond;

  @NonNull
  public final TextView tvDkThird;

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
  public final TextView tvNotDkFirst;

  @NonNull
  public final TextView tvNotDkFourtimes;

  @NonNull
  public final TextView tvNotDkSecond;

  @NonNull
  public final TextView tvNotDkThird;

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
   * The divider fields are typed as plain View, so any view class with the matching id satisfies
   * bind; only their absence can make binding fail.
   */
  @NonNull
  public final View viewLineEightTimesOffwork;

  @NonNull
  public final View viewLineEightTimesOffworkBottom;

  @NonNull
  public final View viewLineEightTimesWork;

  /**
   * Spelled with singular Time in both the field and the id, unlike view_line_four_times_offwork;
   * use it exactly as written.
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
   * Private so that only bind can build an instance, and only after every lookup succeeded; the
   * arguments are positional and many share a type, so swapping two LinearLayout or TextView
   * arguments still compiles but wires the wrong view to a field.
   */
  private ActivityTeacherWorkDurationBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull LinearLayout llTwiceOffworkContainer,
      @NonNull LinearLayout llTwiceWorkContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvCountNum, @NonNull TextView tvDkFirst, @NonNull TextView tvDkFourtimes,
      @NonNull TextView tvDkSecond, @NonNull TextView tvDkThird,
      @NonNull TextView tvEightTimesOffwork, @NonNull TextView tvEightTimesWork,
      @NonNull TextView tvFourTimesOffwork, @NonNull TextView tvFourTimesWork,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvNotDkFirst,
      @NonNull TextView tvNotDkFourtimes, @NonNull TextView tvNotDkSecond,
      @NonNull TextView tvNotDkThird, @NonNull TextView tvSixTimesOffwork,
      @NonNull TextView tvSixTimesWork, @NonNull TextView tvSolution,
      @NonNull TextView tvTwiceOffwork, @NonNull TextView tvTwiceWork,
      @NonNull View viewLineEightTimesOffwork, @NonNull View viewLineEightTimesOffworkBottom,
      @NonNull View viewLineEightTimesWork, @NonNull View viewLineFourTimeWork,
      @NonNull View viewLineFourTimesOffwork, @NonNull View viewLineFourTimesOffworkBottom,
      @NonNull View viewLineGroupMembers, @NonNull View viewLineSixTimesOffwork,
      @NonNull View viewLineSixTimesOffworkBottom, @NonNull View viewLineSixTimesWork,
      @NonNull View viewLineTop, @NonNull View viewLineTwiceOffwork,
      @NonNull View viewLineTwiceOffworkBottom, @NonNull View viewLineTwiceWork) {
    // Plain field copies with no checks: bind has already rejected every null before calling here.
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
    this.tvDkFirst = tvDkFirst;
    this.tvDkFourtimes = tvDkFourtimes;
    this.tvDkSecond = tvDkSecond;
    this.tvDkThird = tvDkThird;
    this.tvEightTimesOffwork = tvEightTimesOffwork;
    this.tvEightTimesWork = tvEightTimesWork;
    this.tvFourTimesOffwork = tvFourTimesOffwork;
    this.tvFourTimesWork = tvFourTimesWork;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvNotDkFirst = tvNotDkFirst;
    this.tvNotDkFourtimes = tvNotDkFourtimes;
    this.tvNotDkSecond = tvNotDkSecond;
    this.tvNotDkThird = tvNotDkThird;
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
   * Narrows ViewBinding's View return to ConstraintLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy, so changes made to it show on screen.
    return rootView;
  }

  /**
   * Suits callers that will place the root themselves, such as passing getRoot to an activity's
   * content view.
   */
  @NonNull
  public static ActivityTeacherWorkDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not turned into LayoutParams until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when the root should take layout params from a parent or be added to one; the
   * parent is only read by the inflater and, when attaching, added to.
   */
  @NonNull
  public static ActivityTeacherWorkDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach, because
    // LayoutInflater returns the parent rather than the inflated view when it attaches; inflating
    // unattached keeps root as the layout's top view for bind.
    View root = inflater.inflate(R.layout.activity_teacher_work_duration, parent, false);
    // The parent is marked nullable, but asking to attach with a null parent makes this call throw
    // NullPointerException, so a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a failed lookup throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether freshly inflated or already on screen;
   * it performs the lookups and never inflates.
   */
  @NonNull
  public static ActivityTeacherWorkDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block gives a single failure path: each failed lookup breaks out to the code
    // after the block while id still holds the failed id, and the success path returns from inside
    // the block, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in alphabetical order by field name and stop at the first failure; if both
      // tv_dk_first and view_line_top were absent, the error would name tv_dk_first, because its
      // check comes first.
      id = R.id.btn_save_time;
      // The lookup searches rootView's descendants, and its generic return type is inferred from
      // the variable, so a view with this id but another class throws ClassCastException at this
      // assignment rather than producing null.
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

      // The one RelativeLayout lookup; a view of another layout class with this id fails here with
      // a cast error, not the missing-view message.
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

      // The TextView lookups from here on also accept TextView subclasses, since the inferred cast
      // only requires TextView.
      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_dk_first;
      TextView tvDkFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDkFirst == null) {
        break missingId;
      }

      id = R.id.tv_dk_fourtimes;
      TextView tvDkFourtimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDkFourtimes == null) {
        break missingId;
      }

      id = R.id.tv_dk_second;
      TextView tvDkSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDkSecond == null) {
        break missingId;
      }

      id = R.id.tv_dk_third;
      TextView tvDkThird = ViewBindings.findChildViewById(rootView, id);
      if (tvDkThird == null) {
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

      id = R.id.tv_not_dk_first;
      TextView tvNotDkFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDkFirst == null) {
        break missingId;
      }

      id = R.id.tv_not_dk_fourtimes;
      TextView tvNotDkFourtimes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDkFourtimes == null) {
        break missingId;
      }

      id = R.id.tv_not_dk_second;
      TextView tvNotDkSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDkSecond == null) {
        break missingId;
      }

      id = R.id.tv_not_dk_third;
      TextView tvNotDkThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDkThird == null) {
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

      // From here on the targets are plain View, so these lookups cannot fail on class, only when
      // the id is absent from the tree.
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

      // The last of 55 lookups; once it passes, every local holds a non-null view and construction
      // can go ahead.
      id = R.id.view_line_twice_work;
      View viewLineTwiceWork = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwiceWork == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException instead of the missing-view message.
      return new ActivityTeacherWorkDurationBinding((ConstraintLayout) rootView, btnSaveTime,
          llAddedMembersContainer, llCountContainer, llEightTimesContainer,
          llEightTimesOffworkArrowContainer, llEightTimesOffworkContainer, llEightTimesWorkContainer,
          llFinishActivity, llFourTimesContainer, llFourTimesOffworkArrowContainer,
          llFourTimesOffworkContainer, llFourTimesWorkContainer, llSixTimesContainer,
          llSixTimesOffworkArrowContainer, llSixTimesOffworkContainer, llSixTimesWorkContainer,
          llTwiceContainer, llTwiceOffworkArrowContainer, llTwiceOffworkContainer,
          llTwiceWorkContainer, rlAttendanceTitleContainer, titleBar, tvCountNum, tvDkFirst,
          tvDkFourtimes, tvDkSecond, tvDkThird, tvEightTimesOffwork, tvEightTimesWork,
          tvFourTimesOffwork, tvFourTimesWork, tvMiddleTitle, tvNotDkFirst, tvNotDkFourtimes,
          tvNotDkSecond, tvNotDkThird, tvSixTimesOffwork, tvSixTimesWork, tvSolution,
          tvTwiceOffwork, tvTwiceWork, viewLineEightTimesOffwork, viewLineEightTimesOffworkBottom,
          viewLineEightTimesWork, viewLineFourTimeWork, viewLineFourTimesOffwork,
          viewLineFourTimesOffworkBottom, viewLineGroupMembers, viewLineSixTimesOffwork,
          viewLineSixTimesOffworkBottom, viewLineSixTimesWork, viewLineTop, viewLineTwiceOffwork,
          viewLineTwiceOffworkBottom, viewLineTwiceWork);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns the
    // int id into the package:type/entry form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message reads "Missing required view with ID: " followed by that resource name,
    // ending in id/tv_solution when that view is the first one absent, so a layout and binding
    // mismatch is reported by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
