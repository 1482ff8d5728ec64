/*
 * Fills the parent template fragment's title, tip, group list and template type from its arguments
 * when inject is called; arguments must be set first, because getArguments() is dereferenced for
 * every field.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import cn.solvitia.commons.domain.TemplateParentModel;

public class TemplateListParentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TemplateListParentFragment substitute = (TemplateListParentFragment)target;
    // The string and int fields pass their current values as defaults, so absent keys leave them
    // unchanged.
    substitute.title = substitute.getArguments().getString("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TITLE_STRING", substitute.title);
    substitute.tip = substitute.getArguments().getString("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TIP_STRING", substitute.tip);
    // The group list has no default; an absent key sets it to null.
    substitute.templateParentModelList = (ArrayList<TemplateParentModel>) substitute.getArguments().getSerializable("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_PARENT_MODEL_ARRAYLIST");
    substitute.templateType = substitute.getArguments().getInt("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_TYPE_INT", substitute.templateType);
  }
}
