/*
 * Registers four activity routes of group "basecommons", for image choosing, preview, showing and
 * text editing. ARouter hands its route atlas to loadInto, which maps each path to a RouteMeta.
 * Each RouteMeta holds the target class, a lower-case copy of the path, the group name, and the
 * parameter keys that can be injected into the activity, each paired with an integer.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.base.commons.ui.image.ChosenImagePreviewActivity;
import cn.solvitia.base.commons.ui.image.CommonEditActivity;
import cn.solvitia.base.commons.ui.image.ImageChooseActivity;
import cn.solvitia.base.commons.ui.image.ImageShowNewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$basecommons implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The integer beside each key follows its suffix: keys ending in STRING carry 8, INT 3,
    // BOOLEAN 0, and the list keys 9. Each map is an anonymous HashMap subclass filled by an
    // instance initializer.
    atlas.put("/basecommons/ChosenImagePreviewActivity", RouteMeta.build(RouteType.ACTIVITY, ChosenImagePreviewActivity.class, "/basecommons/chosenimagepreviewactivity", "basecommons", new HashMap<String, Integer>() {{put("PARAM_BASECOMMONS_CHOSEN_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", 9); put("PARAM_BASECOMMONS_BASECHOSEN_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", 3); }}, -1, -2147483648));
    atlas.put("/basecommons/CommonEditActivity", RouteMeta.build(RouteType.ACTIVITY, CommonEditActivity.class, "/basecommons/commoneditactivity", "basecommons", new HashMap<String, Integer>() {{put("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_TITLE_STRING", 8); put("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING", 8); }}, -1, -2147483648));
    // This route takes three keys: a maximum selection count, a checkbox flag and the preselected
    // image list.
    atlas.put("/basecommons/ImageChooseActivity", RouteMeta.build(RouteType.ACTIVITY, ImageChooseActivity.class, "/basecommons/imagechooseactivity", "basecommons", new HashMap<String, Integer>() {{put("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", 3); put("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", 0); put("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", 9); }}, -1, -2147483648));
    atlas.put("/basecommons/ImageShowNewActivity", RouteMeta.build(RouteType.ACTIVITY, ImageShowNewActivity.class, "/basecommons/imageshownewactivity", "basecommons", new HashMap<String, Integer>() {{put("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", 9); put("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", 3); }}, -1, -2147483648));
  }
}
