/*
 * Loads and saves per-user authorization flags for a circle's dynamic feed on behalf of a
 * DynamicAuthSettingMvpView. Each public request first checks that the view is attached and
 * cancels any earlier subscription of the same kind. It then subscribes to a CircleService call on
 * the io scheduler and reports back through the view's success or failure callbacks. The two
 * subscription fields are the only shared state, and detachView cancels both. Failures from the
 * stream and from setting it up are logged through Logger with the caller's Context.
 */
package cn.solvitia.circlenew.ui.setting;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.internal.domain.UserDynamicAuth;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DynamicAuthSettingPresenter extends BasePresenter<DynamicAuthSettingMvpView> {

    private CircleService circleService;
    /**
     * The in-flight list and modify requests, kept so a repeat call or detachView can cancel them;
     * each stays null until its first request.
     */
    private Subscription getUserDynamicAuthListSubscription, modifyUserDynamicAuthSubscription;

    @Inject
    DynamicAuthSettingPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(DynamicAuthSettingMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling happens before super.detachView, so pending responses are dropped while the
        // view is still set; the getMvpView() null checks in the callbacks cover any callback that
        // runs after detach.
        if (this.getUserDynamicAuthListSubscription != null)
            this.getUserDynamicAuthListSubscription.unsubscribe();
        if (this.modifyUserDynamicAuthSubscription != null)
            this.modifyUserDynamicAuthSubscription.unsubscribe();
        super.detachView();
    }

    public void getUserDynamicAuthList(final Context context, long circleId) {
        try {
            checkViewAttached();
            // Cancelling the previous subscription keeps only the latest request's result, so a
            // response for an earlier circleId is never delivered.
            if (this.getUserDynamicAuthListSubscription != null)
                this.getUserDynamicAuthListSubscription.unsubscribe();

            this.getUserDynamicAuthListSubscription = this.circleService.getUserDynamicAuthList(circleId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may already be detached when the error arrives, so it is
                            // checked before each callback.
                            if (getMvpView() != null)
                                getMvpView().onGetUserDynamicAuthListFailed(e.getMessage());
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray returnArray) {
                            // An empty array is reported as a failure with an empty message rather
                            // than as a success with an empty list, so the view can tell it from a
                            // real error only by that blank text.
                            if (returnArray.isJsonNull() || returnArray.size() <= 0) {
                                if (getMvpView() != null)
                                    getMvpView().onGetUserDynamicAuthListFailed("");
                            } else {
                                List<UserDynamicAuth> userDynamicAuthList = new ArrayList<>();
                                // Gson maps each array element to a UserDynamicAuth in server
                                // order, so a three-element array gives a three-item list.
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : returnArray) {
                                    UserDynamicAuth userDynamicAuth = gson.fromJson(jsonElement, UserDynamicAuth.class);
                                    userDynamicAuthList.add(userDynamicAuth);
                                }
                                if (getMvpView() != null)
                                    getMvpView().onGetUserDynamicAuthListSuccess(userDynamicAuthList);
                            }
                        }
                    });
        } catch (Exception e) {
            // Anything thrown while building the request, for example by checkViewAttached, lands
            // here and is reported like a network failure.
            Logger.saveException(context, e);
            if (getMvpView() != null)
                getMvpView().onGetUserDynamicAuthListFailed(e.getMessage());
        }
    }

    public void modifyUserDynamicAuth(final Context context, final List<UserDynamicAuth> userDynamicAuthList) {
        try {
            checkViewAttached();
            // The hud is shown only after the attached-view check passes, and nothing in this
            // presenter dismisses it, so hiding it is left to whoever handles the callbacks.
            XXTHud.show(context);
            if (this.modifyUserDynamicAuthSubscription != null)
                this.modifyUserDynamicAuthSubscription.unsubscribe();

            // Each UserDynamicAuth becomes a map with exactly four keys: circleId, userId,
            // userType and authFlag. An empty input list sends an empty list.
            List<Map<String, Object>> mapList = new ArrayList<>();
            for (UserDynamicAuth userDynamicAuth : userDynamicAuthList) {
                Map<String, Object> map = new HashMap<>();
                map.put("circleId", userDynamicAuth.getCircleId());
                map.put("userId", userDynamicAuth.getUserId());
                map.put("userType", userDynamicAuth.getUserType());
                map.put("authFlag", userDynamicAuth.getAuthFlag());
                mapList.add(map);
            }

            this.modifyUserDynamicAuthSubscription = this.circleService.modifyUserDynamicAuth(mapList)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null)
                                getMvpView().onModifyUserDynamicAuthFailed(e.getMessage());
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            // The response body is ignored, and success hands back the same list
                            // the caller passed in, so the view sees the values it asked for
                            // rather than anything read from the server.
                            if (getMvpView() != null)
                                getMvpView().onModifyUserDynamicAuthSuccess(userDynamicAuthList);
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null)
                getMvpView().onModifyUserDynamicAuthFailed(e.getMessage());
        }
    }
}
