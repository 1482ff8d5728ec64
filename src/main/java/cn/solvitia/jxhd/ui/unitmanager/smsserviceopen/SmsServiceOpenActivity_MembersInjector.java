/*
 * Dagger members injector for SmsServiceOpenActivity. injectMembers takes a presenter from the
 * provider and writes it straight into the activity's package-private field, so that field must
 * stay non-private for this class to compile.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsServiceOpenActivity_MembersInjector implements MembersInjector<SmsServiceOpenActivity> {
  private final Provider<SmsServiceOpenPresenter> smsServiceOpenPresenterProvider;

  public SmsServiceOpenActivity_MembersInjector(Provider<SmsServiceOpenPresenter> smsServiceOpenPresenterProvider) {
    this.smsServiceOpenPresenterProvider = smsServiceOpenPresenterProvider;
  }

  public static MembersInjector<SmsServiceOpenActivity> create(Provider<SmsServiceOpenPresenter> smsServiceOpenPresenterProvider) {
    return new SmsServiceOpenActivity_MembersInjector(smsServiceOpenPresenterProvider);
  }

  @Override
  public void injectMembers(SmsServiceOpenActivity instance) {
    // A presenter is taken from the provider on each injection, not once when the injector is
    // created.
    injectSmsServiceOpenPresenter(instance, smsServiceOpenPresenterProvider.get());
  }

  public static void injectSmsServiceOpenPresenter(SmsServiceOpenActivity instance, SmsServiceOpenPresenter smsServiceOpenPresenter) {
    instance.smsServiceOpenPresenter = smsServiceOpenPresenter;
  }
}
