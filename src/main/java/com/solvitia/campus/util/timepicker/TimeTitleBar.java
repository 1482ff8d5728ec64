/*
 * Supplies the picker's top bar from a custom layout. The constructor inflates it and looks up the
 * cancel button, confirm button, title and divider, and the ITopBar getters hand these views to
 * the picker. Fluent setters change the divider's colour and height and return this for chaining.
 */
package com.solvitia.campus.util.timepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.util.Util;

public class TimeTitleBar implements ITopBar {

    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private TextView mTvTitle;
    private View mTopBar;
    private View mDivider;
    private Context mContext;

    public TimeTitleBar(ViewGroup parent) {
        this.mContext = parent.getContext();
        // Inflated against parent so the root gets its layout params, but not attached; the view
        // is left for the picker to place through getTopBarView.
        this.mTopBar = LayoutInflater.from(mContext).inflate(R.layout.attend_view_time_picker_title, parent, false);
        // These ids must exist in attend_view_time_picker_title; otherwise the fields are null and
        // later setters or getters hand out null.
        this.mDivider = mTopBar.findViewById(R.id.divider);
        this.mBtnCancel = (TextView) mTopBar.findViewById(R.id.btn_cancel);
        this.mBtnConfirm = (TextView) mTopBar.findViewById(R.id.btn_confirm);
        this.mTvTitle = (TextView) mTopBar.findViewById(R.id.tv_title);
    }

    /**
     * 设置分割线背景色
     */
    public TimeTitleBar setDividerColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置分割线高度,单位:dp
     */
    public TimeTitleBar setDividerHeight(int height) {
        ViewGroup.LayoutParams params = mDivider.getLayoutParams();
        // Converts dp to pixels; changing the params in place takes effect only after
        // requestLayout.
        params.height = Util.dip2px(mContext, height);
        mDivider.requestLayout();
        return this;
    }

    /**
     * 设置分割线高度,单位:px
     */
    public TimeTitleBar setDividerHeightPX(int height) {
        ViewGroup.LayoutParams params = mDivider.getLayoutParams();
        // Raw pixels, used without conversion.
        params.height = height;
        mDivider.requestLayout();
        return this;
    }


    public View getDivider() {
        return mDivider;
    }

    /**
     * 获取顶部栏布局
     */
    @Override
    public View getTopBarView() {
        return mTopBar;
    }

    /**
     * 获取取消按钮
     */
    @Override
    public TextView getBtnCancel() {
        return mBtnCancel;
    }

    /**
     * 获取确定按钮
     */
    @Override
    public TextView getBtnConfirm() {
        return mBtnConfirm;
    }

    /**
     * 获取标题
     */
    @Override
    public TextView getTitleView() {
        return mTvTitle;
    }
}
