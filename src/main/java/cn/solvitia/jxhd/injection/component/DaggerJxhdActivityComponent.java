/*
 * Supplies per-screen dependencies to the contact, messaging and unit-management activities and
 * fragments. Each public inject method forwards to a private helper. That helper builds the needed
 * presenters and hands them, plus an Android context where the target takes one, to that type's
 * members injector. Presenters that take a RestService pull it from the wrapped application
 * component on every build, while contexts come from the activity module. No presenter is cached
 * here, so each inject call creates fresh ones, and instances exist only through Builder, which
 * insists on both the module and the application component.
 */
package cn.solvitia.jxhd.injection.component;

import cn.solvitia.jxhd.injection.module.JxhdActivityModule;
import cn.solvitia.jxhd.injection.module.JxhdActivityModule_ProvidesContextFactory;
import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailActivity;
import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailActivity_MembersInjector;
import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailPresenter;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListActivity;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListActivity_MembersInjector;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListFragment;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListFragment_MembersInjector;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListPresenter;
import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserActivity;
import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserActivity_MembersInjector;
import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserPresenter;
import cn.solvitia.jxhd.ui.jxhdmain.JxhdMainActivity;
import cn.solvitia.jxhd.ui.jxhdmain.JxhdMainActivity_MembersInjector;
import cn.solvitia.jxhd.ui.management.ManagerFragment;
import cn.solvitia.jxhd.ui.msglist.AllGroupMemberActivity;
import cn.solvitia.jxhd.ui.msglist.AllGroupMemberActivity_MembersInjector;
import cn.solvitia.jxhd.ui.msglist.AllGroupMemberPresenter;
import cn.solvitia.jxhd.ui.msglist.GroupMemberActivity;
import cn.solvitia.jxhd.ui.msglist.GroupMemberActivity_MembersInjector;
import cn.solvitia.jxhd.ui.msglist.GroupMemberPresenter;
import cn.solvitia.jxhd.ui.msglist.LazyJxhdMsgListFragment;
import cn.solvitia.jxhd.ui.msglist.MsgGroupListFragment;
import cn.solvitia.jxhd.ui.msglist.MsgGroupListFragment_MembersInjector;
import cn.solvitia.jxhd.ui.msglist.MsgGroupListPresenter;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity_MembersInjector;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendPresenter;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementActivity;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementPresenter;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementPresenter_Factory;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoAddAndEditActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoAddAndEditActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoAddAndEditPresenter;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoShowActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoShowActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoShowPresenter;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsListActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsListActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsListPresenter;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsManagerActivtiy;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsManagerActivtiy_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsManagerPresenter;
import cn.solvitia.jxhd.ui.unitmanager.classnamechange.ClassNameChangeActivity;
import cn.solvitia.jxhd.ui.unitmanager.classnamechange.ClassNameChangeActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.classnamechange.ClassNameChangePresenter;
import cn.solvitia.jxhd.ui.unitmanager.classnamechange.ClassNameChangePresenter_Factory;
import cn.solvitia.jxhd.ui.unitmanager.smsserviceopen.SmsServiceOpenActivity;
import cn.solvitia.jxhd.ui.unitmanager.smsserviceopen.SmsServiceOpenActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.smsserviceopen.SmsServiceOpenPresenter;
import cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject.TeacherAdditionBySubjectActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject.TeacherAdditionBySubjectActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject.TeacherAdditionBySubjectPresenter;
import cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject.TeacherAdditionBySubjectPresenter_Factory;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserPresenter;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserPresenter_Factory;
import cn.solvitia.jxhd.ui.unitmanager.teacher.main.TeacherSettingActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.main.TeacherSettingActivity_MembersInjector;
import cn.solvitia.jxhd.ui.unitmanager.teacher.main.TeacherSettingPresenter;

import dagger.internal.Preconditions;

/**
 * Holds no scoped providers, so the two fields below are its only state and are fixed once
 * construction finishes.
 */
public final class DaggerJxhdActivityComponent implements JxhdActivityComponent {
  /**
   * Source of the Context handed to the screens that declare one; it is read through
   * JxhdActivityModule_ProvidesContextFactory at every injection.
   */
  private final JxhdActivityModule jxhdActivityModule;

  /**
   * Upstream component whose restService() feeds every presenter constructor that needs a rest
   * service; whether that service is shared across calls depends on that component, not on this
   * class.
   */
  private final JxhdApplicationComponent jxhdApplicationComponent;

  /**
   * Private so instances come only from Builder.build, which has already rejected a missing module
   * or application component; the constructor itself performs no checks.
   */
  private DaggerJxhdActivityComponent(
      JxhdActivityModule jxhdActivityModuleParam,
      JxhdApplicationComponent jxhdApplicationComponentParam) {
    this.jxhdApplicationComponent = jxhdApplicationComponentParam;
    this.jxhdActivityModule = jxhdActivityModuleParam;
  }

  /**
   * Each call returns a new, empty builder, and both of its setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Delegates to the matching private helper; the helper returns the instance, but that value is
   * dropped here because the interface method is void.
   */
  @Override
  public void inject(StudentInfoShowActivity activity) {
    injectStudentInfoShowActivity(activity);
  }

  @Override
  public void inject(StudentInfoAddAndEditActivity activity) {
    injectStudentInfoAddAndEditActivity(activity);
  }

  @Override
  public void inject(MsgGroupListFragment fragment) {
    injectMsgGroupListFragment(fragment);
  }

  /**
   * Sets no members on this fragment type; the call is accepted so the interface is satisfied, but
   * the fragment receives no presenter or context from this component.
   */
  @Override
  public void inject(LazyJxhdMsgListFragment fragment) {
    // intentionally left blank
    ;
  }

  @Override
  public void inject(ContactListActivity activity) {
    injectContactListActivity(activity);
  }

  @Override
  public void inject(ContactListFragment fragment) {
    injectContactListFragment(fragment);
  }

  @Override
  public void inject(ContactDetailActivity activity) {
    injectContactDetailActivity(activity);
  }

  @Override
  public void inject(ContactsChooserActivity activity) {
    injectContactsChooserActivity(activity);
  }

  @Override
  public void inject(JxhdMainActivity activity) {
    injectJxhdMainActivity(activity);
  }

  /**
   * As with the lazy message list fragment, a ManagerFragment passed here is left untouched.
   */
  @Override
  public void inject(ManagerFragment fragment) {
    // intentionally left blank
    ;
  }

  @Override
  public void inject(ClassManagementActivity activity) {
    injectClassManagementActivity(activity);
  }

  @Override
  public void inject(TeacherChooserActivity activity) {
    injectTeacherChooserActivity(activity);
  }

  @Override
  public void inject(TeacherAdditionBySubjectActivity activity) {
    injectTeacherAdditionBySubjectActivity(activity);
  }

  @Override
  public void inject(ClassNameChangeActivity activity) {
    injectClassNameChangeActivity(activity);
  }

  @Override
  public void inject(TeacherSettingActivity activity) {
    injectTeacherSettingActivity(activity);
  }

  @Override
  public void inject(StudentsManagerActivtiy activtiy) {
    injectStudentsManagerActivtiy(activtiy);
  }

  @Override
  public void inject(StudentsListActivity activity) {
    injectStudentsListActivity(activity);
  }

  @Override
  public void inject(SmsServiceOpenActivity activity) {
    injectSmsServiceOpenActivity(activity);
  }

  @Override
  public void inject(GroupMemberActivity activity) {
    injectGroupMemberActivity(activity);
  }

  @Override
  public void inject(MsgReceiveAndSendJxhdActivity activity) {
    injectMsgReceiveAndSendJxhdActivity(activity);
  }

  @Override
  public void inject(AllGroupMemberActivity activity) {
    injectAllGroupMemberActivity(activity);
  }

  /**
   * Builds a new presenter on every call; restService() is read from the application component
   * each time, so this class keeps no reference to the service between injections.
   */
  private StudentInfoShowPresenter studentInfoShowPresenter() {
    // Dagger's checkNotNullFromComponent fails with an exception if the application component
    // returns null, so a presenter is never constructed around a null rest service.
    return new StudentInfoShowPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  /**
   * Passes a freshly built presenter to the members injector and returns the same instance;
   * calling inject twice on one activity hands it a second, distinct presenter.
   */
  private StudentInfoShowActivity injectStudentInfoShowActivity(
      StudentInfoShowActivity instance) {
    StudentInfoShowActivity_MembersInjector.injectStudentInfoShowPresenter(instance, studentInfoShowPresenter());
    return instance;
  }

  /**
   * The add-and-edit screen gets its own presenter type, separate from the show screen's, though
   * both are built from the same restService() call on the application component.
   */
  private StudentInfoAddAndEditPresenter studentInfoAddAndEditPresenter() {
    return new StudentInfoAddAndEditPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private StudentInfoAddAndEditActivity injectStudentInfoAddAndEditActivity(
      StudentInfoAddAndEditActivity instance) {
    StudentInfoAddAndEditActivity_MembersInjector.injectStudentInfoAddAndEditPresenter(instance, studentInfoAddAndEditPresenter());
    return instance;
  }

  /**
   * Fragments go through the same path as activities: the presenter is built per call from the
   * application component's rest service.
   */
  private MsgGroupListPresenter msgGroupListPresenter() {
    return new MsgGroupListPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private MsgGroupListFragment injectMsgGroupListFragment(
      MsgGroupListFragment instance) {
    MsgGroupListFragment_MembersInjector.injectMsgListPresenter(instance, msgGroupListPresenter());
    return instance;
  }

  /**
   * This activity receives only a Context, not a presenter; the context is fetched from the
   * activity module at injection time.
   */
  private ContactListActivity injectContactListActivity(
      ContactListActivity instance) {
    // providesContext is invoked on the module each time; any caching of the context is up to the
    // module, not this component.
    ContactListActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    return instance;
  }

  private ContactListFragment injectContactListFragment(
      ContactListFragment instance) {
    // ContactListPresenter takes no constructor arguments, so unlike most presenters here it does
    // not touch the application component's rest service.
    ContactListFragment_MembersInjector.injectContactListPresenter(instance, new ContactListPresenter());
    return instance;
  }

  /**
   * Takes the rest service like the student presenters; the detail activity gets no context from
   * this component.
   */
  private ContactDetailPresenter contactDetailPresenter() {
    return new ContactDetailPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private ContactDetailActivity injectContactDetailActivity(
      ContactDetailActivity instance) {
    ContactDetailActivity_MembersInjector.injectContactDetailPresenter(instance, contactDetailPresenter());
    return instance;
  }

  private ContactsChooserActivity injectContactsChooserActivity(
      ContactsChooserActivity instance) {
    // Presenter and context are set through separate injector calls; the presenter is created with
    // no arguments, so this screen's injection never reads the rest service.
    ContactsChooserActivity_MembersInjector.injectContactsChooserPresenter(instance, new ContactsChooserPresenter());
    ContactsChooserActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    return instance;
  }

  /**
   * The main activity gets only the activity module's context; no presenter is built for it here.
   */
  private JxhdMainActivity injectJxhdMainActivity(JxhdMainActivity instance) {
    JxhdMainActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    return instance;
  }

  /**
   * Unlike the constructor-based presenters, this one is created through
   * ClassManagementPresenter_Factory.newInstance with the same non-null rest service argument.
   */
  private ClassManagementPresenter classManagementPresenter() {
    return ClassManagementPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private ClassManagementActivity injectClassManagementActivity(
      ClassManagementActivity instance) {
    // The presenter is injected before the context here, whereas the teacher and class-name
    // screens below set the context first; the two calls take independently built values, so
    // neither depends on the other being set.
    ClassManagementActivity_MembersInjector.injectClassManagementPresenter(instance, classManagementPresenter());
    ClassManagementActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    return instance;
  }

  private TeacherChooserPresenter teacherChooserPresenter() {
    return TeacherChooserPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private TeacherChooserActivity injectTeacherChooserActivity(
      TeacherChooserActivity instance) {
    // Context first, then a presenter obtained from TeacherChooserPresenter_Factory; both come
    // from this component's two fields, the module and the application component.
    TeacherChooserActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    TeacherChooserActivity_MembersInjector.injectTeacherChooserPresenter(instance, teacherChooserPresenter());
    return instance;
  }

  /**
   * Factory-based like the class-management presenter; the rest service is checked for null before
   * newInstance is reached.
   */
  private TeacherAdditionBySubjectPresenter teacherAdditionBySubjectPresenter() {
    return TeacherAdditionBySubjectPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private TeacherAdditionBySubjectActivity injectTeacherAdditionBySubjectActivity(
      TeacherAdditionBySubjectActivity instance) {
    TeacherAdditionBySubjectActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    TeacherAdditionBySubjectActivity_MembersInjector.injectTeacherAdditionBySubjectPresenter(instance, teacherAdditionBySubjectPresenter());
    return instance;
  }

  private ClassNameChangePresenter classNameChangePresenter() {
    return ClassNameChangePresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  /**
   * Receives both a context and a presenter, in the same context-then-presenter order as the
   * teacher screens.
   */
  private ClassNameChangeActivity injectClassNameChangeActivity(
      ClassNameChangeActivity instance) {
    ClassNameChangeActivity_MembersInjector.injectContext(instance, JxhdActivityModule_ProvidesContextFactory.providesContext(jxhdActivityModule));
    ClassNameChangeActivity_MembersInjector.injectClassNameChangePresenter(instance, classNameChangePresenter());
    return instance;
  }

  /**
   * From here on, every presenter is built with new and a checked rest service, and each matching
   * helper sets only that presenter, never a context.
   */
  private TeacherSettingPresenter teacherSettingPresenter() {
    return new TeacherSettingPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private TeacherSettingActivity injectTeacherSettingActivity(
      TeacherSettingActivity instance) {
    TeacherSettingActivity_MembersInjector.injectTeacherSettingPresenter(instance, teacherSettingPresenter());
    return instance;
  }

  private StudentsManagerPresenter studentsManagerPresenter() {
    return new StudentsManagerPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private StudentsManagerActivtiy injectStudentsManagerActivtiy(
      StudentsManagerActivtiy instance) {
    StudentsManagerActivtiy_MembersInjector.injectStudentsManagerPresenter(instance, studentsManagerPresenter());
    return instance;
  }

  private StudentsListPresenter studentsListPresenter() {
    return new StudentsListPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private StudentsListActivity injectStudentsListActivity(
      StudentsListActivity instance) {
    StudentsListActivity_MembersInjector.injectStudentsListPresenter(instance, studentsListPresenter());
    return instance;
  }

  private SmsServiceOpenPresenter smsServiceOpenPresenter() {
    return new SmsServiceOpenPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private SmsServiceOpenActivity injectSmsServiceOpenActivity(
      SmsServiceOpenActivity instance) {
    SmsServiceOpenActivity_MembersInjector.injectSmsServiceOpenPresenter(instance, smsServiceOpenPresenter());
    return instance;
  }

  private GroupMemberPresenter groupMemberPresenter() {
    return new GroupMemberPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  /**
   * The group member and all-group-member screens follow the same single-presenter pattern;
   * neither receives the activity module's context.
   */
  private GroupMemberActivity injectGroupMemberActivity(GroupMemberActivity instance) {
    GroupMemberActivity_MembersInjector.injectGroupMemberPresenter(instance, groupMemberPresenter());
    return instance;
  }

  /**
   * Each message screen injection builds its own presenter, so two message activities never share
   * one presenter instance even if they share the rest service.
   */
  private MsgReceiveAndSendPresenter msgReceiveAndSendPresenter() {
    return new MsgReceiveAndSendPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private MsgReceiveAndSendJxhdActivity injectMsgReceiveAndSendJxhdActivity(
      MsgReceiveAndSendJxhdActivity instance) {
    MsgReceiveAndSendJxhdActivity_MembersInjector.injectMsgReceiveAndSendPresenter(instance, msgReceiveAndSendPresenter());
    return instance;
  }

  private AllGroupMemberPresenter allGroupMemberPresenter() {
    return new AllGroupMemberPresenter(Preconditions.checkNotNullFromComponent(jxhdApplicationComponent.restService()));
  }

  private AllGroupMemberActivity injectAllGroupMemberActivity(
      AllGroupMemberActivity instance) {
    AllGroupMemberActivity_MembersInjector.injectAllGroupMemberPresenter(instance, allGroupMemberPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs; fields stay null until their setters run, and build checks
   * them, so the setters may be called in either order.
   */
  public static final class Builder {
    private JxhdActivityModule jxhdActivityModule;

    private JxhdApplicationComponent jxhdApplicationComponent;

    private Builder() {
    }

    /**
     * Rejects a build when either input was never set, naming the missing type, then hands both to
     * the private constructor; calling build again yields a separate component over the same
     * module and application component.
     */
    public JxhdActivityComponent build() {
      Preconditions.checkBuilderRequirement(jxhdActivityModule, JxhdActivityModule.class);
      Preconditions.checkBuilderRequirement(jxhdApplicationComponent, JxhdApplicationComponent.class);
      return new DaggerJxhdActivityComponent(jxhdActivityModule, jxhdApplicationComponent);
    }

    /**
     * A null argument is rejected immediately by checkNotNull; calling the setter again overwrites
     * the earlier module.
     */
    public Builder jxhdActivityModule(JxhdActivityModule jxhdActivityModule) {
      this.jxhdActivityModule = Preconditions.checkNotNull(jxhdActivityModule);
      return this;
    }

    /**
     * Applies the same null check as the module setter; this component is the source of every rest
     * service used above.
     */
    public Builder jxhdApplicationComponent(
        JxhdApplicationComponent jxhdApplicationComponent) {
      this.jxhdApplicationComponent = Preconditions.checkNotNull(jxhdApplicationComponent);
      return this;
    }
  }
}
