/*
 * Binds the visitor_fragment_tab_home layout: a LinearLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate produces the view tree and bind resolves both views by id before it
 * constructs the object, throwing with the id's name if either view is missing.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * A view binding class for the layout file visitor_fragment_tab_home.xml
 */
public final class VisitorFragmentTabHomeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** recycler_view */
  @NonNull public final RecyclerView recyclerView;

  /** refresh_layout */
  @NonNull public final SwipeRefreshLayout refreshLayout;

  /**
   * Called only from bind once both views are found.
   */
  private VisitorFragmentTabHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the root typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorFragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies LayoutParams for the root; attachToRoot stays false so that
   * bind gets the inflated root. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static VisitorFragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitor_fragment_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorFragmentTabHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookup order is recycler_view, then refresh_layout; if both are missing, recycler_view is
    // the one reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and ClassCastException is thrown otherwise.
      return new VisitorFragmentTabHomeBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    // The message carries the resource name in package:id/entry form, such as id/refresh_layout
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
