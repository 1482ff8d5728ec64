/*
 * Shows a full-screen dialog listing comment templates, where the user can pick one, delete one or
 * ask to add a new one. Each user action is only reported through OnCommentTemplateListener; the
 * dialog never changes the template list itself. The caller must set the list, the listener and
 * the add flag through the chained setters before the view is created, because initView reads them
 * once. ButterKnife fills the @BindView fields in onCreateView, and initView then wires the
 * adapter and the throttled click streams to those views.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.homeworknew.R2;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * desc 评论模板 包括选择模板和添加模板
 */

public class CommentTemplateFragment extends DialogFragment {

    /**
     * Captured in onAttach and used afterwards for inflating, resolving colours and logging, so it
     * is only valid while the fragment is attached.
     */
    private Context context;
    private OnCommentTemplateListener onCommentTemplateListener;
    /**
     * Starts empty so initView still builds an empty list if setTemplateList is never called; the
     * setter replaces this reference rather than copying it.
     */
    private List<CommentTemplateModel> templateList = new ArrayList<>();
    /**
     * Built in initView over the same list object, so adapter positions and templateList indices
     * refer to the same entries.
     */
    private TemplateAdapter templateAdapter;

    //是否可以增加评语模板（自定义模板）
    private boolean canAddCommentTemplate;

    @BindView(R2.id.iftv_down_arrow)
    IconFontTextView iftvDownArrow;
    @BindView(R2.id.rv_list)
    MaxHeightRecyclerView recyclerView;
    @BindView(R2.id.ll_add_comment_template)
    LinearLayout llAddTemplate;
    @BindView(R2.id.tv_add_template)
    TextView tvAddTemplate;
    @BindView(R2.id.iftv_add_template)
    IconFontTextView iftvAddTemplate;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment;
     * configuration arrives through the setters instead of arguments.
     */
    public CommentTemplateFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog sets its content, which happens
        // only after onCreateView returns the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(context).inflate(cn.solvitia.homeworknew.R.layout.view_select_template_new_system, container);
        view.setFocusable(true);
        // Fills the @BindView fields; initView dereferences them, so it must run after this call.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //设置所有评语模板
    public CommentTemplateFragment setTemplateList(List<CommentTemplateModel> templateList) {
        this.templateList = templateList;
        return this;
    }

    public CommentTemplateFragment setCommentTemplateListener(OnCommentTemplateListener onCommentTemplateListener) {
        this.onCommentTemplateListener = onCommentTemplateListener;
        return this;
    }

    //设置是否可以添加评语模板
    public CommentTemplateFragment setCanAddCommentTemplate(boolean canAddCommentTemplate) {
        this.canAddCommentTemplate = canAddCommentTemplate;
        return this;
    }

    private void initView() {

        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        //设置recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);
        templateAdapter = new TemplateAdapter(context, cn.solvitia.homeworknew.R.layout.item_template_new_system, templateList);
        templateAdapter.setTemplateList(templateList);
        //处理子控件点击事件
        templateAdapter.addChildClickViewIds(cn.solvitia.homeworknew.R.id.tv_content, cn.solvitia.homeworknew.R.id.iftv_delete);
        templateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Drops clicks whose position no longer maps to a list entry, for example -1 for a
                // row that is being removed, so get never throws.
                if (position < 0 || position >= templateList.size()) {
                    return;
                }

                CommentTemplateModel commentTemplate = templateList.get(position);
                if (view.getId() == cn.solvitia.homeworknew.R.id.tv_content) {
                    if (onCommentTemplateListener != null) {
                        onCommentTemplateListener.onCommentTemplateChosen(commentTemplate);
                    }
                } else if (view.getId() == cn.solvitia.homeworknew.R.id.iftv_delete) {
                    //只有类型为2的模板可以删除
                    if (commentTemplate.getTemplateType() == 2) {
                        if (onCommentTemplateListener != null) {
                            onCommentTemplateListener.onCommentTemplateDeleteClicked(commentTemplate);
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(templateAdapter);
        templateAdapter.notifyDataSetChanged();
        // When adding is disabled the row is greyed out and nothing subscribes to its clicks, so
        // tapping it does nothing.
        if (canAddCommentTemplate) {
            tvAddTemplate.setTextColor(ContextCompat.getColor(context, cn.solvitia.homeworknew.R.color.stress_clickable));
            iftvAddTemplate.setTextColor(ContextCompat.getColor(context, cn.solvitia.homeworknew.R.color.stress_clickable));
            // throttleFirst lets the first tap through and drops any others for one second: taps
            // at 0 ms and 400 ms fire once, while a tap at 1200 ms fires again.
            RxView.clicks(llAddTemplate).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            if (onCommentTemplateListener != null) {
                                onCommentTemplateListener.onCommentTemplateAddClicked();
                            } else {
                                // With no listener to take the add request, the tap simply closes
                                // the dialog.
                                dismiss();
                            }
                            //打点
                            Logger.getInstance(context).writeClickLog("点击添加评语", "评论模板视图", "CommentTemplate.Fragment", "");
                        }
                    });
        } else {
            tvAddTemplate.setTextColor(ContextCompat.getColor(context, cn.solvitia.homeworknew.R.color.divider_color));
            iftvAddTemplate.setTextColor(ContextCompat.getColor(context, cn.solvitia.homeworknew.R.color.divider_color));
        }

        // The arrow is always active and closes the dialog whatever the add flag is.
        RxView.clicks(iftvDownArrow).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        dismiss();
                        //打点
                        Logger.getInstance(context).writeClickLog("点击收起", "评论模板视图", "CommentTemplate.Fragment", "");
                    }
                });
    }

    /**
     * Implemented by the host. The fragment only forwards the chosen entry, so updating the list
     * after an add or delete is up to the host.
     */
    public interface OnCommentTemplateListener {
        //选择评语模板
        void onCommentTemplateChosen(CommentTemplateModel commentTemplate);

        //自定义评语模板
        void onCommentTemplateAddClicked();

        //删除评语模板
        void onCommentTemplateDeleteClicked(CommentTemplateModel commentTemplate);
    }

}
