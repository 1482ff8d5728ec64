/*
 * Injects a ClockTaskDetailStuActivity passed as the target by reading the int extra under the
 * task-id key from its launching Intent into taskId, keeping the field's current value when the
 * extra is absent.
 */
package cn.solvitia.clocktask.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskDetailStuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockTaskDetailStuActivity substitute = (ClockTaskDetailStuActivity)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT", substitute.taskId);
  }
}
