/*
 * Fills an OutClockActivity's fields from its launching Intent when ARouter injects it, so the
 * activity must call inject before it reads lastClockTime or clockGroupInfo.
 */
package cn.solvitia.school.ui.clock;

import cn.solvitia.school.internal.domain.ClockGroupInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OutClockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OutClockActivity substitute = (OutClockActivity)target;
    // Passing the field itself as the default keeps its earlier value, zero unless set before,
    // when the extra is absent.
    substitute.lastClockTime = substitute.getIntent().getLongExtra("PARAM_SCHOOL_OUT_CLOCK_ACTIVITY_LAST_CLOCK_TIME_LONG", substitute.lastClockTime);
    substitute.clockGroupInfo = (ClockGroupInfo) substitute.getIntent().getSerializableExtra("PARAM_SCHOOL_OUT_CLOCK_ACTIVITY_CLOCK_GROUP_INFO_SERIALIZABLE");
  }
}
