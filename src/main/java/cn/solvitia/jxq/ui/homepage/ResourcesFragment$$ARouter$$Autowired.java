/*
 * Copies the three routing arguments from a ResourcesFragment's argument bundle into its
 * package-private fields. When a key is absent, the field keeps its current value as the default.
 * It runs when the fragment calls ARouter inject in onCreate.
 */
package cn.solvitia.jxq.ui.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResourcesFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesFragment substitute = (ResourcesFragment)target;
    // Each key matches the fragment's @Autowired name and the withString/withInt key used by the
    // pager adapter.
    substitute.positionCode = substitute.getArguments().getString("PARAM_APP_RESOURCES_FRAGMENT_POSITION_CODE_STRING", substitute.positionCode);
    substitute.phase = substitute.getArguments().getInt("PARAM_APP_RESOURCES_FRAGMENT_PHASE_INT", substitute.phase);
    substitute.informationType = substitute.getArguments().getInt("PARAM_APP_RESOURCES_FRAGMENT_INFORMATION_TYPE_ID_INT", substitute.informationType);
  }
}
