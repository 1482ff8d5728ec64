/*
 * Sets the dependency-backed fields of MyCircleNewActivity: a Context, a MyCirclePresenter and a
 * CircleDynamicPresenter, each taken from its own Provider. The three providers are held from
 * construction. Each injectMembers call asks every provider for one value and hands it to a static
 * setter. That setter writes the activity's field directly, so those fields must stay reachable
 * from this package.
 */
package cn.solvitia.circlenew.ui.my;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCircleNewActivity_MembersInjector implements MembersInjector<MyCircleNewActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<MyCirclePresenter> myCirclePresenterProvider;

  private final Provider<CircleDynamicPresenter> circleDynamicPresenterProvider;

  public MyCircleNewActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<MyCirclePresenter> myCirclePresenterProvider,
      Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
    this.contextProvider = contextProvider;
    this.myCirclePresenterProvider = myCirclePresenterProvider;
    this.circleDynamicPresenterProvider = circleDynamicPresenterProvider;
  }

  public static MembersInjector<MyCircleNewActivity> create(Provider<Context> contextProvider,
      Provider<MyCirclePresenter> myCirclePresenterProvider,
      Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
    return new MyCircleNewActivity_MembersInjector(contextProvider, myCirclePresenterProvider, circleDynamicPresenterProvider);
  }

  @Override
  public void injectMembers(MyCircleNewActivity instance) {
    // Each get() runs once per injection, so whether the activity receives a shared or a fresh
    // presenter depends on the scope of the provider passed in, not on this class.
    injectContext(instance, contextProvider.get());
    injectMyCirclePresenter(instance, myCirclePresenterProvider.get());
    injectCircleDynamicPresenter(instance, circleDynamicPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(MyCircleNewActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectMyCirclePresenter(MyCircleNewActivity instance,
      MyCirclePresenter myCirclePresenter) {
    instance.myCirclePresenter = myCirclePresenter;
  }

  public static void injectCircleDynamicPresenter(MyCircleNewActivity instance,
      CircleDynamicPresenter circleDynamicPresenter) {
    instance.circleDynamicPresenter = circleDynamicPresenter;
  }
}
