/*
 * Callbacks through which the contacts chooser screen receives contacts loaded from the database
 * and the outcome of a server refresh.
 */
package cn.solvitia.jxt.ui.contactchooser;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

/**
 * 联系人选择界面的view
 */
public interface ContactsChooserMvpView extends MvpView {

    void onSuccessGetContactsFromDb(List<Map<String, Object>> list);

    void onSuccessGetContactsFromServer();

    void onFailureGetContactsFromServer();

    void onFailed(Throwable e);
}
