/*
 * Drives the clock-in result list screen: it sends remote calls through the injected RestService
 * and turns each JSON reply into callbacks on the attached ClockResultListMvpView. Every public
 * method follows one pattern. It checks its input, cancels the pending subscription of the same
 * kind, subscribes on the io scheduler, and reports success or failure only while a view is still
 * attached. The four list loaders share handleClockResultListFromServer, which builds the models
 * and their display dates, while the comment, praise, excellent, count and revoke calls each parse
 * their own reply. Subscriptions are kept in fields so detachView can cancel them all.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockPraiseModel;
import cn.solvitia.clocktasknew.internal.domain.ClockResultModel;
import cn.solvitia.clocktasknew.internal.domain.CommentModel;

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

/**
 * 打卡结果列表 P
 */
public class ClockResultListPresenter extends BasePresenter<ClockResultListMvpView> {

    /**
     * Remote API used by every request method; it is set once by the injected constructor and
     * never replaced.
     */
    private RestService restService;

    /**
     * There is one field per request kind, and each holds only the latest subscription of that
     * kind. A new call cancels the previous one before replacing it, and detachView cancels
     * whatever is still pending.
     */
    private Subscription teaGetUnitClockResultListSubscription;
    private Subscription getStuTargetClockResultListSubscription;
    private Subscription getStuTargetClockAndDateResultListSubscription;
    private Subscription conGetUnitClockResultListSubscription;
    private Subscription getCommentAndExcellentSubscription;
    private Subscription deleteCommentSubscription;
    private Subscription setExcellentSubscription;
    private Subscription saveCommentSubscription;
    private Subscription teaGetUnitClockCountSubscription;
    private Subscription teaGetReportSubscription;
    /**
     * Shared by savePraise and cancelPraise, so starting either one cancels a pending call of the
     * other.
     */
    private Subscription savePraiseSubscription;
    private Subscription revokeResultSubscription;

    /**
     * The presenter keeps this RestService for its whole life and makes no request until one of
     * its methods is called.
     */
    @Inject
    public ClockResultListPresenter(RestService restService) {
        this.restService = restService;
    }

    /**
     * Only delegates to the base presenter; no request is started on attach.
     */
    @Override
    public void attachView(ClockResultListMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancels all twelve pending requests after the base detach, so a late reply is dropped.
     * Callbacks that are already running still check getMvpView() for null before touching the
     * view.
     */
    @Override
    public void detachView() {
        super.detachView();
        // unsubscribe skips fields that were never assigned, so a request kind that was never
        // started needs no special case here.
        unsubscribe(teaGetUnitClockResultListSubscription);
        unsubscribe(getStuTargetClockResultListSubscription);
        unsubscribe(getStuTargetClockAndDateResultListSubscription);
        unsubscribe(conGetUnitClockResultListSubscription);
        unsubscribe(getCommentAndExcellentSubscription);
        unsubscribe(deleteCommentSubscription);
        unsubscribe(setExcellentSubscription);
        unsubscribe(saveCommentSubscription);
        unsubscribe(teaGetUnitClockCountSubscription);
        unsubscribe(teaGetReportSubscription);
        unsubscribe(savePraiseSubscription);
        unsubscribe(revokeResultSubscription);
    }

    /**
     * 老师端 获取任务下打卡结果列表
     *
     * @param postParamMap
     */
    public void teaGetUnitClockResultList(Map<String, Object> postParamMap, final boolean isRefresh) {
        // Exceptions thrown while starting the request, for example from checkViewAttached or
        // restService, are only printed, and the view gets no failure callback.
        try {
            // A null or empty parameter map is reported as a failed load at once, with no network
            // call, and isRefresh is passed back unchanged.
            if (postParamMap != null && postParamMap.size() > 0) {
                checkViewAttached();
                // Cancels the previous teacher list request first, so only the latest parameters
                // can deliver a result to the view.
                unsubscribe(teaGetUnitClockResultListSubscription);
                teaGetUnitClockResultListSubscription = restService.teaGetUnitClockResultList(postParamMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any network or parse error becomes a failed load; the view is
                                // checked for null because detachView may have cleared it.
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isRefresh);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                // All four list loaders end here, so each of their endpoints is
                                // read as the same paged object with totalPage and resultList.
                                handleClockResultListFromServer(jsonObject, isRefresh);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isRefresh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 学生端  获取活动下打卡结果列表
     *
     * @param postParamMap
     */
    public void getStuTargetClockResultList(Map<String, Object> postParamMap, final boolean isRefresh) {
        // Same flow as teaGetUnitClockResultList, but against the student target endpoint and with
        // its own subscription field, so it never cancels a teacher list request.
        try {
            if (postParamMap != null && postParamMap.size() > 0) {
                checkViewAttached();
                unsubscribe(getStuTargetClockResultListSubscription);
                getStuTargetClockResultListSubscription = restService.getStuTargetClockResultList(postParamMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isRefresh);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleClockResultListFromServer(jsonObject, isRefresh);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isRefresh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 学生端  获取活动下打卡结果列表
     *
     * @param postParamMap
     */
    public void getStuTargetClockAndDateResultList(Map<String, Object> postParamMap, final boolean isRefresh) {
        // Same flow for the target-and-date endpoint; the map is sent unchanged, so any date
        // filter must already be in it.
        try {
            if (postParamMap != null && postParamMap.size() > 0) {
                checkViewAttached();
                unsubscribe(getStuTargetClockAndDateResultListSubscription);
                getStuTargetClockAndDateResultListSubscription = restService.getStuTargetClockAndDateResultList(postParamMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isRefresh);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleClockResultListFromServer(jsonObject, isRefresh);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isRefresh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取班级下打卡结果列表
     *
     * @param postParamMap
     */
    public void conGetUnitClockResultList(Map<String, Object> postParamMap, final boolean isRefresh) {
        // Same flow for the class list endpoint, with its own subscription field.
        try {
            if (postParamMap != null && postParamMap.size() > 0) {
                checkViewAttached();
                unsubscribe(conGetUnitClockResultListSubscription);
                conGetUnitClockResultListSubscription = restService.conGetUnitClockResultList(postParamMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isRefresh);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleClockResultListFromServer(jsonObject, isRefresh);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isRefresh);
                }
            }
        } catch (Exception e) {
            // Unlike the other three list loaders, a startup exception here is also reported to
            // the view as a failed load.
            if (getMvpView() != null) {
                getMvpView().onFailedGetClockResultList(isRefresh);
            }
        }
    }

    /**
     * 获取评论、赞、是否精华
     *
     * @param resultIds
     */
    public void getCommentAndPraiseAndExcellent(final long[] resultIds) {
        // Sends all ids in one request and turns the reply array into one ClockResultModel per
        // element, in the server's order.
        try {
            // Null or empty ids fail at once without a call.
            if (resultIds != null && resultIds.length != 0) {
                checkViewAttached();
                unsubscribe(getCommentAndExcellentSubscription);
                getCommentAndExcellentSubscription = restService.getCommentAndPraiseAndExcellent(resultIds)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonArray>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetCommentAndExcellent();
                                }
                            }

                            @Override
                            public void onNext(JsonArray jsonArray) {
                                // An empty array counts as a failure rather than an empty success,
                                // so the view never receives an empty list from this method.
                                if (jsonArray.isJsonNull() || jsonArray.size() <= 0) {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailedGetCommentAndExcellent();
                                    }
                                } else {
                                    List<ClockResultModel> resultList = new ArrayList<>();
                                    // One Gson instance is reused for every element of the reply.
                                    Gson gson = new Gson();
                                    for (JsonElement resultElement : jsonArray) {
                                        resultList.add(gson.fromJson(resultElement, ClockResultModel.class));
                                    }
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetCommentAndExcellent(resultList);
                                    }
                                }
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetCommentAndExcellent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    public void deleteComment(final long commentId) {
        // There is no input check, so any commentId, including zero, is sent as is.
        try {
            checkViewAttached();
            unsubscribe(deleteCommentSubscription);
            deleteCommentSubscription = restService.deleteComment(commentId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteComment();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Success requires a "content" field equal to "success"; any other
                            // body, including one without that field, is a failure. The commentId
                            // captured from the call is echoed back on success.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessDeleteComment(commentId);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedDeleteComment();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置精华
     *
     * @param postParamMap
     */
    public void setExcellent(final Map<String, Object> postParamMap) {
        // Both outcomes notify the view only through the resultId entry in postParamMap, on
        // failure by way of setExcellentFlagFailed.
        try {
            if (postParamMap != null && postParamMap.size() > 0) {
                checkViewAttached();
                unsubscribe(setExcellentSubscription);
                setExcellentSubscription = restService.setExcellent(postParamMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                setExcellentFlagFailed(postParamMap);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                    // The resultId is read back from the request map, not from the
                                    // reply. If the key is missing or its value is null, the view
                                    // is not told about the success.
                                    if (getMvpView() != null && postParamMap.containsKey("resultId")
                                            && postParamMap.get("resultId") != null) {
                                        // The value goes through toString and then Long.parseLong,
                                        // so Integer 42, Long 42L and the string "42" all yield
                                        // 42L.
                                        long resultId = Long.parseLong(postParamMap.get("resultId").toString());
                                        getMvpView().onSuccessSetExcellent(resultId);
                                    }
                                } else {
                                    setExcellentFlagFailed(postParamMap);
                                }
                            }
                        });

            } else {
                // For an empty map the helper finds no resultId, so the view is not notified.
                setExcellentFlagFailed(postParamMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存评论
     *
     * @param resultId
     * @param content
     */
    public void saveComment(final long resultId, String content) {
        // The resultId and content are sent unchecked.
        try {
            checkViewAttached();
            unsubscribe(saveCommentSubscription);
            saveCommentSubscription = restService.saveComment(resultId, content)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedSaveComment();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A JSON null reply is a failure. Any other object is parsed as the
                            // new CommentModel and returned with the resultId it was posted on.
                            if (jsonObject.isJsonNull()) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedSaveComment();
                                }
                            } else {
                                CommentModel comment = new Gson().fromJson(jsonObject, CommentModel.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessSaveComment(resultId, comment);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     *
     * @param resultId
     */
    public void savePraise(final long resultId) {
        try {
            checkViewAttached();
            unsubscribe(savePraiseSubscription);
            // This shares savePraiseSubscription with cancelPraise, so a pending cancel is dropped
            // here.
            savePraiseSubscription = restService.savePraise(resultId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // The error text comes from RemoteServiceUtil through
                                // getExceptionMessage.
                                getMvpView().onFailedSavePraise(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (jsonObject.isJsonNull()) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedSavePraise("");
                                }
                            } else {
                                // A reply with code 1 is a refusal: its "message" field goes to
                                // onFailedSavePraise, and no praise is parsed. A reply with any
                                // other code, or with no code, is parsed as the saved
                                // ClockPraiseModel.
                                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 1) {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailedSavePraise(GsonUtil.getStringFromJson(jsonObject, "message"));
                                    }
                                } else {
                                    ClockPraiseModel praiseModel = new Gson().fromJson(jsonObject, ClockPraiseModel.class);
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessSavePraise(resultId, praiseModel);
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消点赞
     *
     * @param resultId
     * @param clockPraiseModel
     */
    public void cancelPraise(final long resultId, final ClockPraiseModel clockPraiseModel) {
        // The praise id is read from clockPraiseModel before the call, so a null model ends in the
        // catch block with only a printed stack trace.
        try {
            checkViewAttached();
            // Cancels a pending savePraise as well as a previous cancel, since both use this
            // field.
            unsubscribe(savePraiseSubscription);
            savePraiseSubscription = restService.cancelPraise(clockPraiseModel.getPraiseId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedCancelPraise(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Any non-null reply counts as success, and the view gets back the
                            // same model instance it passed in.
                            if (jsonObject.isJsonNull()) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedCancelPraise("");
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessCancelPraise(resultId, clockPraiseModel);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老师端获取打卡统计数据
     *
     * @param postParamMap
     */
    public void teaGetUnitClockCount(Map<String, Object> postParamMap) {
        // Unlike the list loaders there is no input check: the map, even null or empty, goes
        // straight to restService.
        try {
            checkViewAttached();
            unsubscribe(teaGetUnitClockCountSubscription);
            teaGetUnitClockCountSubscription = restService.teaGetUnitClockCount(postParamMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedTeaGetUnitClockCount();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A reply whose content is "success" carries no counts, so the view
                            // receives null instead of a map and must handle that.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessTeaGetUnitClockCount(null);
                                }
                            } else {
                                // Otherwise up to four counts are copied, each only when present
                                // and not JSON null. For example,
                                // {"taskId":5,"clockNumber":12,"unClockNumber":null} gives a map
                                // with taskId 5 and clockNumber 12. A missing count is absent from
                                // the map, not zero.
                                Map<String, Object> countResultMap = new HashMap<>();
                                if (jsonObject.has("taskId") && !jsonObject.get("taskId").isJsonNull()) {
                                    countResultMap.put("taskId", jsonObject.get("taskId").getAsInt());
                                }
                                if (jsonObject.has("clockNumber") && !jsonObject.get("clockNumber").isJsonNull()) {
                                    countResultMap.put("clockNumber", jsonObject.get("clockNumber").getAsInt());
                                }
                                if (jsonObject.has("unClockNumber") && !jsonObject.get("unClockNumber").isJsonNull()) {
                                    countResultMap.put("unClockNumber", jsonObject.get("unClockNumber").getAsInt());
                                }
                                if (jsonObject.has("excellentNumber") && !jsonObject.get("excellentNumber").isJsonNull()) {
                                    countResultMap.put("excellentNumber", jsonObject.get("excellentNumber").getAsInt());
                                }

                                if (getMvpView() != null) {
                                    getMvpView().onSuccessTeaGetUnitClockCount(countResultMap);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回的打卡结果列表数据
     *
     * @param jsonObject
     */
    private void handleClockResultListFromServer(JsonObject jsonObject, boolean isRefresh) {
        // Any exception in here, such as a resultList that is not an array or a createDate that
        // cannot be formatted, is only printed. The view then gets neither a success nor a failure
        // callback.
        try {
            List<ClockResultModel> clockResultList = new ArrayList<>();
            // Stays 0 when totalPage is missing or null.
            int totalPageSize = 0;
            if (jsonObject.has("totalPage") && !jsonObject.get("totalPage").isJsonNull()) {
                totalPageSize = jsonObject.get("totalPage").getAsInt();
            }
            // A missing or null resultList yields an empty list, which is still delivered as a
            // success together with totalPageSize.
            if (jsonObject.has("resultList") && !jsonObject.get("resultList").isJsonNull()) {
                JsonArray resultListJson = jsonObject.get("resultList").getAsJsonArray();
                Gson gson = new Gson();
                ClockResultModel resultModel;
                for (JsonElement element : resultListJson) {
                    resultModel = gson.fromJson(element, ClockResultModel.class);
                    // An excellentFlag of 0 is rewritten to 2 before the view sees it, so the view
                    // never receives 0; 1 or any other value is kept as is.
                    if (resultModel.getExcellentFlag() == 0) {
                        resultModel.setExcellentFlag(2);
                    }
                    // createDate is turned into text with String.valueOf and formatted twice. The
                    // first pass gives a yyyy-MM-dd day that goes through getDayFormatText, and
                    // the second gives HH:mm; the two are joined with one space into
                    // createDateStr.
                    String day = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(resultModel.getCreateDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
                    String time = DateUtil.getDateStrBytime(String.valueOf(resultModel.getCreateDate()), "HH:mm");
                    resultModel.setCreateDateStr(day + " " + time);
                    clockResultList.add(resultModel);
                }
            }
            // The list keeps the server's order, and isRefresh is returned exactly as the caller
            // passed it.
            if (getMvpView() != null) {
                getMvpView().onSuccessGetClockResultList(isRefresh, totalPageSize, clockResultList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置精华失败
     *
     * @param postParamMap
     */
    private void setExcellentFlagFailed(Map<String, Object> postParamMap) {
        // Notifies the view only when the map holds a non-null resultId, which is parsed the same
        // way as on the success path.
        if (getMvpView() != null && postParamMap.containsKey("resultId") && postParamMap.get("resultId") != null) {
            long resultId = Long.parseLong(postParamMap.get("resultId").toString());
            getMvpView().onFailedSetExcellent(resultId);
        }
    }

    /**
     * 学生端 撤回打卡
     *
     * @param resultId
     */
    public void revokeResult(final long resultId) {
        try {
            checkViewAttached();
            unsubscribe(revokeResultSubscription);
            // Cancels any earlier revoke that is still pending before sending this one.
            revokeResultSubscription = restService.revokeClockResult(resultId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                String errorMessage = RemoteServiceUtil.getExceptionMessage(e);
                                // An empty message from RemoteServiceUtil is replaced by a fixed
                                // Chinese prompt to check the network and retry.
                                if (errorMessage.length() <= 0) {
                                    errorMessage = "撤回失败，请检查网络连接后重试";
                                }
                                getMvpView().onFailedRevokeResult(errorMessage);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Any emitted reply counts as success; its content is not inspected.
                            if (getMvpView() != null) {
                                getMvpView().onSuccessRevokeResult(resultId);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps RemoteServiceUtil.getExceptionMessage and returns an empty string for a null
     * throwable.
     */
    private String getExceptionMessage(Throwable e) {
        if (e != null) {
            return RemoteServiceUtil.getExceptionMessage(e);
        }
        return "";
    }

    /**
     * Null-safe helper used before each reassignment and on detach; in RxJava, unsubscribing a
     * subscription that has already finished has no effect.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
