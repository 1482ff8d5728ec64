/*
 * Copies the wxCode string extra from the launching intent into the activity's wxCode field. When
 * the intent has no extras, or the key is absent, the field keeps its current value.
 */
package cn.solvitia.jxq.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThirdMobileBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThirdMobileBindActivity substitute = (ThirdMobileBindActivity)target;
    substitute.wxCode = substitute.getIntent().getExtras() == null ? substitute.wxCode : substitute.getIntent().getExtras().getString("PARAM_APP_THIRD_MOBILE_BIND_ACTIVITY_WX_CODE_STRING", substitute.wxCode);
  }
}
