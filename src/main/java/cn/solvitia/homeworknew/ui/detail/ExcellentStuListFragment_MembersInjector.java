/*
 * Dagger injector that sets the fragment's @ActivityContext field from a Provider; each
 * injectMembers call takes a new value from the provider. HomeworkNewActivityComponent.inject uses
 * it for the fragment in onCreate.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExcellentStuListFragment_MembersInjector implements MembersInjector<ExcellentStuListFragment> {
  private final Provider<Context> contextProvider;

  public ExcellentStuListFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ExcellentStuListFragment> create(
      Provider<Context> contextProvider) {
    return new ExcellentStuListFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ExcellentStuListFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so a component can set the field directly with a Context it already has, without going
   * through a Provider.
   */
  @ActivityContext
  public static void injectContext(ExcellentStuListFragment instance, Context context) {
    instance.context = context;
  }
}
