/*
 * Binds the views of the leave_day_statistics_fragment layout to typed fields so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every required child by ID and then calls the private constructor
 * with all of them. The resulting object holds only final references fixed at construction, so it
 * reflects the tree it was built from and never queries it again. A layout that lacks any listed
 * ID, or whose root is not a RelativeLayout, makes bind throw instead of returning a partly filled
 * binding.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.solvitia.nm.campus.R;

public final class LeaveDayStatisticsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, and getRoot
   * hands this reference back for a fragment or parent to display.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * QMUIRoundButton comes from the QMUI widget library, so the layout must declare this ID on that
   * widget type for the lookup in bind to succeed.
   */
  @NonNull
  public final QMUIRoundButton btnDetail;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageButton dateLeftBtn;

  @NonNull
  public final ImageButton dateRightBtn;

  @NonNull
  public final LinearLayout dayLl;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout monthLl;

  @NonNull
  public final LinearLayout outTimeLayout;

  @NonNull
  public final TextView outTimeTv;

  @NonNull
  public final TextView stuBarTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEndedRate;

  @NonNull
  public final TextView tvLeaveStatusTip;

  @NonNull
  public final TextView tvOnLeaveRate;

  @NonNull
  public final TextView tvOtherCount;

  @NonNull
  public final TextView tvOtherDuration;

  @NonNull
  public final TextView tvOtherPerson;

  @NonNull
  public final TextView tvPersonalCount;

  @NonNull
  public final TextView tvPersonalDuration;

  @NonNull
  public final TextView tvPersonalPerson;

  @NonNull
  public final TextView tvProcessRate;

  @NonNull
  public final ImageView tvReasonTip;

  @NonNull
  public final TextView tvSickCount;

  @NonNull
  public final TextView tvSickDuration;

  @NonNull
  public final TextView tvSickPerson;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalCountText;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvTotalDurationText;

  @NonNull
  public final TextView tvTotalPerson;

  @NonNull
  public final TextView tvTotalPersonText;

  @NonNull
  public final TextView tvUnStartRate;

  @NonNull
  public final TextView weekDateTv;

  @NonNull
  public final TextView yearLeaveTv;

  /**
   * Private so that instances come only from bind, which has already made sure every argument was
   * found and is non-null. The arguments follow the same order as the lookups there.
   */
  private LeaveDayStatisticsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnDetail, @NonNull LinearLayout dateLayout,
      @NonNull ImageButton dateLeftBtn, @NonNull ImageButton dateRightBtn,
      @NonNull LinearLayout dayLl, @NonNull LinearLayout llOther, @NonNull LinearLayout monthLl,
      @NonNull LinearLayout outTimeLayout, @NonNull TextView outTimeTv,
      @NonNull TextView stuBarTitle, @NonNull TextView tvDay, @NonNull TextView tvEndedRate,
      @NonNull TextView tvLeaveStatusTip, @NonNull TextView tvOnLeaveRate,
      @NonNull TextView tvOtherCount, @NonNull TextView tvOtherDuration,
      @NonNull TextView tvOtherPerson, @NonNull TextView tvPersonalCount,
      @NonNull TextView tvPersonalDuration, @NonNull TextView tvPersonalPerson,
      @NonNull TextView tvProcessRate, @NonNull ImageView tvReasonTip,
      @NonNull TextView tvSickCount, @NonNull TextView tvSickDuration,
      @NonNull TextView tvSickPerson, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTotalCountText, @NonNull TextView tvTotalDuration,
      @NonNull TextView tvTotalDurationText, @NonNull TextView tvTotalPerson,
      @NonNull TextView tvTotalPersonText, @NonNull TextView tvUnStartRate,
      @NonNull TextView weekDateTv, @NonNull TextView yearLeaveTv) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.dateLayout = dateLayout;
    this.dateLeftBtn = dateLeftBtn;
    this.dateRightBtn = dateRightBtn;
    this.dayLl = dayLl;
    this.llOther = llOther;
    this.monthLl = monthLl;
    this.outTimeLayout = outTimeLayout;
    this.outTimeTv = outTimeTv;
    this.stuBarTitle = stuBarTitle;
    this.tvDay = tvDay;
    this.tvEndedRate = tvEndedRate;
    this.tvLeaveStatusTip = tvLeaveStatusTip;
    this.tvOnLeaveRate = tvOnLeaveRate;
    this.tvOtherCount = tvOtherCount;
    this.tvOtherDuration = tvOtherDuration;
    this.tvOtherPerson = tvOtherPerson;
    this.tvPersonalCount = tvPersonalCount;
    this.tvPersonalDuration = tvPersonalDuration;
    this.tvPersonalPerson = tvPersonalPerson;
    this.tvProcessRate = tvProcessRate;
    this.tvReasonTip = tvReasonTip;
    this.tvSickCount = tvSickCount;
    this.tvSickDuration = tvSickDuration;
    this.tvSickPerson = tvSickPerson;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalCountText = tvTotalCountText;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalDurationText = tvTotalDurationText;
    this.tvTotalPerson = tvTotalPerson;
    this.tvTotalPersonText = tvTotalPersonText;
    this.tvUnStartRate = tvUnStartRate;
    this.weekDateTv = weekDateTv;
    this.yearLeaveTv = yearLeaveTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent yet. The layout is inflated detached and gets no
   * parent layout parameters.
   */
  @NonNull
  public static LeaveDayStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static LeaveDayStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root view rather than the
    // parent, which is what bind needs. Passing parent still lets LayoutInflater build layout
    // parameters that fit that parent.
    View root = inflater.inflate(R.layout.leave_day_statistics_fragment, parent, false);
    // Attaching is done here by hand so that the view handed to bind is the inflated root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated view, for example one a fragment received in onViewCreated, and
   * wraps it without inflating anything. When several IDs are absent, the order of the lookups
   * decides which one is reported: the first in this sequence.
   */
  @NonNull
  public static LeaveDayStatisticsFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so the
    // error path after the block can still read it.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the exception below.
    // Reaching the return inside the block means every view was found.
    missingId: {
      // Each step assigns id before the lookup, so when a break fires, id names exactly the view
      // that was missing.
      id = R.id.btn_detail;
      // findChildViewById searches beneath rootView, and its result type is inferred from the
      // variable. A view found under this ID but of another type fails with ClassCastException
      // here rather than coming back as null.
      QMUIRoundButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_left_btn;
      ImageButton dateLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateLeftBtn == null) {
        break missingId;
      }

      id = R.id.date_right_btn;
      ImageButton dateRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateRightBtn == null) {
        break missingId;
      }

      id = R.id.day_ll;
      LinearLayout dayLl = ViewBindings.findChildViewById(rootView, id);
      if (dayLl == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.month_ll;
      LinearLayout monthLl = ViewBindings.findChildViewById(rootView, id);
      if (monthLl == null) {
        break missingId;
      }

      id = R.id.out_time_layout;
      LinearLayout outTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (outTimeLayout == null) {
        break missingId;
      }

      id = R.id.out_time_tv;
      TextView outTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (outTimeTv == null) {
        break missingId;
      }

      // The remaining lookups repeat the same pattern. A null for any of them stops the whole
      // binding, so no view in this layout is optional.
      id = R.id.stu_bar_title;
      TextView stuBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (stuBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_ended_rate;
      TextView tvEndedRate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndedRate == null) {
        break missingId;
      }

      id = R.id.tv_leave_status_tip;
      TextView tvLeaveStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_on_leave_rate;
      TextView tvOnLeaveRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnLeaveRate == null) {
        break missingId;
      }

      id = R.id.tv_other_count;
      TextView tvOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCount == null) {
        break missingId;
      }

      id = R.id.tv_other_duration;
      TextView tvOtherDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDuration == null) {
        break missingId;
      }

      id = R.id.tv_other_person;
      TextView tvOtherPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPerson == null) {
        break missingId;
      }

      id = R.id.tv_personal_count;
      TextView tvPersonalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCount == null) {
        break missingId;
      }

      id = R.id.tv_personal_duration;
      TextView tvPersonalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDuration == null) {
        break missingId;
      }

      id = R.id.tv_personal_person;
      TextView tvPersonalPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPerson == null) {
        break missingId;
      }

      id = R.id.tv_process_rate;
      TextView tvProcessRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessRate == null) {
        break missingId;
      }

      id = R.id.tv_reason_tip;
      // This reference is typed ImageView, and the field, the constructor parameter and this
      // lookup all have to agree on that type.
      ImageView tvReasonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTip == null) {
        break missingId;
      }

      id = R.id.tv_sick_count;
      TextView tvSickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSickCount == null) {
        break missingId;
      }

      id = R.id.tv_sick_duration;
      TextView tvSickDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSickDuration == null) {
        break missingId;
      }

      id = R.id.tv_sick_person;
      TextView tvSickPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvSickPerson == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count_text;
      TextView tvTotalCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountText == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_duration_text;
      TextView tvTotalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDurationText == null) {
        break missingId;
      }

      id = R.id.tv_total_person;
      TextView tvTotalPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPerson == null) {
        break missingId;
      }

      id = R.id.tv_total_person_text;
      TextView tvTotalPersonText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPersonText == null) {
        break missingId;
      }

      id = R.id.tv_un_start_rate;
      TextView tvUnStartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnStartRate == null) {
        break missingId;
      }

      id = R.id.week_date_tv;
      TextView weekDateTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDateTv == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, every required view is in hand and construction can
      // proceed.
      id = R.id.year_leave_tv;
      TextView yearLeaveTv = ViewBindings.findChildViewById(rootView, id);
      if (yearLeaveTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a RelativeLayout,
      // for instance when bind is called on a child instead of the layout root.
      return new LeaveDayStatisticsFragmentBinding((RelativeLayout) rootView, btnDetail, dateLayout,
          dateLeftBtn, dateRightBtn, dayLl, llOther, monthLl, outTimeLayout, outTimeTv,
          stuBarTitle, tvDay, tvEndedRate, tvLeaveStatusTip, tvOnLeaveRate, tvOtherCount,
          tvOtherDuration, tvOtherPerson, tvPersonalCount, tvPersonalDuration, tvPersonalPerson,
          tvProcessRate, tvReasonTip, tvSickCount, tvSickDuration, tvSickPerson, tvTotalCount,
          tvTotalCountText, tvTotalDuration, tvTotalDurationText, tvTotalPerson, tvTotalPersonText,
          tvUnStartRate, weekDateTv, yearLeaveTv);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry.
    // For example, if date_left_btn were absent, the message would end with something like
    // "<package>:id/date_left_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a layout missing a required view fails at bind time
    // with the offending ID named, rather than later as an unexplained null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
