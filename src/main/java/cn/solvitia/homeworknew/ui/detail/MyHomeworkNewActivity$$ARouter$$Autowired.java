/*
 * Copies three int extras from the launching Intent into MyHomeworkNewActivity's wid, feedbackType
 * and wbaType. Each read uses the field's current value as the default, so a missing extra leaves
 * that field unchanged.
 */
package cn.solvitia.homeworknew.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyHomeworkNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the router's SerializationService, but none of the three int fields below uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyHomeworkNewActivity substitute = (MyHomeworkNewActivity)target;
    substitute.wid = substitute.getIntent().getIntExtra("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WID_INT", substitute.wid);
    substitute.feedbackType = substitute.getIntent().getIntExtra("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_FEEDBACK_TYPE_INT", substitute.feedbackType);
    substitute.wbaType = substitute.getIntent().getIntExtra("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WBA_TYPE_INT", substitute.wbaType);
  }
}
