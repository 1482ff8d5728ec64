/*
 * Copies launch extras from the activity's Intent into its openFlag, uploadFlag, albumId and
 * circleId fields when ARouter injects the activity. Each extra that is absent leaves its field at
 * the current value, so the field initializers act as the defaults.
 */
package cn.solvitia.circlenew.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleNewPicUploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleNewPicUploadActivity substitute = (CircleNewPicUploadActivity)target;
    // Each read passes the field's own value as the fallback. For example, a launch without the
    // album id extra keeps albumId at -1, and one without the circle id keeps circleId at 0.
    substitute.openFlag = substitute.getIntent().getIntExtra("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", substitute.openFlag);
    substitute.uploadFlag = substitute.getIntent().getIntExtra("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", substitute.uploadFlag);
    substitute.albumId = substitute.getIntent().getIntExtra("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", substitute.albumId);
    substitute.circleId = substitute.getIntent().getLongExtra("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", substitute.circleId);
  }
}
