/*
 * Sets the Context and CircleSettingPresenter fields of CircleNewSettingActivity from two held
 * Providers. injectMembers asks each provider once per call and writes the field through a static
 * setter, so the activity's fields must stay reachable from this package.
 */
package cn.solvitia.circlenew.ui.setting;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewSettingActivity_MembersInjector implements MembersInjector<CircleNewSettingActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleSettingPresenter> circleSettingPresenterProvider;

  public CircleNewSettingActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<CircleSettingPresenter> circleSettingPresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleSettingPresenterProvider = circleSettingPresenterProvider;
  }

  public static MembersInjector<CircleNewSettingActivity> create(
      Provider<Context> contextProvider,
      Provider<CircleSettingPresenter> circleSettingPresenterProvider) {
    return new CircleNewSettingActivity_MembersInjector(contextProvider, circleSettingPresenterProvider);
  }

  @Override
  public void injectMembers(CircleNewSettingActivity instance) {
    // Whether the activity receives a shared or a new presenter depends on the scope of the
    // supplied provider, not on this class.
    injectContext(instance, contextProvider.get());
    injectCircleSettingPresenter(instance, circleSettingPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewSettingActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleSettingPresenter(CircleNewSettingActivity instance,
      CircleSettingPresenter circleSettingPresenter) {
    instance.circleSettingPresenter = circleSettingPresenter;
  }
}
