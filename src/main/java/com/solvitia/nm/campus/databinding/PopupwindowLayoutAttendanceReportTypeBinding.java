/*
 * Gives typed access to the three text entries of the popupwindow_layout_attendance_report_type
 * layout. inflate builds the view tree and hands it to bind. bind looks up pw_item_1, pw_item_2
 * and pw_item_3 in that order. Only when all three exist does it wrap them with the LinearLayout
 * root. The first ID that is absent ends the lookup with an exception that carries its resource
 * name.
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

public final class PopupwindowLayoutAttendanceReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pwItem1;

  @NonNull
  public final TextView pwItem2;

  @NonNull
  public final TextView pwItem3;

  private PopupwindowLayoutAttendanceReportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pwItem1, @NonNull TextView pwItem2, @NonNull TextView pwItem3) {
    this.rootView = rootView;
    this.pwItem1 = pwItem1;
    this.pwItem2 = pwItem2;
    this.pwItem3 = pwItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowLayoutAttendanceReportTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowLayoutAttendanceReportTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Adding to it happens in the next step, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popupwindow_layout_attendance_report_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowLayoutAttendanceReportTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a shared exit for every failed lookup. id always holds the last ID
    // tried, so only the first missing view is reported even when several are absent. For example,
    // if pw_item_2 is missing, pw_item_3 is never searched for.
    missingId: {
      id = R.id.pw_item_1;
      TextView pwItem1 = ViewBindings.findChildViewById(rootView, id);
      if (pwItem1 == null) {
        break missingId;
      }

      id = R.id.pw_item_2;
      TextView pwItem2 = ViewBindings.findChildViewById(rootView, id);
      if (pwItem2 == null) {
        break missingId;
      }

      id = R.id.pw_item_3;
      TextView pwItem3 = ViewBindings.findChildViewById(rootView, id);
      if (pwItem3 == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded. The root is cast to LinearLayout, so any
      // other root type fails here.
      return new PopupwindowLayoutAttendanceReportTypeBinding((LinearLayout) rootView, pwItem1,
          pwItem2, pwItem3);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
