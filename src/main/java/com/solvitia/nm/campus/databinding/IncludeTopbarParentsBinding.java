/*
 * Wraps the parents' top bar layout, a RelativeLayout with a back icon, back area, title and a
 * right-hand text view. bind finds each child below the root and stores it. The root itself also
 * serves as the attendance parents container, so rootView and rlAttendanceParentsContainer are the
 * same object. Both inflate overloads go through bind, so a lookup failure always surfaces as a
 * NullPointerException naming the missing ID.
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

public final class IncludeTopbarParentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed ImageView, whereas IncludeTopbarBinding types the same btn_back ID as ImageButton; code
   * shared between the two bars can rely only on ImageView.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View phonebookTitlebarTemp;

  /**
   * Same object as rootView, so changes made through one show through the other.
   */
  @NonNull
  public final RelativeLayout rlAttendanceParentsContainer;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvRightInTopbar;

  @NonNull
  public final TextView tvTitle;

  private IncludeTopbarParentsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull View phonebookTitlebarTemp, @NonNull RelativeLayout rlAttendanceParentsContainer,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvRightInTopbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.phonebookTitlebarTemp = phonebookTitlebarTemp;
    this.rlAttendanceParentsContainer = rlAttendanceParentsContainer;
    this.rlBack = rlBack;
    this.tvRightInTopbar = tvRightInTopbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarParentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopbarParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then attaches by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_topbar_parents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarParentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A failed lookup breaks here with id naming the view being searched for; the container step
    // below sets no id, because it cannot fail with a missing view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.phonebook_titlebar_temp;
      View phonebookTitlebarTemp = ViewBindings.findChildViewById(rootView, id);
      if (phonebookTitlebarTemp == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, since findChildViewById does not
      // consider rootView itself; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlAttendanceParentsContainer = (RelativeLayout) rootView;

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_right_in_topbar;
      TextView tvRightInTopbar = ViewBindings.findChildViewById(rootView, id);
      if (tvRightInTopbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root slot, so the root and container fields end up holding
      // one object.
      return new IncludeTopbarParentsBinding((RelativeLayout) rootView, btnBack,
          phonebookTitlebarTemp, rlAttendanceParentsContainer, rlBack, tvRightInTopbar, tvTitle);
    }
    // Converts the numeric ID into its package:id/name form so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
