/*
 * Fills a ContactsChooserActivity's injected fields for Dagger. injectMembers takes a presenter
 * and then a Context from the two providers held since construction, and passes each to a static
 * setter that writes the field directly. The static setters can also be called alone to set one
 * field, and create simply wraps the constructor.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsChooserActivity_MembersInjector implements MembersInjector<ContactsChooserActivity> {
  private final Provider<ContactsChooserPresenter> contactsChooserPresenterProvider;

  private final Provider<Context> contextProvider;

  public ContactsChooserActivity_MembersInjector(
      Provider<ContactsChooserPresenter> contactsChooserPresenterProvider,
      Provider<Context> contextProvider) {
    this.contactsChooserPresenterProvider = contactsChooserPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ContactsChooserActivity> create(
      Provider<ContactsChooserPresenter> contactsChooserPresenterProvider,
      Provider<Context> contextProvider) {
    return new ContactsChooserActivity_MembersInjector(contactsChooserPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(ContactsChooserActivity instance) {
    injectContactsChooserPresenter(instance, contactsChooserPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectContactsChooserPresenter(ContactsChooserActivity instance,
      ContactsChooserPresenter contactsChooserPresenter) {
    instance.contactsChooserPresenter = contactsChooserPresenter;
  }

  /**
   * The ActivityContext qualifier says which bound Context is expected here; the method only
   * stores it on the activity.
   */
  public static void injectContext(ContactsChooserActivity instance, @ActivityContext Context context) {
    instance.context = context;
  }
}
