/*
 * Injects the activity's context and presenter by taking one instance from each Provider per
 * injectMembers call and assigning it to the package-visible fields. The constructor and create
 * only hold the providers. The static inject methods let either field be set on its own, context
 * first in injectMembers.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleImagePreviewActivity_MembersInjector implements MembersInjector<CircleImagePreviewActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleImagePreviewPresenter> circleImagePreviewPresenterProvider;

  public CircleImagePreviewActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CircleImagePreviewPresenter> circleImagePreviewPresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleImagePreviewPresenterProvider = circleImagePreviewPresenterProvider;
  }

  public static MembersInjector<CircleImagePreviewActivity> create(
      Provider<Context> contextProvider,
      Provider<CircleImagePreviewPresenter> circleImagePreviewPresenterProvider) {
    return new CircleImagePreviewActivity_MembersInjector(
        contextProvider, circleImagePreviewPresenterProvider);
  }

  @Override
  public void injectMembers(CircleImagePreviewActivity instance) {
    injectContext(instance, contextProvider.get());
    injectCircleImagePreviewPresenter(instance, circleImagePreviewPresenterProvider.get());
  }

  /**
   * Carries the same qualifier as the activity's context field, so the bound Provider supplies the
   * ActivityContext-qualified Context.
   */
  @ActivityContext
  public static void injectContext(CircleImagePreviewActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleImagePreviewPresenter(
      CircleImagePreviewActivity instance,
      CircleImagePreviewPresenter circleImagePreviewPresenter) {
    instance.circleImagePreviewPresenter = circleImagePreviewPresenter;
  }
}
