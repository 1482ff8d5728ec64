/*
 * Sets the activity's presenter field from a Provider. Each injectMembers call takes one instance
 * from provider.get() and hands it to the static setter. The setter writes the package-private
 * field directly, which is why it shares the activity's package.
 */
package cn.solvitia.circlenew.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewPicUploadActivity_MembersInjector
    implements MembersInjector<CircleNewPicUploadActivity> {
  private final Provider<CirclePicUploadPresenter> circlePicUploadPresenterProvider;

  public CircleNewPicUploadActivity_MembersInjector(
      Provider<CirclePicUploadPresenter> circlePicUploadPresenterProvider) {
    this.circlePicUploadPresenterProvider = circlePicUploadPresenterProvider;
  }

  /**
   * Factory form of the constructor; it wraps the same provider without calling it.
   */
  public static MembersInjector<CircleNewPicUploadActivity> create(
      Provider<CirclePicUploadPresenter> circlePicUploadPresenterProvider) {
    return new CircleNewPicUploadActivity_MembersInjector(circlePicUploadPresenterProvider);
  }

  @Override
  public void injectMembers(CircleNewPicUploadActivity instance) {
    injectCirclePicUploadPresenter(instance, circlePicUploadPresenterProvider.get());
  }

  public static void injectCirclePicUploadPresenter(
      CircleNewPicUploadActivity instance,
      CirclePicUploadPresenter circlePicUploadPresenter) {
    instance.circlePicUploadPresenter = circlePicUploadPresenter;
  }
}
