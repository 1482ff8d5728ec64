/*
 * Injects an AllGroupMemberPresenter into the activity's field: injectMembers takes a value from
 * the stored Provider on each call and assigns it through the static
 * injectAllGroupMemberPresenter, which a caller can also use directly with a presenter it already
 * holds.
 */
package cn.solvitia.jxhd.ui.msglist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllGroupMemberActivity_MembersInjector implements MembersInjector<AllGroupMemberActivity> {
  private final Provider<AllGroupMemberPresenter> allGroupMemberPresenterProvider;

  public AllGroupMemberActivity_MembersInjector(
      Provider<AllGroupMemberPresenter> allGroupMemberPresenterProvider) {
    this.allGroupMemberPresenterProvider = allGroupMemberPresenterProvider;
  }

  public static MembersInjector<AllGroupMemberActivity> create(
      Provider<AllGroupMemberPresenter> allGroupMemberPresenterProvider) {
    return new AllGroupMemberActivity_MembersInjector(allGroupMemberPresenterProvider);
  }

  @Override
  public void injectMembers(AllGroupMemberActivity instance) {
    // Each call asks the provider again, so whether activities share a presenter depends on that
    // provider's scope.
    injectAllGroupMemberPresenter(instance, allGroupMemberPresenterProvider.get());
  }

  public static void injectAllGroupMemberPresenter(
      AllGroupMemberActivity instance,
      AllGroupMemberPresenter allGroupMemberPresenter) {
    instance.allGroupMemberPresenter = allGroupMemberPresenter;
  }
}
