/*
 * Holds typed references to the views of the visitor_batch_approve_activity layout: a select-all
 * CheckBox, two TextViews, a RecyclerView, two LinearLayouts and the title_view subtree wrapped in
 * AttendanceNavBarBinding. inflate builds the tree and passes its root to bind. bind resolves each
 * required view in turn and reaches the private constructor only when all are present; otherwise
 * it throws, naming the first missing id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * A view binding class for the layout file visitor_batch_approve_activity.xml
 */
public final class VisitorBatchApproveActivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to LinearLayout, and getRoot returns it with
   * that type.
   */
  @NonNull private final LinearLayout rootView;

  /** all_ch */
  @NonNull public final CheckBox allCh;

  /** bottom_layout */
  @NonNull public final LinearLayout bottomLayout;

  /** not_btn */
  @NonNull public final TextView notBtn;

  /** recycler_view */
  @NonNull public final RecyclerView recyclerView;

  /** submit_btn */
  @NonNull public final TextView submitBtn;

  /** title_view */
  @NonNull public final AttendanceNavBarBinding titleView;

  /** top_view */
  @NonNull public final LinearLayout topView;

  private VisitorBatchApproveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allCh, @NonNull LinearLayout bottomLayout, @NonNull TextView notBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView submitBtn,
      @NonNull AttendanceNavBarBinding titleView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.allCh = allCh;
    this.bottomLayout = bottomLayout;
    this.notBtn = notBtn;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorBatchApproveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorBatchApproveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the root itself and the
    // parent only shapes its LayoutParams; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.visitor_batch_approve_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorBatchApproveActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in the order all_ch, bottom_layout, not_btn, recycler_view, submit_btn,
    // title_view, top_view; if several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.all_ch;
      CheckBox allCh = ViewBindings.findChildViewById(rootView, id);
      if (allCh == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.not_btn;
      TextView notBtn = ViewBindings.findChildViewById(rootView, id);
      if (notBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding resolves the included layout's views, and this happens before top_view
      // is checked.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new VisitorBatchApproveActivityBinding((LinearLayout) rootView, allCh, bottomLayout,
          notBtn, recyclerView, submitBtn, binding_titleView, topView);
    }
    // Example: if every lookup through title_view succeeds and top_view is absent, id still holds
    // R.id.top_view, so the message names top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
