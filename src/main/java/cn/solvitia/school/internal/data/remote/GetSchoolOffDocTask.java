/*
 * Fetches one page of official-document records from the server and reports it through a callback.
 * A call to getSchoolOffDocListWithURLFromServer stores the listener and cancels any request still
 * running from this instance. It then picks one of three list endpoints by OffDocType and
 * subscribes on the io scheduler. The response's resultList is converted by jsonString2OffDocList
 * into OffDocModel objects and passed on with the page numbers. The listener and subscription
 * fields are shared across calls, so a later call replaces the listener that every pending
 * callback uses.
 */
package cn.solvitia.school.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.school.internal.domain.OffDocModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetSchoolOffDocTask {
    private Context context;
    /**
     * Read by every callback through GetSchoolOffDocTask.this, so it is the listener of the most
     * recent call, not necessarily of the request that produced the response.
     */
    private OnGetSchoolOffDocListener listener;
    /**
     * Holds the current request so the next call can cancel it before starting another.
     */
    private Subscription getSchoolOffDocSubscription;

    public GetSchoolOffDocTask(Context context) {
        this.context = context;
    }

    public void getSchoolOffDocListWithURLFromServer(final OffDocType getOffDocType,
                                                     final int currentPage,
                                                     final OnGetSchoolOffDocListener listener) {

        try {
            this.listener = listener;
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("baseDate", 0);
            // Pages start at 1: a currentPage of 0 or -3 is sent as 1, while 5 is sent as 5; the
            // page size is fixed at 10.
            paramsMap.put("pageCurrent", currentPage <= 1 ? 1 : currentPage);
            paramsMap.put("pageSize", 10);

            // Cancelling first stops an older response from reaching the listener that was just
            // replaced.
            unsubscribe(getSchoolOffDocSubscription);

            // OFF_DOC_TYPE_MY uses the send list and OFF_DOC_TYPE_TIMING the timing list. Any
            // other value, including OFF_DOC_TYPE_ALL and null, uses the all list, and each branch
            // builds its own RestService.
            Observable<JsonObject> getSchoolDocJsonObservable = getOffDocType == OffDocType.OFF_DOC_TYPE_MY ? RestService.Creator.newService(context)
                    .getMyOffDoc(paramsMap)
                    : getOffDocType == OffDocType.OFF_DOC_TYPE_TIMING ? RestService.Creator.newService(context).getTimingOffDoc(paramsMap) : RestService.Creator.newService(context)
                    .getAllOffDoc(paramsMap);
            // No observeOn is applied, so the listener is called on the io scheduler's thread, not
            // the main thread.
            getSchoolOffDocSubscription = getSchoolDocJsonObservable
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport or HTTP failures are logged and reported with the
                            // NETWORK_ERROR message.
                            Logger.saveException(context, e);

                            if (null != GetSchoolOffDocTask.this.listener) {
                                GetSchoolOffDocTask.this.listener.onGetSchoolOffDocError(NETWORK_ERROR);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObjectResult) {
                            try {
                                if (!jsonObjectResult.isJsonNull()) {
                                    // Both page numbers are read as strings and parsed; a value
                                    // that does not parse as an int throws, and the catch below
                                    // reports NETWORK_ERROR.
                                    int totalPage = Integer.valueOf(GsonUtil.getStringFromJson(jsonObjectResult, "totalPage"));
                                    int pageCurrent = Integer.valueOf(GsonUtil.getStringFromJson(jsonObjectResult, "pageCurrent"));
                                    // A resultList that is present but not an array, such as an
                                    // object or JsonNull, gets a fixed message instead of a list.
                                    // A missing resultList makes get return null, and the
                                    // resulting exception ends in the catch below.
                                    if (!jsonObjectResult.get("resultList").isJsonArray() || jsonObjectResult.get("resultList").isJsonNull()) {
                                        if (null != GetSchoolOffDocTask.this.listener) {
                                            GetSchoolOffDocTask.this.listener.onGetSchoolOffDocError("没有更多数据了");
                                        }
                                    } else {
                                        if (null != GetSchoolOffDocTask.this.listener) {
                                            // The array is turned back into text and reparsed by
                                            // jsonString2OffDocList; totalPage and pageCurrent
                                            // come from the response, not from the request.
                                            GetSchoolOffDocTask.this.listener.onGetSchoolOffDocSuccess(
                                                    jsonString2OffDocList(jsonObjectResult.get("resultList").getAsJsonArray().toString())
                                                    , totalPage
                                                    , pageCurrent
                                            );
                                        }
                                    }
                                } else {
                                    if (null != GetSchoolOffDocTask.this.listener) {
                                        GetSchoolOffDocTask.this.listener.onGetSchoolOffDocError(NETWORK_ERROR);
                                    }
                                }
                            } catch (Exception ex) {
                                // Any parse or mapping failure while handling the response is
                                // reported as NETWORK_ERROR.
                                if (null != GetSchoolOffDocTask.this.listener) {
                                    GetSchoolOffDocTask.this.listener.onGetSchoolOffDocError(NETWORK_ERROR);
                                }
                            }
                        }
                    });

        } catch (Exception ex) {
            // Reached when building the request throws before subscribing; the listener has
            // already been stored, so it still receives the error.
            if (null != this.listener) {
                this.listener.onGetSchoolOffDocError(NETWORK_ERROR);
            }
            Logger.saveException(context, ex);
        }

    }

    /**
     * Parses JSON array text and maps each element to an OffDocModel with Gson, keeping the
     * server's order. "[]" gives an empty list, and text that is not an array makes getAsJsonArray
     * throw.
     */
    public static List<OffDocModel> jsonString2OffDocList(String resultJsonString) {
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArray = jsonParser.parse(resultJsonString).getAsJsonArray();
        List<OffDocModel> offDocModelList = new ArrayList<>();
        for (JsonElement eventModelElement : jsonArray) {
            offDocModelList.add(gson.fromJson(eventModelElement, OffDocModel.class));
        }
        return offDocModelList;
    }

    /**
     * Selects the list endpoint; the codes 1, 2 and 3 are held in type, but the request above
     * chooses by enum identity and never sends them.
     */
    public enum OffDocType {
        OFF_DOC_TYPE_ALL(1),
        OFF_DOC_TYPE_MY(2),
        OFF_DOC_TYPE_TIMING(3);

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        OffDocType(int type) {
            this.type = type;
        }
    }


    /**
     * Receives either a page of models with the server's totalPage and pageCurrent, or an error
     * message string.
     */
    public interface OnGetSchoolOffDocListener {
        void onGetSchoolOffDocSuccess(List<OffDocModel> offDocModelList, int totalPage, int pageCurrent);

        void onGetSchoolOffDocError(String errorMsg);
    }

    private static final String NETWORK_ERROR = "";

    private void dismissXXTHud() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();
                    }
                });
    }

    /**
     * Tolerates null, so the first call, with no earlier request, passes straight through.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
