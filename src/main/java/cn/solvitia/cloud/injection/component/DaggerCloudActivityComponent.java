/*
 * Implements CloudActivityComponent by writing members directly into each activity and fragment it
 * accepts. Every inject call sets the target's context from CloudActivityModule; the two homepage
 * activities also receive a presenter, built new on each call around the CloudService taken from
 * the CloudApplicationComponent. Nothing is cached here, so injecting two homepage activities
 * yields two separate presenters, while the CloudService is whatever object the application
 * component hands out. Instances are obtained only through Builder, which must be given both the
 * module and the application component.
 */
package cn.solvitia.cloud.injection.component;

import cn.solvitia.cloud.injection.module.CloudActivityModule;
import cn.solvitia.cloud.injection.module.CloudActivityModule_ProvidesContextFactory;
import cn.solvitia.cloud.ui.download.CloudDownloadFragment;
import cn.solvitia.cloud.ui.download.CloudDownloadFragment_MembersInjector;
import cn.solvitia.cloud.ui.download.CloudTransFileActivity;
import cn.solvitia.cloud.ui.download.CloudTransFileActivity_MembersInjector;
import cn.solvitia.cloud.ui.download.CloudUploadFragment;
import cn.solvitia.cloud.ui.download.CloudUploadFragment_MembersInjector;
import cn.solvitia.cloud.ui.download.FileDownloadActivity;
import cn.solvitia.cloud.ui.download.FileDownloadActivity_MembersInjector;
import cn.solvitia.cloud.ui.homepage.MoveFileActivity;
import cn.solvitia.cloud.ui.homepage.MoveFileActivity_MembersInjector;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomePageActivity;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomePageActivity_MembersInjector;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomepagePresenter;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepageActivity;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepageActivity_MembersInjector;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepagePresenter;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment_MembersInjector;
import cn.solvitia.cloud.ui.sourcefragment.GeneralFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.GeneralFileFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCloudActivityComponent implements CloudActivityComponent {
  /**
   * Source of the context injected into every target; held for the component's lifetime.
   */
  private final CloudActivityModule cloudActivityModule;

  /**
   * Parent component that supplies the CloudService for the presenters.
   */
  private final CloudApplicationComponent cloudApplicationComponent;

  /**
   * Private so construction goes through Builder, which has already checked both arguments for
   * null.
   */
  private DaggerCloudActivityComponent(
      CloudActivityModule cloudActivityModuleParam,
      CloudApplicationComponent cloudApplicationComponentParam) {
    this.cloudActivityModule = cloudActivityModuleParam;
    this.cloudApplicationComponent = cloudApplicationComponentParam;
  }

  /**
   * Starts a Builder; cloudActivityModule and cloudApplicationComponent must both be set before
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject delegates to a private helper that sets the members and returns the same
   * instance.
   */
  @Override
  public void inject(FileDownloadActivity fileDownloadActivity) {
    injectFileDownloadActivity(fileDownloadActivity);
  }

  @Override
  public void inject(CloudTransFileActivity cloudTransFileActivity) {
    injectCloudTransFileActivity(cloudTransFileActivity);
  }

  @Override
  public void inject(SchoolCloudHomePageActivity schoolCloudHomePageActivity) {
    injectSchoolCloudHomePageActivity(schoolCloudHomePageActivity);
  }

  @Override
  public void inject(UnitCloudHomepageActivity unitCloudHomepageActivity) {
    injectUnitCloudHomepageActivity(unitCloudHomepageActivity);
  }

  @Override
  public void inject(MoveFileActivity moveFileActivity) {
    injectMoveFileActivity(moveFileActivity);
  }

  @Override
  public void inject(AllFileFragment allFileFragment) {
    injectAllFileFragment(allFileFragment);
  }

  @Override
  public void inject(GeneralFileFragment generalFileFragment) {
    injectGeneralFileFragment(generalFileFragment);
  }

  @Override
  public void inject(CloudDownloadFragment cloudTransFileFragment) {
    injectCloudDownloadFragment(cloudTransFileFragment);
  }

  @Override
  public void inject(CloudUploadFragment cloudUploadFragment) {
    injectCloudUploadFragment(cloudUploadFragment);
  }

  /**
   * Returns a new presenter per call; checkNotNullFromComponent throws a NullPointerException if
   * the application component hands back a null CloudService, instead of passing null on.
   */
  private SchoolCloudHomepagePresenter schoolCloudHomepagePresenter() {
    return new SchoolCloudHomepagePresenter(Preconditions.checkNotNullFromComponent(cloudApplicationComponent
        .provideCloudService()));
  }

  /**
   * Same pattern for the unit homepage: one new presenter for each injection.
   */
  private UnitCloudHomepagePresenter unitCloudHomepagePresenter() {
    return new UnitCloudHomepagePresenter(Preconditions.checkNotNullFromComponent(cloudApplicationComponent
        .provideCloudService()));
  }

  /**
   * Sets only the context; this activity gets no presenter from this component.
   */
  private FileDownloadActivity injectFileDownloadActivity(FileDownloadActivity instance) {
    // providesContext is called on every injection, so whether targets share one context depends
    // on what the module returns.
    FileDownloadActivity_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  private CloudTransFileActivity injectCloudTransFileActivity(CloudTransFileActivity instance) {
    CloudTransFileActivity_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  /**
   * Context is set first, then a freshly built presenter; both calls write into the instance
   * passed in.
   */
  private SchoolCloudHomePageActivity injectSchoolCloudHomePageActivity(SchoolCloudHomePageActivity instance) {
    SchoolCloudHomePageActivity_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    SchoolCloudHomePageActivity_MembersInjector.injectSchoolCloudHomepagePresenter(instance, schoolCloudHomepagePresenter());
    return instance;
  }

  private UnitCloudHomepageActivity injectUnitCloudHomepageActivity(UnitCloudHomepageActivity instance) {
    UnitCloudHomepageActivity_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    UnitCloudHomepageActivity_MembersInjector.injectUnitCloudHomepagePresenter(instance, unitCloudHomepagePresenter());
    return instance;
  }

  private MoveFileActivity injectMoveFileActivity(MoveFileActivity instance) {
    MoveFileActivity_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  private AllFileFragment injectAllFileFragment(AllFileFragment instance) {
    AllFileFragment_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  private GeneralFileFragment injectGeneralFileFragment(GeneralFileFragment instance) {
    GeneralFileFragment_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  /**
   * The download and upload fragments, like the other fragments, receive only a context.
   */
  private CloudDownloadFragment injectCloudDownloadFragment(CloudDownloadFragment instance) {
    CloudDownloadFragment_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  private CloudUploadFragment injectCloudUploadFragment(CloudUploadFragment instance) {
    CloudUploadFragment_MembersInjector.injectContext(instance, CloudActivityModule_ProvidesContextFactory.providesContext(cloudActivityModule));
    return instance;
  }

  /**
   * Collects the two dependencies; each setter rejects null at once, and build rejects a
   * dependency that was never set.
   */
  public static final class Builder {
    private CloudActivityModule cloudActivityModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {
    }

    public Builder cloudActivityModule(CloudActivityModule cloudActivityModule) {
      // Throws NullPointerException on a null module, so the error surfaces where the value was
      // passed.
      this.cloudActivityModule = Preconditions.checkNotNull(cloudActivityModule);
      return this;
    }

    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }

    public CloudActivityComponent build() {
      // Throws IllegalStateException naming the missing class if a setter was skipped; calling a
      // setter twice keeps the last value.
      Preconditions.checkBuilderRequirement(cloudActivityModule, CloudActivityModule.class);
      Preconditions.checkBuilderRequirement(cloudApplicationComponent, CloudApplicationComponent.class);
      return new DaggerCloudActivityComponent(cloudActivityModule, cloudApplicationComponent);
    }
  }
}
