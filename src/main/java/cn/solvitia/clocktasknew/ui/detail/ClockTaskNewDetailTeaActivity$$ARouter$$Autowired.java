/*
 * Copies the task id and theme extras from the Intent into the detail activity, and each field
 * keeps its current value when its extra is absent.
 */
package cn.solvitia.clocktasknew.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockTaskNewDetailTeaActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockTaskNewDetailTeaActivity substitute = (ClockTaskNewDetailTeaActivity)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT", substitute.taskId);
    // The extras bundle is null-checked here because getString is called on it directly, while
    // getIntExtra above returns the default by itself.
    substitute.clockTaskTheme = substitute.getIntent().getExtras() == null ? substitute.clockTaskTheme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_THEME_STRING", substitute.clockTaskTheme);
  }
}
