/*
 * Maps the group name "gradenew" to the ARouter$$Group$$gradenew class. Only the Class is stored,
 * so the group's own routes load later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xxtgradenew implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("gradenew", ARouter$$Group$$gradenew.class);
  }
}
