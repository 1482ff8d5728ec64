/*
 * Dagger members injector for GroupMemberActivity. It holds a provider of GroupMemberPresenter
 * and, on injectMembers, takes a presenter from the provider and assigns it to the activity's
 * package-visible field.
 */
package cn.solvitia.jxhd.ui.msglist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {
  private final Provider<GroupMemberPresenter> groupMemberPresenterProvider;

  public GroupMemberActivity_MembersInjector(
      Provider<GroupMemberPresenter> groupMemberPresenterProvider) {
    this.groupMemberPresenterProvider = groupMemberPresenterProvider;
  }

  public static MembersInjector<GroupMemberActivity> create(
      Provider<GroupMemberPresenter> groupMemberPresenterProvider) {
    return new GroupMemberActivity_MembersInjector(groupMemberPresenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberActivity instance) {
    // Calls get() on the provider for each injection; whether that yields a new instance depends
    // on the provider's scope.
    injectGroupMemberPresenter(instance, groupMemberPresenterProvider.get());
  }

  public static void injectGroupMemberPresenter(GroupMemberActivity instance,
      GroupMemberPresenter groupMemberPresenter) {
    instance.groupMemberPresenter = groupMemberPresenter;
  }
}
