/*
 * Maps "score" to ARouter$$Group$$score, whose single entry carries the group name "score", so
 * this key and that name must change together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xxtscore implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("score", ARouter$$Group$$score.class);
  }
}
