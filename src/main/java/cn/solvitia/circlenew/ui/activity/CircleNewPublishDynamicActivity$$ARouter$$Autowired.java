/*
 * Copies the long circle id extra from the launching intent into the activity's circleId field,
 * keeping the field's current value (0 on a fresh activity) when the extra is absent; the router's
 * serialization service is looked up first.
 */
package cn.solvitia.circlenew.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleNewPublishDynamicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleNewPublishDynamicActivity substitute = (CircleNewPublishDynamicActivity)target;
    substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_NEW_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
  }
}
