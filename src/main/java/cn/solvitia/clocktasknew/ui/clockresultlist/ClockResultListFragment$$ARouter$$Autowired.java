/*
 * Copies routing arguments into a ClockResultListFragment's fields: inject casts the target, then
 * reads each value from its argument bundle by key, passing the field's current value as the
 * default so an absent key leaves the field unchanged. It has to run after the arguments are set
 * and before the fields are used.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter自动生成。
 */
public class ClockResultListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockResultListFragment substitute = (ClockResultListFragment)target;
    // getArguments() must not be null here; a key stored under a different type also falls back to
    // the field's current value.
    substitute.clockResultListType = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", substitute.clockResultListType);
    substitute.unitId = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", substitute.unitId);
    substitute.unitType = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
    substitute.taskId = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", substitute.taskId);
    substitute.taskDate = substitute.getArguments().getLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);
    substitute.userId = substitute.getArguments().getLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", substitute.userId);
    substitute.userType = substitute.getArguments().getInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", substitute.userType);
    substitute.openFlag = substitute.getArguments().getBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_FRAGMENT_OPEN_FLAG", substitute.openFlag);
  }
}
