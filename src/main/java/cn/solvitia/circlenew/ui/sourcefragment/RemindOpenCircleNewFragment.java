/*
 * Shows a screen where a user asks a head teacher to open the class circle, with the user's unit
 * name and a link explaining what a circle is. Circle data arrives two ways: it is pulled from the
 * parent homepage fragment each time this fragment becomes visible, and pushed in through
 * circleChange. Both paths end in refreshViews. Click handling is set up in initView, and each
 * click is logged before routing to a contact chooser or a web page.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <pre>
 *     desc   : 班级圈
 *     提醒班主任开通班级圈
 * </pre>
 */
public class RemindOpenCircleNewFragment extends CircleNewBaseFragment {

    /**
     * Activity-scoped context, filled by injection in onCreateView; click logs and error reports
     * use it.
     */
    @ActivityContext
    @Inject
    Context context;
    @BindView(R2.id.tv_unit)
    TextView tvUnitName;//所在单位
    @BindView(R2.id.btn_remind_open_circle)
    Button btnRemindOpenCircle;//提醒开通班级圈
    @BindView(R2.id.tv_what_is_circle)
    TextView tvWhatIsCricle;//什么是班级圈

    private CircleInfo circleInfo;

    @Override
    public void onSupportVisible() {
        // The circle is read again from the parent on each visibility, so the unit name follows
        // whatever circle the parent holds now.
        super.onSupportVisible();
        initData();
        refreshViews();
    }

    /**
     * Injection runs before the base class creates the view, so context is set before any click
     * can reach the subscribers. Both casts throw ClassCastException unless the activity is an
     * XxtBaseActivity whose component is a CircleNewActivityComponent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CircleNewActivityComponent) ((XxtBaseActivity) getActivity()).getCircleNewActivityComponent()).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_remind_open_circle_new_system;
    }

    @Override
    public void initView() {
        rxClickEvent();
    }

    @Override
    public void circleChange(CircleInfo circleInfo) {
        this.circleInfo = circleInfo;
        refreshViews();
    }

    private void initData() {
        // The cast assumes the parent is a CircleHomepageFragment. With no parent, circleInfo
        // keeps its previous value, which may still be null.
        CircleHomepageFragment parentFragment = (CircleHomepageFragment) getParentFragment();
        if (parentFragment != null) {
            circleInfo = parentFragment.getCurrentCircleInfo();
        }
    }

    private void refreshViews() {
        // With no circle or no unit name, the label keeps whatever it showed before.
        if (circleInfo != null) {
            if (circleInfo.getUnitName() != null) {
                tvUnitName.setText(circleInfo.getUnitName());
            }
        }
    }

    /**
     * Both views use the same pipeline. throttleFirst passes the first tap and drops any tap in
     * the next 500 ms, so taps at 0 and 300 ms open one screen. bindToLifecycle ends each stream
     * with the fragment's lifecycle.
     */
    private void rxClickEvent() {
        //提醒班主任开通班级圈
        RxView.clicks(btnRemindOpenCircle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        Logger.getInstance(context).writeClickLog("点击提醒班主任开通班级圈", getFragmentName(), getFragmentUrl(), "");
                        // The reminder text from resources goes to the contacts chooser route as
                        // its forward-content string.
                        ARouter.getInstance().build("/jxhd/ContactsChooserActivity")
                                .withString("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", getString(R.string.remind_open_circle_text))
                                .navigation();
                    }
                });
        //什么是班级圈
        RxView.clicks(tvWhatIsCricle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        Logger.getInstance(context).writeClickLog("点击什么是班级圈", getFragmentName(), getFragmentUrl(), "");
                        //跳转至移动端功能介绍页面
                        String path = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.circle_Introduction_path));
                        // The web view gets a path built by joining the scheme string and the
                        // introduction path string.
                        ARouter.getInstance().build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                                .navigation();
                    }
                });
    }

    @Override
    protected String getFragmentName() {
        // This label identifies the screen in both click logs written here.
        return "提醒班主任老师开通班级圈界面";
    }

    @Override
    public void dispatchKeyEvent() {

    }
}
