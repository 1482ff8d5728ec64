/*
 * Registers the screens of the app group with the router: loadInto fills the caller's atlas map
 * with 15 entries, one per Activity or Fragment, each keyed by a path string that starts with
 * /app/. Each entry is built by RouteMeta.build from a route type, a target class, a lower-cased
 * path, the group name "app", an optional map of argument names to integer type codes, priority -1
 * and extra Integer.MIN_VALUE. The class keeps no state, so loadInto can run any number of times
 * and writes the same entries each time.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.jxq.ui.homepage.ResourcesFragment;
import cn.solvitia.jxq.ui.login.LoginActivity;
import cn.solvitia.jxq.ui.login.MobileBindActivity;
import cn.solvitia.jxq.ui.login.ThirdMobileBindActivity;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.ui.resource.ResourceActivity;
import cn.solvitia.jxq.ui.study.AllSemestersActivity;
import cn.solvitia.jxq.ui.study.AllSemestersFragment;
import cn.solvitia.jxq.ui.study.GllHomeFragment;
import cn.solvitia.jxq.ui.study.LazyGllHomePageFragment;
import cn.solvitia.jxq.ui.study.LazySemesterFragment;
import cn.solvitia.jxq.ui.study.LazyStudyHomePageFragment;
import cn.solvitia.jxq.ui.study.SemesterFragment;
import cn.solvitia.jxq.ui.study.StudyHomePageFragment;
import cn.solvitia.jxq.ui.study.WorkBenchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implemented through IRouteGroup so the router can call loadInto and pull in every /app/ route in
 * one step.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Writes into the map passed in rather than returning one. Because every key here begins with
   * /app/, routes that other groups place in the same atlas under a different prefix are left
   * alone.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case, while the RouteMeta stores a lower-cased path, so edit both
    // together. Keys are literals, not taken from class names: the class AllSemestersFragment is
    // reached only through /app/AllSemesterFragment. A null argument map means the fragment
    // declares no injected arguments.
    atlas.put("/app/AllSemesterFragment", RouteMeta.build(RouteType.FRAGMENT, AllSemestersFragment.class, "/app/allsemesterfragment", "app", null, -1, -2147483648));
    // The double-brace HashMap is an anonymous subclass filled by its instance initializer;
    // created inside an instance method, it holds a reference to this group object. Across this
    // file the code beside each name matches its suffix: _STRING with 8, _INT with 3, _BOOLEAN
    // with 0, _OBJECT with 11, and PARAM_MODULE_ROUTER_PARAMS with 8.
    atlas.put("/app/AllSemestersActivity", RouteMeta.build(RouteType.ACTIVITY, AllSemestersActivity.class, "/app/allsemestersactivity", "app", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/app/GllHomeFragment", RouteMeta.build(RouteType.FRAGMENT, GllHomeFragment.class, "/app/gllhomefragment", "app", null, -1, -2147483648));
    atlas.put("/app/HomeMainActivity", RouteMeta.build(RouteType.ACTIVITY, HomeMainActivity.class, "/app/homemainactivity", "app", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/app/LazyGllHomePageFragment", RouteMeta.build(RouteType.FRAGMENT, LazyGllHomePageFragment.class, "/app/lazygllhomepagefragment", "app", null, -1, -2147483648));
    // Declares the same two argument names and codes as /app/SemesterFragment, so keep the two
    // maps in step if either changes.
    atlas.put("/app/LazySemesterFragment", RouteMeta.build(RouteType.FRAGMENT, LazySemesterFragment.class, "/app/lazysemesterfragment", "app", new HashMap<String, Integer>() {{put("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING", 8); put("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT", 3); }}, -1, -2147483648));
    atlas.put("/app/LazyStudyHomePageFragment", RouteMeta.build(RouteType.FRAGMENT, LazyStudyHomePageFragment.class, "/app/lazystudyhomepagefragment", "app", null, -1, -2147483648));
    // HashMap iteration order does not follow the order of these put calls, so nothing should rely
    // on it.
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", new HashMap<String, Integer>() {{put("PARAM_APP_LOGIN_ACTIVITY_AUTO_LOGIN_BOOLEAN", 0); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_APP_LOGIN_ACTIVITY_LOGIN_TYPE_STRING", 8); }}, -1, -2147483648));
    atlas.put("/app/MobileBindActivity", RouteMeta.build(RouteType.ACTIVITY, MobileBindActivity.class, "/app/mobilebindactivity", "app", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The only entry in this group with code 11. Its names differ from those of ResourcesFragment
    // (POSITIONCODE against POSITION_CODE), so an extra passed under one route's key is not the
    // key the other declares.
    atlas.put("/app/ResourceActivity", RouteMeta.build(RouteType.ACTIVITY, ResourceActivity.class, "/app/resourceactivity", "app", new HashMap<String, Integer>() {{put("PARAM_APP_RESOURCE_ACTIVITY_INFORMATION_TYPE_OBJECT", 11); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_APP_RESOURCE_ACTIVITY_PHASE_INT", 3); put("PARAM_APP_RESOURCE_ACTIVITY_POSITIONCODE_STRING", 8); }}, -1, -2147483648));
    atlas.put("/app/ResourcesFragment", RouteMeta.build(RouteType.FRAGMENT, ResourcesFragment.class, "/app/resourcesfragment", "app", new HashMap<String, Integer>() {{put("PARAM_APP_RESOURCES_FRAGMENT_PHASE_INT", 3); put("PARAM_APP_RESOURCES_FRAGMENT_POSITION_CODE_STRING", 8); put("PARAM_APP_RESOURCES_FRAGMENT_INFORMATION_TYPE_ID_INT", 3); }}, -1, -2147483648));
    atlas.put("/app/SemesterFragment", RouteMeta.build(RouteType.FRAGMENT, SemesterFragment.class, "/app/semesterfragment", "app", new HashMap<String, Integer>() {{put("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING", 8); put("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT", 3); }}, -1, -2147483648));
    atlas.put("/app/StudyHomePageFragment", RouteMeta.build(RouteType.FRAGMENT, StudyHomePageFragment.class, "/app/studyhomepagefragment", "app", null, -1, -2147483648));
    // Besides the shared PARAM_MODULE_ROUTER_PARAMS it declares one string argument;
    // /app/MobileBindActivity declares only the shared one.
    atlas.put("/app/ThirdMobileBindActivity", RouteMeta.build(RouteType.ACTIVITY, ThirdMobileBindActivity.class, "/app/thirdmobilebindactivity", "app", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_APP_THIRD_MOBILE_BIND_ACTIVITY_WX_CODE_STRING", 8); }}, -1, -2147483648));
    atlas.put("/app/WorkBenchActivity", RouteMeta.build(RouteType.ACTIVITY, WorkBenchActivity.class, "/app/workbenchactivity", "app", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
  }
}
