/*
 * Fills a NewsListFragment's context and newsListPresenter fields for Dagger. injectMembers takes
 * one value from each of the two providers held by the instance and passes it to the matching
 * static method, which writes it straight into the fragment's field.
 */
package cn.solvitia.notice.ui.news.newslist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<NewsListPresenter> newsListPresenterProvider;

  public NewsListFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<NewsListPresenter> newsListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.newsListPresenterProvider = newsListPresenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(Provider<Context> contextProvider,
      Provider<NewsListPresenter> newsListPresenterProvider) {
    return new NewsListFragment_MembersInjector(contextProvider, newsListPresenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    // The context is set before the presenter. Both fields are assigned directly from this class,
    // so neither may be private in NewsListFragment.
    injectContext(instance, contextProvider.get());
    injectNewsListPresenter(instance, newsListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(NewsListFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectNewsListPresenter(NewsListFragment instance,
      NewsListPresenter newsListPresenter) {
    instance.newsListPresenter = newsListPresenter;
  }
}
