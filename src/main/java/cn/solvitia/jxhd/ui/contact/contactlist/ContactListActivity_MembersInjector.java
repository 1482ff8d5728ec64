/*
 * Dagger MembersInjector for ContactListActivity: injectMembers takes a Context from the provider
 * and writes it into the activity's context field through injectContext, which can also be called
 * directly to set that field.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListActivity_MembersInjector implements MembersInjector<ContactListActivity>
{
  private final Provider<Context> contextProvider;

  public ContactListActivity_MembersInjector(Provider<Context> contextProvider)
  {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ContactListActivity> create(Provider<Context> contextProvider)
  {
    return new ContactListActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ContactListActivity instance)
  {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(ContactListActivity instance, Context context)
  {
    instance.context = context;
  }
}
