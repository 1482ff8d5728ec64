/*
 * Binds the item_get_fever_detail layout to typed fields: a ConstraintLayout root, that same root
 * again as clContainer, a LinearLayoutCompat, four text views and a divider view. inflate creates
 * the view tree and delegates to bind. bind checks six ids in order and throws, naming the first
 * one that is missing. The constructor is private, so a binding exists only when every lookup
 * succeeded.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemGetFeverDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view and does no id lookup for it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTempetature;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewLine;

  private ItemGetFeverDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvDate,
      @NonNull TextView tvTempetature, @NonNull TextView tvUnit, @NonNull TextView tvUsername,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvDate = tvDate;
    this.tvTempetature = tvTempetature;
    this.tvUnit = tvUnit;
    this.tvUsername = tvUsername;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetFeverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached item with no parent for layout params; the caller adds it to a
    // container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetFeverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the item root and not the parent;
    // attachment is left to the check below.
    View root = inflater.inflate(R.layout.item_get_fever_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetFeverDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException and never reaches the missing-id message.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Six ids are checked. clContainer needs none because it is the root itself.
      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tempetature;
      TextView tvTempetature = ViewBindings.findChildViewById(rootView, id);
      if (tvTempetature == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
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

      // rootView is cast a second time here, so the first two constructor arguments are one view.
      return new ItemGetFeverDetailBinding((ConstraintLayout) rootView, clContainer,
          llNotClockedInContainer, tvDate, tvTempetature, tvUnit, tvUsername, viewLine);
    }
    // id is the last value assigned before the break. Example: tv_unit when the three earlier
    // lookups succeeded and tv_unit returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
