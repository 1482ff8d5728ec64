/*
 * Base fragment for attendance screens that inflates layoutId, keeps the host activity, creates a
 * loading popup and runs init then initData once the view exists. It also adds a lazy load: on a
 * resume that finds the lifecycle STARTED while isFirst is true, lazyLoadData is posted on a
 * Handler after lazyLoadTime milliseconds. Once that load runs, isFirst keeps later resumes from
 * repeating it until a new view is created. onDestroy removes any pending post.
 */
package com.solvitia.campus.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import cn.solvitia.library.ui.base.XxtBaseFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R

abstract class AttendanceBaseFragment : XxtBaseFragment() {
    protected var inflater: LayoutInflater? = null
    /**
     * 当前Activity渲染的视图View
     */
    protected var mRootView: View? = null

    /**
     * UI线程的Handler
     */
    private val handler = Handler()

    private var isFirst = true

    lateinit var mActivity: AppCompatActivity

    lateinit var mLoadingDialog: LoadingPopupView

    var TAG: String? = javaClass.name

    abstract fun layoutId(): Int
    protected abstract fun init(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not an AppCompatActivity; mActivity must be set
        // before onViewCreated builds the popup.
        mActivity = context as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset so a recreated view gets its lazy load again.
        isFirst = true
        mLoadingDialog = XPopup.Builder(mActivity).asLoading(resources.getString(R.string.group_setting_loading))

        init(savedInstanceState)
        initData()
    }


    /**
     * 首次处于STARTED状态时延迟触发懒加载
     */
    private fun onVisible() {
        if (lifecycle.currentState !== Lifecycle.State.STARTED || !isFirst) {
            return
        }
        handler.postDelayed(Runnable {
            lazyLoadData()
            // Cleared only after the load runs, so with the default 300 ms the load happens 300 ms
            // after the first qualifying resume.
            isFirst = false
        }, lazyLoadTime())
    }

    /**
     * 可在此实现Fragment的懒加载策略
     */
    open fun lazyLoadData() {

    }

    /**
     * 懒加载的延迟时间（毫秒）
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending lazy load so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    open fun showLoading(message: String) {
        // Shown only while userVisibleHint is true, so a fragment that is not visible does not
        // raise the popup.
        if (userVisibleHint) {
            mLoadingDialog.setTitle(message)
            mLoadingDialog.show()
        }
    }

    open fun showLoading() {
        if (userVisibleHint) {
            mLoadingDialog.setTitle(resources.getString(R.string.group_setting_loading))
            mLoadingDialog.show()
        }
    }

    open fun dismissLoading() {
        if (mLoadingDialog.isShow) {
            mLoadingDialog.dismiss()
        }
    }

    open fun gotoActivity(cls: Class<*>) {
        this.startActivity(Intent(mActivity, cls))
    }

    open fun fragmentByRouter(path: String): Fragment {
        return ARouter.getInstance().build(path).navigation() as Fragment
    }

}
