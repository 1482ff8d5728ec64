/*
 * Binds the attend_item_week_tj_me layout, a LinearLayout root with two ImageViews and two
 * TextViews, to a holder of final fields. The inflate overloads and direct callers both go through
 * bind. bind resolves the four children by id and calls the private constructor only after all of
 * them are found.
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

public final class AttendItemWeekTjMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attPicIv;

  @NonNull
  public final TextView attTimeTv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final ImageView markIv;

  private AttendItemWeekTjMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView attPicIv,
      @NonNull TextView attTimeTv, @NonNull TextView degreeTv, @NonNull ImageView markIv) {
    this.rootView = rootView;
    this.attPicIv = attPicIv;
    this.attTimeTv = attTimeTv;
    this.degreeTv = degreeTv;
    this.markIv = markIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemWeekTjMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemWeekTjMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, so inflate returns this
    // layout's root, which is what bind has to search. parent still supplies layout params.
    View root = inflater.inflate(R.layout.attend_item_week_tj_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemWeekTjMeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run att_pic_iv, att_time_tv, degree_tv, mark_iv. If att_time_tv and mark_iv are both
    // absent, id is left on att_time_tv and only that name appears in the message.
    missingId: {
      id = R.id.att_pic_iv;
      ImageView attPicIv = ViewBindings.findChildViewById(rootView, id);
      if (attPicIv == null) {
        break missingId;
      }

      id = R.id.att_time_tv;
      TextView attTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (attTimeTv == null) {
        break missingId;
      }

      id = R.id.degree_tv;
      TextView degreeTv = ViewBindings.findChildViewById(rootView, id);
      if (degreeTv == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new AttendItemWeekTjMeBinding((LinearLayout) rootView, attPicIv, attTimeTv, degreeTv,
          markIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
