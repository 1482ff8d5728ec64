/*
 * Copies the route extras into a TeacherSettingActivity. The unit id is read as a long and the
 * class name as a string, and each keeps the field's current value when its extra is absent.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherSettingActivity substitute = (TeacherSettingActivity)target;
    substitute.unitId = substitute.getIntent().getLongExtra("PARAM_JXHD_TEACHER_SETTING_ACTIVITY_UNIT_ID_LONG", substitute.unitId);
    // getExtras() can return null, so the class name is looked up only when a Bundle exists.
    substitute.className = substitute.getIntent().getExtras() == null ? substitute.className : substitute.getIntent().getExtras().getString("PARAM_JXHD_TEACHER_SETTING_ACTIVITY_CLASS_NAME_STRING", substitute.className);
  }
}
