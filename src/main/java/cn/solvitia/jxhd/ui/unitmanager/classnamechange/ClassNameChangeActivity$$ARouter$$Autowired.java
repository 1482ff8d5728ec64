/*
 * Copies the rename screen's launch extras into ClassNameChangeActivity's fields when ARouter
 * injects it. title and originalClassName are read from the intent's extras bundle under their
 * keys; if the bundle is null or a key is absent, the field keeps its current value. unitId comes
 * from getLongExtra with the field's current value as the default.
 */
package cn.solvitia.jxhd.ui.unitmanager.classnamechange;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassNameChangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassNameChangeActivity substitute = (ClassNameChangeActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_TITLE_STRING", substitute.title);
    substitute.originalClassName = substitute.getIntent().getExtras() == null ? substitute.originalClassName : substitute.getIntent().getExtras().getString("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_ORIGINAL_CLASS_NAME_STRING", substitute.originalClassName);
    substitute.unitId = substitute.getIntent().getLongExtra("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_UNIT_ID_LONG", substitute.unitId);
  }
}
