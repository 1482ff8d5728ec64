/*
 * Binds the activity_locker_tea_history_stu layout to typed fields under a LinearLayout root. Both
 * inflate overloads create the tree and hand its root to bind. bind requires fourteen ids in a
 * fixed order and builds the binding through the private constructor. Any missing id ends in an
 * exception naming the first one absent. Views such as the SwipeRefreshLayout, EditText and
 * ImageButton are exposed as their exact types, so callers use them without casts.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

/**
 * Fields are final and set once from bind, so an instance always refers to the one tree it was
 * bound to.
 */
public final class ActivityLockerTeaHistoryStuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLl;

  @NonNull
  public final IconFontTextView etLeft;

  @NonNull
  public final ImageView ivTopbarRight;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final LinearLayout llRightSetting;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final EditText xxtEtSearch;

  /**
   * Called only from bind after all fourteen views were found, so every argument is non-null.
   */
  private ActivityLockerTeaHistoryStuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barLl, @NonNull IconFontTextView etLeft,
      @NonNull ImageView ivTopbarRight, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llMoreContaienr, @NonNull LinearLayout llRightSetting,
      @NonNull RelativeLayout llSearch, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitleContainer,
      @NonNull ImageButton searchEditDel, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvMore, @NonNull EditText xxtEtSearch) {
    this.rootView = rootView;
    this.barLl = barLl;
    this.etLeft = etLeft;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.llSearch = llSearch;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlTitleContainer = rlTitleContainer;
    this.searchEditDel = searchEditDel;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.xxtEtSearch = xxtEtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockerTeaHistoryStuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockerTeaHistoryStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_locker_tea_history_stu, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockerTeaHistoryStuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. The first
    // missing id in the order below is the one reported; for example, a tree lacking both et_left
    // and ll_search reports et_left.
    missingId: {
      id = R.id.bar_ll;
      LinearLayout barLl = ViewBindings.findChildViewById(rootView, id);
      if (barLl == null) {
        break missingId;
      }

      id = R.id.et_left;
      // The lookup's result takes the declared type, so a view with this id that is not an
      // IconFontTextView throws ClassCastException here instead of returning null.
      IconFontTextView etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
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

      id = R.id.ll_search;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_del;
      ImageButton searchEditDel = ViewBindings.findChildViewById(rootView, id);
      if (searchEditDel == null) {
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

      id = R.id.xxt_et_search;
      EditText xxtEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (xxtEtSearch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a LinearLayout still
      // fails this cast.
      return new ActivityLockerTeaHistoryStuBinding((LinearLayout) rootView, barLl, etLeft,
          ivTopbarRight, llFinishActivity, llMoreContaienr, llRightSetting, llSearch, recyclerview,
          refreshLayout, rlTitleContainer, searchEditDel, tvMiddleTitle, tvMore, xxtEtSearch);
    }
    // Converts the failing id into its resource name, such as <package>:id/et_left, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
