/*
 * Shows a circle's feed of dynamics in a CircleDynamicMvpView, fetching dynamics, praises,
 * comments, survey and vote attributes and activity data from CircleService and caching feed data
 * in CircleDb. Repeatable server reads go through subjects created on first use that let through
 * at most one call per second; results are saved locally before the view is called back. Local
 * reads run on the io scheduler and return lists through the view's FromDb callbacks. Writes such
 * as praising, commenting and deleting call the service first and change the database only after
 * the server answers. Most requests keep their Subscription in a field so detachView can cancel
 * it.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.util.GsonUtil;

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
 * Builds on BasePresenter, which supplies the attachView, detachView, checkViewAttached and
 * getMvpView calls used throughout.
 */
public class CircleDynamicPresenter extends BasePresenter<CircleDynamicMvpView> {

    /**
     * Injected once through the constructor and shared by every remote request below.
     */
    private CircleService circleService;
    /**
     * Each Subscription field is overwritten by the next request of its kind, so it holds only the
     * most recent one.
     */
    private Subscription getDynamicFromServerSubscription;
    /**
     * A SerializedSubject field is created on the first call of its method and then reused. It
     * wraps a PublishSubject so onNext can be called from different threads, and it carries each
     * call's parameters to one throttled subscriber.
     */
    private SerializedSubject getDynamicListFromServerSerializedSubject;
    private Subscription getDynamicFromDbSubscription;
    private Subscription deleteDynamicSubscription;
    private Subscription getDynamicPraiseFromServerSubscription;
    private SerializedSubject getDynamicPraiseListFromServerSerializedSubject;
    private Subscription getDynamicPraiseFromDbSubscription;
    private Subscription praiseDynamicSubscription;
    private Subscription undoPraiseDynamicSubscription;
    private Subscription getDynamicCommentFromServerSubscription;
    private SerializedSubject getDynamicCommentListFromServerSerializedSubject;
    private Subscription getDynamicCommentFromDbSubscription;
    private Subscription commentDynamicSubscription;
    private Subscription deleteDynamicCommentSubscription;
    private SerializedSubject getDynamicSurveyFromServerSerializedSubject;
    private Subscription getDynamicSurveyFromServerSubscription;
    private SerializedSubject getDynamicVoteFromServerSerializedSubject;
    private Subscription getDynamicVoteFromServerSubscription;
    private SerializedSubject getCircleActivityDetailFromServerSerializedSubject;
    private Subscription getCircleActivityDetailFromServerSubscription;
    private SerializedSubject getMyCircleActivityInfoSerializedSubject;
    private Subscription getMyCircleActivityInfoFromServerSubscription;
    private Subscription participateCircleActivitySubscription;
    private Subscription circleActivityInvitaStuVoteSubscription;
    private Subscription getReadingActivityDetailFromServerSubscription;

    /**
     * The injector builds this with the service. No view is attached until attachView runs, so the
     * public methods expect attachView to be called first.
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
        // The view is released first, then each stored request is cancelled. The subjects and
        // their throttled subscribers stay in place, so calls made after a later attachView reuse
        // them.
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
        unsubscribe(getCircleActivityDetailFromServerSubscription);
        unsubscribe(getMyCircleActivityInfoFromServerSubscription);
        unsubscribe(participateCircleActivitySubscription);
        unsubscribe(circleActivityInvitaStuVoteSubscription);
    }

    /**
     * 从服务器读取动态列表
     *
     * @param context
     * @param circleId
     * @param dynamicId
     */
    public void getDynamicListFromServer(final Context context, final long circleId, final long dynamicId) {
        // Any exception raised while setting up, including one from checkViewAttached, is caught
        // here and reported to the view with an empty message.
        try {
            checkViewAttached();
            // The arguments are packed into one object so the throttled subscriber works with the
            // values of the call that got through, not those of the first call.
            final GetDynamicListParamModel getDynamicListParamModel = new GetDynamicListParamModel(circleId, dynamicId);
            // The subject and its subscriber are built once, on the first call. Later calls skip
            // this block and only push their parameters into the existing subject.
            if (getDynamicListFromServerSerializedSubject == null) {
                getDynamicListFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                // throttleFirst passes the first value and drops the rest for one second. For
                // example, calls at 0 s, 0.4 s and 1.2 s trigger requests only for the first and
                // third. A dropped call is lost even when its circleId or dynamicId differs.
                getDynamicListFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<GetDynamicListParamModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors reaching the subject's own subscriber are ignored; each request's
                    // failure is handled by the inner subscriber further down.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final GetDynamicListParamModel getDynamicListParamModel) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("circleId", getDynamicListParamModel.circleId);
                        // A dynamicId of 0 or less is left out of the request. A positive value is
                        // sent along, and the same value controls whether the cache is cleared
                        // below.
                        if (getDynamicListParamModel.dynamicId > 0) {
                            params.put("dynamicId", getDynamicListParamModel.dynamicId);
                        }
                        // Each request asks the server for a fixed page size of 10 dynamics.
                        params.put("pageSize", 10);
                        // Only subscribeOn is applied, with no observeOn, so these callbacks run
                        // on an io scheduler thread, not the main thread.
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
                                            // message text shown to the view.
                                            getMvpView().onFailedGetDynamicListFromServer(RemoteServiceUtil.getExceptionMessage(e));
                                        }
                                    }

                                    @Override
                                    public void onNext(JsonArray jsonArray) {
                                        // A non-empty array is parsed, cached and delivered. An
                                        // empty one skips the cache entirely and reports onNull
                                        // instead.
                                        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                            String resultJson = jsonArray.toString();
                                            // Each parsed dynamic is tied to the circleId of the
                                            // accepted request.
                                            List<CircleDynamic> circleDynamics = GsonUtil.jsonString2DynamicList(getDynamicListParamModel.circleId, resultJson);
                                            CircleDb db = CircleDb.getInstance(context);
                                            boolean needSave = true;
                                            // With dynamicId 0 the circle's cached dynamics are
                                            // cleared before saving, so the cache is replaced.
                                            // With dynamicId 123 nothing is cleared and the new
                                            // page is saved next to the existing rows.
                                            if (getDynamicListParamModel.dynamicId == 0) {
                                                needSave = db.clearAllCircleDynamic(CommonUtil.getWebId(context), getDynamicListParamModel.circleId);
                                            }
                                            // Saving happens only when the clear step reported
                                            // true; for later pages needSave stays true.
                                            if (needSave) {
                                                db.saveCircleDynamicList(CommonUtil.getWebId(context), getDynamicListParamModel.circleId, circleDynamics, false);
                                            }
                                            if (getMvpView() != null) {
                                                // The requested dynamicId is echoed back so the view
                                                // can tell a first page (0) from a later one.
                                                getMvpView().onSuccessGetDynamicListFromServer(circleDynamics, getDynamicListParamModel.dynamicId);
                                            }
                                        } else {
                                            if (getMvpView() != null) {
                                                // An empty result leaves the local cache as it was.
                                                getMvpView().onNullGetDynamicListFromServer();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
            // After the lazy setup above the subject is always non-null, so every call reaches
            // onNext, which is where throttling applies.
            if (getDynamicListFromServerSerializedSubject != null) {
                getDynamicListFromServerSerializedSubject.onNext(getDynamicListParamModel);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                // Setup failures carry an empty message because there is no server error to
                // describe.
                getMvpView().onFailedGetDynamicListFromServer("");
            }
        }
    }

    /**
     * 从本地读取动态列表
     *
     * @param context
     * @param circleId
     * @param lastDynamicId
     */
    public void getDynamicListFromDb(final Context context, final long circleId, final long lastDynamicId) {
        // There is no try block around this call, so an exception from checkViewAttached goes
        // straight to the caller.
        checkViewAttached();
        // Wraps the synchronous database read in an Observable so it runs off the calling thread.
        // It emits exactly one list and then completes.
        getDynamicFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CircleDynamic>>() {
            @Override
            public void call(Subscriber<? super List<CircleDynamic>> subscriber) {
                CircleDb db = CircleDb.getInstance(context);
                // Reads the circle's cached dynamics for the current web id, starting from
                // lastDynamicId.
                List<CircleDynamic> dynamics = db.getCircleDynamicList(CommonUtil.getWebId(context), circleId, lastDynamicId);
                subscriber.onNext(dynamics);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The exception is logged through Logger before the view is told about the
                // failure.
                Logger.saveException(context, e);
                if (getMvpView() != null) {
                    getMvpView().onFailedGetDynamicListFromDb();
                }
            }

            @Override
            public void onNext(List<CircleDynamic> circleDynamics) {
                if (getMvpView() != null) {
                    // lastDynamicId is passed back so the view knows which page the list belongs
                    // to.
                    getMvpView().onSuccessGetDynamicListFromDb(circleDynamics, lastDynamicId);
                }
            }
        });
    }

    /**
     * 删除一条动态
     *
     * @param context
     * @param circleDynamic
     */
    public void deleteDynamic(final Context context, final CircleDynamic circleDynamic) {
        try {
            checkViewAttached();
            // Deletes on the server by dynamic id. The local row is removed only in onNext, after
            // the server call succeeds.
            deleteDynamicSubscription = circleService.deleteDynamic(circleDynamic.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // On failure the local copy stays, so the cache and the server
                                // still agree.
                                getMvpView().onFailedDeleteDynamic();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // Removes the cached row for this web id, circle and dynamic. The view
                            // is told only after the row is gone.
                            CircleDb.getInstance(context).deleteCircleDynamic(CommonUtil.getWebId(context), circleDynamic.getCircleId(), circleDynamic.getDynamicId());
                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteDynamic(circleDynamic);
                            }
                        }
                    });
        } catch (Exception e) {
            // Setup failures get the same view callback and logging as request failures.
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteDynamic();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * 从服务器获取动态点赞列表
     *
     * @param context
     * @param circleId
     * @param dynamicIds
     */
    public void getDynamicPraiseListFromServer(final Context context, final long circleId, final String dynamicIds) {
        try {
            checkViewAttached();
            // Packs circleId and the comma-separated id string for the throttled subscriber, as in
            // getDynamicListFromServer.
            final GetDynamicPraiseListParamModel getDynamicPraiseListParamModel = new GetDynamicPraiseListParamModel(circleId, dynamicIds);
            // Built once on the first call, like the dynamic-list subject. Inside, the context
            // captured by that first call is used for every request.
            if (getDynamicPraiseListFromServerSerializedSubject == null) {
                getDynamicPraiseListFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                // A one-second throttleFirst window: a second praise refresh within it is dropped,
                // even when its dynamicIds differ.
                getDynamicPraiseListFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<GetDynamicPraiseListParamModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final GetDynamicPraiseListParamModel getDynamicPraiseListParamModel) {
                        // Sends the whole comma-separated id string (for example "5,7") in one
                        // request.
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
                                        // An empty array produces neither a success nor a failure
                                        // callback, and the cache is left untouched.
                                        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                            String resultJson = jsonArray.toString();
                                            List<DynamicPraise> dynamicPraises = GsonUtil.jsonString2DynamicPraiseList(getDynamicPraiseListParamModel.circleId, resultJson);
                                            CircleDb db = CircleDb.getInstance(context);
                                            // clearAllPraise removes all cached praises for the
                                            // circle, not only those of the requested dynamics.
                                            // The fresh list is saved only when the clear returns
                                            // true.
                                            boolean needSave = db.clearAllPraise(CommonUtil.getWebId(context), getDynamicPraiseListParamModel.circleId);
                                            if (needSave) {
                                                db.saveDynamicPraiseList(CommonUtil.getWebId(context), getDynamicPraiseListParamModel.circleId, dynamicPraises, false);
                                            }
                                            if (getMvpView() != null) {
                                                // The id string is returned with the list so the
                                                // view can match the praises to the dynamics it
                                                // asked about.
                                                getMvpView().onSuccessGetDynamicPraiseListFromServer(getDynamicPraiseListParamModel.dynamicIds, dynamicPraises);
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
     * 从本地读取动态的评论、点赞、问卷和投票列表
     *
     * @param context
     * @param circleId
     * @param dynamics
     */
    public void getDynamicPraiseAndCommentAndAttrListFromDb(final Context context, final long circleId, final List<CircleDynamic> dynamics) {
        // An empty or null list gives an empty id string, and the method returns without any view
        // callback, not even onComplete.
        final String dynamicIds = getDynamicIds(dynamics);
        if (dynamicIds == null || dynamicIds.length() == 0) {
            return;
        }
        // Merges four one-shot reads: comments, praises, survey attributes and vote attributes.
        // Each is subscribed on its own io worker, so the order in which the lists reach onNext is
        // not fixed.
        Observable.merge(Observable.create(new Observable.OnSubscribe<List<DynamicComment>>() {
            @Override
            public void call(Subscriber<? super List<DynamicComment>> subscriber) {
                CircleDb db = CircleDb.getInstance(context);
                // Comments are fetched for every dynamic in the id string in a single query.
                List<DynamicComment> comments = db.getDynamicCommentList(CommonUtil.getWebId(context), circleId, dynamicIds);
                subscriber.onNext(comments);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()),
                Observable.create(new Observable.OnSubscribe<List<DynamicPraise>>() {
                    @Override
                    public void call(Subscriber<? super List<DynamicPraise>> subscriber) {
                        CircleDb db = CircleDb.getInstance(context);
                        List<DynamicPraise> praises = db.getDynamicPraiseList(CommonUtil.getWebId(context), circleId, dynamicIds);
                        subscriber.onNext(praises);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()),
                Observable.create(new Observable.OnSubscribe<List<DynamicSourceAttr>>() {
                    @Override
                    public void call(Subscriber<? super List<DynamicSourceAttr>> subscriber) {
                        // Only dynamics whose source equals SURVEY are looked up, one database
                        // call each. Other dynamics add nothing to this list.
                        List<DynamicSourceAttr> surveys = new ArrayList<>();
                        for (int i = 0; i < dynamics.size(); i++) {
                            CircleDynamic dynamic = dynamics.get(i);
                            if (dynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                                DynamicSourceAttr ssa = CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context), dynamic.getSource(), dynamic.getSourceId());
                                surveys.add(ssa);
                            }
                        }
                        subscriber.onNext(surveys);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()),
                Observable.create(new Observable.OnSubscribe<List<DynamicSourceAttr>>() {
                    @Override
                    public void call(Subscriber<? super List<DynamicSourceAttr>> subscriber) {
                        // Same pattern for VOTE dynamics, giving a separate list so the two kinds
                        // reach the view through different callbacks.
                        List<DynamicSourceAttr> votes = new ArrayList<>();
                        for (int i = 0; i < dynamics.size(); i++) {
                            CircleDynamic dynamic = dynamics.get(i);
                            if (dynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
                                DynamicSourceAttr ssa = CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context), dynamic.getSource(), dynamic.getSourceId());
                                votes.add(ssa);
                            }
                        }
                        subscriber.onNext(votes);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<?>>() {
            @Override
            public void onCompleted() {
                // Runs once, after all four reads have completed, even if every list was empty. It
                // does not run if any read fails, because merge then ends with onError.
                if (getMvpView() != null) {
                    getMvpView().onCompleteGetDynamicPraiseCommentSourceAttrFromDb(dynamics, dynamicIds);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only printed; no view callback is made for it.
                e.printStackTrace();
            }

            @Override
            public void onNext(List<?> list) {
                // Empty lists are skipped, so the view gets no per-type callback for a kind with
                // no rows, only the final completion call.
                if (getMvpView() != null && list != null && list.size() > 0) {
                    // The element type is erased in List<?>, so the list's kind is detected from
                    // its first element. For example, a list starting with a DynamicPraise goes to
                    // the praise callback.
                    Object firstElement = list.get(0);
                    if (firstElement != null) {
                        if (firstElement instanceof DynamicComment) {
                            //评论列表
                            getMvpView().onSuccessGetDynamicCommentListFromDb((List<DynamicComment>) list);
                        } else if (firstElement instanceof DynamicPraise) {
                            //点赞列表
                            getMvpView().onSuccessGetDynamicPraiseListFromDb((List<DynamicPraise>) list);
                        } else if (firstElement instanceof DynamicSourceAttr) {
                            //问卷或投票
                            DynamicSourceAttr attr = (DynamicSourceAttr) firstElement;
                            // Survey and vote lists share one element type, so the source field of
                            // the first attribute decides which callback receives the list.
                            if (attr.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                                getMvpView().onSuccessGetSurveyDynamicSourceAttrListFromDb((List<DynamicSourceAttr>) list);
                            } else if (attr.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                                getMvpView().onSuccessGetVoteDynamicSourceAttrListFromDb((List<DynamicSourceAttr>) list);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Joins the ids of the dynamics with commas in list order. For example, ids 5 and 7 build
     * "5,7," and the trailing comma is then cut to give "5,7". A null or empty list returns "".
     */
    private String getDynamicIds(final List<CircleDynamic> dynamics) {
        String dynamicIds = "";
        if (dynamics != null && dynamics.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < dynamics.size(); i++) {
                CircleDynamic dynamic = dynamics.get(i);
                stringBuilder.append(String.valueOf(dynamic.getDynamicId())).append(",");
            }
            // The loop has appended at least one id and comma, because size > 0, so removing the
            // last character always removes a comma.
            dynamicIds = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return dynamicIds;
    }

    /**
     * 从本地读取动态点赞列表
     *
     * @param context
     * @param dynamicId
     */
    public void getDynamicPraiseListFromDb(final Context context, final long dynamicId) {
        checkViewAttached();
        getDynamicPraiseFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<DynamicPraise>>() {
            @Override
            public void call(Subscriber<? super List<DynamicPraise>> subscriber) {
                CircleDb db = CircleDb.getInstance(context);
                // Reads one dynamic's cached praises by web id and dynamic id, without a circle
                // id.
                List<DynamicPraise> praises = db.getDynamicPraiseList(CommonUtil.getWebId(context), dynamicId);
                subscriber.onNext(praises);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<DynamicPraise>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
                getMvpView();
            }

            @Override
            public void onNext(List<DynamicPraise> dynamicPraises) {
                getMvpView();
            }
        });
    }

    /**
     * 从服务器读取动态评论列表
     *
     * @param context
     * @param circleId
     * @param dynamicIds
     */
    public void getDynamicCommentListFromServer(final Context context, final long circleId, final String dynamicIds) {
        try {
            checkViewAttached();
            final GetDynamicCommentListParamModel getDynamicCommentListParamModel = new GetDynamicCommentListParamModel(circleId, dynamicIds);
            if (getDynamicCommentListFromServerSerializedSubject == null) {
                // Built once on the first call. The subscriber keeps the context of that first
                // call for database access and logging.
                getDynamicCommentListFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                // A second comment refresh within one second of an accepted one is dropped,
                // whatever its dynamicIds.
                getDynamicCommentListFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<GetDynamicCommentListParamModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final GetDynamicCommentListParamModel getDynamicCommentListParamModel) {
                        // Requests comments for every id in the comma-separated string in one
                        // call.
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
                                        // An empty array leads to no callback at all, and the
                                        // cached comments are left unchanged.
                                        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                            String resultJson = jsonArray.toString();
                                            List<DynamicComment> dynamicComments = GsonUtil.jsonString2DynamicCommentList(getDynamicCommentListParamModel.circleId, resultJson);
                                            CircleDb db = CircleDb.getInstance(context);
                                            // All cached comments of the circle are cleared, not
                                            // only those of the requested dynamics. The new list
                                            // is saved only if the clear returns true.
                                            boolean needSave = db.clearAllComment(CommonUtil.getWebId(context), getDynamicCommentListParamModel.circleId);
                                            if (needSave) {
                                                db.saveDynamicCommentList(CommonUtil.getWebId(context), getDynamicCommentListParamModel.circleId, dynamicComments, false);
                                            }
                                            if (getMvpView() != null) {
                                                // Echoes the id string so the view can match the
                                                // comments to the dynamics it asked about.
                                                getMvpView().onSuccessGetDynamicCommentListFromServer(getDynamicCommentListParamModel.dynamicIds, dynamicComments);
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
     * 从本地读取动态评论列表
     *
     * @param context
     * @param dynamicId
     */
    public void getDynamicCommentListFromDb(final Context context, final long dynamicId) {
        checkViewAttached();
        getDynamicCommentFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<DynamicComment>>() {
            @Override
            public void call(Subscriber<? super List<DynamicComment>> subscriber) {
                CircleDb db = CircleDb.getInstance(context);
                // Reads the cached comments of a single dynamic, keyed by web id and dynamic id.
                List<DynamicComment> comments = db.getDynamicCommentList(CommonUtil.getWebId(context), dynamicId);
                subscriber.onNext(comments);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<DynamicComment>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
                getMvpView();
            }

            @Override
            public void onNext(List<DynamicComment> dynamicComments) {
                getMvpView();
            }
        });
    }

    /**
     * 给动态点赞
     *
     * @param context
     * @param circleDynamic
     */
    public void praiseDynamic(final Context context, final CircleDynamic circleDynamic) {
        try {
            checkViewAttached();
            // Praising is not throttled, so each call sends its own request and replaces the
            // stored Subscription.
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
                            // Parsed with the base GsonUtil from the commons package, not the
                            // circle GsonUtil imported at the top, and then cast to DynamicPraise.
                            DynamicPraise dynamicPraise = (DynamicPraise) cn.solvitia.base.commons.util.GsonUtil.jsonString2Object(jsonObject.toString(), DynamicPraise.class);
                            // The circle and dynamic ids are copied from the local dynamic onto
                            // the parsed praise before it is saved, so the cached row uses them.
                            dynamicPraise.circleId = circleDynamic.getCircleId();
                            dynamicPraise.dynamicId = circleDynamic.getDynamicId();
                            // The praise is stored for the current web id and circle before the
                            // view is told of success.
                            CircleDb.getInstance(context).saveDynamicPraiseByWebId(dynamicPraise, CommonUtil.getWebId(context), circleDynamic.getCircleId());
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
     * 取消点赞
     *
     * @param context
     * @param circleId
     * @param dynamicId
     * @param dynamicPraise
     */
    public void undoPraiseDynamic(final Context context, final long circleId, final long dynamicId, final DynamicPraise dynamicPraise) {
        try {
            checkViewAttached();
            // Undo is sent by dynamic id alone. The praise object is used only afterwards, for the
            // local delete and the callback.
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
                            // The cached praise is removed by its praise id only after the server
                            // call succeeds.
                            CircleDb.getInstance(context).deletePraise(CommonUtil.getWebId(context), circleId, dynamicId, dynamicPraise.getPraiseId());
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
     * 动态评论
     *
     * @param context
     * @param circleDynamic
     * @param commentContent
     */
    public void commentDynamic(final Context context, final CircleDynamic circleDynamic, final String commentContent, final long replyCommentId) {
        try {
            checkViewAttached();
            // Builds the form for the comment request: dynamic id and text are always sent, and
            // the reply target only when one is given.
            Map<String, Object> param = new HashMap<>();
            param.put("dynamicId", circleDynamic.getDynamicId());
            param.put("commentContent", commentContent);
            // A replyCommentId above 0 makes the comment a reply to that comment. For example, 0
            // leaves the key out, while 42 sends replyCommentId=42.
            if (replyCommentId > 0) {
                param.put("replyCommentId", replyCommentId);
            }
            commentDynamicSubscription = circleService.commentDynamic(param)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // Passes replyCommentId and the raw throwable, not a formatted
                                // message, so the view has both.
                                getMvpView().onFailedCommentDynamic(replyCommentId, e);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Parsed with the commons GsonUtil into a DynamicComment, then given
                            // the local circle and dynamic ids before it is saved.
                            DynamicComment dynamicComment = (DynamicComment) cn.solvitia.base.commons.util.GsonUtil.jsonString2Object(jsonObject.toString(), DynamicComment.class);
                            dynamicComment.circleId = circleDynamic.getCircleId();
                            dynamicComment.dynamicId = circleDynamic.getDynamicId();
                            // The new comment is cached for the current web id and circle before
                            // the view is told of success.
                            CircleDb.getInstance(context).saveDynamicCommentByWebId(dynamicComment, CommonUtil.getWebId(context), circleDynamic.getCircleId());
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
     * 删除自己的评论
     *
     * @param context
     * @param circleId
     * @param dynamicId
     * @param dynamicComment
     */
    public void deleteComment(final Context context, final long circleId, final long dynamicId, final DynamicComment dynamicComment) {
        try {
            checkViewAttached();
            // Deletes on the server by the comment's own id. The circleId and dynamicId arguments
            // are not used for this request.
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
                            // The cached comment is removed by passing the whole DynamicComment,
                            // after the server call succeeds.
                            CircleDb.getInstance(context).deleteComment(CommonUtil.getWebId(context), dynamicComment);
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
     * 读取问卷列表
     *
     * @param context
     * @param sourceIds
     */
    public void getDynamicSurveyFromServer(final Context context, final String sourceIds) {
        try {
            checkViewAttached();
            // The subject carries the raw sourceIds string and is built only on the first call.
            // The subscriber keeps the context of that first call.
            if (getDynamicSurveyFromServerSerializedSubject == null) {
                getDynamicSurveyFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                // Survey requests within one second of an accepted one are dropped, even with
                // different ids.
                getDynamicSurveyFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final String sourceIds) {
                        // The ids emitted into the subject are the ones sent, not the argument
                        // captured when the subject was built.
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
                                        // Only a JSON null is rejected; an empty array is still
                                        // parsed, saved and reported as a success with an empty
                                        // list.
                                        if (!jsonArray.isJsonNull()) {
                                            String resultJson = jsonArray.toString();
                                            // Every parsed attribute is tagged with the SURVEY
                                            // source. The merged local read relies on that value
                                            // to send survey lists to the survey callback.
                                            List<DynamicSourceAttr> attrList = GsonUtil.jsonString2CircleDynamicSourceList(resultJson, DynamicSourceEnum.SURVEY.getDynamicSource());
                                            CircleDb db = CircleDb.getInstance(context);
                                            // The attribute list is cached for the current web id
                                            // before the view gets it.
                                            db.saveDynamicSourceAttrList(CommonUtil.getWebId(context), attrList);
                                            if (getMvpView() != null) {
                                                getMvpView().onSuccessGetSurveyListFromServer(attrList);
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
     * 读取投票列表
     *
     * @param context
     * @param sourceids
     */
    public void getDynamicVoteFromServer(final Context context, final String sourceids) {
        try {
            checkViewAttached();
            // Built on the first call with that call's context, like the survey subject.
            if (getDynamicVoteFromServerSerializedSubject == null) {
                getDynamicVoteFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                getDynamicVoteFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // This parameter shadows nothing: it is the id string of the call that passed
                    // the throttle, and it is the one sent to the service.
                    @Override
                    public void onNext(final String sourceIds) {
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
                                        // As with surveys, an empty array still counts as a
                                        // success and is saved and reported.
                                        if (!jsonArray.isJsonNull()) {
                                            String resultJson = jsonArray.toString();
                                            // Tagged with the VOTE source so the merged local read
                                            // can tell these from survey attributes.
                                            List<DynamicSourceAttr> attrList = GsonUtil.jsonString2CircleDynamicSourceList(resultJson, DynamicSourceEnum.VOTE.getDynamicSource());
                                            CircleDb db = CircleDb.getInstance(context);
                                            db.saveDynamicSourceAttrList(CommonUtil.getWebId(context), attrList);
                                            if (getMvpView() != null) {
                                                getMvpView().onSuccessGetVoteListFromServer(attrList);
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
            if (getDynamicVoteFromServerSerializedSubject != null) {
                getDynamicVoteFromServerSerializedSubject.onNext(sourceids);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetVoteListFromServer();
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * 获取正在进行的接力赛详情
     *
     * @param context
     */
    public void getCircleActivityDetailFromServer(final Context context) {
        try {
            checkViewAttached();
            // The subject carries only a trigger value, because the detail request takes no
            // parameters.
            if (getCircleActivityDetailFromServerSerializedSubject == null) {
                getCircleActivityDetailFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                // Repeated detail requests within one second are collapsed into the first.
                getCircleActivityDetailFromServerSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final Integer seq) {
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
                                        // A JSON null body is reported as a failure with an empty
                                        // message, not as a success.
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
                // Pushes a constant 1 just to pass a value through the throttle.
                getCircleActivityDetailFromServerSerializedSubject.onNext(1);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetCircleActivityDetail("");
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * 获取正在进行的接力赛信息
     */
    public void getMyCircleActivityInfo(final Context context, final int activityId, final long circleId) {
        try {
            checkViewAttached();
            // Holds activityId and circleId so the throttled subscriber sends the values of the
            // call that got through.
            final GetMyCircleActivityInfoParamModel getMyCircleActivityInfoParamModel = new GetMyCircleActivityInfoParamModel(activityId, circleId);
            // Built on the first call and reused. The context of that first call is the one used
            // for logging.
            if (getMyCircleActivityInfoSerializedSubject == null) {
                getMyCircleActivityInfoSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                getMyCircleActivityInfoSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<GetMyCircleActivityInfoParamModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final GetMyCircleActivityInfoParamModel getMyCircleActivityInfoParamModel) {
                        // Callbacks run on the io thread, because no observeOn is applied.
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
                                        // A JSON null is reported through the failure callback
                                        // with an empty message.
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
     * 我要参加接力赛
     */
    public void participateCircleActivity(final Context context, final int activityId, final long circleId, final long seq) {
        try {
            checkViewAttached();
            // Not throttled: each call sends a request and replaces the stored Subscription.
            participateCircleActivitySubscription = circleService.participateCircleActivity(activityId, circleId, seq)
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
                            // A non-null body goes to the view unchanged; parsing it is left to
                            // the view.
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
     * 给大赛讲堂投票
     *
     * @param context
     * @param actId   大赛讲堂id
     * @param actSeq  大赛讲堂seq
     */
    public void circleActivityInvitaStuVote(final Context context, final int actId, final int actSeq) {
        try {
            checkViewAttached();
            // Cancels any earlier vote request still running, so only the latest request can call
            // back the view.
            unsubscribe(circleActivityInvitaStuVoteSubscription);
            Map<String, Object> params = new HashMap<>();
            // Activity id and sequence are sent as strings, not numbers.
            params.put("activityId", String.valueOf(actId));
            params.put("activitySeq", String.valueOf(actSeq));
            // A fixed direction value is sent with every vote.
            params.put("direction", "5");
            // The app name comes from AppUtil for the given context.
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
                            // The response body is not read; any emitted value counts as a
                            // successful vote.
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
     * Null-safe because a field stays null until its request has been started at least once.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Inner param holders carry a call's arguments through a subject to its throttled subscriber.
     * They are non-static inner classes, so each instance keeps a reference to this presenter.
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
     * Holds circleId for tagging the parsed praises and the comma-separated dynamic ids sent to
     * getPraises.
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
     * Same shape as the praise holder; used for the throttled comment refresh.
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
     * Holds the activity id (int) and circle id (long) passed to getMyCircleActivityInfo.
     */
    class GetMyCircleActivityInfoParamModel {
        public int activityId;
        public long circleId;

        public GetMyCircleActivityInfoParamModel(int activityId, long circleId) {
            this.activityId = activityId;
            this.circleId = circleId;
        }
    }
}
