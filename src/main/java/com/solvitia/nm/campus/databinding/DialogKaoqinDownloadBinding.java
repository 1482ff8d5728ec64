/*
 * Holds typed references to the views of the dialog_kaoqin_download layout, whose root is a
 * LinearLayout: cancel and done TextViews, a title TextView and four CheckBoxes. Both inflate
 * overloads funnel into bind, which checks seven child ids in a fixed order and builds the object
 * only after every one is found. The first id whose lookup returns null is turned into a
 * NullPointerException message, so a returned instance never holds a null view. The fields are
 * final and nothing else is stored.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogKaoqinDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final TextView doneBtn;

  /**
   * The four CheckBox fields are independent views matched by ids end_ch, leaveing_ch,
   * not_start_ch and outtime_ch; bind requires all of them, and a view under one of those ids that
   * is not a CheckBox throws ClassCastException on assignment.
   */
  @NonNull
  public final CheckBox endCh;

  @NonNull
  public final CheckBox leaveingCh;

  @NonNull
  public final CheckBox notStartCh;

  @NonNull
  public final CheckBox outtimeCh;

  @NonNull
  public final TextView titleTv;

  private DialogKaoqinDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleBtn,
      @NonNull TextView doneBtn, @NonNull CheckBox endCh, @NonNull CheckBox leaveingCh,
      @NonNull CheckBox notStartCh, @NonNull CheckBox outtimeCh, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.doneBtn = doneBtn;
    this.endCh = endCh;
    this.leaveingCh = leaveingCh;
    this.notStartCh = notStartCh;
    this.outtimeCh = outtimeCh;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which is the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogKaoqinDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKaoqinDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself; a non-null parent is used
    // only to build the root's layout parameters here.
    View root = inflater.inflate(R.layout.dialog_kaoqin_download, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKaoqinDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancle_btn;
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      // Example: with cancle_btn and done_btn present but end_ch absent, id equals R.id.end_ch
      // when the break fires, and the later CheckBoxes are not looked up.
      id = R.id.end_ch;
      CheckBox endCh = ViewBindings.findChildViewById(rootView, id);
      if (endCh == null) {
        break missingId;
      }

      id = R.id.leaveing_ch;
      CheckBox leaveingCh = ViewBindings.findChildViewById(rootView, id);
      if (leaveingCh == null) {
        break missingId;
      }

      id = R.id.not_start_ch;
      CheckBox notStartCh = ViewBindings.findChildViewById(rootView, id);
      if (notStartCh == null) {
        break missingId;
      }

      id = R.id.outtime_ch;
      CheckBox outtimeCh = ViewBindings.findChildViewById(rootView, id);
      if (outtimeCh == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the root given to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogKaoqinDownloadBinding((LinearLayout) rootView, cancleBtn, doneBtn, endCh,
          leaveingCh, notStartCh, outtimeCh, titleTv);
    }
    // id holds the failed lookup's id; getResourceName yields its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
