/*
 * Binds the select-time text row, whose LinearLayout root holds one text view, tvSeleTime. With a
 * single required child, bind needs no labeled block: it does one lookup and throws at once if
 * that lookup fails.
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

public final class ItemSelectTimeTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeleTime;

  private ItemSelectTimeTxtBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSeleTime) {
    this.rootView = rootView;
    this.tvSeleTime = tvSeleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTimeTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTimeTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_time_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTimeTxtBinding bind(@NonNull View rootView) {
    int id = R.id.tv_sele_time;

    // Searches below rootView, not rootView itself, so a layout whose root carried this id would
    // still fail here.
    TextView tvSeleTime = ViewBindings.findChildViewById(rootView, id);
    if (tvSeleTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the lookup succeeded, so tvSeleTime is never null in the result.
    return new ItemSelectTimeTxtBinding((LinearLayout) rootView, tvSeleTime);
  }
}
