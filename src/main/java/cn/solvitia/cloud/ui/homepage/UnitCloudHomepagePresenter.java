/*
 * Runs three remote requests through CloudService and reports each outcome to the attached
 * UnitCloudHomepageMvpView: loading a list of AuthUnitModel entries, opening a unit's cloud, and
 * sending the remind request. Each request shows a hud, cancels the previous subscription of the
 * same kind, does the network work on the io scheduler and delivers on the main thread. Every path
 * then ends with a queued hud dismissal. The three Subscription fields are the only state kept
 * between calls, and detachView cancels all of them. View callbacks check getMvpView for null
 * because a reply can arrive after the view is gone.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.cloud.internal.data.remote.CloudService;
import cn.solvitia.cloud.internal.domain.AuthUnitModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnitCloudHomepagePresenter extends BasePresenter<UnitCloudHomepageMvpView> {
    //远端仓库服务
    private CloudService cloudService;
    /**
     * Constructor injection lets UnitCloudHomepagePresenter_Factory build the presenter from a
     * CloudService provider.
     */
    @Inject
    public UnitCloudHomepagePresenter(CloudService cloudService){
        this.cloudService=cloudService;
    }

    /**
     * Holds the latest subscription for each request type. Each request method cancels the old one
     * before replacing it, so repeated calls never leave two replies of one kind in flight.
     */
    private Subscription getAuthUnitCloudInfoSubscription;
    private Subscription openUnitCloudSubscription;
    private Subscription remindOpenUnitCloudSubscription;

    @Override
    public void attachView(UnitCloudHomepageMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancels all three requests before the base detach, so no pending reply is delivered after
     * this point.
     */
    public void detachView() {
        unsubscribe(getAuthUnitCloudInfoSubscription);
        unsubscribe(openUnitCloudSubscription);
        unsubscribe(remindOpenUnitCloudSubscription);
        super.detachView();
    }

    /**
     * The hud is shown first, so every path (result, JSON null, onError, exception while
     * subscribing) has to end in dismissXXTHud. The subscriber observes on the main thread.
     * Dismissal goes through dismissXXTHud, which posts to the main
     * thread.
     */
    public void getAuthUnitCloudInfo(Context context) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            // Cancels a load that is still running so only the newest reply reaches the view.
            unsubscribe(getAuthUnitCloudInfoSubscription);
            getAuthUnitCloudInfoSubscription = cloudService.getAuthUnitCloudInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView()!=null){
                                getMvpView().getAuthUnitCloudInfoFailed();
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // A JSON null body counts as failure, while an empty array is a
                                // success that yields an empty list.
                                if (!jsonArray.isJsonNull()) {
                                    List<AuthUnitModel> authUnitModels = jsonArr2UnitModelList(jsonArray);
                                    if (null != getMvpView()) {
                                        getMvpView().getAuthUnitCloudInfoSuccess(authUnitModels);
                                    }
                                }else {
                                    if(null!=getMvpView()) {
                                        getMvpView().getAuthUnitCloudInfoFailed();
                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e);
                                if(null!=getMvpView()) {
                                    getMvpView().getAuthUnitCloudInfoFailed();
                                }
                            }
                            // Placed after the try/catch so the hud closes on success, on a JSON
                            // null and on a mapping failure alike.
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if(getMvpView()!=null){
                getMvpView().getAuthUnitCloudInfoFailed();
            }
            dismissXXTHud();
        }
    }

    /**
     * Asks the server to open a cloud of type cloudType for unitId and passes the reply's cloudId
     * and sourceObjectId to the view. Network errors give the view the message from
     * getExceptionMessage. A null body, an unreadable field or a synchronous failure give it null
     * instead.
     */
    public void openUnitCloud(Context context, int unitId, int cloudType) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(openUnitCloudSubscription);
            openUnitCloudSubscription = cloudService.openCloud(unitId, cloudType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView()!=null){
                                getMvpView().openUnitCloudFailed(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                if (!jsonObject.isJsonNull()) {
                                    // If either field cannot be read as an int, the exception
                                    // lands in the catch below and the view gets
                                    // openUnitCloudFailed(null). The view takes cloudId first, the
                                    // reverse of the order the fields are read.
                                    int sourceObjectId = GsonUtil.opt(jsonObject, "sourceObjectId").getAsInt();
                                    int cloudId = GsonUtil.opt(jsonObject, "cloudId").getAsInt();
                                    if(getMvpView()!=null){
                                        getMvpView().openUnitCloudSuccess(cloudId,sourceObjectId);
                                    }
                                }else {
                                    if(getMvpView()!=null){
                                        getMvpView().openUnitCloudFailed(null);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e);
                                if(getMvpView()!=null){
                                    getMvpView().openUnitCloudFailed(null);
                                }
                            }
                            dismissXXTHud();
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
            if(getMvpView()!=null){
                getMvpView().openUnitCloudFailed(null);
            }
            dismissXXTHud();
        }
    }

    /**
     * Sends the remind request for unitId with a fixed first argument and reports success or
     * failure to the view. Unlike the other requests, onNext never inspects the reply: any
     * delivered JsonObject, including a JSON null, counts as success.
     */
    public void remindOpenUnitCloud(Context context, String unitId){
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(remindOpenUnitCloudSubscription);
            remindOpenUnitCloudSubscription = cloudService.remindMasterOpenCloud(5,unitId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView()!=null){
                                getMvpView().remindOpenUnitCloudFailed(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if(getMvpView()!=null){
                                getMvpView().remindOpenUnitCloudSuccess();
                            }
                            dismissXXTHud();
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
            if(getMvpView()!=null){
                getMvpView().remindOpenUnitCloudFailed(null);
            }
            dismissXXTHud();
        }
    }

    /**
     * JsonArray jsonArray 转 UnitModel
     */
    public static List<AuthUnitModel> jsonArr2UnitModelList(JsonArray jsonArray) {
        // Maps each array element in order with one Gson instance, so the list has the array's
        // length. An element of the wrong shape throws to the caller, and getAuthUnitCloudInfo
        // turns that into a failure.
        Gson gson = new Gson();
        JsonParser jsonParser=new JsonParser();
        List<AuthUnitModel> authUnitModelLists = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            AuthUnitModel models = gson.fromJson(jsonElement, AuthUnitModel.class);
            authUnitModelLists.add(models);
        }
        return authUnitModelLists;
    }

    /**
     * Converts the error through RemoteServiceUtil; a null Throwable yields an empty string
     * instead of being passed on.
     */
    private String getExceptionMessage(Throwable e) {
        return e != null ? RemoteServiceUtil.getExceptionMessage(e) : "";
    }

    /**
     * The dismissal is queued rather than run inline, so it happens after the calling callback
     * returns. The value 1 exists only to trigger a single onNext.
     */
    private void dismissXXTHud() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        XXTHud.dismiss();
                    }
                });
    }

    /**
     * Each Subscription field stays null until its request first runs, hence the null check.
     */
    private void unsubscribe(Subscription s) {
        if (null != s) {
            s.unsubscribe();
        }
    }
}
