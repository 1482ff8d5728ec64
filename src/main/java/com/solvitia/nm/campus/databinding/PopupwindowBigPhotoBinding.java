/*
 * Binds the popupwindow_big_photo layout, a RelativeLayout root, to its PhotoView and to a field
 * that is the root itself; only the big_photo lookup can fail, and bind then throws naming that
 * ID.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

import uk.co.senab.photoview.PhotoView;

public final class PopupwindowBigPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * PhotoView comes from the uk.co.senab.photoview package, not the platform widgets.
   */
  @NonNull
  public final PhotoView bigPhoto;

  @NonNull
  public final RelativeLayout popBigPhotoLayout;

  private PopupwindowBigPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView bigPhoto, @NonNull RelativeLayout popBigPhotoLayout) {
    this.rootView = rootView;
    this.bigPhoto = bigPhoto;
    this.popBigPhotoLayout = popBigPhotoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attaching is turned off; addView below attaches, needing a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_big_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBigPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.big_photo;
      PhotoView bigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bigPhoto == null) {
        break missingId;
      }

      // No lookup: the layout field is the root cast to RelativeLayout, so it is the same object
      // getRoot returns. A root of another type throws ClassCastException here, after big_photo
      // was found.
      RelativeLayout popBigPhotoLayout = (RelativeLayout) rootView;

      return new PopupwindowBigPhotoBinding((RelativeLayout) rootView, bigPhoto, popBigPhotoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
