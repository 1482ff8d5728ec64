/*
 * Sets the crop activity's package-private context field to the value its Provider gives. The
 * create method wraps a provider in an injector, and each injectMembers call asks the provider for
 * a context and hands it to injectContext. injectContext can also be called directly with a
 * context.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleImageCropActivity_MembersInjector
    implements MembersInjector<CircleImageCropActivity> {
  private final Provider<Context> contextProvider;

  public CircleImageCropActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CircleImageCropActivity> create(
      Provider<Context> contextProvider) {
    return new CircleImageCropActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CircleImageCropActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleImageCropActivity instance, Context context) {
    // This is a direct field write, so the field cannot be private.
    instance.context = context;
  }
}
