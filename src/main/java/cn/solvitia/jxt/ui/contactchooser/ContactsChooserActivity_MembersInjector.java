/*
 * Dagger members injector that fills the presenter field and the context field of a
 * ContactsChooserActivity. Each injectMembers call asks both providers for a value and writes it
 * straight into the activity's fields. Those fields therefore cannot be private.
 */
package cn.solvitia.jxt.ui.contactchooser;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsChooserActivity_MembersInjector
    implements MembersInjector<ContactsChooserActivity> {
  private final Provider<ContactsChooserPresenter> contactsChooserPresenterProvider;

  private final Provider<Context> contextProvider;

  public ContactsChooserActivity_MembersInjector(
      Provider<ContactsChooserPresenter> contactsChooserPresenterProvider,
      Provider<Context> contextProvider) {
    this.contactsChooserPresenterProvider = contactsChooserPresenterProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<ContactsChooserActivity> create(
      Provider<ContactsChooserPresenter> contactsChooserPresenterProvider,
      Provider<Context> contextProvider) {
    return new ContactsChooserActivity_MembersInjector(
        contactsChooserPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(ContactsChooserActivity instance) {
    // The presenter is set before the context. Whether get() returns a new or a shared instance
    // depends on the scope of the providing binding.
    injectContactsChooserPresenter(instance, contactsChooserPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectContactsChooserPresenter(
      ContactsChooserActivity instance,
      ContactsChooserPresenter contactsChooserPresenter) {
    instance.contactsChooserPresenter = contactsChooserPresenter;
  }

  /**
   * Carries the same qualifier as the context binding it receives.
   */
  @ActivityContext
  public static void injectContext(
      ContactsChooserActivity instance, Context context) {
    instance.context = context;
  }
}
