/*
 * Wraps the second-template row layout and holds a container, three text views and a divider view
 * as public final fields. inflate builds the view tree and hands its root to bind. bind checks the
 * five ids in order and either returns a filled binding or throws a NullPointerException whose
 * message carries the resource name of the first absent one.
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

public final class ItemSecondTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as plain View, so whatever view class the layout puts under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemSecondTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvCharacter,
      @NonNull TextView tvUnit, @NonNull TextView tvUsername, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvCharacter = tvCharacter;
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
  public static ItemSecondTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params from the row's own width and height
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root, and addView below does the
    // attaching, so bind always receives the row and not the parent.
    View root = inflater.inflate(R.layout.item_second_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondTemplateBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemSecondTemplateBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvCharacter, tvUnit, tvUsername, viewLine);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the id as
    // written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
