/*
 * Copies the serializable GradeInfo extra from the activity's launching Intent into its gradeInfo
 * field when ARouter.inject runs.
 */
package cn.solvitia.grade.ui.gradepublish;

import cn.solvitia.grade.internal.domain.GradeInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GradePublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GradePublishActivity substitute = (GradePublishActivity)target;
    // The key matches the field's Autowired name; a missing extra leaves gradeInfo null.
    substitute.gradeInfo = (GradeInfo)substitute.getIntent().getSerializableExtra("PARAM_GRADE_GRADE_PUBLISH_ACTIVITY_GRADE_INFO_SERIALIZABLE");
  }
}
