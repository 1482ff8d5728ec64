/*
 * Fills TeacherAdditionBySubjectActivity's groupId from its launching intent when ARouter injects
 * it. The field's current value is the default, so a missing extra leaves groupId unchanged, which
 * is 0 on a new activity.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherAdditionBySubjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherAdditionBySubjectActivity substitute = (TeacherAdditionBySubjectActivity)target;
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_TEACHER_ADDITION_BY_SUBJECT_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
  }
}
