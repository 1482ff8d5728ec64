/*
 * Dagger members injector that fills the unit cloud home page activity's context and presenter
 * fields from two providers. injectMembers reads each provider once per call and sets the context
 * before the presenter. The static inject methods let each field be set on its own. The fields are
 * assigned directly, so they must stay visible to this package.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitCloudHomepageActivity_MembersInjector implements MembersInjector<UnitCloudHomepageActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<UnitCloudHomepagePresenter> unitCloudHomepagePresenterProvider;

  public UnitCloudHomepageActivity_MembersInjector(Provider<Context> contextProvider, Provider<UnitCloudHomepagePresenter> unitCloudHomepagePresenterProvider) {
    this.contextProvider = contextProvider;
    this.unitCloudHomepagePresenterProvider = unitCloudHomepagePresenterProvider;
  }

  public static MembersInjector<UnitCloudHomepageActivity> create(Provider<Context> contextProvider, Provider<UnitCloudHomepagePresenter> unitCloudHomepagePresenterProvider) {
    return new UnitCloudHomepageActivity_MembersInjector(contextProvider, unitCloudHomepagePresenterProvider);
  }

  @Override
  public void injectMembers(UnitCloudHomepageActivity instance) {
    injectContext(instance, contextProvider.get());
    injectUnitCloudHomepagePresenter(instance, unitCloudHomepagePresenterProvider.get());
  }

  /**
   * Carries the ActivityContext qualifier of the injected field, which selects the Context binding
   * that supplies it.
   */
  @ActivityContext
  public static void injectContext(UnitCloudHomepageActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectUnitCloudHomepagePresenter(UnitCloudHomepageActivity instance, UnitCloudHomepagePresenter unitCloudHomepagePresenter) {
    instance.unitCloudHomepagePresenter = unitCloudHomepagePresenter;
  }
}
