/*
 * Dagger members injector for HomeworkNewListDetailActivity. injectMembers takes a presenter from
 * the provider and assigns it to the activity's homeworkListDetailPresenter field through the
 * static injectHomeworkListDetailPresenter. That static method can also be called directly with a
 * presenter already in hand. The field is assigned directly, so it cannot be private in the
 * activity.
 */
package cn.solvitia.homeworknew.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkNewListDetailActivity_MembersInjector
    implements MembersInjector<HomeworkNewListDetailActivity> {
  private final Provider<HomeworkListDetailPresenter> homeworkListDetailPresenterProvider;

  public HomeworkNewListDetailActivity_MembersInjector(
      Provider<HomeworkListDetailPresenter> homeworkListDetailPresenterProvider) {
    this.homeworkListDetailPresenterProvider = homeworkListDetailPresenterProvider;
  }

  public static MembersInjector<HomeworkNewListDetailActivity> create(
      Provider<HomeworkListDetailPresenter> homeworkListDetailPresenterProvider) {
    return new HomeworkNewListDetailActivity_MembersInjector(homeworkListDetailPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkNewListDetailActivity instance) {
    injectHomeworkListDetailPresenter(instance, homeworkListDetailPresenterProvider.get());
  }

  public static void injectHomeworkListDetailPresenter(
      HomeworkNewListDetailActivity instance,
      HomeworkListDetailPresenter homeworkListDetailPresenter) {
    instance.homeworkListDetailPresenter = homeworkListDetailPresenter;
  }
}
