/*
 * Binds the pop_attendance_export_more layout, an ImageView and a TextView under a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind. bind finds iv_arrow
 * and then tv_export, and builds the binding only when both exist. If either is missing, bind
 * throws a NullPointerException naming it.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopAttendanceExportMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvExport;

  /**
   * Reached only from bind after both lookups succeed.
   */
  private PopAttendanceExportMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvExport) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAttendanceExportMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no attachment and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAttendanceExportMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the ConstraintLayout root itself; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_attendance_export_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAttendanceExportMoreBinding bind(@NonNull View rootView) {
    int id;
    // iv_arrow is searched first, so when both views are missing the error names iv_arrow.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new PopAttendanceExportMoreBinding((ConstraintLayout) rootView, ivArrow, tvExport);
    }
    // Converts the failing int id to its resource name, such as one ending in id/tv_export, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
