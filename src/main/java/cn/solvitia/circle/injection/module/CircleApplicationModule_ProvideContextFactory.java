/*
 * Dagger factory for the Context binding of CircleApplicationModule: each get() forwards to the
 * static provideContext, which queries the module again instead of holding a value.
 */
package cn.solvitia.circle.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final CircleApplicationModule module;

  public CircleApplicationModule_ProvideContextFactory(CircleApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static CircleApplicationModule_ProvideContextFactory create(CircleApplicationModule module) {
    return new CircleApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(CircleApplicationModule module) {
    // Rejects a null Context from the module with a NullPointerException, so injected consumers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
