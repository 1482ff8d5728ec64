/*
 * Maps the group name "homeworknew" to ARouter$$Group$$homeworknew. Only the Class is stored, so
 * the group's own routes load later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xxthomeworknew implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("homeworknew", ARouter$$Group$$homeworknew.class);
  }
}
