/*
 * Binds the pop_group_type layout, rooted in a LinearLayout, to its two required children, a
 * RelativeLayout and a TextView. Both inflate overloads pass the root to bind, which looks the
 * children up by id and builds the binding only when both exist.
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

public final class PopGroupTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlStableTime;

  @NonNull
  public final TextView tvCancel;

  private PopGroupTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlStableTime, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rlStableTime = rlStableTime;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind casts; addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.pop_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With rl_stable_time present and tv_cancel absent, id ends at R.id.tv_cancel and the exception
   * names it; if both are absent only rl_stable_time is reported, because it is searched first.
   */
  @NonNull
  public static PopGroupTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_stable_time;
      RelativeLayout rlStableTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStableTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new PopGroupTypeBinding((LinearLayout) rootView, rlStableTime, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
