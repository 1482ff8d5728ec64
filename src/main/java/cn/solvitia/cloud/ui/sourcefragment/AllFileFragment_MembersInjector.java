/*
 * Fills the context field of an AllFileFragment. injectMembers takes a Context from the provider
 * on each call and passes it to injectContext, which writes the field directly. The field
 * therefore cannot be private, and ActivityContext marks which Context binding is wanted.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllFileFragment_MembersInjector implements MembersInjector<AllFileFragment> {
  private final Provider<Context> contextProvider;

  public AllFileFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AllFileFragment> create(Provider<Context> contextProvider) {
    return new AllFileFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AllFileFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(AllFileFragment instance, Context context) {
    instance.context = context;
  }
}
