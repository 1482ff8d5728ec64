/*
 * Builds the application-wide graph from one JxhdApplicationModule. The ZxjxService and
 * RestService are wrapped in DoubleCheck providers, so each is created at most once per component
 * and reused afterwards. The Context and Application are read from the module on every call.
 * Activity components take their rest service from restService() here.
 */
package cn.solvitia.jxhd.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.jxhd.injection.module.JxhdApplicationModule;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule_ProvideApplicationFactory;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule_ProvideContextFactory;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule_ProvideZxjxServiceFactory;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.data.remote.ZxjxService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJxhdApplicationComponent implements JxhdApplicationComponent {
  /**
   * Assigned in initialize rather than at declaration; the constructor runs initialize before
   * returning, so accessors never see it null.
   */
  private Provider<ZxjxService> provideZxjxServiceProvider;

  private Provider<RestService> provideRestServiceProvider;

  private final JxhdApplicationModule jxhdApplicationModule;

  private DaggerJxhdApplicationComponent(JxhdApplicationModule jxhdApplicationModuleParam) {
    this.jxhdApplicationModule = jxhdApplicationModuleParam;
    initialize(jxhdApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the factories are created here; the services themselves are built lazily on the first
   * get, and DoubleCheck then returns that same instance to every later caller.
   */
  private void initialize(final JxhdApplicationModule jxhdApplicationModuleParam) {
    this.provideZxjxServiceProvider = DoubleCheck.provider(JxhdApplicationModule_ProvideZxjxServiceFactory.create(jxhdApplicationModuleParam));
    this.provideRestServiceProvider = DoubleCheck.provider(JxhdApplicationModule_ProvideRestServiceFactory.create(jxhdApplicationModuleParam));
  }

  /**
   * Not cached: the module's context factory method runs on each call.
   */
  @Override
  public Context context() {
    return JxhdApplicationModule_ProvideContextFactory.provideContext(jxhdApplicationModule);
  }

  @Override
  public Application application() {
    return JxhdApplicationModule_ProvideApplicationFactory.provideApplication(jxhdApplicationModule);
  }

  @Override
  public ZxjxService zxjxService() {
    return provideZxjxServiceProvider.get();
  }

  /**
   * Every presenter that reads restService() from this component gets this one RestService
   * instance.
   */
  @Override
  public RestService restService() {
    return provideRestServiceProvider.get();
  }

  public static final class Builder {
    private JxhdApplicationModule jxhdApplicationModule;

    private Builder() {
    }

    public JxhdApplicationComponent build() {
      // Fails if the module setter was never called; the setter itself rejects null.
      Preconditions.checkBuilderRequirement(jxhdApplicationModule, JxhdApplicationModule.class);
      return new DaggerJxhdApplicationComponent(jxhdApplicationModule);
    }

    public Builder jxhdApplicationModule(JxhdApplicationModule jxhdApplicationModule) {
      this.jxhdApplicationModule = Preconditions.checkNotNull(jxhdApplicationModule);
      return this;
    }
  }
}
