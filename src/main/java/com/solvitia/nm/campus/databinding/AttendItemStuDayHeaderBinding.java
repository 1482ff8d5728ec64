/*
 * Wraps the attend_item_stu_day_header layout, a RelativeLayout root with two ImageViews and six
 * TextViews, in one object that keeps a final field per child. The inflate overloads inflate the
 * layout and pass its root to bind, and code that inflated the view itself calls bind directly.
 * bind resolves all eight children by id in a fixed order and constructs the object only when each
 * one exists. The fields are therefore set once and are never null afterwards.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemStuDayHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerApproveMark;

  @NonNull
  public final ImageView headerArrow1;

  @NonNull
  public final TextView headerLeaveTime;

  @NonNull
  public final TextView headerLeaveTimeTitle;

  @NonNull
  public final TextView headerOutDesc;

  @NonNull
  public final TextView headerOutDescTitle;

  @NonNull
  public final TextView headerSubmitUser;

  @NonNull
  public final TextView headerSubmitUserTitle;

  /**
   * Only bind reaches this constructor, so all eight arguments have passed a null check before
   * they are stored.
   */
  private AttendItemStuDayHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerApproveMark, @NonNull ImageView headerArrow1,
      @NonNull TextView headerLeaveTime, @NonNull TextView headerLeaveTimeTitle,
      @NonNull TextView headerOutDesc, @NonNull TextView headerOutDescTitle,
      @NonNull TextView headerSubmitUser, @NonNull TextView headerSubmitUserTitle) {
    this.rootView = rootView;
    this.headerApproveMark = headerApproveMark;
    this.headerArrow1 = headerArrow1;
    this.headerLeaveTime = headerLeaveTime;
    this.headerLeaveTimeTitle = headerLeaveTimeTitle;
    this.headerOutDesc = headerOutDesc;
    this.headerOutDescTitle = headerOutDescTitle;
    this.headerSubmitUser = headerSubmitUser;
    this.headerSubmitUserTitle = headerSubmitUserTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemStuDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemStuDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since with attachment it returns parent and bind
    // would then search under the wrong root. parent.addView does the attaching when it is
    // requested.
    View root = inflater.inflate(R.layout.attend_item_stu_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemStuDayHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block used as a jump target. Each break skips the return and lands on the error
    // lines with id holding the current child, so the reported name is the first absent one in the
    // order listed here.
    missingId: {
      id = R.id.header_approve_mark;
      ImageView headerApproveMark = ViewBindings.findChildViewById(rootView, id);
      if (headerApproveMark == null) {
        break missingId;
      }

      id = R.id.header_arrow1;
      ImageView headerArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow1 == null) {
        break missingId;
      }

      id = R.id.header_leave_time;
      TextView headerLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (headerLeaveTime == null) {
        break missingId;
      }

      id = R.id.header_leave_time_title;
      TextView headerLeaveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerLeaveTimeTitle == null) {
        break missingId;
      }

      id = R.id.header_out_desc;
      TextView headerOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (headerOutDesc == null) {
        break missingId;
      }

      id = R.id.header_out_desc_title;
      TextView headerOutDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerOutDescTitle == null) {
        break missingId;
      }

      id = R.id.header_submit_user;
      TextView headerSubmitUser = ViewBindings.findChildViewById(rootView, id);
      if (headerSubmitUser == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all eight lookups succeeded.
      id = R.id.header_submit_user_title;
      TextView headerSubmitUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubmitUserTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, otherwise the cast throws ClassCastException.
      return new AttendItemStuDayHeaderBinding((RelativeLayout) rootView, headerApproveMark,
          headerArrow1, headerLeaveTime, headerLeaveTimeTitle, headerOutDesc, headerOutDescTitle,
          headerSubmitUser, headerSubmitUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
