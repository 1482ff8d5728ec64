/*
 * Binds the visitor invite list item, which has an approve button, a mark image, and name, status
 * and phone text views. inflate builds the layout and delegates to bind, which checks the five
 * children in turn and throws a NullPointerException naming the first missing id. The binding only
 * holds the references it was given and never changes them after construction.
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
 * 访客邀请子项
 */
public final class VisitorItemInviteApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveBtn;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView telTv;

  private VisitorItemInviteApproveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveBtn, @NonNull ImageView markIv, @NonNull TextView nameTv,
      @NonNull TextView statusTv, @NonNull TextView telTv) {
    this.rootView = rootView;
    this.approveBtn = approveBtn;
    this.markIv = markIv;
    this.nameTv = nameTv;
    this.statusTv = statusTv;
    this.telTv = telTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemInviteApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemInviteApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without adding the view.
    // The add step below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.visitor_item_invite_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemInviteApproveBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the break leaves the failing id in place for the
    // message below. For example, if name_tv is missing but approve_btn and mark_iv exist, the
    // third check breaks and the message reports name_tv.
    missingId: {
      id = R.id.approve_btn;
      TextView approveBtn = ViewBindings.findChildViewById(rootView, id);
      if (approveBtn == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tel_tv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      // All five views were found; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new VisitorItemInviteApproveBinding((LinearLayout) rootView, approveBtn, markIv,
          nameTv, statusTv, telTv);
    }
    // Converts the id left by the last lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
