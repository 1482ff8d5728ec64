/*
 * Exposes a context, an Application and a CircleService from one CircleNewApplicationModule. The
 * service provider is wrapped in DoubleCheck during construction, so the service is created once
 * per component and reused. The context and the Application are fetched from the module on every
 * call. The Builder requires the module before build.
 */
package cn.solvitia.circlenew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule;
import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule_ProvideApplicationFactory;
import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule_ProvideContextFactory;
import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule_ProvidecircleServiceFactory;
import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleNewApplicationComponent implements CircleNewApplicationComponent {
  /**
   * Assigned once, in initialize. It creates the CircleService on the first get and caches it;
   * DoubleCheck keeps concurrent first calls from creating two instances.
   */
  private Provider<CircleService> providecircleServiceProvider;

  private final CircleNewApplicationModule circleNewApplicationModule;

  private DaggerCircleNewApplicationComponent(CircleNewApplicationModule circleNewApplicationModuleParam) {
    this.circleNewApplicationModule = circleNewApplicationModuleParam;
    initialize(circleNewApplicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs from the constructor, so the provider exists before any accessor can be called.
   */
  private void initialize(final CircleNewApplicationModule circleNewApplicationModuleParam) {
    this.providecircleServiceProvider = DoubleCheck.provider(CircleNewApplicationModule_ProvidecircleServiceFactory.create(circleNewApplicationModuleParam));
  }

  /**
   * Nothing is cached here; the module factory method is called on each request.
   */
  @Override
  public Context context() {
    return CircleNewApplicationModule_ProvideContextFactory.provideContext(circleNewApplicationModule);
  }

  @Override
  public Application application() {
    return CircleNewApplicationModule_ProvideApplicationFactory.provideApplication(circleNewApplicationModule);
  }

  /**
   * Every call returns the single cached instance; the first call triggers its creation.
   */
  @Override
  public CircleService provideCircleService() {
    return providecircleServiceProvider.get();
  }

  public static final class Builder {
    private CircleNewApplicationModule circleNewApplicationModule;

    private Builder() {
    }

    public Builder circleNewApplicationModule(CircleNewApplicationModule circleNewApplicationModule) {
      this.circleNewApplicationModule = Preconditions.checkNotNull(circleNewApplicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the module class if the module was never set.
     */
    public CircleNewApplicationComponent build() {
      if (circleNewApplicationModule == null) {
        throw new IllegalStateException(CircleNewApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleNewApplicationComponent(circleNewApplicationModule);
    }
  }
}
