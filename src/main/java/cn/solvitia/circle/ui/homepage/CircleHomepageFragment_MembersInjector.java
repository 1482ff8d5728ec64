/*
 * Fills the two presenter fields of CircleHomepageFragment from Dagger providers. The constructor,
 * reached directly or through create, stores the providers, and injectMembers takes one value from
 * each and passes it to the matching static method. The static methods write the fragment's fields
 * directly, so those fields must stay visible to this package; each can also be called alone to
 * set one presenter.
 */
package cn.solvitia.circle.ui.homepage;

import cn.solvitia.circle.ui.sourcefragment.CircleDynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleHomepageFragment_MembersInjector implements MembersInjector<CircleHomepageFragment> {
  private final Provider<CircleHomepagePresenter> circleHomepagePresenterProvider;

  private final Provider<CircleDynamicPresenter> circleDynamicPresenterProvider;

  public CircleHomepageFragment_MembersInjector(
      Provider<CircleHomepagePresenter> circleHomepagePresenterProvider,
      Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
    this.circleHomepagePresenterProvider = circleHomepagePresenterProvider;
    this.circleDynamicPresenterProvider = circleDynamicPresenterProvider;
  }

  public static MembersInjector<CircleHomepageFragment> create(
      Provider<CircleHomepagePresenter> circleHomepagePresenterProvider,
      Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
    return new CircleHomepageFragment_MembersInjector(
        circleHomepagePresenterProvider, circleDynamicPresenterProvider);
  }

  @Override
  public void injectMembers(CircleHomepageFragment instance) {
    // Each call asks the providers again, so whether the fragment receives a new or a shared
    // presenter depends on how the providers are bound.
    injectCircleHomepagePresenter(instance, circleHomepagePresenterProvider.get());
    injectCircleDynamicPresenter(instance, circleDynamicPresenterProvider.get());
  }

  public static void injectCircleHomepagePresenter(
      CircleHomepageFragment instance,
      CircleHomepagePresenter circleHomepagePresenter) {
    instance.circleHomepagePresenter = circleHomepagePresenter;
  }

  public static void injectCircleDynamicPresenter(
      CircleHomepageFragment instance,
      CircleDynamicPresenter circleDynamicPresenter) {
    instance.circleDynamicPresenter = circleDynamicPresenter;
  }
}
