/*
 * Binds the item_ask_for_leave layout, rooted at a ConstraintLayout, to six typed children: a
 * LinearLayoutCompat container, four TextViews and a plain View line. The inflate overloads
 * inflate and pass the root to bind, which searches each child by id in field order and throws on
 * the first absent one, so a returned binding always holds all six. getRoot hands back the same
 * root the children were found under.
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

public final class ItemAskForLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayoutCompat, so the layout must use that class or the typed assignment in
   * bind throws ClassCastException.
   */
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
   * Typed as plain View, so any view class at view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemAskForLeaveBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAskForLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskForLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_ask_for_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskForLeaveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Six lookups run in field order; if tv_date_item and view_line are both absent, id still
    // holds R.id.tv_date_item when the block is left and the error names that one.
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

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ItemAskForLeaveBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvCharacterItem, tvDateItem, tvDeparmentItem, tvUsernameItem, viewLine);
    }
    // The message carries the full resource name, for example
    // com.solvitia.nm.campus:id/tv_username_item, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
