/*
 * Binds the attendance_nav_bar layout, a RelativeLayout holding left and right icon-font views,
 * left and right text views, a marquee title and a divider line. inflate creates the tree and
 * defers to bind. bind resolves six children by ID in order and treats the root itself as rlTop,
 * so both rootView and rlTop end up pointing at the same object.
 * AttendanceLayoutRecyclerviewBinding.bind also calls bind to check the bar embedded under
 * title_view, so a missing ID here makes that outer bind fail too.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

public final class AttendanceNavBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftvTopLeft;

  @NonNull
  public final IconFontTextView iftvTopRight;

  @NonNull
  public final View navBarDivideLine;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final AlwaysMarqueeTextView tvTopTitle;

  private AttendanceNavBarBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvTopLeft, @NonNull IconFontTextView iftvTopRight,
      @NonNull View navBarDivideLine, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTopLeft, @NonNull TextView tvTopRight,
      @NonNull AlwaysMarqueeTextView tvTopTitle) {
    this.rootView = rootView;
    this.iftvTopLeft = iftvTopLeft;
    this.iftvTopRight = iftvTopRight;
    this.navBarDivideLine = navBarDivideLine;
    this.rlTop = rlTop;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.attendance_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceNavBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the missing ID; for example, an absent
    // tv_top_right yields a message naming it, and tv_top_title is never searched.
    missingId: {
      id = R.id.iftv_top_left;
      IconFontTextView iftvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (iftvTopLeft == null) {
        break missingId;
      }

      id = R.id.iftv_top_right;
      IconFontTextView iftvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (iftvTopRight == null) {
        break missingId;
      }

      id = R.id.nav_bar_divide_line;
      View navBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (navBarDivideLine == null) {
        break missingId;
      }

      // rlTop is not looked up by ID, so it needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_top_left;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      // The lookup is typed as AlwaysMarqueeTextView. A view with this ID of another class fails
      // with ClassCastException rather than the missing-view error.
      AlwaysMarqueeTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new AttendanceNavBarBinding((RelativeLayout) rootView, iftvTopLeft, iftvTopRight,
          navBarDivideLine, rlTop, tvTopLeft, tvTopRight, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
