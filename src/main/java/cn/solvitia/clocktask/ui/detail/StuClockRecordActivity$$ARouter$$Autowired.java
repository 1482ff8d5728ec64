/*
 * Copies StuClockRecordActivity's five launch extras into its fields during ARouter injection,
 * with each key matching a field's @Autowired name. A missing extra leaves the field at its
 * current value. The string reads check getExtras() for null first, because a Bundle is needed to
 * pass a default, while the int and long reads take the default directly.
 */
package cn.solvitia.clocktask.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StuClockRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on each inject call, though none of the five fields here uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StuClockRecordActivity substitute = (StuClockRecordActivity)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT", substitute.taskId);
    substitute.theme = substitute.getIntent().getExtras() == null ? substitute.theme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING", substitute.theme);
    substitute.userId = substitute.getIntent().getLongExtra("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG", substitute.userId);
    substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING", substitute.userName);
    substitute.userType = substitute.getIntent().getIntExtra("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT", substitute.userType);
  }
}
