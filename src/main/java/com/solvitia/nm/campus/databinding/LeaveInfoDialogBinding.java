/*
 * Binds the leave_info_dialog layout, a LinearLayout root with six required TextViews, among them
 * cancelTv, doneTv and the start and end time fields. inflate creates the tree and bind finds each
 * view by id in a fixed order. Only a complete set reaches the private constructor, so every
 * public field of a built binding is non-null.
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

public final class LeaveInfoDialogBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout; bind's cast means the tree it receives must have a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * bind is the only caller and passes the views in this parameter order; all six share the
   * TextView type, so a mismatch would compile and swap fields.
   */
  private LeaveInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView doneTv, @NonNull TextView endTimeTv, @NonNull TextView reasonTv,
      @NonNull TextView startTimeTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.doneTv = doneTv;
    this.endTimeTv = endTimeTv;
    this.reasonTv = reasonTv;
    this.startTimeTv = startTimeTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached against parent for layout params, then added to parent by hand when
    // asked, which needs parent non-null.
    View root = inflater.inflate(R.layout.leave_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id left on that view. If reason_tv is absent,
    // cancel_tv, done_tv and end_time_tv are found, and the exception names reason_tv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new LeaveInfoDialogBinding((LinearLayout) rootView, cancelTv, doneTv, endTimeTv,
          reasonTv, startTimeTv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
