/*
 * Unscoped factory for the login module's Service: get() forwards to the module each time.
 * DoubleCheck in the component turns it into a single shared instance.
 */
package cn.solvitia.jxq.injection.module;

import cn.solvitia.login.internal.data.remote.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideServiceFactory implements Factory<Service> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return provideService(module);
  }

  public static ApplicationModule_ProvideServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideServiceFactory(module);
  }

  // Rejects a null result from the module with a NullPointerException.
  public static Service provideService(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideService());
  }
}
