/*
 * Holds a typed reference to the single RecyclerView in the dialog_fr_bottom layout, whose root is
 * a RelativeLayout. inflate builds the tree and passes it to bind, which constructs the object
 * only if the RecyclerView is found and otherwise throws a NullPointerException naming its id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogFrBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogSeletimeRecyc;

  private DialogFrBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogSeletimeRecyc) {
    this.rootView = rootView;
    this.dialogSeletimeRecyc = dialogSeletimeRecyc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; any parent
    // given still supplies the root's layout parameters, and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fr_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrBottomBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, its id is reported.
    int id;
    missingId: {
      id = R.id.dialog_seletime_recyc;
      RecyclerView dialogSeletimeRecyc = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeletimeRecyc == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new DialogFrBottomBinding((RelativeLayout) rootView, dialogSeletimeRecyc);
    }
    // With one lookup, id here is always R.id.dialog_seletime_recyc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
