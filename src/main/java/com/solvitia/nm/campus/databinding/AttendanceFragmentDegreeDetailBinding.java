/*
 * Holds a typed reference to the list view of the attendance_fragment_degree_detail layout and its
 * LinearLayout root. An instance comes from inflate, which creates the tree and then calls bind,
 * or from bind on an existing tree. bind throws a NullPointerException naming recycler_view when
 * that child cannot be found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendanceFragmentDegreeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the tree's root to be a LinearLayout, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AttendanceFragmentDegreeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceFragmentDegreeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentDegreeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than the parent while still using
    // the parent for layout params.
    View root = inflater.inflate(R.layout.attendance_fragment_degree_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentDegreeDetailBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before searching, so a failed search can report it after the break.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when recycler_view exists, which keeps the @NonNull field valid.
      return new AttendanceFragmentDegreeDetailBinding((LinearLayout) rootView, recyclerView);
    }
    // Runs only after the break; getResourceName gives the package:id/entry name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
