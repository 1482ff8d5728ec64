/*
 * Wraps a CircleNewApplicationModule as a Dagger Factory for Application. Nothing is cached: get()
 * and the static provideApplication call module.provideApplication() on each request. If it
 * returns null, checkNotNullFromProvides throws a NullPointerException, so a missing Application
 * surfaces at injection rather than later.
 */
package cn.solvitia.circlenew.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleNewApplicationModule_ProvideApplicationFactory
    implements Factory<Application> {
  private final CircleNewApplicationModule module;

  public CircleNewApplicationModule_ProvideApplicationFactory(CircleNewApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static CircleNewApplicationModule_ProvideApplicationFactory create(CircleNewApplicationModule module) {
    return new CircleNewApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(CircleNewApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
