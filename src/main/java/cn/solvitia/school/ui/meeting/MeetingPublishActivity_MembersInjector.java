/*
 * Assigns a MeetingPublishActivity's context and presenter fields from two Providers, so the
 * activity receives its collaborators after it is constructed. create wraps the providers once.
 * Each injectMembers call then asks both providers for a value and passes it to the static
 * setters, which write the fields directly and can also be called on their own.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingPublishActivity_MembersInjector implements
		MembersInjector<MeetingPublishActivity> {
	private final Provider<Context> contextProvider;
	private final Provider<MeetingPublishPresenter> presenterProvider;

	public MeetingPublishActivity_MembersInjector(
			Provider<Context> contextProvider,
			Provider<MeetingPublishPresenter> presenterProvider) {
		this.contextProvider = contextProvider;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<MeetingPublishActivity> create(
			Provider<Context> contextProvider,
			Provider<MeetingPublishPresenter> presenterProvider) {
		return new MeetingPublishActivity_MembersInjector(contextProvider,
				presenterProvider);
	}

	@Override
	public void injectMembers(MeetingPublishActivity instance) {
		// Context is set before the presenter. The setters write the activity's fields from
		// outside the class, so those fields must stay visible within this package.
		injectContext(instance, contextProvider.get());
		injectPresenter(instance, presenterProvider.get());
	}

	@ActivityContext
	public static void injectContext(MeetingPublishActivity instance, Context context) {
		instance.context = context;
	}

	public static void injectPresenter(MeetingPublishActivity instance,
			MeetingPublishPresenter presenter) {
		instance.presenter = presenter;
	}
}
