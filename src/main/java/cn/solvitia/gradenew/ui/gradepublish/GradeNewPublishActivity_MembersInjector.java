/*
 * Fills the activity's two injected fields, context and publishPresenter, from Dagger providers.
 * injectMembers asks each provider once per call and assigns the results through the static
 * helpers, which write the package-private fields directly. create and the constructor only store
 * the providers.
 */
package cn.solvitia.gradenew.ui.gradepublish;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GradeNewPublishActivity_MembersInjector
    implements MembersInjector<GradeNewPublishActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<GradePublishPresenter> publishPresenterProvider;

  public GradeNewPublishActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<GradePublishPresenter> publishPresenterProvider) {
    this.contextProvider = contextProvider;
    this.publishPresenterProvider = publishPresenterProvider;
  }

  public static MembersInjector<GradeNewPublishActivity> create(
      Provider<Context> contextProvider, Provider<GradePublishPresenter> publishPresenterProvider) {
    return new GradeNewPublishActivity_MembersInjector(contextProvider, publishPresenterProvider);
  }

  @Override
  public void injectMembers(GradeNewPublishActivity instance) {
    // Each call takes values from the providers, so whether the activity gets a shared or a new
    // instance depends on how those providers are scoped.
    injectContext(instance, contextProvider.get());
    injectPublishPresenter(instance, publishPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(GradeNewPublishActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPublishPresenter(
      GradeNewPublishActivity instance, GradePublishPresenter publishPresenter) {
    instance.publishPresenter = publishPresenter;
  }
}
