/*
 * Unscoped factory for LoginService: each get() runs the module's Creator again.
 * DaggerApplicationComponent wraps it in DoubleCheck, so the component builds only one instance.
 */
package cn.solvitia.jxq.injection.module;

import cn.solvitia.library.data.remote.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoginServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LoginService get() {
    return provideLoginService(module);
  }

  public static ApplicationModule_ProvideLoginServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoginServiceFactory(module);
  }

  // A null from the module throws here instead of reaching the caller.
  public static LoginService provideLoginService(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLoginService());
  }
}
