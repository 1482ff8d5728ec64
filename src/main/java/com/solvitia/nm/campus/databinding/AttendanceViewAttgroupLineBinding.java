/*
 * Wraps the attendance_view_attgroup_line layout, whose binding exposes only its root view and no
 * children. inflate creates that view and bind wraps it after a null check.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvitia.nm.campus.R;

public final class AttendanceViewAttgroupLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AttendanceViewAttgroupLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceViewAttgroupLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceViewAttgroupLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attendance_view_attgroup_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceViewAttgroupLineBinding bind(@NonNull View rootView) {
    // With no child IDs to resolve, this null check is the only validation, and the message names
    // the parameter instead of a resource ID. Any view type is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AttendanceViewAttgroupLineBinding(rootView);
  }
}
