/*
 * Fills a TaskCommitActivity's taskId and taskDate from two intent extras when ARouter injects it.
 * Each read passes the field's current value as the default, so a missing extra leaves that field
 * unchanged.
 */
package cn.solvitia.clocktask.ui.commit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskCommitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskCommitActivity substitute = (TaskCommitActivity)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT", substitute.taskId);
    substitute.taskDate = substitute.getIntent().getLongExtra("PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);
  }
}
