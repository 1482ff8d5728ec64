/*
 * Binds the punch-time shift row, whose ConstraintLayout root holds four text views named for a
 * shift and its times. inflate turns the layout into views and passes the root to bind. bind finds
 * each text view by id and either returns the binding or throws, naming the first view it did not
 * find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemShiftManagementPunchTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final and set once in the constructor, so callers can change the text on this view but
   * cannot swap the view itself.
   */
  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView shiftTimeFirst;

  @NonNull
  public final TextView shiftTimeMore;

  @NonNull
  public final TextView shiftTimeSecond;

  private ItemShiftManagementPunchTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shiftName, @NonNull TextView shiftTimeFirst,
      @NonNull TextView shiftTimeMore, @NonNull TextView shiftTimeSecond) {
    this.rootView = rootView;
    this.shiftName = shiftName;
    this.shiftTimeFirst = shiftTimeFirst;
    this.shiftTimeMore = shiftTimeMore;
    this.shiftTimeSecond = shiftTimeSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShiftManagementPunchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftManagementPunchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_shift_management_punch_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftManagementPunchTimeBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A labeled block lets every failed lookup jump to one shared error path instead of repeating
    // the throw four times.
    missingId: {
      id = R.id.shift_name;
      TextView shiftName = ViewBindings.findChildViewById(rootView, id);
      if (shiftName == null) {
        break missingId;
      }

      id = R.id.shift_time_first;
      TextView shiftTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (shiftTimeFirst == null) {
        break missingId;
      }

      id = R.id.shift_time_more;
      TextView shiftTimeMore = ViewBindings.findChildViewById(rootView, id);
      if (shiftTimeMore == null) {
        break missingId;
      }

      // Looked up after shift_time_more, so when both are absent the error names shift_time_more.
      id = R.id.shift_time_second;
      TextView shiftTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (shiftTimeSecond == null) {
        break missingId;
      }

      return new ItemShiftManagementPunchTimeBinding((ConstraintLayout) rootView, shiftName,
          shiftTimeFirst, shiftTimeMore, shiftTimeSecond);
    }
    // Throwing rather than returning null keeps the @NonNull contract on bind; the message ends
    // with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
