/*
 * Copies launch parameters from the activity's intent extras into its fields, leaving a field at
 * its current value when its key is absent. The two strings are read through the extras Bundle,
 * and the ints and the long through typed Intent getters.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockResultPersonnelListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockResultPersonnelListActivity substitute = (ClockResultPersonnelListActivity)target;
    // When the intent has no extras Bundle at all, the title is left untouched; otherwise
    // getString falls back to the current title if the key is missing.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TITLE_STRING", substitute.title);
    substitute.theme = substitute.getIntent().getExtras() == null ? substitute.theme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_THEME_STRING", substitute.theme);
    // The field's current value is the default, so an activity started without this extra keeps 0,
    // the initial value of an int field.
    substitute.unitId = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_ID_INT", substitute.unitId);
    substitute.unitType = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_ID_INT", substitute.taskId);
    // The date must be put as a long; an extra of another type under this key yields the default
    // rather than a converted value.
    substitute.taskDate = substitute.getIntent().getLongExtra("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);
  }
}
