/*
 * Copies two values from a SemesterFragment's argument bundle into its stage and stageName fields,
 * keeping each field's current value when the key is absent. SemesterFragment.onCreate runs this
 * through ARouter.getInstance().inject(this).
 */
package cn.solvitia.jxq.ui.study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SemesterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SemesterFragment substitute = (SemesterFragment)target;
    substitute.stage = substitute.getArguments().getInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT", substitute.stage);
    substitute.stageName = substitute.getArguments().getString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING", substitute.stageName);
  }
}
