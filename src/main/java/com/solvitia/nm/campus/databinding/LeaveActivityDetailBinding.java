/*
 * Binds the leave_activity_detail layout, a LinearLayout tree of text and image views, containers,
 * a MagicIndicator and a ViewPager, to typed final fields. Both inflate overloads funnel into
 * bind, which resolves fourteen ids in a fixed order. It stops at the first id that is missing and
 * throws naming it; otherwise it builds the binding in one constructor call. The title bar is an
 * included layout, so bind wraps it in its own AttendanceNavBarBinding instead of exposing the raw
 * view.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solvitia.nm.campus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LeaveActivityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView leaveDate;

  @NonNull
  public final ImageView leaveLogo;

  @NonNull
  public final TextView leaveName;

  @NonNull
  public final ImageView leaveSex;

  @NonNull
  public final TextView leaveUnit;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView recallBtn;

  /**
   * The child with id root_view, not the layout's top-level view; use getRoot for that one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding over the included title bar, so its own child views are reached through this
   * object.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final ViewPager viewPager;

  private LeaveActivityDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView emptyIv, @NonNull TextView emptyText,
      @NonNull LinearLayout errorLayout, @NonNull TextView leaveDate, @NonNull ImageView leaveLogo,
      @NonNull TextView leaveName, @NonNull ImageView leaveSex, @NonNull TextView leaveUnit,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView recallBtn,
      @NonNull LinearLayout rootView, @NonNull AttendanceNavBarBinding titleView,
      @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.bottomLayout = bottomLayout;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.errorLayout = errorLayout;
    this.leaveDate = leaveDate;
    this.leaveLogo = leaveLogo;
    this.leaveName = leaveName;
    this.leaveSex = leaveSex;
    this.leaveUnit = leaveUnit;
    this.magicIndicator = magicIndicator;
    this.recallBtn = recallBtn;
    this.rootView = rootView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer inflated view, not the rootView field.
    return rootView_;
  }

  @NonNull
  public static LeaveActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.leave_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported: if both empty_text and view_pager are absent,
    // the break at empty_text fires first and only empty_text is named.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.leave_date;
      TextView leaveDate = ViewBindings.findChildViewById(rootView, id);
      if (leaveDate == null) {
        break missingId;
      }

      id = R.id.leave_logo;
      ImageView leaveLogo = ViewBindings.findChildViewById(rootView, id);
      if (leaveLogo == null) {
        break missingId;
      }

      id = R.id.leave_name;
      TextView leaveName = ViewBindings.findChildViewById(rootView, id);
      if (leaveName == null) {
        break missingId;
      }

      id = R.id.leave_sex;
      ImageView leaveSex = ViewBindings.findChildViewById(rootView, id);
      if (leaveSex == null) {
        break missingId;
      }

      id = R.id.leave_unit;
      TextView leaveUnit = ViewBindings.findChildViewById(rootView, id);
      if (leaveUnit == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recall_btn;
      TextView recallBtn = ViewBindings.findChildViewById(rootView, id);
      if (recallBtn == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named innerRootView because the parameter rootView already holds the top-level view; this
      // one becomes the public rootView field.
      LinearLayout innerRootView = ViewBindings.findChildViewById(rootView, id);
      if (innerRootView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and handed to its own binding class, whose
      // result, not the view, is stored in titleView.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The top-level view is cast to LinearLayout, which assumes the layout's root element has
      // that type.
      return new LeaveActivityDetailBinding((LinearLayout) rootView, bottomLayout, emptyIv,
          emptyText, errorLayout, leaveDate, leaveLogo, leaveName, leaveSex, leaveUnit,
          magicIndicator, recallBtn, innerRootView, binding_titleView, viewPager);
    }
    // Reached only through a break; id names the first view that was not found, for example
    // "<package>:id/recall_btn" when recall_btn is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
