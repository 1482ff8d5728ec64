/*
 * Fills ClockTaskNewDetailStuActivity's taskId from the int extra of its launching Intent when
 * ARouter injects it, keeping the field's current value when that extra is missing. The target is
 * cast without a check, so it must be that activity.
 */
package cn.solvitia.clocktasknew.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskNewDetailStuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockTaskNewDetailStuActivity substitute = (ClockTaskNewDetailStuActivity)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT", substitute.taskId);
  }
}
