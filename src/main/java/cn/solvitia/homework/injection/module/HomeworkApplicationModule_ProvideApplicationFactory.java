/*
 * Dagger factory that supplies the Application from a held HomeworkApplicationModule; both get and
 * the static provideApplication call the module's provideApplication and null-check the result.
 */
package cn.solvitia.homework.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final HomeworkApplicationModule module;

  public HomeworkApplicationModule_ProvideApplicationFactory(HomeworkApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static HomeworkApplicationModule_ProvideApplicationFactory create(HomeworkApplicationModule module) {
    return new HomeworkApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(HomeworkApplicationModule module) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so the graph never receives a null Application.
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
