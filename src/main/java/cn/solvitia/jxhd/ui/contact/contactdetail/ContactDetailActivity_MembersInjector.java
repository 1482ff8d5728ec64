/*
 * Assigns the presenter to ContactDetailActivity's contactDetailPresenter field, taking a value
 * from the Provider on each injectMembers call. Because the field is written directly here, it
 * must stay non-private in the activity.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactDetailActivity_MembersInjector implements MembersInjector<ContactDetailActivity> {
  private final Provider<ContactDetailPresenter> contactDetailPresenterProvider;

  public ContactDetailActivity_MembersInjector(
      Provider<ContactDetailPresenter> contactDetailPresenterProvider) {
    this.contactDetailPresenterProvider = contactDetailPresenterProvider;
  }

  public static MembersInjector<ContactDetailActivity> create(
      Provider<ContactDetailPresenter> contactDetailPresenterProvider) {
    return new ContactDetailActivity_MembersInjector(contactDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ContactDetailActivity instance) {
    injectContactDetailPresenter(instance, contactDetailPresenterProvider.get());
  }

  /**
   * Static so the field can be set with a given presenter without creating an injector.
   */
  public static void injectContactDetailPresenter(
      ContactDetailActivity instance, ContactDetailPresenter contactDetailPresenter) {
    instance.contactDetailPresenter = contactDetailPresenter;
  }
}
