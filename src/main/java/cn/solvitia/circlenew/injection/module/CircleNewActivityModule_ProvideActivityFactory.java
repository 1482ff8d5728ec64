/*
 * Wraps a CircleNewActivityModule as a Dagger Factory for Activity. get() and the static
 * provideActivity both call module.provideActivity() anew on each request. If that returns null,
 * checkNotNullFromProvides throws a NullPointerException, so a module built with a null activity
 * fails at injection.
 */
package cn.solvitia.circlenew.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleNewActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final CircleNewActivityModule module;

  public CircleNewActivityModule_ProvideActivityFactory(CircleNewActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static CircleNewActivityModule_ProvideActivityFactory create(CircleNewActivityModule module) {
    return new CircleNewActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(CircleNewActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
