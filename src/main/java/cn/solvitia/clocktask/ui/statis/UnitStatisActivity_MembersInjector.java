/*
 * Assigns the activity's injected context and presenter, each from its own provider. injectMembers
 * asks each provider for one value per call and writes it straight into the activity's
 * package-visible fields, and the two static helpers perform those single assignments. The
 * activity's onCreate requests injection before it attaches the presenter or uses the context.
 */
package cn.solvitia.clocktask.ui.statis;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitStatisActivity_MembersInjector implements MembersInjector<UnitStatisActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<UnitStatisPresenter> unitStatisPresenterProvider;

  public UnitStatisActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<UnitStatisPresenter> unitStatisPresenterProvider) {
    this.contextProvider = contextProvider;
    this.unitStatisPresenterProvider = unitStatisPresenterProvider;
  }

  public static MembersInjector<UnitStatisActivity> create(Provider<Context> contextProvider,
      Provider<UnitStatisPresenter> unitStatisPresenterProvider) {
    return new UnitStatisActivity_MembersInjector(contextProvider, unitStatisPresenterProvider);
  }

  /**
   * The context is set before the presenter; neither assignment depends on the other.
   */
  @Override
  public void injectMembers(UnitStatisActivity instance) {
    injectContext(instance, contextProvider.get());
    injectUnitStatisPresenter(instance, unitStatisPresenterProvider.get());
  }

  /**
   * Carries the same qualifier as the activity's context field, so that field receives the
   * activity-scoped Context.
   */
  @ActivityContext
  public static void injectContext(UnitStatisActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectUnitStatisPresenter(UnitStatisActivity instance,
      UnitStatisPresenter unitStatisPresenter) {
    instance.unitStatisPresenter = unitStatisPresenter;
  }
}
