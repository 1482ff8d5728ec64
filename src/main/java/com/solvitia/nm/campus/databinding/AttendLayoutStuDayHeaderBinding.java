/*
 * Gives typed access to the attend_layout_stu_day_header layout: six TextViews plus a
 * RelativeLayout and a LinearLayout, all found under a LinearLayout root. Inflation through either
 * inflate overload leads into bind, as does a direct call with a view inflated elsewhere. bind
 * resolves the eight children by id and stops at the first one that is absent. Only after all
 * succeed does it pass them to the private constructor, which stores them in final fields.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendLayoutStuDayHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerAttGroup;

  @NonNull
  public final TextView headerAttGroupTitle;

  @NonNull
  public final TextView headerAttendTjTime;

  @NonNull
  public final TextView headerAttendTjTitle;

  @NonNull
  public final TextView headerTodayDesc;

  @NonNull
  public final TextView headerTodayDescTitle;

  @NonNull
  public final RelativeLayout itemGroupLayout;

  @NonNull
  public final LinearLayout itemLeaveLayout;

  /**
   * Private and reached only from bind, so each of the eight views has been null-checked before it
   * is stored.
   */
  private AttendLayoutStuDayHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerAttGroup, @NonNull TextView headerAttGroupTitle,
      @NonNull TextView headerAttendTjTime, @NonNull TextView headerAttendTjTitle,
      @NonNull TextView headerTodayDesc, @NonNull TextView headerTodayDescTitle,
      @NonNull RelativeLayout itemGroupLayout, @NonNull LinearLayout itemLeaveLayout) {
    this.rootView = rootView;
    this.headerAttGroup = headerAttGroup;
    this.headerAttGroupTitle = headerAttGroupTitle;
    this.headerAttendTjTime = headerAttendTjTime;
    this.headerAttendTjTitle = headerAttendTjTitle;
    this.headerTodayDesc = headerTodayDesc;
    this.headerTodayDescTitle = headerTodayDescTitle;
    this.itemGroupLayout = itemGroupLayout;
    this.itemLeaveLayout = itemLeaveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendLayoutStuDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendLayoutStuDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when parent is given, since it would then return
    // parent instead of this layout's root. The root is attached by addView below when asked.
    View root = inflater.inflate(R.layout.attend_layout_stu_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendLayoutStuDayHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break jumps past the return with id still holding the lookup that failed. For example,
    // if header_att_group and item_leave_layout are both absent, the first check breaks out and
    // only id/header_att_group is reported.
    missingId: {
      id = R.id.header_att_group;
      TextView headerAttGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerAttGroup == null) {
        break missingId;
      }

      id = R.id.header_att_group_title;
      TextView headerAttGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerAttGroupTitle == null) {
        break missingId;
      }

      id = R.id.header_attend_tj_time;
      TextView headerAttendTjTime = ViewBindings.findChildViewById(rootView, id);
      if (headerAttendTjTime == null) {
        break missingId;
      }

      id = R.id.header_attend_tj_title;
      TextView headerAttendTjTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerAttendTjTitle == null) {
        break missingId;
      }

      id = R.id.header_today_desc;
      TextView headerTodayDesc = ViewBindings.findChildViewById(rootView, id);
      if (headerTodayDesc == null) {
        break missingId;
      }

      id = R.id.header_today_desc_title;
      TextView headerTodayDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTodayDescTitle == null) {
        break missingId;
      }

      id = R.id.item_group_layout;
      RelativeLayout itemGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupLayout == null) {
        break missingId;
      }

      // Last of the eight lookups; passing it means the return below runs.
      id = R.id.item_leave_layout;
      LinearLayout itemLeaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLeaveLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new AttendLayoutStuDayHeaderBinding((LinearLayout) rootView, headerAttGroup,
          headerAttGroupTitle, headerAttendTjTime, headerAttendTjTitle, headerTodayDesc,
          headerTodayDescTitle, itemGroupLayout, itemLeaveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
