/*
 * Copies the show-check-box boolean extra from the launching intent into CircleImageChooseActivity
 * when ARouter injects it.
 */
package cn.solvitia.circlenew.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleImageChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleImageChooseActivity substitute = (CircleImageChooseActivity)target;
    // The field is passed as the default, so it keeps its initial value of true when the caller
    // sends no such extra.
    substitute.circleShowCheckBoxFlag = substitute.getIntent().getBooleanExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", substitute.circleShowCheckBoxFlag);
  }
}
