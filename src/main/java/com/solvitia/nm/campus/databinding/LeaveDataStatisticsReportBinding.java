/*
 * Binds the leave_data_statistics_report layout, a ConstraintLayout holding a MagicIndicator, an
 * included title bar, a ViewPager and two XXTTipView widgets, to typed final fields. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up the five children in order and
 * wraps the title bar in an AttendanceNavBarBinding. It then either returns a fully populated
 * binding or throws for the first id it could not find.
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

public final class LeaveDataStatisticsReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the nested binding of the included title bar rather than the view itself.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XXTTipView xtvNotLogin;

  @NonNull
  public final XXTTipView xtvWebAccount;

  private LeaveDataStatisticsReportBinding(@NonNull ConstraintLayout rootView,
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
  public static LeaveDataStatisticsReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveDataStatisticsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; the explicit addView below
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.leave_data_statistics_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveDataStatisticsReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and lands on the throw below with id set to
    // the failing lookup; for example, id equals R.id.xtv_not_login when only that view is
    // missing.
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

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new LeaveDataStatisticsReportBinding((ConstraintLayout) rootView, magicIndicator,
          binding_titleView, viewPager, xtvNotLogin, xtvWebAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
