/*
 * Screen for publishing a grade notice. It reads a GradeInfo from the launching Intent and lets
 * the user set an optional send time and two short texts placed before and after the scores, with
 * a live preview of the message. Text watchers and the date picker keep the sendTime, frontContent
 * and endContent fields in step with the views, and the confirm dialog hands those fields to
 * GradePublishPresenter, which answers through onSuccessPublishScore or onFailPublishScore.
 */
package cn.solvitia.grade.ui.gradepublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.SharePrefUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtItemView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.commons.widget.xxtdatepicker.XxtDatePicker;
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.GradeInfo;
import cn.solvitia.grade.ui.base.GradeBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 编辑发布成绩界面
 */
public class GradePublishActivity extends GradeBaseActivity implements GradePublishMvpView{

    /**
     * Sample student name and score line used only to build the preview; they are not passed to
     * the presenter.
     */
    private static final String TEMPLATE_STU_NAME = "小明";
    private static final String TEMPLATE_STU_SCORE = "语文100，数学100，英语100，";

    /**
     * Activity-scoped context supplied by Dagger in onCreate; toasts, dialogs, preferences,
     * logging and navigation all use it, so none of them may run before injection.
     */
    @Inject
    @ActivityContext
    Context context;

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.tv_dest)
    TextView tvDest;

    @BindView(R.id.xiv_send_time)
    XxtItemView xivSendDate;

    @BindView(R.id.et_front_content)
    EditText etFrontContent;

    @BindView(R.id.iftv_front_content_clear)
    IconFontTextView iftvFrontContentClear;

    @BindView(R.id.et_end_content)
    EditText etEndContent;

    @BindView(R.id.iftv_end_content_clear)
    IconFontTextView iftvEndContentClear;

    @BindView(R.id.et_sample_content)
    EditText etSampleContent;

    @BindView(R.id.qmui_btn_publish)
    QMUIRoundButton btnPublish;

    @Inject
    GradePublishPresenter publishPresenter;

    /**
     * Filled by ARouter.inject from the Intent extra with this key; initData and initView
     * dereference it, so the screen expects the extra to be present.
     */
    @Autowired(name = "PARAM_GRADE_GRADE_PUBLISH_ACTIVITY_GRADE_INFO_SERIALIZABLE")
    GradeInfo gradeInfo;

    /**
     * Milliseconds since the epoch for a scheduled send, or 0 or less for immediate sending, shown
     * as 立即发送.
     */
    private long sendTime; // 发布时间
    /**
     * Trimmed copies of the two EditTexts, refreshed by updateSampleContent on every edit; these,
     * not the views, are what the confirm dialog publishes.
     */
    private String frontContent = ""; // 成绩前导语
    private String endContent = ""; // 成绩后导语

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife binds views, and Dagger and
        // ARouter must fill context, the presenter and gradeInfo before initData and initView read
        // them.
        setContentView(R.layout.activity_grade_publish);
        getGradeActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        publishPresenter.attachView(this);

        initData();
        initView();

        // Run once here because the text watchers fire only on later edits; without it the preview
        // stays blank until the user types.
        updateSampleContent();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Two preference flags are checked in order. grade_from_home returns to the app's main route
     * with the stack above it cleared. Otherwise grade_from_uni finishes every running activity
     * whose class name contains the grade package. Otherwise the grade home is told to refresh and
     * brought to the front. In each case this screen then finishes.
     */
    @Override
    public void onSuccessPublishScore() {
        ToastUtil.displayToastShort(context, "发布成功");
        boolean fromHome = SharePrefUtil.getBoolean(context, "grade_from_home", false);
        boolean fromUni = SharePrefUtil.getBoolean(context, "grade_from_uni", false);
        if (fromHome){
            ARouter.getInstance().build("/app/HomeMainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        }else if (fromUni){
            if (!BaseApplication.getInstance().getRunningActivityList().isEmpty()){
                for (Activity activity:BaseApplication.getInstance().getRunningActivityList()){
                    if (activity != null && activity.getClass().getName().contains("cn.solvitia.grade")){
                        activity.finish();
                    }
                }
            }
        }else {
            // Posts value 1 under TAG_REFRESH_GRADE_DATA before navigating, so any subscriber to
            // that tag can reload its grade data.
            RxBusWithTag.getInstance().send("TAG_REFRESH_GRADE_DATA", 1);
            ARouter.getInstance().build("/grade/GradeHomeActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).navigation(context);
        }

        finish();
    }

    @Override
    public void onFailPublishScore(String errorMsg) {
        // Falls back to a generic retry message when StringUtil reports the error text empty.
        if (StringUtil.isEmpty(errorMsg)) {
            errorMsg = "发布失败，请稍后再试";
        }
        ToastUtil.displayToastShort(context, errorMsg);
    }

    /**
     * The back key goes through back() so it is logged like the title-bar button; returning true
     * skips the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iftv_top_left)
    public void back() {
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Resets the field and the view together; setText also fires the watcher, which rebuilds the
     * preview from the now empty text.
     */
    @OnClick(R.id.iftv_front_content_clear)
    public void clearFrontContent() {
        frontContent = "";
        etFrontContent.setText("");
        Logger.getInstance(context).writeClickLog("点击删除前导语", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R.id.iftv_end_content_clear)
    public void clearEndContent() {
        endContent = "";
        etEndContent.setText("");
        Logger.getInstance(context).writeClickLog("点击删除后导语", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Only opens the confirmation dialog; nothing is sent until the user confirms there.
     */
    @OnClick(R.id.qmui_btn_publish)
    public void publish() {
        showConfirmDialog();

        // 日志
        Logger.getInstance(context).writeClickLog("点击发布", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Confirm passes the template id, sendTime and the trimmed texts as they stand at that moment
     * to the presenter; cancel only logs.
     */
    private void showConfirmDialog() {
        new XXTNewTwoButtonDialog(context).setTitle("确认发布成绩吗？确认后将不可修改。")
                .setCancelText("取消").setConfirmText("确认")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        publishPresenter.publishScore(gradeInfo.getTemplateId(), sendTime, frontContent, endContent);
                    }

                    @Override
                    public void onBtnCancelClick() {
                        // 日志
                        Logger.getInstance(context).writeClickLog("取消发布", getActivityName(), getActivityUrl(), "");
                    }
                }).build().show();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        // Falls back to the title 成绩发送 when the template name is empty.
        tvTopTitle.setText(StringUtil.isEmpty(gradeInfo.getTemplateName()) ? "成绩发送" : gradeInfo.getTemplateName());
        tvDest.setText(gradeInfo.getUnitName());
        updateSendTimeUi();
        // Filters run in array order: emojiFilter drops any chunk containing a matching character,
        // then LengthFilter caps the text at 50 characters.
        etFrontContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});
        etEndContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});

        setClick();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts from the send date stored on gradeInfo.
        sendTime = gradeInfo.getSendDate();
    }

    /**
     * 设置点击监听
     */
    private void setClick() {
        xivSendDate.setOnXxtItemViewClickListener((view) -> {
            chooseDate();
        });

        // Only afterTextChanged does work: each edit of either box rebuilds the preview and
        // refreshes frontContent and endContent.
        etFrontContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSampleContent();
            }
        });

        etEndContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSampleContent();
            }
        });
    }

    /**
     * Builds name, lead text, score line and closing text in that order. With both texts empty it
     * joins the two templates via StringUtil.connectStrings; otherwise it appends only the
     * non-empty parts, so front X with an empty end gives 小明X语文100，数学100，英语100，.
     */
    private void updateSampleContent() {
        frontContent = etFrontContent.getText().toString().trim();
        endContent = etEndContent.getText().toString().trim();
        if (StringUtil.isEmpty(frontContent) && StringUtil.isEmpty(endContent)) {
            etSampleContent.setText(StringUtil.connectStrings(TEMPLATE_STU_NAME, TEMPLATE_STU_SCORE));
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(TEMPLATE_STU_NAME);
            if (!StringUtil.isEmpty(frontContent)) {
                stringBuffer.append(frontContent);
            }
            stringBuffer.append(TEMPLATE_STU_SCORE);
            if (!StringUtil.isEmpty(endContent)) {
                stringBuffer.append(endContent);
            }
            etSampleContent.setText(stringBuffer.toString());
        }
    }

    /**
     * 发送时间
     */
    private void chooseDate() {
        UIUtil.hideKeyBoard(context, etFrontContent);
        XxtDatePicker picker = new XxtDatePicker(context, "选择时间", "取消定时", "确定", TimePickerView.Type.ALL
                , date -> {
                    String nowTimeStr = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
                    String selTimeStr = DateUtil.format(date, "yyyy-MM-dd HH:mm");
                    // Times are compared as minute-precision strings, so a choice at or before the
                    // current minute is refused: at 10:05, picking 10:05 is rejected and 10:06
                    // accepted.
                    if (DateUtil.compareDate(selTimeStr, nowTimeStr, "yyyy-MM-dd HH:mm") <= 0) {
                        ToastUtil.displayToastLong(context, context.getString(cn.solvitia.library.R.string.tip_fixedtime_before_now));
                    } else if (DateUtil.compareDate(selTimeStr, DateUtil.nextMonthStr("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") > 0) {
                        ToastUtil.displayToastLong(context, context.getString(cn.solvitia.library.R.string.tip_fixedtime_too_late));
                    } else {
                        // Reached only by a time that is after now and not past
                        // DateUtil.nextMonthStr.
                        setSendTime(date.getTime());
                    }
                }, () -> setSendTime(0L));
        // The second callback given to the picker resets sendTime to 0, meaning immediate sending;
        // an existing scheduled time becomes the picker's starting date.
        try {
            if (sendTime > 0) {
                picker.setShowDate(new Date(sendTime));
            }
        } catch (Exception e) {

        }
        picker.showDefault();
    }

    /**
     * Stores the value at once but redraws the row through an Observable observed on the main
     * thread, so the view update runs there whichever thread the callback used.
     */
    private void setSendTime(long sendTime) {
        this.sendTime = sendTime;
        Observable.just(sendTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                updateSendTimeUi();
            }
        });
    }

    /**
     * A value of 0 or less shows 立即发送; any other value shows its local time as yyyy-MM-dd HH:mm.
     */
    private void updateSendTimeUi() {
        if(sendTime <= 0) {
            xivSendDate.setContent("立即发送");
        } else {
            String timeFormated = DateUtil.format(new Date(sendTime), "yyyy-MM-dd HH:mm");
            xivSendDate.setContent(timeFormated);
        }
    }

    @Override
    protected String getActivityName() {
        return "发布成绩页面";
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy lets the presenter cancel a pending publish so it stops
        // calling back into this screen.
        publishPresenter.detachView();
        super.onDestroy();
    }

    /**
     * emoji表情过滤
     */
    public InputFilter emojiFilter = new InputFilter() {
        // Time of the last emoji toast, limiting it to once per 3000 ms: matches at 0 s and 2 s
        // give one toast, a match at 3.5 s another.
        long toastT = 0L;
        Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Searches the whole source, not only start to end; a match returns an empty string,
        // dropping the entire inserted chunk, while null keeps the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                long now = System.currentTimeMillis();
                if (now - toastT > 3000) {
                    toastT = now;
                    Toast.makeText(context, "不支持输入自定义表情", Toast.LENGTH_SHORT).show();
                }
                return "";
            }
            return null;
        }
    };

}
