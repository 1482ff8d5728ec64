/*
 * Builds the class-management menu screen. onCreate keeps the host activity as the context, and
 * onCreateView inflates the layout and hands it to initView, which fills the title bar and wires a
 * click stream to each of five views. Every stream ignores taps that follow an accepted one within
 * a second, delivers on the main thread, is composed with the base class's bindToLifecycle, and
 * writes a click log with this fragment's name before acting. The back icon finishes the host
 * activity, the class-management row opens a routed screen, and the other three rows only record
 * the click.
 */
package cn.solvitia.jxhd.ui.management;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 功能：班级管理界面的Fragment
 */
public class ManagerFragment extends XxtBaseFragment {

    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;
    private RelativeLayout rlClassManager;
    private RelativeLayout rlApplyPermission;
    private RelativeLayout rlDealWithPermission;
    private RelativeLayout rlMyPermission;

    /**
     * Host activity captured in onCreate; initView and every subscriber read it, so it stays null
     * until onCreate has run, which the fragment lifecycle does before onCreateView.
     */
    private Context context;

    public ManagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view to
     * the container itself; the container only supplies layout parameters here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_manager_jxhd, container, false);

        initView(view);

        return view;
    }

    /**
     * Looks views up in the inflated layout, not the activity, and must finish before
     * setOnClickListener, which subscribes to clicks on the fields assigned here.
     */
    private void initView(View view){
        iftvBack = (IconFontTextView) view.findViewById(R.id.iftv_top_left);
        // The back glyph is an icon-font string drawn by IconFontTextView; both title-bar views
        // are made visible explicitly.
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_top_title);
        amtvTitle.setText(context.getString(R.string.jxhd_main_activity_manager_title));
        amtvTitle.setVisibility(View.VISIBLE);

        rlClassManager = (RelativeLayout) view.findViewById(R.id.rl_classes_manager);
        rlApplyPermission = (RelativeLayout) view.findViewById(R.id.rl_apply_or_grant_permission);
        rlDealWithPermission = (RelativeLayout) view.findViewById(R.id.rl_deal_with_permission_apply);
        rlMyPermission = (RelativeLayout) view.findViewById(R.id.rl_my_permission);
        setOnClickListener();
    }

    /**
     * Subscribes one stream per view; throttleFirst(1, SECONDS) passes the first tap and drops the
     * rest for one second, so taps at 0 ms and 400 ms act once, while a tap at 1200 ms acts again.
     */
    private void setOnClickListener(){
        RxView.clicks(iftvBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are saved through Logger instead of being rethrown; after onError
                        // this subscriber receives no further clicks, per the RxJava contract.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("返回", getFragmentName(), getFragmentUrl(), "返回");
                        // Finishes the whole host activity rather than popping this fragment, so
                        // anything else shown in that activity closes too.
                        getActivity().finish();
                    }
                });

        RxView.clicks(rlClassManager)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("班级管理条目", getFragmentName(), getFragmentUrl(), "点击进入班级管理界面");

                        // Navigation goes by route path string, so this path must match the route
                        // registered for the class-management screen.
                        ARouter.getInstance()
                                .build("/jxhd/ClassManagementActivity")
                                .navigation();
                    }
                });


        RxView.clicks(rlDealWithPermission)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // This row, like the two that follow, writes a click log and does not
                        // navigate.
                        Logger.getInstance(context).writeClickLog("审批权限条目", getFragmentName(), getFragmentUrl(), "点击进入审批权限界面");
                    }
                });

        RxView.clicks(rlMyPermission)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("我的权限", getFragmentName(), getFragmentUrl(), "点击查看我的权限");
                    }
                });

        RxView.clicks(rlApplyPermission)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("申请权限与授权", getFragmentName(), getFragmentUrl(), "点击进入权限申请与授权");
                    }
                });
    }



    /**
     * Supplies the page name passed as the second argument of every click log in this fragment.
     */
    @Override
    protected String getFragmentName() {
        return "班级管理界面";
    }

}
