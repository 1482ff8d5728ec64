/*
 * Supplies a Context to the object graph from SchoolActivityModule.providesContext(), which
 * returns the wrapped Activity. Both get() and create() route through the static providesContext
 * proxy, with no caching.
 */
package cn.solvitia.school.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final SchoolActivityModule module;

  public SchoolActivityModule_ProvidesContextFactory(SchoolActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  
    return providesContext(module);
  }

  public static SchoolActivityModule_ProvidesContextFactory create(SchoolActivityModule module) {  
    return new SchoolActivityModule_ProvidesContextFactory(module);
  }

  /** Proxies {@link SchoolActivityModule#providesContext()}. */
  public static Context providesContext(SchoolActivityModule instance) {
    // A null activity in the module fails here with an exception rather than reaching a dependent.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
