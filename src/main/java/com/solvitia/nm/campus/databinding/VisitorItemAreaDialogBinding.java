/*
 * Binds the visitor_item_area_dialog layout, a LinearLayout root holding an ImageView and a
 * TextView. inflate creates the view tree and hands it to bind, which finds both views by id and
 * returns the binding, or throws naming the first missing id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * A view binding class for the layout file visitor_item_area_dialog.xml
 */
public final class VisitorItemAreaDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** ch_iv */
  @NonNull public final ImageView chIv;

  /** name_tv */
  @NonNull public final TextView nameTv;

  /**
   * Private, so only bind creates instances, after both views are found.
   */
  private VisitorItemAreaDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView chIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.chIv = chIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemAreaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemAreaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself for bind; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.visitor_item_area_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemAreaDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // chIv is looked up first, so if both views are missing the error names ch_iv.
    missingId: {
      id = R.id.ch_iv;
      ImageView chIv = ViewBindings.findChildViewById(rootView, id);
      if (chIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new VisitorItemAreaDialogBinding((LinearLayout) rootView, chIv, nameTv);
    }
    // Example message tail when only name_tv is missing: id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
