/*
 * Binds one inflated item_clocked_in_details_by_week layout to typed references for its
 * LinearLayout container, seven TextViews and a divider view, so callers can reach them without
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves every child by id and calls the private constructor only after all of them are found.
 * The fields never change after construction, and a layout that lacks any listed id fails inside
 * bind rather than on a later field access.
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
public final class ItemClockedInDetailsByWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields can be declared non-null only because bind refuses to build an instance when any
   * of these children is absent.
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

  private ItemClockedInDetailsByWeekBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemClockedInDetailsByWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockedInDetailsByWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the item root rather than the parent, while a
    // non-null parent still supplies layout params; attaching happens below, so bind gets the item
    // root either way.
    View root = inflater.inflate(R.layout.item_clocked_in_details_by_week, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockedInDetailsByWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // the missing view; the first missing id in this order is the one reported.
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new ItemClockedInDetailsByWeekBinding((ConstraintLayout) rootView,
          llClockedInDetailsContainer, tvAskForLeave, tvDk, tvGetFever, tvLate, tvLeaveEarly,
          tvUndk, tvWeek, viewLine);
    }
    // If tv_dk were absent, id would hold R.id.tv_dk here and the message would end with a name of
    // the form package:id/tv_dk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
