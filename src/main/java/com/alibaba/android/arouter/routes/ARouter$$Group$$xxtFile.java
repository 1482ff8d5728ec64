/*
 * Registers the xxtFile group's two activity routes. The keys and group string keep the capital F,
 * while each stored path is fully lowercased. The open activity declares one parameter and the
 * selector four.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.file.ui.manager.FileOpenActivity;
import cn.solvitia.file.ui.selector.FileSelectorMainActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$xxtFile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xxtFile/FileOpenActivity", RouteMeta.build(RouteType.ACTIVITY, FileOpenActivity.class, "/xxtfile/fileopenactivity", "xxtFile", new HashMap<String, Integer>() {{put("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", 9); }}, -1, -2147483648));
    // The selector's four keys use codes 3, 7, 0 and 9, and FILE_TYPE_LIST shares 9 with the open
    // activity's FILE_INFO key.
    atlas.put("/xxtFile/FileSelectorMainActivity", RouteMeta.build(RouteType.ACTIVITY, FileSelectorMainActivity.class, "/xxtfile/fileselectormainactivity", "xxtFile", new HashMap<String, Integer>() {{put("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_NUM_MAXIMUM", 3); put("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_SIZE_MAXIMUM", 7); put("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_SHOW_LOCAL_FLAG", 0); put("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_TYPE_LIST", 9); }}, -1, -2147483648));
  }
}
