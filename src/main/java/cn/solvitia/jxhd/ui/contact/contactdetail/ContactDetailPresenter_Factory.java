/*
 * Dagger Factory that builds ContactDetailPresenter by passing a RestService to its constructor.
 * get() asks the provider for a RestService on each call, while the static newInstance lets a
 * caller supply one directly.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDetailPresenter_Factory implements Factory<ContactDetailPresenter>
{
  private final Provider<RestService> restServiceProvider;

  public ContactDetailPresenter_Factory(Provider<RestService> restServiceProvider)
  {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ContactDetailPresenter get()
  {
    return newInstance(restServiceProvider.get());
  }

  public static ContactDetailPresenter_Factory create(Provider<RestService> restServiceProvider)
  {
    return new ContactDetailPresenter_Factory(restServiceProvider);
  }

  public static ContactDetailPresenter newInstance(RestService restService)
  {
    return new ContactDetailPresenter(restService);
  }
}
