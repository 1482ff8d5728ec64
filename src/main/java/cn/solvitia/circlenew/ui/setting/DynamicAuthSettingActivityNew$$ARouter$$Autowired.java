/*
 * Copies circleId from the launching intent into DynamicAuthSettingActivityNew when ARouter
 * injection runs on it. The extra key matches the field's @Autowired name. If the extra is absent,
 * the field keeps its current value, which is 0 on a new activity.
 */
package cn.solvitia.circlenew.ui.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicAuthSettingActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicAuthSettingActivityNew substitute = (DynamicAuthSettingActivityNew)target;
    substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_NEW_DYNAMIC_AUTH_SETTING_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
  }
}
