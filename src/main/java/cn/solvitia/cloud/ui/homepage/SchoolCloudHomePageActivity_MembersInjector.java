/*
 * Dagger members injector for SchoolCloudHomePageActivity that assigns its @ActivityContext
 * Context and its SchoolCloudHomepagePresenter from two providers.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolCloudHomePageActivity_MembersInjector
    implements MembersInjector<SchoolCloudHomePageActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<SchoolCloudHomepagePresenter> schoolCloudHomepagePresenterProvider;

  public SchoolCloudHomePageActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SchoolCloudHomepagePresenter> schoolCloudHomepagePresenterProvider) {
    this.contextProvider = contextProvider;
    this.schoolCloudHomepagePresenterProvider = schoolCloudHomepagePresenterProvider;
  }

  /**
   * create only wraps the two providers in a new injector; no provider is queried until
   * injectMembers runs.
   */
  public static MembersInjector<SchoolCloudHomePageActivity> create(
      Provider<Context> contextProvider,
      Provider<SchoolCloudHomepagePresenter> schoolCloudHomepagePresenterProvider) {
    return new SchoolCloudHomePageActivity_MembersInjector(
        contextProvider, schoolCloudHomepagePresenterProvider);
  }

  @Override
  public void injectMembers(SchoolCloudHomePageActivity instance) {
    // The Context is set before the presenter, and each provider is queried once per injectMembers
    // call.
    injectContext(instance, contextProvider.get());
    injectSchoolCloudHomepagePresenter(instance, schoolCloudHomepagePresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(SchoolCloudHomePageActivity instance, Context context) {
    instance.context = context;
  }

  /**
   * Static setters let callers inject a single field without building the whole injector; like
   * injectMembers, they write the activity's fields directly.
   */
  public static void injectSchoolCloudHomepagePresenter(
      SchoolCloudHomePageActivity instance,
      SchoolCloudHomepagePresenter schoolCloudHomepagePresenter) {
    instance.schoolCloudHomepagePresenter = schoolCloudHomepagePresenter;
  }
}
