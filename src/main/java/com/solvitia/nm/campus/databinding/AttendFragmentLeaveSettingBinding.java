/*
 * Binds the attend_fragment_leave_setting layout, whose LinearLayout root contains, among other
 * views, a child LinearLayout with id root_view. Because that child takes the field name rootView,
 * the layout's root is kept in rootView_ and returned by getRoot, while the public rootView is the
 * inner child. inflate inflates the layout and passes the root to bind. bind finds nine ids and
 * builds the object, or throws NullPointerException naming the first one absent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendFragmentLeaveSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CheckBox leaveFinishCh;

  @NonNull
  public final RelativeLayout leaveFinishLayout;

  @NonNull
  public final RelativeLayout leaveLengthLayout;

  @NonNull
  public final TextView leaveLengthText;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout smsNoticeLayout;

  @NonNull
  public final TextView smsNoticeText;

  @NonNull
  public final RelativeLayout timeOutLayout;

  @NonNull
  public final TextView timeOutText;

  /**
   * The first parameter is the layout root and the fifth is the root_view child; swapping them
   * would make getRoot return the inner view.
   */
  private AttendFragmentLeaveSettingBinding(@NonNull LinearLayout rootView_,
      @NonNull CheckBox leaveFinishCh, @NonNull RelativeLayout leaveFinishLayout,
      @NonNull RelativeLayout leaveLengthLayout, @NonNull TextView leaveLengthText,
      @NonNull LinearLayout rootView, @NonNull RelativeLayout smsNoticeLayout,
      @NonNull TextView smsNoticeText, @NonNull RelativeLayout timeOutLayout,
      @NonNull TextView timeOutText) {
    this.rootView_ = rootView_;
    this.leaveFinishCh = leaveFinishCh;
    this.leaveFinishLayout = leaveFinishLayout;
    this.leaveLengthLayout = leaveLengthLayout;
    this.leaveLengthText = leaveLengthText;
    this.rootView = rootView;
    this.smsNoticeLayout = smsNoticeLayout;
    this.smsNoticeText = smsNoticeText;
    this.timeOutLayout = timeOutLayout;
    this.timeOutText = timeOutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AttendFragmentLeaveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendFragmentLeaveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the add is done on the next line after
    // inflating detached.
    View root = inflater.inflate(R.layout.attend_fragment_leave_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendFragmentLeaveSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id name, so with leave_length_text and time_out_text
      // both absent the message names leave_length_text.
      id = R.id.leave_finish_ch;
      CheckBox leaveFinishCh = ViewBindings.findChildViewById(rootView, id);
      if (leaveFinishCh == null) {
        break missingId;
      }

      id = R.id.leave_finish_layout;
      RelativeLayout leaveFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveFinishLayout == null) {
        break missingId;
      }

      id = R.id.leave_length_layout;
      RelativeLayout leaveLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLengthLayout == null) {
        break missingId;
      }

      id = R.id.leave_length_text;
      TextView leaveLengthText = ViewBindings.findChildViewById(rootView, id);
      if (leaveLengthText == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Here the local rootView_ is the root_view child while the parameter rootView is the layout
      // root, the reverse of the field names.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.sms_notice_layout;
      RelativeLayout smsNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsNoticeLayout == null) {
        break missingId;
      }

      id = R.id.sms_notice_text;
      TextView smsNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (smsNoticeText == null) {
        break missingId;
      }

      id = R.id.time_out_layout;
      RelativeLayout timeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeOutLayout == null) {
        break missingId;
      }

      id = R.id.time_out_text;
      TextView timeOutText = ViewBindings.findChildViewById(rootView, id);
      if (timeOutText == null) {
        break missingId;
      }

      // The parameter rootView, cast to LinearLayout, fills the rootView_ field and the local
      // rootView_ fills the public rootView. A root of another type throws ClassCastException.
      return new AttendFragmentLeaveSettingBinding((LinearLayout) rootView, leaveFinishCh,
          leaveFinishLayout, leaveLengthLayout, leaveLengthText, rootView_, smsNoticeLayout,
          smsNoticeText, timeOutLayout, timeOutText);
    }
    // getResourceName gives the package:type/entry name of the id stored by the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
