/*
 * Dagger members injector for the timed-meeting list activity. It holds two providers, and on
 * injectMembers it pulls one value from each and writes it straight into the activity's context
 * and meetingListPresenter fields, so those fields cannot be private.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TimingMeetingListActivity_MembersInjector implements MembersInjector<TimingMeetingListActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<MeetingListPresenter> meetingListPresenterProvider;

  public TimingMeetingListActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<MeetingListPresenter> meetingListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.meetingListPresenterProvider = meetingListPresenterProvider;
  }

  public static MembersInjector<TimingMeetingListActivity> create(
      Provider<Context> contextProvider,
      Provider<MeetingListPresenter> meetingListPresenterProvider) {
    return new TimingMeetingListActivity_MembersInjector(
        contextProvider, meetingListPresenterProvider);
  }

  /**
   * Context is set before the presenter. The providers are asked again on every call, so whether
   * the same instances come back depends on how they are scoped.
   */
  @Override
  public void injectMembers(TimingMeetingListActivity instance) {
    injectContext(instance, contextProvider.get());
    injectMeetingListPresenter(instance, meetingListPresenterProvider.get());
  }

  /**
   * Static so a component can set the field directly without building an injector.
   */
  @ActivityContext
  public static void injectContext(TimingMeetingListActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectMeetingListPresenter(TimingMeetingListActivity instance,
      MeetingListPresenter meetingListPresenter) {
    instance.meetingListPresenter = meetingListPresenter;
  }
}
