/*
 * Dagger module that hands out the Activity it was built with, both as Activity and, under the
 * @ActivityContext qualifier, as Context; both provisions return the same stored instance.
 */
package cn.solvitia.circlenew.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provide activity-level dependencies.
 */
@Module
public class CircleNewActivityModule {
  private Activity activity;

  public CircleNewActivityModule(Activity activity) {
    this.activity = activity;
  }

  @Provides Activity provideActivity() {
    return activity;
  }

  @ActivityContext
  @Provides
  Context providesContext() {
    return this.activity;
  }

}
