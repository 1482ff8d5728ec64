/*
 * Gives typed access to the tab_attendance_me_fragment layout: a MagicIndicator and a ViewPager
 * under a LinearLayout root. inflate creates the tree and bind finds both views, in that order.
 * bind builds the holder only if both are present. This binding does not link the indicator to the
 * pager or set an adapter, so the caller must do that after obtaining it.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solvitia.nm.campus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabAttendanceMeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The MagicIndicator comes from the magicindicator library and is stored without any navigator
   * attached.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The ViewPager is stored with no adapter, so it shows no pages until one is set.
   */
  @NonNull
  public final ViewPager viewPager;

  private TabAttendanceMeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAttendanceMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAttendanceMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the view can be added by hand below. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.tab_attendance_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAttendanceMeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // magic_indicator is checked before view_pager. If both are missing, only id/magic_indicator
    // is reported, because id still holds that value at the first break.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TabAttendanceMeFragmentBinding((LinearLayout) rootView, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
