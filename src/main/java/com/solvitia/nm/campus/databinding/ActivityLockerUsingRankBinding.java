/*
 * Binds the activity_locker_using_rank layout, whose LinearLayout root holds a MagicIndicator and
 * a ViewPager along with title-bar views. The inflate overloads produce the tree and call bind.
 * bind checks nine ids in order and passes the found views to the private constructor, or throws
 * naming the first id it could not find. After construction, the fields only hold references and
 * are never reassigned.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solvitia.nm.campus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLockerUsingRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLl;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, with every view already found, so no argument is null.
   */
  private ActivityLockerUsingRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barLl,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout llMoreContaienr,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMore, @NonNull View view,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.barLl = barLl;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.magicIndicator = magicIndicator;
    this.rlTitleContainer = rlTitleContainer;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockerUsingRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockerUsingRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_locker_using_rank, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockerUsingRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup and leaves this labelled block on null, so the
    // failing id is known afterwards. For example, if magic_indicator is absent, id holds
    // R.id.magic_indicator when the block is left, and later ids are not checked.
    missingId: {
      id = R.id.bar_ll;
      LinearLayout barLl = ViewBindings.findChildViewById(rootView, id);
      if (barLl == null) {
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

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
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

      id = R.id.view;
      // Accepted as a plain View, so any widget type with this id passes.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here; the root cast can still throw ClassCastException.
      return new ActivityLockerUsingRankBinding((LinearLayout) rootView, barLl, llFinishActivity,
          llMoreContaienr, magicIndicator, rlTitleContainer, tvMiddleTitle, tvMore, view, viewPager);
    }
    // getResourceName gives the id's full name, such as <package>:id/magic_indicator, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
