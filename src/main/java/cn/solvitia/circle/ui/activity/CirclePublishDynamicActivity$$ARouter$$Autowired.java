/*
 * Fills the route parameter of CirclePublishDynamicActivity from its launching Intent. inject
 * casts the target to that activity and reads the long extra under the same key as the @Autowired
 * name. When the extra is absent, the field keeps its current value.
 */
package cn.solvitia.circle.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CirclePublishDynamicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CirclePublishDynamicActivity substitute = (CirclePublishDynamicActivity)target;
    substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
  }
}
