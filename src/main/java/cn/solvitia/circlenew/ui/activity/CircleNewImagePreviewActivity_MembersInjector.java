/*
 * Sets the preview activity's injected context and presenter fields from two providers.
 * injectMembers takes one value from each provider per call, assigning the context first and then
 * the presenter. The static inject methods set a single field and need no instance of this class.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewImagePreviewActivity_MembersInjector implements MembersInjector<CircleNewImagePreviewActivity> {

  /**
   * Supplies the activity-qualified context, matching the field's ActivityContext qualifier.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CircleImagePreviewPresenter> circleImagePreviewPresenterProvider;

  public CircleNewImagePreviewActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CircleImagePreviewPresenter> circleImagePreviewPresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleImagePreviewPresenterProvider = circleImagePreviewPresenterProvider;
  }

  public static MembersInjector<CircleNewImagePreviewActivity> create(
      Provider<Context> contextProvider,
      Provider<CircleImagePreviewPresenter> circleImagePreviewPresenterProvider) {
    return new CircleNewImagePreviewActivity_MembersInjector(contextProvider, circleImagePreviewPresenterProvider);
  }

  @Override
  public void injectMembers(CircleNewImagePreviewActivity instance) {
    // A fresh get per injection means what each instance receives depends on the provider's own
    // scoping.
    injectContext(instance, contextProvider.get());
    injectCircleImagePreviewPresenter(instance, circleImagePreviewPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewImagePreviewActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleImagePreviewPresenter(
      CircleNewImagePreviewActivity instance,
      CircleImagePreviewPresenter circleImagePreviewPresenter) {
    instance.circleImagePreviewPresenter = circleImagePreviewPresenter;
  }
}
