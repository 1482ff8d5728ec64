/*
 * Registers the setting group's routes, two activities and one fragment, into the path table. None
 * declares parameters, so each passes null for the parameter map.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.setting.ui.my.LazyMyFragment;
import cn.solvitia.setting.ui.setting.clearcache.ClearCacheActivity;
import cn.solvitia.setting.ui.setting.hosts.HostsActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // HashMap string keys are case-sensitive, so a lookup must use this mixed-case key; the
    // lowercased form is only the stored path.
    atlas.put("/setting/ClearCacheActivity", RouteMeta.build(RouteType.ACTIVITY, ClearCacheActivity.class, "/setting/clearcacheactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/HostsActivity", RouteMeta.build(RouteType.ACTIVITY, HostsActivity.class, "/setting/hostsactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/LazyMyFragment", RouteMeta.build(RouteType.FRAGMENT, LazyMyFragment.class, "/setting/lazymyfragment", "setting", null, -1, -2147483648));
  }
}
