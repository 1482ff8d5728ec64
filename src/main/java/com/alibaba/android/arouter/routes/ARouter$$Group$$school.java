/*
 * Fills ARouter's route table for the "school" group. A single loadInto call puts sixteen entries
 * into the atlas. Each entry maps a path key to a RouteMeta that names the screen class and marks
 * it ACTIVITY or FRAGMENT. For activities, the RouteMeta also lists the extras the screen reads,
 * each with a type code. Every entry's group name is "school", the key under which
 * ARouter$$Root$$xxtschool registers this class, so the two names must stay in step.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.school.ui.clock.ClockActivity;
import cn.solvitia.school.ui.clock.ClockFragment;
import cn.solvitia.school.ui.clock.ClockSettingFragment;
import cn.solvitia.school.ui.clock.GroupAddActivity;
import cn.solvitia.school.ui.clock.OutClockActivity;
import cn.solvitia.school.ui.homepage.LazySchoolHomepageFragment;
import cn.solvitia.school.ui.homepage.SchoolHomepageActivity;
import cn.solvitia.school.ui.homepage.SchoolHomepageFragment;
import cn.solvitia.school.ui.meeting.MeetingListActivity;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity;
import cn.solvitia.school.ui.meeting.TimingMeetingListActivity;
import cn.solvitia.school.ui.offdoc.AllOffDocFragment;
import cn.solvitia.school.ui.offdoc.MyOffDocFragment;
import cn.solvitia.school.ui.offdoc.OffDocActivity;
import cn.solvitia.school.ui.offdoc.OffDocPublishActivity;
import cn.solvitia.school.ui.offdoc.TimingOffDocSchoolActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state. loadInto only writes into the map it is handed, so a second call with the same
 * map overwrites the same sixteen keys with new RouteMeta objects instead of adding duplicates.
 */
public class ARouter$$Group$$school implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the class's mixed case, while the path stored inside RouteMeta is lowercase.
    // A lookup in the atlas must therefore use "/school/AllOffDocFragment", not
    // "/school/alloffdocfragment". Fragment entries pass null as their parameter map. Every entry
    // here passes priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/school/AllOffDocFragment", RouteMeta.build(RouteType.FRAGMENT, AllOffDocFragment.class, "/school/alloffdocfragment", "school", null, -1, -2147483648));
    // The parameter map ties each extra's key to an ARouter TypeKind ordinal. Code 8 is String, so
    // ClockActivity declares two String extras: the PARAM_MODULE_ROUTER_PARAMS key shared by every
    // activity here and the tab tag.
    atlas.put("/school/ClockActivity", RouteMeta.build(RouteType.ACTIVITY, ClockActivity.class, "/school/clockactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("URL_SCHOOL_CLOCK_ACTIVITY_SELECT_TAB_TAG_STRING", 8); }}, -1, -2147483648));
    atlas.put("/school/ClockFragment", RouteMeta.build(RouteType.FRAGMENT, ClockFragment.class, "/school/clockfragment", "school", null, -1, -2147483648));
    atlas.put("/school/ClockSettingFragment", RouteMeta.build(RouteType.FRAGMENT, ClockSettingFragment.class, "/school/clocksettingfragment", "school", null, -1, -2147483648));
    // Like most activities in this group, GroupAddActivity declares only the shared String extra.
    atlas.put("/school/GroupAddActivity", RouteMeta.build(RouteType.ACTIVITY, GroupAddActivity.class, "/school/groupaddactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/school/LazySchoolHomepageFragment", RouteMeta.build(RouteType.FRAGMENT, LazySchoolHomepageFragment.class, "/school/lazyschoolhomepagefragment", "school", null, -1, -2147483648));
    atlas.put("/school/MeetingListActivity", RouteMeta.build(RouteType.ACTIVITY, MeetingListActivity.class, "/school/meetinglistactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // Code 0 is boolean, which matches the _BOOLEAN suffix on the publish flag.
    // OffDocPublishActivity below repeats this same pair of extras.
    atlas.put("/school/MeetingPublishActivity", RouteMeta.build(RouteType.ACTIVITY, MeetingPublishActivity.class, "/school/meetingpublishactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_SCHOOL_MEETING_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", 0); }}, -1, -2147483648));
    atlas.put("/school/MyOffDocFragment", RouteMeta.build(RouteType.FRAGMENT, MyOffDocFragment.class, "/school/myoffdocfragment", "school", null, -1, -2147483648));
    atlas.put("/school/OffDocActivity", RouteMeta.build(RouteType.ACTIVITY, OffDocActivity.class, "/school/offdocactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/school/OffDocPublishActivity", RouteMeta.build(RouteType.ACTIVITY, OffDocPublishActivity.class, "/school/offdocpublishactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_SCHOOL_OFF_DOC_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", 0); }}, -1, -2147483648));
    // This route has the widest parameter map in the group: 8 for the shared String, 9 for the
    // Serializable group info and 4 for the long last clock time. If a field's Java type changes,
    // its code here must change with it.
    atlas.put("/school/OutClockActivity", RouteMeta.build(RouteType.ACTIVITY, OutClockActivity.class, "/school/outclockactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_SCHOOL_OUT_CLOCK_ACTIVITY_CLOCK_GROUP_INFO_SERIALIZABLE", 9); put("PARAM_SCHOOL_OUT_CLOCK_ACTIVITY_LAST_CLOCK_TIME_LONG", 4); }}, -1, -2147483648));
    atlas.put("/school/SchoolHomepageActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolHomepageActivity.class, "/school/schoolhomepageactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // SchoolHomepageFragment is a fragment, so it declares no extras even though
    // SchoolHomepageActivity above declares one.
    atlas.put("/school/SchoolHomepageFragment", RouteMeta.build(RouteType.FRAGMENT, SchoolHomepageFragment.class, "/school/schoolhomepagefragment", "school", null, -1, -2147483648));
    atlas.put("/school/TimingMeetingListActivity", RouteMeta.build(RouteType.ACTIVITY, TimingMeetingListActivity.class, "/school/timingmeetinglistactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // This is the last entry. Every key in this method is distinct, so the order of the put calls
    // does not change the resulting map.
    atlas.put("/school/TimingOffDocSchoolActivity", RouteMeta.build(RouteType.ACTIVITY, TimingOffDocSchoolActivity.class, "/school/timingoffdocschoolactivity", "school", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
  }
}
