/*
 * Binds the item_attendance_group layout, a ConstraintLayout root holding a LinearLayoutCompat
 * container, a name TextView and a plain View line. The inflate overloads inflate then call bind,
 * which searches only within the given root, so ids such as tv_name or view_line resolve to this
 * row's own children even though R.id values are shared across layouts.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemAttendanceGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayoutCompat, so the view at ll_not_clocked_in_container must be that class
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ItemAttendanceGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params without attaching; addView below
    // attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attendance_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Three lookups in field order; the first one found missing is the id reported, and the rest
    // are not searched.
    missingId: {
      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemAttendanceGroupBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
