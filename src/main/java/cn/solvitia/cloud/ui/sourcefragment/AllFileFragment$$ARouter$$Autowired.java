/*
 * Fills the folder id and folder name fields of an AllFileFragment from its arguments Bundle
 * during route injection. A field keeps its declared default when its key is missing.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllFileFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires an AllFileFragment target, and the fragment must have an arguments Bundle,
    // or the reads below throw.
    AllFileFragment substitute = (AllFileFragment)target;
    substitute.parentFolderId = substitute.getArguments().getInt("PARAM_CLOUD_ALL_FILE_FRAGMENT_FOLDER_ID_INT", substitute.parentFolderId);
    substitute.parentFolderName = substitute.getArguments().getString("PARAM_CLOUD_MOVE_FILE_ACTIVITY_FOLDER_NAME_STRING", substitute.parentFolderName);
  }
}
