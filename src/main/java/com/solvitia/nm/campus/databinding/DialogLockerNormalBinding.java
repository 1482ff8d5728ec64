/*
 * Holds typed references to the four TextViews of the dialog_locker_normal layout under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which looks up content, no,
 * title_tv and yes in that order and constructs the object only when all four exist. A missing id
 * becomes a NullPointerException naming it, so an instance never has a null field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogLockerNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * R.id.no and R.id.yes are the same constants that DialogClearChatContentBinding looks up; bind
   * searches only under the root it is given, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView no;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yes;

  private DialogLockerNormalBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView no, @NonNull TextView titleTv, @NonNull TextView yes) {
    this.rootView = rootView;
    this.content = content;
    this.no = no;
    this.titleTv = titleTv;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogLockerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; a non-null parent
    // still supplies its layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_locker_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockerNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Example: if content is found but no is missing, id equals R.id.no when the break fires,
      // and title_tv and yes are not checked.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new DialogLockerNormalBinding((RelativeLayout) rootView, content, no, titleTv, yes);
    }
    // id is the id whose lookup returned null, turned into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
