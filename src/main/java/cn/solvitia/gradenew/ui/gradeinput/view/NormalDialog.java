package cn.solvitia.gradenew.ui.gradeinput.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.solvitia.gradenew.R;

/**
 * Call every setter before the dialog is shown. initView reads the fields once, so later changes
 * never reach the visible views.
 */
public class NormalDialog extends DialogFragment {

    private TextView cancelTv;
    private TextView doneTv;
    private TextView contentTv;

    String doneText = "确定";
    String cancelText = "取消";
    String contentText = "";
    String titleText = "";

    boolean isShow = true;

    boolean isTitleShow = false;

    private View.OnClickListener listener;
    private View.OnClickListener cancelListener;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.normal_dialog, container, false);
        initView();
        return view;
    }

    private void initView() {

        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        doneTv = (TextView) view.findViewById(R.id.done_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);

        doneTv.setText(doneText);
        cancelTv.setText(cancelText);
        contentTv.setText(contentText);

        // isShow is true by default, which shows the left button; false hides it.
        cancelTv.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Neither button dismisses the dialog here, so the listeners must do it. A null listener
        // leaves that button with no click action.
        doneTv.setOnClickListener(listener);
        cancelTv.setOnClickListener(cancelListener);

    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setLeftText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setRightText(String doneText) {
        this.doneText = doneText;
    }

    /**
     * The value is stored as isShow, so passing true keeps the left button visible.
     */
    public void setLeftGone(boolean isShow) {
        this.isShow = isShow;
    }

    public void setCancelListener(View.OnClickListener listener){
        this.cancelListener = listener;
    }
}
