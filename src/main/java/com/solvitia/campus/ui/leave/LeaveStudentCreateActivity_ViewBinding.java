/*
 * Binds 49 view fields of LeaveStudentCreateActivity to views found by resource id, then clears
 * them again on unbind. One constructor takes the window's decor view as the search root and
 * delegates to the other. That one stores the target and fills each field through ButterKnife's
 * Utils.findRequiredViewAsType. unbind reads the stored target, nulls it, then sets the same 49
 * fields to null. The constructor needs the activity's layout in place, and unbind may run only
 * once afterwards.
 */
package com.solvitia.campus.ui.leave;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvitia.nm.campus.R;

/**
 * Assigns the activity's view fields by id; unbind clears them.
 */
public class LeaveStudentCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private LeaveStudentCreateActivity target;

  /**
   * Needs setContentView to have run first; otherwise the ids below are absent from the window and
   * the first lookup throws.
   */
  public LeaveStudentCreateActivity_ViewBinding(LeaveStudentCreateActivity target) {
    // The decor view is the search root, so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any view as the root, so binding can run against a subtree, but every id below must
   * lie inside source.
   */
  public LeaveStudentCreateActivity_ViewBinding(LeaveStudentCreateActivity target, View source) {
    // The target is stored before any lookup, so if a lookup throws, this binding already holds
    // the activity while the later fields stay unassigned.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here, not later as a null field.
    target.llFinishActivity = Utils.findRequiredViewAsType(source, R.id.ll_finish_activity, "field 'llFinishActivity'", LinearLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvKaoqinQingjiaQingjiaRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_qingjia_qingjia_renyuan, "field 'tvKaoqinQingjiaQingjiaRenyuan'", TextView.class);
    // The field name does not mirror its id ll_kaoqin_qingjia_qingjia_xuesheng, so search by the
    // id in the layout when tracing this view.
    target.llQingjiaXuesehng = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_qingjia_qingjia_xuesheng, "field 'llQingjiaXuesehng'", LinearLayout.class);
    target.tvKaoqinWoyaoQingjiaZhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_zhuxiao, "field 'tvKaoqinWoyaoQingjiaZhuxiao'", TextView.class);
    target.tvKaoqinWoyaoQingjiaFeizhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_feizhuxiao, "field 'tvKaoqinWoyaoQingjiaFeizhuxiao'", TextView.class);
    target.llKaoqinStudentShifouZhuxiao = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_student_shifou_zhuxiao, "field 'llKaoqinStudentShifouZhuxiao'", LinearLayout.class);
    target.llKaoqinStudentSusheBianhao = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_student_sushe_bianhao, "field 'llKaoqinStudentSusheBianhao'", LinearLayout.class);
    target.ivKaoqinQingjiaQingjiaRenyuanStudent = Utils.findRequiredViewAsType(source, R.id.iv_kaoqin_qingjia_qingjia_renyuan_student, "field 'ivKaoqinQingjiaQingjiaRenyuanStudent'", ImageView.class);
    target.llKaoqinQingjiaBingjiaOne = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_qingjia_bingjia_one, "field 'llKaoqinQingjiaBingjiaOne'", LinearLayout.class);
    target.llKaoqinQingjiaBingjiaTwo = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_qingjia_bingjia_two, "field 'llKaoqinQingjiaBingjiaTwo'", LinearLayout.class);
    // Bound as a plain View, so only View methods are available on this field without a cast.
    target.viewKaoqinQingjiaZhanwei15dp = Utils.findRequiredViewAsType(source, R.id.view_kaoqin_qingjia_zhanwei_15dp, "field 'viewKaoqinQingjiaZhanwei15dp'", View.class);
    target.etKaoqinQingjiaShichang = Utils.findRequiredViewAsType(source, R.id.et_kaoqin_qingjia_shichang, "field 'etKaoqinQingjiaShichang'", EditText.class);
    target.etKaoqinSusheBianhao = Utils.findRequiredViewAsType(source, R.id.et_kaoqin_sushe_bianhao, "field 'etKaoqinSusheBianhao'", EditText.class);
    target.tvNoticeHuifuReplyTextLength = Utils.findRequiredViewAsType(source, R.id.tv_notice_huifu_reply_text_length, "field 'tvNoticeHuifuReplyTextLength'", TextView.class);
    target.tvKaoqinWoyaoQingjiaXuyaoLixiao = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao, "field 'tvKaoqinWoyaoQingjiaXuyaoLixiao'", TextView.class);
    target.tvKaoqinWoyaoQingjiaWuxuLixiao = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao, "field 'tvKaoqinWoyaoQingjiaWuxuLixiao'", TextView.class);
    target.llQingjiaKaishiShijian = Utils.findRequiredViewAsType(source, R.id.ll_qingjia_kaishi_shijian, "field 'llQingjiaKaishiShijian'", LinearLayout.class);
    target.llQingjiaJieshuShijian = Utils.findRequiredViewAsType(source, R.id.ll_qingjia_jieshu_shijian, "field 'llQingjiaJieshuShijian'", LinearLayout.class);
    target.llQingjiaShicahng = Utils.findRequiredViewAsType(source, R.id.ll_qingjia_shicahng, "field 'llQingjiaShicahng'", LinearLayout.class);
    target.tvKaoqinWoyaoQingjiaJiatiaoShenpi = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_jiatiao_shenpi, "field 'tvKaoqinWoyaoQingjiaJiatiaoShenpi'", TextView.class);
    // The id carries a _teacher suffix that the field name drops.
    target.llQingjiaJiatiaoShenpi = Utils.findRequiredViewAsType(source, R.id.ll_qingjia_jiatiao_shenpi_teacher, "field 'llQingjiaJiatiaoShenpi'", LinearLayout.class);
    // The view at this id must be a CheckBox or a subclass of it, or the lookup throws.
    target.cbQingjiaFasongDuanxin = Utils.findRequiredViewAsType(source, R.id.cb_qingjia_fasong_duanxin, "field 'cbQingjiaFasongDuanxin'", CheckBox.class);
    // Lookups do not depend on each other, so their order only decides which missing id is
    // reported first when several are absent.
    target.tvQingjiaTijiao = Utils.findRequiredViewAsType(source, R.id.tv_qingjia_tijiao, "field 'tvQingjiaTijiao'", TextView.class);
    target.tvFuxie = Utils.findRequiredViewAsType(source, R.id.tv_fuxie, "field 'tvFuxie'", TextView.class);
    target.tvShuidou = Utils.findRequiredViewAsType(source, R.id.tv_shuidou, "field 'tvShuidou'", TextView.class);
    target.tvShouzukou = Utils.findRequiredViewAsType(source, R.id.tv_shouzukou, "field 'tvShouzukou'", TextView.class);
    target.tvSaixianyan = Utils.findRequiredViewAsType(source, R.id.tv_saixianyan, "field 'tvSaixianyan'", TextView.class);
    target.tvKesou = Utils.findRequiredViewAsType(source, R.id.tv_kesou, "field 'tvKesou'", TextView.class);
    target.tvQitayisiChuanranBingli = Utils.findRequiredViewAsType(source, R.id.tv_qitayisi_chuanran_bingli, "field 'tvQitayisiChuanranBingli'", TextView.class);
    target.tvQitaFeiChuanranbing = Utils.findRequiredViewAsType(source, R.id.tv_qita_fei_chuanranbing, "field 'tvQitaFeiChuanranbing'", TextView.class);
    target.llKaoqingWoyaoQingjiaStudentQingjiaYuanyin = Utils.findRequiredViewAsType(source, R.id.ll_kaoqing_woyao_qingjia_student_qingjia_yuanyin, "field 'llKaoqingWoyaoQingjiaStudentQingjiaYuanyin'", LinearLayout.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    // The id's attendance_title_container name differs from the field's rlTitleContainer, and the
    // layout view must be a RelativeLayout.
    target.rlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_attendance_title_container, "field 'rlTitleContainer'", RelativeLayout.class);
    // This is a separate field from tvKaoqinQingjiaQingjiaRenyuan, and both are bound, so each id
    // must exist in the layout.
    target.tvKaoqinWoyaoQingjiaQingjiaRenyuanActive = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active, "field 'tvKaoqinWoyaoQingjiaQingjiaRenyuanActive'", TextView.class);
    target.tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_teacher_qingjia_leixin_active, "field 'tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive'", TextView.class);
    target.llKaoqinQingjiaTeacherQingjiaLeixing = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_qingjia_teacher_qingjia_leixing, "field 'llKaoqinQingjiaTeacherQingjiaLeixing'", LinearLayout.class);
    target.tvKaoqinWoyaoQingjiaStudentBingjia = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_student_bingjia, "field 'tvKaoqinWoyaoQingjiaStudentBingjia'", TextView.class);
    target.tvKaoqinWoyaoQingjiaStudentShijia = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_student_shijia, "field 'tvKaoqinWoyaoQingjiaStudentShijia'", TextView.class);
    target.tvGanmao = Utils.findRequiredViewAsType(source, R.id.tv_ganmao, "field 'tvGanmao'", TextView.class);
    target.tvFashao = Utils.findRequiredViewAsType(source, R.id.tv_fashao, "field 'tvFashao'", TextView.class);
    target.tvKaoqinWoyaoQingjiaStartDate = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_start_date, "field 'tvKaoqinWoyaoQingjiaStartDate'", TextView.class);
    target.tvKaoqinWoyaoQingjiaEndDate = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_end_date, "field 'tvKaoqinWoyaoQingjiaEndDate'", TextView.class);
    target.tvSetLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_set_leave_start_time, "field 'tvSetLeaveStartTime'", TextView.class);
    target.tvSetLeaveNow = Utils.findRequiredViewAsType(source, R.id.tv_set_leave_now, "field 'tvSetLeaveNow'", TextView.class);
    // Changing this view to another container in the layout requires changing the class argument
    // and the field type together.
    target.llSetLeave = Utils.findRequiredViewAsType(source, R.id.ll_set_leave, "field 'llSetLeave'", LinearLayout.class);
    target.tvKaoqinWoyaoQingjiaStartTime = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_start_time, "field 'tvKaoqinWoyaoQingjiaStartTime'", TextView.class);
    target.tvKaoqinWoyaoQingjiaEndTime = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_woyao_qingjia_end_time, "field 'tvKaoqinWoyaoQingjiaEndTime'", TextView.class);
    // Adding a field means adding one line here and a matching null assignment in unbind, so the
    // two lists stay aligned.
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer points at its views once binding ends.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the views are cleared through the
    // copy.
    LeaveStudentCreateActivity target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call reaches the guard above and throws.
    this.target = null;

    // Clears the same 49 fields in the same order as the constructor. After this, reading any of
    // them from the activity yields null, so code running after unbind must not touch these views.
    target.llFinishActivity = null;
    target.ivTopbarRight = null;
    target.tvKaoqinQingjiaQingjiaRenyuan = null;
    target.llQingjiaXuesehng = null;
    target.tvKaoqinWoyaoQingjiaZhuxiao = null;
    target.tvKaoqinWoyaoQingjiaFeizhuxiao = null;
    target.llKaoqinStudentShifouZhuxiao = null;
    target.llKaoqinStudentSusheBianhao = null;
    target.ivKaoqinQingjiaQingjiaRenyuanStudent = null;
    target.llKaoqinQingjiaBingjiaOne = null;
    target.llKaoqinQingjiaBingjiaTwo = null;
    target.viewKaoqinQingjiaZhanwei15dp = null;
    target.etKaoqinQingjiaShichang = null;
    target.etKaoqinSusheBianhao = null;
    target.tvNoticeHuifuReplyTextLength = null;
    target.tvKaoqinWoyaoQingjiaXuyaoLixiao = null;
    target.tvKaoqinWoyaoQingjiaWuxuLixiao = null;
    target.llQingjiaKaishiShijian = null;
    target.llQingjiaJieshuShijian = null;
    target.llQingjiaShicahng = null;
    target.tvKaoqinWoyaoQingjiaJiatiaoShenpi = null;
    target.llQingjiaJiatiaoShenpi = null;
    target.cbQingjiaFasongDuanxin = null;
    target.tvQingjiaTijiao = null;
    target.tvFuxie = null;
    target.tvShuidou = null;
    target.tvShouzukou = null;
    target.tvSaixianyan = null;
    target.tvKesou = null;
    target.tvQitayisiChuanranBingli = null;
    target.tvQitaFeiChuanranbing = null;
    target.llKaoqingWoyaoQingjiaStudentQingjiaYuanyin = null;
    target.tvTopbarRight = null;
    target.rlTitleContainer = null;
    target.tvKaoqinWoyaoQingjiaQingjiaRenyuanActive = null;
    target.tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive = null;
    target.llKaoqinQingjiaTeacherQingjiaLeixing = null;
    target.tvKaoqinWoyaoQingjiaStudentBingjia = null;
    target.tvKaoqinWoyaoQingjiaStudentShijia = null;
    target.tvGanmao = null;
    target.tvFashao = null;
    target.tvKaoqinWoyaoQingjiaStartDate = null;
    target.tvKaoqinWoyaoQingjiaEndDate = null;
    target.tvSetLeaveStartTime = null;
    target.tvSetLeaveNow = null;
    target.llSetLeave = null;
    target.tvKaoqinWoyaoQingjiaStartTime = null;
    target.tvKaoqinWoyaoQingjiaEndTime = null;
    target.tvMiddleTitle = null;
  }
}
