/*
 * Implements CloudApplicationComponent from a single CloudApplicationModule. The CloudService
 * binding is wrapped in DoubleCheck, so the module's factory runs at most once, on the first
 * provideCloudService call, and every later call returns that same object. context() and
 * application() are not cached: each call goes back to the module's provide methods.
 */
package cn.solvitia.cloud.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.cloud.injection.module.CloudApplicationModule;
import cn.solvitia.cloud.injection.module.CloudApplicationModule_ProvideApplicationFactory;
import cn.solvitia.cloud.injection.module.CloudApplicationModule_ProvideCloudServiceFactory;
import cn.solvitia.cloud.injection.module.CloudApplicationModule_ProvideContextFactory;
import cn.solvitia.cloud.internal.data.remote.CloudService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCloudApplicationComponent implements CloudApplicationComponent {
  /**
   * Set in initialize during construction and never null afterwards; holds the lazily created
   * single service.
   */
  private Provider<CloudService> provideCloudServiceProvider;

  private final CloudApplicationModule cloudApplicationModule;

  private DaggerCloudApplicationComponent(CloudApplicationModule cloudApplicationModuleParam) {
    this.cloudApplicationModule = cloudApplicationModuleParam;
    initialize(cloudApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CloudApplicationModule cloudApplicationModuleParam) {
    // Wrapping the factory in DoubleCheck is what gives the singleton scope; calling the factory
    // directly would build a new service on each request.
    this.provideCloudServiceProvider = DoubleCheck.provider(CloudApplicationModule_ProvideCloudServiceFactory.create(cloudApplicationModuleParam));
  }

  @Override
  public Context context() {
    return CloudApplicationModule_ProvideContextFactory.provideContext(cloudApplicationModule);
  }

  @Override
  public Application application() {
    return CloudApplicationModule_ProvideApplicationFactory.provideApplication(cloudApplicationModule);
  }

  @Override
  public CloudService provideCloudService() {
    return provideCloudServiceProvider.get();
  }

  public static final class Builder {
    private CloudApplicationModule cloudApplicationModule;

    private Builder() {
    }

    /**
     * Rejects null immediately; build throws IllegalStateException if this was never called.
     */
    public Builder cloudApplicationModule(CloudApplicationModule cloudApplicationModule) {
      this.cloudApplicationModule = Preconditions.checkNotNull(cloudApplicationModule);
      return this;
    }

    public CloudApplicationComponent build() {
      Preconditions.checkBuilderRequirement(cloudApplicationModule, CloudApplicationModule.class);
      return new DaggerCloudApplicationComponent(cloudApplicationModule);
    }
  }
}
