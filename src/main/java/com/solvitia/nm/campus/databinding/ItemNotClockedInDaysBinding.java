/*
 * Gives typed access to four children of the item_not_clocked_in_days layout under a
 * ConstraintLayout root. The inflate overloads produce the view tree and hand it to bind. bind
 * resolves llNotClockedInContainer, tvNotClockedDate, tvNotClockedInStatus and viewLine in that
 * order and builds an instance with all final fields set, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class ItemNotClockedInDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final TextView tvNotClockedDate;

  @NonNull
  public final TextView tvNotClockedInStatus;

  @NonNull
  public final View viewLine;

  private ItemNotClockedInDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNotClockedInContainer, @NonNull TextView tvNotClockedDate,
      @NonNull TextView tvNotClockedInStatus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.tvNotClockedDate = tvNotClockedDate;
    this.tvNotClockedInStatus = tvNotClockedInStatus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotClockedInDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotClockedInDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the inflated root; a non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.item_not_clocked_in_days, parent, false);
    if (attachToParent) {
      // Works only with a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotClockedInDaysBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.tv_not_clocked_date;
      TextView tvNotClockedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotClockedDate == null) {
        break missingId;
      }

      id = R.id.tv_not_clocked_in_status;
      TextView tvNotClockedInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotClockedInStatus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; casting a root of another type throws
      // ClassCastException.
      return new ItemNotClockedInDaysBinding((ConstraintLayout) rootView, llNotClockedInContainer,
          tvNotClockedDate, tvNotClockedInStatus, viewLine);
    }
    // Resolves the name of the id that failed; for example, if tv_not_clocked_in_status was the
    // first missing view, its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
