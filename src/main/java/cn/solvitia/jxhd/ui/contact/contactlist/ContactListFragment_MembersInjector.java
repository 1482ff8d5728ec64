/*
 * A Dagger MembersInjector for ContactListFragment. On each injectMembers call it takes a fresh
 * value from the Provider and writes it into the presenter field. The static helper does the same
 * write for a value that is already at hand.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListFragment_MembersInjector implements MembersInjector<ContactListFragment> {
  private final Provider<ContactListPresenter> contactListPresenterProvider;

  public ContactListFragment_MembersInjector(
      Provider<ContactListPresenter> contactListPresenterProvider) {
    this.contactListPresenterProvider = contactListPresenterProvider;
  }

  public static MembersInjector<ContactListFragment> create(
      Provider<ContactListPresenter> contactListPresenterProvider) {
    return new ContactListFragment_MembersInjector(contactListPresenterProvider);
  }

  @Override
  public void injectMembers(ContactListFragment instance) {
    injectContactListPresenter(instance, contactListPresenterProvider.get());
  }

  public static void injectContactListPresenter(
      ContactListFragment instance, ContactListPresenter contactListPresenter) {
    // A direct field write, which requires this class to sit in the fragment's package, where the
    // field's package-private access allows it.
    instance.contactListPresenter = contactListPresenter;
  }
}
