/*
 * Binds the visitor_item_batch_approve layout, a RelativeLayout root holding three TextViews and
 * one ImageView. inflate builds the tree and delegates to bind. bind resolves area_tv, item_ch,
 * name_text and tel_text in that order and constructs the object only when all four exist;
 * otherwise it throws, naming the first view it could not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * A view binding class for the layout file visitor_item_batch_approve.xml
 */
public final class VisitorItemBatchApproveBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to RelativeLayout before it is stored here.
   */
  @NonNull private final RelativeLayout rootView;

  /** area_tv */
  @NonNull public final TextView areaTv;

  /** item_ch */
  @NonNull public final ImageView itemCh;

  /** name_text */
  @NonNull public final TextView nameText;

  /** tel_text */
  @NonNull public final TextView telText;

  /**
   * Reached only from bind, with views already confirmed non-null.
   */
  private VisitorItemBatchApproveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaTv, @NonNull ImageView itemCh, @NonNull TextView nameText,
      @NonNull TextView telText) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.itemCh = itemCh;
    this.nameText = nameText;
    this.telText = telText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static VisitorItemBatchApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemBatchApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root instead of the parent; the
    // parent only supplies LayoutParams. addView runs only when asked to and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.visitor_item_batch_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemBatchApproveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Each id is stored before its lookup, so the break carries the failing id out of the block.
    missingId: {
      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.item_ch;
      ImageView itemCh = ViewBindings.findChildViewById(rootView, id);
      if (itemCh == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tel_text;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown after all four
      // lookups pass.
      return new VisitorItemBatchApproveBinding((RelativeLayout) rootView, areaTv, itemCh,
          nameText, telText);
    }
    // Example: if area_tv and item_ch resolve but name_text does not, id holds R.id.name_text and
    // the message ends in id/name_text; tel_text is not checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
