/*
 * Gives typed access to the views of the pop_student_filer_label layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up seven child views by id in a fixed order. It builds the binding only when all seven are
 * found, so a caller gets every field filled or an exception naming the first absent id.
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

import com.solvitia.campus.widget.FlowView.FlowLayout;
import com.solvitia.nm.campus.R;

public final class PopStudentFilerLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final FlowLayout labelLayout;

  @NonNull
  public final TextView openBtn1;

  @NonNull
  public final TextView openBtn2;

  @NonNull
  public final TextView restBtn;

  @NonNull
  public final TextView uploadBtn1;

  @NonNull
  public final TextView uploadBtn2;

  private PopStudentFilerLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView doneBtn,
      @NonNull FlowLayout labelLayout, @NonNull TextView openBtn1, @NonNull TextView openBtn2,
      @NonNull TextView restBtn, @NonNull TextView uploadBtn1, @NonNull TextView uploadBtn2) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.labelLayout = labelLayout;
    this.openBtn1 = openBtn1;
    this.openBtn2 = openBtn2;
    this.restBtn = restBtn;
    this.uploadBtn1 = uploadBtn1;
    this.uploadBtn2 = uploadBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudentFilerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudentFilerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so inflate returns the inflated
    // root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.pop_student_filer_label, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudentFilerLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view not found; if done_btn
      // exists but label_layout does not, id is left as R.id.label_layout.
      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.label_layout;
      FlowLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.open_btn1;
      TextView openBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (openBtn1 == null) {
        break missingId;
      }

      id = R.id.open_btn2;
      TextView openBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (openBtn2 == null) {
        break missingId;
      }

      id = R.id.rest_btn;
      TextView restBtn = ViewBindings.findChildViewById(rootView, id);
      if (restBtn == null) {
        break missingId;
      }

      id = R.id.upload_btn1;
      TextView uploadBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn1 == null) {
        break missingId;
      }

      id = R.id.upload_btn2;
      TextView uploadBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn2 == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or this cast throws ClassCastException even when
      // all seven children were found.
      return new PopStudentFilerLabelBinding((LinearLayout) rootView, doneBtn, labelLayout,
          openBtn1, openBtn2, restBtn, uploadBtn1, uploadBtn2);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
