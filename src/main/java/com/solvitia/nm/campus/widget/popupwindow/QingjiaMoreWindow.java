/*
 * Offers a leave menu in a blurred bottom window with two actions: request leave for a student, or
 * for oneself as a teacher. showMoreWindow inflates the layout, routes all four clickable views to
 * onClick, and uses members inherited from BaseMoreWindow such as activity, init, showAnimation,
 * blur and statusBarHeight. Each action starts an activity for result with REQUEST_CODE and the
 * isTeacher and userId extras. It then dismisses the window and writes a click log carrying
 * activityName and activityUrl. The student action and its icon are disabled for normal teachers.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;

import com.solvitia.campus.base.AttendAuthUtil;
import com.solvitia.campus.ui.leave.LeaveStudentCreateActivity;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.KaoqinWoyaoQingjiaActivity;

/**
 *
 * @Description 请假更多弹窗
 */
public class QingjiaMoreWindow extends BaseMoreWindow{
    /**
     * Passed to startActivityForResult for both leave screens, so the caller matches either result
     * with this one code.
     */
    private int REQUEST_CODE = 0;
    private String activityName;
    private String activityUrl;

    /**
     * Call this before a menu item is tapped, otherwise the userId extra is null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;
    /**
     * Read once when the window is constructed, so a later permission change is not seen by this
     * instance.
     */
    private boolean isNormalTeacher = AttendAuthUtil.Companion.getInstance().isNormalTeacher();

    public QingjiaMoreWindow(Activity context, int requestCode, String activityName, String activityUrl) {
        activity = context;
        REQUEST_CODE = requestCode;
        this.activityName = activityName;
        this.activityUrl = activityUrl;
        init();
    }

    /**
     * 显示标题头的更多
     */
    public void showMoreWindow(View view) {
        // A new layout is inflated on every call, so the listeners and the gray filter are
        // reapplied each time the window is shown.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.popup_window_qingjia_more, null);

        setContentView(layout);
        LinearLayout tvXuesheng = (LinearLayout) layout
                .findViewById(R.id.tv_popup_window_xuesheng_qingjia);
        TextView tvJiaoshi = (TextView) layout
                .findViewById(R.id.tv_popup_window_jiaoshi_qingjia);
        TextView close = (TextView) layout.findViewById(R.id.tv_popup_close);
        RelativeLayout llMore = (RelativeLayout) layout.findViewById(R.id.ll_popup_window_qingjia_more);
        ImageView ivXuesheng = (ImageView) layout.findViewById(R.id.iv_popup_window_xuesheng_qingjia);
        tvXuesheng.setOnClickListener(this);
        tvJiaoshi.setOnClickListener(this);
        llMore.setOnClickListener(this);
        close.setOnClickListener(this);
        setImageGray(ivXuesheng);

        showAnimation(layout);
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur()));

        setOutsideTouchable(true);
        setFocusable(true);
        // Anchored to the bottom of the view's window and lifted by statusBarHeight.
        showAtLocation(view, Gravity.BOTTOM, 0, statusBarHeight);
    }

    @Override
    public void onClick(View view) {
        final int main = view.getId();
        if (main == R.id.tv_popup_window_xuesheng_qingjia) {//学生请假
            // Normal teachers get a toast instead of the student screen, matching the grayed-out
            // icon.
            if (!isNormalTeacher) {
                Intent backIntent = new Intent(activity, LeaveStudentCreateActivity.class);
                backIntent.putExtra("isTeacher", false);
                backIntent.putExtra("userId", userId);
                activity.startActivityForResult(backIntent, REQUEST_CODE);
                dismiss();
                Logger.getInstance(activity).writeClickLog("替学生请假",activityName, activityUrl, "");
            } else {
                ToastUtil.show("您暂无班级权限，请联系管理员");
            }
        } else if (main == R.id.tv_popup_window_jiaoshi_qingjia) {//教师请假
            Intent backIntent = new Intent(activity, KaoqinWoyaoQingjiaActivity.class);
            backIntent.putExtra("isTeacher", true);
            backIntent.putExtra("userId", userId);
            activity.startActivityForResult(backIntent, REQUEST_CODE);
            dismiss();
            Logger.getInstance(activity).writeClickLog("为自己请假",activityName, activityUrl, "");
        } else if (main == R.id.ll_popup_window_qingjia_more) {//点击窗口之外关闭窗口
            dismiss();
        } else if (main == R.id.tv_popup_close) {//取消
            dismiss();
        }
    }

    private void setImageGray(ImageView ImageGray) {
        // 创建颜色矩阵对象
        ColorMatrix colorMatrix = new ColorMatrix();
        // 设置饱和度，0就是黑白色
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        // A null filter restores full color, so only normal teachers see the gray icon.
        ImageGray.setColorFilter(isNormalTeacher ? colorMatrixColorFilter : null);
    }
}
