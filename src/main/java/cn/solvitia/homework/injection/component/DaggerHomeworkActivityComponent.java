/*
 * Dagger component that ties an activity module to the homework application component through a
 * builder. Both parts must be supplied before build, or build fails. The component stores both
 * parts and adds no provision methods of its own.
 */
package cn.solvitia.homework.injection.component;

import cn.solvitia.homework.injection.module.HomeworkActivityModule;
import cn.solvitia.homework.injection.module.HomeworkActivityModule_ProvidesContextFactory;

import dagger.internal.Preconditions;

/**
 * The fields keep the module and parent component for the life of this component.
 */
public final class DaggerHomeworkActivityComponent implements HomeworkActivityComponent {
  private final HomeworkActivityModule homeworkActivityModule;

  private final HomeworkApplicationComponent homeworkApplicationComponent;

  private DaggerHomeworkActivityComponent(
      HomeworkActivityModule homeworkActivityModuleParam,
      HomeworkApplicationComponent homeworkApplicationComponentParam) {
    this.homeworkActivityModule = homeworkActivityModuleParam;
    this.homeworkApplicationComponent = homeworkApplicationComponentParam;
  }

  /**
   * The only way to get an instance; the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HomeworkActivityModule homeworkActivityModule;

    private HomeworkApplicationComponent homeworkApplicationComponent;

    private Builder() {
    }

    public Builder homeworkActivityModule(HomeworkActivityModule homeworkActivityModule) {
      // checkNotNull throws right away on a null argument rather than failing later in build.
      this.homeworkActivityModule = Preconditions.checkNotNull(homeworkActivityModule);
      return this;
    }

    public Builder homeworkApplicationComponent(HomeworkApplicationComponent homeworkApplicationComponent) {
      this.homeworkApplicationComponent = Preconditions.checkNotNull(homeworkApplicationComponent);
      return this;
    }

    public HomeworkActivityComponent build() {
      // Throws IllegalStateException naming the missing type if a part was never set.
      Preconditions.checkBuilderRequirement(homeworkActivityModule, HomeworkActivityModule.class);
      Preconditions.checkBuilderRequirement(homeworkApplicationComponent, HomeworkApplicationComponent.class);
      return new DaggerHomeworkActivityComponent(homeworkActivityModule, homeworkApplicationComponent);
    }
  }
}
