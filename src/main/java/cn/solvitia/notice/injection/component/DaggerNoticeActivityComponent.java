/*
 * Wires the notice screens' dependencies. The Builder collects an activity module and an
 * application component, both required, and each inject method fills the fields of a
 * NoticeListParentActivity or a NewsListFragment. The Context comes from the module, while the
 * rest and c services are fetched from the application component on every injection and checked
 * for null.
 */
package cn.solvitia.notice.injection.component;

import cn.solvitia.notice.injection.module.NoticeActivityModule;
import cn.solvitia.notice.injection.module.NoticeActivityModule_ProvidesContextFactory;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment_MembersInjector;
import cn.solvitia.notice.ui.news.newslist.NewsListPresenter;
import cn.solvitia.notice.ui.news.noticelist.NoticeListParentActivity;
import cn.solvitia.notice.ui.news.noticelist.NoticeListParentActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNoticeActivityComponent implements NoticeActivityComponent {
  /**
   * Source of the Context handed to both injected screens.
   */
  private final NoticeActivityModule noticeActivityModule;

  /**
   * Supplies restService and cService; they are requested again on each use and nothing is cached
   * here.
   */
  private final NoticeApplicationComponent noticeApplicationComponent;

  private DaggerNoticeActivityComponent(
      NoticeActivityModule noticeActivityModuleParam,
      NoticeApplicationComponent noticeApplicationComponentParam) {
    this.noticeActivityModule = noticeActivityModuleParam;
    this.noticeApplicationComponent = noticeApplicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on each call, so every injected fragment gets its own instance.
   */
  private NewsListPresenter newsListPresenter() {
    // checkNotNullFromComponent throws a NullPointerException when the application component
    // provides null for either service.
    return new NewsListPresenter(Preconditions.checkNotNullFromComponent(noticeApplicationComponent.restService()), Preconditions.checkNotNullFromComponent(noticeApplicationComponent.cService()));
  }

  @Override
  public void inject(NoticeListParentActivity noticeListParentActivity) {
    injectNoticeListParentActivity(noticeListParentActivity);
  }

  @Override
  public void inject(NewsListFragment newsListFragment) {
    injectNewsListFragment(newsListFragment);
  }

  /**
   * Sets the context first and then the rest service, and returns the same instance it was given.
   */
  private NoticeListParentActivity injectNoticeListParentActivity(NoticeListParentActivity instance) {
    NoticeListParentActivity_MembersInjector.injectContext(instance, NoticeActivityModule_ProvidesContextFactory.providesContext(noticeActivityModule));
    NoticeListParentActivity_MembersInjector.injectRestService(instance, Preconditions.checkNotNullFromComponent(noticeApplicationComponent.restService()));
    return instance;
  }

  /**
   * The fragment receives a context and a freshly built presenter, but no rest service of its own.
   */
  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    NewsListFragment_MembersInjector.injectContext(instance, NoticeActivityModule_ProvidesContextFactory.providesContext(noticeActivityModule));
    NewsListFragment_MembersInjector.injectNewsListPresenter(instance, newsListPresenter());
    return instance;
  }

  public static final class Builder {
    private NoticeActivityModule noticeActivityModule;

    private NoticeApplicationComponent noticeApplicationComponent;

    private Builder() {
    }

    public Builder noticeActivityModule(NoticeActivityModule noticeActivityModule) {
      // A null argument is rejected here, when it is set, rather than later in build.
      this.noticeActivityModule = Preconditions.checkNotNull(noticeActivityModule);
      return this;
    }

    public Builder noticeApplicationComponent(NoticeApplicationComponent noticeApplicationComponent) {
      this.noticeApplicationComponent = Preconditions.checkNotNull(noticeApplicationComponent);
      return this;
    }

    public NoticeActivityComponent build() {
      // build throws an IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(noticeActivityModule, NoticeActivityModule.class);
      Preconditions.checkBuilderRequirement(noticeApplicationComponent, NoticeApplicationComponent.class);
      return new DaggerNoticeActivityComponent(noticeActivityModule, noticeApplicationComponent);
    }
  }
}
