/*
 * Provides an Android Context, an Application and a RestService, all obtained from one
 * ClockTaskNewApplicationModule given to the Builder. The RestService provider is wrapped in
 * DoubleCheck during construction, so the module's factory runs at most once per component. Every
 * later provideClockTaskService call, including those from the activity component's presenter
 * getters, returns that same instance. Context and Application are not cached and are asked of the
 * module on each call.
 */
package cn.solvitia.clocktasknew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.clocktasknew.injection.module.ClockTaskNewApplicationModule;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewApplicationModule_ProvideApplicationFactory;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewApplicationModule_ProvideClockTaskServiceFactory;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewApplicationModule_ProvideContextFactory;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClockTaskNewApplicationComponent implements ClockTaskNewApplicationComponent {
  /**
   * Not final because initialize assigns it after construction begins; it is null only until the
   * constructor finishes.
   */
  private Provider<RestService> provideClockTaskServiceProvider;

  private final ClockTaskNewApplicationModule clockTaskNewApplicationModule;

  private DaggerClockTaskNewApplicationComponent(ClockTaskNewApplicationModule clockTaskNewApplicationModule) {
    this.clockTaskNewApplicationModule = clockTaskNewApplicationModule;
    initialize(clockTaskNewApplicationModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ClockTaskNewApplicationModule clockTaskNewApplicationModule) {
    // DoubleCheck defers creation to the first get() and then returns the stored RestService,
    // locking so that concurrent first calls still create only one.
    this.provideClockTaskServiceProvider = DoubleCheck.provider(ClockTaskNewApplicationModule_ProvideClockTaskServiceFactory.create(clockTaskNewApplicationModule));
  }

  @Override
  public Context context() {
    return ClockTaskNewApplicationModule_ProvideContextFactory.provideContext(clockTaskNewApplicationModule);
  }

  @Override
  public Application application() {
    return ClockTaskNewApplicationModule_ProvideApplicationFactory.provideApplication(clockTaskNewApplicationModule);
  }

  @Override
  public RestService provideClockTaskService() {
    return provideClockTaskServiceProvider.get();
  }

  public static final class Builder {
    private ClockTaskNewApplicationModule clockTaskNewApplicationModule;

    private Builder() {
    }

    public Builder clockTaskNewApplicationModule(ClockTaskNewApplicationModule clockTaskNewApplicationModule) {
      this.clockTaskNewApplicationModule = Preconditions.checkNotNull(clockTaskNewApplicationModule);
      return this;
    }

    public ClockTaskNewApplicationComponent build() {
      // Throws an IllegalStateException if the module was never set; a null module is already
      // refused by the setter.
      Preconditions.checkBuilderRequirement(clockTaskNewApplicationModule, ClockTaskNewApplicationModule.class);
      return new DaggerClockTaskNewApplicationComponent(clockTaskNewApplicationModule);
    }
  }
}
