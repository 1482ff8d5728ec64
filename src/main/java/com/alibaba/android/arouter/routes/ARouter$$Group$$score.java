/*
 * Puts the "score" group's only route into the atlas: key "/score/scoreActivity" maps to
 * ScoreActivity with no declared extras. The path stored inside RouteMeta is lowercase.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.scoring.ScoreActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$score implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookup must use the mixed-case key, and the group name "score" must match the key used in
    // ARouter$$Root$$xxtscore.
    atlas.put("/score/scoreActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreActivity.class, "/score/scoreactivity", "score", null, -1, -2147483648));
  }
}
