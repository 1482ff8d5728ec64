/*
 * Injects a Context into a StudyHomePageFragment. The provider is held from construction, and each
 * injectMembers call pulls a value from it and writes it directly to the fragment's context field.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyHomePageFragment_MembersInjector implements MembersInjector<StudyHomePageFragment> {
  private final Provider<Context> contextProvider;

  public StudyHomePageFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<StudyHomePageFragment> create(Provider<Context> contextProvider) {
    return new StudyHomePageFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(StudyHomePageFragment instance) {
    // get() is called on every injection, so whether fragments share one Context depends on how
    // the provider is bound.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(StudyHomePageFragment instance, Context context) {
    instance.context = context;
  }
}
