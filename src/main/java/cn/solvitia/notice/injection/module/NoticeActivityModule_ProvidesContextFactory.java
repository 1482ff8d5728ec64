/*
 * Adapts NoticeActivityModule.providesContext to a Factory: get() and the static providesContext
 * both ask the module on every request without caching, and create wraps a module for use as a
 * Provider.
 */
package cn.solvitia.notice.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final NoticeActivityModule module;

  public NoticeActivityModule_ProvidesContextFactory(NoticeActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static NoticeActivityModule_ProvidesContextFactory create(NoticeActivityModule module) {
    return new NoticeActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(NoticeActivityModule module) {
    // A null Activity given to the module surfaces here as a NullPointerException rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
