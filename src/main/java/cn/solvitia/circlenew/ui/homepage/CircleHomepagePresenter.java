/*
 * Presenter for the circle homepage that fetches data and hands results to the attached
 * CircleHomepageMvpView. It loads auth units from the server (cached per web id in
 * CircleNewSystemDb) or from that cache, and function modules from the server or from
 * HomeModuleDb. It also uploads background images and fetches new-message counts and activity
 * lists. Most requests subscribe on Schedulers.io(). Each request keeps its Subscription in a
 * field, and detachView cancels them; all but the new-message request also cancel their previous
 * run when started again. Most callbacks check getMvpView() for null, because results can arrive
 * after detach.
 */
package cn.solvitia.circlenew.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.internal.domain.CircleExecuteTypeEnum;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CircleMessage;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.commons.util.getactivityutil.GetActivityUtil;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class CircleHomepagePresenter extends BasePresenter<CircleHomepageMvpView> {

    /**
     * Each Subscription field holds the latest request of one kind, so it can be cancelled when
     * that request restarts or the view detaches.
     */
    private Subscription getAuthUnitFromDbSubscription;
    private Subscription getAuthUnitFromServerSubscription;
    private CircleService circleService;
    private Subscription modifyBgSubscription;
    /**
     * Created on the first getCircleNewMessage call and reused afterwards. Serializing it lets
     * onNext be called from any thread. Its throttled subscription is not kept in a field, so
     * detachView does not end it.
     */
    private SerializedSubject getCircleNewMessageSerializedSubject;
    private Subscription getCircleNewMessageSubscription;

    private Subscription getModuleListFromServerSubscription;
    private Subscription getModuleListFromDbSubscription;

    /**
     * Built the same way as the new-message subject but throttled to 2 seconds. It carries a
     * GetActivityListParamModel per call instead of a bare trigger.
     */
    private SerializedSubject getActivityListFromServerSerializedSubject;
    private Subscription getActivityListFromServerSubscription;

    /**
     * The constructor only stores the service. CircleHomepagePresenter_Factory supplies it.
     */
    @Inject
    public CircleHomepagePresenter(CircleService circleService){
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleHomepageMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels every stored request subscription. The two subjects and their subscribers stay
        // alive and keep the context captured on their first call.
        unsubscribe(getAuthUnitFromDbSubscription);
        unsubscribe(getAuthUnitFromServerSubscription);
        unsubscribe(modifyBgSubscription);
        unsubscribe(getCircleNewMessageSubscription);
        unsubscribe(getModuleListFromServerSubscription);
        unsubscribe(getModuleListFromDbSubscription);
        unsubscribe(getActivityListFromServerSubscription);
    }

    /**
     * 从服务器获取authUnit的信息
     * @param context
     */
    public void getAuthUnitFromServer(final Context context){
        try {
            // Any exception during setup, including one from checkViewAttached, is caught below
            // and reported as a failure with an empty message.
            checkViewAttached();
            // Cancels an earlier auth-unit request, so only one response at a time updates the
            // cache and the view.
            unsubscribe(getAuthUnitFromServerSubscription);
            getAuthUnitFromServerSubscription = circleService.getAuthUnits()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                                if(getMvpView() != null){
                                    getMvpView().onFailedGetAuthUnitFromServer(RemoteServiceUtil.getExceptionMessage(e));
                                }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if(!jsonObject.isJsonNull()){
                                // A response whose _rc field is "error" is reported as a failure
                                // with an empty message, and nothing is cached.
                                if(GsonUtil.getStringFromJson(jsonObject, "_rc").equals("error")){
                                    if(getMvpView() != null){
                                        getMvpView().onFailedGetAuthUnitFromServer("");
                                    }
                                    return;
                                }
                                List<CircleInfo> circleInfoList = handleAuthUnitsData(jsonObject);
                                CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                // Clearing this web id's rows before saving keeps the cache in
                                // step with the latest server response. getAuthUnitFromDb later
                                // reads these rows.
                                circleNewSystemDb.clearAllCircleInfo(CommonUtil.getWebId(context));
                                circleNewSystemDb.saveCircleInfoListByWebId(circleInfoList, CommonUtil.getWebId(context));
                                if(getMvpView() != null){
                                    getMvpView().onSuccessGetAuthUnitFromServer(circleInfoList);
                                }
                            }else{
                                if(getMvpView() != null){
                                    getMvpView().onFailedGetAuthUnitFromServer("");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if(getMvpView() != null){
                getMvpView().onFailedGetAuthUnitFromServer("");
            }
        }
    }

    /**
     * 从数据库中获取authUnit的信息
     * @param context
     */
    public void getAuthUnitFromDb(final Context context){
        try {
            checkViewAttached();
            unsubscribe(getAuthUnitFromDbSubscription);
            getAuthUnitFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CircleInfo>>() {
                @Override
                public void call(Subscriber<? super List<CircleInfo>> subscriber) {
                    // Because of subscribeOn below, this database read runs on an io thread, and
                    // onNext and onCompleted are delivered on that same thread.
                    List<CircleInfo> circleInfoList = CircleNewSystemDb.getInstance(context).getCircleInfoListByWebId(CommonUtil.getWebId(context));
                    subscriber.onNext(circleInfoList);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<CircleInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable 无法从本地读取班级信息e) {
                            Logger.saveException(context, 无法从本地读取班级信息e);
                            if(getMvpView() != null){
                                getMvpView().onFailedGetAuthUnitFromDb();
                            }
                        }

                        @Override
                        public void onNext(List<CircleInfo> circleInfoList) {
                            // A null list is dropped: the view gets neither success nor failure.
                            if(getMvpView() != null && circleInfoList != null){
                                getMvpView().onSuccessGetAuthUnitFromDb(circleInfoList);
                            }
                        }
                    });
        } catch (Exception 从本地获取班级信息未知异常e) {
            // Setup failures here are only logged; the view gets no callback.
            Logger.saveException(context, 从本地获取班级信息未知异常e);
        }
    }

    /**
     * Builds a multipart body with two text fields, mimetype and name, plus the JPEG from
     * ImageUtil.getFileFromBitmap as the part named "filename". The upload file name is the
     * current epoch milliseconds plus ".jpg", so a clock reading of 1234567 gives "1234567.jpg".
     */
    private RequestBody buildUploadFileReqBody(String backgroudFileLocalpath){
        File file = ImageUtil.getFileFromBitmap(backgroudFileLocalpath);
        RequestBody requestBody = RequestBody.create(MediaType.parse(MediaTypeEnum.IMAGE_JPEG.getMediaTypeName()), file);
        RequestBody req = new MultipartBody.Builder()
                .addFormDataPart("mimetype", MediaTypeEnum.IMAGE_JPEG.getMediaTypeName())
                .addFormDataPart("name", "backgroudFile")
                .addFormDataPart("filename", String.valueOf(System.currentTimeMillis()) + ".jpg", requestBody)
                .build();
        return req;
    }

    /**
     * 更换班级首页背景
     * @param context
     * @param ownerId
     * @param backgroudFileLocalpath
     */
    public void updateCircleBackground(final Context context, final long ownerId, String backgroudFileLocalpath){
        try {
            checkViewAttached();
            unsubscribe(modifyBgSubscription);

            // The body is built before the HUD is shown, so a failure while reading the image goes
            // to the catch below without the HUD ever appearing.
            RequestBody requestBody = buildUploadFileReqBody(backgroudFileLocalpath);

            XXTHud.show(context, "正在上传，请稍等...");
            modifyBgSubscription = circleService.modifyCircleBackGround(ownerId, requestBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            // The HUD is dismissed on both completion and error, so each upload
                            // outcome clears it.
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable 上传背景异常e) {
                            XXTHud.dismiss();
                            if(getMvpView() != null){
                                getMvpView().onFailedModifyCircleBg();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The new image address from backgroundUrl is written to the local
                            // circle record for this web id and owner before the view is told, so
                            // later cache reads see the new background.
                            String backgroundUrl = GsonUtil.getStringFromJson(jsonObject,"backgroundUrl");
                            CircleNewSystemDb.getInstance(context).updateCircleBackgroundUrl(CommonUtil.getWebId(context), ownerId, backgroundUrl);
                            if(getMvpView() != null){
                                getMvpView().onSuccessModifyCircleBg(backgroundUrl);
                            }
                        }
                    });
        } catch (Exception 更换班级首页背景未知异常e) {
            更换班级首页背景未知异常e.printStackTrace();
            if(getMvpView() != null){
                getMvpView().onFailedModifyCircleBg();
            }
        }
    }

    /**
     * 获取班级首页新消息
     * @param context
     */
    public void getCircleNewMessage(final Context context){
        try {
            checkViewAttached();

            /**防止重复请求*/
            if(getCircleNewMessageSerializedSubject == null){
                // The subject and its subscriber are built only once. The context captured here is
                // the one from the first call and is used by every later request.
                getCircleNewMessageSerializedSubject = new SerializedSubject(PublishSubject.create());
                getCircleNewMessageSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer num) {
                                // The emitted number is only a trigger; the request parameter
                                // comes from the database below.
                                String lastTimeStr = null;
                                CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                long millions = circleNewSystemDb.getExecuteDate(CommonUtil.getWebId(context), CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
                                // When no time is stored for this web id (0 or less), lastTimeStr
                                // stays null and is passed to the service as null. Otherwise the
                                // stored milliseconds are formatted as yyyy-MM-dd HH:mm:ss.
                                if(millions > 0){
                                    lastTimeStr = DateUtil.getDateStrBytime(String.valueOf(millions),
                                            "yyyy-MM-dd HH:mm:ss");
                                }

                                // Each trigger replaces the stored subscription without cancelling
                                // the previous one. The one-second throttle is what spaces these
                                // requests apart.
                                getCircleNewMessageSubscription = circleService.getCircleNewMessage(lastTimeStr)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable 获取班级新消息e) {
                                                if(getMvpView() != null){
                                                    getMvpView().onFailedGetCircleNewMessage();
                                                }
                                            }

                                            @Override
                                            public void onNext(JsonArray jsonArray) {
                                                // An empty or JSON-null array takes the failure
                                                // branch below, the same callback as a network
                                                // error.
                                                if(!jsonArray.isJsonNull() && jsonArray.size() > 0){
                                                    List<CircleMessage> circleMessageList = cn.solvitia.circlenew.util.GsonUtil.jsonString2CircleNewMessageList(jsonArray.toString());
                                                    CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                                    // Messages are saved for this web id first. Then the
                                                    // first message's createDate is stored as the
                                                    // execute date, and the next trigger reads it back
                                                    // through getExecuteDate.
                                                    circleNewSystemDb.saveCircleMessageList(
                                                            CommonUtil.getWebId(context),
                                                            circleMessageList,
                                                            true);

                                                    /**最新一条消息 是本地最近获取消息时间*/
                                                    if(circleMessageList != null && circleMessageList.size() > 0){
                                                        CircleMessage circleMessage = circleMessageList.get(0);
                                                        if(circleMessage != null){
                                                            String createTime = String.valueOf(circleMessage.createDate);
                                                            circleNewSystemDb.saveExecuteDate(CommonUtil.getWebId(context), createTime, CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
                                                        }
                                                    }

                                                    if(getMvpView() != null){
                                                        // The view receives the number of messages in this
                                                        // batch only, not a running total.
                                                        getMvpView().onSuccessGetCircleNewMessage(circleMessageList.size());
                                                    }
                                                }else{
                                                    getMvpView().onFailedGetCircleNewMessage();
                                                }
                                            }
                                        });
                            }
                        });

            }

            if(getCircleNewMessageSerializedSubject != null){
                // Pushes a trigger into the throttled subject. A trigger dropped by the throttle
                // produces no view callback at all.
                getCircleNewMessageSerializedSubject.onNext(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<CircleInfo> handleAuthUnitsData(JsonObject jsonObject){
        // Parsing uses the circle module's own GsonUtil, not the base GsonUtil imported at the top
        // of this file.
        return cn.solvitia.circlenew.util.GsonUtil.jsonString2CircleInfoList(jsonObject);
    }

    /**
     * 从服务器获取功能模块信息
     * @param context
     */
    public void getModuleListFromServer(Context context){
        // This loader has no checkViewAttached call or try block, so an exception from
        // GetHomeModule reaches the caller.
        unsubscribe(getModuleListFromServerSubscription);
        GetHomeModule getHomeModule = new GetHomeModule(context);
        getModuleListFromServerSubscription = getHomeModule.getHomeModuleListFromServer(TabFunctionEnum.UNIT.getFunctionId(), new GetHomeModule.OnGetHomeModuleFromServerListener() {
            @Override
            public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleInfoList) {
                // The fetch time is recorded through ModuleUtil for the UNIT tab before the view
                // is notified, and it is recorded even if the view has already detached.
                ModuleUtil.setGetModuleTimeToSP(TabFunctionEnum.UNIT.getFunctionId(), context);
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetModuleListFromServer(moduleInfoList);
                }
            }

            @Override
            public void onFailedGetHomeModuleFromServer(String reason) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetModuleListFromServer(reason);
                }
            }
        });
    }

    /**
     * 从数据库获取功能模块信息
     * @param context
     * @param userDetailInfo
     */
    public void getModuleListFromDb(final Context context, final UserDetailInfo userDetailInfo){
        // An exception from checkViewAttached is not caught here and propagates to the caller.
        checkViewAttached();
        unsubscribe(getModuleListFromDbSubscription);

        getModuleListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<ModuleInfo>>() {
            @Override
            public void call(Subscriber<? super List<ModuleInfo>> subscriber) {
                // Runs on an io thread. Modules are looked up by the UNIT tab id together with the
                // given user details.
                List<ModuleInfo> moduleInfoList = HomeModuleDb.getInstance(context)
                        .getModuleList(TabFunctionEnum.UNIT.getFunctionId(),
                                userDetailInfo);
                subscriber.onNext(moduleInfoList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read errors are logged and reported to the view with an empty reason.
                        Logger.saveException(context, e);
                        if(getMvpView() != null){
                            getMvpView().onFailedGetModuleListFromDb("");
                        }
                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoList) {
                        if(getMvpView() != null){
                            getMvpView().onSuccessGetModuleListFromDb(moduleInfoList);
                        }
                    }
                });
    }

    /**
     * 获取活动列表
     */
    public void getActivityListFromServer(final Context context, int functionId, long unitId){
        try {
            checkViewAttached();

            // A new parameter object per call carries functionId and unitId through the subject.
            GetActivityListParamModel param = new GetActivityListParamModel(functionId, unitId);
            if(getActivityListFromServerSerializedSubject == null){
                getActivityListFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                // throttleFirst drops calls made within 2 seconds of a passed one, along with
                // their parameters. A call for unit 5 at 0 s and one for unit 8 at 1 s load only
                // unit 5; a call for unit 8 at 2.5 s is loaded.
                getActivityListFromServerSerializedSubject
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<GetActivityListParamModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetActivityListParamModel param) {
                                // Cancels a still-running activity request, so an older, slower
                                // response cannot reach the view after a newer request has
                                // started.
                                if(getActivityListFromServerSubscription != null){
                                    getActivityListFromServerSubscription.unsubscribe();
                                }

                                getActivityListFromServerSubscription = new GetActivityUtil(context).getActivitiesFromServer(param.functionId, param.unitId, new GetActivityUtil.OnGetActivitiesListener() {
                                    @Override
                                    public void onSuccessGetActivitiesFromServer(List<ActivityModel> activityModelList) {
                                        // A null or empty list calls neither success nor failure
                                        // on the view.
                                        if(activityModelList != null && activityModelList.size() > 0){
                                            if(getMvpView() != null){
                                                getMvpView().onSuccessGetActivityListFromServer(activityModelList);
                                            }
                                        }else{
                                            //从服务器获取不到活动 不显示活动入口
                                        }
                                    }

                                    @Override
                                    public void onFailedGetActivitiesFromServer() {
                                        if(getMvpView() != null){
                                            getMvpView().onFailedGetActivityListFromServer("");
                                        }
                                    }
                                });
                            }
                        });
            }
            if(getActivityListFromServerSerializedSubject != null){
                getActivityListFromServerSerializedSubject.onNext(param);
            }
        } catch (Exception e) {
            // Setup errors both notify the view with an empty reason and are logged.
            if(getMvpView() != null){
                getMvpView().onFailedGetActivityListFromServer("");
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Value holder passed through the activity subject. Because it is an inner class rather than a
     * static one, each instance also references the presenter.
     */
    class GetActivityListParamModel{
        public int functionId;
        public long unitId;

        public GetActivityListParamModel(int functionId, long unitId){
            this.functionId = functionId;
            this.unitId = unitId;
        }
    }

    /**
     * Null-safe cancel used before new requests and in detachView; a field that was never assigned
     * is skipped.
     */
    private void unsubscribe(Subscription subscription){
        if(subscription != null){
            subscription.unsubscribe();
        }
    }
}
