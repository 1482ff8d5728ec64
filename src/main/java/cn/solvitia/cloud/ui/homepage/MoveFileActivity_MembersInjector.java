/*
 * Dagger members injector that sets MoveFileActivity.context from a provider of the
 * @ActivityContext-qualified Context.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveFileActivity_MembersInjector implements MembersInjector<MoveFileActivity> {
  private final Provider<Context> contextProvider;

  public MoveFileActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MoveFileActivity> create(Provider<Context> contextProvider) {
    return new MoveFileActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MoveFileActivity instance) {
    // Each call asks the provider for a value, so whether the same Context is reused depends on
    // the binding's scope.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(MoveFileActivity instance, Context context) {
    instance.context = context;
  }
}
