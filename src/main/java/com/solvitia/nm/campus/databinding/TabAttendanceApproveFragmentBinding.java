/*
 * Gives typed access to the views of the tab_attendance_approve_fragment layout. The layout holds
 * ten text entries, an image and a LinearLayout container under a RelativeLayout root. inflate
 * creates the tree and passes it to bind. bind looks up all eleven views in a fixed order and
 * builds the holder only if every one is present. Otherwise it throws, naming the first ID that
 * could not be found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * The root is a RelativeLayout, so getRoot and the cast in bind use that type rather than
 * LinearLayout.
 */
public final class TabAttendanceApproveFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approveRecodeText;

  @NonNull
  public final TextView approveText;

  @NonNull
  public final TextView attendSettingText;

  @NonNull
  public final TextView attendTchSettingText;

  /**
   * This field is the single ImageView in the layout; every other leaf field is a TextView.
   */
  @NonNull
  public final ImageView ivKaoqinGuanliFaqi;

  @NonNull
  public final TextView leaveDataStatisticsReport;

  @NonNull
  public final TextView leaveMySubmitText;

  @NonNull
  public final TextView leaveQueryText;

  @NonNull
  public final TextView leaveTongjiText;

  /**
   * llLeaveApproveLayout is the only container exposed here. Its children are not looked up by
   * this binding.
   */
  @NonNull
  public final LinearLayout llLeaveApproveLayout;

  @NonNull
  public final TextView tvApproveMark;

  private TabAttendanceApproveFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approveRecodeText, @NonNull TextView approveText,
      @NonNull TextView attendSettingText, @NonNull TextView attendTchSettingText,
      @NonNull ImageView ivKaoqinGuanliFaqi, @NonNull TextView leaveDataStatisticsReport,
      @NonNull TextView leaveMySubmitText, @NonNull TextView leaveQueryText,
      @NonNull TextView leaveTongjiText, @NonNull LinearLayout llLeaveApproveLayout,
      @NonNull TextView tvApproveMark) {
    this.rootView = rootView;
    this.approveRecodeText = approveRecodeText;
    this.approveText = approveText;
    this.attendSettingText = attendSettingText;
    this.attendTchSettingText = attendTchSettingText;
    this.ivKaoqinGuanliFaqi = ivKaoqinGuanliFaqi;
    this.leaveDataStatisticsReport = leaveDataStatisticsReport;
    this.leaveMySubmitText = leaveMySubmitText;
    this.leaveQueryText = leaveQueryText;
    this.leaveTongjiText = leaveTongjiText;
    this.llLeaveApproveLayout = llLeaveApproveLayout;
    this.tvApproveMark = tvApproveMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAttendanceApproveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAttendanceApproveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters while attach stays false. The manual addView
    // below then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_attendance_approve_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAttendanceApproveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id before the search, so a break carries out exactly the ID
    // that failed. The search order matches the field order, from approve_recode_text through
    // tv_approve_mark. For example, a layout missing only leave_query_text passes the first seven
    // checks and then reports id/leave_query_text.
    missingId: {
      id = R.id.approve_recode_text;
      TextView approveRecodeText = ViewBindings.findChildViewById(rootView, id);
      if (approveRecodeText == null) {
        break missingId;
      }

      id = R.id.approve_text;
      TextView approveText = ViewBindings.findChildViewById(rootView, id);
      if (approveText == null) {
        break missingId;
      }

      id = R.id.attend_setting_text;
      TextView attendSettingText = ViewBindings.findChildViewById(rootView, id);
      if (attendSettingText == null) {
        break missingId;
      }

      id = R.id.attend_tch_setting_text;
      TextView attendTchSettingText = ViewBindings.findChildViewById(rootView, id);
      if (attendTchSettingText == null) {
        break missingId;
      }

      id = R.id.iv_kaoqin_guanli_faqi;
      ImageView ivKaoqinGuanliFaqi = ViewBindings.findChildViewById(rootView, id);
      if (ivKaoqinGuanliFaqi == null) {
        break missingId;
      }

      id = R.id.leave_data_statistics_report;
      TextView leaveDataStatisticsReport = ViewBindings.findChildViewById(rootView, id);
      if (leaveDataStatisticsReport == null) {
        break missingId;
      }

      id = R.id.leave_my_submit_text;
      TextView leaveMySubmitText = ViewBindings.findChildViewById(rootView, id);
      if (leaveMySubmitText == null) {
        break missingId;
      }

      id = R.id.leave_query_text;
      TextView leaveQueryText = ViewBindings.findChildViewById(rootView, id);
      if (leaveQueryText == null) {
        break missingId;
      }

      id = R.id.leave_tongji_text;
      TextView leaveTongjiText = ViewBindings.findChildViewById(rootView, id);
      if (leaveTongjiText == null) {
        break missingId;
      }

      id = R.id.ll_leave_approve_layout;
      LinearLayout llLeaveApproveLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveApproveLayout == null) {
        break missingId;
      }

      id = R.id.tv_approve_mark;
      TextView tvApproveMark = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveMark == null) {
        break missingId;
      }

      // All eleven references are non-null at this point. The cast requires the inflated root to
      // be a RelativeLayout.
      return new TabAttendanceApproveFragmentBinding((RelativeLayout) rootView, approveRecodeText,
          approveText, attendSettingText, attendTchSettingText, ivKaoqinGuanliFaqi,
          leaveDataStatisticsReport, leaveMySubmitText, leaveQueryText, leaveTongjiText,
          llLeaveApproveLayout, tvApproveMark);
    }
    // The numeric ID is turned into its package:id/entry name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
