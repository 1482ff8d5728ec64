/*
 * Inflates or wraps the item_get_fever layout and exposes its root plus seven child views as typed
 * final fields. Both inflate overloads end in bind. bind looks up each required id under the root
 * in a fixed order, then either builds the binding or throws, naming the first id that is absent.
 * The constructor is private and bind calls it only after every lookup returned non-null, so each
 * field of an existing instance holds a view.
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

public final class ItemGetFeverBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTempetature;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUsername;

  /**
   * Declared as plain View, so whatever view class carries view_line in the layout is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemGetFeverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvCharacter,
      @NonNull TextView tvDate, @NonNull TextView tvTempetature, @NonNull TextView tvUnit,
      @NonNull TextView tvUsername, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvCharacter = tvCharacter;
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
  public static ItemGetFeverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetFeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is always false here, so inflate
    // returns the item root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.item_get_fever, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent in that case throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetFeverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block past the return, and id still holds the id that
    // failed.
    missingId: {
      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.tv_character;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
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

      // Assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ItemGetFeverBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvCharacter, tvDate, tvTempetature, tvUnit, tvUsername, viewLine);
    }
    // Example: if only tv_date is absent, the message ends in id/tv_date. If several ids are
    // absent, the earliest in the lookup order above is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
