/*
 * Registers the screens of the jxhd route group by filling a caller-supplied map from route key to
 * RouteMeta, with one put per screen. Each entry ties a mixed-case key to an Activity or Fragment
 * class, a lowercased path, the group name "jxhd", an optional map from extra key to a type code,
 * and two fixed ints. loadInto only writes to the map and never reads it. Running it again
 * replaces the same twenty-one keys with fresh RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailActivity;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListActivity;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListFragment;
import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserActivity;
import cn.solvitia.jxhd.ui.jxhdmain.BlankFragment;
import cn.solvitia.jxhd.ui.management.ManagerFragment;
import cn.solvitia.jxhd.ui.msglist.AllGroupMemberActivity;
import cn.solvitia.jxhd.ui.msglist.GroupMemberActivity;
import cn.solvitia.jxhd.ui.msglist.LazyJxhdMsgListFragment;
import cn.solvitia.jxhd.ui.msglist.MsgGroupListFragment;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoAddAndEditActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoShowActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsListActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsManagerActivtiy;
import cn.solvitia.jxhd.ui.unitmanager.classnamechange.ClassNameChangeActivity;
import cn.solvitia.jxhd.ui.unitmanager.smsserviceopen.SmsServiceOpenActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject.TeacherAdditionBySubjectActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.main.TeacherSettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, and all its data sits in literals inside loadInto, so one instance can
 * fill any number of maps.
 */
public class ARouter$$Group$$jxhd implements IRouteGroup {
  /**
   * atlas must be non-null and accept puts: a null map throws NullPointerException on the first
   * put, before any entry is stored. A key that is already present, for example one written by
   * another group under the same string, is silently replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The params map gives each extra key a type code that matches the key's suffix: the _LONG
    // group id gets 4, and PARAM_MODULE_ROUTER_PARAMS gets 8, as every _STRING key in this file
    // does. The map key keeps its mixed case while the path argument is a lowercased copy, so a
    // get on atlas needs "/jxhd/AllGroupMemberActivity", not "/jxhd/allgroupmemberactivity".
    atlas.put("/jxhd/AllGroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AllGroupMemberActivity.class, "/jxhd/allgroupmemberactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_ALL_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG", 4); }}, -1, -2147483648));
    // Fragment routes pass null instead of a params map, so no typed extras are declared for them.
    // The trailing -1 and -2147483648 (Integer.MIN_VALUE) are identical for every entry in both
    // groups.
    atlas.put("/jxhd/BlankFragment", RouteMeta.build(RouteType.FRAGMENT, BlankFragment.class, "/jxhd/blankfragment", "jxhd", null, -1, -2147483648));
    // Only PARAM_MODULE_ROUTER_PARAMS is declared here, and that key appears in every Activity
    // route of this group.
    atlas.put("/jxhd/ClassManagementActivity", RouteMeta.build(RouteType.ACTIVITY, ClassManagementActivity.class, "/jxhd/classmanagementactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    // Declares four extras: three keys ending in _STRING, each typed 8, and the unit id ending in
    // _LONG, typed 4.
    atlas.put("/jxhd/ClassNameChangeActivity", RouteMeta.build(RouteType.ACTIVITY, ClassNameChangeActivity.class, "/jxhd/classnamechangeactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_TITLE_STRING", 8); put("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_ORIGINAL_CLASS_NAME_STRING", 8); put("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_UNIT_ID_LONG", 4); }}, -1, -2147483648));
    // The _BOOLEAN flag is typed 0. That makes four distinct codes in this group: 0, 3, 4 and 8.
    atlas.put("/jxhd/ContactDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ContactDetailActivity.class, "/jxhd/contactdetailactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_CONTACT_TYPE_IS_TEACHER_BOOLEAN", 0); put("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_UNIT_ID_LONG", 4); put("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_USER_ID_LONG", 4); put("PARAM_JXHD_CONTACT_DETAIL_ACTIVITY_NAME_STRING", 8); }}, -1, -2147483648));
    // The Activity and the Fragment for the contact list are registered under separate keys and
    // classes, so looking up one never yields the other.
    atlas.put("/jxhd/ContactListActivity", RouteMeta.build(RouteType.ACTIVITY, ContactListActivity.class, "/jxhd/contactlistactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); }}, -1, -2147483648));
    atlas.put("/jxhd/ContactListFragment", RouteMeta.build(RouteType.FRAGMENT, ContactListFragment.class, "/jxhd/contactlistfragment", "jxhd", null, -1, -2147483648));
    // This key and the jxt group's "/jxt/ContactsChooserActivity" share a simple class name, but
    // their prefixes differ and they point to different classes, so both can live in one atlas.
    atlas.put("/jxhd/ContactsChooserActivity", RouteMeta.build(RouteType.ACTIVITY, ContactsChooserActivity.class, "/jxhd/contactschooseractivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", 8); put("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_FILE_PATH_STRING", 8); }}, -1, -2147483648));
    atlas.put("/jxhd/GroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMemberActivity.class, "/jxhd/groupmemberactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG", 4); }}, -1, -2147483648));
    // Like the other Fragment routes, it declares no params map.
    atlas.put("/jxhd/LazyJxhdMsgListFragment", RouteMeta.build(RouteType.FRAGMENT, LazyJxhdMsgListFragment.class, "/jxhd/lazyjxhdmsglistfragment", "jxhd", null, -1, -2147483648));
    atlas.put("/jxhd/ManagerFragment", RouteMeta.build(RouteType.FRAGMENT, ManagerFragment.class, "/jxhd/managerfragment", "jxhd", null, -1, -2147483648));
    atlas.put("/jxhd/MsgGroupListFragment", RouteMeta.build(RouteType.FRAGMENT, MsgGroupListFragment.class, "/jxhd/msggrouplistfragment", "jxhd", null, -1, -2147483648));
    // PARAM_MODULE_ROUTER_PARAMS is put second here rather than first. Order does not matter,
    // because the params map is a HashMap holding one code per key.
    atlas.put("/jxhd/MsgReceiveAndSendJxhdActivity", RouteMeta.build(RouteType.ACTIVITY, MsgReceiveAndSendJxhdActivity.class, "/jxhd/msgreceiveandsendjxhdactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_GROUP_ID_LONG", 4); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_CONTENT_STRING", 8); put("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_FILE_PATH_STRING", 8); put("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_FORWARD_MSG_STRING", 8); }}, -1, -2147483648));
    atlas.put("/jxhd/SmsServiceOpenActivity", RouteMeta.build(RouteType.ACTIVITY, SmsServiceOpenActivity.class, "/jxhd/smsserviceopenactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_GROUP_ID_LONG", 4); put("PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_CLASS_NAME_STRING", 8); }}, -1, -2147483648));
    // This is the largest params map, with twelve keys. The two _INT keys get 3, the three _LONG
    // keys get 4, and the remaining seven, including PARAM_MODULE_ROUTER_PARAMS, get 8.
    atlas.put("/jxhd/StudentInfoAddAndEditActivity", RouteMeta.build(RouteType.ACTIVITY, StudentInfoAddAndEditActivity.class, "/jxhd/studentinfoaddandeditactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_STU_ID_LONG", 4); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_PET_NAME_STRING", 8); put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GENDER_STRING", 8); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_MOBILE_STRING", 8); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_BIRTH_STRING", 8); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_ID_INT", 3); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FEATURE_ID_LONG", 4); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG", 4); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_NAME_STRING", 8); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_NAME_STRING", 8); put("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT", 3); }}, -1, -2147483648));
    atlas.put("/jxhd/StudentInfoShowActivity", RouteMeta.build(RouteType.ACTIVITY, StudentInfoShowActivity.class, "/jxhd/studentinfoshowactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_NAME_STRING", 8); put("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_ID_LONG", 4); put("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_GROUP_ID_LONG", 4); }}, -1, -2147483648));
    // The delete-mode _BOOLEAN flag gets 0 and the unit id gets 4.
    atlas.put("/jxhd/StudentsListActivity", RouteMeta.build(RouteType.ACTIVITY, StudentsListActivity.class, "/jxhd/studentslistactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_IS_DELETE_MODE_BOOLEAN", 0); put("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_UNIT_ID_LONG", 4); }}, -1, -2147483648));
    // The key, path and class name must be matched letter for letter as written, since a Map
    // lookup compares strings exactly.
    atlas.put("/jxhd/StudentsManagerActivtiy", RouteMeta.build(RouteType.ACTIVITY, StudentsManagerActivtiy.class, "/jxhd/studentsmanageractivtiy", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_STUDENTS_MANAGER_ACTIVITY_GROUP_ID_LONG", 4); }}, -1, -2147483648));
    atlas.put("/jxhd/TeacherAdditionBySubjectActivity", RouteMeta.build(RouteType.ACTIVITY, TeacherAdditionBySubjectActivity.class, "/jxhd/teacheradditionbysubjectactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_TEACHER_ADDITION_BY_SUBJECT_ACTIVITY_GROUP_ID_LONG", 4); }}, -1, -2147483648));
    // Declares five extras: two _LONG ids typed 4, two _INT values typed 3, and the shared string
    // key.
    atlas.put("/jxhd/TeacherChooserActivity", RouteMeta.build(RouteType.ACTIVITY, TeacherChooserActivity.class, "/jxhd/teacherchooseractivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_TEACHER_ID_LONG", 4); put("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_UNIT_ID_LONG", 4); put("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_SUBJECT_ID_INT", 3); put("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_PARENT_ACTIVITY_FLAG_INT", 3); }}, -1, -2147483648));
    // This is the last of the twenty-one entries. It declares two strings typed 8 and one _LONG
    // unit id typed 4.
    atlas.put("/jxhd/TeacherSettingActivity", RouteMeta.build(RouteType.ACTIVITY, TeacherSettingActivity.class, "/jxhd/teachersettingactivity", "jxhd", new HashMap<String, Integer>() {{put("PARAM_MODULE_ROUTER_PARAMS", 8); put("PARAM_JXHD_TEACHER_SETTING_ACTIVITY_CLASS_NAME_STRING", 8); put("PARAM_JXHD_TEACHER_SETTING_ACTIVITY_UNIT_ID_LONG", 4); }}, -1, -2147483648));
  }
}
