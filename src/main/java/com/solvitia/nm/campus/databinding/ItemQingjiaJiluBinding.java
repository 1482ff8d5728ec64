/*
 * Binds the item_qingjia_jilu layout: five TextViews inside a LinearLayout root. Instances come
 * only from bind, reached directly or through either inflate overload. bind resolves each child by
 * ID in a fixed order and stops at the first one absent, throwing a NullPointerException with that
 * view's resource name. The holder only stores final references, so its fields always point at the
 * views of the one tree it was bound to.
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

/**
 * Implements ViewBinding, so code that works with any binding can reach the root through getRoot.
 */
public final class ItemQingjiaJiluBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout IDs in camel case, e.g. tv_item_qingjia_jilu_long_time becomes
   * tvItemQingjiaJiluLongTime.
   */
  @NonNull
  public final TextView tvItemQingjiaJiluLongTime;

  @NonNull
  public final TextView tvItemQingjiaJiluNameBanji;

  @NonNull
  public final TextView tvItemQingjiaJiluResult;

  @NonNull
  public final TextView tvItemQingjiaJiluTeacher;

  @NonNull
  public final TextView tvItemQingjiaJiluTime;

  private ItemQingjiaJiluBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemQingjiaJiluLongTime,
      @NonNull TextView tvItemQingjiaJiluNameBanji, @NonNull TextView tvItemQingjiaJiluResult,
      @NonNull TextView tvItemQingjiaJiluTeacher, @NonNull TextView tvItemQingjiaJiluTime) {
    this.rootView = rootView;
    this.tvItemQingjiaJiluLongTime = tvItemQingjiaJiluLongTime;
    this.tvItemQingjiaJiluNameBanji = tvItemQingjiaJiluNameBanji;
    this.tvItemQingjiaJiluResult = tvItemQingjiaJiluResult;
    this.tvItemQingjiaJiluTeacher = tvItemQingjiaJiluTeacher;
    this.tvItemQingjiaJiluTime = tvItemQingjiaJiluTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingjiaJiluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingjiaJiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The attachToParent flag alone decides whether the
    // root is then added to parent.
    View root = inflater.inflate(R.layout.item_qingjia_jilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingjiaJiluBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null rather than throwing when no view carries the ID, and the null checks rely
      // on this.
      TextView tvItemQingjiaJiluLongTime = ViewBindings.findChildViewById(rootView, R.id.tv_item_qingjia_jilu_long_time);
      if (tvItemQingjiaJiluLongTime == null) {
        id = R.id.tv_item_qingjia_jilu_long_time;
        break missingId;
      }
      TextView tvItemQingjiaJiluNameBanji = ViewBindings.findChildViewById(rootView, R.id.tv_item_qingjia_jilu_name_banji);
      if (tvItemQingjiaJiluNameBanji == null) {
        id = R.id.tv_item_qingjia_jilu_name_banji;
        break missingId;
      }
      TextView tvItemQingjiaJiluResult = ViewBindings.findChildViewById(rootView, R.id.tv_item_qingjia_jilu_result);
      if (tvItemQingjiaJiluResult == null) {
        id = R.id.tv_item_qingjia_jilu_result;
        break missingId;
      }
      TextView tvItemQingjiaJiluTeacher = ViewBindings.findChildViewById(rootView, R.id.tv_item_qingjia_jilu_teacher);
      if (tvItemQingjiaJiluTeacher == null) {
        id = R.id.tv_item_qingjia_jilu_teacher;
        break missingId;
      }
      TextView tvItemQingjiaJiluTime = ViewBindings.findChildViewById(rootView, R.id.tv_item_qingjia_jilu_time);
      if (tvItemQingjiaJiluTime == null) {
        id = R.id.tv_item_qingjia_jilu_time;
        break missingId;
      }
      // Reached only when all five lookups returned non-null, so the holder never holds a null
      // view.
      return new ItemQingjiaJiluBinding((LinearLayout) rootView, tvItemQingjiaJiluLongTime,
          tvItemQingjiaJiluNameBanji, tvItemQingjiaJiluResult, tvItemQingjiaJiluTeacher,
          tvItemQingjiaJiluTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
