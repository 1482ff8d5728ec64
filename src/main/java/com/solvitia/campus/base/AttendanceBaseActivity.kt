/*
 * Base activity for attendance screens. onCreate sets the layout, injects router arguments and
 * builds a loading popup, then calls the subclass hooks in a fixed order, after which subclasses
 * use the shared loading and navigation helpers.
 */
package com.solvitia.campus.base

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import cn.solvitia.library.ui.base.XxtBaseActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R

abstract class AttendanceBaseActivity : XxtBaseActivity() {
    lateinit var mLoadingDialog: LoadingPopupView
    var mActivity: AppCompatActivity = this

    var TAG: String? = javaClass.name

    abstract fun layoutId(): Int
    abstract fun onCreateActivity(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        ARouter.getInstance().inject(mActivity)
        // Built before the subclass hooks run, because the lateinit popup would throw if
        // showLoading were called before it is set.
        mLoadingDialog = XPopup.Builder(mActivity).asLoading(resources.getString(R.string.group_setting_loading))
        // Order is onCreateActivity, then initView, then initData, so data loading can rely on
        // views already set up.
        onCreateActivity(savedInstanceState)
        initView()
        initData()
    }


    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

    open fun showLoading() {
        mLoadingDialog.setTitle(resources.getString(R.string.group_setting_loading))
        mLoadingDialog.show()
    }

    open fun showLoading(message: String) {
        mLoadingDialog.setTitle(message)
        mLoadingDialog.show()
    }

    open fun dismissLoading() {
        // Only dismisses a visible popup, so calling it twice is harmless.
        if (mLoadingDialog.isShow) {
            mLoadingDialog.dismiss()
        }
    }

    open fun gotoActivity(cls: Class<*>?) {
        this.startActivity(Intent(mActivity, cls))
    }

    open fun fragmentByRouter(path: String): Fragment {
        // The cast throws if the route yields null or something other than a Fragment.
        return ARouter.getInstance().build(path).navigation() as Fragment
    }
}
