/*
 * Binds one inflated item_delay layout to typed references for a LinearLayoutCompat container,
 * four TextViews and a divider view. inflate produces the view tree and hands its root to bind.
 * bind resolves the six children by id in declaration order, then either builds the immutable
 * binding or throws with the name of the missing id.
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

/**
 * Only bind calls the private constructor, so each instance holds views from one layout in which
 * every required id was present.
 */
public final class ItemDelayBinding implements ViewBinding {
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

  @NonNull
  public final View viewLine;

  private ItemDelayBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_delay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor call; id then holds the id of the lookup
    // that failed.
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
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ItemDelayBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvCharacterItem, tvDateItem, tvDeparmentItem, tvUsernameItem, viewLine);
    }
    // For example, a layout without tv_date_item stops after two successful lookups and reports a
    // name of the form package:id/tv_date_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
