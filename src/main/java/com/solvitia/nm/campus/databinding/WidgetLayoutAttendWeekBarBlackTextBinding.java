/*
 * Binds the black-text variant of the attend week bar, which has no child views, so only a root
 * reference is kept. inflate places the layout's content inside the given parent and returns a
 * binding whose root is that parent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvitia.nm.campus.R;

import java.util.Objects;

public final class WidgetLayoutAttendWeekBarBlackTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetLayoutAttendWeekBarBlackTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutAttendWeekBarBlackTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException carrying the message "parent", before
    // the layout is touched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_layout_attend_week_bar_black_text, parent);
    // The inflated views live inside parent, so parent, not a freshly created view, becomes the
    // root seen by getRoot.
    return bind(parent);
  }

  @NonNull
  public static WidgetLayoutAttendWeekBarBlackTextBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException with the message "rootView" instead of
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetLayoutAttendWeekBarBlackTextBinding(rootView);
  }
}
