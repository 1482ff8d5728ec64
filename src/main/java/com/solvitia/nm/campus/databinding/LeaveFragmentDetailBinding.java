/*
 * Gives typed access to the views of the leave_fragment_detail layout: a RelativeLayout root
 * holding eighteen required child views. The inflate overloads build the view tree and hand its
 * root to bind. bind looks up every child by id and only then calls the private constructor, so a
 * binding exists only when all eighteen views were found. Callers then reach views through the
 * public final fields and use getRoot for the top view.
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

import cn.solvitia.base.commons.widget.CheckBox;

import com.solvitia.nm.campus.R;

public final class LeaveFragmentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null, because bind never
   * constructs the binding after a failed lookup.
   */
  @NonNull
  public final LinearLayout approveLayout;

  @NonNull
  public final ImageView approveStateIv;

  /**
   * Typed with the imported CheckBox class, not android.widget's, so the view at cb_continue must
   * be an instance of that class.
   */
  @NonNull
  public final CheckBox cbContinue;

  @NonNull
  public final LinearLayout cbLl;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout dormLayout;

  @NonNull
  public final TextView dormNo;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView leaveDesc;

  @NonNull
  public final TextView leaveLength;

  @NonNull
  public final ImageView leaveStatusIv;

  @NonNull
  public final TextView refuseBtn;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView xiaojiaBtn;

  @NonNull
  public final RelativeLayout xiaojiaLayout;

  /**
   * bind is the only caller; several parameters share a type, so reordering them here without
   * matching bind would silently swap fields.
   */
  private LeaveFragmentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout approveLayout, @NonNull ImageView approveStateIv,
      @NonNull CheckBox cbContinue, @NonNull LinearLayout cbLl, @NonNull TextView confirmBtn,
      @NonNull TextView desc, @NonNull LinearLayout dormLayout, @NonNull TextView dormNo,
      @NonNull TextView endTime, @NonNull TextView leaveDesc, @NonNull TextView leaveLength,
      @NonNull ImageView leaveStatusIv, @NonNull TextView refuseBtn, @NonNull TextView startTime,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvContinue,
      @NonNull TextView xiaojiaBtn, @NonNull RelativeLayout xiaojiaLayout) {
    this.rootView = rootView;
    this.approveLayout = approveLayout;
    this.approveStateIv = approveStateIv;
    this.cbContinue = cbContinue;
    this.cbLl = cbLl;
    this.confirmBtn = confirmBtn;
    this.desc = desc;
    this.dormLayout = dormLayout;
    this.dormNo = dormNo;
    this.endTime = endTime;
    this.leaveDesc = leaveDesc;
    this.leaveLength = leaveLength;
    this.leaveStatusIv = leaveStatusIv;
    this.refuseBtn = refuseBtn;
    this.startTime = startTime;
    this.statusLayout = statusLayout;
    this.tvContinue = tvContinue;
    this.xiaojiaBtn = xiaojiaBtn;
    this.xiaojiaLayout = xiaojiaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container-derived layout params, and the caller must add it
   * somewhere itself.
   */
  @NonNull
  public static LeaveFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true; passing parent still lets
    // LayoutInflater build the root's layout params from it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.leave_fragment_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveFragmentDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first missing id, so the exception names only
    // that one even if later ids are absent too.
    missingId: {
      id = R.id.approve_layout;
      // The found view is cast to the local's type, so a view of another class at this id fails
      // with ClassCastException rather than the missing-view exception.
      LinearLayout approveLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveLayout == null) {
        break missingId;
      }

      id = R.id.approve_state_iv;
      ImageView approveStateIv = ViewBindings.findChildViewById(rootView, id);
      if (approveStateIv == null) {
        break missingId;
      }

      id = R.id.cb_continue;
      CheckBox cbContinue = ViewBindings.findChildViewById(rootView, id);
      if (cbContinue == null) {
        break missingId;
      }

      id = R.id.cb_ll;
      LinearLayout cbLl = ViewBindings.findChildViewById(rootView, id);
      if (cbLl == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dorm_layout;
      LinearLayout dormLayout = ViewBindings.findChildViewById(rootView, id);
      if (dormLayout == null) {
        break missingId;
      }

      id = R.id.dorm_no;
      TextView dormNo = ViewBindings.findChildViewById(rootView, id);
      if (dormNo == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.leave_desc;
      TextView leaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (leaveDesc == null) {
        break missingId;
      }

      id = R.id.leave_length;
      TextView leaveLength = ViewBindings.findChildViewById(rootView, id);
      if (leaveLength == null) {
        break missingId;
      }

      id = R.id.leave_status_iv;
      ImageView leaveStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (leaveStatusIv == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      TextView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.xiaojia_btn;
      TextView xiaojiaBtn = ViewBindings.findChildViewById(rootView, id);
      if (xiaojiaBtn == null) {
        break missingId;
      }

      id = R.id.xiaojia_layout;
      RelativeLayout xiaojiaLayout = ViewBindings.findChildViewById(rootView, id);
      if (xiaojiaLayout == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout; any other root class fails at this cast
      // after all lookups succeed.
      return new LeaveFragmentDetailBinding((RelativeLayout) rootView, approveLayout,
          approveStateIv, cbContinue, cbLl, confirmBtn, desc, dormLayout, dormNo, endTime,
          leaveDesc, leaveLength, leaveStatusIv, refuseBtn, startTime, statusLayout, tvContinue,
          xiaojiaBtn, xiaojiaLayout);
    }
    // id still holds the id that failed. If dorm_no is absent, the first seven lookups succeed, id
    // is R.id.dorm_no at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
