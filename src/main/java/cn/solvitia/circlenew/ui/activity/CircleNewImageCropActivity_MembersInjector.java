/*
 * Fills the crop activity's injected context field: injectMembers takes one Context from the
 * provider per call and passes it to injectContext. injectContext assigns the field directly, so
 * the field must stay visible within this package.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewImageCropActivity_MembersInjector implements MembersInjector<CircleNewImageCropActivity> {
  private final Provider<Context> contextProvider;

  public CircleNewImageCropActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CircleNewImageCropActivity> create(Provider<Context> contextProvider) {
    return new CircleNewImageCropActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CircleNewImageCropActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewImageCropActivity instance, Context context) {
    instance.context = context;
  }
}
