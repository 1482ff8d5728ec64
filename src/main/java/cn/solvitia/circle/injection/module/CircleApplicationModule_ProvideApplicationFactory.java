/*
 * Dagger factory for the Application binding: get() forwards to the static provideApplication,
 * which asks CircleApplicationModule on every call instead of caching a result.
 */
package cn.solvitia.circle.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final CircleApplicationModule module;

  public CircleApplicationModule_ProvideApplicationFactory(CircleApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static CircleApplicationModule_ProvideApplicationFactory create(CircleApplicationModule module) {
    return new CircleApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(CircleApplicationModule module) {
    // checkNotNullFromProvides turns a null from the module's provider method into an immediate
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
