/*
 * Copies two launch-intent extras into MyCircleNewActivity's fields when ARouter injects it:
 * circleInfo from a Serializable extra, null when that extra is absent, and webId from an int
 * extra, which falls back to webId's current value. A SerializationService is fetched from ARouter
 * on each inject call.
 */
package cn.solvitia.circlenew.ui.my;

import cn.solvitia.circlenew.ui.bean.CircleInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCircleNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCircleNewActivity substitute = (MyCircleNewActivity)target;
    substitute.circleInfo = (CircleInfo) substitute.getIntent().getSerializableExtra("PARAM_CIRCLE_NEW_MY_CIRCLE_ACTIVITY_CIRCLE_INFO_SERIALIZABLE");
    substitute.webId = substitute.getIntent().getIntExtra("PARAM_CIRCLE_NEW_MY_CIRCLE_ACTIVITY_WEB_ID_INT", substitute.webId);
  }
}
