/*
 * Sets a ReportActivityNew's reportPresenter field. injectMembers takes a value from the held
 * Provider and hands it to the static injectReportPresenter, which does the plain assignment.
 */
package cn.solvitia.homeworknew.ui.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivityNew_MembersInjector implements MembersInjector<ReportActivityNew> {
  private final Provider<ReportPresenter> reportPresenterProvider;

  public ReportActivityNew_MembersInjector(Provider<ReportPresenter> reportPresenterProvider) {
    this.reportPresenterProvider = reportPresenterProvider;
  }

  public static MembersInjector<ReportActivityNew> create(
      Provider<ReportPresenter> reportPresenterProvider) {
    return new ReportActivityNew_MembersInjector(reportPresenterProvider);
  }

  @Override
  public void injectMembers(ReportActivityNew instance) {
    // Each injection makes a new get() call. Whether the presenter is shared across activities
    // depends on how the provider was built.
    injectReportPresenter(instance, reportPresenterProvider.get());
  }

  public static void injectReportPresenter(
      ReportActivityNew instance, ReportPresenter reportPresenter) {
    instance.reportPresenter = reportPresenter;
  }
}
