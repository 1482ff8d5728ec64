/*
 * Gives typed access to the approve-detail add screen: three action texts, a name text, a
 * day-count edit box with its row, a bottom bar, a list and a navigation bar. The navigation bar
 * is not kept as a raw view. bind finds the title_view child and hands it to
 * AttendanceNavBarBinding.bind, then stores that nested binding. Lookups run in a fixed order and
 * stop at the first absent child, whose name goes into the thrown exception. The object is built
 * only after all nine children are found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityApproveDetailAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView approveName;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final EditText dayNumEd;

  @NonNull
  public final LinearLayout dayNumLayout;

  @NonNull
  public final TextView delBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveBtn;

  /**
   * Holds the nested binding built from the title_view child, not the child view itself.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendActivityApproveDetailAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBtn, @NonNull TextView approveName,
      @NonNull RelativeLayout bottomLayout, @NonNull EditText dayNumEd,
      @NonNull LinearLayout dayNumLayout, @NonNull TextView delBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveBtn,
      @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.approveName = approveName;
    this.bottomLayout = bottomLayout;
    this.dayNumEd = dayNumEd;
    this.dayNumLayout = dayNumLayout;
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
  public static AttendActivityApproveDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityApproveDetailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, so the returned view stays the layout
    // root that bind casts. With true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.attend_activity_approve_detail_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityApproveDetailAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The order only affects the message: if both add_btn and del_btn are absent, the exception
    // names add_btn, since it is checked first.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.approve_name;
      TextView approveName = ViewBindings.findChildViewById(rootView, id);
      if (approveName == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.day_num_ed;
      EditText dayNumEd = ViewBindings.findChildViewById(rootView, id);
      if (dayNumEd == null) {
        break missingId;
      }

      id = R.id.day_num_layout;
      LinearLayout dayNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayNumLayout == null) {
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
      // Looked up as a plain View because only the nested binding needs its exact type; the found
      // view goes straight to AttendanceNavBarBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // Reached only when all nine lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new AttendActivityApproveDetailAddBinding((RelativeLayout) rootView, addBtn,
          approveName, bottomLayout, dayNumEd, dayNumLayout, delBtn, recyclerView, saveBtn,
          binding_titleView);
    }
    // On this path id is the first missing ID, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
