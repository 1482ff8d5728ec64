/*
 * Screen for publishing an exam's grades, with an optional scheduled send time and two short
 * messages placed around the score text. The grade info arrives through ARouter injection. The
 * send time starts from that grade info and can be changed through a date picker. The two edit
 * boxes feed a live preview built from a fixed sample student and sample scores. Publishing first
 * asks for confirmation, then passes the exam id, send time and trimmed messages to
 * GradePublishPresenter, which calls back onSuccessPublishScore or onFailPublishScore. The fields
 * sendTime, frontContent and endContent hold the values that get sent; setSendTime and
 * updateSampleContent keep them in step with the UI.
 */
package cn.solvitia.gradenew.ui.gradepublish;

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
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.R2;
import cn.solvitia.gradenew.internal.domain.GradeInfo;
import cn.solvitia.gradenew.ui.base.GradeNewBaseActivity;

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
 * Description: 发布成绩页面
 */
public class GradeNewPublishActivity extends GradeNewBaseActivity implements GradePublishMvpView {

    @ActivityContext
    @Inject
    Context context;

    /**
     * Filled by the ARouter injector from the launching intent. It must be non-null before
     * initData and initView run, because both read it.
     */
    GradeInfo gradeInfo;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R2.id.tv_dest)
    TextView tvDest;
    @BindView(R2.id.xiv_send_time)
    XxtItemView xivSendDate;
    @BindView(R2.id.et_front_content)
    EditText etFrontContent;
    @BindView(R2.id.iftv_front_content_clear)
    IconFontTextView iftvFrontContentClear;
    @BindView(R2.id.et_end_content)
    EditText etEndContent;
    @BindView(R2.id.iftv_end_content_clear)
    IconFontTextView iftvEndContentClear;
    @BindView(R2.id.et_sample_content)
    EditText etSampleContent;
    @BindView(R2.id.qmui_btn_publish)
    QMUIRoundButton btnPublish;

    /**
     * Epoch milliseconds of the scheduled send. A value of 0 or less means send immediately, as
     * updateSendTimeUi shows and the presenter's doc states.
     */
    private long sendTime;
    /**
     * Trimmed front message, refreshed from its edit box on every text change. This field, not the
     * raw box text, is what gets published; endContent works the same way.
     */
    private String frontContent = "";
    private String endContent = "";
    /**
     * Placeholder name and scores used only to build the preview text.
     */
    private static final String TEMPLATE_STU_NAME = "小明";
    private static final String TEMPLATE_STU_SCORE = "语文100，数学100，英语100，";

    @Inject
    GradePublishPresenter publishPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must exist before ButterKnife binds views, Dagger must
        // inject the presenter before attachView, and ARouter must fill gradeInfo before initData
        // and initView read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_new_publish);
        // push dagger
        getGradeActivityComponent().inject(this);
        // bind butter knife
        ButterKnife.bind(this);
        // 解析参数
        ARouter.getInstance().inject(this);

        publishPresenter.attachView(this);

        // initData runs before initView because initView's updateSendTimeUi displays sendTime.
        // updateSampleContent runs last: the text watchers only fire on later edits, so without
        // this call the preview would not be built until the first edit.
        initData();
        initView();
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

    @Override
    public void onSuccessPublishScore() {
        ToastUtil.displayToastShort(context, "发布成功");
        // 返回成绩页面
        if (!SharePrefUtil.getBoolean(context, "grade_new_from_home", false)) {
            RxBusWithTag.getInstance().send("TAG_REFRESH_GRADE_DATA", 1);
            ARouter.getInstance().build("/gradenew/GradeNewHomeActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    .navigation(context);
        } else {
            ARouter.getInstance().build("/app/HomeMainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(context);
        }
        finish();
    }

    @Override
    public void onFailPublishScore(String msg) {
        // Falls back to a generic failure text when the error carries none, for example an
        // exception whose message is null.
        if (StringUtil.isEmpty(msg)) {
            msg = "发布失败，请稍后再试";
        }
        ToastUtil.displayToastShort(context, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through back(), so it is logged the same way as the top-left
        // button. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.iftv_top_left)
    public void back() {
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.iftv_front_content_clear)
    public void clearFrontContent() {
        // Setting the box to empty also fires its text watcher, which re-trims the text into
        // frontContent and rebuilds the preview.
        frontContent = "";
        etFrontContent.setText("");
        Logger.getInstance(context).writeClickLog("点击删除前导语", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.iftv_end_content_clear)
    public void clearEndContent() {
        endContent = "";
        etEndContent.setText("");
        Logger.getInstance(context).writeClickLog("点击删除后导语", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.qmui_btn_publish)
    public void publish() {
        showConfirmDialog();
        Logger.getInstance(context).writeClickLog("点击发布", getActivityName(), getActivityUrl(), "");
    }


    /**
     * Publishing happens only on the dialog's confirm button; cancel just logs the click. The exam
     * id, send time and messages are read when confirm is clicked, so the latest values are sent.
     */
    private void showConfirmDialog() {
        XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context);
        xxtNewTwoButtonDialog.setTitle("确认发布成绩吗？确认后将不可修改。")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        publishPresenter.publishExamGrade(gradeInfo.getExamId(), sendTime, frontContent, endContent);
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("取消发布", getActivityName(), getActivityUrl(), "");
                    }
                }).build().show();
    }


    private void initView() {
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText(StringUtil.isEmpty(gradeInfo.getExamName()) ? "成绩发送" : gradeInfo.getExamName());

        tvDest.setText(gradeInfo.getClassName());

        updateSendTimeUi();
        // Each message box drops input matched by emojiFilter and is capped at 50 characters.
        etFrontContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});
        etEndContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});

        setClick();
    }

    private void initData() {
        sendTime = gradeInfo.getSendDate();
    }

    private void setClick() {
        // Tapping the send-time row opens the date picker. Both edit boxes rebuild the preview
        // after every change.
        xivSendDate.setOnXxtItemViewClickListener(view -> chooseDate());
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
     * Rebuilds the preview as name, front message, scores, end message, skipping empty parts.
     * Example: front "A" and end "B" give 小明A语文100，数学100，英语100，B. With both empty, the preview is
     * just the name plus the scores. The method also stores the trimmed texts that publish sends.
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
     * Rejects any inserted chunk that contains a match of the emoji pattern. Returning an empty
     * string drops the whole chunk, while returning null keeps the input unchanged. The toast is
     * limited to once per 3 seconds. toastT starts at 0, so the first rejection always shows it.
     */
    public InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        long toastT = 0;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                long now = System.currentTimeMillis();
                if (now - toastT > 3 * 1000) {
                    toastT = now;
                    Toast.makeText(context, "不支持输入自定义表情", Toast.LENGTH_SHORT).show();
                }
                return "";
            }
            return null;
        }
    };

    private void chooseDate() {
        // The keyboard is hidden first so it does not cover the picker. The picker's second
        // button, the cancel-schedule action, resets sendTime to 0, which means send immediately.
        UIUtil.hideKeyBoard(context, etFrontContent);
        XxtDatePicker xxtDatePicker = new XxtDatePicker(context,
                "选择时间",
                "取消定时",
                "确定",
                TimePickerView.Type.ALL,
                date -> {
                    // A confirmed date is compared with the current time at minute precision. It
                    // is accepted only if it is strictly later than now and not after the time
                    // given by DateUtil.nextMonthStr. Example: now is 10:30 and 10:30 is chosen;
                    // the compare result is 0, so the too-early tip is shown. On any rejection a
                    // toast explains why and sendTime keeps its old value.
                    String dateStr = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
                    String chooseDateStr = DateUtil.format(date, "yyyy-MM-dd HH:mm");
                    if (!(DateUtil.compareDate(chooseDateStr, dateStr, "yyyy-MM-dd HH:mm") > 0)) {
                        ToastUtil.displayToastLong(context, context.getString(cn.solvitia.library.R.string.tip_fixedtime_before_now));
                    } else if (!(DateUtil.compareDate(chooseDateStr, DateUtil.nextMonthStr("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") <= 0)) {
                        ToastUtil.displayToastLong(context, context.getString(cn.solvitia.library.R.string.tip_fixedtime_too_late));
                    } else {
                        setSendTime(date.getTime());
                    }
                }, () -> setSendTime(0));
        try {
            // When a time is already chosen, the picker opens on it; otherwise it opens on its own
            // default.
            if (sendTime > 0) {
                xxtDatePicker.setShowDate(new Date(sendTime));
            }

        } catch (Exception e) {
        }
        xxtDatePicker.showDefault();
    }


    private void setSendTime(long sendTime) {
        // Stores the new time first so that publishing uses it, then refreshes the row label on
        // the main thread.
        this.sendTime = sendTime;
        Observable.just(sendTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long time) {
                        updateSendTimeUi();
                    }
                });
    }

    private void updateSendTimeUi() {
        // Example: after the schedule is cancelled, sendTime is 0 and the row shows 立即发送. Any
        // positive time is shown as yyyy-MM-dd HH:mm.
        if (sendTime <= 0) {
            xivSendDate.setContent("立即发送");
        } else {
            String dateStr = DateUtil.format(new Date(sendTime), "yyyy-MM-dd HH:mm");
            xivSendDate.setContent(dateStr);
        }
    }

    @Override
    protected String getActivityName() {
        return "发布成绩页面";
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter cancel a pending publish request, so its
        // callback does not reach a destroyed screen.
        publishPresenter.detachView();
        super.onDestroy();
    }
}
