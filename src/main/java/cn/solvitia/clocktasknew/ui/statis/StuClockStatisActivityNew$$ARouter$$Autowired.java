/*
 * Fills the statistics activity's three routed fields from its launch intent, using the names
 * given in their Autowired annotations. The two int fields keep their current values when their
 * extra is absent, while userCalendar becomes null when its extra is missing.
 */
package cn.solvitia.clocktasknew.ui.statis;

import cn.solvitia.clocktasknew.internal.domain.UserCalendar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StuClockStatisActivityNew$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StuClockStatisActivityNew substitute = (StuClockStatisActivityNew)target;
    // The cast throws if the extra holds a Serializable of another type.
    substitute.userCalendar = (UserCalendar) substitute.getIntent().getSerializableExtra("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_USER_CALENDAR");
    // The field's own value is the default, so an absent extra leaves 0 unless it was set earlier.
    substitute.totalClockDay = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT", substitute.totalClockDay);
    substitute.clockGoingDay = substitute.getIntent().getIntExtra("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT", substitute.clockGoingDay);
  }
}
