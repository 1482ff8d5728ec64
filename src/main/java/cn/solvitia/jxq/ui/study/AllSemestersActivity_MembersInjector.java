/*
 * Sets the activity-context field of an AllSemestersActivity from a supplied provider.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectContext, which can also be called directly with a known context.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllSemestersActivity_MembersInjector implements MembersInjector<AllSemestersActivity> {
  private final Provider<Context> contextProvider;

  public AllSemestersActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AllSemestersActivity> create(Provider<Context> contextProvider) {
    return new AllSemestersActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AllSemestersActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(AllSemestersActivity instance, Context context) {
    instance.context = context;
  }
}
