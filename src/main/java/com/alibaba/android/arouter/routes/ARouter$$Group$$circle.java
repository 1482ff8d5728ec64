/*
 * Registers the routes of the circle group: loadInto adds 18 entries to the caller's atlas, each
 * keyed by a /circle/ path and built with RouteMeta.build from a route type, a target class, a
 * lower-cased path, the group name "circle", an optional argument-type map, priority -1 and extra
 * Integer.MIN_VALUE. Every activity here carries a map that includes PARAM_MODULE_ROUTER_PARAMS,
 * and every fragment passes null, so no fragment declares injected arguments. The class keeps no
 * fields, so repeated calls rewrite identical entries, and the /circle/ prefix keeps these keys
 * apart from the /app/ group's keys.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.circle.ui.activity.CircleActivity;
import cn.solvitia.circle.ui.activity.CircleAlbumActivity;
import cn.solvitia.circle.ui.activity.CircleDynamicDetailsActivity;
import cn.solvitia.circle.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circle.ui.activity.CircleImagePreviewActivity;
import cn.solvitia.circle.ui.activity.CircleMessageActivity;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity;
import cn.solvitia.circle.ui.activity.CircleScheduleActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity;
import cn.solvitia.circle.ui.activity.CircleSubResourceActivity;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circle.ui.homepage.LazyCircleHomepageFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleAlbumFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleScheduleFragment;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state: loadInto is its only member, and the router reaches it through the IRouteGroup
 * interface.
 */
public class ARouter$$Group$$circle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case while the stored path is lower case. Neither string is derived from
    // the class, so renaming CircleActivity changes neither unless both are edited by hand.
    atlas.put("/circle/CircleActivity", RouteMeta.build(RouteType.ACTIVITY, CircleActivity.class, "/circle/circleactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/circle/CircleAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, CircleAlbumActivity.class, "/circle/circlealbumactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/circle/CircleAlbumFragment", RouteMeta.build(RouteType.FRAGMENT, CircleAlbumFragment.class, "/circle/circlealbumfragment", "circle", null, -1, -2147483648));
    // Names follow a PARAM_CIRCLE_ prefix plus screen and field, and each code matches its suffix:
    // the three ids ending _LONG take 4, the creator name ending _STRING takes 8 and the praise
    // flag ending _BOOLEAN takes 0.
    atlas.put("/circle/CircleDynamicDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CircleDynamicDetailsActivity.class, "/circle/circledynamicdetailsactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING", 8); put("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG", 4); put("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG", 4); put("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG", 4); put("PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN", 0); }}, -1, -2147483648));
    atlas.put("/circle/CircleDynamicFragment", RouteMeta.build(RouteType.FRAGMENT, CircleDynamicFragment.class, "/circle/circledynamicfragment", "circle", null, -1, -2147483648));
    atlas.put("/circle/CircleHomepageFragment", RouteMeta.build(RouteType.FRAGMENT, CircleHomepageFragment.class, "/circle/circlehomepagefragment", "circle", null, -1, -2147483648));
    // Mixes two prefixes: three names use PARAM_BASECOMMONS_ and one uses PARAM_CIRCLE_. Two
    // check-box flags with near-identical names are both registered, so either key can be
    // supplied. The selected-image list takes code 9, the same code as the _SERIALIZABLE circle
    // info at /circle/CircleSettingActivity.
    atlas.put("/circle/CircleImageChooseActivity", RouteMeta.build(RouteType.ACTIVITY, CircleImageChooseActivity.class, "/circle/circleimagechooseactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", 0); put("PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", 0); put("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", 9); }}, -1, -2147483648));
    // Takes an image list (9), two ints for mode and selected index (3 each) and a delete flag
    // (0). HashMap order is unspecified, so the order of the put calls carries no meaning.
    atlas.put("/circle/CircleImagePreviewActivity", RouteMeta.build(RouteType.ACTIVITY, CircleImagePreviewActivity.class, "/circle/circleimagepreviewactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", 9); put("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT", 3); put("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", 3); put("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", 0); }}, -1, -2147483648));
    atlas.put("/circle/CircleMessageActivity", RouteMeta.build(RouteType.ACTIVITY, CircleMessageActivity.class, "/circle/circlemessageactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // Only the circle id is declared with 4; the open flag, album id and upload flag all carry 3,
    // which matches their _INT suffix.
    atlas.put("/circle/CirclePicUploadActivity", RouteMeta.build(RouteType.ACTIVITY, CirclePicUploadActivity.class, "/circle/circlepicuploadactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", 4); put("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", 3); put("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", 3); put("PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", 3); }}, -1, -2147483648));
    atlas.put("/circle/CirclePublishDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, CirclePublishDynamicActivity.class, "/circle/circlepublishdynamicactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG", 4); }}, -1, -2147483648));
    atlas.put("/circle/CircleScheduleActivity", RouteMeta.build(RouteType.ACTIVITY, CircleScheduleActivity.class, "/circle/circlescheduleactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/circle/CircleScheduleFragment", RouteMeta.build(RouteType.FRAGMENT, CircleScheduleFragment.class, "/circle/circleschedulefragment", "circle", null, -1, -2147483648));
    // The circle info is registered under a _SERIALIZABLE name with code 9, the same code the
    // _LIST names in this file use.
    atlas.put("/circle/CircleSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CircleSettingActivity.class, "/circle/circlesettingactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", 9); }}, -1, -2147483648));
    atlas.put("/circle/CircleSubResourceActivity", RouteMeta.build(RouteType.ACTIVITY, CircleSubResourceActivity.class, "/circle/circlesubresourceactivity", "circle", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The lazy and plain homepage fragments are separate routes to separate classes, and neither
    // declares arguments.
    atlas.put("/circle/LazyCircleHomepageFragment", RouteMeta.build(RouteType.FRAGMENT, LazyCircleHomepageFragment.class, "/circle/lazycirclehomepagefragment", "circle", null, -1, -2147483648));
    atlas.put("/circle/OpenCircleFragment", RouteMeta.build(RouteType.FRAGMENT, OpenCircleFragment.class, "/circle/opencirclefragment", "circle", null, -1, -2147483648));
    // Last entry. Because put replaces a value with an equal key, a new route whose key repeats
    // one above would silently drop the earlier entry.
    atlas.put("/circle/RemindOpenCircleFragment", RouteMeta.build(RouteType.FRAGMENT, RemindOpenCircleFragment.class, "/circle/remindopencirclefragment", "circle", null, -1, -2147483648));
  }
}
