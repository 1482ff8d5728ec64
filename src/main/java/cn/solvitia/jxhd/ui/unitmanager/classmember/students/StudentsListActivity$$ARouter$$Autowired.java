/*
 * Reads this screen's route extras into StudentsListActivity when ARouter.inject(this) runs in
 * onCreate: the unit id as a long and the delete-mode flag as a boolean.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentsListActivity substitute = (StudentsListActivity)target;
    // Each field's current value is passed as the default, so a missing extra leaves that field
    // unchanged.
    substitute.unitId = substitute.getIntent().getLongExtra("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_UNIT_ID_LONG", substitute.unitId);
    substitute.isDeleteMode = substitute.getIntent().getBooleanExtra("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_IS_DELETE_MODE_BOOLEAN", substitute.isDeleteMode);
  }
}
