/*
 * Wraps JxtActivityModule.provideActivity() as a Factory. get() and the static provideActivity
 * both call the module each time and reject a null result with NullPointerException. The static
 * form lets callers obtain the value without creating a factory object.
 */
package cn.solvitia.jxt.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxtActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final JxtActivityModule module;

  public JxtActivityModule_ProvideActivityFactory(JxtActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static JxtActivityModule_ProvideActivityFactory create(JxtActivityModule module) {
    return new JxtActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(JxtActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
