/*
 * Binds the toast_success layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and throws a NullPointerException naming the
 * first one absent. On success it returns a holder of final references, in which the root also
 * serves as llToastContent.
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

public final class ToastSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToastContent;

  @NonNull
  public final ImageView tvImageToast;

  @NonNull
  public final TextView tvTextToast;

  private ToastSuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToastContent,
      @NonNull ImageView tvImageToast, @NonNull TextView tvTextToast) {
    this.rootView = rootView;
    this.llToastContent = llToastContent;
    this.tvImageToast = tvImageToast;
    this.tvTextToast = tvTextToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent,
    // which is what bind needs, while parent still supplies layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toast_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSuccessBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its id and is reported after the block.
    int id;
    missingId: {
      // The root itself is the content layout, so it is cast rather than searched for; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llToastContent = (LinearLayout) rootView;

      id = R.id.tvImageToast;
      ImageView tvImageToast = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToast == null) {
        break missingId;
      }

      id = R.id.tvTextToast;
      TextView tvTextToast = ViewBindings.findChildViewById(rootView, id);
      if (tvTextToast == null) {
        break missingId;
      }

      return new ToastSuccessBinding((LinearLayout) rootView, llToastContent, tvImageToast,
          tvTextToast);
    }
    // Checks run in field order, so if both children are absent only tvImageToast is named;
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
