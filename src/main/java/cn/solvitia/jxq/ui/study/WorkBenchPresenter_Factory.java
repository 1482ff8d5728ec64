/*
 * Dagger factory for WorkBenchPresenter: one shared factory instance created lazily through a
 * holder class, handing out a new presenter on every get call.
 */
package cn.solvitia.jxq.ui.study;

import dagger.internal.Factory;

public final class WorkBenchPresenter_Factory implements Factory<WorkBenchPresenter> {
  @Override
  public WorkBenchPresenter get() {
    return newInstance();
  }

  public static WorkBenchPresenter_Factory create() {
    return InstanceHolder.INSTANCE;

  }

  public static WorkBenchPresenter newInstance() {
    return new WorkBenchPresenter();
  }

  private static final class InstanceHolder {
    private static final WorkBenchPresenter_Factory INSTANCE = new WorkBenchPresenter_Factory();

  }
}
