/*
 * Exposes the card-more screen's add text, list and nested navigation-bar binding as fields over a
 * LinearLayout root. inflate loads the layout without attaching, optionally adds it to parent, and
 * binds it. bind checks the three children in order and throws, naming the first absent one,
 * before any object exists.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityCardMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendActivityCardMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull RecyclerView recyclerView, @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityCardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so this call returns the layout root itself, which
    // bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.attend_activity_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityCardMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Checks run add_btn, recycler_view, then title_view; with recycler_view and title_view both
    // absent, the message names recycler_view.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Only the wrapped form of title_view is stored; the raw view is not kept as a field.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new AttendActivityCardMoreBinding((LinearLayout) rootView, addBtn, recyclerView,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
