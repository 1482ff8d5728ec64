/*
 * Implements ApplicationComponent from one ApplicationModule. The Builder takes the module, and
 * build() refuses to run without one. The constructor wraps the four service factories in
 * DoubleCheck providers, so each service is created on first request and the same instance is
 * returned afterwards. application() and context() call the module afresh on each call, with no
 * caching.
 */
package cn.solvitia.jxq.injection.component;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.jxq.injection.module.ApplicationModule;
import cn.solvitia.jxq.injection.module.ApplicationModule_ProvideApplicationFactory;
import cn.solvitia.jxq.injection.module.ApplicationModule_ProvideContextFactory;
import cn.solvitia.jxq.injection.module.ApplicationModule_ProvideLoginServiceFactory;
import cn.solvitia.jxq.injection.module.ApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.jxq.injection.module.ApplicationModule_ProvideServiceFactory;
import cn.solvitia.jxq.injection.module.ApplicationModule_ProvideWServiceFactory;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.data.remote.LoginService;
import cn.solvitia.login.internal.data.remote.Service;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept for application() and context(), which read the module on every call.
  private final ApplicationModule applicationModule;

  // The scoped providers, set once in initialize. Each caches its first result.
  private Provider<RestService> provideRestServiceProvider;
  private Provider<Service> provideServiceProvider;
  private Provider<LoginService> provideLoginServiceProvider;
  private Provider<WService> provideWServiceProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationModule applicationModuleParam) {
    // DoubleCheck caches with double-checked locking, so two threads asking at once still get one
    // RestService. Without it, each call would build a new service.
    this.provideRestServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRestServiceFactory.create(applicationModuleParam));
    this.provideServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideServiceFactory.create(applicationModuleParam));
    this.provideLoginServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideLoginServiceFactory.create(applicationModuleParam));
    this.provideWServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideWServiceFactory.create(applicationModuleParam));
  }

  @Override
  public Application application() {
    // Not cached, but provideApplication returns the module's stored Application, so every call
    // yields the same object.
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  @Override
  public Context context() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public RestService restService() {
    // The first call builds the service and every later call returns that instance.
    return provideRestServiceProvider.get();
  }

  @Override
  public Service service() {
    return provideServiceProvider.get();
  }

  @Override
  public LoginService loginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public WService vService() {
    return provideWServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Fails fast here, so no component can exist without its module.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(applicationModule);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is refused here at once with a NullPointerException, before build() is ever
      // reached.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
