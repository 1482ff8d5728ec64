/*
 * Shows one student's submitted homework content and the teacher comments on it. In onCreate the
 * activity's Dagger component injects the context. onCreateView binds views, reads the route
 * arguments, builds both list adapters and uses wbaType to pick one of three content views. Each
 * time the page becomes visible, it requests the content and comments that are still missing.
 * Every listener callback moves to the main thread with Rx observeOn, then fills the lists it
 * shares with the adapters, or shows a toast if the request failed.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.article.ArticleReadRecyclerView;
import cn.solvitia.base.commons.widget.tbx.TbxRecycleView;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.injection.component.HomeworkNewActivityComponent;
import cn.solvitia.homeworknew.internal.data.remote.GetConHomeworkDetail;
import cn.solvitia.homeworknew.internal.data.remote.GetStuHomeworkComment;
import cn.solvitia.homeworknew.internal.domain.ConHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConReadHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConTbxHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkCommentModel;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.homeworknew.internal.domain.WbaRecord;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 优秀作业列表Fragment
 */

public class ExcellentStuListFragment extends XxtBaseFragment implements GetConHomeworkDetail.OnGetConHomeworkContentListener, GetConHomeworkDetail.OnGetConReadHomeworkContentListener, GetConHomeworkDetail.OnGetConTbxHomeworkContentListener, GetStuHomeworkComment.OnGetStuHomeworkCommentListener {


    /**
     * Set by Dagger in onCreate; used for the adapters, the default avatar, toasts and every
     * request object.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * Passed as the first argument to every detail and comment request.
     */
    @Autowired(name = "PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_WID_INT")
    int wid;

    /**
     * 0 selects the answer-record list, 1 the article reader and 2 the Tbx view; other values
     * match no branch in initView or onSupportVisible.
     */
    @Autowired(name = "PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_WBA_TYPE_INT")
    int wbaType;

    /**
     * Supplies the displayed name and the ids sent with every request; when null, onSupportVisible
     * loads nothing.
     */
    @Autowired(name = "PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_STU_INFO_MODEL")
    StuFinishInfo stuFinishInfo;

    // 学生名字
    private String stuName;

    @BindView(R.id.civ_head_sculpture)
    CircleImageView civHeadSculpture;

    @BindView(R.id.tv_stu_name)
    TextView tvStuName;

    @BindView(R.id.rlv_homework_content_list)
    XXTRecyclerView rlvHomeworkContentList;
    // 作业内容列表Adapter
    private ConHomeworkContentListAdapter conHomeworkContentListAdapter;

    @BindView(R.id.arrv_articles)
    ArticleReadRecyclerView arrvArticles;

    @BindView(R.id.rv_tbx)
    TbxRecycleView rvTbx;

    @BindView(R.id.rlv_comment_list)
    XXTRecyclerView rlvCommentList;
    // 作业评价列表Adapter
    private HomeworkCommentListAdapter homeworkCommentListAdapter;
    // 没有评语
    @BindView(R.id.tv_no_comment_tip)
    TextView tvNoCommentTip;

    private ConHomeworkDetailModel conHomeworkDetailModel;
    /**
     * The adapter holds this same instance, so callbacks change it with clear/addAll; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<WbaRecord> wbaRecordList = new ArrayList<>();
    /**
     * Null until a successful read-type load; onSupportVisible treats null as not loaded.
     */
    private ConReadHomeworkDetailModel conReadHomeworkDetailModel;
    private ConTbxHomeworkDetailModel conTbxHomeworkDetailModel;
    /**
     * Shared with homeworkCommentListAdapter the same way wbaRecordList is shared with the content
     * adapter; its being empty triggers a comment request.
     */
    private List<HomeworkCommentModel> homeworkCommentModelList = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so Android can recreate them; arguments
     * arrive through the Bundle instead.
     */
    public ExcellentStuListFragment() {

    }

    @Override
    protected String getFragmentName() {
        return "优秀作业列表Fragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host activity to be an XxtBaseActivity whose component is a
        // HomeworkNewActivityComponent, or the casts throw; injecting here sets context before
        // onCreateView uses it.
        HomeworkNewActivityComponent homeworkNewActivityComponent = (HomeworkNewActivityComponent) ((XxtBaseActivity) getActivity()).getHomeworkNewActivityComponent();
        homeworkNewActivityComponent.inject(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar to the stress_clickable color while this fragment is shown.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excellent_stu_list_new_system, container, false);
        // Views are bound first and route arguments injected next, because initView uses both the
        // bound views and stuFinishInfo and wbaType.
        ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        initData();
        initView();
        return view;
    }

    /**
     * Runs each time the page becomes visible and requests only what is still empty, so a revisit
     * after a load sends nothing. Example: wbaType 1 with the read model already set and no
     * comments yet sends only the comment request.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (null != stuFinishInfo) {
            if (0 == wbaType) {
                // wbaRecordList is created non-null, so in practice this checks for an empty list.
                if (wbaRecordList == null || (wbaRecordList != null && wbaRecordList.size() == 0)) {
                    // 优秀作业列表作答内容数据源为空, 重新获取数据
                    getStuHomeworkDetailFromServer();
                }
            } else if (1 == wbaType) {
                if (conReadHomeworkDetailModel == null) {
                    // 重新获取数据
                    getStuHomeworkDetailFromServer();
                }
            } else if (2 == wbaType) {
                if (conTbxHomeworkDetailModel == null) {
                    // 重新获取数据
                    getStuHomeworkDetailFromServer();
                }
            }
            // An empty comment response leaves the list empty, so the comment request is sent
            // again on every later visit.
            if (homeworkCommentModelList == null || (homeworkCommentModelList != null && homeworkCommentModelList.size() == 0)) {
                // 优秀作业列表作业评价数据源为空, 重新获取数据
                new GetStuHomeworkComment(context).getHomeworkCommentFromServer(wid, stuFinishInfo.getUserId(), stuFinishInfo.getWebId(), stuFinishInfo.getStuId(), this);
            }
        }
    }

    /**
     * 获取学生作业详情成功的回调, 回调为子线程
     *
     * @param conHomeworkDetailModel
     */
    @Override
    public void onGetConHomeworkDetailSuccess(ConHomeworkDetailModel conHomeworkDetailModel) {
        // observeOn moves onNext to the main thread because it touches the adapter; onCompleted
        // and onError do nothing.
        rx.Observable.just(conHomeworkDetailModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<ConHomeworkDetailModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ConHomeworkDetailModel conHomeworkDetailModel) {
                ExcellentStuListFragment.this.conHomeworkDetailModel = conHomeworkDetailModel;
                // A null model or record list keeps whatever rows were already shown.
                if (ExcellentStuListFragment.this.conHomeworkDetailModel != null && ExcellentStuListFragment.this.conHomeworkDetailModel.getWbaRecordList() != null) {
                    wbaRecordList.clear();
                    wbaRecordList.addAll(ExcellentStuListFragment.this.conHomeworkDetailModel.getWbaRecordList());
                    // Needed because the adapter's list was changed in place.
                    conHomeworkContentListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取学生作业详情失败的回调, 回调为子线程
     */
    @Override
    public void onGetConHomeworkDetailError() {
        // The value 1 is ignored; Observable.just only serves to reach the main thread for the
        // toast.
        rx.Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer o) {
                ToastUtil.displayToastShort(context, "网络连接失败, 请稍后重试");
            }
        });
    }

    /**
     * 获取阅读作业内容详情成功的回调, 回调为子线程
     *
     * @param conReadHomeworkDetailModel
     */
    @Override
    public void onGetConReadHomeworkDetailSuccess(ConReadHomeworkDetailModel conReadHomeworkDetailModel) {
        rx.Observable.just(conReadHomeworkDetailModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<ConReadHomeworkDetailModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ConReadHomeworkDetailModel conReadHomeworkDetailModel) {
                ExcellentStuListFragment.this.conReadHomeworkDetailModel = conReadHomeworkDetailModel;
                // A null read list leaves the article view unchanged, although the model field has
                // been set.
                if (ExcellentStuListFragment.this.conReadHomeworkDetailModel != null && ExcellentStuListFragment.this.conReadHomeworkDetailModel.getReadList() != null) {
                    arrvArticles.setReadingData(ExcellentStuListFragment.this.conReadHomeworkDetailModel.getReadList(), false, "");
                }
            }
        });
    }

    /**
     * 获取阅读作业内容详情失败的回调, 回调为子线程
     */
    @Override
    public void onGetConReadHomeworkDetailError() {
        rx.Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer o) {
                ToastUtil.displayToastShort(context, "网络连接失败, 请稍后重试");
            }
        });
    }

    /**
     * 获取Tbx作业内容详情成功的回调, 回调为子线程
     *
     * @param conTbxHomeworkDetailModel
     */
    @Override
    public void onGetConTbxHomeworkDetailSuccess(ConTbxHomeworkDetailModel conTbxHomeworkDetailModel) {
        rx.Observable.just(conTbxHomeworkDetailModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<ConTbxHomeworkDetailModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ConTbxHomeworkDetailModel conTbxHomeworkDetailModel) {
                ExcellentStuListFragment.this.conTbxHomeworkDetailModel = conTbxHomeworkDetailModel;
                // As with the read model, the field is set even when no unit list is applied to
                // the view.
                if (ExcellentStuListFragment.this.conTbxHomeworkDetailModel != null && ExcellentStuListFragment.this.conTbxHomeworkDetailModel.getUnitLearnList() != null) {
                    rvTbx.setReadingData(ExcellentStuListFragment.this.conTbxHomeworkDetailModel.getUnitLearnList(), false, "");
                }
            }
        });
    }

    /**
     * 获取Tbx作业内容详情失败的回调, 回调为子线程
     */
    @Override
    public void onGetConTbxHomeworkDetailError() {
        rx.Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer o) {
                ToastUtil.displayToastShort(context, "网络连接失败, 请稍后重试");
            }
        });
    }

    /**
     * 获取作业评语列表成功的回调, 回调为子线程
     *
     * @param homeworkCommentModels
     */
    @Override
    public void onGetHomeworkCommentSuccess(List<HomeworkCommentModel> homeworkCommentModels) {
        rx.Observable.just(homeworkCommentModels).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<List<HomeworkCommentModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<HomeworkCommentModel> homeworkCommentModels) {
                // XXTHud is dismissed in both this callback and the comment error callback.
                XXTHud.dismiss();
                // For an empty or null result the list is hidden and the no-comment tip shown;
                // rows already in homeworkCommentModelList are hidden, not cleared.
                if (homeworkCommentModels != null && homeworkCommentModels.size() > 0) {
                    homeworkCommentModelList.clear();
                    homeworkCommentModelList.addAll(homeworkCommentModels);
                    homeworkCommentListAdapter.notifyDataSetChanged();
                    rlvCommentList.setVisibility(View.VISIBLE);
                    tvNoCommentTip.setVisibility(View.GONE);
                } else {
                    rlvCommentList.setVisibility(View.GONE);
                    tvNoCommentTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取作业评语列表失败的回调, 回调为子线程
     */
    @Override
    public void onGetHomeworkCommentError() {
        rx.Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer o) {
                XXTHud.dismiss();
                ToastUtil.displayToastShort(context, "网络连接失败, 请稍后重试");
            }
        });
    }

    private void initData() {

    }

    private void initView() {
        // The default student avatar is set whatever stuFinishInfo holds.
        civHeadSculpture.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_header_default_stu));
        // A missing record or blank name shows an empty name rather than stale text.
        if (null != stuFinishInfo && !TextUtils.isEmpty(stuFinishInfo.getPersonName())) {
            tvStuName.setText(stuFinishInfo.getPersonName());
        } else {
            tvStuName.setText("");
        }
        // 作业作答列表初始化
        XxtLinearLayoutManager contentLayoutManager = new XxtLinearLayoutManager(context);
        rlvHomeworkContentList.setLayoutManager(contentLayoutManager);
        // The adapter gets wbaRecordList itself, which ties later success callbacks to these rows.
        conHomeworkContentListAdapter = new ConHomeworkContentListAdapter(context, wbaRecordList, false, true);
        rlvHomeworkContentList.setAdapter(conHomeworkContentListAdapter);
        // 作业评价列表初始化
        XxtLinearLayoutManager commentLayoutManager = new XxtLinearLayoutManager(context);
        rlvCommentList.setLayoutManager(commentLayoutManager);
        homeworkCommentListAdapter = new HomeworkCommentListAdapter(context, homeworkCommentModelList, false);
        rlvCommentList.setAdapter(homeworkCommentListAdapter);

        // Exactly one of the three content views stays visible for wbaType 0, 1 or 2.
        if (0 == wbaType) {
            rlvHomeworkContentList.setVisibility(View.VISIBLE);
            arrvArticles.setVisibility(View.GONE);
            rvTbx.setVisibility(View.GONE);
        } else if (1 == wbaType) {
            rlvHomeworkContentList.setVisibility(View.GONE);
            arrvArticles.setVisibility(View.VISIBLE);
            rvTbx.setVisibility(View.GONE);
        } else if (2 == wbaType) {
            rlvHomeworkContentList.setVisibility(View.GONE);
            arrvArticles.setVisibility(View.GONE);
            rvTbx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the request by wbaType: 1 reads, 2 Tbx, anything else the general detail, with the
     * result going to the matching listener method here. The ids are passed as webId, userId,
     * stuId, unlike the comment request's userId, webId, stuId. Requires stuFinishInfo to be
     * non-null, which onSupportVisible checks.
     */
    private void getStuHomeworkDetailFromServer() {
        if (wbaType == 1) {
            new GetConHomeworkDetail(context).getConReadHomeworkDetailFromServer(wid, stuFinishInfo.getWebId(), stuFinishInfo.getUserId(), stuFinishInfo.getStuId(), ExcellentStuListFragment.this);
        } else if (wbaType == 2) {
            new GetConHomeworkDetail(context).getConTbxHomeworkDetailFromServer(wid, stuFinishInfo.getWebId(), stuFinishInfo.getUserId(), stuFinishInfo.getStuId(), ExcellentStuListFragment.this);
        } else {
            new GetConHomeworkDetail(context).getConHomeworkDetailFromServer(wid, stuFinishInfo.getWebId(), stuFinishInfo.getUserId(), stuFinishInfo.getStuId(), ExcellentStuListFragment.this);
        }
    }

}
