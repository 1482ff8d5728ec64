/*
 * Registers two fragment routes of group "commons" for template lists; loadInto adds each one to
 * ARouter's atlas with its class, lower-case path, group and typed parameter keys.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.commons.ui.templatelistfragment.TemplateListFragment;
import cn.solvitia.commons.ui.templatelistfragment.TemplateListParentFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$commons implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/commons/TemplateListFragment", RouteMeta.build(RouteType.FRAGMENT, TemplateListFragment.class, "/commons/templatelistfragment", "commons", new HashMap<String, Integer>() {{put("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_MODEL_ARRAYLIST", 9); put("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_TYPE_INT", 3); }}, -1, -2147483648));
    // The parent list takes four parameters: a title and a tip as strings, the parent model list
    // and a template type. Both routes use priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/commons/TemplateListParentFragment", RouteMeta.build(RouteType.FRAGMENT, TemplateListParentFragment.class, "/commons/templatelistparentfragment", "commons", new HashMap<String, Integer>() {{put("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TITLE_STRING", 8); put("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TIP_STRING", 8); put("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_PARENT_MODEL_ARRAYLIST", 9); put("PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_TYPE_INT", 3); }}, -1, -2147483648));
  }
}
