/*
 * Binds one inflated item_clocked_in_details_by_week_item layout to typed references for its
 * LinearLayout container, seven TextViews and a divider view. Control runs from either inflate
 * overload through bind. bind looks up each child by id and throws on the first one that is
 * absent; otherwise it passes all of them, with the cast root, to the private constructor. The
 * resulting object only holds these references and never reassigns them.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * 出勤明细总体按周
 */
public final class ItemClockedInDetailsByWeekItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields below are children found beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared non-null because bind constructs an instance only after every lookup has succeeded.
   */
  @NonNull
  public final LinearLayout llClockedInDetailsContainer;

  @NonNull
  public final TextView tvAskForLeave;

  @NonNull
  public final TextView tvDk;

  @NonNull
  public final TextView tvGetFever;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvLeaveEarly;

  @NonNull
  public final TextView tvUndk;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewLine;

  private ItemClockedInDetailsByWeekItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClockedInDetailsContainer, @NonNull TextView tvAskForLeave,
      @NonNull TextView tvDk, @NonNull TextView tvGetFever, @NonNull TextView tvLate,
      @NonNull TextView tvLeaveEarly, @NonNull TextView tvUndk, @NonNull TextView tvWeek,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llClockedInDetailsContainer = llClockedInDetailsContainer;
    this.tvAskForLeave = tvAskForLeave;
    this.tvDk = tvDk;
    this.tvGetFever = tvGetFever;
    this.tvLate = tvLate;
    this.tvLeaveEarly = tvLeaveEarly;
    this.tvUndk = tvUndk;
    this.tvWeek = tvWeek;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockedInDetailsByWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived from one and nothing is attached;
    // the caller must add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockedInDetailsByWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root even when a parent is given; the parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.item_clocked_in_details_by_week_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that ask for attaching
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockedInDetailsByWeekItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives a single exit for every failed lookup; id is assigned just before
    // each search, so it names the missing view after the break.
    missingId: {
      id = R.id.ll_clocked_in_details_container;
      LinearLayout llClockedInDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInDetailsContainer == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave;
      TextView tvAskForLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeave == null) {
        break missingId;
      }

      id = R.id.tv_dk;
      TextView tvDk = ViewBindings.findChildViewById(rootView, id);
      if (tvDk == null) {
        break missingId;
      }

      id = R.id.tv_get_fever;
      TextView tvGetFever = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFever == null) {
        break missingId;
      }

      id = R.id.tv_late;
      TextView tvLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.tv_leave_early;
      TextView tvLeaveEarly = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarly == null) {
        break missingId;
      }

      id = R.id.tv_undk;
      TextView tvUndk = ViewBindings.findChildViewById(rootView, id);
      if (tvUndk == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemClockedInDetailsByWeekItemBinding((ConstraintLayout) rootView,
          llClockedInDetailsContainer, tvAskForLeave, tvDk, tvGetFever, tvLate, tvLeaveEarly,
          tvUndk, tvWeek, viewLine);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing tv_week
    // yields a message ending in package:id/tv_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
