/*
 * Turns the pop_in_out_msg_rule layout into typed view references: a LinearLayout root, three
 * RelativeLayout children and a cancel TextView. Both inflate overloads end in bind. bind searches
 * the root's descendants for each required id in a fixed order and builds the holder only if all
 * four are found; otherwise it throws and names the first id it could not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopInOutMsgRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rl00;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl20;

  @NonNull
  public final TextView tvCancel;

  private PopInOutMsgRuleBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rl00,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl20, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rl00 = rl00;
    this.rl1 = rl1;
    this.rl20 = rl20;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInOutMsgRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInOutMsgRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by hand below so that bind
    // always receives the layout's own root, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.pop_in_out_msg_rule, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInOutMsgRuleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the missing one. With rl_00 and rl_1
    // present but rl_20 absent, the message names rl_20 and tv_cancel is never searched.
    missingId: {
      id = R.id.rl_00;
      RelativeLayout rl00 = ViewBindings.findChildViewById(rootView, id);
      if (rl00 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_20;
      RelativeLayout rl20 = ViewBindings.findChildViewById(rootView, id);
      if (rl20 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new PopInOutMsgRuleBinding((LinearLayout) rootView, rl00, rl1, rl20, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
