/*
 * The view is inflated in onCreateView, but the user area is filled only when the lazy-init
 * callback fires and again whenever login state changes. refreshUserView reads the login flag each
 * time. It shows either the signed-in user's name, school and avatar, or a sign-in prompt with the
 * default avatar. Tapping the user area opens the login route only when no one is signed in, while
 * the about row always opens AboutActivity. Both taps write click logs.
 */
package cn.solvitia.setting.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;
import cn.solvitia.setting.R;
import cn.solvitia.setting.ui.about.AboutActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

/**
 * The "my" tab: who is signed in (or a sign-in entry) and the about page.
 */
public class LazyMyFragment extends XxtBaseFragment {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvSchool;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_my, container, false);
        ivAvatar = view.findViewById(R.id.iv_my_avatar);
        tvName = view.findViewById(R.id.tv_my_name);
        tvSchool = view.findViewById(R.id.tv_my_school);
        view.findViewById(R.id.ll_my_user).setOnClickListener(v -> {
            // When someone is signed in, the tap does nothing and no click log is written.
            if (!Login.getLoginFlag(getContext())) {
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                Logger.getInstance(getContext()).writeClickLog("点击登录", getFragmentName(), getFragmentUrl(), "");
            }
        });
        view.findViewById(R.id.rl_my_about).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AboutActivity.class));
            Logger.getInstance(getContext()).writeClickLog("点击关于", getFragmentName(), getFragmentUrl(), "");
        });
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refreshUserView();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        refreshUserView();
    }

    private void refreshUserView() {
        // Returns early if onLoginChanged arrives before onCreateView has bound the views.
        if (tvName == null) {
            return;
        }
        // A signed-in flag with no user info is shown the same way as the signed-out state.
        UserDetailInfo userInfo = Login.getLoginFlag(getContext()) ? getUserInfo() : null;
        if (userInfo == null) {
            tvName.setText(R.string.setting_my_login);
            tvSchool.setText("");
            ivAvatar.setImageResource(R.drawable.bg_setting_avatar);
            return;
        }
        tvName.setText(userInfo.getUserName());
        tvSchool.setText(userInfo.getSchoolName());
        // A null or empty image URL skips Picasso and sets the default avatar directly. Otherwise
        // the default avatar shows as a placeholder until the download arrives.
        if (!TextUtils.isEmpty(userInfo.getImgUrl())) {
            Picasso.get().load(userInfo.getImgUrl()).placeholder(R.drawable.bg_setting_avatar).into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.bg_setting_avatar);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected String getFragmentName() {
        return "我的页面";
    }
}
