/*
 * Implements the singleton application component around one required application module. The
 * builder takes the module, rejects null, and build() fails if it was never set. Both exposed
 * methods delegate to the static factory methods, which call the module and reject a null result.
 */
package cn.solvitia.hnxxt.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.hnxxt.injection.module.HnxxtApplicationModule;
import cn.solvitia.hnxxt.injection.module.HnxxtApplicationModule_ProvideApplicationFactory;
import cn.solvitia.hnxxt.injection.module.HnxxtApplicationModule_ProvideContextFactory;

import dagger.internal.Preconditions;

public final class DaggerHnxxtApplicationComponent implements HnxxtApplicationComponent {
  private final HnxxtApplicationModule hnxxtApplicationModule;

  private DaggerHnxxtApplicationComponent(HnxxtApplicationModule hnxxtApplicationModuleParam) {
    this.hnxxtApplicationModule = hnxxtApplicationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context context() {
    // No value is cached here; each call asks the module again, which returns the Application it
    // stored, so every call yields the same object.
    return HnxxtApplicationModule_ProvideContextFactory.provideContext(hnxxtApplicationModule);
  }

  @Override
  public Application application() {
    return HnxxtApplicationModule_ProvideApplicationFactory.provideApplication(hnxxtApplicationModule);
  }

  public static final class Builder {
    private HnxxtApplicationModule hnxxtApplicationModule;

    private Builder() {
    }

    public Builder hnxxtApplicationModule(HnxxtApplicationModule hnxxtApplicationModule) {
      this.hnxxtApplicationModule = Preconditions.checkNotNull(hnxxtApplicationModule);
      return this;
    }

    /**
     * Fails if hnxxtApplicationModule(...) was not called first.
     */
    public HnxxtApplicationComponent build() {
      Preconditions.checkBuilderRequirement(hnxxtApplicationModule, HnxxtApplicationModule.class);
      return new DaggerHnxxtApplicationComponent(hnxxtApplicationModule);
    }
  }
}
