/*
 * Binds the inclue_input_content layout, a LinearLayout holding one EditText and one TextView, to
 * typed final fields. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere, so every route yields fields that point into the same tree getRoot returns.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class InclueInputContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNoticeHuifuReplyContent;

  @NonNull
  public final TextView tvNoticeHuifuReplyTextLength;

  private InclueInputContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNoticeHuifuReplyContent,
      @NonNull TextView tvNoticeHuifuReplyTextLength) {
    this.rootView = rootView;
    this.etNoticeHuifuReplyContent = etNoticeHuifuReplyContent;
    this.tvNoticeHuifuReplyTextLength = tvNoticeHuifuReplyTextLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclueInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclueInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent supply the root's layout params;
    // addView below attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.inclue_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclueInputContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Lookups run in field order, so with both children absent the error names the EditText id and
    // the TextView is never searched.
    missingId: {
      id = R.id.et_notice_huifu_reply_content;
      EditText etNoticeHuifuReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeHuifuReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_huifu_reply_text_length;
      TextView tvNoticeHuifuReplyTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeHuifuReplyTextLength == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new InclueInputContentBinding((LinearLayout) rootView, etNoticeHuifuReplyContent,
          tvNoticeHuifuReplyTextLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
