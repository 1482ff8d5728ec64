/*
 * Drives the contacts chooser screen. It asks ContactsStorage to load contacts, asks the server
 * for a group id, and runs an identity-choosing login whose result arrives on RxBusWithTag under
 * TAG_LOGIN. The login subscription is the only state kept: chooseIdentity creates it, and
 * detachView or a later chooseIdentity releases it. Every view callback first checks getMvpView
 * for null, because results can arrive after the screen has detached.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import android.content.Context;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.jxhd.internal.data.ContactsStorage;
import cn.solvitia.jxhd.internal.data.remote.GetGroupId;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsChooserPresenter extends BasePresenter<ContactsChooserMvpView> {

    private Subscription subscription;

    @Inject
    public ContactsChooserPresenter() {
    }

    @Override
    public void attachView(ContactsChooserMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Unsubscribes before detaching so that a late login result is no longer delivered to this
        // presenter.
        unsubscribe(subscription);

        super.detachView();
    }

    public void getContacts(Context context, boolean forceRefresh, int userType, String permission) {
        // The storage instance is picked by permission and by whether userType equals the teacher
        // id; forceRefresh is passed straight to getData.
        ContactsStorage contactsStorage = ContactsStorage.getInstance(context, UserTypeEnum.TEACHER.getId() == userType, permission);
        contactsStorage.getData(forceRefresh);
    }

    public void chooseIdentity(Context context) {
        // Subscribes before the login starts, so a result posted under TAG_LOGIN while
        // chooseIdentity runs is not missed.
        regRxBus(context);

        if (getMvpView() != null) {
            getMvpView().startLogin();
        }

        Login login = Login.getInstance(context);
        login.chooseIdentity();
    }

    public void getGroupIdFromServer(final Context context, Map<String, Object> params, int jsonType, int isTeacher) {
        try {
            GetGroupId groupId = new GetGroupId(context);
            // On success the result map goes to the view. On failure a short toast asks the user
            // to retry. Any exception while building or starting the request is only logged.
            groupId.getGroupIdFromServer(params, isTeacher, jsonType, new GetGroupId.OnGetGroupIdListener() {
                @Override
                public void OnGetGroupIdSuccess(Map<String, Object> result) {
                    if (getMvpView() != null) {
                        getMvpView().handleGroupMap(result);
                    }
                }

                @Override
                public void OnGetGroupIdFail() {
                    ToastUtil.displayToastShort(context, "服务器处理异常，请重试");
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private void regRxBus(final Context context) {
        try {
            // Drops any earlier login subscription so that repeated chooseIdentity calls leave at
            // most one listener.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = RxBusWithTag.getInstance().registerOneshot("TAG_LOGIN")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors on the bus stream are logged and end the login as failed.
                            Logger.saveException(context, e);

                            if (getMvpView() != null) {
                                getMvpView().stopLogin(false);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The event is read as a Map holding a LoginResultEnum under
                            // KEY_LOGIN_RESULT_FLAG. Success maps to stopLogin(true) and cancel to
                            // stopLogin(false, "") with empty error text. Any other flag,
                            // including a missing one, maps to stopLogin(false).
                            Map loginResult = (Map) o;
                            LoginResultEnum resultFlag = (LoginResultEnum) loginResult.get("KEY_LOGIN_RESULT_FLAG");

                            if (getMvpView() != null) {
                                if (resultFlag == LoginResultEnum.RESULT_SUCCESS) {
                                    getMvpView().stopLogin(true);
                                } else if (resultFlag == LoginResultEnum.RESULT_CANCEL) {
                                    getMvpView().stopLogin(false, "");
                                } else {
                                    getMvpView().stopLogin(false);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Null-safe, so detachView works even when chooseIdentity was never called.
     */
    private void unsubscribe(Subscription subscription) {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

}
