/*
 * Assigns DynamicAuthSettingActivityNew's injected fields for Dagger. injectMembers takes one
 * Context and one DynamicAuthSettingPresenter from their providers and writes them straight into
 * the activity's package-visible fields. It must run before the activity uses context or the
 * presenter. The static inject methods set each field on its own, and create only wraps the two
 * providers.
 */
package cn.solvitia.circlenew.ui.setting;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicAuthSettingActivityNew_MembersInjector implements MembersInjector<DynamicAuthSettingActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<DynamicAuthSettingPresenter> dynamicAuthSettingPresenterProvider;

  public DynamicAuthSettingActivityNew_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DynamicAuthSettingPresenter> dynamicAuthSettingPresenterProvider) {
    this.contextProvider = contextProvider;
    this.dynamicAuthSettingPresenterProvider = dynamicAuthSettingPresenterProvider;
  }

  public static MembersInjector<DynamicAuthSettingActivityNew> create(
      Provider<Context> contextProvider,
      Provider<DynamicAuthSettingPresenter> dynamicAuthSettingPresenterProvider) {
    return new DynamicAuthSettingActivityNew_MembersInjector(
        contextProvider, dynamicAuthSettingPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicAuthSettingActivityNew instance) {
    // Each get is called once per injection, so whether a presenter is new or shared depends on
    // the provider's binding.
    injectContext(instance, contextProvider.get());
    injectDynamicAuthSettingPresenter(instance, dynamicAuthSettingPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(DynamicAuthSettingActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectDynamicAuthSettingPresenter(
      DynamicAuthSettingActivityNew instance,
      DynamicAuthSettingPresenter dynamicAuthSettingPresenter) {
    instance.dynamicAuthSettingPresenter = dynamicAuthSettingPresenter;
  }
}
