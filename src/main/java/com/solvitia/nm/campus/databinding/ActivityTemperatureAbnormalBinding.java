/*
 * Gives typed, ready-made references to the views of the activity_temperature_abnormal layout.
 * Both inflate overloads end in bind, which looks up eleven views by id in a fixed order. It then
 * either hands them all to the private constructor or throws a NullPointerException naming the
 * first id it could not find. The root must be a ConstraintLayout, because bind casts it to one.
 * Callers read the views through the public final fields and getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvitia.nm.campus.R;

public final class ActivityTemperatureAbnormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llTitleContainer;

  @NonNull
  public final LinearLayoutCompat llTopContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final View viewLineTitle;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityTemperatureAbnormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayoutCompat llTitleContainer,
      @NonNull LinearLayoutCompat llTopContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvDetail,
      @NonNull TextView tvMiddleTitle, @NonNull View viewLineTitle) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llTitleContainer = llTitleContainer;
    this.llTopContainer = llTopContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvMiddleTitle = tvMiddleTitle;
    this.viewLineTitle = viewLineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so layout params are built for its type, but attachToRoot is false so the
    // call returns the layout's root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_temperature_abnormal, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so the
      // three-argument form must be given a parent whenever it asks to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureAbnormalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each id is stored in id before its lookup, so a break leaves id holding exactly the failing
    // one. For example, if rv_container and tv_date are both absent, the break happens at
    // rv_container and tv_date is never looked up.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayoutCompat llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayoutCompat llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.view_line_title;
      View viewLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityTemperatureAbnormalBinding((ConstraintLayout) rootView, llFinishActivity,
          llTitleContainer, llTopContainer, rlTitleContainer, rvContainer, srlContainer, titleBar,
          tvDate, tvDetail, tvMiddleTitle, viewLineTitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry such as one ending
    // in :id/tv_date, so the message names the view from the layout XML rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
