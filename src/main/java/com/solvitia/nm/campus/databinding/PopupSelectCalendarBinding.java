/*
 * Binds the popup_select_calendar layout, a LinearLayout root, to five required children: a date
 * label, a calendar widget, a confirm label and two image buttons. The inflate overloads feed the
 * root to bind. bind checks the five children in order and throws with the name of the first
 * absent one instead of building the binding.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.solvitia.nm.campus.R;

public final class PopupSelectCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarDate;

  /**
   * This CalendarView is the com.haibin.calendarview type, not android.widget.CalendarView, so its
   * API is that library's.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView confirmBtn;

  /**
   * leftBtn and rightBtn are ImageButtons, unlike confirmBtn, which is a TextView.
   */
  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final ImageButton rightBtn;

  private PopupSelectCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarDate, @NonNull CalendarView calendarView,
      @NonNull TextView confirmBtn, @NonNull ImageButton leftBtn, @NonNull ImageButton rightBtn) {
    this.rootView = rootView;
    this.calendarDate = calendarDate;
    this.calendarView = calendarView;
    this.confirmBtn = confirmBtn;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does no attaching; addView below does it and needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_select_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from any of the five lookups breaks to the throw with id left on that ID;
    // calendar_date is checked first and right_btn last.
    missingId: {
      id = R.id.calendar_date;
      TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new PopupSelectCalendarBinding((LinearLayout) rootView, calendarDate, calendarView,
          confirmBtn, leftBtn, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
