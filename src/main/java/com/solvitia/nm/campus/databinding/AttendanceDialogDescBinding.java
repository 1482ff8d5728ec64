/*
 * Holds typed references to the views of the attendance_dialog_desc layout under a LinearLayout
 * root. inflate builds the tree and passes it to bind, or bind can be given an existing tree. bind
 * searches six children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The layout contains a child whose id is root_view, so the layout root and that
 * child are stored in separate fields.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendanceDialogDescBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is a different view from the rootView field below,
   * which is a child with the root_view id.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout desc1;

  @NonNull
  public final LinearLayout desc2;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Child RelativeLayout found by the root_view id, not the root of the binding; use root or
   * getRoot for the top of the tree.
   */
  @NonNull
  public final RelativeLayout rootView;

  private AttendanceDialogDescBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull TextView button, @NonNull LinearLayout desc1,
      @NonNull LinearLayout desc2, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.button = button;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.dialogTitle = dialogTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AttendanceDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceDialogDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching manually keeps root as the layout's own
    // view for bind.
    View root = inflater.inflate(R.layout.attendance_dialog_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceDialogDescBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the first missing view in
    // this order.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc_1;
      LinearLayout desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_2;
      LinearLayout desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView_ because the method parameter already uses rootView. The search starts from
      // the parameter, the actual layout root.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The parameter is cast to LinearLayout for the root, while rootView_ fills the rootView
      // field; a root of another type fails with a ClassCastException.
      return new AttendanceDialogDescBinding((LinearLayout) rootView, bottomLayout, button, desc1,
          desc2, dialogTitle, rootView_);
    }
    // Only reached through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
