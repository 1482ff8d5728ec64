/*
 * Fills the members of each circle activity and fragment, using one CircleActivityModule and one
 * CircleApplicationComponent. Both come in through the Builder and are kept for the component's
 * whole life. Most public inject calls forward to a private injectX method, which sets the
 * screen's context from the module, a presenter from a getX method, or both. Nothing is cached:
 * every getX call builds a new presenter around whatever the parent's provideCircleService returns
 * at that moment. Screens differ only in which of these members they receive.
 */
package cn.solvitia.circle.injection.component;

import cn.solvitia.circle.injection.module.CircleActivityModule;
import cn.solvitia.circle.injection.module.CircleActivityModule_ProvidesContextFactory;
import cn.solvitia.circle.ui.activity.CircleActivity;
import cn.solvitia.circle.ui.activity.CircleActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleAlbumActivity;
import cn.solvitia.circle.ui.activity.CircleDynamicDetailsActivity;
import cn.solvitia.circle.ui.activity.CircleDynamicDetailsActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleDynamicDetailsPresenter;
import cn.solvitia.circle.ui.activity.CircleImageCropActivity;
import cn.solvitia.circle.ui.activity.CircleImageCropActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleImagePreviewActivity;
import cn.solvitia.circle.ui.activity.CircleImagePreviewActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleImagePreviewPresenter;
import cn.solvitia.circle.ui.activity.CircleMessageActivity;
import cn.solvitia.circle.ui.activity.CircleMessageActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleMessagePresenter;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CirclePicUploadPresenter;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicPresenter;
import cn.solvitia.circle.ui.activity.CircleScheduleActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleSettingPresenter;
import cn.solvitia.circle.ui.activity.CircleSettingPresenter_Factory;
import cn.solvitia.circle.ui.activity.CircleSubResourceActivity;
import cn.solvitia.circle.ui.activity.CircleSubResourceActivity_MembersInjector;
import cn.solvitia.circle.ui.activity.CircleSubResourcePresenter;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment_MembersInjector;
import cn.solvitia.circle.ui.homepage.CircleHomepagePresenter;
import cn.solvitia.circle.ui.homepage.LazyCircleHomepageFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleAlbumFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleAlbumFragment_MembersInjector;
import cn.solvitia.circle.ui.sourcefragment.CircleAlbumPresenter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicFragment_MembersInjector;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circle.ui.sourcefragment.CircleScheduleFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleScheduleFragment_MembersInjector;
import cn.solvitia.circle.ui.sourcefragment.CircleSchedulePresenter;
import cn.solvitia.circle.ui.sourcefragment.NotLoginOrWebAccountFragment;
import cn.solvitia.circle.ui.sourcefragment.NotLoginOrWebAccountFragment_MembersInjector;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragmentPresenter;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment_MembersInjector;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements CircleActivityComponent without holding any cached bindings, so every injected
 * presenter is created at the moment inject is called.
 */
public final class DaggerCircleActivityComponent implements CircleActivityComponent {
  /**
   * Parent graph and the only source of CircleService here; it is read again for every presenter
   * built.
   */
  private final CircleApplicationComponent circleApplicationComponent;

  /**
   * Supplies the per-screen context through CircleActivityModule_ProvidesContextFactory. It is
   * consulted again on every injection, and also while building the publish presenter.
   */
  private final CircleActivityModule circleActivityModule;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are set.
   */
  private DaggerCircleActivityComponent(CircleActivityModule circleActivityModuleParam, CircleApplicationComponent circleApplicationComponentParam) {
    this.circleActivityModule = circleActivityModuleParam;
    this.circleApplicationComponent = circleApplicationComponentParam;
  }

  /**
   * Entry point: callers set both inputs on the returned Builder and then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on each call. checkNotNullFromComponent throws NullPointerException if
   * the parent's provideCircleService returns null, so no presenter is ever built with a null
   * service. The other presenter getters below use the same check.
   */
  private CircleDynamicPresenter getCircleDynamicPresenter() {
    return new CircleDynamicPresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleAlbumPresenter getCircleAlbumPresenter() {
    return new CircleAlbumPresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleSchedulePresenter getCircleSchedulePresenter() {
    return new CircleSchedulePresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleMessagePresenter getCircleMessagePresenter() {
    return new CircleMessagePresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleDynamicDetailsPresenter getCircleDynamicDetailsPresenter() {
    return new CircleDynamicDetailsPresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CirclePicUploadPresenter getCirclePicUploadPresenter() {
    return new CirclePicUploadPresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  /**
   * The only presenter here built from two inputs: the module's context first, then the
   * CircleService from the parent graph.
   */
  private CirclePublishDynamicPresenter getCirclePublishDynamicPresenter() {
    return new CirclePublishDynamicPresenter(CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule), Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private OpenCircleFragmentPresenter getOpenCircleFragmentPresenter() {
    return new OpenCircleFragmentPresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleImagePreviewPresenter getCircleImagePreviewPresenter() {
    return new CircleImagePreviewPresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  /**
   * Built through CircleSettingPresenter_Factory.newInstance instead of a direct constructor call,
   * but with the same single CircleService argument as the other presenters.
   */
  private CircleSettingPresenter getCircleSettingPresenter() {
    return CircleSettingPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleHomepagePresenter getCircleHomepagePresenter() {
    return new CircleHomepagePresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  private CircleSubResourcePresenter getCircleSubResourcePresenter() {
    return new CircleSubResourcePresenter(Preconditions.checkNotNullFromComponent(circleApplicationComponent.provideCircleService()));
  }

  /**
   * Delegates to injectCircleActivity and ignores the returned instance; most inject overrides
   * below follow this pattern with their matching private method.
   */
  @Override
  public void inject(CircleActivity activity) {
    injectCircleActivity(activity);
  }

  @Override
  public void inject(CircleImageCropActivity activity) {
    injectCircleImageCropActivity(activity);
  }

  @Override
  public void inject(CircleDynamicFragment fragment) {
    injectCircleDynamicFragment(fragment);
  }

  @Override
  public void inject(CircleAlbumFragment fragment) {
    injectCircleAlbumFragment(fragment);
  }

  @Override
  public void inject(CircleScheduleFragment fragment) {
    injectCircleScheduleFragment(fragment);
  }

  @Override
  public void inject(CircleMessageActivity activity) {
    injectCircleMessageActivity(activity);
  }

  @Override
  public void inject(CircleDynamicDetailsActivity activity) {
    injectCircleDynamicDetailsActivity(activity);
  }

  @Override
  public void inject(CirclePicUploadActivity activity) {
    injectCirclePicUploadActivity(activity);
  }

  @Override
  public void inject(CirclePublishDynamicActivity activity) {
    injectCirclePublishDynamicActivity(activity);
  }

  @Override
  public void inject(OpenCircleFragment fragment) {
    injectOpenCircleFragment(fragment);
  }

  @Override
  public void inject(RemindOpenCircleFragment fragment) {
    injectRemindOpenCircleFragment(fragment);
  }

  @Override
  public void inject(NotLoginOrWebAccountFragment fragment) {
    injectNotLoginOrWebAccountFragment(fragment);
  }

  @Override
  public void inject(CircleImagePreviewActivity activity) {
    injectCircleImagePreviewActivity(activity);
  }

  @Override
  public void inject(CircleSettingActivity activity) {
    injectCircleSettingActivity(activity);
  }

  @Override
  public void inject(CircleHomepageFragment fragment) {
    injectCircleHomepageFragment(fragment);
  }

  @Override
  public void inject(LazyCircleHomepageFragment fragment) {
  }

  @Override
  public void inject(CircleSubResourceActivity activity) {
    injectCircleSubResourceActivity(activity);
  }

  @Override
  public void inject(CircleAlbumActivity activity) {
    injectCircleAlbumActivity(activity);
  }

  @Override
  public void inject(CircleScheduleActivity activity) {
    injectCircleScheduleActivity(activity);
  }

  /**
   * Sets only the context, so CircleActivity gets no presenter from this graph. The returned
   * instance is the same object that was passed in.
   */
  private CircleActivity injectCircleActivity(CircleActivity instance) {
    CircleActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    return instance;
  }

  private CircleImageCropActivity injectCircleImageCropActivity(CircleImageCropActivity instance) {
    CircleImageCropActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    return instance;
  }

  /**
   * Gives the fragment the module's context and its own newly built CircleDynamicPresenter.
   */
  private CircleDynamicFragment injectCircleDynamicFragment(CircleDynamicFragment instance) {
    CircleDynamicFragment_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleDynamicFragment_MembersInjector.injectCircleDynamicPresenter(instance, getCircleDynamicPresenter());
    return instance;
  }

  /**
   * Context plus a new CircleAlbumPresenter. The presenter setter is injectPresenter rather than a
   * type-specific name, because MembersInjector setters are named after each screen's field.
   */
  private CircleAlbumFragment injectCircleAlbumFragment(CircleAlbumFragment instance) {
    CircleAlbumFragment_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleAlbumFragment_MembersInjector.injectPresenter(instance, getCircleAlbumPresenter());
    return instance;
  }

  /**
   * Context plus a new CircleSchedulePresenter, set through the fragment's injectPresenter setter.
   */
  private CircleScheduleFragment injectCircleScheduleFragment(CircleScheduleFragment instance) {
    CircleScheduleFragment_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleScheduleFragment_MembersInjector.injectPresenter(instance, getCircleSchedulePresenter());
    return instance;
  }

  /**
   * Context plus a new CircleMessagePresenter built on the parent's CircleService.
   */
  private CircleMessageActivity injectCircleMessageActivity(CircleMessageActivity instance) {
    CircleMessageActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleMessageActivity_MembersInjector.injectPresenter(instance, getCircleMessagePresenter());
    return instance;
  }

  /**
   * Context plus a new CircleDynamicDetailsPresenter built on the parent's CircleService.
   */
  private CircleDynamicDetailsActivity injectCircleDynamicDetailsActivity(CircleDynamicDetailsActivity instance) {
    CircleDynamicDetailsActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleDynamicDetailsActivity_MembersInjector.injectPresenter(instance, getCircleDynamicDetailsPresenter());
    return instance;
  }

  /**
   * Only a presenter is set here; unlike most screens in this graph, this activity is given no
   * context.
   */
  private CirclePicUploadActivity injectCirclePicUploadActivity(CirclePicUploadActivity instance) {
    CirclePicUploadActivity_MembersInjector.injectCirclePicUploadPresenter(instance, getCirclePicUploadPresenter());
    return instance;
  }

  /**
   * The context is obtained twice for this screen, once for the activity's own field and once
   * inside getCirclePublishDynamicPresenter, each through a separate providesContext call on the
   * module.
   */
  private CirclePublishDynamicActivity injectCirclePublishDynamicActivity(CirclePublishDynamicActivity instance) {
    CirclePublishDynamicActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CirclePublishDynamicActivity_MembersInjector.injectPresenter(instance, getCirclePublishDynamicPresenter());
    return instance;
  }

  /**
   * Context plus a new OpenCircleFragmentPresenter built on the parent's CircleService.
   */
  private OpenCircleFragment injectOpenCircleFragment(OpenCircleFragment instance) {
    OpenCircleFragment_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    OpenCircleFragment_MembersInjector.injectOpenCircleFragmentPresenter(instance, getOpenCircleFragmentPresenter());
    return instance;
  }

  /**
   * Context only, like NotLoginOrWebAccountFragment below; neither fragment receives a presenter
   * from this graph.
   */
  private RemindOpenCircleFragment injectRemindOpenCircleFragment(RemindOpenCircleFragment instance) {
    RemindOpenCircleFragment_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    return instance;
  }

  private NotLoginOrWebAccountFragment injectNotLoginOrWebAccountFragment(NotLoginOrWebAccountFragment instance) {
    NotLoginOrWebAccountFragment_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    return instance;
  }

  /**
   * Context plus a new CircleImagePreviewPresenter built on the parent's CircleService.
   */
  private CircleImagePreviewActivity injectCircleImagePreviewActivity(CircleImagePreviewActivity instance) {
    CircleImagePreviewActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleImagePreviewActivity_MembersInjector.injectCircleImagePreviewPresenter(instance, getCircleImagePreviewPresenter());
    return instance;
  }

  /**
   * Context plus a CircleSettingPresenter obtained through getCircleSettingPresenter's factory
   * call.
   */
  private CircleSettingActivity injectCircleSettingActivity(CircleSettingActivity instance) {
    CircleSettingActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleSettingActivity_MembersInjector.injectCircleSettingPresenter(instance, getCircleSettingPresenter());
    return instance;
  }

  /**
   * Two presenters and no context. Its CircleDynamicPresenter is a different object from the one
   * any CircleDynamicFragment receives, because getCircleDynamicPresenter builds a new one on
   * every call.
   */
  private CircleHomepageFragment injectCircleHomepageFragment(CircleHomepageFragment instance) {
    CircleHomepageFragment_MembersInjector.injectCircleHomepagePresenter(instance, getCircleHomepagePresenter());
    CircleHomepageFragment_MembersInjector.injectCircleDynamicPresenter(instance, getCircleDynamicPresenter());
    return instance;
  }

  /**
   * Base case for the three sub-resource screens: a context plus a fresh
   * CircleSubResourcePresenter, which the album and schedule activities below also receive.
   */
  private CircleSubResourceActivity injectCircleSubResourceActivity(CircleSubResourceActivity instance) {
    CircleSubResourceActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleSubResourceActivity_MembersInjector.injectCircleSubResourcePresenter(instance, getCircleSubResourcePresenter());
    return instance;
  }

  /**
   * Uses CircleSubResourceActivity's injector methods on the album activity, so it gets the
   * module's context and a new CircleSubResourcePresenter, exactly like the base sub-resource
   * screen.
   */
  private CircleAlbumActivity injectCircleAlbumActivity(CircleAlbumActivity instance) {
    CircleSubResourceActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleSubResourceActivity_MembersInjector.injectCircleSubResourcePresenter(instance, getCircleSubResourcePresenter());
    return instance;
  }

  /**
   * Same as the album case: CircleSubResourceActivity's context and presenter setters, with a new
   * CircleSubResourcePresenter on each injection.
   */
  private CircleScheduleActivity injectCircleScheduleActivity(CircleScheduleActivity instance) {
    CircleSubResourceActivity_MembersInjector.injectContext(instance, CircleActivityModule_ProvidesContextFactory.providesContext(circleActivityModule));
    CircleSubResourceActivity_MembersInjector.injectCircleSubResourcePresenter(instance, getCircleSubResourcePresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, and calling the same
   * setter twice keeps only the later value.
   */
  public static final class Builder {
    private CircleActivityModule circleActivityModule;

    private CircleApplicationComponent circleApplicationComponent;

    private Builder() {
    }

    /**
     * Checks the module first, then the parent component, so when both are missing the exception
     * names CircleActivityModule. For example, builder().circleApplicationComponent(app).build()
     * throws IllegalStateException with the module's canonical name followed by "must be set".
     */
    public CircleActivityComponent build() {
      if (circleActivityModule == null) {
        throw new IllegalStateException(CircleActivityModule.class.getCanonicalName() + " must be set");
      }
      if (circleApplicationComponent == null) {
        throw new IllegalStateException(CircleApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleActivityComponent(circleActivityModule, circleApplicationComponent);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException immediately on null, so a null
     * argument fails here rather than at build time.
     */
    public Builder circleActivityModule(CircleActivityModule circleActivityModule) {
      this.circleActivityModule = Preconditions.checkNotNull(circleActivityModule);
      return this;
    }

    /**
     * Same null check as the module setter. The component stored here is used again on every later
     * injection, since presenters are built at inject time rather than at build time.
     */
    public Builder circleApplicationComponent(CircleApplicationComponent circleApplicationComponent) {
      this.circleApplicationComponent = Preconditions.checkNotNull(circleApplicationComponent);
      return this;
    }
  }
}
