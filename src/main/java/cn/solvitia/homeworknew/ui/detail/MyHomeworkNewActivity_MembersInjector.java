/*
 * Writes a MyHomeworkPresenter into a MyHomeworkNewActivity. injectMembers takes one value from
 * the provider for each call and passes it to the static injectMyHomeworkPresenter, which assigns
 * the activity field directly, so that field cannot be private.
 */
package cn.solvitia.homeworknew.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyHomeworkNewActivity_MembersInjector implements MembersInjector<MyHomeworkNewActivity> {
  private final Provider<MyHomeworkPresenter> myHomeworkPresenterProvider;

  public MyHomeworkNewActivity_MembersInjector(
      Provider<MyHomeworkPresenter> myHomeworkPresenterProvider) {
    this.myHomeworkPresenterProvider = myHomeworkPresenterProvider;
  }

  public static MembersInjector<MyHomeworkNewActivity> create(
      Provider<MyHomeworkPresenter> myHomeworkPresenterProvider) {
    return new MyHomeworkNewActivity_MembersInjector(myHomeworkPresenterProvider);
  }

  @Override
  public void injectMembers(MyHomeworkNewActivity instance) {
    // The provider is asked again on each injection; whether this yields a new presenter depends
    // on how the binding is scoped.
    injectMyHomeworkPresenter(instance, myHomeworkPresenterProvider.get());
  }

  public static void injectMyHomeworkPresenter(MyHomeworkNewActivity instance,
      MyHomeworkPresenter myHomeworkPresenter) {
    instance.myHomeworkPresenter = myHomeworkPresenter;
  }
}
