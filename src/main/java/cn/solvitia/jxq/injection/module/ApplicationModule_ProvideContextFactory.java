/*
 * Factory for the @ApplicationContext Context. Each get() returns what
 * ApplicationModule.provideContext gives, which is the stored Application, and a null result
 * throws.
 */
package cn.solvitia.jxq.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  // context() in DaggerApplicationComponent calls this directly instead of going through a
  // provider.
  public static Context provideContext(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
