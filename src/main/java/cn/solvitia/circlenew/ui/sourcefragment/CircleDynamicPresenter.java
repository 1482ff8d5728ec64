/*
 * Runs the circle dynamic screen: it fetches dynamics, their praises and comments, and survey and
 * vote attributes from CircleService. Server results are written into the CircleNewSystemDb cache,
 * keyed by the web id from CommonUtil and the circle id, and cached data is read back from there.
 * Each outcome is reported through CircleDynamicMvpView callbacks. Repeatable fetches go through a
 * SerializedSubject that is built once and throttled to one request per second; its subscriber
 * starts the network call and stores the resulting Subscription in a field. One-off actions such
 * as praising, commenting and deleting subscribe directly. Server calls and single cache reads
 * deliver on the io scheduler, while the combined cache read is observed on the Android main
 * thread.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.util.GsonUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Every public method calls checkViewAttached() first. In the methods wrapped in try, an exception
 * thrown there or while building the request is reported through the matching onFailed callback
 * instead of reaching the caller.
 */
public class CircleDynamicPresenter extends BasePresenter<CircleDynamicMvpView> {

    /**
     * Each Subscription field holds only the most recent request of its kind. A new request
     * overwrites the reference, so an unsubscribe later cancels only that latest request.
     */
    private Subscription getDynamicFromServerSubscription;
    private Subscription getDynamicFromDbSubscription;
    /**
     * Each SerializedSubject field is created on the first call of its method and then kept,
     * because nothing here sets it back to null; later calls only push parameters into it.
     * Wrapping the PublishSubject in SerializedSubject makes onNext safe to call from several
     * threads at once.
     */
    private SerializedSubject getDynamicListFromServerSerializedSubject;
    private Subscription deleteDynamicSubscription;
    private Subscription getDynamicPraiseFromServerSubscription;
    private Subscription getDynamicPraiseFromDbSubscription;
    private SerializedSubject getDynamicPraiseListFromServerSerializedSubject;
    private Subscription praiseDynamicSubscription;
    private Subscription undoPraiseDynamicSubscription;
    private Subscription getDynamicCommentFromServerSubscription;
    private Subscription getDynamicCommentFromDbSubscription;
    private SerializedSubject getDynamicCommentListFromServerSerializedSubject;
    private Subscription commentDynamicSubscription;
    private Subscription deleteDynamicCommentSubscription;

    private CircleService circleService;
    private Subscription getDynamicSurveyFromServerSubscription;
    private SerializedSubject getDynamicSurveyFromServerSerializedSubject;
    private Subscription getDynamicVoteFromServerSubscription;
    private SerializedSubject getDynamicVoteFromServerSerializedSubject;
    private SerializedSubject getActivityListFromServerSerializedSubject;
    private Subscription getActivityListFromServerSubscription;
    private SerializedSubject getCircleActivityDetailFromServerSerializedSubject;
    private Subscription getCircleActivityDetailFromServerSubscription;

    private SerializedSubject getMyCircleActivityInfoSerializedSubject;
    private Subscription getMyCircleActivityInfoFromServerSubscription;
    private Subscription participateCircleActivitySubscription;
    private Subscription getReadingActivityDetailFromServerSubscription;
    private Subscription circleActivityInvitaStuVoteSubscription;

    /**
     * Built by injection. The service passed in is the only remote source used by every request
     * below.
     */
    @Inject
    public CircleDynamicPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleDynamicMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // The thirteen unsubscribe calls below cover the dynamic list, dynamic delete, praise,
        // comment, survey and vote subscriptions. A subscription field added later is cancelled on
        // detach only if it is also listed here.
        super.detachView();
        unsubscribe(getDynamicFromServerSubscription);
        unsubscribe(getDynamicFromDbSubscription);
        unsubscribe(deleteDynamicSubscription);
        unsubscribe(getDynamicPraiseFromServerSubscription);
        unsubscribe(getDynamicPraiseFromDbSubscription);
        unsubscribe(praiseDynamicSubscription);
        unsubscribe(undoPraiseDynamicSubscription);
        unsubscribe(getDynamicCommentFromServerSubscription);
        unsubscribe(getDynamicCommentFromDbSubscription);
        unsubscribe(commentDynamicSubscription);
        unsubscribe(deleteDynamicCommentSubscription);
        unsubscribe(getDynamicSurveyFromServerSubscription);
        unsubscribe(getDynamicVoteFromServerSubscription);
    }

    /**
     * Bundles both arguments so that one subject emission carries a whole request. A dynamicId of
     * 0 marks a first page, which clears the cache before saving; see onNext below.
     */
    class GetDynamicListParamModel {
        public long circleId;
        public long dynamicId;

        public GetDynamicListParamModel(long circleId, long dynamicId) {
            this.circleId = circleId;
            this.dynamicId = dynamicId;
        }
    }

    /**
     * Requests up to 10 dynamics for circleId. A dynamicId above 0 is sent as the paging anchor
     * and the page is added to the cache. A dynamicId of 0 clears the circle's cached dynamics
     * first. Because of the one-second throttle, a call made within a second of an accepted one is
     * dropped together with its parameters. For example, a reload at 0 s followed by a load-more
     * at 0.5 s produces only the reload.
     */
    public void getDynamicListFromServer(final Context context, long circleId, long dynamicId) {
        try {
            checkViewAttached();
            GetDynamicListParamModel getDynamicListParamModel = new GetDynamicListParamModel(circleId, dynamicId);
            // The subject and its subscriber are built only once. Without this null check, every
            // call would attach another subscriber, and each later request would then reach all of
            // them and go out several times.
            if (getDynamicListFromServerSerializedSubject == null) {
                getDynamicListFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                // throttleFirst lets the first request through and ignores any that arrive less
                // than one second after the last accepted one. Calls at 0 s, 0.4 s and 1.2 s
                // therefore produce requests only for 0 s and 1.2 s.
                getDynamicListFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<GetDynamicListParamModel>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetDynamicListParamModel getDynamicParamModel) {

                                // The parameters go into a map so that dynamicId can be left out
                                // for the first page. A negative dynamicId is also left out, but
                                // unlike 0 it does not trigger the cache clear below. pageSize is
                                // fixed at 10.
                                Map<String, Object> params = new HashMap<>();
                                params.put("circleId", getDynamicParamModel.circleId);
                                if (getDynamicParamModel.dynamicId > 0) {
                                    params.put("dynamicId", getDynamicParamModel.dynamicId);
                                }
                                params.put("pageSize", 10);

                                // subscribeOn(Schedulers.io()) with no observeOn means the
                                // callbacks below, including the view calls, execute on an io
                                // thread. Each accepted request replaces the stored subscription,
                                // so detachView cancels only the newest one.
                                getDynamicFromServerSubscription = circleService.getDynamicList(params)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    // RemoteServiceUtil turns the throwable into the
                                                    // message text given to the view. The catch block
                                                    // further down sends an empty string instead.
                                                    getMvpView().onFailedGetDynamicListFromServer(RemoteServiceUtil.getExceptionMessage(e));
                                                }
                                            }

                                            @Override
                                            public void onNext(JsonArray jsonArray) {
                                                // An empty or JSON-null array takes the else branch.
                                                // Nothing is written to the cache, and the view gets
                                                // onNullGetDynamicListFromServer with no list.
                                                if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                                    String result = jsonArray.toString();
                                                    // The circle id is given to the parser together with
                                                    // the JSON text of the page.
                                                    List<CircleDynamic> dynamicList = GsonUtil.jsonString2DynamicList(getDynamicParamModel.circleId, result);
                                                    CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                                    // deleteDynamicRet starts as true, so a later page
                                                    // (dynamicId not 0) is saved without any clearing.
                                                    // For a first page the save happens only if
                                                    // clearAllCircleDynamic returns true. In both cases
                                                    // the view still receives the parsed list.
                                                    boolean deleteDynamicRet = true;
                                                    if (getDynamicParamModel.dynamicId == 0) {
                                                        deleteDynamicRet = circleNewSystemDb.clearAllCircleDynamic(CommonUtil.getWebId(context), getDynamicParamModel.circleId);
                                                    }
                                                    if (deleteDynamicRet) {
                                                        circleNewSystemDb.saveCircleDynamicList(CommonUtil.getWebId(context), getDynamicParamModel.circleId, dynamicList, false);
                                                    }
                                                    if (getMvpView() != null) {
                                                        // Passing dynamicId back lets the view tell a first
                                                        // page (0) from a following page and decide whether
                                                        // to replace or append.
                                                        getMvpView().onSuccessGetDynamicListFromServer(dynamicList, getDynamicParamModel.dynamicId);
                                                    }
                                                } else {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onNullGetDynamicListFromServer();
                                                    }
                                                }
                                            }

                                        });
                            }
                        });
            }
            // After the block above this check always passes. The emission here is what actually
            // triggers a request, subject to the throttle.
            if (getDynamicListFromServerSerializedSubject != null) {
                getDynamicListFromServerSerializedSubject.onNext(getDynamicListParamModel);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetDynamicListFromServer("");
            }
        }
    }


    /**
     * Reads cached dynamics for the circle on the io scheduler, passing lastDynamicId to
     * getCircleDynamicList as the paging anchor. This method has no try block, so an exception
     * from checkViewAttached reaches the caller instead of a failure callback.
     */
    public void getDynamicListFromDb(final Context context, final long circleId, final long lastDynamicId) {
        checkViewAttached();
        getDynamicFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CircleDynamic>>() {

            @Override
            public void call(Subscriber<? super List<CircleDynamic>> subscriber) {
                // onNext followed by onCompleted emits the single query result. If the query
                // throws, the exception goes to onError below, which logs it and reports
                // onFailedGetDynamicListFromDb.
                subscriber.onNext(CircleNewSystemDb.getInstance(context).getCircleDynamicList(CommonUtil.getWebId(context), circleId, lastDynamicId));
                subscriber.onCompleted();
            }

        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<CircleDynamic>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetDynamicListFromDb();
                        }
                    }

                    @Override
                    public void onNext(List<CircleDynamic> dynamicList) {
                        if (getMvpView() != null) {
                            // lastDynamicId is echoed back so the view can match the cached page
                            // to the request that asked for it.
                            getMvpView().onSuccessGetDynamicListFromDb(dynamicList, lastDynamicId);
                        }
                    }

                });
    }

    /**
     * Deletes the dynamic on the server first. Only the success handler removes it from the local
     * cache, so a failed call leaves the cache unchanged and the view receives
     * onFailedDeleteDynamic.
     */
    public void deleteDynamic(final Context context, final CircleDynamic circleDynamic) {
        try {
            checkViewAttached();
            deleteDynamicSubscription = circleService.deleteDynamic(circleDynamic.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Void>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteDynamic();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // The cache entry is located by web id, circle id and dynamic id, all
                            // taken from the CircleDynamic passed in. The same object is then
                            // handed back to the view.
                            CircleNewSystemDb.getInstance(context).deleteCircleDynamic(CommonUtil.getWebId(context), circleDynamic.getCircleId(), circleDynamic.getDynamicId());
                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteDynamic(circleDynamic);
                            }
                        }


                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteDynamic();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Carries a praise request through its subject. dynamicIds is a comma-separated id string,
     * such as the one getDynamicIds builds.
     */
    class GetDynamicPraiseListParamModel {
        public long circleId;
        public String dynamicIds;

        public GetDynamicPraiseListParamModel(long circleId, String dynamicIds) {
            this.circleId = circleId;
            this.dynamicIds = dynamicIds;
        }
    }

    /**
     * Fetches praises for several dynamics in one request, throttled to one per second like the
     * dynamic list. A non-empty response is parsed with circleId, cached, and passed to the view
     * along with the id string that was requested.
     */
    public void getDynamicPraiseListFromServer(final Context context, long circleId, String dynamicIds) {
        try {
            checkViewAttached();
            GetDynamicPraiseListParamModel getDynamicPraiseListParamModel = new GetDynamicPraiseListParamModel(circleId, dynamicIds);
            if (getDynamicPraiseListFromServerSerializedSubject == null) {
                getDynamicPraiseListFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                getDynamicPraiseListFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<GetDynamicPraiseListParamModel>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetDynamicPraiseListParamModel getDynamicPraiseListParamModel) {

                                // Only dynamicIds is sent to the server. circleId stays local and
                                // is used for parsing and as the cache key.
                                getDynamicPraiseFromServerSubscription = circleService.getPraises(getDynamicPraiseListParamModel.dynamicIds)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetDynamicPraiseListFromServer();
                                                }
                                                Logger.saveException(context, e);
                                            }

                                            @Override
                                            public void onNext(JsonArray jsonArray) {
                                                // An empty or JSON-null array produces no callback
                                                // at all, so the view hears nothing back from that
                                                // request.
                                                if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                                    String result = jsonArray.toString();
                                                    List<DynamicPraise> dynamicPraiseList = GsonUtil.jsonString2DynamicPraiseList(getDynamicPraiseListParamModel.circleId, result);
                                                    CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                                    // clearAllPraise receives only the web id and circle
                                                    // id, not the dynamic ids, and runs before the save.
                                                    // If it returns false, the new praises are not
                                                    // cached, but the view is still given them.
                                                    if (circleNewSystemDb.clearAllPraise(CommonUtil.getWebId(context), getDynamicPraiseListParamModel.circleId)) {
                                                        circleNewSystemDb.saveDynamicPraiseList(CommonUtil.getWebId(context), getDynamicPraiseListParamModel.circleId, dynamicPraiseList, false);
                                                    }
                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessGetDynamicPraiseListFromServer(getDynamicPraiseListParamModel.dynamicIds, dynamicPraiseList);
                                                    }
                                                }
                                            }

                                        });
                            }
                        });
            }
            if (getDynamicPraiseListFromServerSerializedSubject != null) {
                getDynamicPraiseListFromServerSerializedSubject.onNext(getDynamicPraiseListParamModel);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetDynamicPraiseListFromServer();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Reads comments, praises, and survey and vote attributes for the given dynamics from the
     * cache in parallel. Each non-empty group goes to its own view callback, and completion is
     * signalled once all four reads finish. An empty or null dynamicList gives an empty id string,
     * and the method then returns without any callback, including the completion one. No
     * subscription is stored, so detachView does not cancel this read.
     */
    public void getDynamicPraiseAndCommentAndAttrListFromDb(final Context context, final long circleId, final List<CircleDynamic> dynamicList) {
        final String dynamicIds = getDynamicIds(dynamicList);
        if (dynamicIds != null && dynamicIds.length() != 0) {
            Observable<List<DynamicComment>> commentObservable = Observable.create(new Observable.OnSubscribe<List<DynamicComment>>() {

                @Override
                public void call(Subscriber<? super List<DynamicComment>> subscriber) {
                    // Comments and praises are queried with the joined id string, for example
                    // "12,15,20" for three dynamics.
                    subscriber.onNext(CircleNewSystemDb.getInstance(context).getDynamicCommentList(CommonUtil.getWebId(context), circleId, dynamicIds));
                    subscriber.onCompleted();
                }

            }).subscribeOn(Schedulers.io());

            Observable<List<DynamicPraise>> praiseObservable = Observable.create(new Observable.OnSubscribe<List<DynamicPraise>>() {

                @Override
                public void call(Subscriber<? super List<DynamicPraise>> subscriber) {
                    subscriber.onNext(CircleNewSystemDb.getInstance(context).getDynamicPraiseList(CommonUtil.getWebId(context), circleId, dynamicIds));
                    subscriber.onCompleted();
                }

            }).subscribeOn(Schedulers.io());

            // Survey attributes are read one dynamic at a time. Only items whose source equals
            // SURVEY's code contribute, and each adds the result of getDynamicSourceAttrList for
            // its source and sourceId.
            Observable<List<DynamicSourceAttr>> surveyAttrObservable = Observable.create(new Observable.OnSubscribe<List<DynamicSourceAttr>>() {

                @Override
                public void call(Subscriber<? super List<DynamicSourceAttr>> subscriber) {
                    // The raw List, together with the raw Subscriber cast used to emit it, lets
                    // the collected values go out as the declared list type without any
                    // compile-time element check. The subscriber below decides what they are from
                    // the class of the first element.
                    List surveyList = new ArrayList<>();
                    for (int i = 0; i < dynamicList.size(); i++) {
                        CircleDynamic item = dynamicList.get(i);
                        if (item.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                            surveyList.add(CircleNewSystemDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context), item.getSource(), item.getSourceId()));
                        }
                    }
                    ((Subscriber) subscriber).onNext(surveyList);
                    subscriber.onCompleted();
                }

            }).subscribeOn(Schedulers.io());

            // Works like the survey read above, but keeps only items whose source equals VOTE's
            // code.
            Observable<List<DynamicSourceAttr>> voteAttrObservable = Observable.create(new Observable.OnSubscribe<List<DynamicSourceAttr>>() {

                @Override
                public void call(Subscriber<? super List<DynamicSourceAttr>> subscriber) {
                    List voteList = new ArrayList<>();
                    for (int i = 0; i < dynamicList.size(); i++) {
                        CircleDynamic item = dynamicList.get(i);
                        if (item.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
                            voteList.add(CircleNewSystemDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context), item.getSource(), item.getSourceId()));
                        }
                    }
                    ((Subscriber) subscriber).onNext(voteList);
                    subscriber.onCompleted();
                }

            }).subscribeOn(Schedulers.io());

            // merge subscribes to all four reads at once, and each runs on its own io worker, so
            // the order of the four onNext calls is not fixed. observeOn moves every callback,
            // including onCompleted, onto the main thread. An error in any of the four ends the
            // merge with only a printed stack trace, and the completion callback then never runs.
            Observable.merge(commentObservable, praiseObservable, surveyAttrObservable, voteAttrObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<?>>() {

                        @Override
                        public void onCompleted() {
                            if (getMvpView() != null) {
                                getMvpView().onCompleteGetDynamicPraiseCommentSourceAttrFromDb(dynamicList, dynamicIds);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<?> result) {
                            // Null or empty lists are skipped, so the view gets a group callback
                            // only when that group has data. The completion callback still follows
                            // once all four reads are done.
                            if (getMvpView() != null && result != null && result.size() > 0) {
                                // All four groups arrive through one List<?> stream, so the class
                                // of the first element decides which callback receives the whole
                                // list. A list whose first element is null, or is of another
                                // class, is dropped.
                                Object firstElement = result.get(0);
                                if (firstElement != null) {
                                    if (firstElement instanceof DynamicComment) {
                                        getMvpView().onSuccessGetDynamicCommentListFromDb((List<DynamicComment>) result);
                                    } else if (firstElement instanceof DynamicPraise) {
                                        getMvpView().onSuccessGetDynamicPraiseListFromDb((List<DynamicPraise>) result);
                                    } else if (firstElement instanceof DynamicSourceAttr) {
                                        // Survey and vote attributes share one class, so the
                                        // source field of the first entry chooses between the two
                                        // callbacks. A source matching neither code is dropped.
                                        DynamicSourceAttr dynamicSourceAttr = (DynamicSourceAttr) firstElement;
                                        if (dynamicSourceAttr.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                                            getMvpView().onSuccessGetSurveyDynamicSourceAttrListFromDb((List<DynamicSourceAttr>) result);
                                        } else if (dynamicSourceAttr.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                                            getMvpView().onSuccessGetVoteDynamicSourceAttrListFromDb((List<DynamicSourceAttr>) result);
                                        }
                                    }
                                }
                            }
                        }

                    });
        }
    }

    /**
     * Joins dynamic ids with commas. Ids 12, 15 and 20 first build "12,15,20," and the substring
     * then cuts the trailing comma to give "12,15,20". Null or empty input returns the empty
     * string, which the caller treats as nothing to load.
     */
    private String getDynamicIds(List<CircleDynamic> dynamicList) {
        String dynamicIds = "";
        if (dynamicList != null && dynamicList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicList.size(); i++) {
                CircleDynamic item = dynamicList.get(i);
                sb.append(String.valueOf(item.getDynamicId()));
                sb.append(",");
            }
            dynamicIds = sb.substring(0, sb.length() - 1);
        }
        return dynamicIds;
    }

    /**
     * Reads the cached praises of one dynamic on the io scheduler and keeps the subscription in a
     * field so that detachView can cancel it.
     */
    public void getDynamicPraiseListFromDb(final Context context, final long dynamicId) {
        checkViewAttached();
        getDynamicPraiseFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<DynamicPraise>>() {

            @Override
            public void call(Subscriber<? super List<DynamicPraise>> subscriber) {
                subscriber.onNext(CircleNewSystemDb.getInstance(context).getDynamicPraiseList(CommonUtil.getWebId(context), dynamicId));
                subscriber.onCompleted();
            }

        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DynamicPraise>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        // the view is not notified
                        getMvpView();
                    }

                    @Override
                    public void onNext(List<DynamicPraise> dynamicPraiseList) {
                        // the result is not forwarded to the view
                        getMvpView();
                    }

                });
    }

    /**
     * Praises a dynamic on the server, parses the returned object as a DynamicPraise, caches it,
     * and hands it to the view together with the dynamic. A failure on either the synchronous or
     * the asynchronous path reports onFailedPraiseDynamic and logs the exception.
     */
    public void praiseDynamic(final Context context, final CircleDynamic circleDynamic) {
        try {
            checkViewAttached();
            praiseDynamicSubscription = circleService.praiseDynamic(circleDynamic.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedPraiseDynamic();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // This uses the GsonUtil from cn.solvitia.base.commons.util, not the
                            // circle GsonUtil imported at the top. Its result is cast to
                            // DynamicPraise.
                            DynamicPraise dynamicPraise = (DynamicPraise) cn.solvitia.base.commons.util.GsonUtil.jsonString2Object(jsonObject.toString(), DynamicPraise.class);
                            // circleId and dynamicId are set from the argument, replacing whatever
                            // was parsed. This keys the cached praise to the dynamic that was
                            // praised.
                            dynamicPraise.circleId = circleDynamic.getCircleId();
                            dynamicPraise.dynamicId = circleDynamic.getDynamicId();
                            CircleNewSystemDb.getInstance(context).saveDynamicPraiseByWebId(dynamicPraise, CommonUtil.getWebId(context), circleDynamic.getCircleId());
                            if (getMvpView() != null) {
                                getMvpView().onSuccessPraiseDynamic(circleDynamic, dynamicPraise);
                            }
                        }

                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedPraiseDynamic();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Withdraws a praise. The server call takes only dynamicId, while the cache delete also needs
     * circleId and the praise id read from dynamicPraise. The cache changes only after the server
     * responds with success, and the view then receives the same DynamicPraise.
     */
    public void undoPraiseDynamic(final Context context, final long circleId, final long dynamicId, final DynamicPraise dynamicPraise) {
        try {
            checkViewAttached();
            undoPraiseDynamicSubscription = circleService.undoPraiseDynamic(dynamicId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Void>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedUndoPraiseDynamic();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            CircleNewSystemDb.getInstance(context).deletePraise(CommonUtil.getWebId(context), circleId, dynamicId, dynamicPraise.getPraiseId());
                            if (getMvpView() != null) {
                                getMvpView().onSuccessUndoPraiseDynamic(dynamicPraise);
                            }
                        }

                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedUndoPraiseDynamic();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Fetches comments for a comma-separated id string, throttled to one request per second. The
     * flow mirrors the praise fetch: a non-empty array is parsed with circleId, clearAllComment
     * runs for the web id and circle before the save, and the view receives the requested ids with
     * the parsed comments. An empty array produces no callback.
     */
    public void getDynamicCommentListFromServer(final Context context, long circleId, String dynamicIds) {
        try {
            checkViewAttached();
            GetDynamicCommentListParamModel getDynamicCommentListParamModel = new GetDynamicCommentListParamModel(circleId, dynamicIds);
            if (getDynamicCommentListFromServerSerializedSubject == null) {
                getDynamicCommentListFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                getDynamicCommentListFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<GetDynamicCommentListParamModel>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetDynamicCommentListParamModel getDynamicCommentListParamModel) {
                                getDynamicCommentFromServerSubscription = circleService.getComments(getDynamicCommentListParamModel.dynamicIds)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetDynamicCommentListFromServer();
                                                }
                                                Logger.saveException(context, e);
                                            }

                                            @Override
                                            public void onNext(JsonArray jsonArray) {
                                                if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                                    String result = jsonArray.toString();
                                                    List<DynamicComment> dynamicCommentList = GsonUtil.jsonString2DynamicCommentList(getDynamicCommentListParamModel.circleId, result);
                                                    CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                                    // The save depends on the clear returning true. When
                                                    // the clear fails, the view still gets the comments,
                                                    // but the cache keeps its older contents.
                                                    if (circleNewSystemDb.clearAllComment(CommonUtil.getWebId(context), getDynamicCommentListParamModel.circleId)) {
                                                        circleNewSystemDb.saveDynamicCommentList(CommonUtil.getWebId(context), getDynamicCommentListParamModel.circleId, dynamicCommentList, false);
                                                    }
                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessGetDynamicCommentListFromServer(getDynamicCommentListParamModel.dynamicIds, dynamicCommentList);
                                                    }
                                                }
                                            }

                                        });
                            }
                        });
            }
            if (getDynamicCommentListFromServerSerializedSubject != null) {
                getDynamicCommentListFromServerSerializedSubject.onNext(getDynamicCommentListParamModel);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetDynamicCommentListFromServer();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Has the same shape as the praise request model. Each emission into the comment subject
     * carries one of these.
     */
    class GetDynamicCommentListParamModel {
        public long circleId;
        public String dynamicIds;

        public GetDynamicCommentListParamModel(long circleId, String dynamicIds) {
            this.circleId = circleId;
            this.dynamicIds = dynamicIds;
        }
    }

    /**
     * Reads the cached comments of one dynamic on the io scheduler and keeps the subscription so
     * that detachView can cancel it.
     */
    public void getDynamicCommentListFromDb(final Context context, final long dynamicId) {
        checkViewAttached();
        getDynamicCommentFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<DynamicComment>>() {

            @Override
            public void call(Subscriber<? super List<DynamicComment>> subscriber) {
                subscriber.onNext(CircleNewSystemDb.getInstance(context).getDynamicCommentList(CommonUtil.getWebId(context), dynamicId));
                subscriber.onCompleted();
            }

        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<DynamicComment>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        // the view is not notified
                        getMvpView();
                    }

                    @Override
                    public void onNext(List<DynamicComment> dynamicCommentList) {
                        // the result is not forwarded to the view
                        getMvpView();
                    }

                });
    }

    /**
     * Posts a comment on a dynamic. A replyCommentId above 0 is added to the request, for example
     * 88 sends replyCommentId=88; 0 or a negative value leaves the key out. Both failure paths
     * pass replyCommentId and the throwable to the view, so it can tell which kind of post failed.
     */
    public void commentDynamic(final Context context, final CircleDynamic circleDynamic, String commentContent, final long replyCommentId) {
        try {
            checkViewAttached();
            Map<String, Object> params = new HashMap<>();
            params.put("dynamicId", circleDynamic.getDynamicId());
            params.put("commentContent", commentContent);
            if (replyCommentId > 0) {
                params.put("replyCommentId", replyCommentId);
            }

            commentDynamicSubscription = circleService.commentDynamic(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedCommentDynamic(replyCommentId, e);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The response is parsed with the base GsonUtil. It is then given the
                            // circle and dynamic ids from the argument before it is cached and
                            // passed to the view.
                            DynamicComment dynamicComment = (DynamicComment) cn.solvitia.base.commons.util.GsonUtil.jsonString2Object(jsonObject.toString(), DynamicComment.class);
                            dynamicComment.circleId = circleDynamic.getCircleId();
                            dynamicComment.dynamicId = circleDynamic.getDynamicId();
                            CircleNewSystemDb.getInstance(context).saveDynamicCommentByWebId(dynamicComment, CommonUtil.getWebId(context), circleDynamic.getCircleId());
                            if (getMvpView() != null) {
                                getMvpView().onSuccessCommentDynamic(circleDynamic, dynamicComment);
                            }
                        }

                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedCommentDynamic(replyCommentId, e);
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Deletes a comment on the server using the comment's own id. After success, the cache entry
     * is removed using the DynamicComment object itself, and the view gets that same object back.
     */
    public void deleteComment(final Context context, final long circleId, final long dynamicId, final DynamicComment dynamicComment) {
        try {
            checkViewAttached();
            deleteDynamicCommentSubscription = circleService.deleteDynamicComment(dynamicComment.getCommentId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Void>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteDynamicComment();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            CircleNewSystemDb.getInstance(context).deleteComment(CommonUtil.getWebId(context), dynamicComment);
                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteDynamicComment(dynamicComment);
                            }
                        }

                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteDynamicComment();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Fetches survey details for a source id string, throttled to one request per second. Unlike
     * the praise and comment fetches, any non-null array, even an empty one, is parsed, saved with
     * saveDynamicSourceAttrList and passed to the view. No clearing step runs before this save.
     */
    public void getDynamicSurveyFromServer(final Context context, String sourceIds) {
        try {
            checkViewAttached();
            if (getDynamicSurveyFromServerSerializedSubject == null) {
                getDynamicSurveyFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                getDynamicSurveyFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            // This parameter shadows the method's sourceIds, so the request uses
                            // the value that got through the throttle, not the one from the
                            // current call.
                            @Override
                            public void onNext(String sourceIds) {

                                getDynamicSurveyFromServerSubscription = circleService.getSurveyInfoList(sourceIds)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetSurveyListFromServer();
                                                }
                                                Logger.saveException(context, e);
                                            }

                                            @Override
                                            public void onNext(JsonArray jsonArray) {
                                                if (!jsonArray.isJsonNull()) {
                                                    String result = jsonArray.toString();

                                                    // SURVEY's source code is handed to the parser with
                                                    // the JSON text.
                                                    List<DynamicSourceAttr> dynamicSourceList = GsonUtil.jsonString2CircleDynamicSourceList(result, DynamicSourceEnum.SURVEY.getDynamicSource());
                                                    CircleNewSystemDb.getInstance(context).saveDynamicSourceAttrList(CommonUtil.getWebId(context), dynamicSourceList);

                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessGetSurveyListFromServer(dynamicSourceList);
                                                    }
                                                }
                                            }

                                        });
                            }
                        });
            }
            if (getDynamicSurveyFromServerSerializedSubject != null) {
                getDynamicSurveyFromServerSerializedSubject.onNext(sourceIds);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetSurveyListFromServer();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Works like getDynamicSurveyFromServer: same throttle and same lack of a size check. It gives
     * VOTE's source code to the parser and reports through the vote callbacks on the view.
     */
    public void getDynamicVoteFromServer(final Context context, String sourceIds) {
        try {
            checkViewAttached();
            if (getDynamicVoteFromServerSerializedSubject == null) {
                getDynamicVoteFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                getDynamicVoteFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String sourceIds) {

                                getDynamicVoteFromServerSubscription = circleService.getVoteInfoList(sourceIds)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetVoteListFromServer();
                                                }
                                                Logger.saveException(context, e);
                                            }

                                            @Override
                                            public void onNext(JsonArray jsonArray) {
                                                if (!jsonArray.isJsonNull()) {
                                                    String result = jsonArray.toString();

                                                    List<DynamicSourceAttr> dynamicVoteList = GsonUtil.jsonString2CircleDynamicSourceList(result, DynamicSourceEnum.VOTE.getDynamicSource());
                                                    CircleNewSystemDb.getInstance(context).saveDynamicSourceAttrList(CommonUtil.getWebId(context), dynamicVoteList);

                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessGetVoteListFromServer(dynamicVoteList);
                                                    }
                                                }
                                            }

                                        });
                            }
                        });
            }
            if (getDynamicVoteFromServerSerializedSubject != null) {
                getDynamicVoteFromServerSerializedSubject.onNext(sourceIds);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetVoteListFromServer();
            }
            Logger.saveException(context, e);
        }
    }


    /**
     * Fetches the circle activity detail through a throttled subject that carries no parameters.
     * Repeated calls within one second lead to a single server call.
     */
    public void getCircleActivityDetailFromServer(final Context context) {
        try {
            checkViewAttached();
            if (getCircleActivityDetailFromServerSerializedSubject == null) {
                getCircleActivityDetailFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());
                getCircleActivityDetailFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                getCircleActivityDetailFromServerSubscription = circleService.getCircleActivityDetail()
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonObject>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetCircleActivityDetail(RemoteServiceUtil.getExceptionMessage(e));
                                                }
                                                Logger.saveException(context, e);
                                            }

                                            @Override
                                            public void onNext(JsonObject jsonObject) {
                                                // The response object goes to the view as is; this
                                                // presenter does no parsing or caching of it.
                                                if (!jsonObject.isJsonNull()) {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessGetCircleActivityDetail(jsonObject);
                                                    }
                                                } else {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onFailedGetCircleActivityDetail("");
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            }
            if (getCircleActivityDetailFromServerSerializedSubject != null) {
                // The constant 1 only triggers the subscriber; its value is never read.
                getCircleActivityDetailFromServerSerializedSubject.onNext(1);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetCircleActivityDetail("");
            }
            Logger.saveException(context, e);
        }
    }

    class GetActivityListParamModel {
        public int functionId;
        public long unitId;

        public GetActivityListParamModel(int functionId, long unitId) {
            this.functionId = functionId;
            this.unitId = unitId;
        }
    }

    /**
     * Carries the activity id and circle id of one request through the activity-info subject.
     */
    class GetMyCircleActivityInfoParamModel {
        public int activityId;
        public long circleId;

        public GetMyCircleActivityInfoParamModel(int activityId, long circleId) {
            this.activityId = activityId;
            this.circleId = circleId;
        }
    }

    /**
     * Loads the info for activityId and circleId through a throttled subject and hands the raw
     * JsonObject to the view. Server errors give the view the message from RemoteServiceUtil, and
     * setup errors give an empty string.
     */
    public void getMyCircleActivityInfo(final Context context, final int myActivityId, final long circleId) {
        try {
            checkViewAttached();
            GetMyCircleActivityInfoParamModel getMyCircleActivityInfoParamModel = new GetMyCircleActivityInfoParamModel(myActivityId, circleId);
            if (getMyCircleActivityInfoSerializedSubject == null) {
                getMyCircleActivityInfoSerializedSubject = new SerializedSubject(PublishSubject.create());
                getMyCircleActivityInfoSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<GetMyCircleActivityInfoParamModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetMyCircleActivityInfoParamModel getMyCircleActivityInfoParamModel) {
                                getMyCircleActivityInfoFromServerSubscription = circleService.getMyCircleActivityInfo(getMyCircleActivityInfoParamModel.activityId, getMyCircleActivityInfoParamModel.circleId)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonObject>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetMyCircleActivityInfo(RemoteServiceUtil.getExceptionMessage(e));
                                                }
                                                Logger.saveException(context, e);
                                            }

                                            @Override
                                            public void onNext(JsonObject jsonObject) {
                                                if (!jsonObject.isJsonNull()) {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessGetMyCircleActivityInfo(jsonObject);
                                                    }
                                                } else {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onFailedGetMyCircleActivityInfo("");
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            }
            if (getMyCircleActivityInfoSerializedSubject != null) {
                getMyCircleActivityInfoSerializedSubject.onNext(getMyCircleActivityInfoParamModel);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetMyCircleActivityInfo("");
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * Joins a circle activity without any throttle. Each call replaces the stored subscription
     * without cancelling the previous one. myActivityId, circleId and invitedStuId go to the
     * service unchanged.
     */
    public void participateCircleActivity(final Context context, final int myActivityId, final long circleId, final long invitedStuId) {
        try {
            checkViewAttached();
            participateCircleActivitySubscription = circleService.participateCircleActivity(myActivityId, circleId, invitedStuId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedParticipateCircleActivity(RemoteServiceUtil.getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (!jsonObject.isJsonNull()) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessParticipateCircleActivity(jsonObject);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedParticipateCircleActivity("");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedParticipateCircleActivity("");
            }
            Logger.saveException(context, e);
        }
    }


    /**
     * Sends the invite-vote request. Any earlier request still running is cancelled first, so only
     * the latest call can report back to the view.
     */
    public void circleActivityInvitaStuVote(final Context context, final int activityId, final int activitySeq) {
        try {
            checkViewAttached();
            unsubscribe(circleActivityInvitaStuVoteSubscription);
            Map<String, Object> params = new HashMap<>();
            // All parameters are sent as strings. direction is fixed to "5", and appName comes
            // from AppUtil for the given context.
            params.put("activityId", String.valueOf(activityId));
            params.put("activitySeq", String.valueOf(activitySeq));
            params.put("direction", "5");
            params.put("appName", AppUtil.getAppName(context));

            circleActivityInvitaStuVoteSubscription = circleService.circleActivityInvitaStuVote(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedCircleActivityInvitaStuVote(RemoteServiceUtil.getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The response body is ignored; success only tells the view that the
                            // call returned without error.
                            if (getMvpView() != null) {
                                getMvpView().onSuccessCircleActivityInvitaStuVote();
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedCircleActivityInvitaStuVote("");
            }
            Logger.saveException(context, e);
        }
    }


    /**
     * Null-safe cancel used by detachView and before the invite-vote request. Cancelling a
     * subscription that has already finished has no effect.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
