/*
 * Sets ClassNameChangeActivity's two injected fields. On each call, injectMembers draws one
 * Context and one ClassNameChangePresenter from the providers. It writes them straight into the
 * activity's package-visible fields through the static helpers, which can also be called on their
 * own. The Context is requested under the ActivityContext qualifier, so it is the activity-scoped
 * binding rather than any other Context.
 */
package cn.solvitia.jxhd.ui.unitmanager.classnamechange;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassNameChangeActivity_MembersInjector implements MembersInjector<ClassNameChangeActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<ClassNameChangePresenter> classNameChangePresenterProvider;

  public ClassNameChangeActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClassNameChangePresenter> classNameChangePresenterProvider) {
    this.contextProvider = contextProvider;
    this.classNameChangePresenterProvider = classNameChangePresenterProvider;
  }

  public static MembersInjector<ClassNameChangeActivity> create(
      Provider<Context> contextProvider,
      Provider<ClassNameChangePresenter> classNameChangePresenterProvider) {
    return new ClassNameChangeActivity_MembersInjector(
        contextProvider, classNameChangePresenterProvider);
  }

  @Override
  public void injectMembers(ClassNameChangeActivity instance) {
    injectContext(instance, contextProvider.get());
    injectClassNameChangePresenter(instance, classNameChangePresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClassNameChangeActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectClassNameChangePresenter(ClassNameChangeActivity instance,
      ClassNameChangePresenter classNameChangePresenter) {
    instance.classNameChangePresenter = classNameChangePresenter;
  }
}
