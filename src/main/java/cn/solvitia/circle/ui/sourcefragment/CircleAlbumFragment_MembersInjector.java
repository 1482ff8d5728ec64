/*
 * Dagger member injector for CircleAlbumFragment: injectMembers asks each provider for a value and
 * writes it straight into the fragment's context and presenter fields, context first. The static
 * inject methods make the same single assignments for callers that already hold the values.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleAlbumFragment_MembersInjector implements MembersInjector<CircleAlbumFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleAlbumPresenter> presenterProvider;

  public CircleAlbumFragment_MembersInjector(Provider<Context> contextProvider, Provider<CircleAlbumPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleAlbumFragment> create(Provider<Context> contextProvider, Provider<CircleAlbumPresenter> presenterProvider) {
    return new CircleAlbumFragment_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CircleAlbumFragment instance) {
    injectContext(instance, contextProvider.get());
    // The provider is asked again on every injectMembers call, so whether the same presenter comes
    // back depends on how it is provided.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Carries the ActivityContext qualifier, marking which Context binding is injected here.
   */
  @ActivityContext
  public static void injectContext(CircleAlbumFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(CircleAlbumFragment instance, CircleAlbumPresenter presenter) {
    instance.presenter = presenter;
  }
}
