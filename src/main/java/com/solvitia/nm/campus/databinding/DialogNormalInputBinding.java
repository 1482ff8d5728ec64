/*
 * Holds typed references to the views of the dialog_normal_input layout under a LinearLayout root:
 * cancel and done TextViews, an EditText for input and a title. Both inflate overloads end in
 * bind, which finds four child ids in order and builds the object only when all are present. The
 * first missing id is reported by a NullPointerException, so every field of a returned instance is
 * non-null.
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

public final class DialogNormalInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleBtn;

  /**
   * Must be an EditText under id content_ed; a plain TextView with that id throws
   * ClassCastException on assignment in bind, even though the other three fields accept a
   * TextView.
   */
  @NonNull
  public final EditText contentEd;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView titleTv;

  private DialogNormalInputBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleBtn,
      @NonNull EditText contentEd, @NonNull TextView doneBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.contentEd = contentEd;
    this.doneBtn = doneBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogNormalInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout parameters at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a non-null parent is used
    // only for the root's layout parameters here.
    View root = inflater.inflate(R.layout.dialog_normal_input, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancle_btn;
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      // Example: if cancle_btn is found but content_ed is missing, id equals R.id.content_ed at
      // the break, and done_btn and title_tv are skipped.
      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogNormalInputBinding((LinearLayout) rootView, cancleBtn, contentEd, doneBtn,
          titleTv);
    }
    // id holds the failed lookup's id; getResourceName gives the package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
