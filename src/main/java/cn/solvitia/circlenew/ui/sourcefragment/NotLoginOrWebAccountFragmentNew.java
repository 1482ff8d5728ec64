/*
 * Shows a blank-state page with two tip views, one prompting login and one for a web-registered
 * account, and shows at most one of them as setBlankType chooses. onCreateView injects the context
 * from the host activity's component before the base class builds the view. initView attaches
 * click handlers that log the click and then either open the login screen by class name or start
 * the join-unit flow. The circle-change and key-event hooks do nothing here.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.util.JoinUnitUtil;

import javax.inject.Inject;

public class NotLoginOrWebAccountFragmentNew extends CircleNewBaseFragment {
    @BindView(R.id.xtv_not_login)
    XXTTipView xtvNotLogin;

    @BindView(R.id.xtv_web_register_account)
    XXTTipView xtvWebAccount;

    @Inject
    @ActivityContext
    Context context;

    /**
     * Values setBlankType acts on. Any other value, including the initial -1, hides both tip
     * views.
     */
    public static final int FLAG_SHOW_NOT_LOGIN = 0;
    public static final int FLAG_WEB_REGISTER_ACCOUNT = 2;

    /**
     * Starts at -1, which matches neither flag.
     */
    private int blankType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CircleNewActivityComponent) (((XxtBaseActivity) getActivity()).getCircleNewActivityComponent())).inject(this);
        // The cast chain above requires the host to be an XxtBaseActivity whose component is a
        // CircleNewActivityComponent; any other host throws ClassCastException. Injection happens
        // before super, so the context is set before the base class creates the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getFragmentName() {
        // Also passed as the page name in every click log this fragment writes.
        return "家校联系主界面空白页";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_not_login_or_web_account_new_system;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void dispatchKeyEvent() {
    }

    @Override
    public void circleChange(CircleInfo circleInfo) {

    }

    /**
     * The tip views must already be bound, so call this only after the view exists; before that
     * the fields are null. For example, setBlankType(2) shows only the account tip, and
     * setBlankType(1) hides both.
     */
    public void setBlankType(int type) {
        blankType = type;
        switch (blankType) {
            case FLAG_SHOW_NOT_LOGIN:
                xtvNotLogin.setVisibility(View.VISIBLE);
                xtvWebAccount.setVisibility(View.GONE);
                break;
            case FLAG_WEB_REGISTER_ACCOUNT:
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.VISIBLE);
                break;
            default:
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.GONE);
                break;
        }
    }

    private void initViews() {
        // Only the first button of each tip view does anything. The second-button handlers are
        // empty.
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击登录按钮", getFragmentName(), getFragmentUrl(), "");
                Intent intent = new Intent();
                // The login activity is targeted by a class-name string, so renaming or removing
                // it fails only at runtime, with ActivityNotFoundException from startActivity.
                intent.setClassName(context, "cn.solvitia.jxq.ui.login.LoginActivity");
                startActivity(intent);
            }

            public void onXXTTipViewBtn2Click() {
            }
        });
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            public void onXXTTipViewBtn1Click() {
                // The join flow starts before the click is logged, the reverse order of the login
                // handler.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getFragmentName(), getFragmentUrl(), "");
            }

            public void onXXTTipViewBtn2Click() {
            }
        });
    }
}
