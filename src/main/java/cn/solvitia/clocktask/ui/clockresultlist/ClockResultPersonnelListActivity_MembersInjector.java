/*
 * Sets the activity's Context and presenter fields from two Dagger providers. create stores the
 * providers, and injectMembers takes one value from each and assigns it through the static
 * injectors, which can also be called on their own. The fields are assigned directly, so this
 * class sits in the activity's package.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockResultPersonnelListActivity_MembersInjector
    implements MembersInjector<ClockResultPersonnelListActivity> {
  /**
   * Held for the injector's lifetime and queried again on each injectMembers call.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ClockResultPersonnelListPresenter>
      clockResultPersonnelListPresenterProvider;

  public ClockResultPersonnelListActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ClockResultPersonnelListPresenter> clockResultPersonnelListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockResultPersonnelListPresenterProvider = clockResultPersonnelListPresenterProvider;
  }

  public static MembersInjector<ClockResultPersonnelListActivity> create(
      Provider<Context> contextProvider,
      Provider<ClockResultPersonnelListPresenter> clockResultPersonnelListPresenterProvider) {
    return new ClockResultPersonnelListActivity_MembersInjector(
        contextProvider, clockResultPersonnelListPresenterProvider);
  }

  @Override
  public void injectMembers(ClockResultPersonnelListActivity instance) {
    // Each call invokes get() on both providers, so whether the activity receives a new or a
    // shared presenter depends on how the provider is scoped.
    injectContext(instance, contextProvider.get());
    injectClockResultPersonnelListPresenter(
        instance, clockResultPersonnelListPresenterProvider.get());
  }

  /**
   * The ActivityContext qualifier selects which Context binding fills the field.
   */
  @ActivityContext
  public static void injectContext(ClockResultPersonnelListActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectClockResultPersonnelListPresenter(
      ClockResultPersonnelListActivity instance,
      ClockResultPersonnelListPresenter clockResultPersonnelListPresenter) {
    instance.clockResultPersonnelListPresenter = clockResultPersonnelListPresenter;
  }
}
