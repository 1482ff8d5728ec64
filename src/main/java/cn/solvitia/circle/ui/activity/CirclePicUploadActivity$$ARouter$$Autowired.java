/*
 * Fills the four routed fields of CirclePicUploadActivity from its launch Intent. Each read passes
 * the field's current value as the default, so a missing extra keeps the field's initializer:
 * albumId stays -1 and both flags stay 0.
 */
package cn.solvitia.circle.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CirclePicUploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched before the extras are read. The int and long extras
    // below are read directly and do not go through it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CirclePicUploadActivity substitute = (CirclePicUploadActivity)target;
    substitute.openFlag = substitute.getIntent().getIntExtra("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", substitute.openFlag);
    substitute.uploadFlag = substitute.getIntent().getIntExtra("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", substitute.uploadFlag);
    substitute.albumId = substitute.getIntent().getIntExtra("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", substitute.albumId);
    substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
  }
}
