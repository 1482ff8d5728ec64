/*
 * Registers the library group's three activity routes into the router's path table, keyed by path.
 * Each entry gives the target class, a lowercased copy of the path, the group name, a map from
 * extra names to the library's parameter type codes, and -1 and Integer.MIN_VALUE for the priority
 * and extra slots.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.library.ui.contactrelations.ContactRelationsActivity;
import cn.solvitia.library.ui.smsopening.SmsOpeningActivity;
import cn.solvitia.library.ui.smsopening.SmsOpeningModeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path while the path argument is lowercased. A second put
    // with the same key would replace this entry.
    atlas.put("/library/ContactRelationsActivity", RouteMeta.build(RouteType.ACTIVITY, ContactRelationsActivity.class, "/library/contactrelationsactivity", "library", new HashMap<String, Integer>() {{put("PARAM_LIBRARY_CONTACT_RELATIONS_ACTIVITY_SELECTED_RELATION_ID_INT", 3); }}, -1, -2147483648));
    atlas.put("/library/SmsOpeningActivity", RouteMeta.build(RouteType.ACTIVITY, SmsOpeningActivity.class, "/library/smsopeningactivity", "library", new HashMap<String, Integer>() {{put("PARAM_LIBRARY_SMS_OPENING_ACTIVITY_HANDLE_FLAG_INT", 3); put("PARAM_LIBRARY_SMS_OPENING_ACTIVITY_REQUEST_INTERFACE_OR_NOT_INT", 3); }}, -1, -2147483648));
    // Both _STRING keys carry 8 and the _INT key carries 3, the same codes the other keys with
    // those suffixes get in this group.
    atlas.put("/library/SmsOpeningModeActivity", RouteMeta.build(RouteType.ACTIVITY, SmsOpeningModeActivity.class, "/library/smsopeningmodeactivity", "library", new HashMap<String, Integer>() {{put("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_MOBILE_STRING", 8); put("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_OPEN_MODE_FLAG_INT", 3); put("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_VERIFICATION_CODE_STRING", 8); }}, -1, -2147483648));
  }
}
