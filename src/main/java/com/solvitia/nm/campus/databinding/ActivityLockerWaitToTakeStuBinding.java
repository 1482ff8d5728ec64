/*
 * Inflates the locker wait-to-take layout, or wraps an existing copy of it, and resolves thirteen
 * child views by ID into final public fields so callers get typed references without repeated
 * lookups. The usual path is inflate, which builds the view tree and passes its root to bind. bind
 * can also be called directly on a tree that already exists. bind checks the views in a fixed
 * order and throws on the first absent one, so a returned instance never holds a null view, and it
 * keeps no state beyond these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

public final class ActivityLockerWaitToTakeStuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type narrows the plain
   * View declared by ViewBinding; it is the same object bind received, cast.
   */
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
   * Private, so every instance comes from bind, which has already checked each argument against
   * null; the constructor only stores the references.
   */
  private ActivityLockerWaitToTakeStuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barLl, @NonNull IconFontTextView etLeft,
      @NonNull ImageView ivTopbarRight, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llMoreContaienr, @NonNull LinearLayout llRightSetting,
      @NonNull RelativeLayout llSearch, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlTitleContainer, @NonNull ImageButton searchEditDel,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMore, @NonNull EditText xxtEtSearch) {
    this.rootView = rootView;
    this.barLl = barLl;
    this.etLeft = etLeft;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.llSearch = llSearch;
    this.recyclerview = recyclerview;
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
  public static ActivityLockerWaitToTakeStuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached tree with no parent-derived layout
    // params; the caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockerWaitToTakeStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but false
    // stops the inflater from attaching; attaching through the inflater would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_locker_wait_to_take_stu, parent, false);
    // A true flag with a null parent is not guarded, so addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockerWaitToTakeStuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed; for
    // example, if bar_ll is found but et_left is not, the block exits with id equal to
    // R.id.et_left and the remaining lookups are skipped.
    missingId: {
      id = R.id.bar_ll;
      LinearLayout barLl = ViewBindings.findChildViewById(rootView, id);
      if (barLl == null) {
        break missingId;
      }

      id = R.id.et_left;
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

      // The cast throws ClassCastException if bind is handed any view other than this layout's
      // LinearLayout root.
      return new ActivityLockerWaitToTakeStuBinding((LinearLayout) rootView, barLl, etLeft,
          ivTopbarRight, llFinishActivity, llMoreContaienr, llRightSetting, llSearch, recyclerview,
          rlTitleContainer, searchEditDel, tvMiddleTitle, tvMore, xxtEtSearch);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows the ID as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
