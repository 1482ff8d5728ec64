/*
 * Fills the injected fields of ClockTemplateListActivity from two providers. injectMembers sets
 * the context first and then the presenter. The static helpers write directly into the activity's
 * fields, which is why those fields are not private, and each helper can also be called on its
 * own.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTemplateListActivity_MembersInjector
    implements MembersInjector<ClockTemplateListActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTemplateListPresenter> clockTemplateListPresenterProvider;

  public ClockTemplateListActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockTemplateListPresenter> clockTemplateListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockTemplateListPresenterProvider = clockTemplateListPresenterProvider;
  }

  public static MembersInjector<ClockTemplateListActivity> create(
      Provider<Context> contextProvider,
      Provider<ClockTemplateListPresenter> clockTemplateListPresenterProvider) {
    return new ClockTemplateListActivity_MembersInjector(
        contextProvider, clockTemplateListPresenterProvider);
  }

  @Override
  public void injectMembers(ClockTemplateListActivity instance) {
    injectContext(instance, contextProvider.get());
    injectClockTemplateListPresenter(instance, clockTemplateListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTemplateListActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectClockTemplateListPresenter(ClockTemplateListActivity instance,
      ClockTemplateListPresenter clockTemplateListPresenter) {
    instance.clockTemplateListPresenter = clockTemplateListPresenter;
  }
}
