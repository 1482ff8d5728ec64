/*
 * Dagger members injector for NoticeListParentActivity. injectMembers takes the activity-scoped
 * Context and the RestService from their providers and writes them into the activity's
 * package-visible fields, in that order.
 */
package cn.solvitia.notice.ui.news.noticelist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.notice.internal.data.remote.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeListParentActivity_MembersInjector implements MembersInjector<NoticeListParentActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public NoticeListParentActivity_MembersInjector(Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {  
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  public static MembersInjector<NoticeListParentActivity> create(Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {  
      return new NoticeListParentActivity_MembersInjector(contextProvider, restServiceProvider);
  }

  @Override
  public void injectMembers(NoticeListParentActivity instance) {  
    injectContext(instance, contextProvider.get());
    injectRestService(instance, restServiceProvider.get());
  }

  @ActivityContext
  public static void injectContext(NoticeListParentActivity instance, Context context) {  
    instance.context = context;
  }

  public static void injectRestService(NoticeListParentActivity instance, RestService restService) {  
    instance.restService = restService;
  }
}
