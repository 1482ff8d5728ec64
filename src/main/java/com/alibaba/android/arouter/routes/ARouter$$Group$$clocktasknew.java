/*
 * Registers the clocktasknew route group by filling the caller's atlas map with one RouteMeta per
 * screen, keyed by a mixed-case route path. Each entry gives the route type (activity or
 * fragment), the class to open, a lowercase copy of the path, the group name "clocktasknew", and a
 * map from each expected extra's key to a numeric type code. The class keeps no state, so each
 * call to loadInto puts the same eighteen entries again. Because atlas.put replaces any earlier
 * value under the same key, a repeat call leaves the map unchanged.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListActivityNew;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListFragment;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultPersonnelListActivityNew;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragment;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListActivity;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.commit.TaskNewCommitActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailStuActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailTeaActivity;
import cn.solvitia.clocktasknew.ui.detail.StuClockRecordActivityNew;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListFragment;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListParentActivityNew;
import cn.solvitia.clocktasknew.ui.statis.StuClockStatisActivityNew;
import cn.solvitia.clocktasknew.ui.statis.UnitClockRankingListActivityNew;
import cn.solvitia.clocktasknew.ui.statis.UnitClockStatisActivityNew;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTaskNewAssignActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateListActivityNew;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ARouter's IRouteGroup, whose single loadInto method the ARouter runtime calls with
 * the shared route table for this group.
 */
public class ARouter$$Group$$clocktasknew implements IRouteGroup {
  /**
   * Puts run in a fixed order, but order has no effect on the result because every key below is
   * distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the third argument is the same path in
    // lowercase. String keys compare with equals, so "/clocktasknew/clockpersonlistfragment" would
    // not find this entry. Each extras map is built with an anonymous HashMap subclass and an
    // instance initializer. Its codes follow the key suffixes: here _INT keys get 3, the _LONG key
    // gets 4 and the _LIST key gets 9. The trailing -1 and -2147483648 (Integer.MIN_VALUE) are the
    // priority and extra arguments of RouteMeta.build, identical on every entry in both groups.
    atlas.put("/clocktasknew/ClockPersonListFragment", RouteMeta.build(RouteType.FRAGMENT, ClockPersonListFragment.class, "/clocktasknew/clockpersonlistfragment", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_LIST", 9); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_DATE_LONG", 4); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_TYPE_INT", 3); }}, -1, -2147483648));
    // The registered class is ClockPersonListParentActivityNew, but its key drops the New suffix,
    // so renaming the class leaves callers' paths untouched. Every activity entry in this group
    // declares PARAM_MODULE_ROUTER_PARAMS with code 8, while none of the three fragment entries
    // does. The _BOOLEAN key takes code 0 and the _STRING key code 8.
    atlas.put("/clocktasknew/ClockPersonListParentActivity", RouteMeta.build(RouteType.ACTIVITY, ClockPersonListParentActivityNew.class, "/clocktasknew/clockpersonlistparentactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_DATE_LONG", 4); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_SHOW_NOT_CLOCK_BOOLEAN", 0); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TITLE_STRING", 8); }}, -1, -2147483648));
    // This is the largest extras map in the group, with ten keys. It has two _LONG values (task
    // date and user ID) coded 4, four _INT values coded 3, and one flag coded 0.
    atlas.put("/clocktasknew/ClockResultListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockResultListActivityNew.class, "/clocktasknew/clockresultlistactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", 4); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", 4); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", 0); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TITLE_STRING", 8); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", 3); }}, -1, -2147483648));
    // This fragment reuses the activity's PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_* key strings
    // for seven of its eight extras. Its open flag is the exception,
    // PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_FRAGMENT_OPEN_FLAG, which has no type suffix but still
    // carries code 0 like the activity's _BOOLEAN flag. Anything changing one set of keys has to
    // check the other entry too.
    atlas.put("/clocktasknew/ClockResultListFragment", RouteMeta.build(RouteType.FRAGMENT, ClockResultListFragment.class, "/clocktasknew/clockresultlistfragment", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", 4); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", 4); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_FRAGMENT_OPEN_FLAG", 0); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", 3); }}, -1, -2147483648));
    // The key again drops the class's New suffix. Two _STRING extras, theme and title, both carry
    // code 8.
    atlas.put("/clocktasknew/ClockResultPersonnelListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockResultPersonnelListActivityNew.class, "/clocktasknew/clockresultpersonnellistactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_THEME_STRING", 8); put("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TITLE_STRING", 8); put("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_DATE_LONG", 4); }}, -1, -2147483648));
    // The key says ClockTaskAssignActivity while the class is ClockTaskNewAssignActivity. The
    // template title, ID and content are passed as two strings and one int.
    atlas.put("/clocktasknew/ClockTaskAssignActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskNewAssignActivity.class, "/clocktasknew/clocktaskassignactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_TITLE_STRING", 8); put("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_ID_INT", 3); put("PARAM_CLOCK_NEW_TASK_ASSIGN_ACTIVITY_TEMPLATE_CONTENT_STRING", 8); }}, -1, -2147483648));
    // The student detail screen takes only a task ID besides the module parameter.
    atlas.put("/clocktasknew/ClockTaskDetailStuActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskNewDetailStuActivity.class, "/clocktasknew/clocktaskdetailstuactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT", 3); }}, -1, -2147483648));
    // The teacher detail screen takes the task ID plus a theme string coded 8.
    atlas.put("/clocktasknew/ClockTaskDetailTeaActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskNewDetailTeaActivity.class, "/clocktasknew/clocktaskdetailteaactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_THEME_STRING", 8); }}, -1, -2147483648));
    // Only the shared module parameter is declared, so this list screen gets no typed task extras.
    atlas.put("/clocktasknew/ClockTaskListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskNewListActivity.class, "/clocktasknew/clocktasklistactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // This fragment declares a single int extra for the task status. Whatever fills its arguments
    // must use exactly this key string.
    atlas.put("/clocktasknew/ClockTaskListFragment", RouteMeta.build(RouteType.FRAGMENT, ClockTaskListFragment.class, "/clocktasknew/clocktasklistfragment", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", 3); }}, -1, -2147483648));
    // Like the list activity above, the parent list activity declares nothing beyond the module
    // parameter.
    atlas.put("/clocktasknew/ClockTaskListParentActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskNewListParentActivity.class, "/clocktasknew/clocktasklistparentactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The template screen declares only the module parameter.
    atlas.put("/clocktasknew/ClockTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTemplateActivityNew.class, "/clocktasknew/clocktemplateactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The template list screen declares only the module parameter.
    atlas.put("/clocktasknew/ClockTemplateListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTemplateListActivityNew.class, "/clocktasknew/clocktemplatelistactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The user ID is coded 4 as a long, while the task ID and user type are coded 3 as ints.
    // Callers passing an int user ID would not match the declared type.
    atlas.put("/clocktasknew/StuClockRecordActivity", RouteMeta.build(RouteType.ACTIVITY, StuClockRecordActivityNew.class, "/clocktasknew/stuclockrecordactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING", 8); put("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING", 8); put("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG", 4); }}, -1, -2147483648));
    // Two int day counts are declared alongside a calendar extra coded 9, the same code used for
    // the person list and the serializable unit info.
    atlas.put("/clocktasknew/StuClockStatisActivity", RouteMeta.build(RouteType.ACTIVITY, StuClockStatisActivityNew.class, "/clocktasknew/stuclockstatisactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT", 3); put("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT", 3); put("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_USER_CALENDAR", 9); }}, -1, -2147483648));
    // The commit screen needs a task ID (int, 3) and a task date (long, 4), matching the types
    // used for the same data elsewhere in this group.
    atlas.put("/clocktasknew/TaskCommitActivity", RouteMeta.build(RouteType.ACTIVITY, TaskNewCommitActivity.class, "/clocktasknew/taskcommitactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG", 4); }}, -1, -2147483648));
    // The _SERIALIZABLE key carries code 9, which confirms how the other 9-coded keys in this
    // group are typed. The open flag is a boolean coded 0.
    atlas.put("/clocktasknew/UnitClockRankingListActivity", RouteMeta.build(RouteType.ACTIVITY, UnitClockRankingListActivityNew.class, "/clocktasknew/unitclockrankinglistactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_UNIT_INFO_SERIALIZABLE", 9); put("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", 0); }}, -1, -2147483648));
    // This final entry mirrors the student statistics entry, with a unit calendar coded 9 and an
    // extra theme string coded 8.
    atlas.put("/clocktasknew/UnitClockStatisActivity", RouteMeta.build(RouteType.ACTIVITY, UnitClockStatisActivityNew.class, "/clocktasknew/unitclockstatisactivity", "clocktasknew", new HashMap<String, Integer>() {{put("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_UNIT_CALENDAR", 9); put("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT", 3); put("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_TASK_THEME_STRING", 8); }}, -1, -2147483648));
  }
}
