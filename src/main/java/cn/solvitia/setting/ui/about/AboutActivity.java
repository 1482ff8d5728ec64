/*
 * Fills the title bar with a back action, then shows the app name and a version line built from
 * the version name and the version code. The debug row is shown only when DebugUtil allows
 * debugging. Tapping that row opens DebugActivity and writes a click log under this page's name.
 */
package cn.solvitia.setting.ui.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.setting.R;
import cn.solvitia.setting.ui.base.SettingBaseActivity;
import cn.solvitia.setting.ui.setting.debug.DebugActivity;

/**
 * App name and version; in debuggable builds also the entry to the debug settings. The upgrade
 * SDK may show its dialog over this page.
 */
public class AboutActivity extends SettingBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView tvTopTitle = findViewById(R.id.tv_top_title);
        TextView iftvTopLeft = findViewById(R.id.iftv_top_left);
        TextView tvAppName = findViewById(R.id.tv_about_app_name);
        TextView tvVersion = findViewById(R.id.tv_about_version);
        View rlDebug = findViewById(R.id.rl_about_debug);

        tvTopTitle.setText(R.string.setting_about);
        iftvTopLeft.setText(R.string.setting_back);
        iftvTopLeft.setVisibility(View.VISIBLE);
        iftvTopLeft.setOnClickListener(v -> finish());

        tvAppName.setText(AppUtil.getAppName(this));
        // The string resource takes two format arguments, first the version name and then the
        // version code. The name is empty if the package lookup fails.
        tvVersion.setText(getString(R.string.setting_about_version, getVersionName(), AppUtil.getAppVersionCode(this)));

        // GONE rather than INVISIBLE, so a hidden row takes no space. Its click listener is still
        // attached but cannot be tapped.
        rlDebug.setVisibility(DebugUtil.isCanDebug() ? View.VISIBLE : View.GONE);
        rlDebug.setOnClickListener(v -> {
            startActivity(new Intent(this, DebugActivity.class));
            Logger.getInstance(this).writeClickLog("点击调试", getActivityName(), getActivityUrl(), "");
        });
    }

    /**
     * Reads versionName for this app's own package. On any exception it logs the error and returns
     * an empty string, so the version line still renders.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            Logger.saveException(this, e);
            return "";
        }
    }

    @Override
    protected String getActivityName() {
        return "关于页面";
    }
}
