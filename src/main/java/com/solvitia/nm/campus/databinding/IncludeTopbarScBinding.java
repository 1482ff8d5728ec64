/*
 * Wraps a top bar layout whose root RelativeLayout is exposed twice, as rootView and as lay11. The
 * other fields are a back area, back icon, action bar container, right-hand text and title, each
 * found below the root. The inflate overloads create the tree and pass it to bind. bind returns a
 * fully populated binding or throws a NullPointerException naming the first missing ID.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class IncludeTopbarScBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; bind takes it from the root with a cast, not a
   * lookup.
   */
  @NonNull
  public final RelativeLayout lay11;

  @NonNull
  public final RelativeLayout pbackArea;

  @NonNull
  public final ImageView pbtnBack;

  @NonNull
  public final View phonebookTitlebarTemp;

  @NonNull
  public final RelativeLayout rlTopbarScActionBarContainer;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView titleText;

  private IncludeTopbarScBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lay11,
      @NonNull RelativeLayout pbackArea, @NonNull ImageView pbtnBack,
      @NonNull View phonebookTitlebarTemp, @NonNull RelativeLayout rlTopbarScActionBarContainer,
      @NonNull TextView textRight, @NonNull TextView titleText) {
    // Assigns without checks, relying on bind to have rejected every null child.
    this.rootView = rootView;
    this.lay11 = lay11;
    this.pbackArea = pbackArea;
    this.pbtnBack = pbtnBack;
    this.phonebookTitlebarTemp = phonebookTitlebarTemp;
    this.rlTopbarScActionBarContainer = rlTopbarScActionBarContainer;
    this.textRight = textRight;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarScBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopbarScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, and with attachToParent true
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.include_topbar_sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarScBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Runs before any id is set, so a root that is not a RelativeLayout fails at once with
      // ClassCastException, before any child lookup.
      RelativeLayout lay11 = (RelativeLayout) rootView;

      // From here on, each lookup records its ID first so that a break reports the right view.
      id = R.id.pback_area;
      RelativeLayout pbackArea = ViewBindings.findChildViewById(rootView, id);
      if (pbackArea == null) {
        break missingId;
      }

      id = R.id.pbtn_back;
      ImageView pbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (pbtnBack == null) {
        break missingId;
      }

      id = R.id.phonebook_titlebar_temp;
      View phonebookTitlebarTemp = ViewBindings.findChildViewById(rootView, id);
      if (phonebookTitlebarTemp == null) {
        break missingId;
      }

      id = R.id.rl_topbar_sc_action_bar_container;
      RelativeLayout rlTopbarScActionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopbarScActionBarContainer == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView fills both the root and lay11 slots, so the two fields always refer to one
      // object.
      return new IncludeTopbarScBinding((RelativeLayout) rootView, lay11, pbackArea, pbtnBack,
          phonebookTitlebarTemp, rlTopbarScActionBarContainer, textRight, titleText);
    }
    // Resolves the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
