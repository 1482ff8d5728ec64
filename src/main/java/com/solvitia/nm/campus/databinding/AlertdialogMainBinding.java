/*
 * Ties the dialog layout's list, title row and title text to typed fields, so callers reach those
 * views without looking them up. Both inflate methods end in bind, and a caller that already has a
 * root can call bind directly. bind checks every child before it builds the object, so a returned
 * instance always has all three views set.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AlertdialogMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView alertlistview;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView title;

  private AlertdialogMainBinding(@NonNull LinearLayout rootView, @NonNull ListView alertlistview,
      @NonNull LinearLayout llTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.alertlistview = alertlistview;
    this.llTitle = llTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root instead of parent.
    // bind needs that root, and it is added to parent by hand afterwards when asked.
    View root = inflater.inflate(R.layout.alertdialog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the view that was not found;
    // a missing ll_title, for example, leaves id at R.id.ll_title.
    missingId: {
      id = R.id.alertlistview;
      ListView alertlistview = ViewBindings.findChildViewById(rootView, id);
      if (alertlistview == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AlertdialogMainBinding((LinearLayout) rootView, alertlistview, llTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
