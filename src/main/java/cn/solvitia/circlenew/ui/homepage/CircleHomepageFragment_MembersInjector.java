/*
 * Dagger members injector that fills the two presenter fields of a CircleHomepageFragment. create
 * builds it from two providers; injectMembers then takes one value from each provider and writes
 * it straight into the fragment's field through the static inject methods, homepage presenter
 * first. The fields are assigned directly, so they must stay visible to this package rather than
 * private.
 */
package cn.solvitia.circlenew.ui.homepage;

import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;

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

  /**
   * Calls get on each provider on every injection; whether that yields a fresh presenter or a
   * shared one depends on how the providers are bound, not on this class.
   */
  @Override
  public void injectMembers(CircleHomepageFragment instance) {
    injectCircleHomepagePresenter(instance, circleHomepagePresenterProvider.get());
    injectCircleDynamicPresenter(instance, circleDynamicPresenterProvider.get());
  }

  public static void injectCircleHomepagePresenter(
      CircleHomepageFragment instance, CircleHomepagePresenter circleHomepagePresenter) {
    instance.circleHomepagePresenter = circleHomepagePresenter;
  }

  public static void injectCircleDynamicPresenter(
      CircleHomepageFragment instance, CircleDynamicPresenter circleDynamicPresenter) {
    instance.circleDynamicPresenter = circleDynamicPresenter;
  }
}
