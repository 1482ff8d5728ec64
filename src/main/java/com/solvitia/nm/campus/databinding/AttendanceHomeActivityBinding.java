/*
 * Wraps the attendance_home_activity layout, rooted at a ConstraintLayout, with typed fields for a
 * MagicIndicator, a ViewPager, two XXTTipView views and a nested AttendanceNavBarBinding built
 * over the title_view view. inflate builds the tree and passes its root to bind, which resolves
 * each id in order and throws naming the first one it cannot find.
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

public final class AttendanceHomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Held as the binding built from the title_view view, not as the view itself.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XXTTipView xtvNotLogin;

  @NonNull
  public final XXTTipView xtvWebAccount;

  private AttendanceHomeActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static AttendanceHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the return value the new
    // root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.attendance_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceHomeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because only AttendanceNavBarBinding.bind needs it.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs before view_pager is looked up, so if this call throws, that exception leaves bind
      // and view_pager and both tip views are never checked.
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

      return new AttendanceHomeActivityBinding((ConstraintLayout) rootView, magicIndicator,
          binding_titleView, viewPager, xtvNotLogin, xtvWebAccount);
    }
    // id holds the lookup that returned null, for example xtv_not_login if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
