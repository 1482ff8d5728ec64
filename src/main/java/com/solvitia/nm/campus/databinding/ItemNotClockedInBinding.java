/*
 * Gives typed access to six children of the item_not_clocked_in layout: a LinearLayoutCompat
 * container, four TextViews and a plain View. Callers get an instance from one of the inflate
 * overloads, or by passing an already inflated row to bind. bind resolves the ids in declaration
 * order and never builds a partial binding.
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

public final class ItemNotClockedInBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with the ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvCharacterItem;

  @NonNull
  public final TextView tvDateItem;

  @NonNull
  public final TextView tvDeparmentItem;

  @NonNull
  public final TextView tvUsernameItem;

  /**
   * Typed as plain View, so bind accepts any view class found under the view_line id.
   */
  @NonNull
  public final View viewLine;

  private ItemNotClockedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvCharacterItem,
      @NonNull TextView tvDateItem, @NonNull TextView tvDeparmentItem,
      @NonNull TextView tvUsernameItem, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvCharacterItem = tvCharacterItem;
    this.tvDateItem = tvDateItem;
    this.tvDeparmentItem = tvDeparmentItem;
    this.tvUsernameItem = tvUsernameItem;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotClockedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotClockedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_not_clocked_in, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotClockedInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.tv_character_item;
      TextView tvCharacterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterItem == null) {
        break missingId;
      }

      id = R.id.tv_date_item;
      TextView tvDateItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDateItem == null) {
        break missingId;
      }

      id = R.id.tv_deparment_item;
      TextView tvDeparmentItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparmentItem == null) {
        break missingId;
      }

      id = R.id.tv_username_item;
      TextView tvUsernameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameItem == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last lookup; a null here still discards the five views already found, and nothing is
      // returned.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given root is not a ConstraintLayout,
      // after all six lookups have passed.
      return new ItemNotClockedInBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvCharacterItem, tvDateItem, tvDeparmentItem, tvUsernameItem, viewLine);
    }
    // For a missing tv_date_item, id equals R.id.tv_date_item and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
