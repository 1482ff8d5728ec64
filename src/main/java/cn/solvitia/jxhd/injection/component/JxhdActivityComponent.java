/*
 * Declares the per-activity injection graph for this feature's screens. It combines the Activity
 * and activity Context from JxhdActivityModule with the bindings exported by
 * JxhdApplicationComponent. Each inject overload fills the injected members of one activity or
 * fragment type. An instance of the application component must exist before this component can be
 * built, because it is a declared dependency. One component instance is built per activity, since
 * JxhdActivityModule wraps a single Activity.
 */
package cn.solvitia.jxhd.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.jxhd.injection.module.JxhdActivityModule;
import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailActivity;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListActivity;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListFragment;
import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserActivity;
import cn.solvitia.jxhd.ui.jxhdmain.JxhdMainActivity;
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
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = JxhdApplicationComponent.class, modules = JxhdActivityModule.class)
public interface JxhdActivityComponent extends BaseActivityComponent {
    /**
     * Dagger picks an inject overload by the argument's static type. A subclass of a listed screen
     * must get its own overload, or fields declared only in the subclass are not filled.
     */
    void inject(ContactDetailActivity contactDetailActivity);

    void inject(ContactListActivity contactListActivity);

    void inject(ContactListFragment contactListFragment);

    void inject(ContactsChooserActivity contactsChooserActivity);

    void inject(JxhdMainActivity jxhdMainActivity);

    void inject(ManagerFragment managerFragment);

    void inject(AllGroupMemberActivity allGroupMemberActivity);

    void inject(GroupMemberActivity groupMemberActivity);

    void inject(LazyJxhdMsgListFragment lazyJxhdMsgListFragment);

    void inject(MsgGroupListFragment msgGroupListFragment);

    void inject(MsgReceiveAndSendJxhdActivity msgReceiveAndSendJxhdActivity);

    void inject(ClassManagementActivity classManagementActivity);

    void inject(StudentInfoAddAndEditActivity studentInfoAddAndEditActivity);

    void inject(StudentInfoShowActivity studentInfoShowActivity);

    void inject(StudentsListActivity studentsListActivity);

    void inject(StudentsManagerActivtiy studentsManagerActivtiy);

    void inject(ClassNameChangeActivity classNameChangeActivity);

    void inject(SmsServiceOpenActivity smsServiceOpenActivity);

    void inject(TeacherAdditionBySubjectActivity teacherAdditionBySubjectActivity);

    void inject(TeacherChooserActivity teacherChooserActivity);

    void inject(TeacherSettingActivity teacherSettingActivity);
}
