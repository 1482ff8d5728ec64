/*
 * Dagger members injector that fills TeacherChooserActivity's context and presenter fields from
 * two providers. injectMembers calls get on each provider at injection time, so each provider's
 * binding decides whether an instance is shared. The static methods assign the fields directly,
 * which needs them to be non-private.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherChooserActivity_MembersInjector implements MembersInjector<TeacherChooserActivity> {
  private final Provider<Context> contextProvider;
 private final Provider<TeacherChooserPresenter> teacherChooserPresenterProvider;
 public TeacherChooserActivity_MembersInjector(Provider<Context> contextProvider,Provider<TeacherChooserPresenter> teacherChooserPresenterProvider) {  
     this.contextProvider = contextProvider;  this.teacherChooserPresenterProvider = teacherChooserPresenterProvider; 
 }
 public static MembersInjector<TeacherChooserActivity> create(Provider<Context> contextProvider,Provider<TeacherChooserPresenter> teacherChooserPresenterProvider) {  
     return new TeacherChooserActivity_MembersInjector(contextProvider, teacherChooserPresenterProvider); 
 }
 @Override 
 public void injectMembers(TeacherChooserActivity instance) {  
     // The context is assigned before the presenter, each from one get call per injection.
     injectContext(instance, contextProvider.get());   
     injectTeacherChooserPresenter(instance, teacherChooserPresenterProvider.get()); 
 }
 @ActivityContext  public static void injectContext(TeacherChooserActivity instance, Context context) {  
     instance.context = context; 
 }  
 public static void injectTeacherChooserPresenter(TeacherChooserActivity instance, TeacherChooserPresenter teacherChooserPresenter) {  
     instance.teacherChooserPresenter = teacherChooserPresenter; 
 }
}
