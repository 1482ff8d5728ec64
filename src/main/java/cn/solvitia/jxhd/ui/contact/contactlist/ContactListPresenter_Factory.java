/*
 * Dagger factory that builds a new ContactListPresenter on every get call through its no-argument
 * constructor, while create always returns one shared factory held in a lazily loaded holder
 * class.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import dagger.internal.Factory;

public final class ContactListPresenter_Factory implements Factory<ContactListPresenter> {
  @Override
  public ContactListPresenter get() {
    return newInstance();
  }

  public static ContactListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactListPresenter newInstance() {
    return new ContactListPresenter();
  }

  private static final class InstanceHolder {
    private static final ContactListPresenter_Factory INSTANCE = new ContactListPresenter_Factory();
  }
}
