/*
 * When ARouter injects CircleSettingActivity, this fills its circleInfo from the launching
 * intent's serializable extra. The key is the same one prepareResult writes back, and a missing
 * extra leaves circleInfo null.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.ui.bean.CircleInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleSettingActivity substitute = (CircleSettingActivity)target;
    substitute.circleInfo = (CircleInfo)substitute.getIntent().getSerializableExtra("PARAM_CIRCLE_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE");
  }
}
