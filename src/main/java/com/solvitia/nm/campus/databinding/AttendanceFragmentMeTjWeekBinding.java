/*
 * Binds the attendance_fragment_me_tj_week layout: a week label with left and right date buttons,
 * a year label, a row of count text views, a detail container and a recycler list, each stored in
 * a final field. Either inflate overload inflates the layout and passes the tree to bind. bind
 * resolves every id in a fixed order and constructs the binding only when none is missing; on the
 * first gap it throws with that id's resource name. getRoot returns the RelativeLayout root for
 * the caller to show.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendanceFragmentMeTjWeekBinding implements ViewBinding {
  /**
   * Private and only reachable through getRoot; bind casts the root to RelativeLayout before it is
   * stored.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countAllTv;

  @NonNull
  public final LinearLayout dateLayout;

  /**
   * A second LinearLayout with its own id, date_layout1, looked up separately from dateLayout;
   * both must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout dateLayout1;

  @NonNull
  public final ImageButton dateLeftBtn;

  @NonNull
  public final ImageButton dateRightBtn;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView earlyCountTv;

  @NonNull
  public final TextView feverCountTv;

  @NonNull
  public final TextView lateCountTv;

  @NonNull
  public final TextView leaveCountTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView unDkCountTv;

  @NonNull
  public final TextView weekDateTv;

  @NonNull
  public final TextView yearTv;

  /**
   * Only bind calls this, and only after all fourteen lookups returned views, so each annotated
   * field holds a real view.
   */
  private AttendanceFragmentMeTjWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countAllTv, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout dateLayout1, @NonNull ImageButton dateLeftBtn,
      @NonNull ImageButton dateRightBtn, @NonNull LinearLayout detailLayout,
      @NonNull TextView earlyCountTv, @NonNull TextView feverCountTv,
      @NonNull TextView lateCountTv, @NonNull TextView leaveCountTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView unDkCountTv,
      @NonNull TextView weekDateTv, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.countAllTv = countAllTv;
    this.dateLayout = dateLayout;
    this.dateLayout1 = dateLayout1;
    this.dateLeftBtn = dateLeftBtn;
    this.dateRightBtn = dateRightBtn;
    this.detailLayout = detailLayout;
    this.earlyCountTv = earlyCountTv;
    this.feverCountTv = feverCountTv;
    this.lateCountTv = lateCountTv;
    this.leaveCountTv = leaveCountTv;
    this.recyclerView = recyclerView;
    this.unDkCountTv = unDkCountTv;
    this.weekDateTv = weekDateTv;
    this.yearTv = yearTv;
  }

  /**
   * Returns the view passed to bind, which contains every view in the public fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no LayoutParams are created from the root's layout_ attributes at
   * inflation time.
   */
  @NonNull
  public static AttendanceFragmentMeTjWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentMeTjWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent, if given, only supplies LayoutParams, and
    // attachment happens in the next step when asked for.
    View root = inflater.inflate(R.layout.attendance_fragment_me_tj_week, parent, false);
    // Attaching to a null parent throws NullPointerException, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the new tree through bind, so an inflated layout that lacks any required id fails here
    // as well.
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentMeTjWeekBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Before each lookup "id" is set to the id being searched for; breaking out carries that value
    // to the code that builds the error message.
    missingId: {
      // Lookups follow this order, so if count_all_tv and year_tv are both absent the error names
      // count_all_tv.
      id = R.id.count_all_tv;
      TextView countAllTv = ViewBindings.findChildViewById(rootView, id);
      if (countAllTv == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_layout1;
      LinearLayout dateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout1 == null) {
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

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.early_count_tv;
      TextView earlyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (earlyCountTv == null) {
        break missingId;
      }

      id = R.id.fever_count_tv;
      TextView feverCountTv = ViewBindings.findChildViewById(rootView, id);
      if (feverCountTv == null) {
        break missingId;
      }

      id = R.id.late_count_tv;
      TextView lateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (lateCountTv == null) {
        break missingId;
      }

      id = R.id.leave_count_tv;
      TextView leaveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveCountTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.un_dk_count_tv;
      TextView unDkCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unDkCountTv == null) {
        break missingId;
      }

      id = R.id.week_date_tv;
      TextView weekDateTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDateTv == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Only reached when every lookup has returned a view; no partly filled binding is ever
      // built.
      return new AttendanceFragmentMeTjWeekBinding((RelativeLayout) rootView, countAllTv, dateLayout,
          dateLayout1, dateLeftBtn, dateRightBtn, detailLayout, earlyCountTv, feverCountTv,
          lateCountTv, leaveCountTv, recyclerView, unDkCountTv, weekDateTv, yearTv);
    }
    // Converts the failing int id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return type true for bind and
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
