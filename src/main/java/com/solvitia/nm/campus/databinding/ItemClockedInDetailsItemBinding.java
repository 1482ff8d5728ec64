/*
 * Binds one inflated item_clocked_in_details_item layout to typed references for its two
 * containers, five TextViews and a divider view. Either inflate overload delegates to bind, which
 * resolves each child by id in a fixed order and throws on the first one that is absent.
 * clContainer is not looked up by id: it is the root itself, so clContainer and getRoot() return
 * the same object.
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
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view of one inflated layout.
 */
public final class ItemClockedInDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llClockedInDetailsContainer;

  @NonNull
  public final TextView tvClockedIn;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvLeaveEarly;

  @NonNull
  public final TextView tvTempetature;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewLine;

  private ItemClockedInDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llClockedInDetailsContainer,
      @NonNull TextView tvClockedIn, @NonNull TextView tvDelay, @NonNull TextView tvLeaveEarly,
      @NonNull TextView tvTempetature, @NonNull TextView tvUsername, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llClockedInDetailsContainer = llClockedInDetailsContainer;
    this.tvClockedIn = tvClockedIn;
    this.tvDelay = tvDelay;
    this.tvLeaveEarly = tvLeaveEarly;
    this.tvTempetature = tvTempetature;
    this.tvUsername = tvUsername;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockedInDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated from a parent and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockedInDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root is always the item view that bind expects.
    View root = inflater.inflate(R.layout.item_clocked_in_details_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockedInDetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root view is reused as clContainer rather than found by id, so this cast throws
      // ClassCastException before any lookup runs if the layout root is not a ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it still identifies which child was
      // missing.
      id = R.id.ll_clocked_in_details_container;
      LinearLayout llClockedInDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInDetailsContainer == null) {
        break missingId;
      }

      id = R.id.tv_clocked_in;
      TextView tvClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvClockedIn == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_leave_early;
      TextView tvLeaveEarly = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarly == null) {
        break missingId;
      }

      id = R.id.tv_tempetature;
      TextView tvTempetature = ViewBindings.findChildViewById(rootView, id);
      if (tvTempetature == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemClockedInDetailsItemBinding((ConstraintLayout) rootView, clContainer,
          llClockedInDetailsContainer, tvClockedIn, tvDelay, tvLeaveEarly, tvTempetature,
          tvUsername, viewLine);
    }
    // For a missing tv_delay, id holds R.id.tv_delay and the message ends with its resource name
    // in package:id/tv_delay form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
