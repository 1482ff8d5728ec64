/*
 * The view contract the contact-list presenter calls back into: search results from the local
 * store, and the end of an identity switch, with or without a message to show.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface ContactListMvpView extends MvpView {
    void onSuccessGetSearchContactListFromDb(List<Map<String, Object>> contactList);
    void stopLogin(boolean isSucceed);
    void stopLogin(boolean isSucceed, String msg);
}
