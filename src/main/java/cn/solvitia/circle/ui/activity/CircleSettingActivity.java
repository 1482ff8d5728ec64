/*
 * Shows and edits the comment switch of the circle passed in through the launching intent as
 * circleInfo. Tapping the switch sends the flipped flag through CircleSettingPresenter, and the
 * presenter answers through saveSuccess or saveFailed. Both hop to the main thread before touching
 * views, and only saveSuccess updates circleInfo and redraws. Leaving through the back icon or a
 * key press places the possibly updated circleInfo in the result intent, so the caller sees the
 * change.
 */
package cn.solvitia.circle.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circle.R;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.ui.bean.CircleInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

//班级圈设置页面
public class CircleSettingActivity extends CircleBaseActivity implements CircleSettingMvpView{
    @ActivityContext
    @Inject
    Context context;
    @Inject
    CircleSettingPresenter circleSettingPresenter;

    @BindView(R.id.iftv_comment_switch)
    IconFontTextView iftvCommentSwitch;//模式开启关闭

    @BindView(R.id.rl_dynamic_auth)
    RelativeLayout rlDynamicAuth;//发布权限

    @BindView(R.id.rl_comment_auth)
    RelativeLayout rlCommentAuth;//评论权限

    @BindView(R.id.tv_dynamic_auth)
    TextView tvDynamicAuth;//发布权限描述

    @BindView(R.id.tv_top_title)//班级圈设置
    AlwaysMarqueeTextView amtvTitle;

    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;

    /**
     * The current user's web id, read at the end of onCreate and sent with each settings change.
     */
    private long webId;
    //传递过来的班级圈数据
    CircleInfo circleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_setting);
        // Injection supplies context and the presenter, ButterKnife fills the @BindView fields,
        // and ARouter fills circleInfo. All three must come before initViews, which reads the
        // views, context and circleInfo.
        getCircleActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        circleSettingPresenter.attachView(this);

        initViews();
        //获取当前用户的webId
        webId = getUserInfo().getWebId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        circleSettingPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only back, stores circleInfo as the result first; the result only
        // reaches the caller once the activity finishes.
        prepareResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void saveSuccess(final String tmpCircleNickname, final int tmpCommentFlag) {
        // Posting through Observable.just and observeOn(mainThread) lets this method be called
        // from any thread while the view update still runs on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer o) {
                XXTHud.dismiss();

                // An empty nickname or a flag of -1 leaves the stored value untouched; only fields
                // that carry a value overwrite circleInfo before the views redraw.
                if (tmpCircleNickname != "") {
                    circleInfo.circleNickname = tmpCircleNickname;
                }
                if (tmpCommentFlag != -1) {
                    circleInfo.commentFlag = tmpCommentFlag;
                }

                updateViews();
            }
        });
    }

    @Override
    public void saveFailed(final Throwable ex) {
        Observable.just(ex).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Throwable>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Throwable o) {
                XXTHud.dismiss();
                // A null error falls back to the generic request-failed toast.
                if (ex != null) {
                    RemoteServiceUtil.showRequestErrorInfo(context, ex);
                } else {
                    ToastUtil.displayToastShort(context, getString(R.string.str_request_fail_common_tip));
                }
            }
        });
    }

    @Override
    public CircleActivityComponent getCircleActivityComponent() {
        return super.getCircleActivityComponent();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Logs circleId 0 when no circle info was passed in.
        ImmutableMap<String, String> map = ImmutableMap.of("circleId", String.valueOf(circleInfo != null ? circleInfo.getCircleId() : 0L));
        return map;
    }

    private void initViews() {
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText("班级圈设置");
        updateViews();

        setOnClickListener();
    }

    private void setOnClickListener() {
        //返回按钮
        rx.Observable<Void> observable = RxView.clicks(iftvBack).throttleFirst(1L, TimeUnit.SECONDS);
        observable.observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "返回");
                //点击返回，与手机返回键一样回传班级圈数据
                prepareResult();
                finish();
            }
        });

        rx.Observable<Void> observableCommentSwitch = RxView.clicks(iftvCommentSwitch).throttleFirst(1L, TimeUnit.SECONDS);
        observableCommentSwitch.observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("修改评论权限", getActivityName(), getActivityUrl(), "修改评论权限");
                // The request carries the opposite of the stored flag: 1 becomes 0, and any other
                // value, including 0, becomes 1. circleInfo itself changes only when saveSuccess
                // reports back.
                int commentFlag = 0;
                if (circleInfo.commentFlag == 1) {
                    commentFlag = 0;
                } else {
                    commentFlag = 1;
                }

                XXTHud.show(context);
                // The empty string and -1 fill the two other setting arguments; saveSuccess treats
                // those same values as no change.
                circleSettingPresenter.changeClassInfo(context, webId, circleInfo.circleId, "", -1, commentFlag);
            }
        });

        rx.Observable<Void> observableDynamicAuth = RxView.clicks(rlDynamicAuth).throttleFirst(1L, TimeUnit.SECONDS);
        observableDynamicAuth.observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }

    private void updateViews() {
        // Flag 1 shows the on icon in the stress colour; every other value shows the off icon.
        if (circleInfo.commentFlag == 1) {
            iftvCommentSwitch.setText(R.string.iconfont_switch_on);
            iftvCommentSwitch.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        } else {
            iftvCommentSwitch.setText(R.string.iconfont_switch_off);
            iftvCommentSwitch.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));
        }

        String tmpDesc = "";
        tvDynamicAuth.setText(tmpDesc);
    }

    private void prepareResult() {
        Intent targetIntent = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same extra key that the launching intent used to pass circleInfo in, so the
        // caller reads it back the same way.
        bundle.putSerializable("PARAM_CIRCLE_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", circleInfo);
        targetIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, targetIntent);
    }

    @Override
    protected String getActivityName() {
        return "班级圈设置页面";
    }
}
