/*
 * Shows one homework's detail and the current user's own submission state. wbaType picks the
 * submission view: one of three specialised recycler views, or a list of submitted records with a
 * comment section. onCreate injects dependencies, reads wid, feedbackType and wbaType from Intent
 * extras and then from a JSON router-params string, builds the views and requests the homework
 * detail, while students re-request their submission data on every onResume. Each network callback
 * re-posts its result to the main thread with Observable.just, stores it in a field and runs the
 * matching refresh method. The refresh methods share hasCommited, excellentNum and two lists owned
 * jointly with the adapters.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.article.ArticleReadRecyclerView;
import cn.solvitia.base.commons.widget.ksl.KslRecycleView;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.base.commons.widget.tbx.TbxRecycleView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.data.remote.GetConHomeworkDetail;
import cn.solvitia.homeworknew.internal.data.remote.GetStuHomeworkComment;
import cn.solvitia.homeworknew.internal.data.remote.HomeworkCommit;
import cn.solvitia.homeworknew.internal.domain.AttachFileEnum;
import cn.solvitia.homeworknew.internal.domain.AttachFileModel;
import cn.solvitia.homeworknew.internal.domain.ConHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConKslHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConReadHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.ConTbxHomeworkDetailModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkCommentModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;
import cn.solvitia.homeworknew.internal.domain.WbaRecord;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @desc 作业详情
 */

public class MyHomeworkNewActivity extends HomeworkNewBaseActivity implements MyHomeworkMvpView,
        GetConHomeworkDetail.OnGetConHomeworkContentListener, GetConHomeworkDetail.OnGetConReadHomeworkContentListener,
        GetConHomeworkDetail.OnGetConTbxHomeworkContentListener, GetConHomeworkDetail.OnGetConKslHomeworkContentListener,
        GetStuHomeworkComment.OnGetStuHomeworkCommentListener, ConHomeworkContentListAdapter.ConHomeworkContentListAdapterListener {
    /**
     * Bus tag watched by registerChangeHomeworkSuccessRxbus; any event posted under it re-fetches
     * the general submission detail.
     */
    public static final String TAG_CHANGE_HOMEWORK_SUCCESS = "TAG_CHANGE_HOMEWORK_SUCCESS";

    /**
     * Button modes for setBtnCommitStatusByCommtType, chosen in refreshUIHiddenWithFeedBackStatus.
     * COMMIT_TYPE_HIDDEN has no case of its own and falls to the default branch, which hides both
     * the button and the tip.
     */
    public static final int COMMIT_TYPE_HIDDEN = 0;//隐藏提交按钮
    public static final int COMMIT_TYPE_NORMAL_BEGIN_COMMIT = 1;//正常 开始作业
    public static final int COMMIT_TYPE_ADD_COMMIT = 2;//正常 新增作业
    public static final int COMMIT_TYPE_ADD_COMMIT_AFTER_END = 3;//截止后 补交作业
    public static final int COMMIT_TYPE_NO_ADD_COMMIT_AFTER_END = 4;//截止后 不可补交作业

    /**
     * Filled by getHomeworkNewActivityComponent().inject(this) in onCreate, which must run before
     * attachView is called on it.
     */
    @Inject
    MyHomeworkPresenter myHomeworkPresenter;
    private Context context;

    private IconFontTextView iftvLeft, iftvRight;
    private AlwaysMarqueeTextView tvTitle;

    private MultiMediaMessageViewNew mvHomeworkContent;//作业详情

    private LinearLayout llMyHomework, llExcellent, llHomeworkStatus;//左边：优秀作业窗口  中间：我的作业窗口
    private TextView tvExcellentNum, tvHomeworkCommitStatus;//优秀作业人数，我的作业提交状态
    private IconFontTextView iftvExcellentNumArrowRight, iftvHomeworkCommitStatus;
    private ImageView ivHomeworkExcellent;

    /**
     * Only one of these four views is left visible, picked by wbaType in
     * setViewsByHomeworkWbaType. rlvHomeworkContentList lists the student's submitted records for
     * the general type.
     */
    private XXTRecyclerView rlvHomeworkContentList;//我的作业-作业发表内容
    private ArticleReadRecyclerView articlesView;
    private TbxRecycleView tbxRecycleView;
    private KslRecycleView kslRecycleView;

    private LinearLayout llComment;//我的作业-作业评语
    private TextView tvNoCommentTip;
    private XXTRecyclerView rlvHomeworkCommentList;

    private TextView tvCommitTip, tvCommit;

    /**
     * Both adapters receive the list fields below at construction and keep those same objects, so
     * the lists are only ever changed in place.
     */
    private HomeworkCommentListAdapter homeworkCommentListAdapter;//评论列表的adapter
    private ConHomeworkContentListAdapter conHomeworkContentListAdapter;//作业内容列表的adapter

    private ConReadHomeworkDetailModel conReadHomeworkDetailModel;//朗读作业反馈内容model
    private ConTbxHomeworkDetailModel conTbxHomeworkDetailModel;//天步夏作业反馈内容model
    private ConKslHomeworkDetailModel conKslHomeworkDetailModel;//课时练作业反馈内容model
    private ConHomeworkDetailModel conHomeworkDetailModel;//我的作业反馈内容model
    /**
     * Starts as an empty model, so refresh methods that read getIsEnd, getEndDate or getPatchFlag
     * before the detail arrives see the model's defaults rather than null.
     * onGetHomeworkDetailSuccess replaces it.
     */
    private HomeworkModel homeworkModel = new HomeworkModel();//作业详情
    /**
     * The same object is given to ConHomeworkContentListAdapter in initViews, so it is cleared and
     * refilled rather than reassigned. deleteHomework also uses its size to spot the last
     * remaining record.
     */
    private List<WbaRecord> wbaRecordList = new ArrayList<>();//我的作业提交记录列表
    /**
     * Shared in place with HomeworkCommentListAdapter. Its size also drives comment-list
     * visibility, the delete rules and the wording of the can't-delete dialog.
     */
    private List<HomeworkCommentModel> homeworkCommentModelList = new ArrayList<>();//评论/点评列表

    /**
     * hasCommited holds whatever the last refresh method decided. isTeacher is fixed in onCreate
     * and decides whether onResume fetches submission data at all.
     */
    private boolean isTeacher, hasCommited;//true:老师 false:学生 //是否提交作业
    /**
     * Copied from the latest submission response; refreshMyKslHomeworkInfo never sets it. The
     * excellent-works click only navigates when it is above zero.
     */
    private int excellentNum;//优秀作业人数

    private Subscription changeHomeworkSubscription;

    /**
     * Homework id used in every request and route from this screen. The generated injector fills
     * it from an Intent extra with this key, and initData may then overwrite it.
     */
    @Autowired(name = "PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WID_INT")
    int wid;

    @Autowired(name = "PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_FEEDBACK_TYPE_INT")
    int feedbackType;//反馈类型 0=无需反馈 1=仅需应答  2=需要反馈内容

    /**
     * Selects the view and the fetch path. READ and TBX each have their own path, KSL and TTL
     * share one, and any other value uses the general record list.
     */
    @Autowired(name = "PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WBA_TYPE_INT")
    int wbaType;//作业类型 1-朗读 2-天步夏 3、4-课时练

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Component injection runs first so that myHomeworkPresenter is non-null when attachView
        // is called.
        getHomeworkNewActivityComponent().inject(this);
        setContentView(R.layout.activity_my_homework_new_system);
        context = this;
        myHomeworkPresenter.attachView(this);
        // Router injection fills wid, feedbackType and wbaType from Intent extras. initData runs
        // afterwards, so values found in the JSON router-params string win over plain extras.
        ARouter.getInstance().inject(this);
        // Set before initViews because both adapters are constructed with this flag.
        isTeacher = getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId();

        // initData must come before initViews, since setViewsByHomeworkWbaType inside initViews
        // reads wbaType.
        initData();
        initViews();

        // Requests only the homework itself. The student's submission data is requested separately
        // from onResume, which runs after onCreate.
        myHomeworkPresenter.getHomeworkDetail(this, wid);
        registerChangeHomeworkSuccessRxbus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Teachers never load submission data on this screen. Students re-fetch on every resume,
        // so coming back from another screen reloads their state.
        if (!isTeacher) {
            getDataFromServerByHomeworkFeedBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and cancels the bus subscription, so events posted after
        // destruction no longer trigger fetches.
        myHomeworkPresenter.detachView();
        unregisterChangeHomeworkSubscription();
    }

    @Override
    public void onGetHomeworkDetailSuccess(HomeworkModel model) {
        // Re-emits the model on the Android main thread, so the view updates in onNext run there
        // whichever thread called this listener. Every callback below uses the same pattern.
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeworkModel model) {
                        // Replaces the empty default model. buildHomeworkDetailUi returns early
                        // only if the delivered model is null.
                        homeworkModel = model;
                        buildHomeworkDetailUi();
                    }
                });
    }

    @Override
    public void onGetHomeworkDetailError() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Only shows a toast; homeworkModel keeps its previous value.
                        ToastUtil.displayToastShort(context, "服务器异常，请稍后重试");
                    }
                });
    }

    @Override
    public void onGetConHomeworkDetailSuccess(ConHomeworkDetailModel model) {
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConHomeworkDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConHomeworkDetailModel model) {
                        // Stored before the refresh because refreshMyHomeworkInfo,
                        // refreshUIHiddenWithFeedBackStatus and deleteHomework all read this
                        // field.
                        conHomeworkDetailModel = model;
                        refreshMyHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConHomeworkDetailError() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // On failure the stored model stays as it was. The refresh therefore
                        // redraws from the previous response, or from null, which counts as not
                        // committed.
                        refreshMyHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConReadHomeworkDetailSuccess(ConReadHomeworkDetailModel model) {
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConReadHomeworkDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConReadHomeworkDetailModel model) {
                        // Stored first because the committed branch of refreshMyReadHomeworkInfo
                        // reads the excellent count from this field again.
                        conReadHomeworkDetailModel = model;
                        refreshMyReadHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConReadHomeworkDetailError() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        refreshMyReadHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConTbxHomeworkDetailSuccess(ConTbxHomeworkDetailModel model) {
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConTbxHomeworkDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConTbxHomeworkDetailModel model) {
                        conTbxHomeworkDetailModel = model;
                        // The refresh both applies this response and, when committed, starts a
                        // separate comment request.
                        refreshMyTbxHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConTbxHomeworkDetailError() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        refreshMyTbxHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConKslHomeworkDetailSuccess(ConKslHomeworkDetailModel model) {
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConKslHomeworkDetailModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ConKslHomeworkDetailModel model) {
                        conKslHomeworkDetailModel = model;
                        // Ksl and ttl responses only update the resource list and the committed
                        // status; there is no excellent or comment data for these types.
                        refreshMyKslHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetConKslHomeworkDetailError() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Refreshing with a previous or null model. A null model only marks the
                        // homework not committed and unfolds the content card.
                        refreshMyKslHomeworkInfo();
                    }
                });
    }

    @Override
    public void onGetHomeworkCommentSuccess(List<HomeworkCommentModel> list) {
        Observable.just(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HomeworkCommentModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<HomeworkCommentModel> list) {
                        // Clears and refills the list object the comment adapter holds, so
                        // notifyDataSetChanged below is enough to redraw it.
                        homeworkCommentModelList.clear();
                        homeworkCommentModelList.addAll(list);

                        // The comment section becomes visible once any comment response arrives,
                        // even an empty one. Inside it, only the empty-state tip or the list is
                        // toggled.
                        llComment.setVisibility(View.VISIBLE);

                        if (homeworkCommentModelList.size() > 0) {
                            tvNoCommentTip.setVisibility(View.GONE);
                            rlvHomeworkCommentList.setVisibility(View.VISIBLE);
                            homeworkCommentListAdapter.notifyDataSetChanged();

                        } else {
                            tvNoCommentTip.setVisibility(View.VISIBLE);
                            rlvHomeworkCommentList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onGetHomeworkCommentError() {

    }

    @Override
    public void onSuccessDeleteHomework() {//删除作业后，重新刷新一遍我的作业信息
        // Re-fetches only the general submission data, so the record list, excellent info and
        // commit button are rebuilt from the server after a delete.
        getConHomeworkDetailFromServer();

        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    @Override
    public void onFailedDeleteHomework(String errorMessage) {
        Observable.just(errorMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // An empty failure message is replaced by a generic delete-failed text
                        // before it is shown.
                        s = StringUtil.isEmpty(s) ? "删除作业失败，请稍后重试" : s;
                        ToastUtil.displayToastShort(context, s);
                    }
                });
    }

    /**
     * Blocks deleting the last remaining record when the teacher has commented or marked the work
     * excellent (excellentFlag not 0); otherwise asks for confirmation. Example: 1 record, no
     * comments and excellentFlag 2 gives the can't-delete dialog; the same with 2 records gives
     * the confirm dialog; excellentFlag 0 with no comments goes straight to confirm. With no
     * comments it reads conHomeworkDetailModel, so a general submission response must already have
     * arrived.
     */
    @Override
    public void deleteHomework(int recordId) {
        if (null != homeworkCommentModelList && homeworkCommentModelList.size() > 0) {
            //如果有反馈内容-评论列表
            if (1 == wbaRecordList.size()) {
                //如果作业数量==1，提示不允许删除
                popupCantDeleteDialog();
            } else {
                popupDeleteConfirmDialog(recordId);
            }
        } else {
            //如果无反馈内容-评论列表
            if (conHomeworkDetailModel.getExcellentFlag() != 0) {
                //如果优秀作业
                if (1 == wbaRecordList.size()) {
                    //如果作业数量==1，提示不允许删除
                    popupCantDeleteDialog();
                } else {
                    popupDeleteConfirmDialog(recordId);
                }
            } else {
                //如果非优秀作业
                popupDeleteConfirmDialog(recordId);
            }
        }
    }

    /**
     * Opens the commit screen with the record to edit, passed as a Serializable. Refreshing after
     * an edit comes through the TAG_CHANGE_HOMEWORK_SUCCESS bus subscription, not through a result
     * callback.
     */
    @Override
    public void changeHomework(WbaRecord wbaRecord) {
        ARouter.getInstance().build("/homeworknew/HomeworkCommitActivity")
                .withSerializable("PARAM_HOMEWORK_NEW_HOMEWORK_COMMIT_ACTIVITY_RECORD_RECORD", wbaRecord)
                .navigation();
    }

    /**
     * Reads an optional JSON string extra, turns it into a map, and parses each present non-null
     * value with Integer.parseInt on its toString. For example, a value 12 becomes wid 12. A parse
     * failure is caught and printed. Keys after the failing one are skipped, and values set before
     * it remain.
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            if (null != intent && intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
                String params = intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS");
                Map<String, Object> paramsMap = JsonToMapUtil.toMap(params);

                if (paramsMap.containsKey("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WID_INT") && null != paramsMap.get("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WID_INT")) {
                    wid = Integer.parseInt(paramsMap.get("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WID_INT").toString());
                }
                if (paramsMap.containsKey("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_FEEDBACK_TYPE_INT") && null != paramsMap.get("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_FEEDBACK_TYPE_INT")) {
                    feedbackType = Integer.parseInt(paramsMap.get("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_FEEDBACK_TYPE_INT").toString());
                }
                if (paramsMap.containsKey("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WBA_TYPE_INT") && null != paramsMap.get("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WBA_TYPE_INT")) {
                    wbaType = Integer.parseInt(paramsMap.get("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WBA_TYPE_INT").toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, connects both adapters to the shared lists, then applies the wbaType
     * visibility and the click handlers. The adapters need context and isTeacher, so this runs
     * after both are set.
     */
    private void initViews() {
        iftvLeft = findViewById(R.id.iftv_top_left);
        tvTitle = findViewById(R.id.tv_top_title);
        iftvRight = findViewById(R.id.iftv_top_right);
        mvHomeworkContent = findViewById(R.id.mv_homework_content);
        llExcellent = findViewById(R.id.ll_excellent);
        tvExcellentNum = findViewById(R.id.tv_e_person_num);
        iftvExcellentNumArrowRight = findViewById(R.id.iftv_e_right);
        llHomeworkStatus = findViewById(R.id.ll_homework_status);
        iftvHomeworkCommitStatus = findViewById(R.id.iftv_homework_commit_status);
        tvHomeworkCommitStatus = findViewById(R.id.tv_homework_commit_status);
        llMyHomework = findViewById(R.id.ll_my_homework);
        ivHomeworkExcellent = findViewById(R.id.iv_homework_excellent);
        rlvHomeworkContentList = findViewById(R.id.rlv_homework_content_list);
        rlvHomeworkContentList.setLayoutManager(new XxtLinearLayoutManager(context));
        conHomeworkContentListAdapter = new ConHomeworkContentListAdapter(context, wbaRecordList, isTeacher, false);
        conHomeworkContentListAdapter.setListener(this);
        rlvHomeworkContentList.setAdapter(conHomeworkContentListAdapter);
        articlesView = findViewById(R.id.arrv_articles);
        tbxRecycleView = findViewById(R.id.rv_tbx);
        kslRecycleView = findViewById(R.id.rv_ksl);
        llComment = findViewById(R.id.ll_comment);
        tvNoCommentTip = findViewById(R.id.tv_no_comment_tip);
        rlvHomeworkCommentList = findViewById(R.id.rlv_comment_list);
        rlvHomeworkCommentList.setLayoutManager(new XxtLinearLayoutManager(context));
        homeworkCommentListAdapter = new HomeworkCommentListAdapter(context, homeworkCommentModelList, isTeacher);
        rlvHomeworkCommentList.setAdapter(homeworkCommentListAdapter);
        tvCommitTip = findViewById(R.id.tv_commit_tip);
        tvCommit = findViewById(R.id.tv_commit);

        iftvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("作业详情");
        iftvRight.setVisibility(View.VISIBLE);

        setViewsByHomeworkWbaType();
        setClickEvents();
    }

    /**
     * Fills the content card from homeworkModel: title, teacher and send-time subtitle, body text,
     * deadline footer and attachments, then calls build once at the end. The refresh methods may
     * build it again after setFold(false).
     */
    private void buildHomeworkDetailUi() {
        if (null == homeworkModel)
            return;

        String tip = homeworkModel.getTeacherName() + "老师";
        String sendDay = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getSendDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
        String sendTimeH = DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getSendDate()), "HH:mm");
        // The subtitle time is the formatted day text and the HH:mm time of sendDate, joined by a
        // space.
        String sendTime = StringUtil.connectStrings(sendDay, " ", sendTimeH);
        //如果是定时作业
        if ((homeworkModel.getSendDate() != homeworkModel.getCreateDate())) {
            // A send date that differs from the creation date marks a scheduled homework, so the
            // time is wrapped in the "将于 … 发送" wording.
            sendTime = StringUtil.connectStrings("将于 " + sendDay, " ", sendTimeH + " 发送");
        }
        //组装截止时间
        String deadline = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getEndDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
        // The deadline text is built the same way from endDate: day text plus HH:mm.
        String midStr = DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getEndDate()), "HH:mm");
        deadline = StringUtil.connectStrings(deadline, " ", midStr);

        mvHomeworkContent.setTitle(homeworkModel.getName())
                .setTitleImageDrawable(getDrawable(R.drawable.ic_mm_homework))
                .setSubTitle(tip + " " + sendTime)
                .setContent(homeworkModel.getContent());

        // An endDate of 0 or less means no deadline, and both the footer text and its title are
        // cleared. With a deadline, isEnd above 0 picks the ended colours, while only isEnd
        // exactly 1 appends the ended suffix and switches the text to red-orange.
        if (homeworkModel.getEndDate() > 0) {//有设置截止时间
            if (homeworkModel.getIsEnd() > 0) {//已截止
                mvHomeworkContent.setBottomTipTitle("已截止",
                        ContextCompat.getColor(context, R.color.color_light_pink),
                        ContextCompat.getColor(context, R.color.hompage_badge_bg_color),
                        ContextCompat.getColor(context, R.color.hompage_badge_bg_color));
            } else {//未截止
                mvHomeworkContent.setBottomTipTitle("截止时间",
                        ContextCompat.getColor(context, R.color.color_red_orange_light),
                        ContextCompat.getColor(context, R.color.color_red_orange),
                        ContextCompat.getColor(context, R.color.color_red_orange));
            }
            //截止时间附加已截止三个字
            if (homeworkModel.getIsEnd() == 1) {
                deadline = StringUtil.connectStrings(deadline, "已截止");
                mvHomeworkContent.setBottomTipTextColor(ContextCompat.getColor(context, R.color.color_red_orange));
            } else {
                mvHomeworkContent.setBottomTipTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            }
            mvHomeworkContent.setBottomTip(deadline);
        } else {//没有设置截止时间
            mvHomeworkContent.setBottomTip("");
            mvHomeworkContent.setBottomTipTitle("", 0, 0, 0);
        }

        //附件/图片
        if (homeworkModel.getHasAttach() > 0) {
            // Attachments are sorted by appType: images and videos become URL lists, and audio,
            // link and file become media models. Any other appType is dropped. Nothing is set
            // unless hasAttach is above 0 and the list is non-null.
            List<AttachFileModel> attachFileModelList = homeworkModel.getAttachList();
            if (null != attachFileModelList) {
                List<String> imageUrlList = new ArrayList<>();
                List<MediaModel> mediaModelList = new ArrayList<>();
                ArrayList<String> videoUrlList = new ArrayList<>();
                for (AttachFileModel attachFileModel : attachFileModelList) {
                    if (AttachFileEnum.ATTACH_IMAGE.getCode() == attachFileModel.getAppType()) {
                        imageUrlList.add(attachFileModel.getFilePath());
                    } else if (AttachFileEnum.ATTACH_VIDEO.getCode() == attachFileModel.getAppType()) {
                        videoUrlList.add(attachFileModel.getFilePath());
                    } else if (AttachFileEnum.ATTACH_AUDIO.getCode() == attachFileModel.getAppType()) {
                        AudioModel audioModel = new AudioModel();
                        audioModel.setAudioUrl(attachFileModel.getFilePath());
                        audioModel.setAudioDuration(attachFileModel.getVoiceDuration());
                        mediaModelList.add(audioModel);
                    } else if (AttachFileEnum.ATTACH_LINK.getCode() == attachFileModel.getAppType()) {
                        LinkModel linkModel = new LinkModel();
                        linkModel.setUrl(attachFileModel.getFilePath());
                        linkModel.setLinkName(attachFileModel.getFileName());
                        mediaModelList.add(linkModel);
                    } else if (AttachFileEnum.ATTACH_FILE.getCode() == attachFileModel.getAppType()) {
                        FileModel fileModel = new FileModel();
                        fileModel.setFileUrl(attachFileModel.getFilePath());
                        fileModel.setFileName(attachFileModel.getFileName());
                        mediaModelList.add(fileModel);
                    }
                }
                mvHomeworkContent.setImageUrlList(imageUrlList)
                        .setVideoUrlList(videoUrlList)
                        .setMediaModelList(mediaModelList);
            }
        }

        // Runs after all setters, including when there are no attachments, so the card is always
        // rendered.
        mvHomeworkContent.build();
    }

    private void showComplainPopWindow() {
        String[] menu = new String[]{"投诉"};

        // Single-item menu anchored on the right title icon. Any selection goes to the complaint
        // page, since the position is ignored.
        new MenuPop(context)
                .setMenus(menu)
                .setAnchor(iftvRight)
                .setPopMenuClickListener(position -> gotoComplain())
                .popUp();
    }

    private void gotoComplain() {
        // Builds the complaint URL from the fixed code "13" and the homework's wid, opens it in
        // the router's web view page, then writes a click log.
        String url = ComplaintUtil.getComplaintUrl("13", String.valueOf(homeworkModel.getWid()));

        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
        Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Every handler takes only the first click in each one-second window, so a double tap opens a
     * screen once. Each is bound to the activity lifecycle so its subscription ends with the
     * activity, and errors go to Logger.saveException.
     */
    private void setClickEvents() {
        //返回
        RxView.clicks(iftvLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        //更多
        RxView.clicks(iftvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        showComplainPopWindow();
                        Logger.getInstance(context).writeClickLog("点击更多", getActivityName(), getActivityUrl(), "");
                    }
                });

        //开始作业/新增作业/补交作业
        RxView.clicks(tvCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                        // The commit screen receives only wid. This one button serves starting,
                        // adding and late submission; setBtnCommitStatusByCommtType sets its label
                        // and disables it in the not-allowed mode.
                        ARouter.getInstance().build("/homeworknew/HomeworkCommitActivity")
                                .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_COMMIT_ACTIVITY_WID_INT", wid)
                                .navigation();

                        Logger.getInstance(context).writeClickLog("点击提交", getActivityName(), getActivityUrl(), "");
                    }
                });

        //点击优秀作业
        RxView.clicks(llExcellent)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // excellentNum stays 0 until a read, tbx or general submission response
                        // sets it, so taps before then only show the no-excellent toast.
                        if (excellentNum > 0) {
                            ARouter.getInstance().build("/homeworknew/ExcellentStuListParentActivity")
                                    .withInt("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_PARENT_ACTIVITY_WID_INT", homeworkModel.getWid())
                                    .withInt("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_PARENT_ACTIVITY_WBA_TYPE_INT", homeworkModel.getWbaType())
                                    .navigation();
                            Logger.getInstance(context).writeClickLog("点击优秀作业", getActivityName(), getActivityUrl(), "");

                        } else {
                            ToastUtil.displayToastShort(context, "暂无优秀作业");
                        }
                    }
                });
    }

    /**
     * 根据不同作业类型，获取我的作业反馈内容
     */
    private void getDataFromServerByHomeworkFeedBack() {
        // One fetch per wbaType. Each response lands in its listener callback and then in the
        // matching refresh method.
        if (wbaType == HomeworkModel.WBA_TYPE_READ) {//朗读
            getConReadHomeworkDetailFromServer();
        } else if (wbaType == HomeworkModel.WBA_TYPE_TBX) {//天步夏
            getConTbxHomeworkDetailFromServer();
        } else if (wbaType == HomeworkModel.WBA_TYPE_KSL || wbaType == HomeworkModel.WBA_TYPE_TTL) {//课时练
            getConKslHomeworkDetailFromServer();
        } else {
            //获取我的作业反馈内容
            getConHomeworkDetailFromServer();

            // Draws the not-committed state right away. Passing false keeps the method from
            // reading conHomeworkDetailModel, which may still be null here, and
            // refreshMyHomeworkInfo redraws when the response arrives.
            refreshUIHiddenWithFeedBackStatus(feedbackType, false);
        }
    }

    /**
     * Hides all four content views, then shows the one matching wbaType. For the general type all
     * four stay hidden until refreshUIHiddenWithFeedBackStatus shows the record list.
     */
    private void setViewsByHomeworkWbaType() {
        rlvHomeworkContentList.setVisibility(View.GONE);
        tbxRecycleView.setVisibility(View.GONE);
        articlesView.setVisibility(View.GONE);
        kslRecycleView.setVisibility(View.GONE);

        if (wbaType == HomeworkModel.WBA_TYPE_READ) {//朗读
            articlesView.setVisibility(View.VISIBLE);
        } else if (wbaType == HomeworkModel.WBA_TYPE_TBX) {//天步夏
            tbxRecycleView.setVisibility(View.VISIBLE);
        } else if (wbaType == HomeworkModel.WBA_TYPE_KSL || wbaType == HomeworkModel.WBA_TYPE_TTL) {//课时练
            kslRecycleView.setVisibility(View.VISIBLE);
        } else {
            tbxRecycleView.setVisibility(View.GONE);
            articlesView.setVisibility(View.GONE);
            kslRecycleView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a tbx response. It shows the unit list, passing isEnd != 1 as the second argument,
     * and sets hasCommited from workStatus == 1. It shows the badge for excellentFlag 1 or 2 and
     * fetches comments only when committed.
     */
    private void refreshMyTbxHomeworkInfo() {
        if (null != conTbxHomeworkDetailModel) {
            tbxRecycleView.setVisibility(View.VISIBLE);
            tbxRecycleView.setReadingData(conTbxHomeworkDetailModel.getUnitLearnList(),
                    homeworkModel.getIsEnd() != 1, "已截止");

            hasCommited = (conTbxHomeworkDetailModel.getWorkStatus() == 1);
            excellentNum = conTbxHomeworkDetailModel.getExcellentNum();
            if (conTbxHomeworkDetailModel.getExcellentFlag() == 1 || conTbxHomeworkDetailModel.getExcellentFlag() == 2) {//是否优秀作业
                ivHomeworkExcellent.setVisibility(View.VISIBLE);
            } else {
                ivHomeworkExcellent.setVisibility(View.GONE);
            }
            if (hasCommited) {
                //获取评论
                new GetStuHomeworkComment(context).getHomeworkCommentFromServer(wid, 0, 0, 0, this);
            }

            llHomeworkStatus.setVisibility(View.VISIBLE);
            iftvHomeworkCommitStatus.setVisibility(View.VISIBLE);
            llMyHomework.setVisibility(View.VISIBLE);
            // Hidden until onGetHomeworkCommentSuccess shows it. The check below re-shows it only
            // when an earlier comment response left items in the list.
            rlvHomeworkCommentList.setVisibility(View.GONE);

        } else {
            hasCommited = false;
        }

        // conTbxHomeworkDetailModel is non-null in this branch, because hasCommited becomes true
        // only on the non-null path above.
        if (hasCommited) {//已提交
            tvHomeworkCommitStatus.setText("已提交");
            tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
            iftvHomeworkCommitStatus.setText(R.string.iconfont_finish);
            iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
            if (homeworkCommentModelList.size() > 0) {
                rlvHomeworkCommentList.setVisibility(View.VISIBLE);
            } else {
                rlvHomeworkCommentList.setVisibility(View.GONE);
            }

            //优秀作业
            llExcellent.setVisibility(View.VISIBLE);
            // For example, excellentNum 3 shows "3人" with the arrow visible, while 0 shows "0人"
            // with the arrow INVISIBLE, so it keeps its space in the row.
            tvExcellentNum.setText(conTbxHomeworkDetailModel.getExcellentNum() + "人");
            if (conTbxHomeworkDetailModel.getExcellentNum() > 0) {
                iftvExcellentNumArrowRight.setVisibility(View.VISIBLE);
            } else {
                iftvExcellentNumArrowRight.setVisibility(View.INVISIBLE);
            }

        } else {//未提交
            tvHomeworkCommitStatus.setText("未提交");
            tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            iftvHomeworkCommitStatus.setText(R.string.iconfont_clock_failed);
            iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            llComment.setVisibility(View.GONE);

            //优秀作业
            llExcellent.setVisibility(View.GONE);
        }
        //未提交时展开作业详情
        if (!hasCommited) {
            // An uncommitted homework shows the whole content card, unfolded and rebuilt.
            mvHomeworkContent.setFold(false).build();
        }
    }

    /**
     * Ksl and ttl submissions get no excellent row, badge or comment fetch. Those views are hidden
     * first, and only the resource list and committed status are updated.
     */
    private void refreshMyKslHomeworkInfo() {

        //优秀作业
        ivHomeworkExcellent.setVisibility(View.GONE);
        llExcellent.setVisibility(View.GONE);

        //评论列表
        rlvHomeworkCommentList.setVisibility(View.GONE);

        if (null != conKslHomeworkDetailModel) {
            kslRecycleView.setVisibility(View.VISIBLE);
            // The second argument is true while isEnd is not 1. Unlike the read path, patchFlag is
            // not taken into account.
            kslRecycleView.setData(conKslHomeworkDetailModel.getResourceList(),
                    homeworkModel.getIsEnd() != 1, "已截止");

            hasCommited = (conKslHomeworkDetailModel.getWorkStatus() == 1);
            llHomeworkStatus.setVisibility(View.VISIBLE);
            iftvHomeworkCommitStatus.setVisibility(View.VISIBLE);
            llMyHomework.setVisibility(View.VISIBLE);

        } else {
            hasCommited = false;
        }

        if (hasCommited) {//已提交
            tvHomeworkCommitStatus.setText("已提交");
            tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
            iftvHomeworkCommitStatus.setText(R.string.iconfont_finish);
            iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));

        } else {//未提交
            tvHomeworkCommitStatus.setText("未提交");
            tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            iftvHomeworkCommitStatus.setText(R.string.iconfont_clock_failed);
            iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        }
        //未提交时展开作业详情
        if (!hasCommited) {
            mvHomeworkContent.setFold(false).build();
        }
    }

    private void refreshMyReadHomeworkInfo() {
        if (null != conReadHomeworkDetailModel) {
            articlesView.setVisibility(View.VISIBLE);
            // True unless the homework has ended without late submission. isEnd 1 with patchFlag 0
            // gives false; isEnd 1 with patchFlag 1, or isEnd 0, gives true.
            boolean isEnd = (homeworkModel.getIsEnd() != 1 || (homeworkModel.getPatchFlag() == 1));
            articlesView.setReadingData(conReadHomeworkDetailModel.getReadList(),
                    isEnd, "已截止");

            hasCommited = (conReadHomeworkDetailModel.getWorkStatus() == 1);
            excellentNum = conReadHomeworkDetailModel.getExcellentNum();
            if (conReadHomeworkDetailModel.getExcellentFlag() == 1 || conReadHomeworkDetailModel.getExcellentFlag() == 2) {//是否优秀作业
                ivHomeworkExcellent.setVisibility(View.VISIBLE);
            } else {
                ivHomeworkExcellent.setVisibility(View.GONE);
            }
            if (hasCommited) {
                //获取评论
                new GetStuHomeworkComment(context).getHomeworkCommentFromServer(wid, 0, 0, 0, this);
            }

            llHomeworkStatus.setVisibility(View.VISIBLE);
            iftvHomeworkCommitStatus.setVisibility(View.VISIBLE);
            llMyHomework.setVisibility(View.VISIBLE);
            rlvHomeworkCommentList.setVisibility(View.GONE);

        } else {
            hasCommited = false;
        }

        // Same committed and uncommitted display as the tbx path, but it takes the excellent count
        // from the read model.
        if (hasCommited) {//已提交
            tvHomeworkCommitStatus.setText("已提交");
            tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
            iftvHomeworkCommitStatus.setText(R.string.iconfont_finish);
            iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
            if (homeworkCommentModelList.size() > 0) {
                rlvHomeworkCommentList.setVisibility(View.VISIBLE);
            } else {
                rlvHomeworkCommentList.setVisibility(View.GONE);
            }

            //优秀作业
            llExcellent.setVisibility(View.VISIBLE);
            tvExcellentNum.setText(conReadHomeworkDetailModel.getExcellentNum() + "人");
            if (conReadHomeworkDetailModel.getExcellentNum() > 0) {
                iftvExcellentNumArrowRight.setVisibility(View.VISIBLE);
            } else {
                iftvExcellentNumArrowRight.setVisibility(View.INVISIBLE);
            }

        } else {//未提交
            tvHomeworkCommitStatus.setText("未提交");
            tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            iftvHomeworkCommitStatus.setText(R.string.iconfont_clock_failed);
            iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            llComment.setVisibility(View.GONE);

            //优秀作业
            llExcellent.setVisibility(View.GONE);
        }
        //未提交时展开作业详情
        if (!hasCommited) {
            mvHomeworkContent.setFold(false).build();
        }
    }

    /**
     * A homework counts as committed only when the response holds at least one record; a null
     * model or an empty record list both mean not committed. The adapter flags, the badge and the
     * comment fetch are handled only when feedbackType is FEED_BACK_COMMIT.
     */
    private void refreshMyHomeworkInfo() {
        // Cleared first so that a failed or empty response leaves no old records in the adapter's
        // list.
        wbaRecordList.clear();

        if (null != conHomeworkDetailModel) {
            if (null != conHomeworkDetailModel.getWbaRecordList() && conHomeworkDetailModel.getWbaRecordList().size() > 0) {
                hasCommited = true;
                excellentNum = conHomeworkDetailModel.getExcellentNum();
                wbaRecordList.addAll(conHomeworkDetailModel.getWbaRecordList());

                //获取老师作业评语
                if (feedbackType == HomeworkModel.FEED_BACK_COMMIT) {

                    //设置作业是否已截止、是否允许补交
                    conHomeworkContentListAdapter.setIsEnd((homeworkModel.getEndDate() > 0) && (homeworkModel.getIsEnd() > 0));
                    // Before redrawing, the adapter is told whether the homework has ended
                    // (deadline set and isEnd above 0) and whether late submission is allowed
                    // (patchFlag 1).
                    conHomeworkContentListAdapter.setAddAfterEnd(homeworkModel.getPatchFlag() == 1);

                    conHomeworkContentListAdapter.notifyDataSetChanged();

                    // Badge rule matches the read and tbx paths: excellentFlag 1 or 2 shows it,
                    // any other value hides it.
                    if (conHomeworkDetailModel.getExcellentFlag() == 1 || conHomeworkDetailModel.getExcellentFlag() == 2) {//是否优秀作业
                        ivHomeworkExcellent.setVisibility(View.VISIBLE);
                    } else {
                        ivHomeworkExcellent.setVisibility(View.GONE);
                    }

                    //获取评论
                    new GetStuHomeworkComment(context).getHomeworkCommentFromServer(wid, 0, 0, 0, this);
                }
            } else {
                hasCommited = false;
            }
        } else {
            hasCommited = false;
        }

        //根据不同反馈方式，不同提交情况，刷新我的作业窗口中的UI
        refreshUIHiddenWithFeedBackStatus(feedbackType, hasCommited);

        //未提交时展开作业详情
        if (!hasCommited) {
            mvHomeworkContent.setFold(false).build();

            //如果feedbackType（反馈类型）为0（无需反馈）或者1（仅需应答），则刷新提交状态
            if (feedbackType == HomeworkModel.FEED_BACK_NO || feedbackType == HomeworkModel.FEED_BACK_FINISH) {
                // Runs on every refresh that finds no record, including refreshes triggered from
                // onResume, so this commit request can be sent more than once for the same wid.
                new HomeworkCommit(context).commit(wid, null);
            }
        }
    }

    /**
     * 根据不同反馈方式和提交情况，刷新我的作业窗口中的UI
     */
    private void refreshUIHiddenWithFeedBackStatus(int feedbackType, boolean hasCommited) {

        // The parameters shadow the fields of the same names. Only FEED_BACK_COMMIT shows the
        // status, excellent and my-work areas and chooses a button mode; every other feedback type
        // hides those areas and the commit button.
        if (feedbackType == HomeworkModel.FEED_BACK_COMMIT) {//反馈内容
            rlvHomeworkCommentList.setVisibility(View.GONE);

            if (hasCommited) {//已提交

                llHomeworkStatus.setVisibility(View.VISIBLE);

                //左边：优秀作业人数
                llExcellent.setVisibility(View.VISIBLE);
                // Reached only when hasCommited is true, which refreshMyHomeworkInfo sets only
                // when conHomeworkDetailModel is non-null.
                tvExcellentNum.setText(conHomeworkDetailModel.getExcellentNum() + "人");
                if (conHomeworkDetailModel.getExcellentNum() > 0) {
                    iftvExcellentNumArrowRight.setVisibility(View.VISIBLE);
                } else {
                    iftvExcellentNumArrowRight.setVisibility(View.INVISIBLE);
                }

                //中间：我的作业列表
                tvHomeworkCommitStatus.setText("已提交");
                tvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
                iftvHomeworkCommitStatus.setText(R.string.iconfont_finish);
                iftvHomeworkCommitStatus.setTextColor(ContextCompat.getColor(context, R.color.color_homework_excellent));
                llMyHomework.setVisibility(View.VISIBLE);
                if (wbaRecordList.size() > 0) {
                    rlvHomeworkContentList.setVisibility(View.VISIBLE);
                } else {
                    rlvHomeworkContentList.setVisibility(View.GONE);
                }
                if (homeworkCommentModelList.size() > 0) {
                    rlvHomeworkCommentList.setVisibility(View.VISIBLE);
                } else {
                    rlvHomeworkCommentList.setVisibility(View.GONE);
                }

                // Committed: the button offers adding more work, unless a deadline is set, it has
                // ended (isEnd 1) and late submission is off (patchFlag not 1). In that case the
                // button is hidden.
                if (homeworkModel.getEndDate() > 0) {//有设置截止时间
                    if (1 == homeworkModel.getIsEnd()) {//已截止
                        if (homeworkModel.getPatchFlag() == 1) {//补交作业
                            //提交按钮显示"新增作业"
                            setBtnCommitStatusByCommtType(COMMIT_TYPE_ADD_COMMIT);
                        } else {//非补交作业
                            //隐藏提交按钮
                            setBtnCommitStatusByCommtType(COMMIT_TYPE_HIDDEN);
                        }
                    } else {//未截止
                        //提交按钮显示"新增作业"
                        setBtnCommitStatusByCommtType(COMMIT_TYPE_ADD_COMMIT);
                    }
                } else {//未设置截止时间
                    //提交按钮显示"新增作业"
                    setBtnCommitStatusByCommtType(COMMIT_TYPE_ADD_COMMIT);
                }

            } else {//未提交
                llHomeworkStatus.setVisibility(View.GONE);

                // Not committed: the excellent row and the record area stay hidden, so only the
                // content card and the commit button remain.
                llExcellent.setVisibility(View.GONE);
                llMyHomework.setVisibility(View.GONE);

                // For example, a deadline with isEnd 1 and patchFlag 0 gives the grey disabled
                // not-allowed mode, and patchFlag 1 gives the late-submission mode. No deadline,
                // or a deadline not yet ended, gives the begin mode.
                if (homeworkModel.getEndDate() > 0) {//有设置截止时间
                    if (1 == homeworkModel.getIsEnd()) {//已截止
                        if (homeworkModel.getPatchFlag() == 1) {//补交作业
                            //提交按钮显示"补交作业"
                            setBtnCommitStatusByCommtType(COMMIT_TYPE_ADD_COMMIT_AFTER_END);
                        } else {//非补交作业
                            //提交按钮显示"老师已设置不可补交",底部提示文字显示"下次记得按时提交作业哦~"
                            setBtnCommitStatusByCommtType(COMMIT_TYPE_NO_ADD_COMMIT_AFTER_END);
                        }
                    } else {//未截止
                        //提交按钮显示"开始作业"
                        setBtnCommitStatusByCommtType(COMMIT_TYPE_NORMAL_BEGIN_COMMIT);
                    }
                } else {//未设置截止时间
                    //提交按钮显示"开始作业"
                    setBtnCommitStatusByCommtType(COMMIT_TYPE_NORMAL_BEGIN_COMMIT);
                }

            }

        } else {//其他反馈类型：不反馈、仅需应答等等
            //左边：优秀作业
            llExcellent.setVisibility(View.GONE);

            //中间：我的作业
            llHomeworkStatus.setVisibility(View.GONE);
            // The tip text under the button is not touched on this path.
            llMyHomework.setVisibility(View.GONE);

            //提交按钮
            tvCommit.setVisibility(View.GONE);
        }
    }

    /**
     * 根据补提情况显示文字
     *
     * @param type COMMIT_TYPE_NORMAL_BEGIN_COMMIT//正常 开始作业
     *             COMMIT_TYPE_ADD_COMMIT//正常 新增作业;
     *             COMMIT_TYPE_ADD_COMMIT_AFTER_END//截止后 可补交作业
     *             COMMIT_TYPE_NO_ADD_COMMIT_AFTER_END//截止后 不可补交作业
     */
    private void setBtnCommitStatusByCommtType(int type) {
        // Each numbered case sets text, background, visibility and enabled state together, so
        // switching modes overwrites the previous ones. Only the not-allowed mode disables the
        // button.
        switch (type) {
            case COMMIT_TYPE_NORMAL_BEGIN_COMMIT://正常 开始作业
            {
                tvCommit.setText("开始作业");
                tvCommit.setVisibility(View.VISIBLE);
                //提交按钮
                tvCommit.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_green_solid_corner_eighteen));
                tvCommit.setEnabled(true);
                //底部提示文字
                tvCommitTip.setVisibility(View.GONE);
            }

            break;
            case COMMIT_TYPE_ADD_COMMIT://正常 新增作业
            {
                String origin = "新增作业\n(订正作业或新完成作业提交)";
                SpannableStringBuilder highlightText = new SpannableStringBuilder(origin);
                RelativeSizeSpan whiteSpan = new RelativeSizeSpan(0.5f);
                // Shrinks characters 4 to 18 to half size. In this 19-character string that is the
                // newline and the whole bracketed hint, so only the first four characters keep
                // full size.
                highlightText.setSpan(whiteSpan, 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCommit.setText(highlightText);

                //提交按钮
                tvCommit.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_green_solid_corner_eighteen));
                tvCommit.setVisibility(View.VISIBLE);
                tvCommit.setEnabled(true);
                //底部提示文字
                tvCommitTip.setVisibility(View.GONE);
            }
            break;
            case COMMIT_TYPE_ADD_COMMIT_AFTER_END://截止后 可补交作业
            {
                tvCommit.setText("补交作业");

                //提交按钮
                tvCommit.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_green_solid_corner_eighteen));
                tvCommit.setVisibility(View.VISIBLE);
                tvCommit.setEnabled(true);
                //底部提示文字
                tvCommitTip.setText("下次记得按时提交作业哦~");
                tvCommitTip.setVisibility(View.VISIBLE);
            }
            break;
            case COMMIT_TYPE_NO_ADD_COMMIT_AFTER_END://截止后 不可补交作业
            {

                // Disabled together with a grey background, so this label is shown but the
                // throttled click handler never fires.
                tvCommit.setText("老师已设置不可补交");
                //提交按钮
                tvCommit.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_gray_solid_corner_eighteen));
                tvCommit.setVisibility(View.VISIBLE);
                tvCommit.setEnabled(false);
                //底部提示文字
                tvCommitTip.setText("下次记得按时提交作业哦~");
                tvCommitTip.setVisibility(View.VISIBLE);
            }
            break;
            default:
                // Reached by COMMIT_TYPE_HIDDEN and any unknown value; the enabled state is left
                // as the previous mode set it.
                tvCommit.setVisibility(View.GONE);
                tvCommitTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Tells the user that the last record cannot be removed. The wording follows deleteHomework's
     * two blocking reasons: comments present, or otherwise an excellent rating. Any exception
     * while building the dialog is caught and printed.
     */
    private void popupCantDeleteDialog() {
        try {
            // 创建对话框 初始化
            AlertDialog.Builder builer = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_for_cant_delete_tip_new_system, null);
            TextView tvTipContent = (TextView) view.findViewById(R.id.tv_tip_content);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

            String tip = "";
            if(homeworkCommentModelList.size() > 0)
            {
                tip = "老师对本作业已评价，作业不能全部删除，如需变更，请修改";
            }else{
                tip = "老师对本作业已评优，作业不能全部删除，如需变更，请修改";
            }

            final Dialog dialog = builer.setView(view).create();
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window attributes are changed after show, making the dialog 90% of the screen
            // width with its height wrapping the content; for example, 1080 px gives 972 px.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            tvTipContent.setText(tip);

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != dialog) {
                        Logger.getInstance(context).writeClickLog("点击不可修改的作业-确定", getActivityName(), getActivityUrl(), "");
                        dialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm passes recordId to the presenter; cancel dismisses. Touches outside the dialog are
     * ignored, so the user has to choose with a button.
     */
    private void popupDeleteConfirmDialog(int recordId) {
        try {
            XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context);
            dialog.setTip("确定删除本次作业吗")
                    .setCancelText("取消")
                    .setConfirmText("删除")
                    .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            //删除作业
                            myHomeworkPresenter.deleteHomework(context, recordId);
                            Logger.getInstance(context).writeClickLog("删除作业", getActivityName(), getActivityUrl(), "");
                        }

                        @Override
                        public void onBtnCancelClick() {
                            dialog.dismiss();
                            Logger.getInstance(context).writeClickLog("取消删除作业", getActivityName(), getActivityUrl(), "");
                        }
                    }).build();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each fetch creates a new GetConHomeworkDetail and passes this activity as the listener for
     * its result.
     */
    private void getConHomeworkDetailFromServer() {
        new GetConHomeworkDetail(context).getConHomeworkDetailFromServer(wid, 0, 0, 0, this);
    }

    private void getConReadHomeworkDetailFromServer() {
        new GetConHomeworkDetail(context).getConReadHomeworkDetailFromServer(wid, 0, 0, 0, this);
    }

    private void getConTbxHomeworkDetailFromServer() {
        new GetConHomeworkDetail(context).getConTbxHomeworkDetailFromServer(wid, 0, 0, 0, this);
    }

    private void getConKslHomeworkDetailFromServer() {
        new GetConHomeworkDetail(context).getConKslHomeworkDetailFromServer(wid, 0, 0, 0, this);
    }

    /**
     * Unsubscribes any earlier subscription first, so calling this again never leaves two live
     * subscriptions fetching twice per event.
     */
    private void registerChangeHomeworkSuccessRxbus() {
        unregisterChangeHomeworkSubscription();
        changeHomeworkSubscription = RxBusWithTag.getInstance().register(TAG_CHANGE_HOMEWORK_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object object) {
                        //修改作业成功刷新作业数据
                        getConHomeworkDetailFromServer();
                    }
                });
    }

    /**
     * Called both before re-registering and from onDestroy.
     */
    private void unregisterChangeHomeworkSubscription() {
        if (null != changeHomeworkSubscription) {
            changeHomeworkSubscription.unsubscribe();
        }
    }

    /**
     * Name recorded with every click log written on this screen.
     */
    @Override
    protected String getActivityName() {
        return "作业详情页面";
    }
}
