/*
 * Copies Intent extras into ClockTaskNewAssignActivity's template fields when ARouter injection
 * runs, which the activity triggers from onCreate. Each value falls back to the field's current
 * value when it is absent.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskNewAssignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockTaskNewAssignActivity substitute = (ClockTaskNewAssignActivity)target;
    // A null extras bundle leaves both string fields unchanged, and so does a missing key, because
    // the current value is passed as the default.
    substitute.templateContent = substitute.getIntent().getExtras() == null ? substitute.templateContent : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_CONTENT_STRING", substitute.templateContent);
    substitute.templateTitle = substitute.getIntent().getExtras() == null ? substitute.templateTitle : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_TITLE_STRING", substitute.templateTitle);
    // getIntExtra needs no bundle check. An absent id keeps templateId as it was, which is 0 for a
    // new activity.
    substitute.templateId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_ID_INT", substitute.templateId);
  }
}
