/*
 * Exposes the module's activity Context either through a Factory instance or through the static
 * providesContext. DaggerJxtActivityComponent calls the static form on every injection. Both paths
 * throw NullPointerException when the module returns null.
 */
package cn.solvitia.jxt.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxtActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final JxtActivityModule module;

  public JxtActivityModule_ProvidesContextFactory(JxtActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static JxtActivityModule_ProvidesContextFactory create(JxtActivityModule module) {
    return new JxtActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(JxtActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
