/*
 * Copies the group id from the launching intent into a StudentsManagerActivtiy when ARouter
 * injects it, so the activity reads the same extra that callers put in under that key.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentsManagerActivtiy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentsManagerActivtiy substitute = (StudentsManagerActivtiy)target;
    // The field's current value is the fallback, so when the extra is missing groupId stays as it
    // was, which is 0 unless something set it earlier.
    substitute.groupId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENTS_MANAGER_ACTIVITY_GROUP_ID_LONG", substitute.groupId);
  }
}
