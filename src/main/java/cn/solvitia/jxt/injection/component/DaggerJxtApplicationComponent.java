/*
 * Builds the application-level graph from one JxtApplicationModule and exposes its Context,
 * Application and JxlxService to dependent components. The service binding is wrapped in a caching
 * provider at construction, so callers of provideJxlxService() on one component share a single
 * instance. context() and application() call the module again on every request.
 */
package cn.solvitia.jxt.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.jxt.injection.module.JxtApplicationModule;
import cn.solvitia.jxt.injection.module.JxtApplicationModule_ProvideApplicationFactory;
import cn.solvitia.jxt.injection.module.JxtApplicationModule_ProvideContextFactory;
import cn.solvitia.jxt.injection.module.JxtApplicationModule_ProvideJxlxServiceFactory;
import cn.solvitia.jxt.internal.data.remote.JxlxService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJxtApplicationComponent implements JxtApplicationComponent {
  /**
   * Set only by initialize(); DoubleCheck calls the module's factory on the first get() and
   * returns that same object on every later call.
   */
  private Provider<JxlxService> provideJxlxServiceProvider;

  private final JxtApplicationModule jxtApplicationModule;

  private DaggerJxtApplicationComponent(JxtApplicationModule jxtApplicationModuleParam) {
    this.jxtApplicationModule = jxtApplicationModuleParam;
    initialize(jxtApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final JxtApplicationModule jxtApplicationModuleParam) {
    this.provideJxlxServiceProvider = DoubleCheck.provider(JxtApplicationModule_ProvideJxlxServiceFactory.create(jxtApplicationModuleParam));
  }

  @Override
  public Context context() {
    // Not cached: each call asks the module again, and a null result throws NullPointerException.
    return JxtApplicationModule_ProvideContextFactory.provideContext(jxtApplicationModule);
  }

  @Override
  public Application application() {
    return JxtApplicationModule_ProvideApplicationFactory.provideApplication(jxtApplicationModule);
  }

  @Override
  public JxlxService provideJxlxService() {
    return provideJxlxServiceProvider.get();
  }

  public static final class Builder {
    private JxtApplicationModule jxtApplicationModule;

    private Builder() {
    }

    public Builder jxtApplicationModule(JxtApplicationModule jxtApplicationModule) {
      this.jxtApplicationModule = Preconditions.checkNotNull(jxtApplicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException if jxtApplicationModule() was never called.
     */
    public JxtApplicationComponent build() {
      Preconditions.checkBuilderRequirement(jxtApplicationModule, JxtApplicationModule.class);
      return new DaggerJxtApplicationComponent(jxtApplicationModule);
    }
  }
}
