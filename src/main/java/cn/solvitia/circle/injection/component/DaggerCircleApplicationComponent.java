/*
 * Implements the application-wide graph on top of a CircleApplicationModule supplied through the
 * Builder. The CircleService binding is cached once per component instance, while the context and
 * the Application are fetched from the module again on every call. Dependent activity components
 * reach these three values only through this object's provision methods.
 */
package cn.solvitia.circle.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.circle.injection.module.CircleApplicationModule;
import cn.solvitia.circle.injection.module.CircleApplicationModule_ProvideApplicationFactory;
import cn.solvitia.circle.injection.module.CircleApplicationModule_ProvideContextFactory;
import cn.solvitia.circle.injection.module.CircleApplicationModule_ProvidecircleServiceFactory;
import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleApplicationComponent implements CircleApplicationComponent {
  private final CircleApplicationModule circleApplicationModule;

  /**
   * Assigned once in initialize. It wraps the module's service factory in DoubleCheck, so the
   * first get creates the CircleService and every later get returns that same instance. Locking
   * ensures that concurrent first calls still produce a single object.
   */
  private Provider<CircleService> providecircleServiceProvider;

  private DaggerCircleApplicationComponent(CircleApplicationModule circleApplicationModuleParam) {
    this.circleApplicationModule = circleApplicationModuleParam;
    initialize(circleApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CircleApplicationModule circleApplicationModuleParam) {
    this.providecircleServiceProvider = DoubleCheck.provider(CircleApplicationModule_ProvidecircleServiceFactory.create(circleApplicationModuleParam));
  }

  @Override
  public Context context() {
    // Not cached: each call asks the module again, so callers receive whatever object the module
    // returns at that moment; application() below behaves the same way.
    return CircleApplicationModule_ProvideContextFactory.provideContext(circleApplicationModule);
  }

  @Override
  public Application application() {
    return CircleApplicationModule_ProvideApplicationFactory.provideApplication(circleApplicationModule);
  }

  @Override
  public CircleService provideCircleService() {
    return providecircleServiceProvider.get();
  }

  public static final class Builder {
    private CircleApplicationModule circleApplicationModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the module class if circleApplicationModule was never
     * set; a null passed to the setter has already been rejected with NullPointerException.
     */
    public CircleApplicationComponent build() {
      if (circleApplicationModule == null) {
        throw new IllegalStateException(CircleApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleApplicationComponent(circleApplicationModule);
    }

    public Builder circleApplicationModule(CircleApplicationModule circleApplicationModule) {
      this.circleApplicationModule = Preconditions.checkNotNull(circleApplicationModule);
      return this;
    }
  }
}
