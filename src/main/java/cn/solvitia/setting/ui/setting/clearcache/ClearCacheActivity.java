/*
 * Wires each clear button to a ClearUtil method through bindClear. Each tap builds a one-item Rx
 * stream in which the clear runs on the io scheduler and the result toast appears on the main
 * thread. The button's own text names the operation in both the toast and the click log.
 */
package cn.solvitia.setting.ui.setting.clearcache;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.jxq.util.ClearUtil;
import cn.solvitia.setting.R;
import cn.solvitia.setting.ui.base.SettingBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Debug screen that wipes the app's local data, one group per row (ClearUtil): messages,
 * contacts, class circle, notices and modules, files, web pages. Each wipe runs off the main
 * thread and is toasted when done.
 */
@Route(path = "/setting/ClearCacheActivity")
public class ClearCacheActivity extends SettingBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        bindClear(R.id.btn_clear_msg, ClearUtil::clearMsgDb);
        bindClear(R.id.btn_clear_contacts, ClearUtil::clearContactsDb);
        bindClear(R.id.btn_clear_circle, ClearUtil::clearCircleDb);
        bindClear(R.id.btn_clear_notice, ClearUtil::clearNoticeDb);
        bindClear(R.id.btn_clear_file, ClearUtil::clearFile);
        bindClear(R.id.btn_clear_web, ClearUtil::clearWeb);
    }

    /**
     * The clear receives the application context rather than the activity, so the context stays
     * valid if this screen closes before the work ends.
     */
    private void bindClear(int buttonId, Action1<Context> clear) {
        TextView button = findViewById(buttonId);
        button.setOnClickListener(v -> {
            final Context context = getApplicationContext();
            final String name = button.getText().toString();
            // Each tap subscribes anew, so repeated taps start separate clears that may run at the
            // same time on io threads.
            Observable.just(context)
                    .doOnNext(clear)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(c -> ToastUtil.displayToastShort(context, name + "：已完成"),
                            e -> {
                                // Any exception thrown by the clear ends up here. It is logged,
                                // and a failure toast with the button text is shown instead of the
                                // done toast.
                                Logger.saveException(context, e);
                                ToastUtil.displayToastShort(context, name + "：失败");
                            });
            // Written at tap time, before the clear finishes, so the tap is recorded whether or
            // not the clear succeeds.
            Logger.getInstance(context).writeClickLog("点击" + name, getActivityName(), getActivityUrl(), "");
        });
    }

    @Override
    protected String getActivityName() {
        return "清除缓存页面";
    }
}
