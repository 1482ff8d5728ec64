/*
 * Registers the webview group's three activities and one fragment into the path table. The video
 * and page activities each declare one parameter, the fragment two, and the test activity none.
 * Each parameter value is the library's type code, and priority and extra stay -1 and
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.webview.ui.webviewpage.VideoActivity;
import cn.solvitia.webview.ui.webviewpage.WebViewPageActivity;
import cn.solvitia.webview.ui.webviewpage.WebViewPageFragment;
import cn.solvitia.webview.ui.webviewpage.WebViewTestActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/webview/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/webview/videoactivity", "webview", new HashMap<String, Integer>() {{put("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", 8); }}, -1, -2147483648));
    atlas.put("/webview/WebViewPageActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewPageActivity.class, "/webview/webviewpageactivity", "webview", new HashMap<String, Integer>() {{put("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", 8); }}, -1, -2147483648));
    // The fragment's two keys carry different codes, 8 for the _STRING key and 0 for the _BOOLEAN
    // one, so they are declared with different types.
    atlas.put("/webview/WebViewPageFragment", RouteMeta.build(RouteType.FRAGMENT, WebViewPageFragment.class, "/webview/webviewpagefragment", "webview", new HashMap<String, Integer>() {{put("PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_URL_STR_STRING", 8); put("PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_DONOT_SET_STATUSBAR_COLOR_BOOLEAN", 0); }}, -1, -2147483648));
    // No parameters, so null is passed rather than an empty map.
    atlas.put("/webview/WebViewTestActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewTestActivity.class, "/webview/webviewtestactivity", "webview", null, -1, -2147483648));
  }
}
