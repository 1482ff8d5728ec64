/*
 * Implements ClockTaskApplicationComponent over a single ClockTaskApplicationModule. At
 * construction, the RestService binding is wrapped once in a DoubleCheck provider. The first
 * provideClockTaskService call therefore creates the service, and every later call, from any
 * thread, returns that same instance. Context and Application are instead fetched from the module
 * on each call. The Builder requires the module before build.
 */
package cn.solvitia.clocktask.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.clocktask.injection.module.ClockTaskApplicationModule;
import cn.solvitia.clocktask.injection.module.ClockTaskApplicationModule_ProvideApplicationFactory;
import cn.solvitia.clocktask.injection.module.ClockTaskApplicationModule_ProvideClockTaskServiceFactory;
import cn.solvitia.clocktask.injection.module.ClockTaskApplicationModule_ProvideContextFactory;
import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClockTaskApplicationComponent implements ClockTaskApplicationComponent {
  /**
   * Memoizing provider assigned in initialize. Every activity component reaches it through
   * provideClockTaskService.
   */
  private Provider<RestService> provideClockTaskServiceProvider;

  private final ClockTaskApplicationModule clockTaskApplicationModule;

  private DaggerClockTaskApplicationComponent(ClockTaskApplicationModule clockTaskApplicationModuleParam) {
    this.clockTaskApplicationModule = clockTaskApplicationModuleParam;
    initialize(clockTaskApplicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ClockTaskApplicationModule clockTaskApplicationModuleParam) {
    // DoubleCheck gives lazy, thread-safe single creation, matching @Singleton. Without it, each
    // call would build a new RestService through the module factory.
    this.provideClockTaskServiceProvider = DoubleCheck.provider(ClockTaskApplicationModule_ProvideClockTaskServiceFactory.create(clockTaskApplicationModuleParam));

  }

  @Override
  public Context context() {
    // Not cached: each call goes straight to the module's provideContext.
    return ClockTaskApplicationModule_ProvideContextFactory.provideContext(clockTaskApplicationModule);
  }

  @Override
  public Application application() {
    return ClockTaskApplicationModule_ProvideApplicationFactory.provideApplication(clockTaskApplicationModule);
  }

  @Override
  public RestService provideClockTaskService() {
    // The first call creates the service through the module, and every later call returns the
    // stored instance.
    return provideClockTaskServiceProvider.get();
  }

  public static final class Builder {
    private ClockTaskApplicationModule clockTaskApplicationModule;

    private Builder() {
    }
    public Builder clockTaskApplicationModule(ClockTaskApplicationModule clockTaskApplicationModule) {
      this.clockTaskApplicationModule = Preconditions.checkNotNull(clockTaskApplicationModule);
      return this;
    }

    /**
     * Throws an IllegalStateException if clockTaskApplicationModule was never set.
     */
    public ClockTaskApplicationComponent build() {
      Preconditions.checkBuilderRequirement(clockTaskApplicationModule, ClockTaskApplicationModule.class);
      return new DaggerClockTaskApplicationComponent(clockTaskApplicationModule);
    }
  }
}
