/*
 * Binds the item_attendance_members_setting layout, a LinearLayout root holding a
 * CustomCircleImageView, an ImageView and a TextView, to typed final fields. The inflate overloads
 * inflate and hand the root to bind, which searches each child by id in field order and throws on
 * the first absent one, so any instance holds all three. getRoot returns the same LinearLayout the
 * children were found under.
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

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.CustomCircleImageView;

public final class ItemAttendanceMembersSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at this id must be a CustomCircleImageView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomCircleImageView ivItemKaoqinShenpirenSettingLogo;

  @NonNull
  public final ImageView ivKaoqinShenpiSettingDelete;

  @NonNull
  public final TextView tvItemKaoqinShenpirenSetting;

  private ItemAttendanceMembersSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCircleImageView ivItemKaoqinShenpirenSettingLogo,
      @NonNull ImageView ivKaoqinShenpiSettingDelete,
      @NonNull TextView tvItemKaoqinShenpirenSetting) {
    this.rootView = rootView;
    this.ivItemKaoqinShenpirenSettingLogo = ivItemKaoqinShenpirenSettingLogo;
    this.ivKaoqinShenpiSettingDelete = ivKaoqinShenpiSettingDelete;
    this.tvItemKaoqinShenpirenSetting = tvItemKaoqinShenpirenSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceMembersSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceMembersSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attendance_members_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceMembersSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // The logo is checked first, so if it and the delete icon are both absent the error names
    // iv_item_kaoqin_shenpiren_setting_logo.
    missingId: {
      id = R.id.iv_item_kaoqin_shenpiren_setting_logo;
      CustomCircleImageView ivItemKaoqinShenpirenSettingLogo =
          ViewBindings.findChildViewById(rootView, id);
      if (ivItemKaoqinShenpirenSettingLogo == null) {
        break missingId;
      }

      id = R.id.iv_kaoqin_shenpi_setting_delete;
      ImageView ivKaoqinShenpiSettingDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivKaoqinShenpiSettingDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_kaoqin_shenpiren_setting;
      TextView tvItemKaoqinShenpirenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKaoqinShenpirenSetting == null) {
        break missingId;
      }

      // Unlike most rows this root is a LinearLayout, so a layout rooted at any other class throws
      // ClassCastException here.
      return new ItemAttendanceMembersSettingBinding((LinearLayout) rootView,
          ivItemKaoqinShenpirenSettingLogo, ivKaoqinShenpiSettingDelete,
          tvItemKaoqinShenpirenSetting);
    }
    // getResourceName turns the int id into its package:id/entry name so the exception identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
