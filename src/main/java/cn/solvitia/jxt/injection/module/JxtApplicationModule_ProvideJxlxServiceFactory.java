/*
 * Adapts JxtApplicationModule.provideJxlxService() into a Factory. Unlike the other application
 * factories, its instance from create() is what DaggerJxtApplicationComponent wraps in
 * DoubleCheck. As a result, get() normally runs once per component, and a null service throws
 * NullPointerException.
 */
package cn.solvitia.jxt.injection.module;

import cn.solvitia.jxt.internal.data.remote.JxlxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxtApplicationModule_ProvideJxlxServiceFactory implements Factory<JxlxService> {
  private final JxtApplicationModule module;

  public JxtApplicationModule_ProvideJxlxServiceFactory(JxtApplicationModule module) {
    this.module = module;
  }

  @Override
  public JxlxService get() {
    return provideJxlxService(module);
  }

  public static JxtApplicationModule_ProvideJxlxServiceFactory create(JxtApplicationModule module) {
    return new JxtApplicationModule_ProvideJxlxServiceFactory(module);
  }

  public static JxlxService provideJxlxService(JxtApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideJxlxService());
  }
}
