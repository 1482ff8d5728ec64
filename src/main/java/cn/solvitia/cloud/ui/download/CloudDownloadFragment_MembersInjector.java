/*
 * Fills CloudDownloadFragment's context field from a provider: the component's inject call reaches
 * injectMembers, which takes one Context from the provider and writes it straight into the
 * package-visible field.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudDownloadFragment_MembersInjector implements MembersInjector<CloudDownloadFragment> {
  private final Provider<Context> contextProvider;

  public CloudDownloadFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CloudDownloadFragment> create(Provider<Context> contextProvider) {
    return new CloudDownloadFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CloudDownloadFragment instance) {
    // Asks the provider once for each fragment injected.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CloudDownloadFragment instance, Context context) {
    instance.context = context;
  }
}
