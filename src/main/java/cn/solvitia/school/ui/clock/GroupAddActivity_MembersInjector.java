/*
 * Injects GroupAddActivity's presenter and context fields from two providers, each taken fresh per
 * injectMembers call. The presenter is set before the context.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupAddActivity_MembersInjector implements MembersInjector<GroupAddActivity> {
  private final Provider<GroupAddPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  public GroupAddActivity_MembersInjector(Provider<GroupAddPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<GroupAddActivity> create(
      Provider<GroupAddPresenter> presenterProvider, Provider<Context> contextProvider) {
    return new GroupAddActivity_MembersInjector(presenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(GroupAddActivity instance) {
    // Runs before injectContext, so the context field is still unset while the presenter is being
    // assigned.
    injectPresenter(instance, presenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectPresenter(GroupAddActivity instance, GroupAddPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Carries the ActivityContext qualifier, matching the activity-scoped Context the provider
   * supplies.
   */
  @ActivityContext
  public static void injectContext(GroupAddActivity instance, Context context) {
    instance.context = context;
  }
}
