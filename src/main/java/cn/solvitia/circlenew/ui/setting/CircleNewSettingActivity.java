/*
 * Shows and edits the settings of one circle: a switch that toggles whether comments are allowed,
 * and a row that opens the dynamic-permission page. The circle arrives as a serialized CircleInfo
 * through ARouter injection. A switch tap asks CircleSettingPresenter to save the flipped flag,
 * and the presenter answers through saveSuccess or saveFailed, which move to the main thread,
 * update circleInfo and redraw. Leaving by the back icon or any key press stores the current
 * circleInfo as the activity result, so the caller can pick up the changes.
 */
package cn.solvitia.circlenew.ui.setting;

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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 圈设置页
 */
public class CircleNewSettingActivity extends CircleNewBaseActivity implements CircleSettingMvpView {


    @ActivityContext
    @Inject
    Context context;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView amtvTitle;
    @BindView(R2.id.iftv_comment_flag)
    IconFontTextView iftvCommentSwitch;
    @BindView(R2.id.rl_comment_auth)
    RelativeLayout rlCommentAuth;
    @BindView(R2.id.tv_dynamic_auth)
    TextView tvDynamicAuth;
    @BindView(R2.id.rl_to_dynamic_auth_setting)
    RelativeLayout rlDynamicAuth;
    @BindView(R2.id.nav_bar)
    LinearLayout rlTop;

    /**
     * Must be supplied by the caller, since initViews reads its commentFlag right after injection.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE")
    CircleInfo circleInfo;

    /**
     * Copied from the user info at the end of onCreate and sent with every save request.
     */
    private long webId;

    @Inject
    CircleSettingPresenter circleSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_circle_setting_new_system);
        // Injection must come before attachView so that circleSettingPresenter is not null.
        getCircleNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        // circleInfo has to be filled before initViews, because updateViews reads its commentFlag.
        ARouter.getInstance().inject(this);
        circleSettingPresenter.attachView(this);
        this.initViews();
        webId = getUserInfo().getWebId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        circleSettingPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not only back, and before the default handling, so a back press
        // finishes with the current circleInfo set as RESULT_OK.
        this.prepareResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void saveSuccess(String tmpCircleNickName, int tmpCommentFlag) {
        // Re-emitting through observeOn(mainThread) means the HUD and views are touched on the
        // main thread, whichever thread the presenter calls from.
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
                        // Dismisses the HUD that the switch click showed.
                        XXTHud.dismiss();
                        if(tmpCircleNickName != ""){
                            circleInfo.circleNickname = tmpCircleNickName;
                        }
                        // -1 means the flag was not changed, so circleInfo keeps its value; any
                        // other value, such as 0, replaces it before updateViews redraws the
                        // switch.
                        if(tmpCommentFlag != -1){
                            circleInfo.commentFlag = tmpCommentFlag;
                        }
                        updateViews();
                    }
                });
    }

    @Override
    public void saveFailed(Throwable throwable) {
        Observable.just(throwable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Throwable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Throwable e) {
                        XXTHud.dismiss();
                        // A null throwable falls back to the generic request-failed toast.
                        if(e != null){
                            RemoteServiceUtil.showRequestErrorInfo(context,e);
                        }else {
                            ToastUtil.displayToastShort(context,getString(R.string.str_request_fail_common_tip));
                        }
                    }
                });
    }

    @Override
    public CircleNewActivityComponent getCircleNewActivityComponent() {
        return super.getCircleNewActivityComponent();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // A missing circleInfo is logged as circleId "0" instead of throwing.
        return ImmutableMap.of("circleId", String.valueOf(circleInfo != null ? circleInfo.getCircleId() : 0));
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
        // Each click stream keeps only the first tap in any one-second window and is tied to the
        // activity lifecycle through bindToLifecycle.
        RxView.clicks(this.iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("返回",getActivityName(),getActivityUrl(),"返回");
                        // The result must be set before finish so that the caller receives it.
                        prepareResult();
                        finish();
                    }
                });

        RxView.clicks(iftvCommentSwitch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("修改评论权限",getActivityName(),getActivityUrl(),"修改评论权限");
                        // Flips the flag: 1 becomes 0, and any other value, such as 0, becomes 1.
                        // circleInfo itself changes only when saveSuccess arrives.
                        int newCommentFlag = circleInfo.commentFlag == 1 ? 0 : 1 ;
                        // The HUD stays up until saveSuccess or saveFailed dismisses it.
                        XXTHud.show(context);
                        circleSettingPresenter.changeClassInfo(context,webId,circleInfo.circleId,"",-1,newCommentFlag);
                    }
                });

        RxView.clicks(rlDynamicAuth)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Only the circle id is handed to the permission page, and nothing here
                        // reads a result back from it.
                        ARouter.getInstance()
                                .build("/circlenew/DynamicAuthSettingActivity")
                                .withLong("PARAM_CIRCLE_NEW_DYNAMIC_AUTH_SETTING_ACTIVITY_CIRCLE_ID_LONG", circleInfo.getCircleId())
                                .navigation();
                        Logger.getInstance(context).writeClickLog("修改发布动态权限",getActivityName(),getActivityUrl(),"");
                    }
                });

    }
    private void updateViews(){
        // Only 1 shows the switch as on; every other value draws it off.
        if(circleInfo.commentFlag == 1){
            iftvCommentSwitch.setText(R.string.iconfont_switch_on);
            iftvCommentSwitch.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }else {
            iftvCommentSwitch.setText(R.string.iconfont_switch_off);
            iftvCommentSwitch.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));
        }
        tvDynamicAuth.setText("");
    }

    private void prepareResult(){
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Uses the same key as the incoming extra, so the caller can read the edited CircleInfo
        // back under it.
        b.putSerializable("PARAM_CIRCLE_NEW_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE",circleInfo);
        intent.putExtras(b);
        setResult(RESULT_OK,intent);
    }

    @Override
    protected String getActivityName() {
        return "班级圈设置页面";
    }
}
