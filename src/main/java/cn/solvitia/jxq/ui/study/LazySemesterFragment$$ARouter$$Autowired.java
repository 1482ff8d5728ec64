/*
 * Copies route arguments into a LazySemesterFragment. When ARouter.inject is called on the
 * fragment, inject reads the stage int and the stage name string from its arguments bundle, and
 * keeps each field's current value when its key is absent.
 */
package cn.solvitia.jxq.ui.study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LazySemesterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LazySemesterFragment substitute = (LazySemesterFragment)target;
    substitute.stage = substitute.getArguments().getInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT", substitute.stage);
    substitute.stageName = substitute.getArguments().getString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING", substitute.stageName);
  }
}
