/*
 * Copies the routed launch values from the activity's Intent into its package-visible fields. Each
 * field is read with its current value as the default, so a missing extra leaves the field
 * unchanged. For example, unitType stays 1 when no unit-type extra was sent.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockResultListActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ClockResultListActivityNew; any other object makes this cast throw
    // ClassCastException.
    ClockResultListActivityNew substitute = (ClockResultListActivityNew)target;
    // The title is read from the extras bundle, which can be null, so that is checked first; the
    // typed Intent getters below already return the default when extras are absent.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TITLE_STRING", substitute.title);
    substitute.clockResultListType = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", substitute.clockResultListType);
    substitute.unitId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", substitute.unitId);
    substitute.unitType = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", substitute.taskId);
    substitute.taskDate = substitute.getIntent().getLongExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);
    substitute.userId = substitute.getIntent().getLongExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", substitute.userId);
    substitute.userType = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", substitute.userType);
    substitute.openFlag = substitute.getIntent().getBooleanExtra("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", substitute.openFlag);
  }
}
