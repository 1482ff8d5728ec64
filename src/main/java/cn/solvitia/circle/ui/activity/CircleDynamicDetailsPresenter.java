/*
 * Runs the dynamic-detail screen's data work as RxJava subscriptions and reports each outcome to
 * the attached CircleDynamicDetailsMvpView. Remote calls go through CircleService, and results
 * that change data are mirrored into CircleDb, except the remote dynamic delete. Local reads and
 * the local delete wrap a CircleDb call in Observable.create on the io scheduler. Each operation
 * keeps its own Subscription field: starting it again cancels the previous one of the same kind,
 * and detachView cancels all of them. Each view callback is guarded by a null check on
 * getMvpView().
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;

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
     * One field per operation, so restarting one kind of request never cancels a request of
     * another kind.
     */
    private Subscription getCircleInfoFromDbSubscription;
    private Subscription getDynamicDetailFromDbSubscription;
    private Subscription getDynamicDetailSubscription;
    private Subscription getPraisesSubscription;
    private Subscription getCommentsSubscription;
    private Subscription praiseDynamicSubscription;
    private Subscription undoPraiseDynamicSubscription;
    private Subscription commentDynamicSubscription;
    private Subscription deleteCommentSubscription;
    private Subscription deleteDynamicSubscription;
    private Subscription deleteDynamicFromDbSubscription;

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
        // Cancels all eleven subscriptions after the base detach; the helper skips fields whose
        // operation was never started.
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
     * The lookup runs inside Observable.create on an io thread and there is no observeOn, so the
     * view callbacks below run on that same io thread. If checkViewAttached or building the chain
     * throws, the exception is printed and no callback is made.
     */
    public void getCircleInfoFromDb(final Context context, final long webId, final long circleId) {
        try {
            checkViewAttached();
            unsubscribe(getCircleInfoFromDbSubscription);
            getCircleInfoFromDbSubscription = Observable.create(new Observable.OnSubscribe<CircleInfo>() {
                @Override
                public void call(Subscriber<? super CircleInfo> subscriber) {
                    // An exception thrown from this call reaches onError, so a failed query and a
                    // missing row (null) both end in onFailedGetCircleInfoFromDb.
                    CircleInfo circleInfo = CircleDb.getInstance(context).getCircleInfoByCircleId(webId, circleId);
                    subscriber.onNext(circleInfo);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new rx.Subscriber<CircleInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedGetCircleInfoFromDb();
                        }

                        @Override
                        public void onNext(CircleInfo info) {
                            if (null != info) {
                                if ((getMvpView()) != null)
                                    getMvpView().onSuccessGetCircleInfoFromDb(info);
                            } else {
                                if ((getMvpView()) != null)
                                    getMvpView().onFailedGetCircleInfoFromDb();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getCircleInfoFromDb, a null result here produces no callback at all. Only an
     * exception reports onFailedGetDynamicDetailFromDb.
     */
    public void getDynamicDetailFromDb(final Context context, final long webId, final long dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(getDynamicDetailFromDbSubscription);
            getDynamicDetailFromDbSubscription = Observable.create(new Observable.OnSubscribe<CircleDynamic>() {
                @Override
                public void call(Subscriber<? super CircleDynamic> subscriber) {
                    CircleDynamic dynamic = CircleDb.getInstance(context).getDynamicByDynamicId(webId, dynamicId);
                    subscriber.onNext(dynamic);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new rx.Subscriber<CircleDynamic>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedGetDynamicDetailFromDb();
                        }

                        @Override
                        public void onNext(CircleDynamic dynamic) {
                            if (null != dynamic) {
                                if ((getMvpView()) != null)
                                    getMvpView().onSuccessGetDynamicDetailFromDb(dynamic);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDynamicDetail(final Context context, final long webId, final long circleId, final long dynamicId) {
        // A non-positive id sends no request and makes no callback, so the view keeps whatever it
        // already shows.
        if (dynamicId <= 0) {
            return;
        }
        try {
            checkViewAttached();
            unsubscribe(getDynamicDetailSubscription);
            getDynamicDetailSubscription = circleService.getDynamicDetail(dynamicId).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if ((getMvpView()) != null)
                                getMvpView().onFailedGetDynamicDetail();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            CircleDynamic newDynamic = GsonUtil.jsonString2Object(response.toString(), CircleDynamic.class);
                            // The id is always overwritten with the requested one, so the saved
                            // row and the view's object are keyed by the id the caller asked for.
                            newDynamic.dynamicId = dynamicId;
                            if (null != newDynamic) {
                                // The single result is saved through the list-saving method as a
                                // one-element list, using the caller's webId and circleId, before
                                // the view is told.
                                CircleDb.getInstance(context).saveCircleDynamicList(webId, circleId, new ArrayList<CircleDynamic>() {
                                    {
                                        add(newDynamic);
                                    }
                                }, false);
                                if ((getMvpView()) != null)
                                    getMvpView().onSuccessGetDynamicDetail(newDynamic);
                            } else {
                                if ((getMvpView()) != null)
                                    getMvpView().onFailedGetDynamicDetail();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shardingKey selects the remote request, while circleId is used to build the beans and to key
     * the saved rows. The webId comes from CommonUtil.getWebId(context), since this method has no
     * webId parameter.
     */
    public void getPraises(final Context context, final long circleId, String shardingKey) {
        try {
            checkViewAttached();
            unsubscribe(getPraisesSubscription);
            getPraisesSubscription = circleService.getPraises(shardingKey).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedGetPraises();
                        }

                        @Override
                        public void onNext(JsonArray response) {
                            // A null-JSON or empty array makes no callback, neither success nor
                            // failure. For example, a dynamic with no praises leaves the view's
                            // list untouched.
                            if (!response.isJsonNull() && response.size() > 0) {
                                String jsonString = response.toString();
                                List<DynamicPraise> list = cn.solvitia.circle.util.GsonUtil.jsonString2DynamicPraiseList(circleId, jsonString);
                                // The list is saved before the view is notified, so a view that
                                // reloads from the database on success sees the new rows.
                                CircleDb.getInstance(context).saveDynamicPraiseList(CommonUtil.getWebId(context), circleId, list, false);
                                if ((getMvpView()) != null)
                                    getMvpView().onSuccessGetPraises(list);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getPraises: shardingKey picks the request, circleId keys the saved rows, and the
     * webId is taken from the context.
     */
    public void getComments(final Context context, final long circleId, String shardingKey) {
        try {
            checkViewAttached();
            unsubscribe(getCommentsSubscription);
            getCommentsSubscription = circleService.getComments(shardingKey).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedGetComments();
                        }

                        @Override
                        public void onNext(JsonArray response) {
                            // As with praises, an empty or null-JSON array makes no callback, so a
                            // dynamic with no comments leaves the view unchanged.
                            if (!response.isJsonNull() && response.size() > 0) {
                                String jsonString = response.toString();
                                List<DynamicComment> list = cn.solvitia.circle.util.GsonUtil.jsonString2DynamicCommentList(circleId, jsonString);
                                CircleDb.getInstance(context).saveDynamicCommentList(CommonUtil.getWebId(context), circleId, list, false);
                                if ((getMvpView()) != null)
                                    getMvpView().onSuccessGetComments(list);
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
            praiseDynamicSubscription = circleService.praiseDynamic(dynamicId).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedPraiseDynamic();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            DynamicPraise praise = GsonUtil.jsonString2Object(response.toString(), DynamicPraise.class);
                            // The caller's circle and dynamic ids are stamped onto the parsed bean
                            // before it is saved, so the local record is filed under this dynamic
                            // whatever the response held.
                            praise.circleId = circleId;
                            praise.dynamicId = dynamicId;
                            //保存点赞记录到本地数据库
                            CircleDb.getInstance(context).saveDynamicPraiseByWebId(praise, CommonUtil.getWebId(context), circleId);
                            if ((getMvpView()) != null)
                                getMvpView().onSuccessPraiseDynamic(praise);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void undoPraiseDynamic(final Context context, final long circleId, final long dynamicId, final DynamicPraise praise) {
        try {
            checkViewAttached();
            unsubscribe(undoPraiseDynamicSubscription);
            // Success is reported only from onNext, so it depends on the service emitting an item;
            // a stream that only completes reports nothing.
            undoPraiseDynamicSubscription = circleService.undoPraiseDynamic(dynamicId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedUndoPraiseDynamic();
                        }

                        @Override
                        public void onNext(Void response) {
                            // The view is told before the local record is removed. With a null
                            // praise the local delete is skipped, but success is still reported.
                            if ((getMvpView()) != null)
                                getMvpView().onSuccessUndoPraiseDynamic();
                            //从本地数据库删除该点赞记录
                            if (null != praise) {
                                CircleDb.getInstance(context).deletePraise(CommonUtil.getWebId(context), circleId, dynamicId, praise.getPraiseId());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void commentDynamic(final Context context, final long circleId, final long dynamicId, String commentContent, long replyCommentId) {
        try {
            checkViewAttached();
            unsubscribe(commentDynamicSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("dynamicId", dynamicId);
            params.put("commentContent", commentContent);
            // -1 marks a top-level comment, and the key is then left out of the request. With
            // replyCommentId 42 the map holds dynamicId, commentContent and replyCommentId=42.
            if (-1 != replyCommentId) {
                params.put("replyCommentId", replyCommentId);
            }
            commentDynamicSubscription = circleService.commentDynamic(params).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedCommentDynamic();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            DynamicComment comment = GsonUtil.jsonString2Object(response.toString(), DynamicComment.class);
                            // Stamped with the caller's circle and dynamic ids before saving, the
                            // same way praiseDynamic stamps its bean.
                            comment.circleId = circleId;
                            comment.dynamicId = dynamicId;
                            //保存评论记录到本地数据库
                            CircleDb.getInstance(context).saveDynamicCommentByWebId(comment, CommonUtil.getWebId(context), circleId);
                            if ((getMvpView()) != null)
                                getMvpView().onSuccessCommentDynamic(comment);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteComment(final Context context, final DynamicComment dynamicComment, final int position) {
        try {
            checkViewAttached();
            unsubscribe(deleteCommentSubscription);
            // Only the comment id is sent remotely, but the whole bean is kept for the local
            // delete after success.
            deleteCommentSubscription = circleService.deleteDynamicComment(dynamicComment.getCommentId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedDeleteComment();
                        }

                        @Override
                        public void onNext(Void response) {
                            // The view is notified before the local delete, and only when the
                            // service emits an item; completion alone reports nothing.
                            if ((getMvpView()) != null)
                                getMvpView().onSuccessDeleteComment(position);
                            //从本地数据库删除该评论记录
                            CircleDb.getInstance(context).deleteComment(CommonUtil.getWebId(context), dynamicComment);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only the remote record and never touches CircleDb. deleteDynamicFromDb removes the
     * local row and is a separate call.
     */
    public void deleteDynamic(long dynamicId) {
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
                            if ((getMvpView()) != null)
                                getMvpView().onFailedDeleteDynamic();
                        }

                        @Override
                        public void onNext(Void response) {
                            if ((getMvpView()) != null)
                                getMvpView().onSuccessDeleteDynamic();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The database delete runs on an io thread and its boolean result goes to onNext.
     */
    public void deleteDynamicFromDb(final Context context, final long webId, final long circleId, final long dynamicId) {
        try {
            checkViewAttached();
            unsubscribe(deleteDynamicFromDbSubscription);
            deleteDynamicFromDbSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    boolean delResult = CircleDb.getInstance(context).deleteCircleDynamic(webId, circleId, dynamicId);
                    subscriber.onNext(delResult);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getMvpView()) != null)
                                getMvpView().onFailedDeleteDynamicFromDb();
                        }

                        @Override
                        public void onNext(Boolean delResult) {
                            // A false result makes no callback, neither success nor failure. Only
                            // an exception reports onFailedDeleteDynamicFromDb.
                            if (delResult) {
                                if ((getMvpView()) != null)
                                    getMvpView().onSuccessDeleteDynamicFromDb();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe so that fields for operations never started can be passed, as detachView does for
     * all of them.
     */
    private void unsubscribe(Subscription subscription) {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }


}
