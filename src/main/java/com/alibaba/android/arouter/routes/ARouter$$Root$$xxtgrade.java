/*
 * Maps the group name "grade" to the ARouter$$Group$$grade class. A Class is stored, not an
 * instance, so its routes are filled in later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xxtgrade implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("grade", ARouter$$Group$$grade.class);
  }
}
