/*
 * Binds the attend_item_empty_view layout: a RelativeLayout root with an image, a text view and a
 * LinearLayout that the binding exposes as fields. inflate builds the tree, attaches it when
 * asked, and forwards it to bind. bind resolves the three children by id in a set order. It either
 * returns the complete binding or throws with the first missing id's resource name.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout llNoNewsTip;

  private AttendItemEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyIv, @NonNull TextView emptyText,
      @NonNull LinearLayout llNoNewsTip) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.llNoNewsTip = llNoNewsTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches the view and throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.attend_item_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemEmptyViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Checks run empty_iv, then empty_text, then ll_no_news_tip; the first null breaks out and
    // skips straight to building the error message.
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ll_no_news_tip;
      // The LinearLayout is looked up under the root by id just like the leaf views, so it must
      // carry ll_no_news_tip in the layout or bind fails here.
      LinearLayout llNoNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (llNoNewsTip == null) {
        break missingId;
      }

      // The cast to RelativeLayout ties this binding to that root type; a different top element
      // throws ClassCastException.
      return new AttendItemEmptyViewBinding((RelativeLayout) rootView, emptyIv, emptyText,
          llNoNewsTip);
    }
    // getResourceName expands the int id into a readable name, so a missing empty_text yields a
    // message ending in id/empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
