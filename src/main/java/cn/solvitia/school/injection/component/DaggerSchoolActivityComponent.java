/*
 * Builds and fills the school screens' dependencies. A Builder takes an activity module and the
 * application component, and each inject call then writes a context, a presenter or both into the
 * given screen through that screen's members injector. Contexts come from the activity module.
 * Every presenter is constructed anew on each call around the application component's RestService,
 * which is checked for null first. Nothing here caches a presenter, so no two screens ever share
 * one. Both parts must be given to the builder before build().
 */
package cn.solvitia.school.injection.component;

import cn.solvitia.school.injection.module.SchoolActivityModule;
import cn.solvitia.school.injection.module.SchoolActivityModule_ProvidesContextFactory;
import cn.solvitia.school.ui.base.SchoolBaseActivity;
import cn.solvitia.school.ui.clock.ClockActivity;
import cn.solvitia.school.ui.clock.ClockActivity_MembersInjector;
import cn.solvitia.school.ui.clock.ClockFragment;
import cn.solvitia.school.ui.clock.ClockFragment_MembersInjector;
import cn.solvitia.school.ui.clock.ClockPresenter;
import cn.solvitia.school.ui.clock.ClockSettingFragment;
import cn.solvitia.school.ui.clock.ClockSettingFragment_MembersInjector;
import cn.solvitia.school.ui.clock.ClockSettingPresenter;
import cn.solvitia.school.ui.clock.GroupAddActivity;
import cn.solvitia.school.ui.clock.GroupAddActivity_MembersInjector;
import cn.solvitia.school.ui.clock.GroupAddPresenter;
import cn.solvitia.school.ui.clock.OutClockActivity;
import cn.solvitia.school.ui.clock.OutClockActivity_MembersInjector;
import cn.solvitia.school.ui.homepage.SchoolHomepageFragment;
import cn.solvitia.school.ui.homepage.SchoolHomepageFragment_MembersInjector;
import cn.solvitia.school.ui.homepage.SchoolHomepagePresenter;
import cn.solvitia.school.ui.meeting.MeetingListActivity;
import cn.solvitia.school.ui.meeting.MeetingListActivity_MembersInjector;
import cn.solvitia.school.ui.meeting.MeetingListPresenter;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity_MembersInjector;
import cn.solvitia.school.ui.meeting.MeetingPublishPresenter;
import cn.solvitia.school.ui.meeting.TimingMeetingListActivity;
import cn.solvitia.school.ui.meeting.TimingMeetingListActivity_MembersInjector;
import cn.solvitia.school.ui.offdoc.AllOffDocFragment;
import cn.solvitia.school.ui.offdoc.AllOffDocFragment_MembersInjector;
import cn.solvitia.school.ui.offdoc.MyOffDocFragment;
import cn.solvitia.school.ui.offdoc.MyOffDocFragment_MembersInjector;
import cn.solvitia.school.ui.offdoc.OffDocActivity;
import cn.solvitia.school.ui.offdoc.OffDocActivity_MembersInjector;
import cn.solvitia.school.ui.offdoc.OffDocPresenter;
import cn.solvitia.school.ui.offdoc.OffDocPublishActivity;
import cn.solvitia.school.ui.offdoc.OffDocPublishActivity_MembersInjector;
import cn.solvitia.school.ui.offdoc.OffDocPublishPresenter;
import cn.solvitia.school.ui.offdoc.TimingOffDocSchoolActivity;
import cn.solvitia.school.ui.offdoc.TimingOffDocSchoolActivity_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSchoolActivityComponent implements SchoolActivityComponent {
  /**
   * Source of the Context handed to screens and to presenters that take one. It is asked again
   * through providesContext on every use; this class keeps no copy.
   */
  private final SchoolActivityModule schoolActivityModule;

  /**
   * Supplies the RestService that every presenter needs. Its provideRestService result is checked
   * for null each time a presenter is built.
   */
  private final SchoolApplicationComponent schoolApplicationComponent;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected missing parts. The
   * constructor itself does no checks.
   */
  private DaggerSchoolActivityComponent(
      SchoolActivityModule schoolActivityModuleParam,
      SchoolApplicationComponent schoolApplicationComponentParam) {
    this.schoolActivityModule = schoolActivityModuleParam;
    this.schoolApplicationComponent = schoolApplicationComponentParam;
  }

  /**
   * Starts an empty builder. Both schoolActivityModule and schoolApplicationComponent must be set
   * on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on each call, so MeetingListActivity and TimingMeetingListActivity
   * each get their own instance. checkNotNullFromComponent throws if the application component
   * returns a null RestService.
   */
  private MeetingListPresenter getMeetingListPresenter() {
    return new MeetingListPresenter(Preconditions.checkNotNullFromComponent(
        schoolApplicationComponent.provideRestService()));
  }

  /**
   * Used only by OffDocActivity. The off-doc fragments get a context from this component but no
   * presenter.
   */
  private OffDocPresenter getOffDocPresenter() {
    return new OffDocPresenter(Preconditions.checkNotNullFromComponent(
        schoolApplicationComponent.provideRestService()));
  }

  /**
   * Publish presenters take the activity context first and the RestService second. The meeting
   * publish, group add and clock setting presenters below use the same argument order.
   */
  private OffDocPublishPresenter getOffDocPublishPresenter() {
    return new OffDocPublishPresenter(
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule),
        Preconditions.checkNotNullFromComponent(
            schoolApplicationComponent.provideRestService()));
  }

  private MeetingPublishPresenter getMeetingPublishPresenter() {
    return new MeetingPublishPresenter(
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule),
        Preconditions.checkNotNullFromComponent(
            schoolApplicationComponent.provideRestService()));
  }

  private SchoolHomepagePresenter getSchoolHomepagePresenter() {
    return new SchoolHomepagePresenter(
        Preconditions.checkNotNullFromComponent(
            schoolApplicationComponent.provideRestService()));
  }

  /**
   * Called separately for ClockFragment and for OutClockActivity, so each gets a distinct
   * ClockPresenter. ClockActivity gets none.
   */
  private ClockPresenter getClockPresenter() {
    return new ClockPresenter(Preconditions.checkNotNullFromComponent(
        schoolApplicationComponent.provideRestService()));
  }

  private GroupAddPresenter getGroupAddPresenter() {
    return new GroupAddPresenter(
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule),
        Preconditions.checkNotNullFromComponent(
            schoolApplicationComponent.provideRestService()));
  }

  /**
   * Built only for ClockSettingFragment, which gets no context from this component.
   */
  private ClockSettingPresenter getClockSettingPresenter() {
    return new ClockSettingPresenter(
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule),
        Preconditions.checkNotNullFromComponent(
            schoolApplicationComponent.provideRestService()));
  }

  /**
   * Each public inject override forwards to a private method that returns the same instance it was
   * given. That return value is not used here.
   */
  @Override
  public void inject(MeetingListActivity activity) {
    injectMeetingListActivity(activity);
  }

  @Override
  public void inject(TimingMeetingListActivity activity) {
    injectTimingMeetingListActivity(activity);
  }

  @Override
  public void inject(OffDocActivity activity) {
    injectOffDocActivity(activity);
  }

  @Override
  public void inject(AllOffDocFragment fragment) {
    injectAllOffDocFragment(fragment);
  }

  @Override
  public void inject(MyOffDocFragment fragment) {
    injectMyOffDocFragment(fragment);
  }

  @Override
  public void inject(TimingOffDocSchoolActivity activity) {
    injectTimingOffDocSchoolActivity(activity);
  }

  @Override
  public void inject(OffDocPublishActivity activity) {
    injectOffDocPublishActivity(activity);
  }

  @Override
  public void inject(MeetingPublishActivity activity) {
    injectMeetingPublishActivity(activity);
  }

  @Override
  public void inject(SchoolHomepageFragment fragment) {
    injectSchoolHomepageFragment(fragment);
  }

  @Override
  public void inject(ClockActivity activity) {
    injectClockActivity(activity);
  }

  @Override
  public void inject(ClockFragment fragment) {
    injectClockFragment(fragment);
  }

  @Override
  public void inject(GroupAddActivity activity) {
    injectGroupAddActivity(activity);
  }

  @Override
  public void inject(OutClockActivity activity) {
    injectOutClockActivity(activity);
  }

  @Override
  public void inject(ClockSettingFragment fragment) {
    injectClockSettingFragment(fragment);
  }

  /**
   * Has no body, so a SchoolBaseActivity passed here receives nothing from this component.
   */
  @Override
  public void inject(SchoolBaseActivity schoolBaseActivity) {
  }

  /**
   * Writes the context first, then a newly built MeetingListPresenter. If building the presenter
   * throws on a null RestService, the context has already been written and the presenter stays
   * unset.
   */
  private MeetingListActivity injectMeetingListActivity(MeetingListActivity instance) {
    MeetingListActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    MeetingListActivity_MembersInjector.injectMeetingListPresenter(instance,
        getMeetingListPresenter());
    return instance;
  }

  /**
   * Fills the same two fields with the same presenter type as MeetingListActivity, but with a
   * separate presenter instance.
   */
  private TimingMeetingListActivity injectTimingMeetingListActivity(
      TimingMeetingListActivity instance) {
    TimingMeetingListActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    TimingMeetingListActivity_MembersInjector.injectMeetingListPresenter(instance,
        getMeetingListPresenter());
    return instance;
  }

  private OffDocActivity injectOffDocActivity(OffDocActivity instance) {
    OffDocActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    OffDocActivity_MembersInjector.injectOffDocPresenter(instance, getOffDocPresenter());
    return instance;
  }

  /**
   * The fragment gets only a context here; no presenter is built for it. MyOffDocFragment below is
   * handled the same way.
   */
  private AllOffDocFragment injectAllOffDocFragment(AllOffDocFragment instance) {
    AllOffDocFragment_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    return instance;
  }

  private MyOffDocFragment injectMyOffDocFragment(MyOffDocFragment instance) {
    MyOffDocFragment_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    return instance;
  }

  /**
   * Like the off-doc fragments, this activity gets a context only.
   */
  private TimingOffDocSchoolActivity injectTimingOffDocSchoolActivity(
      TimingOffDocSchoolActivity instance) {
    TimingOffDocSchoolActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    return instance;
  }

  /**
   * Writes the context through injectContext and the publish presenter through injectPresenter.
   * The presenter is separately handed a context from the same module.
   */
  private OffDocPublishActivity injectOffDocPublishActivity(OffDocPublishActivity instance) {
    OffDocPublishActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    OffDocPublishActivity_MembersInjector.injectPresenter(instance,
        getOffDocPublishPresenter());
    return instance;
  }

  private MeetingPublishActivity injectMeetingPublishActivity(MeetingPublishActivity instance) {
    MeetingPublishActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    MeetingPublishActivity_MembersInjector.injectPresenter(instance,
        getMeetingPublishPresenter());
    return instance;
  }

  private SchoolHomepageFragment injectSchoolHomepageFragment(SchoolHomepageFragment instance) {
    SchoolHomepageFragment_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    SchoolHomepageFragment_MembersInjector.injectSchoolHomepagePresenter(instance,
        getSchoolHomepagePresenter());
    return instance;
  }

  /**
   * ClockActivity gets only a context. Clock presenters are built for ClockFragment and
   * OutClockActivity instead.
   */
  private ClockActivity injectClockActivity(ClockActivity instance) {
    ClockActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    return instance;
  }

  private ClockFragment injectClockFragment(ClockFragment instance) {
    ClockFragment_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    ClockFragment_MembersInjector.injectClockPresenter(instance, getClockPresenter());
    return instance;
  }

  /**
   * Unlike the other screens, the presenter is written before the context. As a result, a failed
   * RestService check leaves this activity with neither field set.
   */
  private GroupAddActivity injectGroupAddActivity(GroupAddActivity instance) {
    GroupAddActivity_MembersInjector.injectPresenter(instance, getGroupAddPresenter());
    GroupAddActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    return instance;
  }

  private OutClockActivity injectOutClockActivity(OutClockActivity instance) {
    OutClockActivity_MembersInjector.injectContext(instance,
        SchoolActivityModule_ProvidesContextFactory.providesContext(schoolActivityModule));
    OutClockActivity_MembersInjector.injectClockPresenter(instance, getClockPresenter());
    return instance;
  }

  /**
   * The only screen here that is given a presenter and no context.
   */
  private ClockSettingFragment injectClockSettingFragment(ClockSettingFragment instance) {
    ClockSettingFragment_MembersInjector.injectPresenter(instance, getClockSettingPresenter());
    return instance;
  }

  /**
   * Collects the two required parts. Each setter rejects null at once and returns the builder so
   * calls can be chained.
   */
  public static final class Builder {
    private SchoolActivityModule schoolActivityModule;

    private SchoolApplicationComponent schoolApplicationComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing module fails at
     * this setter rather than at build().
     */
    public Builder schoolActivityModule(SchoolActivityModule schoolActivityModule) {
      this.schoolActivityModule = Preconditions.checkNotNull(schoolActivityModule);
      return this;
    }

    public Builder schoolApplicationComponent(
        SchoolApplicationComponent schoolApplicationComponent) {
      this.schoolApplicationComponent = Preconditions.checkNotNull(schoolApplicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was never called. For example, builder().schoolApplicationComponent(c).build() fails
     * on SchoolActivityModule.
     */
    public SchoolActivityComponent build() {
      Preconditions.checkBuilderRequirement(schoolActivityModule, SchoolActivityModule.class);
      Preconditions.checkBuilderRequirement(schoolApplicationComponent,
          SchoolApplicationComponent.class);
      return new DaggerSchoolActivityComponent(schoolActivityModule, schoolApplicationComponent);
    }
  }
}
