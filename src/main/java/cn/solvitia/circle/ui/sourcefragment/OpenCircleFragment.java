/*
 * A fragment screen where the user agrees to the service terms, chooses whether outside members
 * may comment, and asks to open a circle for a unit. Dagger fills the context and presenter in
 * onCreateView, the @BindView fields are filled from the layout, and initView wires a throttled
 * RxBinding click stream to each control. Whenever the page becomes visible it pulls the current
 * CircleInfo from its parent homepage fragment and shows the unit name. The open button stamps
 * comment and publish flags onto that CircleInfo and passes it to the presenter. The presenter
 * answers through onSuccessOpenCircle or onFailedOpenCircle, which first move to the main thread
 * and then notify the listener or show a toast.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述:开通班级圈
 * <p>
 */
public class OpenCircleFragment extends CircleBaseFragment implements OpenCircleFragmentMvpView {
    /**
     * Activity-scoped context supplied by the injector; used for click logs, the failure toast,
     * button colours and as the context handed to the presenter.
     */
    @ActivityContext
    @Inject
    Context context;

    @BindView(R2.id.tv_unit_name)
    TextView tvUnitName;

    /**
     * The agreement checkbox is drawn as this unchecked icon plus the checked icon below it. After
     * agreementCbStatusChange runs, only one of the pair is visible, and that visibility is the
     * only record of whether the user agreed.
     */
    @BindView(R2.id.iftv_circle_agreement_cb_uncheck)
    IconFontTextView iftvCircleAgreementCbUncheck;

    @BindView(R2.id.iftv_circle_agreement_cb_checked)
    IconFontTextView iftvCircleAgreementCbChecked;

    @BindView(R2.id.tv_circle_agreement)
    TextView tvCircleAgreement;

    /**
     * Same two-icon scheme for the comment permission; getCommentPermissionFlag reads the
     * visibility of the unchecked icon to build the request flag.
     */
    @BindView(R2.id.iftv_allow_connector_comments_cb_uncheck)
    IconFontTextView iftvAllowConnectorCommentsCbUncheck;

    @BindView(R2.id.iftv_allow_connector_comments_cb_checked)
    IconFontTextView iftvAllowConnectorCommentsCbChecked;

    /**
     * Enabled and restyled only by setOpenBtnStatus, which runs after each tap on the agreement
     * checkbox.
     */
    @BindView(R2.id.btn_open_circle)
    Button btnOpenCircle;

    @BindView(R2.id.tv_what_is_circle)
    TextView tvWhatIsCricle;

    /**
     * Attached to this view in onCreateView and detached in onDestroyView; its callbacks may
     * arrive on a background thread.
     */
    @Inject
    OpenCircleFragmentPresenter openCircleFragmentPresenter;

    /**
     * Circle being opened. initData fills it from the parent homepage, and circleChange can
     * replace it. The open button mutates it in place with comment and publish flags before
     * sending it, and it stays null if no parent or caller ever supplied one.
     */
    private CircleInfo circleInfo;

    // 绑定
    private FragmentInteraction listener;

    /**
     * Used as the page name in every click log written by this screen.
     */
    @Override
    protected String getFragmentName() {
        return "开通班级圈界面";
    }

    //-----------------------------------------生命周期方法--------------------------------------------------//

    @Override
    public void dispatchKeyEvent() {
    }

    /**
     * Injection runs first so that context and presenter are set before attachView is called and
     * before any later lifecycle callback uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((CircleActivityComponent) ((XxtBaseActivity) getActivity()).getCircleActivityComponent()).inject(this);
        this.openCircleFragmentPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Paints the status bar white for this page after the base setup.
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }

    /**
     * Re-reads the circle from the parent on every visit, so a circle changed elsewhere is shown
     * when the user returns, then refreshes the unit name.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initData();
        refreshViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also unsubscribes the presenter's pending open-circle request, so a reply that
        // arrives after the view is destroyed is not delivered through that subscription.
        this.openCircleFragmentPresenter.detachView();
    }

    /**
     * The host told of an opened circle: the circle homepage holding this page, or else the activity.
     */
    @Override
    public void onAttach(Context host) {
        super.onAttach(host);
        // The parent fragment wins over the host activity when both implement the interface. If
        // neither does, listener stays null and a successful open is not forwarded anywhere.
        if (getParentFragment() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getParentFragment();
        } else if (host instanceof FragmentInteraction) {
            listener = (FragmentInteraction) host;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a late success callback from calling into a host this
        // fragment has left.
        listener = null;
    }

    //-----------------------------------------按钮点击事件------------------------------------------------//

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_open_circle;
    }

    /**
     * Subscribes every click stream. Each is composed with bindToLifecycle so the subscriptions
     * end with the fragment rather than outliving its views.
     */
    @Override
    public void initView() {
        rxClickEvent();
    }

    //-----------------------------------------重要数据变化---------------------------------------------------//

    /**
     * 获取当前圈信息
     *
     * @param circleInfo
     */
    @Override
    public void circleChange(CircleInfo circleInfo) {
        // Replaces the circle the open button will send and updates the unit name at once; a later
        // onSupportVisible may overwrite it again from the parent.
        this.circleInfo = circleInfo;
        refreshViews();
    }

    /**
     * The presenter's request runs on the io scheduler without observeOn, so this can be called
     * off the main thread. The value is re-emitted on the main thread before the listener is
     * touched.
     */
    @Override
    public void onSuccessOpenCircle(CircleInfo circleInfo) {
        // 开通班级圈成功，在主线程通知监听者
        Observable.just(circleInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CircleInfo circleInfo) {
                        // listener is null when the fragment is detached or the host does not
                        // implement FragmentInteraction; in both cases the success is dropped.
                        if (listener != null) {
                            listener.onSuccessOpenCircle(circleInfo);
                        }
                    }
                });
    }

    @Override
    public void onFailedOpenCircle() {
        // The emitted 1 is ignored; it only carries the toast onto the main thread, because the
        // failure can be reported from the io thread.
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
                        ToastUtil.displayToastShort(context, "开通班级圈失败，请检查网络连接后重试");
                    }
                });
    }

    //-----------------------------------------辅助方法-------------------------------------------------//

    private void initData() {
        // When a parent exists, it must be a CircleHomepageFragment for this cast. With no parent,
        // circleInfo keeps whatever circleChange last set.
        final CircleHomepageFragment fragment = (CircleHomepageFragment) getParentFragment();
        if (fragment != null) {
            this.circleInfo = fragment.getCurrentCircleInfo();
        }
    }

    /**
     * Only the unit name is refreshed. When the circle or its name is null, the TextView keeps its
     * previous text or the layout default.
     */
    private void refreshViews() {
        // 单位名称，默认空
        if (circleInfo != null && circleInfo.getUnitName() != null) {
            tvUnitName.setText(circleInfo.getUnitName());
        }
    }

    /**
     * Every stream uses throttleFirst(500 ms): the first tap in a window passes and the rest are
     * dropped. For taps at 0, 200 and 600 ms, only the ones at 0 and 600 are handled. Errors are
     * saved through Logger, not rethrown.
     */
    private void rxClickEvent() {
        // 服务协议未选中
        RxView.clicks(iftvCircleAgreementCbUncheck)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // Tapping the visible unchecked icon swaps in the checked icon, and the next
                    // handler does the reverse, so the two icons behave as a single toggle.
                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger.getInstance(context).writeClickLog("点击服务协议选择框", getFragmentName(), getFragmentUrl(), "");
                        // 选中
                        agreementCbStatusChange(true);
                    }
                });

        // 服务协议已选中
        RxView.clicks(iftvCircleAgreementCbChecked)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger.getInstance(context).writeClickLog("点击服务协议选择框", getFragmentName(), getFragmentUrl(), "");
                        // 未选中
                        agreementCbStatusChange(false);
                    }
                });

        // 服务协议链接
        RxView.clicks(tvCircleAgreement)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger.getInstance(context).writeClickLog("点击服务协议", getFragmentName(), getFragmentUrl(), "");
                        // The web page address is the scheme string resource joined with the
                        // agreement path resource, opened through the ARouter web view route.
                        String path = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.circle_service_agreement));
                        ARouter.getInstance().build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                                .navigation();
                    }
                });

        // 允许外部成员评论的checkbox， 未选中
        RxView.clicks(iftvAllowConnectorCommentsCbUncheck)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // Tapping the unchecked comment icon shows the checked one; the following
                    // handler reverses it, giving one toggle for the comment permission.
                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger.getInstance(context).writeClickLog("点击评论选择框", getFragmentName(), getFragmentUrl(), "");
                        // 选中
                        commentPermissionCbStatusChange(true);
                    }
                });

        // 允许外部成员评论的checkbox， 已选中
        RxView.clicks(iftvAllowConnectorCommentsCbChecked)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger.getInstance(context).writeClickLog("点击评论选择框", getFragmentName(), getFragmentUrl(), "");
                        // 未选中
                        commentPermissionCbStatusChange(false);
                    }
                });

        // 开通按钮
        RxView.clicks(btnOpenCircle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger
                                .getInstance(context)
                                .writeClickLog("点击开通班级圈",
                                        getFragmentName(),
                                        getFragmentUrl(),
                                        "\"unitId\":" + String.valueOf(circleInfo.getUnitId()));
                        // Comment permission comes from the checkbox icons (0 unchecked, 1
                        // otherwise), while publishing is always fixed to the all-teachers value.
                        // Both flags are written into circleInfo before the presenter builds its
                        // request from it. The click log above records the unit id as text like
                        // "unitId":42 for a unit with id 42.
                        if (openCircleFragmentPresenter != null) {
                            // 获取圈评论权限
                            int commentPermissionFlag = getCommentPermissionFlag();
                            // 设置评论权限
                            circleInfo.setCommentFlag(commentPermissionFlag);
                            // 设置发布动态权限，仅老师可发布
                            circleInfo.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
                            // 开启班级圈
                            openCircleFragmentPresenter.openCircle(context, circleInfo);
                        }
                    }
                });

        // 班级圈介绍信息
        RxView.clicks(tvWhatIsCricle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //点击日志
                        Logger.getInstance(context).writeClickLog("点击班级圈介绍", getFragmentName(), getFragmentUrl(), "");
                        // Same route as the agreement link, but the path is the scheme joined with
                        // the circle introduction path resource.
                        String path = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.circle_Introduction_path));
                        ARouter.getInstance().build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                                .navigation();
                    }
                });
    }

    /**
     * Hiding both icons first guarantees only the requested one is left visible. The open button
     * is then re-evaluated: passing true shows the checked icon and turns the button enabled and
     * green.
     */
    private void agreementCbStatusChange(boolean isChecked) {
        iftvCircleAgreementCbChecked.setVisibility(View.GONE);
        iftvCircleAgreementCbUncheck.setVisibility(View.GONE);
        if (isChecked) {
            this.iftvCircleAgreementCbChecked.setVisibility(View.VISIBLE);
        } else {
            this.iftvCircleAgreementCbUncheck.setVisibility(View.VISIBLE);
        }
        setOpenBtnStatus();
    }

    /**
     * Same hide-both-then-show-one swap as the agreement box. The open button is not updated
     * because the comment choice does not gate opening.
     */
    private void commentPermissionCbStatusChange(boolean isChecked) {
        iftvAllowConnectorCommentsCbChecked.setVisibility(View.GONE);
        iftvAllowConnectorCommentsCbUncheck.setVisibility(View.GONE);
        if (isChecked) {
            iftvAllowConnectorCommentsCbChecked.setVisibility(View.VISIBLE);
        } else {
            iftvAllowConnectorCommentsCbUncheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取圈评论权限
     *
     * @return 评论选择框未选中时为0，否则为1
     */
    private int getCommentPermissionFlag() {
        // Only a VISIBLE unchecked icon gives 0. Any other state, including both icons hidden or
        // the unchecked icon INVISIBLE, yields 1.
        return iftvAllowConnectorCommentsCbUncheck.getVisibility() == View.VISIBLE ? 0 : 1;
    }

    /**
     * 设置按钮的样式及可点状态
     */
    private void setOpenBtnStatus() {
        // The checked icon is tested first. If neither agreement icon is visible, the button keeps
        // its current state and style.
        if (iftvCircleAgreementCbChecked.getVisibility() == View.VISIBLE) {
            btnOpenCircle.setEnabled(true);
            btnOpenCircle.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnOpenCircle.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (iftvCircleAgreementCbUncheck.getVisibility() == View.VISIBLE) {
            btnOpenCircle.setEnabled(false);
            btnOpenCircle.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnOpenCircle.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }
    }

    //----------------------------------------交互接口---------------------------------------------//

    /**
     * 交互元素
     *
     */
    public interface FragmentInteraction {
        /**
         * 成功开通班级圈
         */
        void onSuccessOpenCircle(CircleInfo circleInfo);
    }
}
