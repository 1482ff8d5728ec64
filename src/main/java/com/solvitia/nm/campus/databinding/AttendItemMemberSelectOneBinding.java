/*
 * Binds the attend_item_member_select_one layout, exposing its LinearLayout root, an arrow image,
 * a check-box image button, a name text view and a nested RecyclerView. inflate creates the tree
 * and passes it to bind. bind looks up the four children by id in a fixed order and returns a
 * binding only when all are present. A missing child ends the lookups with a NullPointerException
 * that carries its resource name.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemMemberSelectOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageButton checkBox;

  @NonNull
  public final TextView nameTv;

  /**
   * The nested list found under this row's root; it holds no adapter or layout manager from this
   * binding, which only looks the view up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private AttendItemMemberSelectOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIv, @NonNull ImageButton checkBox, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkBox = checkBox;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemMemberSelectOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemMemberSelectOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.attend_item_member_select_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemMemberSelectOneBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Checks run arrow_iv, check_box, name_tv, recycler_view, and the first null jumps past the
    // constructor to the throw.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Found by id like the other children; a view with this id that is not a RecyclerView throws
      // ClassCastException on assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every public field of the new binding is
      // non-null and final.
      return new AttendItemMemberSelectOneBinding((LinearLayout) rootView, arrowIv, checkBox, nameTv,
          recyclerView);
    }
    // The int id left at the break is expanded to its resource name, so a missing recycler_view
    // yields a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
