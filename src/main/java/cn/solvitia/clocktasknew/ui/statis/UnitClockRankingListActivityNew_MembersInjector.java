/*
 * Dagger members injector for the ranking activity: injectMembers takes one value from each
 * provider and writes it straight into the activity's package-private fields. It is built once
 * with both providers and reused for every injection.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitClockRankingListActivityNew_MembersInjector
    implements MembersInjector<UnitClockRankingListActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<UnitClockRankingListPresenter> unitClockRankingListPresenterProvider;

  public UnitClockRankingListActivityNew_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UnitClockRankingListPresenter> unitClockRankingListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.unitClockRankingListPresenterProvider = unitClockRankingListPresenterProvider;
  }

  public static MembersInjector<UnitClockRankingListActivityNew> create(
      Provider<Context> contextProvider,
      Provider<UnitClockRankingListPresenter> unitClockRankingListPresenterProvider) {
    return new UnitClockRankingListActivityNew_MembersInjector(
        contextProvider, unitClockRankingListPresenterProvider);
  }

  @Override
  public void injectMembers(UnitClockRankingListActivityNew instance) {
    // Each call asks the providers again, so whether an activity gets a fresh presenter or a
    // shared one depends on how the provider is scoped.
    injectContext(instance, contextProvider.get());
    injectUnitClockRankingListPresenter(
        instance, unitClockRankingListPresenterProvider.get());
  }

  /**
   * The qualifier matches the activity's field, so the Context bound under ActivityContext is the
   * one injected, not another Context binding.
   */
  @ActivityContext
  public static void injectContext(UnitClockRankingListActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectUnitClockRankingListPresenter(
      UnitClockRankingListActivityNew instance,
      UnitClockRankingListPresenter unitClockRankingListPresenter) {
    instance.unitClockRankingListPresenter = unitClockRankingListPresenter;
  }
}
