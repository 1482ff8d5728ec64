/*
 * Fills a ClassManagementActivity's presenter and context fields from two Provider objects kept
 * since construction. injectMembers asks each provider once per call, first for the presenter and
 * then for the context, and passes the values to the static inject methods. Those methods only
 * assign the activity's fields, so callers can also use them directly with values they already
 * hold.
 */
package cn.solvitia.jxhd.ui.unitmanager.classesmanagement;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassManagementActivity_MembersInjector implements MembersInjector<ClassManagementActivity> {
  private final Provider<ClassManagementPresenter> classManagementPresenterProvider;
  private final Provider<Context> contextProvider;

  public ClassManagementActivity_MembersInjector(Provider<ClassManagementPresenter> classManagementPresenterProvider, Provider<Context> contextProvider) {  
    this.classManagementPresenterProvider = classManagementPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClassManagementActivity> create(Provider<ClassManagementPresenter> classManagementPresenterProvider, Provider<Context> contextProvider) {  
      return new ClassManagementActivity_MembersInjector(classManagementPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(ClassManagementActivity instance) {  
    // Each injectMembers call asks the providers again. Whether the activity gets a new presenter
    // or a shared one depends on how the provider is bound.
    injectClassManagementPresenter(instance, classManagementPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectClassManagementPresenter(ClassManagementActivity instance, ClassManagementPresenter classManagementPresenter) {  
    instance.classManagementPresenter = classManagementPresenter;
  }

  @ActivityContext
  public static void injectContext(ClassManagementActivity instance, Context context) {  
    instance.context = context;
  }
}
