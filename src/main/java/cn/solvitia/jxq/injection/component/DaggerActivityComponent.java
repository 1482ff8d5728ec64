/*
 * Implements ActivityComponent by wiring each target by hand: every inject overload forwards to a
 * private helper that pushes a Context from ActivityModule and a newly built presenter into the
 * target through its MembersInjector. Presenters get their services from applicationComponent,
 * checked for null at each use. Nothing is cached, so every inject call builds fresh presenters.
 * Callers must go builder(), then both setters, then build(), then inject.
 */
package cn.solvitia.jxq.injection.component;

import cn.solvitia.jxq.injection.module.ActivityModule;
import cn.solvitia.jxq.injection.module.ActivityModule_ProvidesContextFactory;
import cn.solvitia.jxq.ui.homepage.ResourcesFragment;
import cn.solvitia.jxq.ui.homepage.ResourcesFragment_MembersInjector;
import cn.solvitia.jxq.ui.homepage.ResourcesPresenter;
import cn.solvitia.jxq.ui.homepage.ResourcesPresenter_Factory;
import cn.solvitia.jxq.ui.login.MobileBindActivity;
import cn.solvitia.jxq.ui.login.MobileBindActivity_MembersInjector;
import cn.solvitia.jxq.ui.login.MobileBindPresenter;
import cn.solvitia.jxq.ui.login.MobileBindSuccessWithTipActivity;
import cn.solvitia.jxq.ui.login.MobileBindSuccessWithTipActivity_MembersInjector;
import cn.solvitia.jxq.ui.login.ThirdMobileBindActivity;
import cn.solvitia.jxq.ui.login.ThirdMobileBindActivity_MembersInjector;
import cn.solvitia.jxq.ui.login.ThirdMobileBindPresenter;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.ui.main.HomeMainActivity_MembersInjector;
import cn.solvitia.jxq.ui.main.HomeMainPresenter;
import cn.solvitia.jxq.ui.resource.ResourceActivity;
import cn.solvitia.jxq.ui.resource.ResourceActivity_MembersInjector;
import cn.solvitia.jxq.ui.study.AllSemestersActivity;
import cn.solvitia.jxq.ui.study.AllSemestersActivity_MembersInjector;
import cn.solvitia.jxq.ui.study.AllSemestersFragment;
import cn.solvitia.jxq.ui.study.AllSemestersFragment_MembersInjector;
import cn.solvitia.jxq.ui.study.AllSemestersPresenter;
import cn.solvitia.jxq.ui.study.GllHomeFragment;
import cn.solvitia.jxq.ui.study.GllHomeFragment_MembersInjector;
import cn.solvitia.jxq.ui.study.GllHomePresenter;
import cn.solvitia.jxq.ui.study.LazySemesterFragment;
import cn.solvitia.jxq.ui.study.SemesterFragment;
import cn.solvitia.jxq.ui.study.SemesterFragment_MembersInjector;
import cn.solvitia.jxq.ui.study.SemesterPresenter;
import cn.solvitia.jxq.ui.study.StudyHomePageFragment;
import cn.solvitia.jxq.ui.study.StudyHomePageFragment_MembersInjector;
import cn.solvitia.jxq.ui.study.WorkBenchActivity;
import cn.solvitia.jxq.ui.study.WorkBenchActivity_MembersInjector;
import cn.solvitia.jxq.ui.study.WorkBenchPresenter;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * Set once in the constructor and non-null from then on, because only Builder.build can
     * construct this class and it rejects missing values.
     */
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;


    /**
     * Reached only through Builder.build, after both values were validated.
     */
    private DaggerActivityComponent(Builder builder) {
        this.activityModule = builder.activityModule;
        this.applicationComponent = builder.applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each public overload discards the helper's return value; the helpers return the target only
     * so they can be chained.
     */
    @Override
    public void inject(HomeMainActivity activity) {
        injectHomeMainActivity(activity);
    }

    @Override
    public void inject(ResourcesFragment fragment) {
        injectResourcesFragment(fragment);
    }

    @Override
    public void inject(MobileBindActivity activity) {
        injectMobileBindActivity(activity);
    }

    @Override
    public void inject(MobileBindSuccessWithTipActivity activity) {
        injectMobileBindSuccessWithTipActivity(activity);
    }

    @Override
    public void inject(StudyHomePageFragment fragment) {
        injectStudyHomePageFragment(fragment);
    }

    @Override
    public void inject(SemesterFragment fragment) {
        injectSemesterFragment(fragment);
    }

    @Override
    public void inject(AllSemestersFragment fragment) {
        injectAllSemestersFragment(fragment);
    }

    @Override
    public void inject(AllSemestersActivity activity) {
        injectAllSemestersActivity(activity);
    }

    // LazySemesterFragment has no members to inject
    @Override
    public void inject(LazySemesterFragment fragment) {

    }

    @Override
    public void inject(GllHomeFragment fragment) {
        injectGllHomeFragment(fragment);
    }

    @Override
    public void inject(WorkBenchActivity activity) {
        injectWorkBenchActivity(activity);
    }

    @Override
    public void inject(ResourceActivity activity) {
        injectResourceActivity(activity);
    }

    @Override
    public void inject(ThirdMobileBindActivity activity) { injectThirdMobileBindActivity(activity);}

    /**
     * Context is injected before the presenter; HomeMainPresenter needs no service, so a new one
     * is made per call.
     */
    private HomeMainActivity injectHomeMainActivity(HomeMainActivity activity) {
        // providesContext is called again on every injection, so the result depends on what
        // ActivityModule returns at that moment.
        HomeMainActivity_MembersInjector.injectContext(activity, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        HomeMainActivity_MembersInjector.injectHomePresenter(activity, new HomeMainPresenter());
        return activity;
    }

    /**
     * Only the presenter is injected here; this fragment receives no Context.
     */
    private ResourcesFragment injectResourcesFragment(ResourcesFragment fragment) {
        ResourcesFragment_MembersInjector.injectResourcesPresenter(fragment,
                resourcesPresenter());
        return fragment;
    }

    /**
     * If applicationComponent.restService() returns null, checkNotNullFromComponent throws
     * NullPointerException here, during injection rather than later in the presenter.
     */
    private ResourcesPresenter resourcesPresenter() {
        return ResourcesPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(
                applicationComponent.restService()));
    }

    /**
     * The presenter for this screen is built on the login service, unlike
     * ThirdMobileBindActivity's, which uses the REST service.
     */
    private MobileBindActivity injectMobileBindActivity(MobileBindActivity activity) {
        MobileBindActivity_MembersInjector.injectContext(activity, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        MobileBindActivity_MembersInjector.injectMobileBindPresenter(activity,
                mobileBindPresenter());
        return activity;
    }

    /**
     * Only the Context is injected; this screen has no presenter member.
     */
    private MobileBindSuccessWithTipActivity injectMobileBindSuccessWithTipActivity(MobileBindSuccessWithTipActivity instance) {
        MobileBindSuccessWithTipActivity_MembersInjector.injectContext(instance, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        return instance;
    }

    private MobileBindPresenter mobileBindPresenter() {
        return new MobileBindPresenter(Preconditions.checkNotNullFromComponent(
                applicationComponent.loginService()));
    }

    /**
     * Only the Context is injected.
     */
    private StudyHomePageFragment injectStudyHomePageFragment(StudyHomePageFragment instance) {
        StudyHomePageFragment_MembersInjector.injectContext(instance, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        return instance;
    }

    /**
     * No Context is injected; the presenter is the only member filled.
     */
    private SemesterFragment injectSemesterFragment(SemesterFragment instance) {
        SemesterFragment_MembersInjector.injectSemesterPresenter(instance, semesterPresenter());
        return instance;
    }

    /**
     * Argument order is REST service first, then service(); it must match SemesterPresenter's
     * constructor.
     */
    private SemesterPresenter semesterPresenter() {
        return new SemesterPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.restService()),
                Preconditions.checkNotNullFromComponent(applicationComponent.service()));
    }

    /**
     * Context goes in first, then a presenter built on the REST service.
     */
    private AllSemestersFragment injectAllSemestersFragment(AllSemestersFragment instance) {
        AllSemestersFragment_MembersInjector.injectContext(instance, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        AllSemestersFragment_MembersInjector.injectPresenter(instance, allSemestersPresenter());
        return instance;
    }

    private AllSemestersPresenter allSemestersPresenter() {
        return new AllSemestersPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.restService()));
    }

    private AllSemestersActivity injectAllSemestersActivity(AllSemestersActivity instance) {
        AllSemestersActivity_MembersInjector.injectContext(instance, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        return instance;
    }

    /**
     * No Context is injected here; only the presenter is filled.
     */
    private GllHomeFragment injectGllHomeFragment(GllHomeFragment instance) {
        GllHomeFragment_MembersInjector.injectGllHomePresenter(instance, gllHomePresenter());
        return instance;
    }

    /**
     * Here vService comes first and restService second, the reverse of SemesterPresenter's order.
     */
    private GllHomePresenter gllHomePresenter() {
        return new GllHomePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.vService()),
                Preconditions.checkNotNullFromComponent(applicationComponent.restService()));
    }

    /**
     * WorkBenchPresenter takes no services, so it is built directly per injection.
     */
    private WorkBenchActivity injectWorkBenchActivity(WorkBenchActivity instance) {
        WorkBenchActivity_MembersInjector.injectContext(instance, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        WorkBenchActivity_MembersInjector.injectWorkBenchPresenter(instance, new WorkBenchPresenter());
        return instance;
    }

    private ResourceActivity injectResourceActivity(ResourceActivity instance) {
        ResourceActivity_MembersInjector.injectContext(instance, ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        return instance;
    }

    /**
     * The member is named like the MobileBind one but receives a ThirdMobileBindPresenter.
     */
    private ThirdMobileBindActivity injectThirdMobileBindActivity(ThirdMobileBindActivity instance) {
        ThirdMobileBindActivity_MembersInjector.injectContext(instance,
                ActivityModule_ProvidesContextFactory.providesContext(activityModule));
        ThirdMobileBindActivity_MembersInjector.injectMobileBindPresenter(instance,
                thirdMobileBindPresenter());
        return instance;
    }

    /**
     * Built on the REST service, not the login service.
     */
    private ThirdMobileBindPresenter thirdMobileBindPresenter() {
        return new ThirdMobileBindPresenter(Preconditions.checkNotNullFromComponent(
                applicationComponent.restService()));
    }

    /**
     * Collects the two dependencies: the setters reject null at once, and build rejects any value
     * never set.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so builder().build() with nothing set reports
         * ActivityModule; builder().activityModule(m).build() reports ApplicationComponent's
         * canonical name followed by " must be set".
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * A null argument throws NullPointerException right here; calling the setter again
         * replaces the earlier module.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same rules as activityModule: null throws now, and a repeat call overwrites.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
