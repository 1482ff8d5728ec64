/*
 * Gives typed, non-null references to the views of the activity_locker_tea layout, so callers read
 * fields instead of looking each view up by id. Both inflate overloads end in bind, which searches
 * the inflated tree for twenty required ids in a fixed order and passes what it finds to the
 * private constructor. The resulting object only stores those references and never reassigns them.
 * If the layout lacks any of the ids, bind throws and names the first one missing. A root that is
 * not a RelativeLayout fails the cast at the end of bind.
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

/**
 * Each public field is final and assigned once in the constructor, so an instance always points at
 * the views of the single tree that bind was given.
 */
public final class ActivityLockerTeaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barLl;

  @NonNull
  public final RelativeLayout emptyViewRl;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivTopbarRight;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final LinearLayout llRightSetting;

  @NonNull
  public final TextView lockerNumTv;

  @NonNull
  public final RelativeLayout lockerTeaManageRl;

  @NonNull
  public final LinearLayout rankLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlNumber;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final LinearLayout usedLl;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
   * constructor copies them into fields without further checks.
   */
  private ActivityLockerTeaBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout barLl,
      @NonNull RelativeLayout emptyViewRl, @NonNull ImageView imageview,
      @NonNull ImageView ivTopbarRight, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llMoreContaienr, @NonNull LinearLayout llRightSetting,
      @NonNull TextView lockerNumTv, @NonNull RelativeLayout lockerTeaManageRl,
      @NonNull LinearLayout rankLl, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlNumber, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tipsTv, @NonNull TextView tv, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvMore, @NonNull TextView tvTopbarRight, @NonNull LinearLayout usedLl,
      @NonNull View view) {
    this.rootView = rootView;
    this.barLl = barLl;
    this.emptyViewRl = emptyViewRl;
    this.imageview = imageview;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.lockerNumTv = lockerNumTv;
    this.lockerTeaManageRl = lockerTeaManageRl;
    this.rankLl = rankLl;
    this.recyclerview = recyclerview;
    this.rlNumber = rlNumber;
    this.rlTitleContainer = rlTitleContainer;
    this.tipsTv = tipsTv;
    this.tv = tv;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.tvTopbarRight = tvTopbarRight;
    this.usedLl = usedLl;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockerTeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockerTeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // still using a non-null parent to build the root's layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_locker_tea, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root itself, so its lookups cover exactly this layout's views.
    return bind(root);
  }

  @NonNull
  public static ActivityLockerTeaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, then breaks out of this labelled block on
    // a null result, so the code after the block knows which id failed. Ids are checked in the
    // written order, so when several are missing only the first is reported; for example, if
    // bar_ll is found but empty_view_rl is not, id holds R.id.empty_view_rl at the break.
    missingId: {
      id = R.id.bar_ll;
      // findChildViewById searches the views below rootView and returns null instead of throwing
      // when the id is absent or rootView is not a ViewGroup.
      LinearLayout barLl = ViewBindings.findChildViewById(rootView, id);
      if (barLl == null) {
        break missingId;
      }

      id = R.id.empty_view_rl;
      RelativeLayout emptyViewRl = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRl == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right;
      ImageView ivTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_more_contaienr;
      LinearLayout llMoreContaienr = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContaienr == null) {
        break missingId;
      }

      id = R.id.ll_right_setting;
      LinearLayout llRightSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRightSetting == null) {
        break missingId;
      }

      id = R.id.locker_num_tv;
      TextView lockerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (lockerNumTv == null) {
        break missingId;
      }

      id = R.id.locker_tea_manage_rl;
      RelativeLayout lockerTeaManageRl = ViewBindings.findChildViewById(rootView, id);
      if (lockerTeaManageRl == null) {
        break missingId;
      }

      id = R.id.rank_ll;
      LinearLayout rankLl = ViewBindings.findChildViewById(rootView, id);
      if (rankLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_number;
      RelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      TextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      id = R.id.used_ll;
      LinearLayout usedLl = ViewBindings.findChildViewById(rootView, id);
      if (usedLl == null) {
        break missingId;
      }

      // Looked up as a plain View, so a widget of any type with this id satisfies the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityLockerTeaBinding((RelativeLayout) rootView, barLl, emptyViewRl, imageview,
          ivTopbarRight, llFinishActivity, llMoreContaienr, llRightSetting, lockerNumTv,
          lockerTeaManageRl, rankLl, recyclerview, rlNumber, rlTitleContainer, tipsTv, tv,
          tvMiddleTitle, tvMore, tvTopbarRight, usedLl, view);
    }
    // getResourceName turns the numeric id into its full name, such as <package>:id/empty_view_rl
    // in the example above, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name; bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
