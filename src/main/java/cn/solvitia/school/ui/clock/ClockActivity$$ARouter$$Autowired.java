/*
 * Fills ClockActivity.selectTabTag from the launching intent's extras when
 * ARouter.getInstance().inject is called on that activity.
 */
package cn.solvitia.school.ui.clock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockActivity substitute = (ClockActivity)target;
    // If there are no extras or the key is absent, getString falls back to the current
    // selectTabTag, so the field keeps its prior value.
    substitute.selectTabTag = substitute.getIntent().getExtras() == null ? substitute.selectTabTag : substitute.getIntent().getExtras().getString("URL_SCHOOL_CLOCK_ACTIVITY_SELECT_TAB_TAG_STRING", substitute.selectTabTag);
  }
}
