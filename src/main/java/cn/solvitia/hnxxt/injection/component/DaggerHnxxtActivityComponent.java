/*
 * Implements the activity-level injection component from two required parts, an activity module
 * and the application component. The builder collects both, rejecting null as each is set, and
 * build() refuses to continue if either was never set, then hands both to the private constructor,
 * which keeps them for the component's lifetime.
 */
package cn.solvitia.hnxxt.injection.component;

import cn.solvitia.hnxxt.injection.module.HnxxtActivityModule;
import cn.solvitia.hnxxt.injection.module.HnxxtActivityModule_ProvidesContextFactory;

import dagger.internal.Preconditions;

/**
 * Instances come only from builder().build(), because the constructor is private.
 */
public final class DaggerHnxxtActivityComponent implements HnxxtActivityComponent {
  private final HnxxtActivityModule hnxxtActivityModule;

  private final HnxxtApplicationComponent hnxxtApplicationComponent;

  private DaggerHnxxtActivityComponent(
      HnxxtActivityModule hnxxtActivityModuleParam,
      HnxxtApplicationComponent hnxxtApplicationComponentParam) {
    this.hnxxtActivityModule = hnxxtActivityModuleParam;
    this.hnxxtApplicationComponent = hnxxtApplicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HnxxtActivityModule hnxxtActivityModule;

    private HnxxtApplicationComponent hnxxtApplicationComponent;

    private Builder() {
    }

    public Builder hnxxtActivityModule(HnxxtActivityModule hnxxtActivityModule) {
      // A null module fails here at once instead of later at build().
      this.hnxxtActivityModule = Preconditions.checkNotNull(hnxxtActivityModule);
      return this;
    }

    public Builder hnxxtApplicationComponent(HnxxtApplicationComponent hnxxtApplicationComponent) {
      this.hnxxtApplicationComponent = Preconditions.checkNotNull(hnxxtApplicationComponent);
      return this;
    }

    public HnxxtActivityComponent build() {
      // Both requirements are checked before construction, so a component never exists with a
      // missing part.
      Preconditions.checkBuilderRequirement(hnxxtActivityModule, HnxxtActivityModule.class);
      Preconditions.checkBuilderRequirement(hnxxtApplicationComponent, HnxxtApplicationComponent.class);
      return new DaggerHnxxtActivityComponent(hnxxtActivityModule, hnxxtApplicationComponent);
    }
  }
}
