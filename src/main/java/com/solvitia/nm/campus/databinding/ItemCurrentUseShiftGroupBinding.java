/*
 * Binds one inflated item_current_use_shift_group layout, whose root is a LinearLayout, to
 * references for its two TextViews. inflate delegates to bind, which finds both views by id or
 * throws, naming the first one that is absent.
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

public final class ItemCurrentUseShiftGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMemberNum;

  private ItemCurrentUseShiftGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupName, @NonNull TextView tvMemberNum) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.tvMemberNum = tvMemberNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentUseShiftGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from one and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentUseShiftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind always receives this item's root; attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_current_use_shift_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentUseShiftGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order, with tv_group_name first; id keeps the last attempted id, so if both
    // views are absent only tv_group_name is reported.
    missingId: {
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCurrentUseShiftGroupBinding((LinearLayout) rootView, tvGroupName, tvMemberNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
