/*
 * Sets the context and presenter fields of ExcellentStuListParentActivityNew from two providers.
 * injectMembers fetches one value from each and assigns it straight to the package-private fields,
 * context first, and the static inject methods allow setting either field on its own.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExcellentStuListParentActivityNew_MembersInjector implements MembersInjector<ExcellentStuListParentActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<ExcellentStuListPresenter> excellentStuListPresenterProvider;

  /**
   * The providers are kept, not called, so every injectMembers call asks them again for a value.
   */
  public ExcellentStuListParentActivityNew_MembersInjector(Provider<Context> contextProvider, Provider<ExcellentStuListPresenter> excellentStuListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.excellentStuListPresenterProvider = excellentStuListPresenterProvider;
  }

  public static MembersInjector<ExcellentStuListParentActivityNew> create(Provider<Context> contextProvider, Provider<ExcellentStuListPresenter> excellentStuListPresenterProvider) {
    return new ExcellentStuListParentActivityNew_MembersInjector(contextProvider, excellentStuListPresenterProvider);
  }

  @Override
  public void injectMembers(ExcellentStuListParentActivityNew instance) {
    injectContext(instance, contextProvider.get());
    injectExcellentStuListPresenter(instance, excellentStuListPresenterProvider.get());
  }

  /**
   * The qualifier marks the activity-scoped Context binding.
   */
  @ActivityContext
  public static void injectContext(ExcellentStuListParentActivityNew instance, Context context) {
    instance.context = context;
  }

  /**
   * Whatever the provider returns is assigned as is.
   */
  public static void injectExcellentStuListPresenter(ExcellentStuListParentActivityNew instance, ExcellentStuListPresenter excellentStuListPresenter) {
    instance.excellentStuListPresenter = excellentStuListPresenter;
  }
}
