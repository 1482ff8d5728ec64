/*
 * Fills an AssignTextReadingFragment. injectMembers takes a Context and a
 * NewHomeworkAssignPresenter from their providers and assigns them to the fragment's
 * package-private fields, context first and then the presenter. The static inject methods perform
 * each assignment on its own.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignTextReadingFragment_MembersInjector implements MembersInjector<AssignTextReadingFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<NewHomeworkAssignPresenter> newHomeworkAssignPresenterProvider;

  public AssignTextReadingFragment_MembersInjector(Provider<Context> contextProvider, Provider<NewHomeworkAssignPresenter> newHomeworkAssignPresenterProvider) {
    this.contextProvider = contextProvider;
    this.newHomeworkAssignPresenterProvider = newHomeworkAssignPresenterProvider;
  }

  public static MembersInjector<AssignTextReadingFragment> create(Provider<Context> contextProvider, Provider<NewHomeworkAssignPresenter> newHomeworkAssignPresenterProvider) {
    return new AssignTextReadingFragment_MembersInjector(contextProvider, newHomeworkAssignPresenterProvider);
  }

  @Override
  public void injectMembers(AssignTextReadingFragment instance) {
    injectContext(instance, contextProvider.get());
    // The fragment triggers injection from onCreateView, so each rebuilt view asks this provider
    // for a presenter again and overwrites the field.
    injectNewHomeworkAssignPresenter(instance, newHomeworkAssignPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(AssignTextReadingFragment instance, Context context) {
    instance.context = context;
  }

  /**
   * Writes the field directly with no null check, so the fragment holds whatever the provider
   * returned.
   */
  public static void injectNewHomeworkAssignPresenter(AssignTextReadingFragment instance, NewHomeworkAssignPresenter newHomeworkAssignPresenter) {
    instance.newHomeworkAssignPresenter = newHomeworkAssignPresenter;
  }
}
