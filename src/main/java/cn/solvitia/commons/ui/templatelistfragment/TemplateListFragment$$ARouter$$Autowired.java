/*
 * Copies the template list fragment's arguments into its fields; the fragment must have arguments
 * before inject runs, since getArguments() is dereferenced.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import cn.solvitia.commons.domain.TemplateModel;

public class TemplateListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TemplateListFragment substitute = (TemplateListFragment)target;
    // A missing key leaves the list null; a missing type keeps the field's current value, because
    // that value is passed as the default.
    substitute.templateModelList = (ArrayList<TemplateModel>) substitute.getArguments().getSerializable("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_MODEL_ARRAYLIST");
    substitute.templateType = substitute.getArguments().getInt("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_TYPE_INT", substitute.templateType);
  }
}
