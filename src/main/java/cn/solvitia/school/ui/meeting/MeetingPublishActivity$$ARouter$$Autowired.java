/*
 * ARouter injector for MeetingPublishActivity. It copies the boolean intent extra into
 * gotoListAfterPublishFlag, keeping the field's current value (false unless already set) when the
 * extra is absent.
 */
package cn.solvitia.school.ui.meeting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingPublishActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingPublishActivity substitute = (MeetingPublishActivity)target;
    // The extra key must match the name given in the @Autowired annotation on the activity field.
    substitute.gotoListAfterPublishFlag = substitute.getIntent().getBooleanExtra("PARAM_SCHOOL_MEETING_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", substitute.gotoListAfterPublishFlag);
  }
}
