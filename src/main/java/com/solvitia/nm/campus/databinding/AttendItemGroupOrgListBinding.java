/*
 * Binds the attend_item_group_org_list layout, exposing its LinearLayout root and a single name_tv
 * text view. Either inflate overload builds the view tree and forwards it to bind. bind looks up
 * name_tv under that root. It returns the binding when the view is found and throws a
 * NullPointerException naming the id when it is not.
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

public final class AttendItemGroupOrgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  private AttendItemGroupOrgListBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemGroupOrgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemGroupOrgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view. The
    // separate addView then throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.attend_item_group_org_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemGroupOrgListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // The id is resolved under this root only, so a name_tv elsewhere in the screen does not
    // satisfy the lookup.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This return is reached only when name_tv exists, so the binding's nameTv field is never
      // null.
      return new AttendItemGroupOrgListBinding((LinearLayout) rootView, nameTv);
    }
    // With name_tv as the only lookup, id always holds it here, and the message ends in
    // id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
