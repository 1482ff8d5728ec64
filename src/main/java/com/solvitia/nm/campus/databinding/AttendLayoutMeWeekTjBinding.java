/*
 * Holds the views of the attend_layout_me_week_tj layout: a LinearLayout root, a nested
 * LinearLayout and five TextViews. Views reach this class through bind, either directly or through
 * one of the inflate overloads. bind builds an instance only once all six children are found by
 * id. Because the fields are final and set only there, each reference stays the view found at bind
 * time.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendLayoutMeWeekTjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * detailLayout is a container found inside the root, not the root itself; getRoot returns the
   * outer LinearLayout.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView earlyCountTv;

  @NonNull
  public final TextView feverCountTv;

  @NonNull
  public final TextView lateCountTv;

  @NonNull
  public final TextView leaveCountTv;

  @NonNull
  public final TextView unDkCountTv;

  private AttendLayoutMeWeekTjBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull TextView earlyCountTv,
      @NonNull TextView feverCountTv, @NonNull TextView lateCountTv, @NonNull TextView leaveCountTv,
      @NonNull TextView unDkCountTv) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.earlyCountTv = earlyCountTv;
    this.feverCountTv = feverCountTv;
    this.lateCountTv = lateCountTv;
    this.leaveCountTv = leaveCountTv;
    this.unDkCountTv = unDkCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendLayoutMeWeekTjBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendLayoutMeWeekTjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout's root. With
    // attachToParent set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.attend_layout_me_week_tj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendLayoutMeWeekTjBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run in field order, and a break leaves id on the failed child. If detail_layout
    // is absent, the exception names id/detail_layout before any TextView is looked up.
    missingId: {
      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.early_count_tv;
      TextView earlyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (earlyCountTv == null) {
        break missingId;
      }

      id = R.id.fever_count_tv;
      TextView feverCountTv = ViewBindings.findChildViewById(rootView, id);
      if (feverCountTv == null) {
        break missingId;
      }

      id = R.id.late_count_tv;
      TextView lateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (lateCountTv == null) {
        break missingId;
      }

      id = R.id.leave_count_tv;
      TextView leaveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveCountTv == null) {
        break missingId;
      }

      id = R.id.un_dk_count_tv;
      TextView unDkCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unDkCountTv == null) {
        break missingId;
      }

      return new AttendLayoutMeWeekTjBinding((LinearLayout) rootView, detailLayout, earlyCountTv,
          feverCountTv, lateCountTv, leaveCountTv, unDkCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
