/*
 * Dagger factory for the presenter, which has no dependencies. create returns a single shared
 * factory held in a holder class, while get and newInstance each build a new presenter.
 */
package cn.solvitia.jxt.ui.contactchooser;

import dagger.internal.Factory;

public final class ContactsChooserPresenter_Factory implements Factory<ContactsChooserPresenter> {
  @Override
  public ContactsChooserPresenter get() {
    return newInstance();
  }

  public static ContactsChooserPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactsChooserPresenter newInstance() {
    return new ContactsChooserPresenter();
  }

  private static final class InstanceHolder {
    private static final ContactsChooserPresenter_Factory INSTANCE =
        new ContactsChooserPresenter_Factory();
  }
}
