/*
 * Copies the template title, content and id from the launching intent's extras into a
 * ClockTaskAssignActivity. Each field keeps its current value when its extra is missing.
 */
package cn.solvitia.clocktask.ui.taskassign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskAssignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockTaskAssignActivity substitute = (ClockTaskAssignActivity)target;
    // The null check on the extras bundle guards the two String reads. The int read below uses
    // getIntExtra, which handles a missing bundle and falls back to the given default itself.
    substitute.templateContent = substitute.getIntent().getExtras() == null ? substitute.templateContent : substitute.getIntent().getExtras().getString("PARAM_CLOCK_TASK_ASSIGN_ACTIVITY_TEMPLATE_CONTENT_STRING", substitute.templateContent);
    substitute.templateTitle = substitute.getIntent().getExtras() == null ? substitute.templateTitle : substitute.getIntent().getExtras().getString("PARAM_CLOCK_TASK_ASSIGN_ACTIVITY_TEMPLATE_TITLE_STRING", substitute.templateTitle);
    substitute.templateId = substitute.getIntent().getIntExtra("PARAM_CLOCK_TASK_ASSIGN_ACTIVITY_TEMPLATE_ID_INT", substitute.templateId);
  }
}
