/*
 * Registers the circlenew module's screens with the router. loadInto fills the caller's atlas map
 * with one RouteMeta per route path. Each entry names the Activity or Fragment class to open, its
 * route type and its group, and for every activity it also lists the extras the screen declares
 * with a type code for each. The method keeps no state and only writes into the map it is given,
 * so calling it again overwrites the same keys with equal entries. Every path starts with
 * /circlenew/ and every entry uses group "circlenew", so the group and the path prefix must change
 * together.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.circlenew.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewAlbumActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewDynamicDetailsActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImagePreviewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewMessageActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPicUploadActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewScheduleActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewSubResourceActivity;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circlenew.ui.homepage.LazyNewSystemCircleHomepageFragment;
import cn.solvitia.circlenew.ui.my.MyCircleNewActivity;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity;
import cn.solvitia.circlenew.ui.setting.DynamicAuthSettingActivityNew;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewAlbumFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewDynamicFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewScheduleFragment;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing IRouteGroup lets the router call loadInto for the "circlenew" group. The class
 * holds no fields.
 */
public class ARouter$$Group$$circlenew implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry is keyed by the mixed-case path, while RouteMeta gets the same path in lower
    // case. Map keys are case-sensitive, so "/circlenew/circleactivity" would not find this entry.
    // The double-brace HashMap is an anonymous subclass built afresh on each call. The trailing -1
    // and -2147483648 (Integer.MIN_VALUE) fill RouteMeta.build's priority and extra arguments, and
    // they are the same for every route in this file.
    atlas.put("/circlenew/CircleActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewActivity.class, "/circlenew/circleactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // Every activity route in this file carries PARAM_MODULE_ROUTER_PARAMS with code 8. The
    // _STRING keys below also use 8, so the two share a type code.
    atlas.put("/circlenew/CircleAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewAlbumActivity.class, "/circlenew/circlealbumactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // Fragment routes here pass null instead of a parameter map, so they declare no extras. A
    // fragment that needs an argument would need a map like the activity entries.
    atlas.put("/circlenew/CircleAlbumFragment", RouteMeta.build(RouteType.FRAGMENT, CircleNewAlbumFragment.class, "/circlenew/circlealbumfragment", "circlenew", null, -1, -2147483648));
    // In these maps the type code follows the key's suffix: _STRING is 8, _LONG is 4 and _BOOLEAN
    // is 0, so a new key should take the code of its suffix. For example, the circle, dynamic and
    // reply comment ids all end in _LONG and all get 4.
    atlas.put("/circlenew/CircleDynamicDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewDynamicDetailsActivity.class, "/circlenew/circledynamicdetailsactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING", 8); put("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG", 4); put("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG", 4); put("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG", 4); put("PARAM_CIRCLE_NEW_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN", 0); }}, -1, -2147483648));
    atlas.put("/circlenew/CircleDynamicFragment", RouteMeta.build(RouteType.FRAGMENT, CircleNewDynamicFragment.class, "/circlenew/circledynamicfragment", "circlenew", null, -1, -2147483648));
    atlas.put("/circlenew/CircleHomepageFragment", RouteMeta.build(RouteType.FRAGMENT, CircleHomepageFragment.class, "/circlenew/circlehomepagefragment", "circlenew", null, -1, -2147483648));
    // Keys with two prefixes share this map. The PARAM_BASECOMMONS_ key and the PARAM_CIRCLE_NEW_
    // key both declare a show-check-box flag with code 0, but each name is a separate extra. The
    // maximum count, an _INT, uses 3, and the selected image list uses 9.
    atlas.put("/circlenew/CircleImageChooseActivity", RouteMeta.build(RouteType.ACTIVITY, CircleImageChooseActivity.class, "/circlenew/circleimagechooseactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", 0); put("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", 0); put("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", 9); }}, -1, -2147483648));
    // The image list key has no type suffix, but like the selected image list above it gets 9. The
    // selected index and the image mode are ints with code 3.
    atlas.put("/circlenew/CircleImagePreviewActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewImagePreviewActivity.class, "/circlenew/circleimagepreviewactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", 9); put("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", 3); put("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN", 0); put("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT", 3); }}, -1, -2147483648));
    atlas.put("/circlenew/CircleMessageActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewMessageActivity.class, "/circlenew/circlemessageactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The two ids are declared with different codes: the circle id ends in _LONG and gets 4, while
    // the album id and both flags end in _INT and get 3.
    atlas.put("/circlenew/CirclePicUploadActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewPicUploadActivity.class, "/circlenew/circlepicuploadactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG", 4); put("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT", 3); put("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT", 3); put("PARAM_CIRCLE_NEW_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT", 3); }}, -1, -2147483648));
    atlas.put("/circlenew/CirclePublishDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewPublishDynamicActivity.class, "/circlenew/circlepublishdynamicactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG", 4); }}, -1, -2147483648));
    atlas.put("/circlenew/CircleScheduleActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewScheduleActivity.class, "/circlenew/circlescheduleactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/circlenew/CircleScheduleFragment", RouteMeta.build(RouteType.FRAGMENT, CircleNewScheduleFragment.class, "/circlenew/circleschedulefragment", "circlenew", null, -1, -2147483648));
    // The circle info key ends in _SERIALIZABLE and gets code 9, the same code the list keys above
    // use.
    atlas.put("/circlenew/CircleSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewSettingActivity.class, "/circlenew/circlesettingactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", 9); }}, -1, -2147483648));
    atlas.put("/circlenew/CircleSubResourceActivity", RouteMeta.build(RouteType.ACTIVITY, CircleNewSubResourceActivity.class, "/circlenew/circlesubresourceactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The route path says DynamicAuthSettingActivity, while the class is
    // DynamicAuthSettingActivityNew. Only the path key is used to find the entry, so renaming the
    // class leaves the route unchanged.
    atlas.put("/circlenew/DynamicAuthSettingActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicAuthSettingActivityNew.class, "/circlenew/dynamicauthsettingactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_DYNAMIC_AUTH_SETTING_ACTIVITY_CIRCLE_ID_LONG", 4); }}, -1, -2147483648));
    // Like the CircleHomepageFragment route above, this fragment route declares no extras. The two
    // entries differ only in path and class.
    atlas.put("/circlenew/LazyNewSystemCircleHomepageFragment", RouteMeta.build(RouteType.FRAGMENT, LazyNewSystemCircleHomepageFragment.class, "/circlenew/lazynewsystemcirclehomepagefragment", "circlenew", null, -1, -2147483648));
    // Besides the shared module key, this route declares the circle info as 9 and the web id as an
    // int with code 3.
    atlas.put("/circlenew/MyCircleActivity", RouteMeta.build(RouteType.ACTIVITY, MyCircleNewActivity.class, "/circlenew/mycircleactivity", "circlenew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CIRCLE_NEW_MY_CIRCLE_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", 9); put("PARAM_CIRCLE_NEW_MY_CIRCLE_ACTIVITY_WEB_ID_INT", 3); }}, -1, -2147483648));
    // The path names OpenCircleFragment, but the entry opens OpenCircleNewFragment. Callers must
    // use the path as keyed here.
    atlas.put("/circlenew/OpenCircleFragment", RouteMeta.build(RouteType.FRAGMENT, OpenCircleNewFragment.class, "/circlenew/opencirclefragment", "circlenew", null, -1, -2147483648));
    // This route follows the same pattern: the path RemindOpenCircleFragment leads to
    // RemindOpenCircleNewFragment, and like the other fragment routes it declares no extras.
    atlas.put("/circlenew/RemindOpenCircleFragment", RouteMeta.build(RouteType.FRAGMENT, RemindOpenCircleNewFragment.class, "/circlenew/remindopencirclefragment", "circlenew", null, -1, -2147483648));
  }
}
