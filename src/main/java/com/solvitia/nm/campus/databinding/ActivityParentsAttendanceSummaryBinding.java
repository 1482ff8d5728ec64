/*
 * Turns one layout resource into a set of typed, final view references so screen code can reach
 * each labelled child without its own lookups. Control runs from either inflate overload, which
 * inflates R.layout.activity_parents_attendance_summary and may add the result to a parent, into
 * bind, which fetches each required child id in a fixed alphabetical order and then hands all of
 * them to the private constructor. The first child that cannot be found stops the lookups and
 * raises a NullPointerException naming that id, so a binding either holds every view or is never
 * created. An instance keeps nothing but these references, and because every field is final it
 * points at the same views for its whole life.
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
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotosView;

/**
 * Implements ViewBinding so getRoot can be used wherever the interface is expected; with a private
 * constructor, the static bind is the only way to obtain an instance, and both inflate overloads
 * end up there.
 */
public final class ActivityParentsAttendanceSummaryBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot; it is typed as ScrollView because bind
   * casts the root to that class, so a layout whose root is some other view type fails in that
   * cast even when every child lookup succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as the project's CustomCircleImageView rather than a plain ImageView, so the view
   * found under iv_avatar must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomCircleImageView ivAvatar;

  /**
   * Each public field below is final: callers may change the view's text, visibility or listeners,
   * but cannot replace which view the binding points to.
   */
  @NonNull
  public final ImageView ivChildrenInfoLogo;

  @NonNull
  public final ImageView ivNameJiantou;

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
   * Declared with the custom ParentPhotosView type, so the view with id parent_photos_view must be
   * an instance of that class for bind to succeed.
   */
  @NonNull
  public final ParentPhotosView parentPhotosView;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RelativeLayout rlAvaterContainer;

  @NonNull
  public final RelativeLayout rlPunchedInContainer;

  /**
   * The title bar is held as a LinearLayout, so whatever sits under id title_bar must be a
   * LinearLayout or subclass, not merely any container.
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
   * Fields from here to the end are typed as plain View, so any view class in the layout satisfies
   * them and their lookups can fail only by being absent, never by type.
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
   * Private, and reached only from bind after every lookup has returned non-null. Dozens of
   * parameters share a type (23 LinearLayouts, 18 TextViews, 11 Views), so swapping two arguments
   * in the call inside bind would still compile but would silently wire a field to the wrong view;
   * the argument order there must match this list exactly.
   */
  private ActivityParentsAttendanceSummaryBinding(@NonNull ScrollView rootView,
      @NonNull CustomCircleImageView ivAvatar, @NonNull ImageView ivChildrenInfoLogo,
      @NonNull ImageView ivNameJiantou, @NonNull ImageView jiantou5,
      @NonNull LinearLayout llAskForLeaveContainer, @NonNull LinearLayout llAskForLeaveNumContainer,
      @NonNull LinearLayout llAskForLeaveTimeArrowContainer,
      @NonNull LinearLayout llAskForLeaveTimeContainer, @NonNull LinearLayout llAvaterContainer,
      @NonNull LinearLayout llAvaterUploadContainer, @NonNull LinearLayout llClockedInNumContainer,
      @NonNull LinearLayout llClockedInRecordArrowContainer,
      @NonNull LinearLayout llClockedInRecordContainer, @NonNull LinearLayout llDateContainer,
      @NonNull LinearLayout llDelayContainer, @NonNull LinearLayout llDelayNumContainer,
      @NonNull LinearLayout llEarlyContainer, @NonNull LinearLayout llEarlyNumContainer,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout llGroupContainer,
      @NonNull LinearLayout llMissedContainer, @NonNull LinearLayout llMissedNumContainer,
      @NonNull LinearLayout llNextContainer, @NonNull LinearLayout llNotClockedInContainer,
      @NonNull LinearLayout llNotClockedInNumContainer, @NonNull LinearLayout llPreContainer,
      @NonNull LinearLayout llRightArrowContainer, @NonNull ParentPhotosView parentPhotosView,
      @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RelativeLayout rlAvaterContainer, @NonNull RelativeLayout rlPunchedInContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAskForLeaveNum,
      @NonNull TextView tvAskForLeaveTime, @NonNull TextView tvCardNum,
      @NonNull TextView tvChildName, @NonNull TextView tvClockedInNum,
      @NonNull TextView tvClockedInRecord, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvDefaultGroup, @NonNull TextView tvDelayNum, @NonNull TextView tvEarlyNum,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMissedNum, @NonNull TextView tvMonth,
      @NonNull TextView tvNotClockedInNum, @NonNull TextView tvSolution,
      @NonNull TextView tvUsername, @NonNull TextView tvWeek, @NonNull View viewAskForLeaveTime,
      @NonNull View viewDelayNum, @NonNull View viewEarlyNum,
      @NonNull View viewLineAskForLeaveNum, @NonNull View viewLineAvater,
      @NonNull View viewLineClockedInNum, @NonNull View viewLineClockedInRecord,
      @NonNull View viewLineDate, @NonNull View viewLineMiddleAbove,
      @NonNull View viewLineMissedNum, @NonNull View viewLineNotClockedInNum) {
    // Plain assignments with no checks of their own; the @NonNull promise on every field holds
    // only because bind has already rejected any null before calling here.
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
    this.parentPhotosView = parentPhotosView;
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
    // After this last assignment the object is complete; nothing else is ever set, so all 61 child
    // references plus the root are fixed from construction onward.
    this.viewLineNotClockedInNum = viewLineNotClockedInNum;
  }

  /**
   * Returns the same ScrollView that bind received, never a copy or a wrapper, so changes made
   * through it show on screen wherever that view is attached.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent at hand: the returned root is detached and the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityParentsAttendanceSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes are not resolved against any
    // container during inflation, and false guarantees the overload below never tries to call
    // addView on that null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the code calls
   * parent.addView directly; with a null parent and true the call ends in a NullPointerException
   * before any binding exists.
   */
  @NonNull
  public static ActivityParentsAttendanceSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent instead of the layout root when attachToRoot is true, so
    // attaching separately below keeps root pointing at the inflated ScrollView, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_parents_attendance_summary, parent, false);
    // Attachment happens before binding, so if bind later throws for a missing view, the partly
    // usable root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated root rather than the parent, so lookups search only this layout's
    // views and never pick up same-id views belonging to the parent's other children.
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated by other means, as long as that view is a ScrollView
   * and contains every required id beneath it; otherwise it throws rather than returning a partial
   * binding.
   */
  @NonNull
  public static ActivityParentsAttendanceSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block is what makes the single error path work: every lookup first stores its
    // id in the outer variable, so when a break leaves the block, id still holds the one that just
    // failed. For example, if iv_avatar and iv_children_info_logo are found but iv_name_jiantou is
    // not, id equals R.id.iv_name_jiantou at the break and the exception message names that
    // resource.
    missingId: {
      id = R.id.iv_avatar;
      // ViewBindings.findChildViewById checks the root's children and their descendants, not the
      // root itself, and returns null when nothing matches. Its generic return type makes the
      // declared local type act as an unchecked cast, so a wrong view class shows up here as a
      // ClassCastException rather than as a missing id.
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

      id = R.id.jiantou5;
      ImageView jiantou5 = ViewBindings.findChildViewById(rootView, id);
      if (jiantou5 == null) {
        break missingId;
      }

      // Lookups continue in alphabetical order of id name; that order decides only which id is
      // reported when several are missing. Fixing the reported one can reveal the next absent id
      // on the following run.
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

      // Same lookup, but the result must be a ParentPhotosView; an ordinary view placed under this
      // id in the layout would break binding here.
      id = R.id.parent_photos_view;
      ParentPhotosView parentPhotosView = ViewBindings.findChildViewById(rootView, id);
      if (parentPhotosView == null) {
        break missingId;
      }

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

      // title_bar is looked up by id like any other child, so the root never counts as the title
      // bar even if it shared that id.
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      // From here on the targets are typed as plain View, so these checks guard only against
      // absence; any widget class under these ids passes.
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

      // Last required lookup: getting past this check means all 61 children were found, and
      // control falls through to the constructor call instead of the throw.
      id = R.id.view_line_not_clocked_in_num;
      View viewLineNotClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNotClockedInNum == null) {
        break missingId;
      }

      // The cast of rootView to ScrollView happens only here, after every lookup has passed, so a
      // non-ScrollView root produces a ClassCastException rather than the missing-view error. The
      // argument list mirrors the constructor's parameter order one for one.
      return new ActivityParentsAttendanceSummaryBinding((ScrollView) rootView, ivAvatar,
          ivChildrenInfoLogo, ivNameJiantou, jiantou5, llAskForLeaveContainer,
          llAskForLeaveNumContainer, llAskForLeaveTimeArrowContainer, llAskForLeaveTimeContainer,
          llAvaterContainer, llAvaterUploadContainer, llClockedInNumContainer,
          llClockedInRecordArrowContainer, llClockedInRecordContainer, llDateContainer,
          llDelayContainer, llDelayNumContainer, llEarlyContainer, llEarlyNumContainer,
          llFinishActivity, llGroupContainer, llMissedContainer, llMissedNumContainer,
          llNextContainer, llNotClockedInContainer, llNotClockedInNumContainer, llPreContainer,
          llRightArrowContainer, parentPhotosView, rlAttendanceTitleContainer, rlAvaterContainer,
          rlPunchedInContainer, titleBar, tvAskForLeaveNum, tvAskForLeaveTime, tvCardNum,
          tvChildName, tvClockedInNum, tvClockedInRecord, tvDate, tvDay, tvDefaultGroup, tvDelayNum,
          tvEarlyNum, tvMiddleTitle, tvMissedNum, tvMonth, tvNotClockedInNum, tvSolution,
          tvUsername, tvWeek, viewAskForLeaveTime, viewDelayNum, viewEarlyNum,
          viewLineAskForLeaveNum, viewLineAvater, viewLineClockedInNum, viewLineClockedInRecord,
          viewLineDate, viewLineMiddleAbove, viewLineMissedNum, viewLineNotClockedInNum);
    }
    // Reached only by a break from the block above. getResourceName turns the numeric id into its
    // package:type/entry form, so the message reads like "Missing required view with ID:
    // <package>:id/tv_week" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates through either inflate overload unchanged, so
    // callers see it at inflation time without any declared exception, and no binding object is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
