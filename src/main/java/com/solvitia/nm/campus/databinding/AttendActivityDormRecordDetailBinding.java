/*
 * Binds the views of the attend_activity_dorm_record_detail layout to typed fields so callers can
 * reach them without repeated lookups. An instance comes from inflate, which inflates the layout
 * and hands the result to bind, or from calling bind directly on a view that already holds this
 * layout. bind looks up each required child ID in a fixed order and wraps the title_view child in
 * an AttendanceNavBarBinding. It builds the instance only when none of the lookups came back null.
 * Otherwise the first missing ID aborts it with a NullPointerException that names that ID.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityDormRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView degreeText;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView dormTitle;

  @NonNull
  public final TextView dormTv;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView hintDescText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitle;

  /**
   * Holds a nested binding rather than a View: bind finds the title_view child and passes it to
   * AttendanceNavBarBinding.bind, so the bar's own children are reached through this object.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final TextView userNameTitle;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so instances come from bind, which supplies the arguments after its null checks; they
   * arrive in field order and are stored as given.
   */
  private AttendActivityDormRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull TextView addressTitle,
      @NonNull LinearLayout basicInfoLayout, @NonNull TextView contentTitle,
      @NonNull TextView degreeText, @NonNull RelativeLayout detailLayout,
      @NonNull TextView dormTitle, @NonNull TextView dormTv, @NonNull TextView groupTitle,
      @NonNull TextView groupTv, @NonNull ImageView headIv, @NonNull TextView hintDescText,
      @NonNull TextView locationText, @NonNull ImageView picIv, @NonNull TextView timeText,
      @NonNull TextView timeTitle, @NonNull AttendanceNavBarBinding titleView,
      @NonNull TextView userNameTitle, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.addressTitle = addressTitle;
    this.basicInfoLayout = basicInfoLayout;
    this.contentTitle = contentTitle;
    this.degreeText = degreeText;
    this.detailLayout = detailLayout;
    this.dormTitle = dormTitle;
    this.dormTv = dormTv;
    this.groupTitle = groupTitle;
    this.groupTv = groupTv;
    this.headIv = headIv;
    this.hintDescText = hintDescText;
    this.locationText = locationText;
    this.picIv = picIv;
    this.timeText = timeText;
    this.timeTitle = timeTitle;
    this.titleView = titleView;
    this.userNameTitle = userNameTitle;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityDormRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached layout: with a null parent no container supplies layout params, and
    // nothing is added to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityDormRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can size layout params from
    // it while still returning the inflated root; with true it would return the parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.attend_activity_dorm_record_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because the root is added to it
    // here, after inflation and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityDormRecordDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return, and falls through to the throw; reaching the return means every lookup found its
    // view.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.basic_info_layout;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.degree_text;
      TextView degreeText = ViewBindings.findChildViewById(rootView, id);
      if (degreeText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.dorm_title;
      TextView dormTitle = ViewBindings.findChildViewById(rootView, id);
      if (dormTitle == null) {
        break missingId;
      }

      id = R.id.dorm_tv;
      TextView dormTv = ViewBindings.findChildViewById(rootView, id);
      if (dormTv == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_tv;
      TextView groupTv = ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.hint_desc_text;
      TextView hintDescText = ViewBindings.findChildViewById(rootView, id);
      if (hintDescText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.user_name_title;
      TextView userNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNameTitle == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The given root is cast to LinearLayout, so bind expects the layout's own root; another
      // root type fails here with a ClassCastException.
      return new AttendActivityDormRecordDetailBinding((LinearLayout) rootView, addressText,
          addressTitle, basicInfoLayout, contentTitle, degreeText, detailLayout, dormTitle, dormTv,
          groupTitle, groupTv, headIv, hintDescText, locationText, picIv, timeText, timeTitle,
          binding_titleView, userNameTitle, userNameTv);
    }
    // getResourceName turns the saved integer ID back into a name of the form package:id/entry;
    // for example, if pic_iv is absent, the earlier lookups pass, id equals R.id.pic_iv at the
    // break, and the message ends with id/pic_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
