/*
 * Holds typed references to the views of the attendance_activity_export layout, so callers can
 * reach each widget without repeated id lookups. An instance is obtained either through inflate,
 * which builds the view tree and passes it to bind, or by calling bind directly on a tree that is
 * already inflated. bind searches for each child by id in a fixed order and stops at the first one
 * it cannot find, throwing a NullPointerException that names that id. An instance therefore only
 * exists once every referenced view has been found. The included title_view is wrapped in its own
 * AttendanceNavBarBinding.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendanceActivityExportBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * tree with any other root type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final RelativeLayout endDateLayout;

  @NonNull
  public final TextView gotoDown;

  @NonNull
  public final RadioGroup personTypeRg;

  @NonNull
  public final RadioButton personTypeRt1;

  @NonNull
  public final RadioButton personTypeRt2;

  @NonNull
  public final TextView reportType;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final TextView submitBtn;

  /**
   * Wrapper for the included navigation bar; that bar's own children are reached through this
   * binding, not through fields of this class.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendanceActivityExportBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull RelativeLayout endDateLayout, @NonNull TextView gotoDown,
      @NonNull RadioGroup personTypeRg, @NonNull RadioButton personTypeRt1,
      @NonNull RadioButton personTypeRt2, @NonNull TextView reportType,
      @NonNull TextView startDate, @NonNull RelativeLayout startDateLayout,
      @NonNull TextView submitBtn, @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.gotoDown = gotoDown;
    this.personTypeRg = personTypeRg;
    this.personTypeRt1 = personTypeRt1;
    this.personTypeRt2 = personTypeRt2;
    this.reportType = reportType;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root. Attachment is
    // done separately below, so that root is always the layout's own view and never the parent,
    // and bind receives the right tree.
    View root = inflater.inflate(R.layout.attendance_activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceActivityExportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a search fails and breaks out of this
    // block, id still holds the failing view's id for the message below, so the first missing view
    // in this order is the one reported.
    missingId: {
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_layout;
      RelativeLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.goto_down;
      TextView gotoDown = ViewBindings.findChildViewById(rootView, id);
      if (gotoDown == null) {
        break missingId;
      }

      id = R.id.person_type_rg;
      RadioGroup personTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (personTypeRg == null) {
        break missingId;
      }

      id = R.id.person_type_rt1;
      RadioButton personTypeRt1 = ViewBindings.findChildViewById(rootView, id);
      if (personTypeRt1 == null) {
        break missingId;
      }

      id = R.id.person_type_rt2;
      RadioButton personTypeRt2 = ViewBindings.findChildViewById(rootView, id);
      if (personTypeRt2 == null) {
        break missingId;
      }

      id = R.id.report_type;
      TextView reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_layout;
      RelativeLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title bar is wrapped only after all other lookups have succeeded, because its lookup
      // comes last.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      return new AttendanceActivityExportBinding((LinearLayout) rootView, endDate, endDateLayout,
          gotoDown, personTypeRg, personTypeRt1, personTypeRt2, reportType, startDate,
          startDateLayout, submitBtn, binding_titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry; for example, if end_date is absent, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
