/*
 * Injects ResourceActivity's context field. injectMembers asks the held Provider for one Context
 * per call and hands it to the static injectContext, which assigns the package-private field
 * directly. create wraps a provider, and injectContext can also be called on its own with a ready
 * Context.
 */
package cn.solvitia.jxq.ui.resource;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceActivity_MembersInjector
    implements MembersInjector<ResourceActivity> {
  private final Provider<Context> contextProvider;

  public ResourceActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResourceActivity> create(
      Provider<Context> contextProvider) {
    return new ResourceActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ResourceActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(ResourceActivity instance, Context context) {
    instance.context = context;
  }
}
