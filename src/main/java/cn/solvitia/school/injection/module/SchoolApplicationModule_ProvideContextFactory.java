/*
 * Wraps SchoolApplicationModule.provideContext() as a Factory of Context. get() delegates to the
 * static proxy, which callers can also invoke with a module instance directly.
 */
package cn.solvitia.school.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final SchoolApplicationModule module;

  public SchoolApplicationModule_ProvideContextFactory(SchoolApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  
    return provideContext(module);
  }

  public static SchoolApplicationModule_ProvideContextFactory create(SchoolApplicationModule module) {  
    return new SchoolApplicationModule_ProvideContextFactory(module);
  }

  /** Proxies {@link SchoolApplicationModule#provideContext()}. */
  public static Context provideContext(SchoolApplicationModule instance) {
    // A null from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
