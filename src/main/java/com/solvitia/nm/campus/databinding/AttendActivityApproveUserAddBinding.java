/*
 * Gives typed access to the approve-user add screen: a name text, cancel, delete and save texts, a
 * bottom bar, a list and a nested navigation-bar binding. Callers inflate the layout or pass an
 * existing root to bind. bind checks seven children in a fixed order and builds the object only
 * when none is missing. Otherwise it throws with the resource name of the first absent ID.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityApproveUserAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approveName;

  /**
   * The same bottom_layout ID is a RelativeLayout in AttendActivityApproveDetailAddBinding, so
   * each binding must use the type its own layout declares. A mismatch throws ClassCastException
   * when the found child is assigned.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView delBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendActivityApproveUserAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approveName, @NonNull LinearLayout bottomLayout,
      @NonNull TextView cancelBtn, @NonNull TextView delBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView saveBtn, @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.approveName = approveName;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.delBtn = delBtn;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityApproveUserAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityApproveUserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view; parent, if wanted,
    // gets it through addView below.
    View root = inflater.inflate(R.layout.attend_activity_approve_user_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityApproveUserAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // A failed lookup jumps past the constructor call to the throw, with id left at the ID that
    // failed; cancel_btn missing, for example, gives a message naming cancel_btn.
    missingId: {
      id = R.id.approve_name;
      TextView approveName = ViewBindings.findChildViewById(rootView, id);
      if (approveName == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.del_btn;
      TextView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title_view child is wrapped only after it is found, so the nested bind never receives
      // null from this path.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // The root is cast to RelativeLayout, so bind accepts only this layout's kind of root.
      return new AttendActivityApproveUserAddBinding((RelativeLayout) rootView, approveName,
          bottomLayout, cancelBtn, delBtn, recyclerView, saveBtn, binding_titleView);
    }
    // Every break lands here, and the exception always names one ID, never a list of all missing
    // ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
