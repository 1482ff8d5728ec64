/*
 * Fills AssignTbxFragment's injected context and presenter fields, implementing Dagger's
 * MembersInjector. Both providers are stored at construction. Each injectMembers call takes one
 * value from each provider, context first, and writes it through the static setters.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignTbxFragment_MembersInjector implements MembersInjector<AssignTbxFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<NewHomeworkAssignPresenter> newHomeworkAssignPresenterProvider;

  public AssignTbxFragment_MembersInjector(Provider<Context> contextProvider, Provider<NewHomeworkAssignPresenter> newHomeworkAssignPresenterProvider) {
    this.contextProvider = contextProvider;
    this.newHomeworkAssignPresenterProvider = newHomeworkAssignPresenterProvider;
  }

  public static MembersInjector<AssignTbxFragment> create(Provider<Context> contextProvider, Provider<NewHomeworkAssignPresenter> newHomeworkAssignPresenterProvider) {
    return new AssignTbxFragment_MembersInjector(contextProvider, newHomeworkAssignPresenterProvider);
  }

  @Override
  public void injectMembers(AssignTbxFragment instance) {
    injectContext(instance, contextProvider.get());
    injectNewHomeworkAssignPresenter(instance, newHomeworkAssignPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(AssignTbxFragment instance, Context context) {
    // Direct assignment; the fragment uses this context for its toasts.
    instance.context = context;
  }

  public static void injectNewHomeworkAssignPresenter(AssignTbxFragment instance, NewHomeworkAssignPresenter newHomeworkAssignPresenter) {
    // Direct assignment; the field must stay non-private and in this package for this setter to
    // compile.
    instance.newHomeworkAssignPresenter = newHomeworkAssignPresenter;
  }
}
