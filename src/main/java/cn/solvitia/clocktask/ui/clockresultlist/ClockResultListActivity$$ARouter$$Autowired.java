/*
 * Copies Intent extras into the @Autowired fields of ClockResultListActivity when ARouter's inject
 * is called with that activity. Each field is read under the key named in its annotation, with the
 * field's current value as the default, so an absent extra leaves the field as it was.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockResultListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target has to be a ClockResultListActivity; any other object makes this cast throw
    // ClassCastException.
    ClockResultListActivity substitute = (ClockResultListActivity)target;
    substitute.clockResultListType = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", substitute.clockResultListType);
    // String fields check getExtras() for null before calling getString on it, while getIntExtra
    // and getLongExtra already fall back to the default when there are no extras.
    substitute.clockTaskTheme = substitute.getIntent().getExtras() == null ? substitute.clockTaskTheme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", substitute.clockTaskTheme);
    substitute.unitId = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", substitute.unitId);
    substitute.unitName = substitute.getIntent().getExtras() == null ? substitute.unitName : substitute.getIntent().getExtras().getString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_NAME_STRING", substitute.unitName);
    substitute.unitType = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", substitute.taskId);
    // The value is read with getLongExtra, so a caller has to put a long under this key; a Bundle
    // holding an int here returns the default instead.
    substitute.taskDate = substitute.getIntent().getLongExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);
    substitute.userId = substitute.getIntent().getLongExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", substitute.userId);
    substitute.userType = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", substitute.userType);
    substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", substitute.userName);
  }
}
