/*
 * Lists parent face photos through ParentPhotosAdapter or shows an empty panel, plus an action
 * link. initView inflates the layout, wires the adapter to this view's own list and starts in the
 * loading state. setData refills that list in place, switches between list and empty panel, and
 * updates the listener, loading flag and empty text. Both the action text and the empty panel call
 * clickAction, but only when a listener is set and loading is false.
 */
package com.solvitia.nm.campus.widget.view.parentphotosview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;

import com.solvitia.nm.campus.R;

import java.util.ArrayList;
import java.util.List;

public class ParentPhotosView extends ConstraintLayout {
    private TextView tvTitle;
    private TextView tvAction;
    private TextView tvTip;
    private ConstraintLayout clEmpty;
    private TextView tvEmtpyTip;
    private ImageView ivEmpty;
    private XXTRecyclerView rlvParentPhotoList;
    /**
     * The adapter holds this exact list, so it must be changed with clear and addAll, never
     * reassigned, or the adapter would keep showing the old items.
     */
    private List<ParentPhotoModel> parentPhotoModelList = new ArrayList<>();
    private ParentPhotosAdapter parentPhotosAdapter;
    private ParentPhotosViewListener parentPhotosViewListener;
    /**
     * While true, taps on the action text and the empty panel are ignored.
     */
    private boolean isLoading;

    private Context context;

    public ParentPhotosView(Context context) {
        super(context);
        initView(context);
    }

    public ParentPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ParentPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ParentPhotosView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_parent_photos_view, this);
        tvTitle = findViewById(R.id.tv_title);
        tvAction = findViewById(R.id.tv_action);
        tvTip = findViewById(R.id.tv_tip);
        clEmpty = findViewById(R.id.cl_empty);
        tvEmtpyTip = findViewById(R.id.tv_emtpy_tip);
        ivEmpty = findViewById(R.id.iv_empty);
        rlvParentPhotoList = findViewById(R.id.rlv_parent_photo_list);
        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        rlvParentPhotoList.setLayoutManager(linearLayoutManager);
        parentPhotosAdapter = new ParentPhotosAdapter(context, parentPhotoModelList);
        rlvParentPhotoList.setAdapter(parentPhotosAdapter);
        // Starting as loading means clicks do nothing until setData is called with isLoading
        // false.
        isLoading = true;
        tvEmtpyTip.setText("正在加载中，请稍后...");
        setOnClickListener();
    }

    private void setOnClickListener() {
        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentPhotosViewListener != null && !isLoading) {
                    parentPhotosViewListener.clickAction();
                }
            }
        });
        clEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentPhotosViewListener != null && !isLoading) {
                    parentPhotosViewListener.clickAction();
                }
            }
        });
    }

    public void setData(List<ParentPhotoModel> parentPhotoModelList, ParentPhotosAdapter.ParentPhotosAdapterListener parentPhotosAdapterListener, ParentPhotosViewListener parentPhotosViewListener, boolean isLoading) {
        if (parentPhotosAdapter != null) {
            this.parentPhotoModelList.clear();
            // A null list throws NullPointerException here.
            this.parentPhotoModelList.addAll(parentPhotoModelList);
            if (this.parentPhotoModelList.size() > 0) {
                clEmpty.setVisibility(GONE);
                rlvParentPhotoList.setVisibility(VISIBLE);
                tvTip.setVisibility(VISIBLE);
                // The adapter listener is only replaced when the new list has items; an empty list
                // keeps the previous one.
                parentPhotosAdapter.setParentPhotosAdapterListener(parentPhotosAdapterListener);
                parentPhotosAdapter.notifyDataSetChanged();
            } else {
                clEmpty.setVisibility(VISIBLE);
                rlvParentPhotoList.setVisibility(GONE);
                tvTip.setVisibility(GONE);
            }
        }
        // The view listener and loading flag are updated even for an empty list, so the empty
        // panel's tap becomes active once loading is false.
        this.parentPhotosViewListener = parentPhotosViewListener;
        this.isLoading = isLoading;
        // The empty-panel text follows the loading flag regardless of list size; it is only
        // visible when the list was empty.
        if (isLoading) {
            tvEmtpyTip.setText("正在加载中，请稍后...");
        } else {
            tvEmtpyTip.setText("暂未采集家长人脸\n请点击采集人脸添加");
        }
    }

    /**
     * Only the empty-state image is toggled; GONE also removes its space from the layout.
     */
    public void setEmptyImageVisibility(boolean isVisibility){
        if (isVisibility){
            ivEmpty.setVisibility(VISIBLE);
        }else {
            ivEmpty.setVisibility(GONE);
        }
    }

    public interface ParentPhotosViewListener {
        void clickAction();
    }
}
