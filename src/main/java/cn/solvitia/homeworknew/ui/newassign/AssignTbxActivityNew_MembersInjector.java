/*
 * Fills AssignTbxActivityNew's context field, implementing Dagger's MembersInjector. injectMembers
 * takes one value from the stored provider and passes it to the static injectContext.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignTbxActivityNew_MembersInjector implements MembersInjector<AssignTbxActivityNew> {
  private final Provider<Context> contextProvider;

  public AssignTbxActivityNew_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AssignTbxActivityNew> create(Provider<Context> contextProvider) {
    return new AssignTbxActivityNew_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AssignTbxActivityNew instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(AssignTbxActivityNew instance, Context context) {
    // Direct field assignment, so the field must stay non-private and in this package.
    instance.context = context;
  }
}
