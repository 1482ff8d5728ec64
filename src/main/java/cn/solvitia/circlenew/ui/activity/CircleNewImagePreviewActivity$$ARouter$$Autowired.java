/*
 * Copies the preview activity's launch extras from its Intent into its four routed fields. The
 * list extra is read as Serializable and becomes null when absent. The int and boolean extras fall
 * back to the field's current value when missing.
 */
package cn.solvitia.circlenew.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class CircleNewImagePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleNewImagePreviewActivity substitute = (CircleNewImagePreviewActivity)target;
    // The raw ArrayList cast does not check element types. A missing extra stores null here, which
    // onCreate then replaces with an empty list.
    substitute.imageList = (ArrayList) substitute.getIntent().getSerializableExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST");
    substitute.currentIndex = substitute.getIntent().getIntExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", substitute.currentIndex);
    substitute.imageMode = substitute.getIntent().getIntExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT", substitute.imageMode);
    substitute.showDeleteItem = substitute.getIntent().getBooleanExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", substitute.showDeleteItem);
  }
}
