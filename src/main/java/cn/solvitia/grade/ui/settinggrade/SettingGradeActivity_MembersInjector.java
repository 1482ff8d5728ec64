/*
 * Fills a SettingGradeActivity's context and settingGradePresenter fields from two providers kept
 * since construction; injectMembers takes one value from each provider and passes it to the static
 * setters, which can also be called on their own.
 */
package cn.solvitia.grade.ui.settinggrade;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingGradeActivity_MembersInjector
    implements MembersInjector<SettingGradeActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingGradePresenter> settingGradePresenterProvider;

  public SettingGradeActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SettingGradePresenter> settingGradePresenterProvider) {
    this.contextProvider = contextProvider;
    this.settingGradePresenterProvider = settingGradePresenterProvider;
  }

  public static MembersInjector<SettingGradeActivity> create(
      Provider<Context> contextProvider,
      Provider<SettingGradePresenter> settingGradePresenterProvider) {
    return new SettingGradeActivity_MembersInjector(contextProvider, settingGradePresenterProvider);
  }

  @Override
  public void injectMembers(SettingGradeActivity instance) {
    // Each call asks the providers again, so the instance gets whatever get() returns right then;
    // the context is set before the presenter.
    injectContext(instance, contextProvider.get());
    injectSettingGradePresenter(instance, settingGradePresenterProvider.get());
  }

  /**
   * The setter assigns the field directly, with no null check, under the ActivityContext
   * qualifier.
   */
  @ActivityContext
  public static void injectContext(SettingGradeActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectSettingGradePresenter(
      SettingGradeActivity instance, SettingGradePresenter settingGradePresenter) {
    instance.settingGradePresenter = settingGradePresenter;
  }
}
