/*
 * Fills FileDownloadActivity's injected context field: injectMembers takes one Context from the
 * provider on each call and passes it to injectContext, which assigns the field directly, so that
 * field cannot be private.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileDownloadActivity_MembersInjector implements MembersInjector<FileDownloadActivity> {
  private final Provider<Context> contextProvider;

  public FileDownloadActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FileDownloadActivity> create(Provider<Context> contextProvider) {
    return new FileDownloadActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(FileDownloadActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(FileDownloadActivity instance, Context context) {
    instance.context = context;
  }
}
