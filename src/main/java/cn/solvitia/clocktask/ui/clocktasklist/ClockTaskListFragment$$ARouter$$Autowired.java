/*
 * Copies the task status from the fragment's arguments Bundle into taskStatus when ARouter injects
 * the fragment, with the field's current value as the default when the key is missing.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockTaskListFragment substitute = (ClockTaskListFragment)target;
    substitute.taskStatus = substitute.getArguments().getInt("PARAM_CLOCK_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", substitute.taskStatus);
  }
}
