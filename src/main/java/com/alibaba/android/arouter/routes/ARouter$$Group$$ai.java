/*
 * Registers one fragment route, "/ai/LazyAIHomeFragment", in ARouter group "ai". loadInto adds it
 * to the atlas map that ARouter passes in, with no injectable parameters (a null map), priority -1
 * and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.ai.ui.LazyAIHomeFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$ai implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ai/LazyAIHomeFragment", RouteMeta.build(RouteType.FRAGMENT, LazyAIHomeFragment.class, "/ai/lazyaihomefragment", "ai", null, -1, -2147483648));
  }
}
