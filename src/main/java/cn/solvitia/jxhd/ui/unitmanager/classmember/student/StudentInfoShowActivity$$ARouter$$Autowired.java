/*
 * Copies the three route parameters from the launching Intent into StudentInfoShowActivity's
 * fields, and keeps a field's current value when its extra is absent. ARouter runs it when the
 * activity calls ARouter.getInstance().inject(this).
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentInfoShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentInfoShowActivity substitute = (StudentInfoShowActivity)target;
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
    substitute.stuId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_ID_LONG", substitute.stuId);
    // getExtras() returns null when the Intent carries no extras at all, so that case is checked
    // first and stuName keeps its prior value, which may be null.
    substitute.stuName = substitute.getIntent().getExtras() == null ? substitute.stuName : substitute.getIntent().getExtras().getString("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_NAME_STRING", substitute.stuName);
  }
}
