/*
 * Builds MeetingPublishPresenter instances from a context provider and a RestService provider. get
 * asks both providers for a value on every call and passes them to newInstance, so each call
 * yields a new presenter. newInstance can also be called directly with values already in hand.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingPublishPresenter_Factory implements
		Factory<MeetingPublishPresenter> {
	private final Provider<Context> contextProvider;
	private final Provider<RestService> restServiceProvider;

	public MeetingPublishPresenter_Factory(
			Provider<Context> contextProvider,
			Provider<RestService> restServiceProvider) {
		this.contextProvider = contextProvider;
		this.restServiceProvider = restServiceProvider;
	}

	@Override
	public MeetingPublishPresenter get() {
		return newInstance(contextProvider.get(),
				restServiceProvider.get());
	}

	public static MeetingPublishPresenter_Factory create(
			Provider<Context> contextProvider,
			Provider<RestService> restServiceProvider) {
		return new MeetingPublishPresenter_Factory(contextProvider,
				restServiceProvider);
	}

	public static MeetingPublishPresenter newInstance(Context context,
			RestService restService) {
		return new MeetingPublishPresenter(context, restService);
	}
}
