/*
 * Builds the application-wide part of the graph from one SchoolApplicationModule. context() and
 * application() ask the module again on every call. The RestService provider is created once in
 * the constructor and wrapped, so the module's factory result is reused after the first request.
 * The Builder requires the module before build(), and the activity component reaches the
 * RestService through provideRestService().
 */
package cn.solvitia.school.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.school.injection.module.SchoolApplicationModule;
import cn.solvitia.school.injection.module.SchoolApplicationModule_ProvideApplicationFactory;
import cn.solvitia.school.injection.module.SchoolApplicationModule_ProvideContextFactory;
import cn.solvitia.school.injection.module.SchoolApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSchoolApplicationComponent implements SchoolApplicationComponent {
  /**
   * Assigned only by initialize(), which the constructor calls, so it is set once construction
   * finishes.
   */
  private Provider<RestService> provideRestServiceProvider;

  private final SchoolApplicationModule schoolApplicationModule;

  private DaggerSchoolApplicationComponent(
      SchoolApplicationModule schoolApplicationModuleParam) {
    this.schoolApplicationModule = schoolApplicationModuleParam;
    initialize(schoolApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SchoolApplicationModule schoolApplicationModuleParam) {
    // DoubleCheck.provider memoizes: the first get() calls the module's factory under a lock, and
    // every later get() returns that same object.
    this.provideRestServiceProvider = DoubleCheck.provider(SchoolApplicationModule_ProvideRestServiceFactory.create(schoolApplicationModuleParam));
  }

  /**
   * Not cached here; each call asks the module again.
   */
  @Override
  public Context context() {
    return SchoolApplicationModule_ProvideContextFactory.provideContext(schoolApplicationModule);
  }

  @Override
  public Application application() {
    return SchoolApplicationModule_ProvideApplicationFactory.provideApplication(schoolApplicationModule);
  }

  @Override
  public RestService provideRestService() {
    return provideRestServiceProvider.get();
  }

  public static final class Builder {
    private SchoolApplicationModule schoolApplicationModule;

    private Builder() {
    }

    public Builder schoolApplicationModule(SchoolApplicationModule schoolApplicationModule) {
      this.schoolApplicationModule = Preconditions.checkNotNull(schoolApplicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException when schoolApplicationModule() was never called.
     */
    public SchoolApplicationComponent build() {
      Preconditions.checkBuilderRequirement(schoolApplicationModule, SchoolApplicationModule.class);
      return new DaggerSchoolApplicationComponent(schoolApplicationModule);
    }
  }
}
