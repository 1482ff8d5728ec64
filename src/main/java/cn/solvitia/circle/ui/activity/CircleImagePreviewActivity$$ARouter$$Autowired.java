/*
 * Fills the preview activity's fields from its launching Intent. The image list comes from a
 * serializable extra, and the selected index, image mode and delete flag come from int and boolean
 * extras. Each primitive read passes the field's current value as its default, so a missing extra
 * leaves that field unchanged. A missing list extra sets imageList to null.
 */
package cn.solvitia.circle.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class CircleImagePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleImagePreviewActivity substitute = (CircleImagePreviewActivity)target;
    substitute.imageList = (ArrayList)substitute.getIntent().getSerializableExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST");
    substitute.currentIndex = substitute.getIntent().getIntExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", substitute.currentIndex);
    substitute.imageMode = substitute.getIntent().getIntExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT", substitute.imageMode);
    substitute.showDeleteItem = substitute.getIntent().getBooleanExtra("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", substitute.showDeleteItem);
  }
}
