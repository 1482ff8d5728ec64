/*
 * Binds the attend_item_leave_user layout: a LinearLayout root with two text views and three
 * images, each kept in a final field. inflate builds the tree, attaches it to the parent only when
 * asked, and calls bind. bind resolves the five children by id in order and builds the binding
 * once all are found. Otherwise it throws, naming the first child that is absent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemLeaveUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView headerArrow1;

  @NonNull
  public final ImageView leaveStatusIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView userType;

  private AttendItemLeaveUserBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull ImageView headerArrow1, @NonNull ImageView leaveStatusIv,
      @NonNull TextView nameTv, @NonNull ImageView userType) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.headerArrow1 = headerArrow1;
    this.leaveStatusIv = leaveStatusIv;
    this.nameTv = nameTv;
    this.userType = userType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemLeaveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemLeaveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even without attaching; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.attend_item_leave_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemLeaveUserBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Lookups run date_tv, header_arrow1, leave_status_iv, name_tv, user_type; any null breaks to
    // the throw, so later ids are not even checked once one fails.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.header_arrow1;
      ImageView headerArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow1 == null) {
        break missingId;
      }

      // leave_status_iv is assigned as an ImageView; a view with this id of an unrelated type
      // throws ClassCastException instead of being reported as missing.
      id = R.id.leave_status_iv;
      ImageView leaveStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (leaveStatusIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.user_type;
      ImageView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so only layouts topped by a LinearLayout can be
      // bound; other root types throw ClassCastException.
      return new AttendItemLeaveUserBinding((LinearLayout) rootView, dateTv, headerArrow1,
          leaveStatusIv, nameTv, userType);
    }
    // For example, if header_arrow1 and user_type are both absent, id still holds header_arrow1,
    // so the message ends in id/header_arrow1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
