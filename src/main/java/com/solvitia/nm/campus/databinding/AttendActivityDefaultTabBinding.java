/*
 * Binds the default tab screen: a MagicIndicator, a ViewPager and a nested navigation-bar binding
 * over a LinearLayout root. Callers get an instance from inflate or from bind on an existing root.
 * bind finds each child in turn and builds the nested binding as soon as title_view is found,
 * before view_pager is looked up. Any missing child ends in a NullPointerException carrying that
 * child's resource name.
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

public final class AttendActivityDefaultTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The indicator type comes from the net.lucode.hackware.magicindicator library, not from the
   * Android framework.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final ViewPager viewPager;

  private AttendActivityDefaultTabBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull AttendanceNavBarBinding titleView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind receives the layout's LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.attend_activity_default_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityDefaultTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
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
      // This nested bind runs between two lookups, so if it throws, that happens before view_pager
      // is checked at all.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three children exist by this point; only the cast of the root to LinearLayout can
      // still fail.
      return new AttendActivityDefaultTabBinding((LinearLayout) rootView, magicIndicator,
          binding_titleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
