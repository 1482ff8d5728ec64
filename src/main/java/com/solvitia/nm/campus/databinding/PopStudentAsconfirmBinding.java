/*
 * Binds the pop_student_asconfirm layout: a LinearLayout root holding an EditText (etDormName), an
 * AlexNiceSpinner, title, content, delete, cancel and confirm TextViews, and three divider Views.
 * bind checks the ten ids one after another and returns a binding only when all exist; otherwise
 * it throws with the first missing id's name. Both inflate overloads inflate the layout without
 * attaching and then delegate to bind.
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

public final class PopStudentAsconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDormName;

  /**
   * AlexNiceSpinner comes from the app's own widget package. The view under ns_dorm_size must be
   * of that type, or bind throws ClassCastException on assignment.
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
  public final TextView tvDel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three divider ids are required here (xpopup_divider, xpopup_divider1, xpopup_divider2). Each
   * is a plain View, so any widget with that id satisfies the lookup.
   */
  @NonNull
  public final View xpopupDivider;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  private PopStudentAsconfirmBinding(@NonNull LinearLayout rootView, @NonNull EditText etDormName,
      @NonNull AlexNiceSpinner nsDormSize, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvDel, @NonNull TextView tvTitle,
      @NonNull View xpopupDivider, @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etDormName = etDormName;
    this.nsDormSize = nsDormSize;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.tvTitle = tvTitle;
    this.xpopupDivider = xpopupDivider;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudentAsconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudentAsconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself even when a parent is given, so bind
    // always receives the view it expects; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.pop_student_asconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudentAsconfirmBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error can name it. If et_dorm_name and ns_dorm_size
    // exist but tv_cancel does not, the block exits on the third lookup and seven ids stay
    // unchecked.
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

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider;
      View xpopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider == null) {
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

      // All ten lookups have succeeded at this point, so every field of the new binding is
      // non-null; rootView must be a LinearLayout for the cast.
      return new PopStudentAsconfirmBinding((LinearLayout) rootView, etDormName, nsDormSize,
          tvCancel, tvConfirm, tvContent, tvDel, tvTitle, xpopupDivider, xpopupDivider1,
          xpopupDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, so a layout missing any required id
    // cannot yield a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
