/*
 * Fills MeetingListActivity's two injected fields, the activity-scoped Context and the
 * MeetingListPresenter, by taking one instance from each Provider and assigning it straight to the
 * field. injectMembers sets the context first, then the presenter. The activity fields must stay
 * non-private for these direct assignments to compile.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingListActivity_MembersInjector implements MembersInjector<MeetingListActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<MeetingListPresenter> meetingListPresenterProvider;

  public MeetingListActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<MeetingListPresenter> meetingListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.meetingListPresenterProvider = meetingListPresenterProvider;
  }

  public static MembersInjector<MeetingListActivity> create(
      Provider<Context> contextProvider,
      Provider<MeetingListPresenter> meetingListPresenterProvider) {
    return new MeetingListActivity_MembersInjector(contextProvider, meetingListPresenterProvider);
  }

  @Override
  public void injectMembers(MeetingListActivity instance) {
    // Each injection calls get() on the providers; whether this returns a new or a shared instance
    // depends on how each binding is scoped.
    injectContext(instance, contextProvider.get());
    injectMeetingListPresenter(instance, meetingListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(MeetingListActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectMeetingListPresenter(
      MeetingListActivity instance,
      MeetingListPresenter meetingListPresenter) {
    instance.meetingListPresenter = meetingListPresenter;
  }
}
