/*
 * Loads a paged list of information items for a homepage view from two sources: a local database
 * query and a remote request. Both run on the io scheduler, and no observeOn is applied, so their
 * callbacks run on the io thread. Each load cancels its own earlier subscription before it starts,
 * and detachView cancels both. The server path builds a nested request map with paging and a
 * search map filled from the user's stored province and grade. handleData then turns the reply's
 * resultList into InformationInfo objects and hands them to the view together with totalPage, or
 * only ends the refresh when nothing was parsed.
 */
package cn.solvitia.jxq.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.util.UserInfoUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

public class ResourcesPresenter extends BasePresenter<ResourcesMvpView> {

    /**
     * Each field holds the running request of one source, so the next call of the same load, or
     * detachView, can unsubscribe it.
     */
    private Subscription getInformationListFromServerSubscription;
    private Subscription getInformationListFromDbSubscription;

    private RestService restService;

    @Inject
    ResourcesPresenter(RestService restService) {
        this.restService = restService;
    }

    /**
     * Both subscriptions are cancelled before the view is released, so a result that is still in
     * flight does not reach the view afterwards.
     */
    @Override
    public void detachView() {
        unsubscribe(getInformationListFromServerSubscription);
        unsubscribe(getInformationListFromDbSubscription);
        super.detachView();
    }

    /**
     * Queries the local notice database by the web id from CommonUtil, position code, study phase
     * and information type. An empty result does not notify the view. Exceptions thrown by the
     * query go to onError and are saved through Logger.
     */
    public void getInformationListFromDb(final Context context, final String positionCode, final int
            studyPhase, final int informationType) {
        try {
            checkViewAttached();
            // Cancelling first keeps only the latest database query subscribed when calls come in
            // quickly.
            unsubscribe(getInformationListFromDbSubscription);
            getInformationListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<InformationInfo>>() {
                @Override
                public void call(Subscriber<? super List<InformationInfo>> subscriber) {
                    subscriber.onNext(NoticeDb.getInstance(context).getInformationListByInformationType
                            (String.valueOf(CommonUtil.getWebId(context)), positionCode, studyPhase, informationType));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<InformationInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(List<InformationInfo> list) {
                    // The view may have detached while the query ran on the io thread, so it is
                    // checked again before use.
                    if (list.size() > 0 && getMvpView() != null) {
                        getMvpView().onSuccessGetInformationListFromDb(list);
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * The page number goes out as "current" with a fixed pageSize of 10; for example, page 2 sends
     * current=2 and pageSize=10. Any exception raised while building the request or subscribing is
     * caught and only ends the view's refresh.
     */
    public void getInformationListFromServer(Context context, final int page, String positionCode, int studyPhase, int informationType) {
        try {
            checkViewAttached();
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("current", page);
            paramsMap.put("pageSize", 10);
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("positionCode", positionCode);
            searchMap.put("phase", studyPhase);
            searchMap.put("informationType", informationType);
            searchMap.put("provinceCode", UserInfoUtil.getProvinceCode(context));
            // gradeCode and grade come from the same GradeEnum lookup of the stored grade code:
            // gradeCode carries its EocValue and grade carries its code.
            searchMap.put("gradeCode", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getEocValue());
            searchMap.put("grade", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getCode());
            // Filters are nested one level down under "search", while the paging keys stay at the
            // top level of the request.
            paramsMap.put("search", searchMap);

            unsubscribe(getInformationListFromServerSubscription);
            getInformationListFromServerSubscription = restService.getInformationList(paramsMap).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {

                }

                // A failed request only ends the refresh; nothing is logged and the view gets no
                // list.
                @Override
                public void onError(Throwable e) {
                    if (getMvpView() != null) {
                        getMvpView().completeRefresh();
                    }
                }

                @Override
                public void onNext(JsonObject json) {
                    // The refresh is ended before parsing, and handleData may call completeRefresh
                    // again when the page has no usable items.
                    if (getMvpView() != null) {
                        getMvpView().completeRefresh();
                    }
                    if (!json.isJsonNull()) {
                        handleData(json, page);
                    }
                }
            });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().completeRefresh();
            }
        }
    }

    /**
     * Null-safe, because a subscription field is null until its first load.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * True only when the key exists and its value is not JSON null, so later getAs calls do not
     * fail on a missing value.
     */
    private boolean checkJsonKeyAndValue(JsonObject json, String key) {
        return json.has(key) && json.get(key) != null && !json.get(key).isJsonNull();
    }

    /**
     * totalPage is read as a string and passed through Integer.parseInt, which throws if the value
     * is not a plain integer.
     */
    private void handleData(JsonObject json, final int page) {
        int totalPage = Integer.parseInt(GsonUtil.getStringFromJson(json, "totalPage"));
        JsonElement element = json.get("resultList");
        List<InformationInfo> result = new ArrayList<>();
        // A resultList that is not an array yields an empty result. Null or non-object entries are
        // skipped, so an array of three objects and one null gives three items.
        if (!element.isJsonNull() && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            if (array.size() > 0) {
                for (JsonElement entry : array) {
                    if (!entry.isJsonNull() && entry.isJsonObject()) {
                        result.add((InformationInfo) GsonUtil.jsonString2Object
                                (entry.getAsJsonObject().toString(), InformationInfo.class));
                    }
                }
            }
        }
        if (getMvpView() != null) {
            // The view is never handed an empty list; an empty page only ends its refresh.
            if (result.size() > 0) {
                getMvpView().onSuccessGetInformationListFromServer(result, totalPage);
            } else {
                getMvpView().completeRefresh();
            }
        }
    }

    /**
     * Turns each array object into a map and returns null for a null or empty array. Each element
     * is cast straight to JsonObject, so a non-object element throws ClassCastException.
     */
    private List<Map<String, Object>> handleJsonArray(JsonArray array) {
        if (null == array || array.size() == 0) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonObject jo = (JsonObject) array.get(i);
            Map<String, Object> map = new HashMap<>();
            if (checkJsonKeyAndValue(jo, "content")) {
                map.put(StringUtil.underscore2Camel("content"), jo.get("content")
                        .getAsString());
            }
            // An entry must have noticepic, noticeid, noticetypeid, rectype, noticeh5url and
            // noticename; if any is missing, continue drops the whole entry. content, rw and
            // noticeseq are optional.
            if (checkJsonKeyAndValue(jo, "noticepic")) {
                map.put(StringUtil.underscore2Camel("pic_path"), jo.get("noticepic")
                        .getAsString());
            } else {
                continue;
            }
            if (checkJsonKeyAndValue(jo, "noticeid")) {
                map.put(StringUtil.underscore2Camel("promotion_id"), jo.get("noticeid")
                        .getAsInt());
            } else {
                continue;
            }
            if (checkJsonKeyAndValue(jo, "noticetypeid")) {
                map.put(StringUtil.underscore2Camel("information_type"), jo.get
                        ("noticetypeid").getAsInt());
            } else {
                continue;
            }
            if (checkJsonKeyAndValue(jo, "rectype")) {
                // rectype is read as an int and stored under the key converted from
                // "information_name".
                map.put(StringUtil.underscore2Camel("information_name"), jo.get("rectype")
                        .getAsInt());
            } else {
                continue;
            }
            if (checkJsonKeyAndValue(jo, "noticeh5url")) {
                map.put(StringUtil.underscore2Camel("promotion_url"), jo.get("noticeh5url")
                        .getAsString());
            } else {
                continue;
            }
            if (checkJsonKeyAndValue(jo, "noticename")) {
                map.put(StringUtil.underscore2Camel("title"), jo.get("noticename")
                        .getAsString());
            } else {
                continue;
            }
            if (checkJsonKeyAndValue(jo, "rw")) {
                // rw is kept under its raw key, without the underscore2Camel conversion used for
                // the other keys.
                map.put("rw", jo.get("rw")
                        .getAsString());
            }
            if (checkJsonKeyAndValue(jo, "noticeseq")) {
                map.put(StringUtil.underscore2Camel("seq"), jo.get("noticeseq")
                        .getAsString());
            }
            // Only entries that passed every required check reach this point.
            list.add(map);
        }
        return list;
    }
}
