/*
 * Application-level Dagger component that hands out the module's Application, both as itself and
 * as the application Context. Its builder requires the module.
 */
package cn.solvitia.homework.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.homework.injection.module.HomeworkApplicationModule;
import cn.solvitia.homework.injection.module.HomeworkApplicationModule_ProvideApplicationFactory;
import cn.solvitia.homework.injection.module.HomeworkApplicationModule_ProvideContextFactory;

import dagger.internal.Preconditions;

public final class DaggerHomeworkApplicationComponent implements HomeworkApplicationComponent {
  private final HomeworkApplicationModule homeworkApplicationModule;

  private DaggerHomeworkApplicationComponent(HomeworkApplicationModule homeworkApplicationModuleParam) {
    this.homeworkApplicationModule = homeworkApplicationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context context() {
    // Each call goes through the factory to the module; nothing is cached here. It returns the
    // same object as application().
    return HomeworkApplicationModule_ProvideContextFactory.provideContext(homeworkApplicationModule);
  }

  @Override
  public Application application() {
    // The factory's non-null check throws if the module holds a null Application.
    return HomeworkApplicationModule_ProvideApplicationFactory.provideApplication(homeworkApplicationModule);
  }

  public static final class Builder {
    private HomeworkApplicationModule homeworkApplicationModule;

    private Builder() {
    }

    public Builder homeworkApplicationModule(HomeworkApplicationModule homeworkApplicationModule) {
      this.homeworkApplicationModule = Preconditions.checkNotNull(homeworkApplicationModule);
      return this;
    }

    public HomeworkApplicationComponent build() {
      // Throws IllegalStateException if homeworkApplicationModule was never set.
      Preconditions.checkBuilderRequirement(homeworkApplicationModule, HomeworkApplicationModule.class);
      return new DaggerHomeworkApplicationComponent(homeworkApplicationModule);
    }
  }
}
