/*
 * Wraps the attendance_fragment_stu_tj_week layout, whose root is a RelativeLayout, in an object
 * with a final, non-null field for each of fifteen views found by id: nine TextViews, three
 * LinearLayouts, two ImageButtons and one RecyclerView. Both inflate overloads end in bind, which
 * resolves every id once, in a fixed order, and either builds the object or throws naming the
 * first id it could not find. Callers then read the fields directly and use getRoot for the whole
 * tree.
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

public final class AttendanceFragmentStuTjWeekBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to RelativeLayout and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countAllTv;

  @NonNull
  public final LinearLayout dateLayout;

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
  public final TextView requestTv;

  @NonNull
  public final TextView unDkCountTv;

  @NonNull
  public final TextView weekDateTv;

  @NonNull
  public final TextView yearTv;

  private AttendanceFragmentStuTjWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countAllTv, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout dateLayout1, @NonNull ImageButton dateLeftBtn,
      @NonNull ImageButton dateRightBtn, @NonNull LinearLayout detailLayout,
      @NonNull TextView earlyCountTv, @NonNull TextView feverCountTv, @NonNull TextView lateCountTv,
      @NonNull TextView leaveCountTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView requestTv, @NonNull TextView unDkCountTv, @NonNull TextView weekDateTv,
      @NonNull TextView yearTv) {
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
    this.requestTv = requestTv;
    this.unDkCountTv = unDkCountTv;
    this.weekDateTv = weekDateTv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceFragmentStuTjWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentStuTjWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so inflate returns the new root rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.attendance_fragment_stu_tj_week, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentStuTjWeekBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and read only after a break, so at the throw it holds the id of
    // the first view not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw; the block otherwise ends only
    // in the return.
    missingId: {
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

      id = R.id.request_tv;
      TextView requestTv = ViewBindings.findChildViewById(rootView, id);
      if (requestTv == null) {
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

      return new AttendanceFragmentStuTjWeekBinding((RelativeLayout) rootView, countAllTv,
          dateLayout, dateLayout1, dateLeftBtn, dateRightBtn, detailLayout, earlyCountTv,
          feverCountTv, lateCountTv, leaveCountTv, recyclerView, requestTv, unDkCountTv, weekDateTv,
          yearTv);
    }
    // Example: if date_left_btn and year_tv are both absent, the lookups stop at date_left_btn, so
    // only its name is reported and year_tv is never searched; getResourceName turns the int id
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind never hand back a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
