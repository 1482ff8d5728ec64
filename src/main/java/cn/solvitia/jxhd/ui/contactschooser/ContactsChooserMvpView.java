/*
 * Screen callbacks for choosing contacts: take contact lists or a group-id result, and show a
 * login starting and ending, with optional error text.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface ContactsChooserMvpView extends MvpView {

    void setData(List<Map<String, Object>> datas);

    void handleGroupMap(Map<String, Object> data);

    void startLogin();

    void stopLogin(boolean isSuccess);

    void stopLogin(boolean isSuccess, String errInfo);

}
