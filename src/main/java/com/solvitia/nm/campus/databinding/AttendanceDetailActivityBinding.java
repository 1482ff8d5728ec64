/*
 * Holds typed references to the attendance_detail_activity layout: a tab indicator, a view pager,
 * two XXTTipView widgets and an included navigation bar under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which can also be called on an existing tree. bind walks
 * the ids in a fixed order and stops at the first view it cannot find, throwing a
 * NullPointerException that names that id. The nav bar is wrapped in AttendanceNavBarBinding as
 * soon as it is found, before the remaining views are searched.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.widget.XXTTipView;

import com.solvitia.nm.campus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AttendanceDetailActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a tree with another
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XXTTipView xtvNotLogin;

  @NonNull
  public final XXTTipView xtvWebAccount;

  private AttendanceDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull AttendanceNavBarBinding titleView,
      @NonNull ViewPager viewPager, @NonNull XXTTipView xtvNotLogin,
      @NonNull XXTTipView xtvWebAccount) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xtvNotLogin = xtvNotLogin;
    this.xtvWebAccount = xtvWebAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching it with false keeps root as the
    // layout's own view, which bind needs, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.attendance_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the id of the first view in this
    // order that was not found.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is created before view_pager and the two tip views are searched, so it
      // is built even when one of those later lookups then fails.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.xtv_not_login;
      XXTTipView xtvNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (xtvNotLogin == null) {
        break missingId;
      }

      id = R.id.xtv_web_account;
      XXTTipView xtvWebAccount = ViewBindings.findChildViewById(rootView, id);
      if (xtvWebAccount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded, which is what makes the @NonNull fields
      // hold.
      return new AttendanceDetailActivityBinding((ConstraintLayout) rootView, magicIndicator,
          binding_titleView, viewPager, xtvNotLogin, xtvWebAccount);
    }
    // Only reached through a break; getResourceName maps the stored id to its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
