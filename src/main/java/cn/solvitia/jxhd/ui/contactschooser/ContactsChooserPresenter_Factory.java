/*
 * Dagger factory for ContactsChooserPresenter. create returns one shared factory, built lazily the
 * first time InstanceHolder is loaded, while get and newInstance build a new presenter on every
 * call.
 */
package cn.solvitia.jxhd.ui.contactschooser;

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
    private static final ContactsChooserPresenter_Factory INSTANCE = new ContactsChooserPresenter_Factory();
  }
}
