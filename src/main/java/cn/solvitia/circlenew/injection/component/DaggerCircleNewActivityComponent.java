/*
 * Builds the dependencies for the circle screens and writes them into each screen. The Builder
 * takes a CircleNewActivityModule and a CircleNewApplicationComponent, and build refuses to create
 * the component unless both are set. Each public inject call passes its target to a private
 * helper. The helper writes into the target, through its MembersInjector, a context from the
 * module and freshly built presenters, each only where the target has such a field. A presenter is
 * built anew on every request around the CircleService that the application component returns, so
 * screens share only what that component itself caches.
 */
package cn.solvitia.circlenew.injection.component;

import cn.solvitia.circlenew.injection.module.CircleNewActivityModule;
import cn.solvitia.circlenew.injection.module.CircleNewActivityModule_ProvidesContextFactory;
import cn.solvitia.circlenew.ui.activity.CircleDynamicDetailsPresenter;
import cn.solvitia.circlenew.ui.activity.CircleImagePreviewPresenter;
import cn.solvitia.circlenew.ui.activity.CircleMessagePresenter;
import cn.solvitia.circlenew.ui.activity.CircleNewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewAlbumActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewDynamicDetailsActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewDynamicDetailsActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewImageCropActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImageCropActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewImagePreviewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImagePreviewActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewMessageActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewMessageActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewPicUploadActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPicUploadActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CircleNewScheduleActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewSubResourceActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewSubResourceActivity_MembersInjector;
import cn.solvitia.circlenew.ui.activity.CirclePicUploadPresenter;
import cn.solvitia.circlenew.ui.activity.CirclePublishDynamicPresenter;
import cn.solvitia.circlenew.ui.activity.CircleSubResourcePresenter;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment_MembersInjector;
import cn.solvitia.circlenew.ui.homepage.CircleHomepagePresenter;
import cn.solvitia.circlenew.ui.homepage.LazyNewSystemCircleHomepageFragment;
import cn.solvitia.circlenew.ui.my.MyCircleNewActivity;
import cn.solvitia.circlenew.ui.my.MyCircleNewActivity_MembersInjector;
import cn.solvitia.circlenew.ui.my.MyCirclePresenter;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity_MembersInjector;
import cn.solvitia.circlenew.ui.setting.CircleSettingPresenter;
import cn.solvitia.circlenew.ui.setting.CircleSettingPresenter_Factory;
import cn.solvitia.circlenew.ui.setting.DynamicAuthSettingActivityNew;
import cn.solvitia.circlenew.ui.setting.DynamicAuthSettingActivityNew_MembersInjector;
import cn.solvitia.circlenew.ui.setting.DynamicAuthSettingPresenter;
import cn.solvitia.circlenew.ui.setting.DynamicAuthSettingPresenter_Factory;
import cn.solvitia.circlenew.ui.sourcefragment.CircleAlbumPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewAlbumFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewAlbumFragment_MembersInjector;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewDynamicFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewDynamicFragment_MembersInjector;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewScheduleFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewScheduleFragment_MembersInjector;
import cn.solvitia.circlenew.ui.sourcefragment.CircleSchedulePresenter;
import cn.solvitia.circlenew.ui.sourcefragment.NotLoginOrWebAccountFragmentNew;
import cn.solvitia.circlenew.ui.sourcefragment.NotLoginOrWebAccountFragmentNew_MembersInjector;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleFragmentPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment_MembersInjector;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerCircleNewActivityComponent implements CircleNewActivityComponent {
  /**
   * The only source of CircleService for the presenters built here. It is asked again every time a
   * presenter is built; the service is never stored in this class.
   */
  private final CircleNewApplicationComponent circleNewApplicationComponent;

  /**
   * Supplies the context through CircleNewActivityModule_ProvidesContextFactory. It is asked on
   * every context injection and again whenever the publish presenter is built.
   */
  private final CircleNewActivityModule circleNewActivityModule;

  /**
   * Receives both collaborators after the Builder has null-checked them. Nothing else is created
   * here; objects are built only when an inject call needs them.
   */
  private DaggerCircleNewActivityComponent(
      CircleNewActivityModule circleNewActivityModuleParam,
      CircleNewApplicationComponent circleNewApplicationComponentParam) {
    this.circleNewActivityModule = circleNewActivityModuleParam;
    this.circleNewApplicationComponent = circleNewApplicationComponentParam;

  }

  /**
   * Both the module and the application component must be set on the returned Builder, or build
   * throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new CircleDynamicPresenter on each call. checkNotNullFromComponent fails with a
   * NullPointerException if the application component returns a null service, so a presenter is
   * never built around null.
   */
  private CircleDynamicPresenter circleDynamicPresenter() {
    return new CircleDynamicPresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CircleAlbumPresenter circleAlbumPresenter() {
    return new CircleAlbumPresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CircleSchedulePresenter circleSchedulePresenter() {
    return new CircleSchedulePresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  /**
   * Same pattern: a new instance per call, backed by the service from the application component.
   */
  private CircleMessagePresenter circleMessagePresenter() {
    return new CircleMessagePresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CircleDynamicDetailsPresenter circleDynamicDetailsPresenter() {
    return new CircleDynamicDetailsPresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CirclePicUploadPresenter circlePicUploadPresenter() {
    return new CirclePicUploadPresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  /**
   * The only presenter here whose constructor also takes a context. The context is taken from the
   * module at the moment the presenter is built and passed before the service argument.
   */
  private CirclePublishDynamicPresenter circlePublishDynamicPresenter() {
    return new CirclePublishDynamicPresenter(CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule), Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private OpenCircleFragmentPresenter openCircleFragmentPresenter() {
    return new OpenCircleFragmentPresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CircleImagePreviewPresenter circleImagePreviewPresenter() {
    return new CircleImagePreviewPresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  /**
   * Built through CircleSettingPresenter_Factory.newInstance instead of a direct constructor call.
   * The service is still null-checked before it is handed over.
   */
  private CircleSettingPresenter circleSettingPresenter() {
    return CircleSettingPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CircleHomepagePresenter circleHomepagePresenter() {
    return new CircleHomepagePresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  private CircleSubResourcePresenter circleSubResourcePresenter() {
    return new CircleSubResourcePresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  /**
   * Follows the same route as the setting presenter, through
   * DynamicAuthSettingPresenter_Factory.newInstance with a null-checked service.
   */
  private DynamicAuthSettingPresenter dynamicAuthSettingPresenter() {
    return DynamicAuthSettingPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  /**
   * A fresh instance per call. MyCircleNewActivity receives this together with a separate
   * CircleDynamicPresenter.
   */
  private MyCirclePresenter myCirclePresenter() {
    return new MyCirclePresenter(Preconditions.checkNotNullFromComponent(circleNewApplicationComponent.provideCircleService()));
  }

  /**
   * Each public overload only delegates to its private helper. Java picks the overload by the
   * static type of the argument, so an object passed as a parent type receives only what that
   * parent type's helper writes.
   */
  @Override
  public void inject(CircleNewActivity circleNewActivity) {
    injectCircleNewActivity(circleNewActivity);
  }

  @Override
  public void inject(CircleNewImageCropActivity circleNewImageCropActivity) {
    injectCircleNewImageCropActivity(circleNewImageCropActivity);
  }

  @Override
  public void inject(CircleNewDynamicFragment circleNewDynamicFragment) {
    injectCircleNewDynamicFragment(circleNewDynamicFragment);
  }

  @Override
  public void inject(CircleNewAlbumFragment circleNewAlbumFragment) {
    injectCircleNewAlbumFragment(circleNewAlbumFragment);
  }

  @Override
  public void inject(CircleNewScheduleFragment circleNewScheduleFragment) {
    injectCircleNewScheduleFragment(circleNewScheduleFragment);
  }

  @Override
  public void inject(CircleNewMessageActivity circleNewMessageActivity) {
    injectCircleNewMessageActivity(circleNewMessageActivity);
  }

  @Override
  public void inject(CircleNewDynamicDetailsActivity circleNewDynamicDetailsActivity) {
    injectCircleNewDynamicDetailsActivity(circleNewDynamicDetailsActivity);
  }

  @Override
  public void inject(CircleNewPicUploadActivity circleNewPicUploadActivity) {
    injectCircleNewPicUploadActivity(circleNewPicUploadActivity);
  }

  @Override
  public void inject(CircleNewPublishDynamicActivity circleNewPublishDynamicActivity) {
    injectCircleNewPublishDynamicActivity(circleNewPublishDynamicActivity);
  }

  @Override
  public void inject(OpenCircleNewFragment openCircleNewFragment) {
    injectOpenCircleNewFragment(openCircleNewFragment);
  }

  @Override
  public void inject(RemindOpenCircleNewFragment remindOpenCircleNewFragment) {
    injectRemindOpenCircleNewFragment(remindOpenCircleNewFragment);
  }

  @Override
  public void inject(NotLoginOrWebAccountFragmentNew notLoginOrWebAccountFragmentNew) {
    injectNotLoginOrWebAccountFragmentNew(notLoginOrWebAccountFragmentNew);
  }

  @Override
  public void inject(CircleNewImagePreviewActivity circleNewImagePreviewActivity) {
    injectCircleNewImagePreviewActivity(circleNewImagePreviewActivity);
  }

  @Override
  public void inject(CircleNewSettingActivity circleNewSettingActivity) {
    injectCircleNewSettingActivity(circleNewSettingActivity);
  }

  @Override
  public void inject(CircleHomepageFragment circleHomepageFragment) {
    injectCircleHomepageFragment(circleHomepageFragment);
  }

  /**
   * Returns without writing anything into the fragment. Calling it does no harm, but it sets no
   * fields.
   */
  @Override
  public void inject(LazyNewSystemCircleHomepageFragment lazySystemCircleHomepageFragmentNew) {
    // No members to inject.
  }

  @Override
  public void inject(CircleNewSubResourceActivity circleNewSubResourceActivity) {
    injectCircleNewSubResourceActivity(circleNewSubResourceActivity);
  }

  @Override
  public void inject(CircleNewAlbumActivity circleNewAlbumActivity) {
    injectCircleNewAlbumActivity(circleNewAlbumActivity);
  }

  @Override
  public void inject(CircleNewScheduleActivity circleNewScheduleActivity) {
    injectCircleNewScheduleActivity(circleNewScheduleActivity);
  }

  @Override
  public void inject(DynamicAuthSettingActivityNew dynamicAuthSettingActivityNew) {
    injectDynamicAuthSettingActivityNew(dynamicAuthSettingActivityNew);
  }

  @Override
  public void inject(MyCircleNewActivity myCircleNewActivity) {
    injectMyCircleNewActivity(myCircleNewActivity);
  }

  /**
   * Only the context is injected; this activity gets no presenter. The helper returns the same
   * instance it received, and the public inject method ignores that return value.
   */
  private CircleNewActivity injectCircleNewActivity(CircleNewActivity instance) {
    CircleNewActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    return instance;
  }

  private CircleNewImageCropActivity injectCircleNewImageCropActivity(CircleNewImageCropActivity instance) {
    CircleNewImageCropActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    return instance;
  }

  /**
   * The context is written before the presenter. A new presenter is built on each call, so
   * injecting the same fragment twice replaces its presenter with another instance backed by
   * whatever CircleService the application component returns.
   */
  private CircleNewDynamicFragment injectCircleNewDynamicFragment(CircleNewDynamicFragment instance) {
    CircleNewDynamicFragment_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewDynamicFragment_MembersInjector.injectCircleDynamicPresenter(instance, circleDynamicPresenter());
    return instance;
  }

  private CircleNewAlbumFragment injectCircleNewAlbumFragment(CircleNewAlbumFragment instance) {
    CircleNewAlbumFragment_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewAlbumFragment_MembersInjector.injectPresenter(instance, circleAlbumPresenter());
    return instance;
  }

  private CircleNewScheduleFragment injectCircleNewScheduleFragment(CircleNewScheduleFragment instance) {
    CircleNewScheduleFragment_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewScheduleFragment_MembersInjector.injectPresenter(instance, circleSchedulePresenter());
    return instance;
  }

  /**
   * Context first, then a message presenter built on this call.
   */
  private CircleNewMessageActivity injectCircleNewMessageActivity(CircleNewMessageActivity instance) {
    CircleNewMessageActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewMessageActivity_MembersInjector.injectPresenter(instance, circleMessagePresenter());
    return instance;
  }

  private CircleNewDynamicDetailsActivity injectCircleNewDynamicDetailsActivity(CircleNewDynamicDetailsActivity instance) {
    CircleNewDynamicDetailsActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewDynamicDetailsActivity_MembersInjector.injectPresenter(instance, circleDynamicDetailsPresenter());
    return instance;
  }

  /**
   * Unlike most activities here, this one receives only its presenter and no context.
   */
  private CircleNewPicUploadActivity injectCircleNewPicUploadActivity(CircleNewPicUploadActivity instance) {
    CircleNewPicUploadActivity_MembersInjector.injectCirclePicUploadPresenter(instance, circlePicUploadPresenter());
    return instance;
  }

  /**
   * The module's context factory runs twice for this activity: once for the context field, and
   * once inside circlePublishDynamicPresenter for the presenter's constructor.
   */
  private CircleNewPublishDynamicActivity injectCircleNewPublishDynamicActivity(CircleNewPublishDynamicActivity instance) {
    CircleNewPublishDynamicActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewPublishDynamicActivity_MembersInjector.injectPresenter(instance, circlePublishDynamicPresenter());
    return instance;
  }

  private OpenCircleNewFragment injectOpenCircleNewFragment(OpenCircleNewFragment instance) {
    OpenCircleNewFragment_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    OpenCircleNewFragment_MembersInjector.injectOpenCircleFragmentPresenter(instance, openCircleFragmentPresenter());
    return instance;
  }

  /**
   * Context only; this fragment is given no presenter.
   */
  private RemindOpenCircleNewFragment injectRemindOpenCircleNewFragment(RemindOpenCircleNewFragment instance) {
    RemindOpenCircleNewFragment_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    return instance;
  }

  /**
   * Context only, the same as for the remind fragment.
   */
  private NotLoginOrWebAccountFragmentNew injectNotLoginOrWebAccountFragmentNew(NotLoginOrWebAccountFragmentNew instance) {
    NotLoginOrWebAccountFragmentNew_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    return instance;
  }

  private CircleNewImagePreviewActivity injectCircleNewImagePreviewActivity(CircleNewImagePreviewActivity instance) {
    CircleNewImagePreviewActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewImagePreviewActivity_MembersInjector.injectCircleImagePreviewPresenter(instance, circleImagePreviewPresenter());
    return instance;
  }

  /**
   * The setting presenter reaches the activity through the factory-built instance from
   * circleSettingPresenter.
   */
  private CircleNewSettingActivity injectCircleNewSettingActivity(CircleNewSettingActivity instance) {
    CircleNewSettingActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewSettingActivity_MembersInjector.injectCircleSettingPresenter(instance, circleSettingPresenter());
    return instance;
  }

  /**
   * Receives two presenters and no context. The CircleDynamicPresenter written here is its own
   * instance, separate from the ones other screens receive, because circleDynamicPresenter builds
   * a new one on each call.
   */
  private CircleHomepageFragment injectCircleHomepageFragment(CircleHomepageFragment instance) {
    CircleHomepageFragment_MembersInjector.injectCircleHomepagePresenter(instance, circleHomepagePresenter());
    CircleHomepageFragment_MembersInjector.injectCircleDynamicPresenter(instance, circleDynamicPresenter());
    return instance;
  }

  private CircleNewSubResourceActivity injectCircleNewSubResourceActivity(CircleNewSubResourceActivity instance) {
    CircleNewSubResourceActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewSubResourceActivity_MembersInjector.injectCircleSubResourcePresenter(instance, circleSubResourcePresenter());
    return instance;
  }

  /**
   * Uses CircleNewSubResourceActivity_MembersInjector, which accepts this instance. The album
   * activity therefore gets the context field and a newly built CircleSubResourcePresenter through
   * the members that injector handles.
   */
  private CircleNewAlbumActivity injectCircleNewAlbumActivity(CircleNewAlbumActivity instance) {
    CircleNewSubResourceActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewSubResourceActivity_MembersInjector.injectCircleSubResourcePresenter(instance, circleSubResourcePresenter());
    return instance;
  }

  /**
   * Wired the same way as the album activity: the sub-resource injector, a context, and a new
   * CircleSubResourcePresenter.
   */
  private CircleNewScheduleActivity injectCircleNewScheduleActivity(CircleNewScheduleActivity instance) {
    CircleNewSubResourceActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    CircleNewSubResourceActivity_MembersInjector.injectCircleSubResourcePresenter(instance, circleSubResourcePresenter());
    return instance;
  }

  /**
   * Context first, then a DynamicAuthSettingPresenter built through its factory on this call.
   */
  private DynamicAuthSettingActivityNew injectDynamicAuthSettingActivityNew(DynamicAuthSettingActivityNew instance) {
    DynamicAuthSettingActivityNew_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    DynamicAuthSettingActivityNew_MembersInjector.injectDynamicAuthSettingPresenter(instance, dynamicAuthSettingPresenter());
    return instance;
  }

  /**
   * Makes three writes in order: the context, a MyCirclePresenter, then a CircleDynamicPresenter.
   * The two presenters are independent objects and share only the CircleService they were built
   * with.
   */
  private MyCircleNewActivity injectMyCircleNewActivity(MyCircleNewActivity instance) {
    MyCircleNewActivity_MembersInjector.injectContext(instance, CircleNewActivityModule_ProvidesContextFactory.providesContext(circleNewActivityModule));
    MyCircleNewActivity_MembersInjector.injectMyCirclePresenter(instance, myCirclePresenter());
    MyCircleNewActivity_MembersInjector.injectCircleDynamicPresenter(instance, circleDynamicPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Both setters reject null at once and build rejects any input
   * never set, so a built component always holds non-null references.
   */
  public static final class Builder {
    private CircleNewActivityModule circleNewActivityModule;

    private CircleNewApplicationComponent circleNewApplicationComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException for null immediately, before build is reached.
     * Calling this setter again replaces the module set earlier.
     */
    public Builder circleNewActivityModule(CircleNewActivityModule circleNewActivityModule) {
      this.circleNewActivityModule = Preconditions.checkNotNull(circleNewActivityModule);
      return this;
    }

    /**
     * Follows the same null rule. The application component given here becomes the only
     * CircleService source for every presenter the built component creates.
     */
    public Builder circleNewApplicationComponent(CircleNewApplicationComponent circleNewApplicationComponent) {
      this.circleNewApplicationComponent = Preconditions.checkNotNull(circleNewApplicationComponent);
      return this;
    }

    /**
     * The module is checked before the application component, so when both are missing the error
     * names the module. The message uses the canonical name of the missing class.
     */
    public CircleNewActivityComponent build() {
      if (circleNewActivityModule == null) {
        throw new IllegalStateException(CircleNewActivityModule.class.getCanonicalName() + " must be set");
      }
      if (circleNewApplicationComponent == null) {
        throw new IllegalStateException(CircleNewApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Every build returns a new component. Components built from the same Builder share its
      // module and application component objects, but they share no presenters.
      return new DaggerCircleNewActivityComponent(circleNewActivityModule, circleNewApplicationComponent);
    }
  }
}
