/*
 * Inflates or wraps the attendance_fragment_detail_tj_week layout and holds its named child views
 * (date arrows and label, a line chart, a radio group with five buttons, empty-state views, a
 * report button, a scroll container) as typed final fields. Both inflate overloads end in bind,
 * which looks each child up by id in a fixed order. bind builds an instance only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. Callers show getRoot and
 * then read the fields.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.solvitia.nm.campus.R;

public final class AttendanceFragmentDetailTjWeekBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; its type is RelativeLayout because bind casts
   * the supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageButton dateLeftBtn;

  @NonNull
  public final ImageButton dateRightBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button downloadReportBtn;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadioGroup groupRg;

  @NonNull
  public final IconFontTextView iftvTipLeft;

  @NonNull
  public final LineChart lineCharts;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RadioButton radiobutton2;

  @NonNull
  public final RadioButton radiobutton3;

  @NonNull
  public final RadioButton radiobutton4;

  @NonNull
  public final RadioButton radiobutton5;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final TextView weekDateTv;

  private AttendanceFragmentDetailTjWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull ImageButton dateLeftBtn,
      @NonNull ImageButton dateRightBtn, @NonNull TextView descTv,
      @NonNull Button downloadReportBtn, @NonNull ImageView emptyIv, @NonNull TextView emptyText,
      @NonNull RadioGroup groupRg, @NonNull IconFontTextView iftvTipLeft,
      @NonNull LineChart lineCharts, @NonNull NestedScrollView mainLayout,
      @NonNull RadioButton radiobutton1, @NonNull RadioButton radiobutton2,
      @NonNull RadioButton radiobutton3, @NonNull RadioButton radiobutton4,
      @NonNull RadioButton radiobutton5, @NonNull TextView showDetail,
      @NonNull TextView weekDateTv) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateLeftBtn = dateLeftBtn;
    this.dateRightBtn = dateRightBtn;
    this.descTv = descTv;
    this.downloadReportBtn = downloadReportBtn;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.groupRg = groupRg;
    this.iftvTipLeft = iftvTipLeft;
    this.lineCharts = lineCharts;
    this.mainLayout = mainLayout;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiobutton4 = radiobutton4;
    this.radiobutton5 = radiobutton5;
    this.showDetail = showDetail;
    this.weekDateTv = weekDateTv;
  }

  /**
   * Returns the exact view given to bind, so every public field is a descendant of this object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes on
   * the root element of the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static AttendanceFragmentDetailTjWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentDetailTjWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when a parent is given; the parent still supplies
    // LayoutParams for the root, and attaching happens explicitly below, so the returned view is
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.attendance_fragment_detail_tj_week, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers must pass
    // a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated view goes through the same lookups as one passed straight to bind, so a layout
    // that lacks a required id fails here too.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated; its root must be a RelativeLayout, or the cast when
   * the instance is built throws ClassCastException.
   */
  @NonNull
  public static AttendanceFragmentDetailTjWeekBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id in "id" for the
    // error below; code after the block runs only after a break.
    missingId: {
      // Order decides which id gets reported: if date_layout and line_charts are both absent, the
      // message names date_layout because it is checked first.
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_left_btn;
      ImageButton dateLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateLeftBtn == null) {
        break missingId;
      }

      id = R.id.date_right_btn;
      ImageButton dateRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateRightBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.download_report_btn;
      Button downloadReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadReportBtn == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.group_rg;
      RadioGroup groupRg = ViewBindings.findChildViewById(rootView, id);
      if (groupRg == null) {
        break missingId;
      }

      id = R.id.iftv_tip_left;
      IconFontTextView iftvTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (iftvTipLeft == null) {
        break missingId;
      }

      id = R.id.line_charts;
      LineChart lineCharts = ViewBindings.findChildViewById(rootView, id);
      if (lineCharts == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.radiobutton1;
      RadioButton radiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton1 == null) {
        break missingId;
      }

      id = R.id.radiobutton2;
      RadioButton radiobutton2 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton2 == null) {
        break missingId;
      }

      id = R.id.radiobutton3;
      RadioButton radiobutton3 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton3 == null) {
        break missingId;
      }

      id = R.id.radiobutton4;
      RadioButton radiobutton4 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton4 == null) {
        break missingId;
      }

      id = R.id.radiobutton5;
      RadioButton radiobutton5 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton5 == null) {
        break missingId;
      }

      id = R.id.show_detail;
      TextView showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.week_date_tv;
      TextView weekDateTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDateTv == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; this return is the sole way out of the block
      // that does not pass through the throw.
      return new AttendanceFragmentDetailTjWeekBinding((RelativeLayout) rootView, dateLayout,
          dateLeftBtn, dateRightBtn, descTv, downloadReportBtn, emptyIv, emptyText, groupRg,
          iftvTipLeft, lineCharts, mainLayout, radiobutton1, radiobutton2, radiobutton3,
          radiobutton4, radiobutton5, showDetail, weekDateTv);
    }
    // getResourceName turns the int id into its package:id/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller of bind or inflate either gets a
    // complete binding or gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
