/*
 * Shows the circle's members, each with a switch for permission to publish posts, and loads and
 * changes these through DynamicAuthSettingPresenter. onCreate injects dependencies, binds views,
 * reads circleId, attaches the presenter, and builds the list and adapter. onResume reloads the
 * list every time the screen becomes visible. Toggling a row sends only that user, while the
 * top-right button sets every user to one flag and sends them all. Each presenter callback moves
 * to the main thread with Observable.just(...).observeOn(mainThread) before it touches views or
 * userDynamicAuthList, so the presenter may call it from a background thread.
 */
package cn.solvitia.circlenew.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.internal.domain.UserDynamicAuth;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DynamicAuthSettingActivityNew extends CircleNewBaseActivity implements DynamicAuthSettingMvpView {

    @BindView(R2.id.nav_bar)
    LinearLayout rlTop;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView amtvTitle;
    @BindView(R2.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R2.id.rv_user)
    RecyclerView rvUser;

    private DynamicAuthSettingAdapter adapter;
    @Inject
    @ActivityContext
    Context context;
    //用户动态授权列表
    private List<UserDynamicAuth> userDynamicAuthList;
    @Inject
    DynamicAuthSettingPresenter dynamicAuthSettingPresenter;

    /**
     * Set by ARouter.inject in onCreate. It stays 0 when the intent has no such extra.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_DYNAMIC_AUTH_SETTING_ACTIVITY_CIRCLE_ID_LONG")
    long circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_auth_setting_new_system);
        // The component supplies context and the presenter, and ButterKnife supplies the views.
        // initView needs both, and attachView needs the presenter, so these steps must run first.
        getCircleNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        dynamicAuthSettingPresenter.attachView(this);

        // The adapter receives this exact list instance, so initData must create it before
        // initView.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is no load in onCreate, so the first fetch happens here. Returning to the screen
        // also refreshes the switches.
        getUserDynamicAuthListFromServer();
    }

    @Override
    public void onGetUserDynamicAuthListSuccess(final List<UserDynamicAuth> resultList) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // If the result is null or empty, the top-right button is disabled and greyed, and
                // its label is left as it was.
                if (resultList != null) {
                    userDynamicAuthList.clear();
                    userDynamicAuthList.addAll(resultList);
                    adapter.notifyDataSetChanged();
                    if (userDynamicAuthList.size() > 0) {
                        // The label offers the opposite of the current state. For example, flags
                        // [1,0,1] give the turn-all-on label, and [1,1] give the turn-all-off
                        // label.
                        if (allHaveAuth()) {
                            tvTopRight.setText("一键关闭");
                        } else {
                            tvTopRight.setText("一键开启");
                        }
                        tvTopRight.setEnabled(true);
                        tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    } else {
                        tvTopRight.setEnabled(false);
                        tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                    }
                } else {
                    tvTopRight.setEnabled(false);
                    tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                }
            }
        });
    }

    @Override
    public void onGetUserDynamicAuthListFailed(String mesg) {
        Observable.just(mesg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // An empty message falls back to a default load-failure text.
                if (StringUtil.isEmpty(s)) {
                    s = "获取班级圈人员失败，请稍后重试";
                }
                ToastUtil.displayToastShort(context, s);
            }
        });
    }

    @Override
    public void onModifyUserDynamicAuthSuccess(final List<UserDynamicAuth> resultList) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                XXTHud.dismiss();
                // A result the same size as the local list is treated as a full replacement. Any
                // other size is merged by userId. For example, with 5 local users and 1 returned,
                // only that user's flag is overwritten. Returned users that are not in the local
                // list are ignored.
                if (resultList != null) {
                    //判断返回值是否为全量，如果是则直接用替换本地的，如果不是（修改了某几个用户的授权情况）则替换相应的本地值
                    if (resultList.size() == userDynamicAuthList.size()) {
                        userDynamicAuthList.clear();
                        userDynamicAuthList.addAll(resultList);
                    } else {
                        for (UserDynamicAuth userDynamicAuth : resultList) {
                            for (UserDynamicAuth userAuth : userDynamicAuthList) {
                                if (userDynamicAuth.getUserId() == userAuth.getUserId()) {
                                    userAuth.setAuthFlag(userDynamicAuth.getAuthFlag());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Only the label is recomputed here, and the button's enabled state stays as
                    // the last load set it.
                    if (allHaveAuth()) {
                        tvTopRight.setText("一键关闭");
                    } else {
                        tvTopRight.setText("一键开启");
                    }
                }
            }
        });
    }

    @Override
    public void onModifyUserDynamicAuthFailed(String mesg) {
        Observable.just(mesg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                XXTHud.dismiss();
                // The local flags were already changed before the request was sent, so reloading
                // from the server puts the switches back to the stored values.
                getUserDynamicAuthListFromServer();
                if (StringUtil.isEmpty(s)) {
                    s = "修改失败，请稍后重试";
                }
                ToastUtil.displayToastShort(context, s);
            }

        });
    }

    @OnClick(R2.id.iftv_top_left)
    public void goBack() {
        this.finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.tv_top_right)
    public void rightClicked() {
        // Nothing happens until a non-empty list has loaded.
        if (userDynamicAuthList != null && userDynamicAuthList.size() > 0) {
            // This copy is shallow and holds the same UserDynamicAuth objects. Setting flags below
            // therefore changes userDynamicAuthList at once, before the server answers.
            List<UserDynamicAuth> dynamicAuthList = new ArrayList<>();
            dynamicAuthList.addAll(userDynamicAuthList);
            // If every flag is on, all are set to 0, otherwise all are set to 1. For example,
            // [1,1] becomes [0,0] and [1,0] becomes [1,1].
            if (allHaveAuth()) {
                //如果全部都有权限
                for (UserDynamicAuth auth : dynamicAuthList) {
                    auth.setAuthFlag(0);
                }
                Logger.getInstance(context).writeClickLog("点击一键", getActivityName(), getActivityUrl(), "一键关闭");
            } else {
                //如果有没有权限的
                for (UserDynamicAuth auth : dynamicAuthList) {
                    auth.setAuthFlag(1);
                }
                Logger.getInstance(context).writeClickLog("点击一键", getActivityName(), getActivityUrl(), "一键开启");
            }
            modifyUserDynamicAuthToServer(dynamicAuthList);
        }
    }

    @Override
    protected String getActivityName() {
        return "班级圈动态发布权限设置页面";
    }

    private void initView() {
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText("班级圈设置");
        // This initial label is replaced once the list loads.
        tvTopRight.setText("一键关闭");
        tvTopRight.setVisibility(View.VISIBLE);

        adapter = new DynamicAuthSettingAdapter(context, R.layout.item_dynamic_auth_setting_new_system, userDynamicAuthList);
        // Registering the switch id is what makes the child click listener below fire for it.
        adapter.addChildClickViewIds(R.id.iftv_auth_flag);
        rvUser.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the switch with a position inside the current list are handled.
                if (view.getId() == R.id.iftv_auth_flag && position >= 0 && position < userDynamicAuthList.size()) {
                    UserDynamicAuth auth = userDynamicAuthList.get(position);
                    // The flag flips locally first: 1 becomes 0 and any other value becomes 1.
                    // Only this one user is sent, and the reply is merged by userId.
                    auth.setAuthFlag(auth.getAuthFlag() == 1 ? 0 : 1);

                    List<UserDynamicAuth> dynamicAuthList = new ArrayList<>();
                    dynamicAuthList.add(auth);
                    modifyUserDynamicAuthToServer(dynamicAuthList);
                }
            }
        });
        rvUser.setAdapter(adapter);
    }

    private void initData() {
        userDynamicAuthList = new ArrayList<>();
    }

    //访问服务器，获取用户的动态权限
    private void getUserDynamicAuthListFromServer() {
        dynamicAuthSettingPresenter.getUserDynamicAuthList(context, circleId);
    }

    //修改用户的班级圈动态权限
    private void modifyUserDynamicAuthToServer(List<UserDynamicAuth> authList) {
        dynamicAuthSettingPresenter.modifyUserDynamicAuth(context, authList);
    }

    //判断是否所有人都已开启权限，true开启，false关闭
    private boolean allHaveAuth() {
        // An empty or unloaded list returns true, the same as when every user is on.
        if (userDynamicAuthList != null && userDynamicAuthList.size() > 0) {
            for (UserDynamicAuth auth : userDynamicAuthList) {
                if (auth.getAuthFlag() == 0) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }
}
