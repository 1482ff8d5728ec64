/*
 * Writes a Context from the provider into CloudUploadFragment's package-private context field,
 * fetching a fresh value on every injectMembers call. The fragment injects in onCreate, before
 * onCreateView reads context to query CloudDB and build the adapter.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudUploadFragment_MembersInjector
    implements MembersInjector<CloudUploadFragment> {
  private final Provider<Context> contextProvider;

  public CloudUploadFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CloudUploadFragment> create(Provider<Context> contextProvider) {
    return new CloudUploadFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CloudUploadFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CloudUploadFragment instance, Context context) {
    instance.context = context;
  }
}
