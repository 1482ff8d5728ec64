/*
 * Holds typed references to the views of the dialog_normal_list layout: a LinearLayout root
 * holding a RelativeLayout used as a cancel button, a divider, a RecyclerView, a RelativeLayout
 * with id root_view and a title. inflate builds the tree and passes it to bind, which finds five
 * child ids in order and constructs the object only when all exist. Because the child with id
 * root_view takes the public field name rootView, the layout root is stored in rootLayout, and
 * getRoot returns rootLayout.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogNormalListBinding implements ViewBinding {
  /**
   * The layout root; unlike the sibling classes, the public rootView field here is a child, not
   * this view.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The cancel control is a RelativeLayout rather than a TextView, so bind requires a
   * RelativeLayout under cancel_btn.
   */
  @NonNull
  public final RelativeLayout cancelBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A descendant found by id root_view, not the view returned by getRoot; code that wants the
   * whole dialog tree must call getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleTv;

  private DialogNormalListBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout cancelBtn, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootView,
      @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootLayout, the LinearLayout passed to bind.
    return rootLayout;
  }

  @NonNull
  public static DialogNormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; a non-null parent supplies its
    // layout parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_normal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      RelativeLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local takes a trailing underscore because the parameter already uses the name
      // rootView; the lookup searches the root's descendants, so the id root_view must sit on a
      // child, not on the root LinearLayout itself.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Here the parameter rootView is cast to LinearLayout for rootLayout, while rootView_ fills
      // the public rootView field; a non-LinearLayout root throws ClassCastException.
      return new DialogNormalListBinding((LinearLayout) rootView, cancelBtn, divider, recyclerView,
          rootView_, titleTv);
    }
    // id holds the first id whose lookup returned null, for example R.id.divider if cancel_btn was
    // found but divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
