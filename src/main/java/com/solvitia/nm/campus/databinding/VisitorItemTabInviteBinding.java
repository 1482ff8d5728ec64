/*
 * Binds the invited-visitor list item to ten typed child views: area, date, in and out date text
 * with their titles, name, a text view with id mak_tv and an image with id mark_iv. inflate builds
 * the layout from visitor_item_tab_invite and passes the root to bind. bind searches for each
 * child in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Each field is final and assigned once, so a returned binding always holds all ten references.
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

/**
 * 访客已邀请子项
 */
public final class VisitorItemTabInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView inDateTitle;

  @NonNull
  public final TextView inDateTv;

  /**
   * Looked up by mak_tv, a separate id from mark_iv below, so the two are never the same view.
   */
  @NonNull
  public final TextView makTv;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView outDateTitle;

  @NonNull
  public final TextView outDateTv;

  /**
   * Private, so only bind can create an instance, and only after every argument was found.
   */
  private VisitorItemTabInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTitle,
      @NonNull TextView areaTv, @NonNull TextView dateTv, @NonNull TextView inDateTitle,
      @NonNull TextView inDateTv, @NonNull TextView makTv, @NonNull ImageView markIv,
      @NonNull TextView nameTv, @NonNull TextView outDateTitle, @NonNull TextView outDateTv) {
    this.rootView = rootView;
    this.areaTitle = areaTitle;
    this.areaTv = areaTv;
    this.dateTv = dateTv;
    this.inDateTitle = inDateTitle;
    this.inDateTv = inDateTv;
    this.makTv = makTv;
    this.markIv = markIv;
    this.nameTv = nameTv;
    this.outDateTitle = outDateTitle;
    this.outDateTv = outDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemTabInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the root is built but not
    // placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemTabInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent contributes only layout params. The optional addView
    // below runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.visitor_item_tab_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemTabInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break carries the unmatched id to the throw below.
    // Checks run in the written order: if mak_tv and name_tv are both absent, mak_tv is reported
    // because it comes first.
    missingId: {
      id = R.id.area_title;
      TextView areaTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.in_date_title;
      TextView inDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (inDateTitle == null) {
        break missingId;
      }

      id = R.id.in_date_tv;
      TextView inDateTv = ViewBindings.findChildViewById(rootView, id);
      if (inDateTv == null) {
        break missingId;
      }

      id = R.id.mak_tv;
      TextView makTv = ViewBindings.findChildViewById(rootView, id);
      if (makTv == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.out_date_title;
      TextView outDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (outDateTitle == null) {
        break missingId;
      }

      id = R.id.out_date_tv;
      TextView outDateTv = ViewBindings.findChildViewById(rootView, id);
      if (outDateTv == null) {
        break missingId;
      }

      // Reached only once all ten views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new VisitorItemTabInviteBinding((LinearLayout) rootView, areaTitle, areaTv, dateTv,
          inDateTitle, inDateTv, makTv, markIv, nameTv, outDateTitle, outDateTv);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
