/*
 * Supplies the fragment's context field from a Dagger provider. injectMembers pulls one value from
 * the provider on each call and passes it to injectContext, which only assigns the field.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindOpenCircleNewFragment_MembersInjector
    implements MembersInjector<RemindOpenCircleNewFragment> {
  private final Provider<Context> contextProvider;

  public RemindOpenCircleNewFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RemindOpenCircleNewFragment> create(
      Provider<Context> contextProvider) {
    return new RemindOpenCircleNewFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RemindOpenCircleNewFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(RemindOpenCircleNewFragment instance, Context context) {
    instance.context = context;
  }
}
