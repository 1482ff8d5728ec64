/*
 * Binds the item_record layout to a holder of four child views under a ConstraintLayout root: a
 * LinearLayoutCompat container, two TextViews and a plain View. Inflating also goes through bind.
 * Both paths therefore check the children in one order and fail the same way when one is missing.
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

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the layout's ll_not_clocked_in_container view must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvClockedInTime;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as a plain View, so a view of any class with the ID view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvClockedInTime,
      @NonNull TextView tvStatus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvClockedInTime = tvClockedInTime;
    this.tvStatus = tvStatus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters. Use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, R.id.ll_not_clocked_in_container);
      if (llNotClockedInContainer == null) {
        id = R.id.ll_not_clocked_in_container;
        break missingId;
      }
      TextView tvClockedInTime = ViewBindings.findChildViewById(rootView, R.id.tv_clocked_in_time);
      if (tvClockedInTime == null) {
        id = R.id.tv_clocked_in_time;
        break missingId;
      }
      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      // R.id.view_line is one app-wide constant that other layouts' bindings also search for. Only
      // this root's tree is searched here.
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      return new ItemRecordBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvClockedInTime, tvStatus, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
