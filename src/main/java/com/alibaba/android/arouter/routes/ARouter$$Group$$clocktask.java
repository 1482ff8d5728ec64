/*
 * Registers the clocktask module's screens with the router in the same way. loadInto puts one
 * RouteMeta per mixed-case path into the caller's atlas, with the path also passed to RouteMeta in
 * lower case. Each entry names the target class, route type and group "clocktask", plus the extras
 * it declares with a type code each. Ten routes are activities and one, ClockTaskListFragment, is
 * a fragment. The method keeps no state and only adds or replaces entries for these keys.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.clocktask.ui.clockresultlist.ClockResultListActivity;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultPersonnelListActivity;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListFragment;
import cn.solvitia.clocktask.ui.commit.TaskCommitActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailStuActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaActivity;
import cn.solvitia.clocktask.ui.detail.StuClockRecordActivity;
import cn.solvitia.clocktask.ui.statis.UnitStatisActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTaskAssignActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTemplateListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The router calls loadInto on this class for the "clocktask" group. It has no fields, and each
 * call builds new parameter maps.
 */
public class ARouter$$Group$$clocktask implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route has the largest map in the file, with eleven keys. The task date and user id end
    // in _LONG and get 4, while the task id, unit id and the list, unit and user types end in _INT
    // and get 3. The key order is of no consequence, since a HashMap keeps none.
    atlas.put("/clocktask/ClockResultListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockResultListActivity.class, "/clocktask/clockresultlistactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_NAME_STRING", 8); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", 4); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", 8); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", 3); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", 4); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", 3); put("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", 8); }}, -1, -2147483648));
    // As in every route in this file that declares it, the task id is an int (3) and the task date
    // a long (4). Callers passing these extras need to match those codes for this screen too.
    atlas.put("/clocktask/ClockResultPersonnelListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockResultPersonnelListActivity.class, "/clocktask/clockresultpersonnellistactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_DATE_LONG", 4); put("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TITLE_STRING", 8); put("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_THEME_STRING", 8); put("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_ID_INT", 3); }}, -1, -2147483648));
    // The template id is declared as an int with code 3. The template title and content are
    // strings with code 8, the same code as the shared module key.
    atlas.put("/clocktask/ClockTaskAssignActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskAssignActivity.class, "/clocktask/clocktaskassignactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_TASK_ASSIGN_ACTIVITY_TEMPLATE_CONTENT_STRING", 8); put("PARAM_CLOCK_TASK_ASSIGN_ACTIVITY_TEMPLATE_TITLE_STRING", 8); put("PARAM_CLOCK_TASK_ASSIGN_ACTIVITY_TEMPLATE_ID_INT", 3); }}, -1, -2147483648));
    // This map lists the task id before the module key, unlike the entry below. Entry order in a
    // HashMap carries no meaning, so the two declare the same kinds of extras.
    atlas.put("/clocktask/ClockTaskDetailStuActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskDetailStuActivity.class, "/clocktask/clocktaskdetailstuactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT", 3); put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/clocktask/ClockTaskDetailTeaActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskDetailTeaActivity.class, "/clocktask/clocktaskdetailteaactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT", 3); }}, -1, -2147483648));
    atlas.put("/clocktask/ClockTaskListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTaskListActivity.class, "/clocktask/clocktasklistactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // This is the only fragment route in either file that declares an extra, the task status as an
    // int (3). It also lacks PARAM_MODULE_ROUTER_PARAMS, which every activity route in this file
    // carries.
    atlas.put("/clocktask/ClockTaskListFragment", RouteMeta.build(RouteType.FRAGMENT, ClockTaskListFragment.class, "/clocktask/clocktasklistfragment", "clocktask", new HashMap<String, Integer>() {{put("PARAM_CLOCK_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", 3); }}, -1, -2147483648));
    atlas.put("/clocktask/ClockTemplateListActivity", RouteMeta.build(RouteType.ACTIVITY, ClockTemplateListActivity.class, "/clocktask/clocktemplatelistactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // The student record screen takes the user id as a long (4), while the task id and user type
    // are ints (3). The user name and theme are strings (8).
    atlas.put("/clocktask/StuClockRecordActivity", RouteMeta.build(RouteType.ACTIVITY, StuClockRecordActivity.class, "/clocktask/stuclockrecordactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING", 8); put("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT", 3); put("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING", 8); put("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG", 4); }}, -1, -2147483648));
    // The commit screen needs only the task id and the task date. These keep the file-wide codes:
    // 3 for the _INT id and 4 for the _LONG date.
    atlas.put("/clocktask/TaskCommitActivity", RouteMeta.build(RouteType.ACTIVITY, TaskCommitActivity.class, "/clocktask/taskcommitactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG", 4); }}, -1, -2147483648));
    // The unit list key ends in _SERIALIZABLE and gets code 9, the only code 9 in this file. The
    // unit id, unit type and task id stay ints with code 3.
    atlas.put("/clocktask/UnitStatisActivity", RouteMeta.build(RouteType.ACTIVITY, UnitStatisActivity.class, "/clocktask/unitstatisactivity", "clocktask", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_NAME_STRING", 8); put("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_TASK_ID_INT", 3); put("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_THEME_STRING", 8); put("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_ID_INT", 3); put("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_TYPE_INT", 3); put("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_LIST_SERIALIZABLE", 9); }}, -1, -2147483648));
  }
}
