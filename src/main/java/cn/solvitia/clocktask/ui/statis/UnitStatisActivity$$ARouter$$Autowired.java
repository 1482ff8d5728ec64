/*
 * Copies the activity's launch extras into its fields, each under a fixed key name, when ARouter's
 * inject is called on the activity. The int fields and the string fields keep their current values
 * when their key is absent, and the string fields also keep them when the intent has no extras
 * bundle. The unit list has no fallback: it is read as a serializable extra and cast, so it
 * becomes null when the key is missing.
 */
package cn.solvitia.clocktask.ui.statis;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class UnitStatisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitStatisActivity substitute = (UnitStatisActivity)target;
    substitute.taskId = substitute.getIntent().getIntExtra("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_TASK_ID_INT", substitute.taskId);
    // getExtras() is checked first because getString is called on the bundle itself; for example,
    // with no extras at all, theme stays "".
    substitute.theme = substitute.getIntent().getExtras() == null ? substitute.theme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_THEME_STRING", substitute.theme);
    substitute.unitId = substitute.getIntent().getIntExtra("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_ID_INT", substitute.unitId);
    substitute.unitType = substitute.getIntent().getIntExtra("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_TYPE_INT", substitute.unitType);
    substitute.unitName = substitute.getIntent().getExtras() == null ? substitute.unitName : substitute.getIntent().getExtras().getString("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_NAME_STRING", substitute.unitName);
    // The unchecked cast assumes the caller put an ArrayList of UnitInfo under this key; initData
    // later replaces a null result with an empty list.
    substitute.unitList = (ArrayList<cn.solvitia.clocktask.internal.domain.UnitInfo>) substitute.getIntent().getSerializableExtra("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_LIST_SERIALIZABLE");
  }
}
