/*
 * Fills CircleSettingActivity's injected fields for Dagger. injectMembers takes one value from
 * each provider and writes it straight into the package-visible context and circleSettingPresenter
 * fields. The static inject methods let each field be set on its own. Until injectMembers or those
 * methods run, both fields stay null.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSettingActivity_MembersInjector implements MembersInjector<CircleSettingActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleSettingPresenter> circleSettingPresenterProvider;

  public CircleSettingActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<CircleSettingPresenter> circleSettingPresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleSettingPresenterProvider = circleSettingPresenterProvider;
  }

  public static MembersInjector<CircleSettingActivity> create(Provider<Context> contextProvider,
      Provider<CircleSettingPresenter> circleSettingPresenterProvider) {
    return new CircleSettingActivity_MembersInjector(contextProvider, circleSettingPresenterProvider);
  }

  @Override
  public void injectMembers(CircleSettingActivity instance) {
    injectContext(instance, contextProvider.get());
    injectCircleSettingPresenter(instance, circleSettingPresenterProvider.get());
  }

  /**
   * The qualifier matches the one on the activity's field, marking which Context binding is
   * expected.
   */
  @ActivityContext
  public static void injectContext(CircleSettingActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleSettingPresenter(CircleSettingActivity instance,
      CircleSettingPresenter circleSettingPresenter) {
    instance.circleSettingPresenter = circleSettingPresenter;
  }
}
