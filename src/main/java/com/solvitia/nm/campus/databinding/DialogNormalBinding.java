/*
 * Holds typed references to the four TextViews of the dialog_normal layout under a LinearLayout
 * root: cancel and done buttons, a content text and a title. inflate builds the view tree and
 * hands it to bind, which finds cancle_btn, content_tv, done_btn and title_tv in turn and
 * constructs the object only if all four exist. The first missing id is reported in a
 * NullPointerException, so a returned instance never holds a null view.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids cancle_btn, done_btn and title_tv are the same R.id constants looked up by
   * DialogKaoqinDownloadBinding and DialogNormalInputBinding; each bind searches only under its
   * own root.
   */
  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView titleTv;

  private DialogNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleBtn,
      @NonNull TextView contentTv, @NonNull TextView doneBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.contentTv = contentTv;
    this.doneBtn = doneBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; a non-null parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancle_btn;
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      // Example: with cancle_btn found but content_tv absent, id equals R.id.content_tv when the
      // break fires, and done_btn and title_tv are not checked.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the root given to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogNormalBinding((LinearLayout) rootView, cancleBtn, contentTv, doneBtn,
          titleTv);
    }
    // id holds the id whose lookup failed; its package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
