/*
 * Binds the pop_dorm_manager_asconfirm layout, whose root must be a LinearLayout, to typed fields:
 * two NiceSpinner pickers, two RelativeLayout containers, eight TextViews and three divider Views.
 * Both inflate overloads end in bind, which looks up each child by id and hands them all to the
 * private constructor. A binding therefore exists only when the layout holds all fifteen children.
 * Every field is final, so once built the binding always points at the same views, and getRoot
 * returns the root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

import org.angmarch.views.NiceSpinner;

public final class PopDormManagerAsconfirmBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that class; it stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceSpinner nsBuilding;

  @NonNull
  public final NiceSpinner nsSchoolArea;

  @NonNull
  public final RelativeLayout rlBuildingContainer;

  @NonNull
  public final RelativeLayout rlManageAreaContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDormManager;

  @NonNull
  public final TextView tvDormSub;

  @NonNull
  public final TextView tvManageArea;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private PopDormManagerAsconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull NiceSpinner nsBuilding, @NonNull NiceSpinner nsSchoolArea,
      @NonNull RelativeLayout rlBuildingContainer, @NonNull RelativeLayout rlManageAreaContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvDel, @NonNull TextView tvDormManager, @NonNull TextView tvDormSub,
      @NonNull TextView tvManageArea, @NonNull TextView tvTitle, @NonNull View xpopupDivider,
      @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.nsBuilding = nsBuilding;
    this.nsSchoolArea = nsSchoolArea;
    this.rlBuildingContainer = rlBuildingContainer;
    this.rlManageAreaContainer = rlManageAreaContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.tvDormManager = tvDormManager;
    this.tvDormSub = tvDormSub;
    this.tvManageArea = tvManageArea;
    this.tvTitle = tvTitle;
    this.xpopupDivider = xpopupDivider;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  /**
   * Satisfies ViewBinding with the same LinearLayout given to bind, narrowed from View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes get no container to apply to and the view is
   * attached nowhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PopDormManagerAsconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDormManagerAsconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
    // parent, which is the view bind must receive; parent still supplies layout params, and
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.pop_dorm_manager_asconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the fifteen children in field order and returns a binding only when all are found; a
   * root that is not a LinearLayout fails the cast with a ClassCastException instead.
   */
  @NonNull
  public static PopDormManagerAsconfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this labeled block and skips the return, so control falls to the error path
    // with id still holding the lookup that failed; if tv_del is absent, for example, the search
    // stops at R.id.tv_del and the views after it are never looked up.
    missingId: {
      id = R.id.ns_building;
      NiceSpinner nsBuilding = ViewBindings.findChildViewById(rootView, id);
      if (nsBuilding == null) {
        break missingId;
      }

      id = R.id.ns_school_area;
      NiceSpinner nsSchoolArea = ViewBindings.findChildViewById(rootView, id);
      if (nsSchoolArea == null) {
        break missingId;
      }

      id = R.id.rl_building_container;
      RelativeLayout rlBuildingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBuildingContainer == null) {
        break missingId;
      }

      id = R.id.rl_manage_area_container;
      RelativeLayout rlManageAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlManageAreaContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_dorm_manager;
      TextView tvDormManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDormManager == null) {
        break missingId;
      }

      id = R.id.tv_dorm_sub;
      TextView tvDormSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDormSub == null) {
        break missingId;
      }

      id = R.id.tv_manage_area;
      TextView tvManageArea = ViewBindings.findChildViewById(rootView, id);
      if (tvManageArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider;
      View xpopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout's root
      // element to be a LinearLayout.
      return new PopDormManagerAsconfirmBinding((LinearLayout) rootView, nsBuilding, nsSchoolArea,
          rlBuildingContainer, rlManageAreaContainer, tvCancel, tvConfirm, tvContent, tvDel,
          tvDormManager, tvDormSub, tvManageArea, tvTitle, xpopupDivider, xpopupDivider1,
          xpopupDivider2);
    }
    // Maps the numeric id back to its full resource name, of the form package:id/entry, so the
    // exception names the missing view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
