/*
 * Supplies a WService to the dependency graph by calling the module's provideWService. Both get
 * and the static provideWService go through the same path, so a null from the module fails at once
 * in checkNotNullFromProvides.
 */
package cn.solvitia.jxq.injection.module;

import cn.solvitia.base.commons.data.remote.WService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideWServiceFactory implements Factory<WService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WService get() {
    return provideWService(module);
  }

  // Does the same as the constructor. Each get call asks the module again, so this factory caches
  // nothing itself.
  public static ApplicationModule_ProvideWServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideWServiceFactory(module);
  }

  public static WService provideWService(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideWService());
  }
}
