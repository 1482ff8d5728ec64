/*
 * Binds the seventeen required views of the activity_special_date layout under a LinearLayout
 * root: two ImageViews, six LinearLayouts, two RecyclerViews, one RelativeLayout and six
 * TextViews. Several fields come in matching pairs, such as ivMustPunch and ivNotMustPunch,
 * llTabMustPunch and llTabNoMustPunch, and mustRecyclerview and noMustRecyclerview. The holder
 * only stores references and never wires any pair together. bind resolves each id in order and
 * throws NullPointerException naming the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivitySpecialDateBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMustPunch;

  @NonNull
  public final ImageView ivNotMustPunch;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llNoPunchDate;

  @NonNull
  public final LinearLayout llPunchDate;

  @NonNull
  public final LinearLayout llTabMustPunch;

  @NonNull
  public final LinearLayout llTabNoMustPunch;

  /**
   * This and noMustRecyclerview are separate lists. Nothing here sets an adapter or layout manager
   * on either; both are stored exactly as inflated.
   */
  @NonNull
  public final RecyclerView mustRecyclerview;

  @NonNull
  public final RecyclerView noMustRecyclerview;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddNoPunchDate;

  @NonNull
  public final TextView tvAddPunchDate;

  @NonNull
  public final TextView tvKaoqinGuanliKaoqinDaka;

  @NonNull
  public final TextView tvKaoqinGuanliXiaoyuanQingjiamingdan;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolutionSpecial;

  /**
   * Takes the seventeen children in the same order bind finds them. Many parameters share a type
   * (six LinearLayouts, six TextViews), so swapping two of one type still compiles but stores the
   * wrong view. Keep this order in step with the call at the end of bind.
   */
  private ActivitySpecialDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMustPunch, @NonNull ImageView ivNotMustPunch,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout llNoPunchDate,
      @NonNull LinearLayout llPunchDate, @NonNull LinearLayout llTabMustPunch,
      @NonNull LinearLayout llTabNoMustPunch, @NonNull RecyclerView mustRecyclerview,
      @NonNull RecyclerView noMustRecyclerview,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvAddNoPunchDate, @NonNull TextView tvAddPunchDate,
      @NonNull TextView tvKaoqinGuanliKaoqinDaka,
      @NonNull TextView tvKaoqinGuanliXiaoyuanQingjiamingdan, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolutionSpecial) {
    this.rootView = rootView;
    this.ivMustPunch = ivMustPunch;
    this.ivNotMustPunch = ivNotMustPunch;
    this.llFinishActivity = llFinishActivity;
    this.llNoPunchDate = llNoPunchDate;
    this.llPunchDate = llPunchDate;
    this.llTabMustPunch = llTabMustPunch;
    this.llTabNoMustPunch = llTabNoMustPunch;
    this.mustRecyclerview = mustRecyclerview;
    this.noMustRecyclerview = noMustRecyclerview;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvAddNoPunchDate = tvAddNoPunchDate;
    this.tvAddPunchDate = tvAddPunchDate;
    this.tvKaoqinGuanliKaoqinDaka = tvKaoqinGuanliKaoqinDaka;
    this.tvKaoqinGuanliXiaoyuanQingjiamingdan = tvKaoqinGuanliXiaoyuanQingjiamingdan;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolutionSpecial = tvSolutionSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree stays detached and its root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind. Any attaching
    // happens by hand just below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_special_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialDateBinding bind(@NonNull View rootView) {
    int id;
    // The shared id is overwritten before each lookup, so after a break it holds the id that
    // failed. With seventeen checks in a fixed order, only the first miss in that order is
    // reported.
    missingId: {
      id = R.id.iv_must_punch;
      // The type is inferred from the local, so a view with this id but another class throws
      // ClassCastException here rather than breaking out.
      ImageView ivMustPunch = ViewBindings.findChildViewById(rootView, id);
      if (ivMustPunch == null) {
        break missingId;
      }

      id = R.id.iv_not_must_punch;
      ImageView ivNotMustPunch = ViewBindings.findChildViewById(rootView, id);
      if (ivNotMustPunch == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_no_punch_date;
      LinearLayout llNoPunchDate = ViewBindings.findChildViewById(rootView, id);
      if (llNoPunchDate == null) {
        break missingId;
      }

      id = R.id.ll_punch_date;
      LinearLayout llPunchDate = ViewBindings.findChildViewById(rootView, id);
      if (llPunchDate == null) {
        break missingId;
      }

      id = R.id.ll_tab_must_punch;
      LinearLayout llTabMustPunch = ViewBindings.findChildViewById(rootView, id);
      if (llTabMustPunch == null) {
        break missingId;
      }

      id = R.id.ll_tab_no_must_punch;
      LinearLayout llTabNoMustPunch = ViewBindings.findChildViewById(rootView, id);
      if (llTabNoMustPunch == null) {
        break missingId;
      }

      id = R.id.must_recyclerview;
      RecyclerView mustRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mustRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_must_recyclerview;
      RecyclerView noMustRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (noMustRecyclerview == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_no_punch_date;
      TextView tvAddNoPunchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNoPunchDate == null) {
        break missingId;
      }

      id = R.id.tv_add_punch_date;
      TextView tvAddPunchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPunchDate == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_kaoqin_daka;
      TextView tvKaoqinGuanliKaoqinDaka = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliKaoqinDaka == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_xiaoyuan_qingjiamingdan;
      TextView tvKaoqinGuanliXiaoyuanQingjiamingdan = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliXiaoyuanQingjiamingdan == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_solution_special;
      TextView tvSolutionSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionSpecial == null) {
        break missingId;
      }

      // Every one of the seventeen lookups returned non-null. The cast needs the inflated root to
      // be a LinearLayout.
      return new ActivitySpecialDateBinding((LinearLayout) rootView, ivMustPunch, ivNotMustPunch,
          llFinishActivity, llNoPunchDate, llPunchDate, llTabMustPunch, llTabNoMustPunch,
          mustRecyclerview, noMustRecyclerview, rlAttendanceTitleContainer, titleBar,
          tvAddNoPunchDate, tvAddPunchDate, tvKaoqinGuanliKaoqinDaka,
          tvKaoqinGuanliXiaoyuanQingjiamingdan, tvMiddleTitle, tvSolutionSpecial);
    }
    // For example, if no_must_recyclerview is absent, the eight lookups before it succeed and id
    // holds R.id.no_must_recyclerview. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind or inflate need no throws clause. A broken layout
    // fails here, at bind time, rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
