/*
 * Sends one POST to a fixed REST host, with the user's web id as a query parameter and an empty
 * body, and runs it on the io scheduler. It turns the JSON reply into a CircleControlModel and
 * hands it to the listener on the main thread. A missing or JSON-null field defaults to false for
 * the flag and to an empty string for the icon and URL. Three cases end in onFailure: a reply that
 * is not an object, a request error, and an exception while setting up the call. Only the last two
 * are logged.
 */
package cn.solvitia.base.commons.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks whether the class-circle activity entrance is shown, with its icon and page. The listener is
 * called on the main thread.
 */
public class CircleActivityControlTask {

    private static final String HOST = "rest.service.example";
    private static final String PATH = "/circle/activity/get-activity-control";

    public static void getControl(final Context context, final GetListener listener) {
        try {
            Map<String, Object> query = new HashMap<>();
            // This goes in the query string, while the body stays an empty map.
            query.put("webId", CommonUtil.getWebId(context));
            RemoteService.Creator.newService(context, HOST)
                    .postData(PATH, query, new HashMap<String, Object>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonElement>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }

                        @Override
                        public void onNext(JsonElement element) {
                            if (listener == null) {
                                // Without a listener the reply is dropped.
                                return;
                            }
                            if (element == null || !element.isJsonObject()) {
                                listener.onFailure();
                                return;
                            }
                            JsonObject json = element.getAsJsonObject();
                            CircleControlModel model = new CircleControlModel();
                            // An absent or null showFlag means the entrance stays hidden.
                            model.showFlag = json.has("showFlag") && !json.get("showFlag").isJsonNull() && json.get("showFlag").getAsBoolean();
                            // A missing or null value becomes "", so a model built here holds
                            // strings rather than null.
                            model.icon = json.has("icon") && !json.get("icon").isJsonNull() ? json.get("icon").getAsString() : "";
                            model.activityUrl = json.has("activityUrl") && !json.get("activityUrl").isJsonNull() ? json.get("activityUrl").getAsString() : "";
                            listener.onSuccess(model);
                        }
                    });
        } catch (Exception e) {
            // This catches failures while building or subscribing the request, for example from
            // CommonUtil.getWebId or from creating the service.
            Logger.saveException(context, e);
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * The fields are set only by getControl. Other code reads them through the getters.
     */
    public static class CircleControlModel {
        private boolean showFlag;
        private String icon;
        private String activityUrl;

        public boolean isShowFlag() {
            return showFlag;
        }

        public String getIcon() {
            return icon;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }

    /**
     * onFailure carries no reason, so the details are only in the log when one was written.
     */
    public interface GetListener {
        void onSuccess(CircleControlModel model);

        void onFailure();
    }
}
