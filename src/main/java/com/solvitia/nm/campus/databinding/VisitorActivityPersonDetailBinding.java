/*
 * Binds the visitor_activity_person_detail layout, whose root is a RelativeLayout, to thirty-one
 * typed child references plus the root. inflate builds the view tree and passes its root to bind.
 * bind looks up every child by id in alphabetical order of the id names and wraps the included
 * title_view in an AttendanceNavBarBinding. It then returns a holder of final references, or
 * throws a NullPointerException naming the first id not found. Most children are title/value
 * TextView pairs such as mobileTitle and mobileTv; the rest are containers, images, a
 * RecyclerView, and the TextViews agreeBtn and turnDownBtn.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class VisitorActivityPersonDetailBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so whatever the layout places under agree_btn must be a TextView or
   * subclass; the same holds for turnDownBtn.
   */
  @NonNull
  public final TextView agreeBtn;

  /**
   * Containers such as this one, approveLayout, basicInfoLayout and bottomLayout are bound like
   * any other child, so hiding a section by visibility leaves the lookup intact, while removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout approveDkLayout;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView approveDkRv;

  @NonNull
  public final RelativeLayout approveLayout;

  @NonNull
  public final ImageView approveStatusIv;

  /**
   * Title and value views are separate required lookups; a layout that drops only the title still
   * fails bind.
   */
  @NonNull
  public final TextView approveTimeTitle;

  @NonNull
  public final TextView approveTimeTv;

  @NonNull
  public final TextView approveTitle;

  @NonNull
  public final TextView approveUserTitle;

  @NonNull
  public final TextView approveUserTv;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final TextView belongingsTitle;

  @NonNull
  public final TextView belongingsTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView carNumberTitle;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView idBunberTitle;

  @NonNull
  public final TextView idBunberTv;

  @NonNull
  public final TextView mobileTitle;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView sexTitle;

  @NonNull
  public final TextView sexTv;

  /**
   * Holds the binding of the included title bar rather than the raw View found under title_view.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final TextView turnDownBtn;

  @NonNull
  public final TextView userNameTitle;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView visitReasonTitle;

  @NonNull
  public final TextView visitReasonTv;

  @NonNull
  public final TextView visitorCompanyTitle;

  @NonNull
  public final TextView visitorCompanyTv;

  /**
   * Private and called only from bind once all thirty-one lookups succeed, so no field is null;
   * the parameters follow field order, with titleView between sexTv and turnDownBtn.
   */
  private VisitorActivityPersonDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreeBtn, @NonNull LinearLayout approveDkLayout,
      @NonNull RecyclerView approveDkRv, @NonNull RelativeLayout approveLayout,
      @NonNull ImageView approveStatusIv, @NonNull TextView approveTimeTitle,
      @NonNull TextView approveTimeTv, @NonNull TextView approveTitle,
      @NonNull TextView approveUserTitle, @NonNull TextView approveUserTv,
      @NonNull LinearLayout basicInfoLayout, @NonNull TextView belongingsTitle,
      @NonNull TextView belongingsTv, @NonNull LinearLayout bottomLayout,
      @NonNull TextView carNumberTitle, @NonNull TextView carNumberTv, @NonNull ImageView headIv,
      @NonNull TextView idBunberTitle, @NonNull TextView idBunberTv, @NonNull TextView mobileTitle,
      @NonNull TextView mobileTv, @NonNull TextView sexTitle, @NonNull TextView sexTv,
      @NonNull AttendanceNavBarBinding titleView, @NonNull TextView turnDownBtn,
      @NonNull TextView userNameTitle, @NonNull TextView userNameTv,
      @NonNull TextView visitReasonTitle, @NonNull TextView visitReasonTv,
      @NonNull TextView visitorCompanyTitle, @NonNull TextView visitorCompanyTv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.approveDkLayout = approveDkLayout;
    this.approveDkRv = approveDkRv;
    this.approveLayout = approveLayout;
    this.approveStatusIv = approveStatusIv;
    this.approveTimeTitle = approveTimeTitle;
    this.approveTimeTv = approveTimeTv;
    this.approveTitle = approveTitle;
    this.approveUserTitle = approveUserTitle;
    this.approveUserTv = approveUserTv;
    this.basicInfoLayout = basicInfoLayout;
    this.belongingsTitle = belongingsTitle;
    this.belongingsTv = belongingsTv;
    this.bottomLayout = bottomLayout;
    this.carNumberTitle = carNumberTitle;
    this.carNumberTv = carNumberTv;
    this.headIv = headIv;
    this.idBunberTitle = idBunberTitle;
    this.idBunberTv = idBunberTv;
    this.mobileTitle = mobileTitle;
    this.mobileTv = mobileTv;
    this.sexTitle = sexTitle;
    this.sexTv = sexTv;
    this.titleView = titleView;
    this.turnDownBtn = turnDownBtn;
    this.userNameTitle = userNameTitle;
    this.userNameTv = userNameTv;
    this.visitReasonTitle = visitReasonTitle;
    this.visitReasonTv = visitReasonTv;
    this.visitorCompanyTitle = visitorCompanyTitle;
    this.visitorCompanyTv = visitorCompanyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated view is returned rather than parent, and parent
    // only supplies layout params. Attaching is a separate addView done on request, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.visitor_activity_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorActivityPersonDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its id and is reported after the block.
    int id;
    // Each lookup first stores its id, so a break leaves id on the failing view. For example, if
    // head_iv and sex_tv are both missing, the sixteen lookups before head_iv succeed, the break
    // happens at head_iv, only head_iv is named, and sex_tv is never checked.
    missingId: {
      id = R.id.agree_btn;
      // findChildViewById returns a generic type, so this assignment casts to TextView; a view of
      // another class under agree_btn throws ClassCastException rather than reaching the
      // missing-view path.
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.approve_dk_layout;
      LinearLayout approveDkLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveDkLayout == null) {
        break missingId;
      }

      id = R.id.approve_dk_rv;
      RecyclerView approveDkRv = ViewBindings.findChildViewById(rootView, id);
      if (approveDkRv == null) {
        break missingId;
      }

      id = R.id.approve_layout;
      RelativeLayout approveLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveLayout == null) {
        break missingId;
      }

      id = R.id.approve_status_iv;
      ImageView approveStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (approveStatusIv == null) {
        break missingId;
      }

      id = R.id.approve_time_title;
      TextView approveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeTitle == null) {
        break missingId;
      }

      id = R.id.approve_time_tv;
      TextView approveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeTv == null) {
        break missingId;
      }

      id = R.id.approve_title;
      TextView approveTitle = ViewBindings.findChildViewById(rootView, id);
      if (approveTitle == null) {
        break missingId;
      }

      id = R.id.approve_user_title;
      TextView approveUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (approveUserTitle == null) {
        break missingId;
      }

      id = R.id.approve_user_tv;
      TextView approveUserTv = ViewBindings.findChildViewById(rootView, id);
      if (approveUserTv == null) {
        break missingId;
      }

      id = R.id.basic_info_layout;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.belongings_title;
      TextView belongingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (belongingsTitle == null) {
        break missingId;
      }

      id = R.id.belongings_tv;
      TextView belongingsTv = ViewBindings.findChildViewById(rootView, id);
      if (belongingsTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.car_number_title;
      TextView carNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitle == null) {
        break missingId;
      }

      id = R.id.car_number_tv;
      TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.id_bunber_title;
      TextView idBunberTitle = ViewBindings.findChildViewById(rootView, id);
      if (idBunberTitle == null) {
        break missingId;
      }

      id = R.id.id_bunber_tv;
      TextView idBunberTv = ViewBindings.findChildViewById(rootView, id);
      if (idBunberTv == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      TextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.sex_title;
      TextView sexTitle = ViewBindings.findChildViewById(rootView, id);
      if (sexTitle == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Found as a plain View because it roots an included layout, then handed to
      // AttendanceNavBarBinding.bind; that call happens before turn_down_btn and the later ids are
      // checked.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.turn_down_btn;
      TextView turnDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (turnDownBtn == null) {
        break missingId;
      }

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

      id = R.id.visit_reason_title;
      TextView visitReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitReasonTitle == null) {
        break missingId;
      }

      id = R.id.visit_reason_tv;
      TextView visitReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (visitReasonTv == null) {
        break missingId;
      }

      id = R.id.visitor_company_title;
      TextView visitorCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (visitorCompanyTitle == null) {
        break missingId;
      }

      id = R.id.visitor_company_tv;
      // This is the last lookup, so reaching the return below means none of the thirty-one checks
      // broke out of the block.
      TextView visitorCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (visitorCompanyTv == null) {
        break missingId;
      }

      // Only here is the root cast to RelativeLayout, so a root of another type fails with
      // ClassCastException, and only after all its children were found.
      return new VisitorActivityPersonDetailBinding((RelativeLayout) rootView, agreeBtn,
          approveDkLayout, approveDkRv, approveLayout, approveStatusIv, approveTimeTitle,
          approveTimeTv, approveTitle, approveUserTitle, approveUserTv, basicInfoLayout,
          belongingsTitle, belongingsTv, bottomLayout, carNumberTitle, carNumberTv, headIv,
          idBunberTitle, idBunberTv, mobileTitle, mobileTv, sexTitle, sexTv, binding_titleView,
          turnDownBtn, userNameTitle, userNameTv, visitReasonTitle, visitReasonTv,
          visitorCompanyTitle, visitorCompanyTv);
    }
    // Reached only through a break; getResourceName turns the failing id into package:type/entry
    // text that is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
