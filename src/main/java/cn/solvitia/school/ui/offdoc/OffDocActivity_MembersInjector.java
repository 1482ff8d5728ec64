/*
 * Dagger MembersInjector for OffDocActivity that fills its context and offDocPresenter fields.
 * create wraps one Provider for each field. Each injectMembers call takes one value from each
 * provider and assigns it through the matching static setter. The two static injectors can also be
 * called alone to set a single field.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffDocActivity_MembersInjector implements MembersInjector<OffDocActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<OffDocPresenter> offDocPresenterProvider;

  public OffDocActivity_MembersInjector(
      Provider<Context> contextProvider, Provider<OffDocPresenter> offDocPresenterProvider) {
    this.contextProvider = contextProvider;
    this.offDocPresenterProvider = offDocPresenterProvider;
  }

  public static MembersInjector<OffDocActivity> create(
      Provider<Context> contextProvider, Provider<OffDocPresenter> offDocPresenterProvider) {
    return new OffDocActivity_MembersInjector(contextProvider, offDocPresenterProvider);
  }

  /**
   * Sets context first, then offDocPresenter; each call reads both providers once.
   */
  @Override
  public void injectMembers(OffDocActivity instance) {
    injectContext(instance, contextProvider.get());
    injectOffDocPresenter(instance, offDocPresenterProvider.get());
  }

  /**
   * Writes straight into the package-visible field, which is why the activity's context field is
   * not private.
   */
  @ActivityContext
  public static void injectContext(OffDocActivity instance, Context context) {
    instance.context = context;
  }

  /**
   * Sets the presenter that onCreate attaches to and that onResume and onDestroy use.
   */
  public static void injectOffDocPresenter(
      OffDocActivity instance, OffDocPresenter offDocPresenter) {
    instance.offDocPresenter = offDocPresenter;
  }
}
