/*
 * Fills the two injected fields of a ClockResultListActivity, its Context and its
 * ClockResultListPresenter, from providers given at construction. create and the constructor only
 * keep the providers. injectMembers takes one value from each provider and writes it through the
 * two static setters, which can also be called on their own.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockResultListActivity_MembersInjector implements MembersInjector<ClockResultListActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockResultListPresenter> clockResultListPresenterProvider;

  public ClockResultListActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockResultListPresenter> clockResultListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockResultListPresenterProvider = clockResultListPresenterProvider;
  }

  public static MembersInjector<ClockResultListActivity> create(Provider<Context> contextProvider,
      Provider<ClockResultListPresenter> clockResultListPresenterProvider) {
    return new ClockResultListActivity_MembersInjector(contextProvider, clockResultListPresenterProvider);
  }

  @Override
  public void injectMembers(ClockResultListActivity instance) {
    // The Context is set before the presenter. Each get call returns whatever its provider yields,
    // whether a new or a shared object.
    injectContext(instance, contextProvider.get());
    injectClockResultListPresenter(instance, clockResultListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockResultListActivity instance, Context context) {
    // Writes the field directly, so the field cannot be private. The @ActivityContext qualifier
    // names which Context binding fills it.
    instance.context = context;
  }

  public static void injectClockResultListPresenter(ClockResultListActivity instance,
      ClockResultListPresenter clockResultListPresenter) {
    instance.clockResultListPresenter = clockResultListPresenter;
  }
}
