/*
 * Screen for composing and publishing an official document. A MultiMediaInputView collects the
 * recipients, title, body, attachments, send time and reply deadline. The publish button is
 * enabled only while the input passes the same three checks that sendMeeting repeats on click. A
 * valid click hands the data to OffDocPublishPresenter, which answers through onAssignSuccess or
 * onAssignFailed. Leaving by the title-bar back icon or the hardware back key always goes through
 * a draft check, which either asks whether to keep the input as a draft or discards it.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.GroupTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.widget.msgsend.MultiMediaInputConfig;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputTypeEnum;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;
import cn.solvitia.school.R;
import cn.solvitia.school.ui.base.SchoolBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * desc   : 新建公文
 */
public class OffDocPublishActivity extends SchoolBaseActivity implements OffDocPublishMvpView {

    /**
     * Set by the activity component in onCreate; it stays null until then, so nothing may use it
     * before that call.
     */
    @Inject
    OffDocPublishPresenter presenter;

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;
    @BindView(R.id.mmiv_input)
    MultiMediaInputView mmivInput;

    /**
     * Activity-scoped context used for toasts, click logs, the draft dialog and the contact
     * database lookups.
     */
    @ActivityContext
    @Inject
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定布局文件
        setContentView(R.layout.activity_official_document_publish);
        // Injection has to run before presenter.attachView two lines below, because the presenter
        // field is null until it does.
        getSchoolActivityComponent().inject(this);
        // Binding needs setContentView to have run so the ids exist, and initView needs the bound
        // fields, so this order is required.
        ButterKnife.bind(this);
        presenter.attachView(this);
        //参数获取
        ARouter.getInstance().inject(this);
        initView();
    }

    /**
     * 点击手机返回按钮的时候给出提示，是否需要手动保存草稿
     *
     * @param event 事件参数
     * @return 是否已处理该事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is caught; returning true keeps the default back
        // handling from running for that event, so the screen closes only through the draft check.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                checkNeedSaveCacheOrFinish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's getMvpView() null checks skip the failure callbacks for
        // a destroyed screen.
        presenter.detachView();
    }

    @Override
    protected String getActivityName() {
        // This name goes into every click-log entry that this screen writes.
        return "新建公文页面";
    }

    @Override
    public void onAssignSuccess() {
        //清空草稿
        mmivInput.deleteCache();

        // The loading hud was shown by the presenter before the request; the draft is cleared
        // first so a published document does not come back as a draft.
        XXTHud.dismiss();
        finish();
        if (gotoListAfterPublishFlag) {
            //跳转到公文列表页
            ARouter.getInstance().build("/school/OffDocActivity").navigation();
        }

    }

    @Override
    public void onAssignFailed(String error) {
        XXTHud.dismiss();
        // The presenter passes an empty string on request errors, so those show the common failure
        // text, while upload failures bring their own message.
        if (StringUtil.isEmpty(error)) {
            error = getString(R.string.str_request_fail_common_tip);
        }
        ToastUtil.displayToastShort(context, error);
    }


    /**
     * 参数：发布后是否跳转到公文列表
     */
    @Autowired(name = "PARAM_SCHOOL_OFF_DOC_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN")
    boolean gotoListAfterPublishFlag;


    /**
     * 页面初始化
     */
    private void initView() {
        //标题栏
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("新建公文");

        // Title-bar back taps are throttled, so only the first tap in each one-second window runs,
        // and bindToLifecycle ends the subscription with the activity.
        RxView.clicks(iftvTopLeft)
                .compose(bindToLifecycle())
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                        //隐藏键盘
                        UIUtil.hideKeyBoard(context, clRoot);
                        //草稿检查
                        checkNeedSaveCacheOrFinish();//点击返回
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });







        //富编辑控件
        MultiMediaInputConfig config = MultiMediaInputConfig.getDefaultConfig(context)
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.OFFDOC_PUBLISH)
                //选择人员
                .setShowChoosePersonViewFlag(true)
                .setChoosePersonTip("请选择接收人员")
                .setChoosePersonType(GroupTypeEnum.UNIT_TYPE_TEA)
                //标题
                .setShowTitleViewFlag(true)
                .setTitleTip("公文名称")
                .setTitleHint("请输入公文名称(2~20字)")
                //内容
                .setEnabledMediaTypeList(MultiMediaInputConfig.getAllMediaTypeArrayExceptVideo())
                //发送时间
                .setShowTimerViewFlag(true)
                .setTimerTip("发送时间")
                //批复截止时间
                .setShowDeadLineViewFlag(true)
                .setDeadLineTip("批复截止时间");

        //初始化模型
        MultiMediaInputModel model = new MultiMediaInputModel();
        //班级列表
        ArrayList<String> unitNameList = new ArrayList<>(ContactDb.getInstance(context).getUnitNameList(CommonUtil.getWebId(context)));
        //部门列表
        ArrayList<String> deptNameList = new ArrayList<>(ContactDb.getInstance(context).getDeptNameList(CommonUtil.getWebId(context)));
        // Class and department names for the current web id are read from the local contact
        // database and copied into new lists for the recipient picker.
        model.setDeptNameList(deptNameList);

        //学校名称
        if (getUserInfo().isSchoolMasterFlag()) {
            // The school name is set only for a school master whose name is not empty; otherwise
            // the model keeps its own default.
            if (!StringUtil.isEmpty(getUserInfo().getSchoolName())) {
                model.setSchoolName(getUserInfo().getSchoolName());
            }
        }
        model.setUnitNameList(unitNameList);
        // The default title is the current date, formatted with Chinese year, month and day
        // markers, followed by 公文.
        model.setTitle(getDefaultTitle());

        //发送时间和批复截止时间
        model.setSendStartDate(System.currentTimeMillis() + 1000 * 60 * 5)
                .setSendEndDate(System.currentTimeMillis() + 1000 * 60 * 125);

        // The time window set just above starts 300,000 ms (5 minutes) from now and ends 7,500,000
        // ms (125 minutes) from now, two hours after its start. The listener re-runs
        // updatePublishBtnUi on each model change, so the button state follows the input.
        mmivInput.setConfig(config)
                .setInitDataModel(model)
                //事件监听
                .setOnMultiMediaInputViewDataModelChangedListener((multiMediaInputView, multiMediaInputModel) -> updatePublishBtnUi(multiMediaInputModel))
                .build();


    }

    /**
     * For example, the pattern yyyy年MM月dd日 yields four year digits, two month digits and two day
     * digits, each followed by its marker, and then 公文 is appended.
     */
    private String getDefaultTitle() {
        return StringUtil.connectStrings(DateUtil.getCurrentTime("yyyy年MM月dd日"), "公文");
    }


    /**
     * 刷新发送按钮的UI
     *
     * @param multiMediaInputModel 数据模型
     */
    private void updatePublishBtnUi(MultiMediaInputModel multiMediaInputModel) {
        //数据
        List<GroupModel> personList = multiMediaInputModel.getPersonDataList();
        // The checks run in order: at least one recipient group, a title of at least two
        // characters, then text or an attachment. The first one that fails disables the button and
        // returns.
        if (personList == null || personList.size() == 0) {
            qmuiBtnPublish.setEnabled(false);
            return;
        }
        // A one-character title such as "A" fails here; only the lower bound of two characters is
        // checked.
        if (StringUtil.isEmpty(multiMediaInputModel.getTitle()) || multiMediaInputModel.getTitle().length() < 2) {
            qmuiBtnPublish.setEnabled(false);
            return;
        }
        // An empty body passes when the input view holds an attachment, and text with no
        // attachment also passes.
        if (StringUtil.isEmpty(multiMediaInputModel.getContent()) && !mmivInput.hasAttach()) {
            qmuiBtnPublish.setEnabled(false);
            return;
        }
        qmuiBtnPublish.setEnabled(true);
    }

    /**
     * 检查是否需要弹窗保存草稿
     */
    private void checkNeedSaveCacheOrFinish() {
        //当前是否有草稿
        if (mmivInput.hasContent()) {
            // The dialog appears only when the input view reports content, and either button then
            // closes the screen.
            XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("是否保存草稿?")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            // The current input is stored as a draft before the screen closes.
                            mmivInput.saveCache();
                            Logger.getInstance(context).writeClickLog("点击保存草稿按钮", getActivityName(), getActivityUrl(), "点击保存草稿按钮");
                            finish();
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("点击不保存草稿按钮", getActivityName(), getActivityUrl(), "点击不保存草稿按钮");
                            // Choosing not to keep the draft also removes any earlier stored
                            // draft.
                            mmivInput.deleteCache();
                            finish();
                        }
                    })
                    .build();
            xxtNewTwoButtonDialog.setCanceledOnTouchOutside(true);
            xxtNewTwoButtonDialog.show();
        } else {
            // With nothing entered, any stored draft is cleared and the screen closes without
            // asking.
            mmivInput.deleteCache();
            finish();
        }


    }


    /**
     * 发布按钮点击事件
     */
    @OnClick(R.id.qmui_btn_publish)
    public void sendMeeting() {
        // This repeats the button-state checks in the same order but shows a toast for the first
        // rule that fails, and the click is logged whether or not the input passes.
        MultiMediaInputModel multiMediaInputModel = mmivInput.getDataModel();
        //联系人是否为空
        List<GroupModel> personList = multiMediaInputModel.getPersonDataList();
        if (personList == null || personList.size() == 0) {
            ToastUtil.displayToastShort(context, "请选择联系人");
        }
        //标题
        else if (StringUtil.isEmpty(multiMediaInputModel.getTitle())) {
            ToastUtil.displayToastShort(context, "请输入公文名称");
        } else if (multiMediaInputModel.getTitle().length() < 2) {
            ToastUtil.displayToastShort(context, "公文名称长度应该在两个字以上");
        }
        //内容
        else if (StringUtil.isEmpty(mmivInput.getDataModel().getContent()) && !mmivInput.hasAttach()) {
            ToastUtil.displayToastShort(context, "请输入公文内容");
        } else {
            // Reached only when all checks pass.
            prepareDataAndSend();
        }

        //点击发送按钮
        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(),"");
    }

    /**
     * 准备数据，生成消息体，并比发送消息
     */
    private void prepareDataAndSend() {
        MultiMediaInputModel multiMediaInputModel = mmivInput.getDataModel();
        // With no model, nothing is sent and no message is shown.
        if (multiMediaInputModel == null) {
            return;
        }

        //准备文件数据
        ArrayList<FileUploadPO> fileUploadPOArrayList = FilesUploadHelper.getFileUploadPOListByMediaList(multiMediaInputModel.getImageUrlList(),
                multiMediaInputModel.getVideoUrlList(),
                multiMediaInputModel.getMediaModelList(), true);

        //联系人列表
        List<GroupModel> personList = multiMediaInputModel.getPersonDataList();

        // The upload list merges the image, video and media lists; the presenter uploads first
        // only when this list is not empty. Send time and deadline are passed as the model's long
        // values.
        presenter.sendOffDoc(
                //联系人列表
                personList,
                //标题
                multiMediaInputModel.getTitle(),
                //消息内容
                multiMediaInputModel.getContent(),
                //附件列表
                fileUploadPOArrayList,
                //发送时间
                multiMediaInputModel.getSendTime(),
                //批复截止时间
                multiMediaInputModel.getDeadLineTime()
        );


    }

}
