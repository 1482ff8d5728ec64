/*
 * Fills the caller's map with the seven routes of the jxt group: four Activities and three
 * Fragments. Each entry has the same shape as in the jxhd group: a mixed-case key, a lowercased
 * path, the group name, an optional map of extra type codes, and the fixed -1 and
 * Integer.MIN_VALUE pair.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.jxt.ui.contactchooser.ContactsChooserActivity;
import cn.solvitia.jxt.ui.jxlx.GroupDetailJxtActivity;
import cn.solvitia.jxt.ui.jxlx.JxlxActivity;
import cn.solvitia.jxt.ui.jxlx.JxtTipFragment;
import cn.solvitia.jxt.ui.jxlx.LazyJxtMsgListFragment;
import cn.solvitia.jxt.ui.jxlx.MsgListFragment;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$jxt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only route with code 9, used for the key ending in _SERIALIZABLE. The key ending
    // in RXBUS has no type suffix but carries 0, like the _BOOLEAN key. The _INT flag gets 3.
    atlas.put("/jxt/ContactsChooserActivity", RouteMeta.build(RouteType.ACTIVITY, ContactsChooserActivity.class, "/jxt/contactschooseractivity", "jxt", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_CHOOSED_LIST_SERIALIZABLE", 9); put("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_SHOW_PERSON_TYPE_FLAG_INT", 3); put("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_CONTACT_CHOOSE_WHETER_RXBUS", 0); put("PARAM_JXT_CONTACTS_CHOOSER_ACTIVITY_SELECT_SINGLE_PERSON_TYPE_FLAG_BOOLEAN", 0); put("PARAM_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", 8); }}, -1, -2147483648));
    // These two Activities declare only the shared PARAM_MODULE_ROUTER_PARAMS key, typed 8.
    atlas.put("/jxt/GroupDetailJxtActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDetailJxtActivity.class, "/jxt/groupdetailjxtactivity", "jxt", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/jxt/JxlxActivity", RouteMeta.build(RouteType.ACTIVITY, JxlxActivity.class, "/jxt/jxlxactivity", "jxt", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The three Fragment routes pass null params, so no extras are typed for them.
    atlas.put("/jxt/JxtTipFragment", RouteMeta.build(RouteType.FRAGMENT, JxtTipFragment.class, "/jxt/jxttipfragment", "jxt", null, -1, -2147483648));
    atlas.put("/jxt/LazyJxtMsgListFragment", RouteMeta.build(RouteType.FRAGMENT, LazyJxtMsgListFragment.class, "/jxt/lazyjxtmsglistfragment", "jxt", null, -1, -2147483648));
    atlas.put("/jxt/MsgListFragment", RouteMeta.build(RouteType.FRAGMENT, MsgListFragment.class, "/jxt/msglistfragment", "jxt", null, -1, -2147483648));
    // Unlike its jxhd counterpart, this Activity declares only PARAM_MODULE_ROUTER_PARAMS, so no
    // group id or forward extras are typed for it.
    atlas.put("/jxt/MsgReceiveAndSendJxtActivity", RouteMeta.build(RouteType.ACTIVITY, MsgReceiveAndSendJxtActivity.class, "/jxt/msgreceiveandsendjxtactivity", "jxt", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
  }
}
