/*
 * Declares the activity-scoped injector for the JXT screens. It relies on JxtApplicationComponent
 * for shared services and on JxtActivityModule for the activity Context. Only bindings that the
 * application component exposes through its provision methods are reachable from here.
 */
package cn.solvitia.jxt.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.jxt.injection.module.JxtActivityModule;
import cn.solvitia.jxt.ui.contactchooser.ContactsChooserActivity;
import cn.solvitia.jxt.ui.jxlx.GroupDetailJxtActivity;
import cn.solvitia.jxt.ui.jxlx.JxlxActivity;
import cn.solvitia.jxt.ui.jxlx.LazyJxtMsgListFragment;
import cn.solvitia.jxt.ui.jxlx.MsgListFragment;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = JxtApplicationComponent.class, modules = JxtActivityModule.class)
public interface JxtActivityComponent extends BaseActivityComponent {

    /**
     * Overloads are chosen by the argument's static type, so a screen must be passed as its own
     * class for its fields to be filled.
     */
    void inject(JxlxActivity jxlxActivity);
    void inject(MsgListFragment msgListFragment);
    void inject(LazyJxtMsgListFragment lazyJxtMsgListFragment);
    void inject(ContactsChooserActivity contactsChooserActivity);
    void inject(MsgReceiveAndSendJxtActivity activity);
    void inject(GroupDetailJxtActivity activity);

}
