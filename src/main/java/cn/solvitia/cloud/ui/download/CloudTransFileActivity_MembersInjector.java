/*
 * Fills CloudTransFileActivity's context field. injectMembers takes one Context from the provider
 * on each call and writes it straight into the package-private field through injectContext. The
 * activity injects first thing in onCreate, before any code reads context.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudTransFileActivity_MembersInjector implements MembersInjector<CloudTransFileActivity> {
  private final Provider<Context> contextProvider;

  public CloudTransFileActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CloudTransFileActivity> create(Provider<Context> contextProvider) {
    return new CloudTransFileActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CloudTransFileActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CloudTransFileActivity instance, Context context) {
    instance.context = context;
  }
}
