/*
 * Binds the views of the layout_parent_photos_view layout to typed final fields: a
 * ConstraintLayout root, an empty-state container with an image and tip text, a photo list and
 * three other text views. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * child by id and builds the instance only when all seven are found, so a constructed binding
 * never holds a null field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.XXTRecyclerView;

import com.solvitia.nm.campus.R;

public final class LayoutParentPhotosViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final XXTRecyclerView rlvParentPhotoList;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvEmtpyTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private LayoutParentPhotosViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty,
      @NonNull XXTRecyclerView rlvParentPhotoList, @NonNull TextView tvAction,
      @NonNull TextView tvEmtpyTip, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.rlvParentPhotoList = rlvParentPhotoList;
    this.tvAction = tvAction;
    this.tvEmtpyTip = tvEmtpyTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParentPhotosViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParentPhotosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by hand below, and a true attachToParent needs a non-null parent for that addView.
    View root = inflater.inflate(R.layout.layout_parent_photos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParentPhotosViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block with id still set to the view that was not found; the
    // block only ends normally through the return, so the code after it runs just on failure.
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rlv_parent_photo_list;
      XXTRecyclerView rlvParentPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rlvParentPhotoList == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_emtpy_tip;
      TextView tvEmtpyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmtpyTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; the child lookups do not
      // check the root's own type.
      return new LayoutParentPhotosViewBinding((ConstraintLayout) rootView, clEmpty, ivEmpty,
          rlvParentPhotoList, tvAction, tvEmtpyTip, tvTip, tvTitle);
    }
    // Turns the numeric id into its resource name, so a missing tv_tip yields a message ending in
    // "<package>:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
