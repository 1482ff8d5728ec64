/*
 * Binds the two text views of the item_using_rank layout, whose root is a LinearLayout, to public
 * fields. Inflation hands the new root to bind, which looks up both children by id and builds the
 * binding only when both are found.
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

public final class ItemUsingRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView studentNameTv;

  @NonNull
  public final TextView usedTimeTv;

  private ItemUsingRankBinding(@NonNull LinearLayout rootView, @NonNull TextView studentNameTv,
      @NonNull TextView usedTimeTv) {
    this.rootView = rootView;
    this.studentNameTv = studentNameTv;
    this.usedTimeTv = usedTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsingRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsingRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The addView below does that only on request,
    // and a non-null parent is required then.
    View root = inflater.inflate(R.layout.item_using_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsingRankBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      // If student_name_tv is absent, the block breaks before used_time_tv is looked up, so the
      // exception names student_name_tv even when both are absent.
      id = R.id.student_name_tv;
      TextView studentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (studentNameTv == null) {
        break missingId;
      }

      id = R.id.used_time_tv;
      TextView usedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (usedTimeTv == null) {
        break missingId;
      }

      return new ItemUsingRankBinding((LinearLayout) rootView, studentNameTv, usedTimeTv);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
