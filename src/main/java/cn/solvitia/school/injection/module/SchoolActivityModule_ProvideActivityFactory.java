/*
 * Supplies the Activity held by SchoolActivityModule as a Factory, so the object graph can ask for
 * it through get() or call the static proxy directly. Each get() asks the module again; nothing is
 * cached here.
 */
package cn.solvitia.school.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SchoolActivityModule module;

  public SchoolActivityModule_ProvideActivityFactory(SchoolActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {  
    return provideActivity(module);
  }

  public static SchoolActivityModule_ProvideActivityFactory create(SchoolActivityModule module) {  
    return new SchoolActivityModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link SchoolActivityModule#provideActivity()}. */
  public static Activity provideActivity(SchoolActivityModule instance) {
    // checkNotNullFromProvides throws instead of handing on a null when the module's activity
    // field is null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
