/*
 * Wraps a layout whose root is a single RadioButton. inflate builds the view from
 * attendance_view_attgroup_rt and passes it to bind, which rejects null and casts it, and getRoot
 * returns that same button. No child views are looked up, so the root is the only view this
 * binding holds.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvitia.nm.campus.R;

public final class AttendanceViewAttgroupRtBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private AttendanceViewAttgroupRtBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceViewAttgroupRtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceViewAttgroupRtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params for that
    // parent; if attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.attendance_view_attgroup_rt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceViewAttgroupRtBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RadioButton.
    return new AttendanceViewAttgroupRtBinding((RadioButton) rootView);
  }
}
