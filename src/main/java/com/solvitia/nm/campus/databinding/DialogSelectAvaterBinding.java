/*
 * Holds typed references to the three Buttons of the dialog_select_avater layout under a
 * FrameLayout root. inflate builds the view tree and passes it to bind, which finds btn_cancel,
 * btn_selectPicture and btn_takePicture in that order and constructs the object only when all
 * three exist. A missing id becomes a NullPointerException naming it, so an instance never has a
 * null field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogSelectAvaterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three fields are typed Button, so a view under one of these ids that is not a Button
   * throws ClassCastException during bind.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSelectPicture;

  @NonNull
  public final Button btnTakePicture;

  private DialogSelectAvaterBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSelectPicture, @NonNull Button btnTakePicture) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelectPicture = btnSelectPicture;
    this.btnTakePicture = btnTakePicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to bind, the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogSelectAvaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAvaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; a non-null parent
    // still supplies its layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_select_avater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAvaterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Example: if btn_cancel is found but btn_selectPicture is not, id equals
      // R.id.btn_selectPicture at the break, and btn_takePicture is not looked up.
      id = R.id.btn_selectPicture;
      Button btnSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPicture == null) {
        break missingId;
      }

      id = R.id.btn_takePicture;
      Button btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      // The cast needs the root given to bind to be a FrameLayout, or ClassCastException is
      // thrown.
      return new DialogSelectAvaterBinding((FrameLayout) rootView, btnCancel, btnSelectPicture,
          btnTakePicture);
    }
    // id is the id whose lookup failed, turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
