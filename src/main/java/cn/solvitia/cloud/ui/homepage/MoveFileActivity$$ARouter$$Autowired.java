/*
 * Fills MoveFileActivity.cloudId from the intent that launched the activity when ARouter injects
 * it.
 */
package cn.solvitia.cloud.ui.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoveFileActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoveFileActivity substitute = (MoveFileActivity)target;
    // A missing extra leaves cloudId unchanged, because its current value is passed as the
    // default.
    substitute.cloudId = substitute.getIntent().getIntExtra("PARAM_CLOUD_MOVE_FILE_ACTIVITY_CLOUD_ID_INT", substitute.cloudId);
  }
}
