/*
 * Wraps the attend week bar layout, which exposes no child views, so the binding holds only its
 * root. inflate adds the layout's content directly into the caller's parent and then binds that
 * parent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvitia.nm.campus.R;

import java.util.Objects;

public final class WidgetLayoutAttendWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetLayoutAttendWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutAttendWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent", before any
    // inflation starts.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the content to parent, so the binding's root becomes
    // parent itself rather than a new view.
    inflater.inflate(R.layout.widget_layout_attend_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetLayoutAttendWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetLayoutAttendWeekBarBinding(rootView);
  }
}
