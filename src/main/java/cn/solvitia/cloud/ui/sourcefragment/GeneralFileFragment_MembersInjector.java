/*
 * Fills the context field of a GeneralFileFragment. injectMembers takes a Context from the
 * provider on each call and passes it to injectContext, which writes the field directly. The field
 * therefore cannot be private, and ActivityContext marks which Context binding is wanted.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralFileFragment_MembersInjector
    implements MembersInjector<GeneralFileFragment> {
  private final Provider<Context> contextProvider;

  public GeneralFileFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<GeneralFileFragment> create(Provider<Context> contextProvider) {
    return new GeneralFileFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(GeneralFileFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(GeneralFileFragment instance, Context context) {
    instance.context = context;
  }
}
