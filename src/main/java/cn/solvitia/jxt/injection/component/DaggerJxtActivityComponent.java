/*
 * Builds the activity-level object graph. A Builder collects a JxtActivityModule and a
 * JxtApplicationComponent, and build() passes both to the private constructor. Each inject
 * overload hands off to a private injectX method, which sets fields through the matching
 * MembersInjector. The Context comes from the module, and each presenter is built around the
 * JxlxService that the application component exposes. Nothing is cached here, so every inject call
 * creates fresh presenters; whether they share one service instance depends on the application
 * component's own provider.
 */
package cn.solvitia.jxt.injection.component;

import cn.solvitia.jxt.injection.module.JxtActivityModule;
import cn.solvitia.jxt.injection.module.JxtActivityModule_ProvidesContextFactory;
import cn.solvitia.jxt.ui.contactchooser.ContactsChooserActivity;
import cn.solvitia.jxt.ui.contactchooser.ContactsChooserActivity_MembersInjector;
import cn.solvitia.jxt.ui.contactchooser.ContactsChooserPresenter;
import cn.solvitia.jxt.ui.jxlx.GroupDetailJxtActivity;
import cn.solvitia.jxt.ui.jxlx.GroupDetailJxtActivity_MembersInjector;
import cn.solvitia.jxt.ui.jxlx.GroupDetailPresenter;
import cn.solvitia.jxt.ui.jxlx.JxlxActivity;
import cn.solvitia.jxt.ui.jxlx.LazyJxtMsgListFragment;
import cn.solvitia.jxt.ui.jxlx.LazyJxtMsgListFragment_MembersInjector;
import cn.solvitia.jxt.ui.jxlx.MsgListFragment;
import cn.solvitia.jxt.ui.jxlx.MsgListFragment_MembersInjector;
import cn.solvitia.jxt.ui.jxlx.MsgListPresenter;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity_MembersInjector;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendPresenter;

import dagger.internal.Preconditions;

public final class DaggerJxtActivityComponent implements JxtActivityComponent {
  /**
   * Source of the activity Context, read again on every injection through the static factory
   * method, which throws NullPointerException if the module returns null.
   */
  private final JxtActivityModule jxtActivityModule;

  /**
   * Used only for provideJxlxService(); if that returns null, checkNotNullFromComponent throws
   * NullPointerException while the presenter is being built, before any presenter field is set.
   */
  private final JxtApplicationComponent jxtApplicationComponent;

  private DaggerJxtActivityComponent(
      JxtActivityModule jxtActivityModuleParam,
      JxtApplicationComponent jxtApplicationComponentParam) {
    this.jxtActivityModule = jxtActivityModuleParam;
    this.jxtApplicationComponent = jxtApplicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on every call. For example, injecting two MsgListFragment instances
   * yields two separate presenters, which may still wrap one shared JxlxService.
   */
  private MsgListPresenter msgListPresenter() {
    return new MsgListPresenter(
        Preconditions.checkNotNullFromComponent(jxtApplicationComponent.provideJxlxService()));
  }

  private MsgReceiveAndSendPresenter msgReceiveAndSendPresenter() {
    return new MsgReceiveAndSendPresenter(
        Preconditions.checkNotNullFromComponent(jxtApplicationComponent.provideJxlxService()));
  }

  private GroupDetailPresenter groupDetailPresenter() {
    return new GroupDetailPresenter(
        Preconditions.checkNotNullFromComponent(jxtApplicationComponent.provideJxlxService()));
  }

  @Override
  public void inject(LazyJxtMsgListFragment lazyJxtMsgListFragment) {
    injectLazyJxtMsgListFragment(lazyJxtMsgListFragment);
  }

  @Override
  public void inject(MsgListFragment msgListFragment) {
    injectMsgListFragment(msgListFragment);
  }

  @Override
  public void inject(ContactsChooserActivity contactsChooserActivity) {
    injectContactsChooserActivity(contactsChooserActivity);
  }

  /**
   * Sets no fields on JxlxActivity, so calling it has no effect on the instance.
   */
  @Override
  public void inject(JxlxActivity jxlxActivity) {
  }

  @Override
  public void inject(MsgReceiveAndSendJxtActivity msgReceiveAndSendJxtActivity) {
    injectMsgReceiveAndSendJxtActivity(msgReceiveAndSendJxtActivity);
  }

  @Override
  public void inject(GroupDetailJxtActivity groupDetailJxtActivity) {
    injectGroupDetailJxtActivity(groupDetailJxtActivity);
  }

  /**
   * Only a Context is set here; this fragment receives no presenter.
   */
  private LazyJxtMsgListFragment injectLazyJxtMsgListFragment(
      LazyJxtMsgListFragment instance) {
    LazyJxtMsgListFragment_MembersInjector.injectContext(instance, JxtActivityModule_ProvidesContextFactory.providesContext(jxtActivityModule));
    return instance;
  }

  private MsgListFragment injectMsgListFragment(MsgListFragment instance) {
    MsgListFragment_MembersInjector.injectMsgListPresenter(instance, msgListPresenter());
    return instance;
  }

  /**
   * The presenter's constructor takes no arguments, so it is created inline and needs nothing from
   * the application component.
   */
  private ContactsChooserActivity injectContactsChooserActivity(
      ContactsChooserActivity instance) {
    ContactsChooserActivity_MembersInjector.injectContactsChooserPresenter(instance, new ContactsChooserPresenter());
    ContactsChooserActivity_MembersInjector.injectContext(instance, JxtActivityModule_ProvidesContextFactory.providesContext(jxtActivityModule));
    return instance;
  }

  private MsgReceiveAndSendJxtActivity injectMsgReceiveAndSendJxtActivity(
      MsgReceiveAndSendJxtActivity instance) {
    MsgReceiveAndSendJxtActivity_MembersInjector.injectContext(instance, JxtActivityModule_ProvidesContextFactory.providesContext(jxtActivityModule));
    MsgReceiveAndSendJxtActivity_MembersInjector.injectMsgReceiveAndSendPresenter(instance, msgReceiveAndSendPresenter());
    return instance;
  }

  private GroupDetailJxtActivity injectGroupDetailJxtActivity(
      GroupDetailJxtActivity instance) {
    GroupDetailJxtActivity_MembersInjector.injectContext(instance, JxtActivityModule_ProvidesContextFactory.providesContext(jxtActivityModule));
    GroupDetailJxtActivity_MembersInjector.injectGroupDetailPresenter(instance, groupDetailPresenter());
    return instance;
  }

  /**
   * Both setters must be called before build(); calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private JxtActivityModule jxtActivityModule;

    private JxtApplicationComponent jxtApplicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException rather than leaving the failure for build().
     */
    public Builder jxtActivityModule(JxtActivityModule jxtActivityModule) {
      this.jxtActivityModule = Preconditions.checkNotNull(jxtActivityModule);
      return this;
    }

    public Builder jxtApplicationComponent(JxtApplicationComponent jxtApplicationComponent) {
      this.jxtApplicationComponent = Preconditions.checkNotNull(jxtApplicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either dependency was never set;
     * the module is checked first, so it is reported even when both are missing.
     */
    public JxtActivityComponent build() {
      Preconditions.checkBuilderRequirement(jxtActivityModule, JxtActivityModule.class);
      Preconditions.checkBuilderRequirement(jxtApplicationComponent, JxtApplicationComponent.class);
      return new DaggerJxtActivityComponent(jxtActivityModule, jxtApplicationComponent);
    }
  }
}
