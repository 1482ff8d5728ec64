/*
 * Binds the views of the visitor_dialog_area layout: three TextViews and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind finds each view by id and
 * builds the object through the private constructor, or throws naming the first view it could not
 * find.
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

/**
 * A view binding class for the layout file visitor_dialog_area.xml
 */
public final class VisitorDialogAreaBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** cencal_btn */
  @NonNull public final TextView cencalBtn;

  /** desc_tv */
  @NonNull public final TextView descTv;

  /** dialog_title */
  @NonNull public final TextView dialogTitle;

  /** recycler_view */
  @NonNull public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private VisitorDialogAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView cencalBtn,
      @NonNull TextView descTv, @NonNull TextView dialogTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cencalBtn = cencalBtn;
    this.descTv = descTv;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorDialogAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, LayoutInflater returns the inflated root rather than the parent, so
   * bind receives the right view. A non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static VisitorDialogAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitor_dialog_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorDialogAreaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in the order cencal_btn, desc_tv, dialog_title, recycler_view; if several are
    // missing, only the first in this order is named.
    missingId: {
      id = R.id.cencal_btn;
      TextView cencalBtn = ViewBindings.findChildViewById(rootView, id);
      if (cencalBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here, after all four views were found.
      return new VisitorDialogAreaBinding((LinearLayout) rootView, cencalBtn, descTv, dialogTitle,
          recyclerView);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message, for example ending in id/desc_tv when cencal_btn was found but desc_tv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
