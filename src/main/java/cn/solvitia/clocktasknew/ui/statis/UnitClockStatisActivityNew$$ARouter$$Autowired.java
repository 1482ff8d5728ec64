/*
 * Copies the launch intent's extras into the statistics activity's routed fields when ARouter
 * injection runs on it. The unit calendar is read as a Serializable extra. The two day counts and
 * the theme keep the field's current value when their key is absent.
 */
package cn.solvitia.clocktasknew.ui.statis;

import cn.solvitia.clocktasknew.internal.domain.UnitCalendar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnitClockStatisActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitClockStatisActivityNew substitute = (UnitClockStatisActivityNew)target;
    // No fallback here, so a missing key leaves unitCalendar null; the activity checks for that
    // before using it.
    substitute.unitCalendar = (UnitCalendar) substitute.getIntent().getSerializableExtra("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_UNIT_CALENDAR");
    substitute.totalClockDay = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT", substitute.totalClockDay);
    substitute.clockGoingDay = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT", substitute.clockGoingDay);
    // getExtras() is null when the intent carries no extras at all, so the check keeps the current
    // theme instead of calling getString on null.
    substitute.clockTaskTheme = substitute.getIntent().getExtras() == null ? substitute.clockTaskTheme : substitute.getIntent().getExtras().getString("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_TASK_THEME_STRING", substitute.clockTaskTheme);
  }
}
