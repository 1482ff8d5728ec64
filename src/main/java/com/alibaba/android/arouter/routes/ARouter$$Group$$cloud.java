/*
 * Registers the cloud route group: loadInto puts ten RouteMeta entries, five activities and five
 * fragments, into the caller's atlas. Entries are keyed by mixed-case path and carry a lowercase
 * path, the group "cloud", and an extras-type map where one is declared.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.cloud.ui.download.CloudDownloadFragment;
import cn.solvitia.cloud.ui.download.CloudTransFileActivity;
import cn.solvitia.cloud.ui.download.CloudUploadFragment;
import cn.solvitia.cloud.ui.download.FileDownloadActivity;
import cn.solvitia.cloud.ui.homepage.MoveFileActivity;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomePageActivity;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepageActivity;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.AllFileParentFragment;
import cn.solvitia.cloud.ui.sourcefragment.GeneralFileFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state; each call re-puts the same ten entries, replacing any that are already there.
 */
public class ARouter$$Group$$cloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The folder-name key reused here is the MoveFileActivity one, not an AllFileFragment key.
    // Both screens must therefore agree on that string, and changing it means updating both ends.
    atlas.put("/cloud/AllFileFragment", RouteMeta.build(RouteType.FRAGMENT, AllFileFragment.class, "/cloud/allfilefragment", "cloud", new HashMap<String, Integer>() {{put("PARAM_CLOUD_ALL_FILE_FRAGMENT_FOLDER_ID_INT", 3); put("PARAM_CLOUD_MOVE_FILE_ACTIVITY_FOLDER_NAME_STRING", 8); }}, -1, -2147483648));
    // Passing null instead of an empty map means this fragment declares no typed extras at all.
    atlas.put("/cloud/AllFileParentFragment", RouteMeta.build(RouteType.FRAGMENT, AllFileParentFragment.class, "/cloud/allfileparentfragment", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/CloudDownloadFragment", RouteMeta.build(RouteType.FRAGMENT, CloudDownloadFragment.class, "/cloud/clouddownloadfragment", "cloud", null, -1, -2147483648));
    // Each cloud activity declares PARAM_MODULE_ROUTER_PARAMS with code 8, as in the clocktasknew
    // group.
    atlas.put("/cloud/CloudTransFileActivity", RouteMeta.build(RouteType.ACTIVITY, CloudTransFileActivity.class, "/cloud/cloudtransfileactivity", "cloud", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/cloud/CloudUploadFragment", RouteMeta.build(RouteType.FRAGMENT, CloudUploadFragment.class, "/cloud/clouduploadfragment", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/FileDownloadActivity", RouteMeta.build(RouteType.ACTIVITY, FileDownloadActivity.class, "/cloud/filedownloadactivity", "cloud", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/cloud/GeneralFileFragment", RouteMeta.build(RouteType.FRAGMENT, GeneralFileFragment.class, "/cloud/generalfilefragment", "cloud", null, -1, -2147483648));
    // Besides the module parameter, this is the only cloud activity with its own typed extra, an
    // int cloud ID coded 3.
    atlas.put("/cloud/MoveFileActivity", RouteMeta.build(RouteType.ACTIVITY, MoveFileActivity.class, "/cloud/movefileactivity", "cloud", new HashMap<String, Integer>() {{put("PARAM_CLOUD_MOVE_FILE_ACTIVITY_CLOUD_ID_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/cloud/SchoolCloudHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolCloudHomePageActivity.class, "/cloud/schoolcloudhomepageactivity", "cloud", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The key's casing, "Homepage" with a lowercase p, differs from SchoolCloudHomePageActivity's
    // key, so callers must match each exactly.
    atlas.put("/cloud/UnitCloudHomepageActivity", RouteMeta.build(RouteType.ACTIVITY, UnitCloudHomepageActivity.class, "/cloud/unitcloudhomepageactivity", "cloud", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
  }
}
