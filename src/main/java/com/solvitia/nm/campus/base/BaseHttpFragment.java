/*
 * Fragment counterpart of BaseHttpActivity, with the same HttpHandle message routing to empty
 * result hooks, the same lazily created handler and the same single tracked loading dialog.
 * onAttach stores the host as both Activity and Context. onCreateView takes the layout from
 * getLayoutView, and onViewCreated reads the version-keyed preference and then calls init, so
 * subclass setup runs once the view exists.
 */
package com.solvitia.nm.campus.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.widget.dialog.SpotsDialog;

import java.lang.ref.WeakReference;

public abstract class BaseHttpFragment extends Fragment {
    private final String TAG = "BaseHttpFragment";
    /**
     * 全局自定handle
     */
    public HttpHandle hHandler = null;

    private SpotsDialog loadDialog;
    private final int What_SuccessResult = 0;
    private final int What_StopResult = 1;
    private final int What_StartResult = 2;
    private final int What_FailResult = 3;
    protected final String HTTP_POST = "post";
    private boolean spLogin;
    private boolean bShowLog = false;
    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    /**
     * 搜索结果统一定义
     */
    public void onSuccessResult(HttpResultBase obj_result) {

    }

    public void onFailResult(HttpResultBase obj_result) {

    }

    /**
     * 开始搜索
     */
    public void onStartResult(int what, Object result) {

    }

    /**
     * 停止搜索
     */
    public void onStopResult(int fromWhat, Object result) {
    }

    /**
     * Called from onViewCreated, after getLayoutView's view exists and the preference has been
     * read.
     */
    protected abstract void init(Bundle savedInstanceState);

    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    /**
     * Creates hHandler on first call, bound to the calling thread's Looper as in the activity
     * version.
     */
    public void SendRequets(HttpRequest request, String url, boolean isCache) {
        if (hHandler == null) {
            hHandler = new HttpHandle(BaseHttpFragment.this);
        }
    }

    private class HttpHandle extends Handler {
        WeakReference<BaseHttpFragment> mFragment;

        public HttpHandle(BaseHttpFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseHttpFragment theFragment = mFragment.get();
            // A fragment that has been garbage-collected drops the message.
            if (theFragment == null) return;
            switch (msg.what) {
                case What_SuccessResult:
                    theFragment.onSuccessResult((HttpResultBase) msg.obj);
                    break;
                case What_FailResult:
                    theFragment.onFailResult((HttpResultBase) msg.obj);
                    break;
                case What_StartResult:
                    theFragment.onStartResult(msg.arg1, msg.obj);
                    break;
                case What_StopResult:
                    theFragment.onStopResult(msg.arg1, msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed through, and whether the view attaches to it is left to
        // getLayoutView.
        return getLayoutView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Same key as the activity: "versoinfirstHelp" plus the version name, defaulting to true.
        spLogin = SharePrefUtil.getBoolean(getActivity(),
                "versoinfirstHelp" + SysUtils.getVersionName(getActivity()), true);
        init(savedInstanceState);
    }

    public void showLoadDialog(String string) {
        if (bShowLog) {
            DismissLoadDialog();
        }
        // The flag is set before the dialog is attempted, so it stays true even if creation fails.
        bShowLog = true;
        try {
            // getActivity() is null once the fragment is detached; the resulting exception is
            // caught and printed, and no dialog is shown.
            if (!getActivity().isFinishing()) {
                loadDialog = new SpotsDialog(getActivity(),
                        string);
                loadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DismissLoadDialog() {
        // Clears the flag first; with no dialog showing, nothing else happens.
        bShowLog = false;
        try {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
