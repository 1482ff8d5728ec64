/*
 * Binds the in/out shift row, a ConstraintLayout holding one check box and seven text views, to
 * typed public fields. The two inflate overloads differ only in how they handle the parent, and
 * both finish in bind. bind resolves the eight ids one after another in a fixed order and stops at
 * the first absent view, reporting it by resource name. A binding object exists only when all
 * eight views were found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemShiftInOutSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbOutSwipe;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInAfterMinute;

  @NonNull
  public final TextView tvInBeforeMinute;

  @NonNull
  public final TextView tvInOutNo;

  @NonNull
  public final TextView tvOutAfterMinute;

  @NonNull
  public final TextView tvOutBeforeMinute;

  /**
   * Takes the root and all eight children already resolved; the constructor does no checks of its
   * own.
   */
  private ItemShiftInOutSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbOutSwipe, @NonNull TextView tvBeginTime, @NonNull TextView tvEndTime,
      @NonNull TextView tvInAfterMinute, @NonNull TextView tvInBeforeMinute,
      @NonNull TextView tvInOutNo, @NonNull TextView tvOutAfterMinute,
      @NonNull TextView tvOutBeforeMinute) {
    this.rootView = rootView;
    this.cbOutSwipe = cbOutSwipe;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
    this.tvInAfterMinute = tvInAfterMinute;
    this.tvInBeforeMinute = tvInBeforeMinute;
    this.tvInOutNo = tvInOutNo;
    this.tvOutAfterMinute = tvOutAfterMinute;
    this.tvOutBeforeMinute = tvOutBeforeMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShiftInOutSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftInOutSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shift_in_out_school, parent, false);
    // Attaching is done here instead of inside inflate, so the method can still return the row
    // binding when the row is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftInOutSchoolBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookup order decides which id the error names: if both tv_end_time and tv_out_before_minute
    // are absent, the break happens at tv_end_time, the third lookup, and the later lookups never
    // run.
    missingId: {
      id = R.id.cb_out_swipe;
      CheckBox cbOutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (cbOutSwipe == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_in_after_minute;
      TextView tvInAfterMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvInAfterMinute == null) {
        break missingId;
      }

      id = R.id.tv_in_before_minute;
      TextView tvInBeforeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvInBeforeMinute == null) {
        break missingId;
      }

      id = R.id.tv_in_out_no;
      TextView tvInOutNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInOutNo == null) {
        break missingId;
      }

      id = R.id.tv_out_after_minute;
      TextView tvOutAfterMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvOutAfterMinute == null) {
        break missingId;
      }

      id = R.id.tv_out_before_minute;
      TextView tvOutBeforeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBeforeMinute == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, so every public field of the result is
      // non-null.
      return new ItemShiftInOutSchoolBinding((ConstraintLayout) rootView, cbOutSwipe, tvBeginTime,
          tvEndTime, tvInAfterMinute, tvInBeforeMinute, tvInOutNo, tvOutAfterMinute,
          tvOutBeforeMinute);
    }
    // id still holds the failed lookup, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
