/*
 * Fills CircleNewSettingActivity.circleInfo from the launching Intent's serializable extra, under
 * the same key that prepareResult writes back. A missing extra leaves the field null, and a target
 * of any other class makes the cast throw.
 */
package cn.solvitia.circlenew.ui.setting;

import cn.solvitia.circlenew.ui.bean.CircleInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleNewSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleNewSettingActivity substitute = (CircleNewSettingActivity)target;
    substitute.circleInfo = (CircleInfo) substitute.getIntent().getSerializableExtra("PARAM_CIRCLE_NEW_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE");
  }
}
