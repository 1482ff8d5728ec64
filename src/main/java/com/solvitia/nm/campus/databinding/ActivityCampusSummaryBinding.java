/*
 * Holds typed references to the views of the activity_campus_summary layout, so screen code can
 * reach each one through a field instead of its own id lookups. Callers start at one of the two
 * inflate methods or, with a tree they already have, go straight to bind; both inflate methods end
 * in bind. bind fetches every required view by id in a fixed sequence and passes them all to the
 * private constructor, which stores them in final fields, and getRoot hands back the top-level
 * ScrollView. The lookups stop at the first id that cannot be found and throw a
 * NullPointerException naming it, so any instance that does get built has every field set.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.CustomCircleImageView;

/**
 * Each instance is tied to one inflated tree: the fields are final and set once in the
 * constructor, so binding a different tree means calling bind again and getting a new instance.
 */
public final class ActivityCampusSummaryBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot; bind gets it by casting the
   * view it was given, so that view has to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared with the project's own CustomCircleImageView type rather than ImageView, so the
   * matching element in the layout must be that class or a subclass for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final CustomCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivChildrenInfoLogo;

  @NonNull
  public final ImageView ivNameJiantou;

  /**
   * Kept under the layout id's own name, jiantou5, like every other field here, so renaming the id
   * in the layout changes this field's name too.
   */
  @NonNull
  public final ImageView jiantou5;

  @NonNull
  public final LinearLayout llAskForLeaveContainer;

  @NonNull
  public final LinearLayout llAskForLeaveNumContainer;

  @NonNull
  public final LinearLayout llAskForLeaveTimeArrowContainer;

  @NonNull
  public final LinearLayout llAskForLeaveTimeContainer;

  @NonNull
  public final LinearLayout llAvaterContainer;

  @NonNull
  public final LinearLayout llAvaterUploadContainer;

  @NonNull
  public final LinearLayout llClockedInNumContainer;

  @NonNull
  public final LinearLayout llClockedInRecordArrowContainer;

  @NonNull
  public final LinearLayout llClockedInRecordContainer;

  @NonNull
  public final LinearLayout llDateContainer;

  @NonNull
  public final LinearLayout llDelayContainer;

  @NonNull
  public final LinearLayout llDelayNumContainer;

  @NonNull
  public final LinearLayout llEarlyContainer;

  @NonNull
  public final LinearLayout llEarlyNumContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llGroupContainer;

  @NonNull
  public final LinearLayout llMissedContainer;

  @NonNull
  public final LinearLayout llMissedNumContainer;

  @NonNull
  public final LinearLayout llNextContainer;

  @NonNull
  public final LinearLayout llNotClockedInContainer;

  @NonNull
  public final LinearLayout llNotClockedInNumContainer;

  @NonNull
  public final LinearLayout llPreContainer;

  @NonNull
  public final LinearLayout llRightArrowContainer;

  /**
   * The three rl fields are RelativeLayout while the neighbouring containers are LinearLayout;
   * each field's type has to match the element type in the layout, or bind fails with a cast
   * error.
   */
  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RelativeLayout rlAvaterContainer;

  @NonNull
  public final RelativeLayout rlPunchedInContainer;

  /**
   * Although its name does not follow the ll prefix, this is typed as a LinearLayout, and bind
   * looks it up with the same declared type.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAskForLeaveNum;

  @NonNull
  public final TextView tvAskForLeaveTime;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvClockedInNum;

  @NonNull
  public final TextView tvClockedInRecord;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDefaultGroup;

  @NonNull
  public final TextView tvDelayNum;

  @NonNull
  public final TextView tvEarlyNum;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMissedNum;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNotClockedInNum;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWeek;

  /**
   * Fields from here down are typed only as View, so callers get the base View methods and must
   * cast themselves for anything more specific; bind imposes no type requirement on these ids
   * beyond being a View.
   */
  @NonNull
  public final View viewAskForLeaveTime;

  @NonNull
  public final View viewDelayNum;

  @NonNull
  public final View viewEarlyNum;

  @NonNull
  public final View viewLineAskForLeaveNum;

  @NonNull
  public final View viewLineAvater;

  @NonNull
  public final View viewLineClockedInNum;

  @NonNull
  public final View viewLineClockedInRecord;

  @NonNull
  public final View viewLineDate;

  @NonNull
  public final View viewLineMiddleAbove;

  @NonNull
  public final View viewLineMissedNum;

  @NonNull
  public final View viewLineNotClockedInNum;

  /**
   * Private, so the only route to an instance is bind; the argument order must line up exactly
   * with the order of locals passed in bind, because many neighbouring parameters share a type and
   * a swap would compile without complaint.
   */
  private ActivityCampusSummaryBinding(@NonNull ScrollView rootView,
      @NonNull CustomCircleImageView ivAvatar, @NonNull ImageView ivChildrenInfoLogo,
      @NonNull ImageView ivNameJiantou, @NonNull ImageView jiantou5,
      @NonNull LinearLayout llAskForLeaveContainer, @NonNull LinearLayout llAskForLeaveNumContainer,
      @NonNull LinearLayout llAskForLeaveTimeArrowContainer,
      @NonNull LinearLayout llAskForLeaveTimeContainer, @NonNull LinearLayout llAvaterContainer,
      @NonNull LinearLayout llAvaterUploadContainer,
      @NonNull LinearLayout llClockedInNumContainer,
      @NonNull LinearLayout llClockedInRecordArrowContainer,
      @NonNull LinearLayout llClockedInRecordContainer, @NonNull LinearLayout llDateContainer,
      @NonNull LinearLayout llDelayContainer, @NonNull LinearLayout llDelayNumContainer,
      @NonNull LinearLayout llEarlyContainer, @NonNull LinearLayout llEarlyNumContainer,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout llGroupContainer,
      @NonNull LinearLayout llMissedContainer, @NonNull LinearLayout llMissedNumContainer,
      @NonNull LinearLayout llNextContainer, @NonNull LinearLayout llNotClockedInContainer,
      @NonNull LinearLayout llNotClockedInNumContainer, @NonNull LinearLayout llPreContainer,
      @NonNull LinearLayout llRightArrowContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RelativeLayout rlAvaterContainer, @NonNull RelativeLayout rlPunchedInContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAskForLeaveNum,
      @NonNull TextView tvAskForLeaveTime, @NonNull TextView tvCardNum,
      @NonNull TextView tvChildName, @NonNull TextView tvClockedInNum,
      @NonNull TextView tvClockedInRecord, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvDefaultGroup, @NonNull TextView tvDelayNum,
      @NonNull TextView tvEarlyNum, @NonNull TextView tvMiddleTitle, @NonNull TextView tvMissedNum,
      @NonNull TextView tvMonth, @NonNull TextView tvNotClockedInNum,
      @NonNull TextView tvSolution, @NonNull TextView tvUsername, @NonNull TextView tvWeek,
      @NonNull View viewAskForLeaveTime, @NonNull View viewDelayNum, @NonNull View viewEarlyNum,
      @NonNull View viewLineAskForLeaveNum, @NonNull View viewLineAvater,
      @NonNull View viewLineClockedInNum, @NonNull View viewLineClockedInRecord,
      @NonNull View viewLineDate, @NonNull View viewLineMiddleAbove,
      @NonNull View viewLineMissedNum, @NonNull View viewLineNotClockedInNum) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having already
    // rejected any missing view before this runs.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChildrenInfoLogo = ivChildrenInfoLogo;
    this.ivNameJiantou = ivNameJiantou;
    this.jiantou5 = jiantou5;
    this.llAskForLeaveContainer = llAskForLeaveContainer;
    this.llAskForLeaveNumContainer = llAskForLeaveNumContainer;
    this.llAskForLeaveTimeArrowContainer = llAskForLeaveTimeArrowContainer;
    this.llAskForLeaveTimeContainer = llAskForLeaveTimeContainer;
    this.llAvaterContainer = llAvaterContainer;
    this.llAvaterUploadContainer = llAvaterUploadContainer;
    this.llClockedInNumContainer = llClockedInNumContainer;
    this.llClockedInRecordArrowContainer = llClockedInRecordArrowContainer;
    this.llClockedInRecordContainer = llClockedInRecordContainer;
    this.llDateContainer = llDateContainer;
    this.llDelayContainer = llDelayContainer;
    this.llDelayNumContainer = llDelayNumContainer;
    this.llEarlyContainer = llEarlyContainer;
    this.llEarlyNumContainer = llEarlyNumContainer;
    this.llFinishActivity = llFinishActivity;
    this.llGroupContainer = llGroupContainer;
    this.llMissedContainer = llMissedContainer;
    this.llMissedNumContainer = llMissedNumContainer;
    this.llNextContainer = llNextContainer;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.llNotClockedInNumContainer = llNotClockedInNumContainer;
    this.llPreContainer = llPreContainer;
    this.llRightArrowContainer = llRightArrowContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rlAvaterContainer = rlAvaterContainer;
    this.rlPunchedInContainer = rlPunchedInContainer;
    this.titleBar = titleBar;
    this.tvAskForLeaveNum = tvAskForLeaveNum;
    this.tvAskForLeaveTime = tvAskForLeaveTime;
    this.tvCardNum = tvCardNum;
    this.tvChildName = tvChildName;
    this.tvClockedInNum = tvClockedInNum;
    this.tvClockedInRecord = tvClockedInRecord;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDefaultGroup = tvDefaultGroup;
    this.tvDelayNum = tvDelayNum;
    this.tvEarlyNum = tvEarlyNum;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMissedNum = tvMissedNum;
    this.tvMonth = tvMonth;
    this.tvNotClockedInNum = tvNotClockedInNum;
    this.tvSolution = tvSolution;
    this.tvUsername = tvUsername;
    this.tvWeek = tvWeek;
    this.viewAskForLeaveTime = viewAskForLeaveTime;
    this.viewDelayNum = viewDelayNum;
    this.viewEarlyNum = viewEarlyNum;
    this.viewLineAskForLeaveNum = viewLineAskForLeaveNum;
    this.viewLineAvater = viewLineAvater;
    this.viewLineClockedInNum = viewLineClockedInNum;
    this.viewLineClockedInRecord = viewLineClockedInRecord;
    this.viewLineDate = viewLineDate;
    this.viewLineMiddleAbove = viewLineMiddleAbove;
    this.viewLineMissedNum = viewLineMissedNum;
    this.viewLineNotClockedInNum = viewLineNotClockedInNum;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ScrollView, so callers can use
   * scroll methods without a cast; it returns the same object that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: passing null and false means the root element's layout
   * parameters are not resolved against any container, which suits handing the root straight to an
   * activity as its content view.
   */
  @NonNull
  public static ActivityCampusSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it is used directly for
   * addView; with false, parent may be null and is only used by the inflater for layout
   * parameters.
   */
  @NonNull
  public static ActivityCampusSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asked to attach; with true,
    // LayoutInflater would return the parent instead of the new root, and bind needs the layout's
    // own root to cast and search.
    View root = inflater.inflate(R.layout.activity_campus_summary, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the caller the same result as attaching during
      // inflation, while keeping the returned root pointing at the inflated ScrollView.
      parent.addView(root);
    }
    // Both inflate paths share this single lookup step, so a layout missing any required id fails
    // here with the same exception as a direct call to bind.
    return bind(root);
  }

  /**
   * Takes a tree that is already inflated, such as one created elsewhere, and works only by
   * looking up ids under rootView; it does not inflate, attach or change anything, so calling it
   * twice on the same tree yields two instances pointing at the same views.
   */
  @NonNull
  public static ActivityCampusSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw at the
    // end, while the normal path returns from inside the block; id always holds the id of the
    // lookup in progress, which is what the error message reports.
    missingId: {
      // Each step sets id first and only then looks it up, so that when the null check breaks out,
      // id still names the view that was missing.
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the type of the local it is assigned to decides the cast;
      // if the element in the layout with this id is not a CustomCircleImageView, the assignment
      // throws ClassCastException rather than taking the missing-view path.
      CustomCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_children_info_logo;
      ImageView ivChildrenInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChildrenInfoLogo == null) {
        break missingId;
      }

      id = R.id.iv_name_jiantou;
      ImageView ivNameJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivNameJiantou == null) {
        break missingId;
      }

      // Same pattern as above, with the field named after the layout id as it stands; a view that
      // exists but is of another type fails at the assignment, not at the null check.
      id = R.id.jiantou5;
      ImageView jiantou5 = ViewBindings.findChildViewById(rootView, id);
      if (jiantou5 == null) {
        break missingId;
      }

      id = R.id.ll_ask_for_leave_container;
      LinearLayout llAskForLeaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAskForLeaveContainer == null) {
        break missingId;
      }

      id = R.id.ll_ask_for_leave_num_container;
      LinearLayout llAskForLeaveNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAskForLeaveNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_ask_for_leave_time_arrow_container;
      LinearLayout llAskForLeaveTimeArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAskForLeaveTimeArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_ask_for_leave_time_container;
      LinearLayout llAskForLeaveTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAskForLeaveTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_avater_container;
      LinearLayout llAvaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAvaterContainer == null) {
        break missingId;
      }

      id = R.id.ll_avater_upload_container;
      LinearLayout llAvaterUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAvaterUploadContainer == null) {
        break missingId;
      }

      id = R.id.ll_clocked_in_num_container;
      LinearLayout llClockedInNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_clocked_in_record_arrow_container;
      LinearLayout llClockedInRecordArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInRecordArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_clocked_in_record_container;
      LinearLayout llClockedInRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInRecordContainer == null) {
        break missingId;
      }

      id = R.id.ll_date_container;
      LinearLayout llDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_delay_container;
      LinearLayout llDelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDelayContainer == null) {
        break missingId;
      }

      id = R.id.ll_delay_num_container;
      LinearLayout llDelayNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDelayNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_early_container;
      LinearLayout llEarlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyContainer == null) {
        break missingId;
      }

      id = R.id.ll_early_num_container;
      LinearLayout llEarlyNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyNumContainer == null) {
        break missingId;
      }

      // Only the presence of this container is checked here; what happens when it is clicked is
      // left to the screen that owns the binding.
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_group_container;
      LinearLayout llGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupContainer == null) {
        break missingId;
      }

      id = R.id.ll_missed_container;
      LinearLayout llMissedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMissedContainer == null) {
        break missingId;
      }

      id = R.id.ll_missed_num_container;
      LinearLayout llMissedNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMissedNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_next_container;
      LinearLayout llNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNextContainer == null) {
        break missingId;
      }

      id = R.id.ll_not_clocked_in_container;
      LinearLayout llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.ll_not_clocked_in_num_container;
      LinearLayout llNotClockedInNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_pre_container;
      LinearLayout llPreContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPreContainer == null) {
        break missingId;
      }

      id = R.id.ll_right_arrow_container;
      LinearLayout llRightArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightArrowContainer == null) {
        break missingId;
      }

      // The declared type switches to RelativeLayout for this and the next two lookups, so each of
      // those layout elements must be a RelativeLayout or subclass for the assignment's cast to
      // hold.
      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_avater_container;
      RelativeLayout rlAvaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAvaterContainer == null) {
        break missingId;
      }

      id = R.id.rl_punched_in_container;
      RelativeLayout rlPunchedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPunchedInContainer == null) {
        break missingId;
      }

      // Looked up as a LinearLayout, so changing the title bar's root element to another container
      // type in the layout also needs this local and its field changed to match.
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // From here the text fields are fetched as TextView; any subclass of TextView in the layout
      // also satisfies the cast, so a layout change to a button-style subclass would still bind.
      id = R.id.tv_ask_for_leave_num;
      TextView tvAskForLeaveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeaveNum == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave_time;
      TextView tvAskForLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeaveTime == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_clocked_in_num;
      TextView tvClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (tvClockedInNum == null) {
        break missingId;
      }

      id = R.id.tv_clocked_in_record;
      TextView tvClockedInRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClockedInRecord == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_default_group;
      TextView tvDefaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultGroup == null) {
        break missingId;
      }

      id = R.id.tv_delay_num;
      TextView tvDelayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayNum == null) {
        break missingId;
      }

      id = R.id.tv_early_num;
      TextView tvEarlyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyNum == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_missed_num;
      TextView tvMissedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedNum == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_not_clocked_in_num;
      TextView tvNotClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotClockedInNum == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Plain View lookups impose no type requirement, so these ids may belong to any kind of
      // element; the null check is the only thing that can fail for them.
      id = R.id.view_ask_for_leave_time;
      View viewAskForLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (viewAskForLeaveTime == null) {
        break missingId;
      }

      id = R.id.view_delay_num;
      View viewDelayNum = ViewBindings.findChildViewById(rootView, id);
      if (viewDelayNum == null) {
        break missingId;
      }

      id = R.id.view_early_num;
      View viewEarlyNum = ViewBindings.findChildViewById(rootView, id);
      if (viewEarlyNum == null) {
        break missingId;
      }

      id = R.id.view_line_ask_for_leave_num;
      View viewLineAskForLeaveNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAskForLeaveNum == null) {
        break missingId;
      }

      id = R.id.view_line_avater;
      View viewLineAvater = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAvater == null) {
        break missingId;
      }

      id = R.id.view_line_clocked_in_num;
      View viewLineClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineClockedInNum == null) {
        break missingId;
      }

      id = R.id.view_line_clocked_in_record;
      View viewLineClockedInRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewLineClockedInRecord == null) {
        break missingId;
      }

      id = R.id.view_line_date;
      View viewLineDate = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDate == null) {
        break missingId;
      }

      id = R.id.view_line_middle_above;
      View viewLineMiddleAbove = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddleAbove == null) {
        break missingId;
      }

      id = R.id.view_line_missed_num;
      View viewLineMissedNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMissedNum == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the line after its check means all sixty views were
      // found, and only then is the instance built.
      id = R.id.view_line_not_clocked_in_num;
      View viewLineNotClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNotClockedInNum == null) {
        break missingId;
      }

      // The unchecked cast here is why bind requires a ScrollView at the top: any other root type
      // throws ClassCastException even after every child lookup has succeeded.
      return new ActivityCampusSummaryBinding((ScrollView) rootView, ivAvatar, ivChildrenInfoLogo,
          ivNameJiantou, jiantou5, llAskForLeaveContainer, llAskForLeaveNumContainer,
          llAskForLeaveTimeArrowContainer, llAskForLeaveTimeContainer, llAvaterContainer,
          llAvaterUploadContainer, llClockedInNumContainer, llClockedInRecordArrowContainer,
          llClockedInRecordContainer, llDateContainer, llDelayContainer, llDelayNumContainer,
          llEarlyContainer, llEarlyNumContainer, llFinishActivity, llGroupContainer,
          llMissedContainer, llMissedNumContainer, llNextContainer, llNotClockedInContainer,
          llNotClockedInNumContainer, llPreContainer, llRightArrowContainer,
          rlAttendanceTitleContainer, rlAvaterContainer, rlPunchedInContainer, titleBar,
          tvAskForLeaveNum, tvAskForLeaveTime, tvCardNum, tvChildName, tvClockedInNum,
          tvClockedInRecord, tvDate, tvDay, tvDefaultGroup, tvDelayNum, tvEarlyNum,
          tvMiddleTitle, tvMissedNum, tvMonth, tvNotClockedInNum, tvSolution, tvUsername,
          tvWeek, viewAskForLeaveTime, viewDelayNum, viewEarlyNum, viewLineAskForLeaveNum,
          viewLineAvater, viewLineClockedInNum, viewLineClockedInRecord, viewLineDate,
          viewLineMiddleAbove, viewLineMissedNum, viewLineNotClockedInNum);
    }
    // Reached only through a break, so id is the first missing one in lookup order; for example,
    // if tv_date and tv_week were both absent, only tv_date is reported, because its check comes
    // first and stops the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/tv_date", which points straight at the layout
    // entry to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
