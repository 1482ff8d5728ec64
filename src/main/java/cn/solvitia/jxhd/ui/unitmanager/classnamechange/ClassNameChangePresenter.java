/*
 * Sends a new nickname for a unit to the REST service and reports the outcome to the attached
 * ClassNameChangeMvpView: saveSuccess when a response arrives, saveFailed when the request errors.
 * The request is subscribed on the IO scheduler. The running request is kept in one field, so a
 * new call or detachView cancels it before anything else happens.
 */
package cn.solvitia.jxhd.ui.unitmanager.classnamechange;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ClassNameChangePresenter extends BasePresenter<ClassNameChangeMvpView> {
    private RestService restService;
    /**
     * The in-flight nickname request; it is replaced on each putClassNickName call and cancelled
     * by detachView.
     */
    private Subscription subscription;

    @Inject
    ClassNameChangePresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(ClassNameChangeMvpView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // Cancel before detaching so a late response is not delivered for a view that is being
        // released.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.detachView();
    }

    /**
     * 修改班级昵称
     */
    public void putClassNickName(final Context context, long unitId, String unitNickname) {
        try {
            // Any exception thrown here or while building the request is caught below, where the
            // HUD is dismissed and the error is logged.
            checkViewAttached();
            // Only the latest request may report back; an earlier one still running is cancelled
            // first.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // The request body holds two keys, "unitId" and "unitNickname", built fresh on each
            // call.
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("unitId", unitId);
            parameter.put("unitNickname", unitNickname);
            subscription = restService.putClassNickName(parameter)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view can be detached by the time the network call finishes, so
                            // both callbacks check for it before using it.
                            if (getMvpView() != null) {
                                getMvpView().saveFailed(e);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            if (getMvpView() != null) {
                                getMvpView().saveSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            // XXTHud is static, so this closes whatever HUD is currently shown, even though this
            // method never opened one.
            XXTHud.dismiss();
            Logger.saveException(context, e);
        }
    }
}
