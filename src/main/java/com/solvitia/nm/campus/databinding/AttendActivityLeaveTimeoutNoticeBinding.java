/*
 * Binds the attend_activity_leave_timeout_notice layout to typed fields: three CheckBoxes and an
 * AttendanceNavBarBinding for the title bar, under a LinearLayout root. inflate inflates the
 * layout unattached, optionally adds it to a parent, and calls bind. bind resolves each ID in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityLeaveTimeoutNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox approveUserCh;

  @NonNull
  public final CheckBox dormManagerCh;

  @NonNull
  public final CheckBox parentCh;

  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendActivityLeaveTimeoutNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox approveUserCh, @NonNull CheckBox dormManagerCh,
      @NonNull CheckBox parentCh, @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.approveUserCh = approveUserCh;
    this.dormManagerCh = dormManagerCh;
    this.parentCh = parentCh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityLeaveTimeoutNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityLeaveTimeoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; with attachToParent true, the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.attend_activity_leave_timeout_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityLeaveTimeoutNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, leaving id at the missing view's ID so
    // the message can name it.
    missingId: {
      id = R.id.approve_user_ch;
      CheckBox approveUserCh = ViewBindings.findChildViewById(rootView, id);
      if (approveUserCh == null) {
        break missingId;
      }

      id = R.id.dorm_manager_ch;
      CheckBox dormManagerCh = ViewBindings.findChildViewById(rootView, id);
      if (dormManagerCh == null) {
        break missingId;
      }

      id = R.id.parent_ch;
      CheckBox parentCh = ViewBindings.findChildViewById(rootView, id);
      if (parentCh == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // The root must be a LinearLayout for this cast to succeed.
      return new AttendActivityLeaveTimeoutNoticeBinding((LinearLayout) rootView, approveUserCh,
          dormManagerCh, parentCh, binding_titleView);
    }
    // For example, with parent_ch absent, the two earlier checkboxes are found, id is
    // R.id.parent_ch at the break, and the message ends with id/parent_ch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
