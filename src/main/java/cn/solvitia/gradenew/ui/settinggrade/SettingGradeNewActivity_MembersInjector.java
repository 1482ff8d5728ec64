/*
 * Fills a settings activity's two injected fields, its context and its presenter, from the
 * providers it holds since construction. The static create method builds an instance;
 * injectMembers then takes one value from each provider on every call and hands it to the matching
 * static setter, so the setters can also assign a field directly without going through the
 * providers.
 */
package cn.solvitia.gradenew.ui.settinggrade;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingGradeNewActivity_MembersInjector
    implements MembersInjector<SettingGradeNewActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingGradePresenter> settingGradePresenterProvider;

  public SettingGradeNewActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SettingGradePresenter> settingGradePresenterProvider) {
    this.contextProvider = contextProvider;
    this.settingGradePresenterProvider = settingGradePresenterProvider;
  }

  public static MembersInjector<SettingGradeNewActivity> create(
      Provider<Context> contextProvider,
      Provider<SettingGradePresenter> settingGradePresenterProvider) {
    return new SettingGradeNewActivity_MembersInjector(
        contextProvider, settingGradePresenterProvider);
  }

  @Override
  public void injectMembers(SettingGradeNewActivity instance) {
    // The context is assigned before the presenter, each fetched from its provider at this call,
    // so a provider that builds new objects yields fresh ones on every injection.
    injectContext(instance, contextProvider.get());
    injectSettingGradePresenter(instance, settingGradePresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(SettingGradeNewActivity instance, Context context) {
    // Writes straight to the field, so that field on the activity must be visible from this
    // package.
    instance.context = context;
  }

  public static void injectSettingGradePresenter(
      SettingGradeNewActivity instance, SettingGradePresenter settingGradePresenter) {
    instance.settingGradePresenter = settingGradePresenter;
  }
}
