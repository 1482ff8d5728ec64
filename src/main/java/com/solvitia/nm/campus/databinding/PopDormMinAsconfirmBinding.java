/*
 * Binds the pop_dorm_min_asconfirm layout, whose root must be a LinearLayout, to typed fields: an
 * EditText, an AlexNiceSpinner, four TextViews and two divider Views. Both inflate overloads end
 * in bind, which finds each of the eight children by id and passes them to the private
 * constructor. A binding is therefore only ever built with every child present, and its fields
 * never change afterwards.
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
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;

public final class PopDormMinAsconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDormName;

  /**
   * Declared as AlexNiceSpinner, so a view of another class under ns_dorm_size would fail with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final AlexNiceSpinner nsDormSize;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private PopDormMinAsconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDormName, @NonNull AlexNiceSpinner nsDormSize,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etDormName = etDormName;
    this.nsDormSize = nsDormSize;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller must add getRoot() to a view
   * hierarchy.
   */
  @NonNull
  public static PopDormMinAsconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDormMinAsconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind to cast; parent only supplies layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.pop_dorm_min_asconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in field order; the first absent one stops the search and leads to
   * a NullPointerException naming it.
   */
  @NonNull
  public static PopDormMinAsconfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If et_dorm_name is found but ns_dorm_size is not, id is left at R.id.ns_dorm_size and the
    // break skips the return, so the message names ns_dorm_size and no later view is searched.
    missingId: {
      id = R.id.et_dorm_name;
      EditText etDormName = ViewBindings.findChildViewById(rootView, id);
      if (etDormName == null) {
        break missingId;
      }

      id = R.id.ns_dorm_size;
      AlexNiceSpinner nsDormSize = ViewBindings.findChildViewById(rootView, id);
      if (nsDormSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new PopDormMinAsconfirmBinding((LinearLayout) rootView, etDormName, nsDormSize,
          tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // getResourceName maps id back to the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
