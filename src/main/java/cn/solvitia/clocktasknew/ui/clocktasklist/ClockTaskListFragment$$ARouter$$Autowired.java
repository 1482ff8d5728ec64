/*
 * Fills the fragment's taskStatus from its arguments bundle when the router injects it, keeping
 * the field's current value when the key is absent.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragment substitute = (cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragment)target;
    // getArguments() must be non-null here; the fragment's own taskStatus is the default, so with
    // no matching key the field is unchanged.
    substitute.taskStatus = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", substitute.taskStatus);
  }
}
