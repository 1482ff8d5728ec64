/*
 * Maps the group name "clocktask" to the ARouter$$Group$$clocktask class. Only the Class is
 * stored, so the group's own routes load later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xxtclocktask implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("clocktask", ARouter$$Group$$clocktask.class);
  }
}
