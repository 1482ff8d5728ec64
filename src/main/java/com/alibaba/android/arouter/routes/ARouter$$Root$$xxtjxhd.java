/*
 * Maps the group name "jxhd" to the ARouter$$Group$$jxhd class. A Class is stored, not an
 * instance, so its routes are filled in later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xxtjxhd implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("jxhd", ARouter$$Group$$jxhd.class);
  }
}
