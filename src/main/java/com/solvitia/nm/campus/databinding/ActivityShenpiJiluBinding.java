/*
 * Binds the views of the activity_shenpi_jilu layout to typed final fields: a LinearLayout root
 * holding one ListView, two LinearLayouts and five TextViews. Both inflate overloads build the
 * tree and pass its root to bind. bind looks each required child up by id in a fixed order and
 * builds the holder only when all eight are found. Otherwise it throws with the resource name of
 * the first absent id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityShenpiJiluBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvKaoqinShenpiJilu;

  @NonNull
  public final LinearLayout rlKaoqinShenpiJiluJiantouLeft;

  @NonNull
  public final LinearLayout rlKaoqinShenpiJiluJiantouRight;

  @NonNull
  public final TextView tvKaoqinGuanliShenpiJiluChakanWoTijiao;

  @NonNull
  public final TextView tvKaoqinShenpiJiluRi;

  @NonNull
  public final TextView tvKaoqinShenpiJiluTime;

  @NonNull
  public final TextView tvKaoqinShenpiJiluYue;

  @NonNull
  public final TextView tvKaoqinShenpiJiluZhou;

  private ActivityShenpiJiluBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvKaoqinShenpiJilu, @NonNull LinearLayout rlKaoqinShenpiJiluJiantouLeft,
      @NonNull LinearLayout rlKaoqinShenpiJiluJiantouRight,
      @NonNull TextView tvKaoqinGuanliShenpiJiluChakanWoTijiao,
      @NonNull TextView tvKaoqinShenpiJiluRi, @NonNull TextView tvKaoqinShenpiJiluTime,
      @NonNull TextView tvKaoqinShenpiJiluYue, @NonNull TextView tvKaoqinShenpiJiluZhou) {
    this.rootView = rootView;
    this.lvKaoqinShenpiJilu = lvKaoqinShenpiJilu;
    this.rlKaoqinShenpiJiluJiantouLeft = rlKaoqinShenpiJiluJiantouLeft;
    this.rlKaoqinShenpiJiluJiantouRight = rlKaoqinShenpiJiluJiantouRight;
    this.tvKaoqinGuanliShenpiJiluChakanWoTijiao = tvKaoqinGuanliShenpiJiluChakanWoTijiao;
    this.tvKaoqinShenpiJiluRi = tvKaoqinShenpiJiluRi;
    this.tvKaoqinShenpiJiluTime = tvKaoqinShenpiJiluTime;
    this.tvKaoqinShenpiJiluYue = tvKaoqinShenpiJiluYue;
    this.tvKaoqinShenpiJiluZhou = tvKaoqinShenpiJiluZhou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShenpiJiluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShenpiJiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout attributes are resolved against it. attachToRoot
    // stays false so inflate returns the layout's own root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_shenpi_jilu, parent, false);
    // parent is marked nullable, but it must be non-null whenever attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShenpiJiluBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in the shared local before its lookup, so a break leaves id naming
    // the view that was not found. Because the checks run in this fixed order, only the first
    // absent view in that order is reported when several are missing.
    missingId: {
      id = R.id.lv_kaoqin_shenpi_jilu;
      // The result type is inferred from the local's declared type, so a view with this id but of
      // another class throws ClassCastException instead of yielding null.
      ListView lvKaoqinShenpiJilu = ViewBindings.findChildViewById(rootView, id);
      if (lvKaoqinShenpiJilu == null) {
        break missingId;
      }

      id = R.id.rl_kaoqin_shenpi_jilu_jiantou_left;
      LinearLayout rlKaoqinShenpiJiluJiantouLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlKaoqinShenpiJiluJiantouLeft == null) {
        break missingId;
      }

      id = R.id.rl_kaoqin_shenpi_jilu_jiantou_right;
      LinearLayout rlKaoqinShenpiJiluJiantouRight = ViewBindings.findChildViewById(rootView, id);
      if (rlKaoqinShenpiJiluJiantouRight == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_shenpi_jilu_chakan_wo_tijiao;
      TextView tvKaoqinGuanliShenpiJiluChakanWoTijiao = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliShenpiJiluChakanWoTijiao == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_shenpi_jilu_ri;
      TextView tvKaoqinShenpiJiluRi = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinShenpiJiluRi == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_shenpi_jilu_time;
      TextView tvKaoqinShenpiJiluTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinShenpiJiluTime == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_shenpi_jilu_yue;
      TextView tvKaoqinShenpiJiluYue = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinShenpiJiluYue == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_shenpi_jilu_zhou;
      TextView tvKaoqinShenpiJiluZhou = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinShenpiJiluZhou == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The cast requires the
      // inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityShenpiJiluBinding((LinearLayout) rootView, lvKaoqinShenpiJilu,
          rlKaoqinShenpiJiluJiantouLeft, rlKaoqinShenpiJiluJiantouRight,
          tvKaoqinGuanliShenpiJiluChakanWoTijiao, tvKaoqinShenpiJiluRi, tvKaoqinShenpiJiluTime,
          tvKaoqinShenpiJiluYue, tvKaoqinShenpiJiluZhou);
    }
    // Reached only through a break. For example, if tv_kaoqin_shenpi_jilu_time is absent while the
    // five views checked before it are present, id holds R.id.tv_kaoqin_shenpi_jilu_time and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
