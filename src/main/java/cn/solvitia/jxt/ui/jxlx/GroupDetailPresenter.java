/*
 * Fetches the user's contacts from the server for the group detail screen and reports success back
 * through GroupDetailMvpView. getGroupmember requires an attached view. If none is attached, the
 * not-attached exception is caught and logged and no request starts. On success, the view is
 * called back only if it is still present. The failure callback is empty, so on failure the screen
 * keeps the member list it built locally.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.jxt.internal.data.remote.GetContacts;
import cn.solvitia.jxt.internal.data.remote.JxlxService;

import javax.inject.Inject;

public class GroupDetailPresenter extends BasePresenter<GroupDetailMvpView> {

    private JxlxService jxlxService;

    @Inject
    public GroupDetailPresenter(JxlxService jxlxService) {

        this.jxlxService = jxlxService;
    }

    @Override
    public void attachView(GroupDetailMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * webId is sent as a string and userType as an int to GetContacts, which reports success or
     * failure through the listener.
     */
    public void getGroupmember(Context context, int webId, int userType) {
        try {
            checkViewAttached();
            GetContacts getContacts = new GetContacts(context);
            getContacts.getContacts(String.valueOf(webId), userType, new GetContacts.OnGetContactsListener() {
                @Override
                public void onGetContactsSuccess() {

                    // This guard covers the case where the request finishes after the view has
                    // been detached.
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetMemberFromServer();
                    }
                }

                @Override
                public void onGetContactsFail() {

                }
            });
        } catch (MvpViewNotAttachedException e) {
            Logger.saveException(context, e);
        }
    }
}
