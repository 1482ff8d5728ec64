/*
 * Dagger Factory for the Context supplied by CircleNewApplicationModule. get() delegates to the
 * static provideContext, which calls module.provideContext() each time. The value passes through
 * checkNotNullFromProvides, which throws a NullPointerException rather than handing null to an
 * injection site.
 */
package cn.solvitia.circlenew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleNewApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final CircleNewApplicationModule module;

  public CircleNewApplicationModule_ProvideContextFactory(CircleNewApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static CircleNewApplicationModule_ProvideContextFactory create(CircleNewApplicationModule module) {
    return new CircleNewApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(CircleNewApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
