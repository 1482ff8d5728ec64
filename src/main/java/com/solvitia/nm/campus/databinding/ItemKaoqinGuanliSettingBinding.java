/*
 * Binds the item_kaoqin_guanli_setting layout: a LinearLayout root and two text views. inflate
 * creates the tree and hands it to bind. bind checks both ids in turn, then returns a binding or
 * throws a NullPointerException that names the missing id.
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

public final class ItemKaoqinGuanliSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemKaoqinGuanliSettingGrade;

  @NonNull
  public final TextView tvItemKaoqinGuanliSettingTeacher;

  /**
   * Private, so bind is the only way in, and it calls this only after both text views were found.
   */
  private ItemKaoqinGuanliSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemKaoqinGuanliSettingGrade,
      @NonNull TextView tvItemKaoqinGuanliSettingTeacher) {
    this.rootView = rootView;
    this.tvItemKaoqinGuanliSettingGrade = tvItemKaoqinGuanliSettingGrade;
    this.tvItemKaoqinGuanliSettingTeacher = tvItemKaoqinGuanliSettingTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKaoqinGuanliSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKaoqinGuanliSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this item's root; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_kaoqin_guanli_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKaoqinGuanliSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Grade is looked up before teacher, so if both are absent the message names the grade id.
      id = R.id.tv_item_kaoqin_guanli_setting_grade;
      TextView tvItemKaoqinGuanliSettingGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKaoqinGuanliSettingGrade == null) {
        break missingId;
      }

      id = R.id.tv_item_kaoqin_guanli_setting_teacher;
      TextView tvItemKaoqinGuanliSettingTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKaoqinGuanliSettingTeacher == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // before a binding is built.
      return new ItemKaoqinGuanliSettingBinding((LinearLayout) rootView,
          tvItemKaoqinGuanliSettingGrade, tvItemKaoqinGuanliSettingTeacher);
    }
    // id holds whichever of the two lookups returned null, and getResourceName turns it into a
    // readable name ending in that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
