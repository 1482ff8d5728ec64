/*
 * Asks the server whether the logged-in account has a mobile number bound and publishes the answer
 * on an RxBus tag. The last check date is stored per account in shared preferences. A non-forced
 * check is skipped while DateUtil.isOldDay reports that date as not old.
 */
package cn.solvitia.library.util;

import android.content.Context;

import com.google.gson.JsonObject;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.data.remote.LoginService;
import cn.solvitia.login.Login;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 检查当前帐号是否绑定了手机号；未绑定时在 "TAG_CHECK_MOBILE_BIND" 上发送 true(页面收到后弹出绑定提示)。
 */
public class MobileBindUtil {

    private static final String TAG_CHECK_MOBILE_BIND = "TAG_CHECK_MOBILE_BIND";
    private static final String SP_KEY_CHECK_MOBILE_BIND_DATE = "library_sp_key_check_mobile_bind_date_";

    /**
     * @param isForce false 时每个帐号每天至多检查一次
     */
    public static void checkBind(final Context context, boolean isForce) {
        if (!Login.getLoginFlag(context)) {
            return;
        }
        // The key includes the webId, so each account on the device has its own last-check date.
        final String spKey = SP_KEY_CHECK_MOBILE_BIND_DATE + CommonUtil.getWebId(context);
        if (!isForce) {
            String checkDate = ApplicationSharedPreference.getInstance(context).getString(spKey, "");
            // With no stored date the check runs even when isForce is false.
            if (!StringUtil.isEmpty(checkDate) && !DateUtil.isOldDay(checkDate)) {
                return;
            }
        }
        // No observeOn is applied, so these callbacks do not run on the main thread.
        LoginService.Creator.newService(context).checkBind()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        if (json == null || !"success".equals(GsonUtil.getStringFromJson(json, "_rc"))) {
                            return;
                        }
                        // The date is saved only after a success reply. A failed or rejected
                        // request leaves it unchanged, so the next non-forced call tries again.
                        ApplicationSharedPreference.getInstance(context).set(spKey, DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                        // A missing isBind counts as not bound, so the event value sent is true.
                        boolean isBind = json.has("isBind") && json.get("isBind").getAsBoolean();
                        RxBusWithTag.getInstance().send(TAG_CHECK_MOBILE_BIND, !isBind);
                    }
                });
    }
}
