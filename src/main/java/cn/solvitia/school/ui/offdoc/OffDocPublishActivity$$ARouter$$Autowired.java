/*
 * Copies the launch Intent's boolean extra into the activity's post-publish navigation flag when
 * ARouter injects the activity.
 */
package cn.solvitia.school.ui.offdoc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OffDocPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OffDocPublishActivity substitute = (OffDocPublishActivity)target;
    // When the extra is absent, the field's current value becomes the default, which stays false
    // unless it was set earlier.
    substitute.gotoListAfterPublishFlag = substitute.getIntent().getBooleanExtra("PARAM_SCHOOL_OFF_DOC_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", substitute.gotoListAfterPublishFlag);
  }
}
