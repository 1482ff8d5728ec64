/*
 * Sets GradePublishActivity's two injected fields from Dagger providers: injectMembers takes the
 * activity context and the presenter from their providers and assigns them straight to the
 * activity's fields.
 */
package cn.solvitia.grade.ui.gradepublish;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GradePublishActivity_MembersInjector implements MembersInjector<GradePublishActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<GradePublishPresenter> publishPresenterProvider;

  public GradePublishActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<GradePublishPresenter> publishPresenterProvider) {
    this.contextProvider = contextProvider;
    this.publishPresenterProvider = publishPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<GradePublishActivity> create(
      Provider<Context> contextProvider,
      Provider<GradePublishPresenter> publishPresenterProvider) {
    return new GradePublishActivity_MembersInjector(contextProvider, publishPresenterProvider);
  }

  @Override
  public void injectMembers(GradePublishActivity instance) {
    // Each call asks the providers again, so whether a fresh presenter is created depends on how
    // its provider is scoped.
    injectContext(instance, contextProvider.get());
    injectPublishPresenter(instance, publishPresenterProvider.get());
  }

  /**
   * Carries the ActivityContext qualifier to match the field's annotation.
   */
  @ActivityContext
  public static void injectContext(GradePublishActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPublishPresenter(
      GradePublishActivity instance, GradePublishPresenter publishPresenter) {
    instance.publishPresenter = publishPresenter;
  }
}
