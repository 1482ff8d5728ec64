/*
 * Blank page that shows a not-logged-in tip, a tip to join a class for accounts registered online,
 * or neither. The Context is injected in onCreateView before the base class view creation runs,
 * and the click handlers use it for logging and navigation. initView attaches those handlers to
 * the two bound tip views. setBlankType works on the bound views directly, so they must be bound
 * before it is called.
 */
package cn.solvitia.circle.ui.sourcefragment;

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
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.util.JoinUnitUtil;

import com.gyf.immersionbar.ImmersionBar;

import javax.inject.Inject;

public class NotLoginOrWebAccountFragment extends CircleBaseFragment {
    /**
     * The two values setBlankType acts on; any other value hides both tips.
     */
    public static final int FLAG_SHOW_NOT_LOGIN = 0x00;         //显示未登录
    public static final int FLAG_WEB_REGISTER_ACCOUNT = 0x02;      //网上报名注册账号,提示需要加班

    @BindView(R2.id.xtv_not_login)
    XXTTipView xtvNotLogin;

    @BindView(R2.id.xtv_web_account)
    XXTTipView xtvWebAccount;

    @ActivityContext
    @Inject
    Context context;

    /**
     * Last type given to setBlankType; -1 until it is first called.
     */
    private int blankType = -1;

    /**
     * Injects through the host's CircleActivityComponent before the base view creation, so context
     * is set. The cast requires the host to be an XxtBaseActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CircleActivityComponent) ((XxtBaseActivity) getActivity()).getCircleActivityComponent()).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getFragmentName() {
        return "家校联系主界面空白页";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar after the base immersion setup has run.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_not_login_or_web_account;
    }

    @Override
    public void initView() {
        initViews();
    }

    /**
     * A circle change leaves this page as it is.
     */
    @Override
    public void circleChange(CircleInfo currentCircleInfo) {

    }

    @Override
    public void dispatchKeyEvent() {

    }

    /**
     * 设置空白页显示样式
     *
     * @param type
     */
    public void setBlankType(int type) {
        this.blankType = type;

        // For example, FLAG_WEB_REGISTER_ACCOUNT shows only xtvWebAccount, while a value of 1
        // hides both tips.
        if (type == FLAG_SHOW_NOT_LOGIN) {
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);
        } else if (type == FLAG_WEB_REGISTER_ACCOUNT) {
            xtvNotLogin.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.VISIBLE);
        } else {
            //什么都不显示
            xtvNotLogin.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Only the first button of each tip view has an action; the second does nothing.
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击登录按钮", getFragmentName(), getFragmentUrl(), "");

                //跳转到登录界面
                Intent intent = new Intent();
                // The login screen is named by a class string, so a wrong name is not caught at
                // build time and only fails when startActivity runs.
                intent.setClassName(context, "cn.solvitia.jxq.ui.login.LoginActivity");
                startActivity(intent);
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Starts the join flow first, then logs the click.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();

                Logger.getInstance(context).writeClickLog("点击加班", getFragmentName(), getFragmentUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }
}
