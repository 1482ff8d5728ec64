/*
 * Writes the activity context into HomeworkNewListParentActivity's injected field, implementing
 * Dagger's MembersInjector. The provider is kept from construction and asked once for each
 * injectMembers call.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkNewListParentActivity_MembersInjector implements MembersInjector<HomeworkNewListParentActivity> {
  private final Provider<Context> contextProvider;

  public HomeworkNewListParentActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HomeworkNewListParentActivity> create(Provider<Context> contextProvider) {
    return new HomeworkNewListParentActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(HomeworkNewListParentActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(HomeworkNewListParentActivity instance, Context context) {
    // Assigns the field directly, so the field must stay non-private and in this package.
    instance.context = context;
  }
}
