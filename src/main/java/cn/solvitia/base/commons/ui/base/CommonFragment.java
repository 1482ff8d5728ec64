package cn.solvitia.base.commons.ui.base;

import cn.solvitia.base.commons.logger.Logger;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. Each time the fragment becomes visible to the user it sets up the
 * status bar (initImmersionBar) and writes an access log entry of its name and URL, unless
 * setDoNotWriteAccessLog(true) was called.
 */
public abstract class CommonFragment extends SupportFragment {

    private boolean doNotWriteAccessLog = false;

    /**
     * The page name written into the access and click logs.
     */
    protected abstract String getFragmentName();

    /**
     * Class name plus the access log parameters as a query string, e.g. "a.B?id=5&t=x".
     */
    protected String getFragmentUrl() {
        StringBuilder url = new StringBuilder(getClass().getName());
        Map<String, String> param = getAccessLogParam();
        if (param != null && !param.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : param.entrySet()) {
                url.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            url.deleteCharAt(url.length() - 1);
        }
        return url.toString();
    }

    /**
     * Parameters of the page URL; none by default.
     */
    protected Map<String, String> getAccessLogParam() {
        return null;
    }

    protected void setDoNotWriteAccessLog(boolean doNotWriteAccessLog) {
        this.doNotWriteAccessLog = doNotWriteAccessLog;
    }

    /**
     * Status bar of the page: white with dark text, content below it. Overrides call super first.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getActivity() == null) {
            return;
        }
        try {
            initImmersionBar();
        } catch (Exception e) {
            Logger.saveException(getActivity(), e);
        }
        if (!doNotWriteAccessLog) {
            try {
                Logger.getInstance(getActivity()).writeAccessLog(getFragmentName(), getFragmentUrl());
            } catch (Exception e) {
                Logger.saveException(getActivity(), e);
            }
        }
    }
}
