/*
 * Binds the pop_add_school_asconfirm layout: an EditText, four TextViews and two plain Views, all
 * under a LinearLayout root. Both inflate overloads end in bind, which finds the seven ids one
 * after another below the root. bind creates the binding only when none of them is missing;
 * otherwise it throws a NullPointerException carrying the first missing id's resource name.
 * getRoot returns the LinearLayout, and the fields stay bound to that one view tree.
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

public final class PopAddSchoolAsconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSchoolName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available on each divider.
   */
  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Private; only bind calls it, with views that have already been found.
   */
  private PopAddSchoolAsconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSchoolName, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etSchoolName = etSchoolName;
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

  @NonNull
  public static PopAddSchoolAsconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddSchoolAsconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent, which is
    // what bind needs. A non-null parent still determines the root's layout parameters.
    View root = inflater.inflate(R.layout.pop_add_school_asconfirm, parent, false);
    // Manual attach; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddSchoolAsconfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, and id keeps that miss for the message after the block. The
    // order is et_school_name, tv_cancel, tv_confirm, tv_content, tv_title, xpopup_divider1,
    // xpopup_divider2. For example, with tv_cancel absent, id holds tv_cancel and the remaining
    // five ids are skipped.
    missingId: {
      id = R.id.et_school_name;
      EditText etSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (etSchoolName == null) {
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
      // Type is not constrained beyond View, so any widget with this id passes.
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new PopAddSchoolAsconfirmBinding((LinearLayout) rootView, etSchoolName, tvCancel,
          tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Produces a readable resource name, such as one ending in id/tv_cancel, for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
