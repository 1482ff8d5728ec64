/*
 * Sets the activity's injected presenter field. An instance holds a Provider and takes a presenter
 * from it on each injectMembers call, while the static helper assigns a presenter it is given. The
 * activity uses this field in onCreate right after its component's inject call, so the field must
 * be set by then.
 */
package cn.solvitia.circle.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePicUploadActivity_MembersInjector
    implements MembersInjector<CirclePicUploadActivity> {
  private final Provider<CirclePicUploadPresenter> circlePicUploadPresenterProvider;

  public CirclePicUploadActivity_MembersInjector(
      Provider<CirclePicUploadPresenter> circlePicUploadPresenterProvider) {
    this.circlePicUploadPresenterProvider = circlePicUploadPresenterProvider;
  }

  public static MembersInjector<CirclePicUploadActivity> create(
      Provider<CirclePicUploadPresenter> circlePicUploadPresenterProvider) {
    return new CirclePicUploadActivity_MembersInjector(circlePicUploadPresenterProvider);
  }

  @Override
  public void injectMembers(CirclePicUploadActivity instance) {
    // Whether each call returns a fresh presenter or a shared one depends on how the provider is
    // scoped.
    injectCirclePicUploadPresenter(instance, circlePicUploadPresenterProvider.get());
  }

  public static void injectCirclePicUploadPresenter(CirclePicUploadActivity instance,
      CirclePicUploadPresenter circlePicUploadPresenter) {
    instance.circlePicUploadPresenter = circlePicUploadPresenter;
  }
}
