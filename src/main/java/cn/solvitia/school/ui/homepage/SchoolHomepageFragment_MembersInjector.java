/*
 * Assigns the injectable fields of SchoolHomepageFragment from providers. injectMembers takes one
 * Context and one presenter from the providers and writes them directly into the fragment's
 * package-visible fields through the static helpers. Those fields therefore cannot be made
 * private.
 */
package cn.solvitia.school.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolHomepageFragment_MembersInjector
    implements MembersInjector<SchoolHomepageFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<SchoolHomepagePresenter> schoolHomepagePresenterProvider;

  public SchoolHomepageFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SchoolHomepagePresenter> schoolHomepagePresenterProvider) {
    this.contextProvider = contextProvider;
    this.schoolHomepagePresenterProvider = schoolHomepagePresenterProvider;
  }

  public static MembersInjector<SchoolHomepageFragment> create(
      Provider<Context> contextProvider,
      Provider<SchoolHomepagePresenter> schoolHomepagePresenterProvider) {
    return new SchoolHomepageFragment_MembersInjector(
        contextProvider, schoolHomepagePresenterProvider);
  }

  @Override
  public void injectMembers(SchoolHomepageFragment instance) {
    // Each injectMembers call asks the providers again, so whether a new presenter is created
    // depends on that provider's scope.
    injectContext(instance, contextProvider.get());
    injectSchoolHomepagePresenter(instance, schoolHomepagePresenterProvider.get());
  }

  /**
   * Carries the same qualifier as the fragment's context field.
   */
  @ActivityContext
  public static void injectContext(SchoolHomepageFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectSchoolHomepagePresenter(SchoolHomepageFragment instance,
      SchoolHomepagePresenter schoolHomepagePresenter) {
    instance.schoolHomepagePresenter = schoolHomepagePresenter;
  }
}
