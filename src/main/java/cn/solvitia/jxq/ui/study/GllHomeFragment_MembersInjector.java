/*
 * Dagger members injector for GllHomeFragment: injectMembers takes a GllHomePresenter from the
 * provider and assigns it straight to the fragment's gllHomePresenter field, which therefore
 * cannot be private.
 */
package cn.solvitia.jxq.ui.study;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GllHomeFragment_MembersInjector implements MembersInjector<GllHomeFragment> {
  private final Provider<GllHomePresenter> gllHomePresenterProvider;

  public GllHomeFragment_MembersInjector(Provider<GllHomePresenter> gllHomePresenterProvider) {  
    this.gllHomePresenterProvider = gllHomePresenterProvider;
  }

  public static MembersInjector<GllHomeFragment> create(Provider<GllHomePresenter> gllHomePresenterProvider) {  
      return new GllHomeFragment_MembersInjector(gllHomePresenterProvider);
  }

  @Override
  public void injectMembers(GllHomeFragment instance) {  
    // The provider is queried again on every injection call.
    injectGllHomePresenter(instance, gllHomePresenterProvider.get());
  }


  public static void injectGllHomePresenter(GllHomeFragment instance, GllHomePresenter gllHomePresenter) {  
    instance.gllHomePresenter = gllHomePresenter;
  }
}
