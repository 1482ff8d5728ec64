/*
 * Holds typed references to the views of the activity_student_qingjia_xiangqing layout, so callers
 * reach each child without their own findViewById calls. Callers get an instance either from
 * inflate, which inflates the layout and passes its root to bind, or by calling bind on a root
 * that is already inflated. bind checks the twenty required child IDs in a fixed order and builds
 * the binding only when every one is found; otherwise it throws and names the first missing ID.
 * The fields are final and set once in the constructor, so an instance keeps the same views for
 * its whole life.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.solvitia.nm.campus.widget.view.CustomRoundAngleImageView;

/**
 * Implementing ViewBinding lets code that only knows the interface ask any binding for its root
 * view through getRoot.
 */
public final class ActivityStudentQingjiaXiangqingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivQingjiaXiangqingResult;

  /**
   * Declared with the app's own CustomRoundAngleImageView type, so the view under this ID in the
   * layout must be that class or a subclass; otherwise the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomRoundAngleImageView ivQingjiaXiangqingTouxiang;

  @NonNull
  public final RelativeLayout rlApprove;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvApprove;

  @NonNull
  public final RecyclerView rvDk;

  @NonNull
  public final TextView tvKaoqinXiangqingGradeZhuxiao;

  @NonNull
  public final TextView tvKaoqinXiangqingTijiaoShijian;

  @NonNull
  public final TextView tvQingjiaXiangqingEndTime;

  @NonNull
  public final TextView tvQingjiaXiangqingJiatiaoShenpi;

  @NonNull
  public final TextView tvQingjiaXiangqingLixiaoXuqiu;

  @NonNull
  public final TextView tvQingjiaXiangqingName;

  @NonNull
  public final TextView tvQingjiaXiangqingQingkuangShuoming;

  @NonNull
  public final TextView tvQingjiaXiangqingReason;

  @NonNull
  public final TextView tvQingjiaXiangqingShenpiShijina;

  @NonNull
  public final TextView tvQingjiaXiangqingStartTime;

  @NonNull
  public final TextView tvQingjiaXiangqingTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected every null
   * lookup; no field of a constructed binding ever holds null.
   */
  private ActivityStudentQingjiaXiangqingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView ivQingjiaXiangqingResult,
      @NonNull CustomRoundAngleImageView ivQingjiaXiangqingTouxiang,
      @NonNull RelativeLayout rlApprove, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvApprove,
      @NonNull RecyclerView rvDk, @NonNull TextView tvKaoqinXiangqingGradeZhuxiao,
      @NonNull TextView tvKaoqinXiangqingTijiaoShijian,
      @NonNull TextView tvQingjiaXiangqingEndTime,
      @NonNull TextView tvQingjiaXiangqingJiatiaoShenpi,
      @NonNull TextView tvQingjiaXiangqingLixiaoXuqiu, @NonNull TextView tvQingjiaXiangqingName,
      @NonNull TextView tvQingjiaXiangqingQingkuangShuoming,
      @NonNull TextView tvQingjiaXiangqingReason,
      @NonNull TextView tvQingjiaXiangqingShenpiShijina,
      @NonNull TextView tvQingjiaXiangqingStartTime, @NonNull TextView tvQingjiaXiangqingTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivQingjiaXiangqingResult = ivQingjiaXiangqingResult;
    this.ivQingjiaXiangqingTouxiang = ivQingjiaXiangqingTouxiang;
    this.rlApprove = rlApprove;
    this.rlBack = rlBack;
    this.rlTitleContainer = rlTitleContainer;
    this.rvApprove = rvApprove;
    this.rvDk = rvDk;
    this.tvKaoqinXiangqingGradeZhuxiao = tvKaoqinXiangqingGradeZhuxiao;
    this.tvKaoqinXiangqingTijiaoShijian = tvKaoqinXiangqingTijiaoShijian;
    this.tvQingjiaXiangqingEndTime = tvQingjiaXiangqingEndTime;
    this.tvQingjiaXiangqingJiatiaoShenpi = tvQingjiaXiangqingJiatiaoShenpi;
    this.tvQingjiaXiangqingLixiaoXuqiu = tvQingjiaXiangqingLixiaoXuqiu;
    this.tvQingjiaXiangqingName = tvQingjiaXiangqingName;
    this.tvQingjiaXiangqingQingkuangShuoming = tvQingjiaXiangqingQingkuangShuoming;
    this.tvQingjiaXiangqingReason = tvQingjiaXiangqingReason;
    this.tvQingjiaXiangqingShenpiShijina = tvQingjiaXiangqingShenpiShijina;
    this.tvQingjiaXiangqingStartTime = tvQingjiaXiangqingStartTime;
    this.tvQingjiaXiangqingTime = tvQingjiaXiangqingTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_ attributes
   * against, and nothing is attached; the caller places getRoot() wherever it is needed.
   */
  @NonNull
  public static ActivityStudentQingjiaXiangqingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentQingjiaXiangqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root instead of parent,
    // which is the view bind needs, while a non-null parent still supplies matching layout
    // parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_student_qingjia_xiangqing, parent, false);
    // Passing true requires a non-null parent, because addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one inflated elsewhere; rootView must
   * itself be a LinearLayout because of the cast in the final constructor call.
   */
  @NonNull
  public static ActivityStudentQingjiaXiangqingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so that its ID can be reported.
    int id;
    // Before each lookup, id is set to the ID being tested, so after a break it names exactly the
    // view that was not found; the block ends either with that break or with the return.
    missingId: {
      // The order of lookups decides which ID is reported: if both btn_back and tv_title are
      // missing, only btn_back appears in the message, because the first failure ends the search.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_qingjia_xiangqing_result;
      ImageView ivQingjiaXiangqingResult = ViewBindings.findChildViewById(rootView, id);
      if (ivQingjiaXiangqingResult == null) {
        break missingId;
      }

      id = R.id.iv_qingjia_xiangqing_touxiang;
      CustomRoundAngleImageView ivQingjiaXiangqingTouxiang = ViewBindings.findChildViewById(rootView, id);
      if (ivQingjiaXiangqingTouxiang == null) {
        break missingId;
      }

      id = R.id.rl_approve;
      RelativeLayout rlApprove = ViewBindings.findChildViewById(rootView, id);
      if (rlApprove == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_approve;
      RecyclerView rvApprove = ViewBindings.findChildViewById(rootView, id);
      if (rvApprove == null) {
        break missingId;
      }

      id = R.id.rv_dk;
      RecyclerView rvDk = ViewBindings.findChildViewById(rootView, id);
      if (rvDk == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_xiangqing_grade_zhuxiao;
      TextView tvKaoqinXiangqingGradeZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinXiangqingGradeZhuxiao == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_xiangqing_tijiao_shijian;
      TextView tvKaoqinXiangqingTijiaoShijian = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinXiangqingTijiaoShijian == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_end_time;
      TextView tvQingjiaXiangqingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_jiatiao_shenpi;
      TextView tvQingjiaXiangqingJiatiaoShenpi = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingJiatiaoShenpi == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_lixiao_xuqiu;
      TextView tvQingjiaXiangqingLixiaoXuqiu = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingLixiaoXuqiu == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_name;
      TextView tvQingjiaXiangqingName = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingName == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_qingkuang_shuoming;
      TextView tvQingjiaXiangqingQingkuangShuoming = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingQingkuangShuoming == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_reason;
      TextView tvQingjiaXiangqingReason = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingReason == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_shenpi_shijina;
      TextView tvQingjiaXiangqingShenpiShijina = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingShenpiShijina == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_start_time;
      TextView tvQingjiaXiangqingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingStartTime == null) {
        break missingId;
      }

      id = R.id.tv_qingjia_xiangqing_time;
      TextView tvQingjiaXiangqingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQingjiaXiangqingTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned a view.
      return new ActivityStudentQingjiaXiangqingBinding((LinearLayout) rootView, btnBack,
          ivQingjiaXiangqingResult, ivQingjiaXiangqingTouxiang, rlApprove, rlBack,
          rlTitleContainer, rvApprove, rvDk, tvKaoqinXiangqingGradeZhuxiao,
          tvKaoqinXiangqingTijiaoShijian, tvQingjiaXiangqingEndTime, tvQingjiaXiangqingJiatiaoShenpi,
          tvQingjiaXiangqingLixiaoXuqiu, tvQingjiaXiangqingName, tvQingjiaXiangqingQingkuangShuoming,
          tvQingjiaXiangqingReason, tvQingjiaXiangqingShenpiShijina, tvQingjiaXiangqingStartTime,
          tvQingjiaXiangqingTime, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // points at the layout entry and not at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here brings a mismatch between the layout and this class to light at bind time, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
