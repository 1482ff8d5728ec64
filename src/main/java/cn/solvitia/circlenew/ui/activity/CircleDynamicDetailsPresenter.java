/*
 * Drives the detail screen of one circle post ("dynamic"). It reads the post and its circle from
 * the local CircleNewSystemDb, fetches the post, praises and comments from CircleService, and runs
 * praise, undo-praise, comment and delete actions. Network results are written into the local
 * database, and each outcome is reported through a success or failure method on the view. Every
 * operation owns one Subscription field. Starting an operation cancels the previous one of the
 * same kind, and detachView cancels them all. Every view call is guarded by a null check on
 * getMvpView(), because results can arrive after the view is gone.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CircleDynamicDetailsPresenter extends BasePresenter<CircleDynamicDetailsMvpView> {
    private CircleService circleService;

    /**
     * One handle per operation kind. Each method cancels its own handle before replacing it, so if
     * a kind is called twice quickly, only the second request can still deliver a result.
     */
    private Subscription getDynamicDetailSubscription;
    private Subscription getPraisesSubscription;
    private Subscription getCommentsSubscription;
    private Subscription praiseDynamicSubscription;
    private Subscription undoPraiseDynamicSubscription;
    private Subscription commentDynamicSubscription;
    private Subscription deleteCommentSubscription;
    private Subscription deleteDynamicSubscription;
    private Subscription getDynamicDetailFromDbSubscription;
    private Subscription getCircleInfoFromDbSubscription;
    private Subscription deleteDynamicFromDbSubscription;

    /**
     * Built by CircleDynamicDetailsPresenter_Factory, which passes in the provided service.
     */
    @Inject
    public CircleDynamicDetailsPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleDynamicDetailsMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Unsubscribing drops results still in flight, so their onNext bodies never run. That
        // means neither the database writes nor the view calls in those bodies happen after
        // detach.
        super.detachView();
        unsubscribe(getDynamicDetailSubscription);
        unsubscribe(getPraisesSubscription);
        unsubscribe(getCommentsSubscription);
        unsubscribe(praiseDynamicSubscription);
        unsubscribe(undoPraiseDynamicSubscription);
        unsubscribe(commentDynamicSubscription);
        unsubscribe(deleteCommentSubscription);
        unsubscribe(deleteDynamicSubscription);
        unsubscribe(getDynamicDetailFromDbSubscription);
        unsubscribe(getCircleInfoFromDbSubscription);
        unsubscribe(deleteDynamicFromDbSubscription);
    }

    /**
     * A lookup that returns null is reported through onFailedGetCircleInfoFromDb, the same way as
     * an error, so the view only ever gets a non-null CircleInfo on success.
     */
    public void getCircleInfoFromDb(final Context context, final long webId, final long circleId) {
        try {
            checkViewAttached();
            unsubscribe(getCircleInfoFromDbSubscription);
            // Observable.create wraps the synchronous database read so that subscribeOn can move
            // it to the io scheduler. An exception thrown inside call is routed to onError. No
            // observeOn is applied, so the subscriber, and through it the view, runs on the io
            // thread that emitted the value.
            getCircleInfoFromDbSubscription = Observable.create(new Observable.OnSubscribe<CircleInfo>() {
                @Override
                public void call(Subscriber<? super CircleInfo> subscriber) {
                    subscriber.onNext(CircleNewSystemDb.getInstance(context).getCircleInfoByCircleId(webId, circleId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetCircleInfoFromDb();
                        }
                    }

                    @Override
                    public void onNext(CircleInfo circleInfo) {
                        if (circleInfo != null) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetCircleInfoFromDb(circleInfo);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetCircleInfoFromDb();
                            }
                        }
                    }
                });
        } catch (Exception e) {
            // Exceptions raised while setting up the call, including any from checkViewAttached,
            // are only printed here, and the view gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Unlike getCircleInfoFromDb, a null post from the database produces no callback at all,
     * neither success nor failure.
     */
    public void getDynamicDetailFromDb(final Context context, final long webId, final long dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(getDynamicDetailFromDbSubscription);
            getDynamicDetailFromDbSubscription = Observable.create(new Observable.OnSubscribe<CircleDynamic>() {
                @Override
                public void call(Subscriber<? super CircleDynamic> subscriber) {
                    subscriber.onNext(CircleNewSystemDb.getInstance(context).getDynamicByDynamicId(webId, dynamicId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetDynamicDetailFromDb();
                        }
                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        if (circleDynamic != null) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetDynamicDetailFromDb(circleDynamic);
                            }
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids of zero or below return before any work is done: for example, 0 or -1 start no request
     * and send no callback.
     */
    public void getDynamicDetail(final Context context, final long webId, final long circleId, final long dynamicId) {
        if (dynamicId <= 0) {
            return;
        }
        try {
            checkViewAttached();
            unsubscribe(getDynamicDetailSubscription);
            getDynamicDetailSubscription = circleService.getDynamicDetail(dynamicId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (getMvpView() != null) {
                            getMvpView().onFailedGetDynamicDetail();
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The parsed post has its dynamicId overwritten with the requested id. The
                        // cached row and the object handed to the view are therefore keyed by the
                        // request, whatever id the body carried.
                        CircleDynamic circleDynamic = GsonUtil.jsonString2Object(jsonObject.toString(), CircleDynamic.class);
                        if (circleDynamic != null) {
                            circleDynamic.dynamicId = dynamicId;
                            List<CircleDynamic> circleDynamics = new ArrayList<>();
                            circleDynamics.add(circleDynamic);
                            // The single post is wrapped in a one-element list to reuse the batch
                            // save. The write runs before the view call, so the cache is already
                            // updated when onSuccessGetDynamicDetail fires.
                            CircleNewSystemDb.getInstance(context)
                                .saveCircleDynamicList(webId, circleId, circleDynamics, false);

                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetDynamicDetail(circleDynamic);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetDynamicDetail();
                            }
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods, this one takes the post id as a String, which goes straight to the
     * service. The webId used for caching is read from CommonUtil.getWebId(context), not passed
     * in.
     */
    public void getPraises(final Context context, final long circleId, String dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(getPraisesSubscription);
            getPraisesSubscription = circleService.getPraises(dynamicId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetPraises();
                        }
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        // A JSON null or an empty array returns silently. For a post with zero
                        // praises, the view gets neither success nor failure, and nothing is
                        // cached.
                        if (jsonArray.isJsonNull()
                            || jsonArray.size() <= 0) {
                            return;
                        }
                        String json = jsonArray.toString();
                        // Uses the circlenew GsonUtil, written fully qualified because the base
                        // GsonUtil is imported. It turns the array into DynamicPraise objects
                        // tagged with circleId, then saves them before the view is told.
                        List<DynamicPraise> praises = cn.solvitia.circlenew.util.GsonUtil.jsonString2DynamicPraiseList(circleId, json);
                        CircleNewSystemDb.getInstance(context).saveDynamicPraiseList(CommonUtil.getWebId(context), circleId, praises, false);

                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetPraises(praises);
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same path as getPraises: the String id goes to the service, and the list is
     * built, tagged with circleId, cached, then handed to the view.
     */
    public void getComments(final Context context, final long circleId, String dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(getCommentsSubscription);
            getCommentsSubscription = circleService.getComments(dynamicId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetComments();
                        }
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        // An empty or JSON-null comment array ends here with no view callback and
                        // no database write.
                        if (jsonArray.isJsonNull()
                            || jsonArray.size() <= 0) {
                            return;
                        }
                        String json = jsonArray.toString();
                        List<DynamicComment> comments = cn.solvitia.circlenew.util.GsonUtil.jsonString2DynamicCommentList(circleId, json);
                        CircleNewSystemDb.getInstance(context).saveDynamicCommentList(CommonUtil.getWebId(context), circleId, comments, false);

                        if (getMvpView() != null) {
                            getMvpView().onSuccessGetComments(comments);
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void praiseDynamic(final Context context, final long circleId, final long dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(praiseDynamicSubscription);
            praiseDynamicSubscription = circleService.praiseDynamic(dynamicId)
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
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The praise returned by the server is tagged with this circle and post
                        // before it is cached, so the local row links back to the post being
                        // viewed.
                        DynamicPraise praise = GsonUtil.jsonString2Object(jsonObject.toString(), DynamicPraise.class);
                        praise.circleId = circleId;
                        praise.dynamicId = dynamicId;

                        CircleNewSystemDb.getInstance(context).saveDynamicPraiseByWebId(praise, CommonUtil.getWebId(context), circleId);

                        if (getMvpView() != null) {
                            getMvpView().onSuccessPraiseDynamic(praise);
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The praise argument is only used for the local delete after the server call succeeds.
     * Passing null still performs the remote undo, but the cached praise row is left in place.
     */
    public void undoPraiseDynamic(final Context context, final long circleId, final long dynamicId, final DynamicPraise praise) {
        try {
            checkViewAttached();
            unsubscribe(undoPraiseDynamicSubscription);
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
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The view is notified before the local row is removed, so the view update
                        // does not wait on the database.
                        if (getMvpView() != null) {
                            getMvpView().onSuccessUndoPraiseDynamic();
                        }
                        if (praise != null) {
                            CircleNewSystemDb.getInstance(context).deletePraise(CommonUtil.getWebId(context), circleId, dynamicId, praise.getPraiseId());
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A replyCommentId of -1 marks a top-level comment. Any other value is sent as the comment
     * being replied to.
     */
    public void commentDynamic(final Context context, final long circleId, final long dynamicId, String commentContent, final long replyCommentId) {
        try {
            checkViewAttached();
            unsubscribe(commentDynamicSubscription);
            // For example, replyCommentId -1 sends only dynamicId and commentContent, while 42
            // adds a third key, replyCommentId = 42.
            Map<String, Object> params = new HashMap<>();
            params.put("dynamicId", dynamicId);
            params.put("commentContent", commentContent);
            if (-1 != replyCommentId) {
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
                            getMvpView().onFailedCommentDynamic();
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The server's comment is tagged with circleId and dynamicId, then saved
                        // under the current webId before the view receives it.
                        DynamicComment comment = GsonUtil.jsonString2Object(jsonObject.toString(), DynamicComment.class);
                        comment.circleId = circleId;
                        comment.dynamicId = dynamicId;
                        CircleNewSystemDb.getInstance(context).saveDynamicCommentByWebId(comment, CommonUtil.getWebId(context), circleId);

                        if (getMvpView() != null) {
                            getMvpView().onSuccessCommentDynamic(comment);
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is not used for the request. It is handed back unchanged to
     * onSuccessDeleteComment so the view knows which row to remove. A null dynamicComment throws
     * at getCommentId inside the try and is only printed.
     */
    public void deleteComment(final Context context, final DynamicComment dynamicComment, final int position) {
        try {
            checkViewAttached();
            unsubscribe(deleteCommentSubscription);
            deleteCommentSubscription = circleService.deleteDynamicComment(dynamicComment.getCommentId())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedCommentDynamic();
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The view is told first, then the comment is removed from the local
                        // database using the same DynamicComment object.
                        if (getMvpView() != null) {
                            getMvpView().onSuccessDeleteComment(position);
                        }
                        CircleNewSystemDb.getInstance(context)
                            .deleteComment(CommonUtil.getWebId(context), dynamicComment);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the post on the server only and leaves the local cache untouched. The local copy is
     * removed separately through deleteDynamicFromDb.
     */
    public void deleteDynamic(final long dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(deleteDynamicSubscription);
            deleteDynamicSubscription = circleService.deleteDynamic(dynamicId)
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
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (getMvpView() != null) {
                            getMvpView().onSuccessDeleteDynamic();
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the Boolean returned by deleteCircleDynamic on the io scheduler, without contacting
     * the server.
     */
    public void deleteDynamicFromDb(final Context context, final long webId, final long circleId, final long dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(deleteDynamicFromDbSubscription);
            deleteDynamicFromDbSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(CircleNewSystemDb.getInstance(context).deleteCircleDynamic(webId, circleId, dynamicId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedDeleteDynamicFromDb();
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a true result reaches onSuccessDeleteDynamicFromDb. A false result
                        // sends no callback, so the view hears nothing unless an error occurs.
                        if (aBoolean) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteDynamicFromDb();
                            }
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields stay null until their operation first runs, so the null check lets detachView and
     * every method cancel unconditionally.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
