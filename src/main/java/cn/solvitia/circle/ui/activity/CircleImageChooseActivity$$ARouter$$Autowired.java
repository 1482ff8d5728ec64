/*
 * Copies the boolean intent extra
 * "PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN" into the target
 * activity's circleShowCheckBoxFlag field when ARouter's inject is called for that activity.
 */
package cn.solvitia.circle.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleImageChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleImageChooseActivity substitute = (CircleImageChooseActivity)target;
    // The field's current value is the fallback, so a missing extra leaves the default of true in
    // place.
    substitute.circleShowCheckBoxFlag = substitute.getIntent().getBooleanExtra("PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", substitute.circleShowCheckBoxFlag);
  }
}
