/*
 * Copies intent extras into the record activity's annotated fields when ARouter injection runs on
 * it. Each field keeps its current value when its key is missing from the intent.
 */
package cn.solvitia.clocktasknew.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StuClockRecordActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StuClockRecordActivityNew substitute = (StuClockRecordActivityNew)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT", substitute.taskId);
    // String fields are read through the extras Bundle, so a null Bundle is checked first. The int
    // and long reads go through the intent's typed getters, which return the field's present value
    // when the key is absent.
    substitute.theme = substitute.getIntent().getExtras() == null ? substitute.theme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING", substitute.theme);
    substitute.userId = substitute.getIntent().getLongExtra("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG", substitute.userId);
    substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING", substitute.userName);
    substitute.userType = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT", substitute.userType);
  }
}
