/*
 * businessAuthorityFromService builds the request from the web id, the current user type and the
 * business code. It shows a progress HUD and posts the request through a Retrofit service created
 * on LibraryService.ENDPOINT, subscribing on an IO thread. Both the success and error paths
 * dismiss the HUD and then call the listener once with the result. The call returns at once and
 * gives the caller no handle to cancel the request.
 */
package cn.solvitia.library.util;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.library.data.remote.LibraryService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 向服务端查询当前用户是否开通了某项业务(businessCode)。未开通时提示“暂未开通<业务名>”，
 * 结果在主线程回调 onBusinessAuthorityResult。
 */
public class BusinessAuthorityUtil {

    /**
     * Gets true only when the server answered with an authority value of true; failures and
     * missing values give false.
     */
    public interface BusinessAuthorityListener {
        void onBusinessAuthorityResult(boolean bAuthority);
    }

    /**
     * Declared inside this class and built here through Retrofit, so only this utility uses it.
     */
    interface BusinessAuthorityService {
        /** {webId, userType, businessCode} -> {"authority": boolean, "message": String} */
        @POST("api/business/authority")
        Observable<JsonObject> getBusinessAuthority(@Body Map<String, Object> params);
    }

    /**
     * activity is used for the HUD and the finishing check; context is used for the request
     * parameters, the Retrofit instance, logging and toasts. listener may be null.
     */
    public static void businessAuthorityFromService(final Activity activity, final Context context, String businessCode,
                                                    final String businessName, final BusinessAuthorityListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("webId", CommonUtil.getWebId(context));
        params.put("userType", CommonUtil.getCurrentUserType(context));
        params.put("businessCode", businessCode);
        // The HUD is shown before the request is sent and is dismissed again in both onError and
        // onNext.
        XXTHud.show(activity);
        RemoteServiceUtil.createRetrofitInstance(context, LibraryService.ENDPOINT).create(BusinessAuthorityService.class)
                .getBusinessAuthority(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the generic request error is shown instead of the
                        // "not opened" toast, and the listener gets false.
                        XXTHud.dismiss();
                        Logger.saveException(context, e);
                        RemoteServiceUtil.showRequestErrorInfo(context, e);
                        if (listener != null) {
                            listener.onBusinessAuthorityResult(false);
                        }
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        XXTHud.dismiss();
                        // Counts as authorized only when the key is present, not JSON null, and
                        // true; a missing key or a null value means no authority.
                        boolean authority = json != null && json.has("authority") && !json.get("authority").isJsonNull()
                                && json.get("authority").getAsBoolean();
                        // The toast is skipped when activity is null or finishing, but the
                        // listener below is still called.
                        if (!authority && activity != null && !activity.isFinishing()) {
                            // A non-empty server message is preferred; otherwise the toast text is
                            // built from businessName.
                            String message = json != null && json.has("message") && !json.get("message").isJsonNull()
                                    ? json.get("message").getAsString() : "";
                            ToastUtil.displayToastLong(context, StringUtil.isEmpty(message)
                                    ? StringUtil.connectStrings("您暂未开通", businessName, "业务") : message);
                        }
                        // The listener runs after any toast, on the main thread, with the same
                        // value used to decide the toast.
                        if (listener != null) {
                            listener.onBusinessAuthorityResult(authority);
                        }
                    }
                });
    }
}
