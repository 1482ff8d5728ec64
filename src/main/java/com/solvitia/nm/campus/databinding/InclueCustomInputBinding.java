/*
 * Wraps a small input layout, a LinearLayout holding a custom edit text and a text view, in an
 * object with typed references to both. Both inflate overloads end in bind. bind finds the two
 * children below the root, or throws a NullPointerException naming the first ID it cannot find.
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
import com.solvitia.nm.campus.widget.view.CustomEditTextInScrollView;

/**
 * Only bind creates instances, so both child fields are always resolved.
 */
public final class InclueCustomInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the project's own view class; the layout must use exactly this class, or one
   * derived from it, at custom_edit.
   */
  @NonNull
  public final CustomEditTextInScrollView customEdit;

  @NonNull
  public final TextView tvNoticeHuifuReplyTextLength;

  private InclueCustomInputBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditTextInScrollView customEdit,
      @NonNull TextView tvNoticeHuifuReplyTextLength) {
    this.rootView = rootView;
    this.customEdit = customEdit;
    this.tvNoticeHuifuReplyTextLength = tvNoticeHuifuReplyTextLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclueCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclueCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand below; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.inclue_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclueCustomInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.custom_edit;
      // findChildViewById is generic and casts to the declared type, so a view with this ID of
      // another class throws ClassCastException here instead of taking the missing-view path.
      CustomEditTextInScrollView customEdit = ViewBindings.findChildViewById(rootView, id);
      if (customEdit == null) {
        break missingId;
      }

      id = R.id.tv_notice_huifu_reply_text_length;
      TextView tvNoticeHuifuReplyTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeHuifuReplyTextLength == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InclueCustomInputBinding((LinearLayout) rootView, customEdit,
          tvNoticeHuifuReplyTextLength);
    }
    // Uses the resource name of the failing ID so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
