/*
 * Copies the launch arguments from the activity's Intent into its fields when the activity calls
 * ARouter's inject. The three strings come from the extras Bundle, and the two kinds of number and
 * the flag are read from the Intent directly. Every read uses the field's current value as the
 * fallback, so a key the caller left out changes nothing. Only fields of
 * ClockPersonListParentActivityNew are written.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockPersonListParentActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockPersonListParentActivityNew substitute = (ClockPersonListParentActivityNew)target;
    // The extras null check keeps each string field as it was when the Intent carries no Bundle,
    // and getString with a default also keeps it when only that key is absent.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TITLE_STRING", substitute.title);
    substitute.unitName = substitute.getIntent().getExtras() == null ? substitute.unitName : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_NAME_STRING", substitute.unitName);
    substitute.clockTaskTheme = substitute.getIntent().getExtras() == null ? substitute.clockTaskTheme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_CLOCK_TASK_THEME_STRING", substitute.clockTaskTheme);
    // The primitive getters fall back to the field itself, so a missing key leaves 0 or false from
    // field initialisation.
    substitute.taskDate = substitute.getIntent().getLongExtra("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_DATE_LONG", substitute.taskDate);
    substitute.unitId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_ID_INT", substitute.unitId);
    substitute.unitType = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_ID_INT", substitute.taskId);
    substitute.showNotClock = substitute.getIntent().getBooleanExtra("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_SHOW_NOT_CLOCK_BOOLEAN", substitute.showNotClock);
  }
}
