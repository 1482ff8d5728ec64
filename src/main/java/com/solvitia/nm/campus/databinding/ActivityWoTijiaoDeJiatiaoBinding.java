/*
 * Holds typed references to the thirteen views of the activity_wo_tijiao_de_jiatiao layout, whose
 * root is a LinearLayout. Nine of them form three groups, each an ImageView, a LinearLayout and a
 * TextView whose ids share a suffix (quanbu, wode_jiatiao, xuesheng_qingjia). The rest are a
 * ListView and the empty_iv, empty_text and ll_no_news_tip views. Both inflate overloads delegate
 * to bind, which resolves every id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityWoTijiaoDeJiatiaoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the passed-in root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivWoTijiaoDeJiatiaoQuanbu;

  @NonNull
  public final ImageView ivWoTijiaoDeJiatiaoWodeJiatiao;

  @NonNull
  public final ImageView ivWoTijiaoDeJiatiaoXueshengQingjia;

  @NonNull
  public final LinearLayout llKaoqinWoTijiaoDeJiatiaoQuanbu;

  @NonNull
  public final LinearLayout llKaoqinWoTijiaoDeJiatiaoWodeJiatiao;

  @NonNull
  public final LinearLayout llKaoqinWoTijiaoDeJiatiaoXueshengQingjia;

  @NonNull
  public final LinearLayout llNoNewsTip;

  @NonNull
  public final ListView lvWoTijiaoDeJiatiao;

  @NonNull
  public final TextView tvKaoqinWoTijiaoDeJiatiaoQuanbu;

  @NonNull
  public final TextView tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao;

  @NonNull
  public final TextView tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia;

  /**
   * Private, so instances exist only through bind and no field can be null; adding a view means
   * adding a field, a parameter here and a lookup in bind.
   */
  private ActivityWoTijiaoDeJiatiaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIv, @NonNull TextView emptyText,
      @NonNull ImageView ivWoTijiaoDeJiatiaoQuanbu,
      @NonNull ImageView ivWoTijiaoDeJiatiaoWodeJiatiao,
      @NonNull ImageView ivWoTijiaoDeJiatiaoXueshengQingjia,
      @NonNull LinearLayout llKaoqinWoTijiaoDeJiatiaoQuanbu,
      @NonNull LinearLayout llKaoqinWoTijiaoDeJiatiaoWodeJiatiao,
      @NonNull LinearLayout llKaoqinWoTijiaoDeJiatiaoXueshengQingjia,
      @NonNull LinearLayout llNoNewsTip, @NonNull ListView lvWoTijiaoDeJiatiao,
      @NonNull TextView tvKaoqinWoTijiaoDeJiatiaoQuanbu,
      @NonNull TextView tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao,
      @NonNull TextView tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.ivWoTijiaoDeJiatiaoQuanbu = ivWoTijiaoDeJiatiaoQuanbu;
    this.ivWoTijiaoDeJiatiaoWodeJiatiao = ivWoTijiaoDeJiatiaoWodeJiatiao;
    this.ivWoTijiaoDeJiatiaoXueshengQingjia = ivWoTijiaoDeJiatiaoXueshengQingjia;
    this.llKaoqinWoTijiaoDeJiatiaoQuanbu = llKaoqinWoTijiaoDeJiatiaoQuanbu;
    this.llKaoqinWoTijiaoDeJiatiaoWodeJiatiao = llKaoqinWoTijiaoDeJiatiaoWodeJiatiao;
    this.llKaoqinWoTijiaoDeJiatiaoXueshengQingjia = llKaoqinWoTijiaoDeJiatiaoXueshengQingjia;
    this.llNoNewsTip = llNoNewsTip;
    this.lvWoTijiaoDeJiatiao = lvWoTijiaoDeJiatiao;
    this.tvKaoqinWoTijiaoDeJiatiaoQuanbu = tvKaoqinWoTijiaoDeJiatiaoQuanbu;
    this.tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao = tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao;
    this.tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia = tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWoTijiaoDeJiatiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent, so the root's layout_ attributes get
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWoTijiaoDeJiatiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself; when parent
    // is non-null it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_wo_tijiao_de_jiatiao, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent, otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWoTijiaoDeJiatiaoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break skips the return, so control falls to the code after it with id
    // still naming the lookup that failed.
    missingId: {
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

      // The three ImageViews are checked before the three LinearLayouts, and those before the
      // three TextViews. With several views missing, the reported id is the one earliest in this
      // sequence, e.g. iv_wo_tijiao_de_jiatiao_quanbu over tv_kaoqin_wo_tijiao_de_jiatiao_quanbu.
      id = R.id.iv_wo_tijiao_de_jiatiao_quanbu;
      ImageView ivWoTijiaoDeJiatiaoQuanbu = ViewBindings.findChildViewById(rootView, id);
      if (ivWoTijiaoDeJiatiaoQuanbu == null) {
        break missingId;
      }

      id = R.id.iv_wo_tijiao_de_jiatiao_wode_jiatiao;
      ImageView ivWoTijiaoDeJiatiaoWodeJiatiao = ViewBindings.findChildViewById(rootView, id);
      if (ivWoTijiaoDeJiatiaoWodeJiatiao == null) {
        break missingId;
      }

      id = R.id.iv_wo_tijiao_de_jiatiao_xuesheng_qingjia;
      ImageView ivWoTijiaoDeJiatiaoXueshengQingjia = ViewBindings.findChildViewById(rootView, id);
      if (ivWoTijiaoDeJiatiaoXueshengQingjia == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_wo_tijiao_de_jiatiao_quanbu;
      LinearLayout llKaoqinWoTijiaoDeJiatiaoQuanbu = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinWoTijiaoDeJiatiaoQuanbu == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao;
      LinearLayout llKaoqinWoTijiaoDeJiatiaoWodeJiatiao = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinWoTijiaoDeJiatiaoWodeJiatiao == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia;
      LinearLayout llKaoqinWoTijiaoDeJiatiaoXueshengQingjia = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinWoTijiaoDeJiatiaoXueshengQingjia == null) {
        break missingId;
      }

      id = R.id.ll_no_news_tip;
      LinearLayout llNoNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (llNoNewsTip == null) {
        break missingId;
      }

      id = R.id.lv_wo_tijiao_de_jiatiao;
      // A view with this id that is not a ListView fails with ClassCastException on this
      // assignment, since the generic lookup returns the declared type unchecked.
      ListView lvWoTijiaoDeJiatiao = ViewBindings.findChildViewById(rootView, id);
      if (lvWoTijiaoDeJiatiao == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_wo_tijiao_de_jiatiao_quanbu;
      TextView tvKaoqinWoTijiaoDeJiatiaoQuanbu = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinWoTijiaoDeJiatiaoQuanbu == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao;
      TextView tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia;
      TextView tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWoTijiaoDeJiatiaoBinding((LinearLayout) rootView, emptyIv, emptyText,
          ivWoTijiaoDeJiatiaoQuanbu, ivWoTijiaoDeJiatiaoWodeJiatiao,
          ivWoTijiaoDeJiatiaoXueshengQingjia, llKaoqinWoTijiaoDeJiatiaoQuanbu,
          llKaoqinWoTijiaoDeJiatiaoWodeJiatiao, llKaoqinWoTijiaoDeJiatiaoXueshengQingjia,
          llNoNewsTip, lvWoTijiaoDeJiatiao, tvKaoqinWoTijiaoDeJiatiaoQuanbu,
          tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao, tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia);
    }
    // getResourceName yields the package:type/entry form, so the message reads like one ending in
    // :id/ll_no_news_tip rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches that type also catches a layout
    // missing one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
