/*
 * Maps the item_list_kaoqinjilu layout onto ten typed view fields under a RelativeLayout root:
 * four ImageViews, two plain Views, a nested RelativeLayout and three TextViews. inflate builds
 * the hierarchy from the layout resource, optionally adds it to a parent, and passes it to bind.
 * bind finds each child by ID and constructs the holder in one step. A binding that is returned
 * has every field set, and because the fields are final, the same view objects stay bound for the
 * life of the instance.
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

public final class ItemListKaoqinjiluBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvKaoqinTiwen;

  private ItemListKaoqinjiluBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headImg,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull RelativeLayout relativeLayout3,
      @NonNull TextView textView, @NonNull TextView timeView, @NonNull TextView tvKaoqinTiwen) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.relativeLayout3 = relativeLayout3;
    this.textView = textView;
    this.timeView = timeView;
    this.tvKaoqinTiwen = tvKaoqinTiwen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListKaoqinjiluBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ width and height on the root are ignored, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListKaoqinjiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params of the
    // parent's type without adding the view. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_list_kaoqinjilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListKaoqinjiluBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from head_img to tv_kaoqin_tiwen, each overwriting id first. If imageView2
    // and timeView were both missing, the sequence stops at imageView2, and that is the ID named
    // in the exception.
    missingId: {
      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      // relativeLayout3 is a descendant looked up by ID and is separate from the root
      // RelativeLayout cast below.
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_tiwen;
      TextView tvKaoqinTiwen = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinTiwen == null) {
        break missingId;
      }

      return new ItemListKaoqinjiluBinding((RelativeLayout) rootView, headImg, imageView1,
          imageView2, imageView3, lineBottom, lineTop, relativeLayout3, textView, timeView,
          tvKaoqinTiwen);
    }
    // getResourceName turns the integer ID into its package:id/name form, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
