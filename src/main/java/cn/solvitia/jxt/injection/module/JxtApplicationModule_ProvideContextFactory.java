/*
 * Adapts JxtApplicationModule.provideContext() into a Factory. The static method calls the module
 * on each request with no caching and throws NullPointerException on null.
 * DaggerJxtApplicationComponent.context() uses it directly.
 */
package cn.solvitia.jxt.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxtApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final JxtApplicationModule module;

  public JxtApplicationModule_ProvideContextFactory(JxtApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static JxtApplicationModule_ProvideContextFactory create(JxtApplicationModule module) {
    return new JxtApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(JxtApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
