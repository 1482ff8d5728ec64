/*
 * Gives typed access to the container, the tvStauts and tvUsername text views and the viewLine
 * view of the item_not_clocked_in_details layout. bind is the single place that resolves these
 * views, and both inflate overloads end in it. The binding is created only when all four lookups
 * succeed, and its references do not change afterwards.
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

public final class ItemNotClockedInDetailsBinding implements ViewBinding {
  /**
   * Private root of the layout, handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvStauts;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View viewLine;

  private ItemNotClockedInDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvStauts,
      @NonNull TextView tvUsername, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvStauts = tvStauts;
    this.tvUsername = tvUsername;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotClockedInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotClockedInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left out here and done by hand below, so the value passed to bind is the
    // layout root whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_not_clocked_in_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotClockedInDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.tv_stauts;
      // The layout must define a view with the id tv_stauts, or bind throws here.
      TextView tvStauts = ViewBindings.findChildViewById(rootView, id);
      if (tvStauts == null) {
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

      // The root is cast to ConstraintLayout only here, after the four children are found.
      return new ItemNotClockedInDetailsBinding((ConstraintLayout) rootView,
          llNotClockedInContainer, tvStauts, tvUsername, viewLine);
    }
    // Only the first missing id in lookup order reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
