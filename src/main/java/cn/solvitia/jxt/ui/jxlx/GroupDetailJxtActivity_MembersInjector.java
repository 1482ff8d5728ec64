/*
 * Supplies GroupDetailJxtActivity's two @Inject fields from Dagger providers. injectMembers takes
 * one value from each provider and assigns it straight into the activity's package-visible fields,
 * which is why those fields are not private. The activity's onCreate relies on both fields being
 * set before attachView runs.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailJxtActivity_MembersInjector implements MembersInjector<GroupDetailJxtActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<GroupDetailPresenter> groupDetailPresenterProvider;

  public GroupDetailJxtActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<GroupDetailPresenter> groupDetailPresenterProvider) {
    this.contextProvider = contextProvider;
    this.groupDetailPresenterProvider = groupDetailPresenterProvider;
  }

  public static MembersInjector<GroupDetailJxtActivity> create(
      Provider<Context> contextProvider,
      Provider<GroupDetailPresenter> groupDetailPresenterProvider) {
      return new GroupDetailJxtActivity_MembersInjector(contextProvider, groupDetailPresenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailJxtActivity instance) {
    // The context is assigned first, then the presenter; the activity uses both only after
    // injection returns.
    injectContext(instance, contextProvider.get());
    injectGroupDetailPresenter(instance, groupDetailPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(GroupDetailJxtActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectGroupDetailPresenter(GroupDetailJxtActivity instance, GroupDetailPresenter groupDetailPresenter) {
    instance.groupDetailPresenter = groupDetailPresenter;
  }
}
