/*
 * Lets a teacher write and send a notice about one homework item, given the unit and three student
 * lists through the Intent. onCreate injects the Intent fields, initData turns null lists into
 * empty ones and builds the recipient list, and initViews fills the header and recipient grid and
 * builds one sentence per non-empty list. Tapping a list chip toggles its code in
 * selectedFinishTypeList, and setModelContent rebuilds the message from the selected sentences in
 * the order they were picked. Publishing sends the text to every student in totalList, and the
 * OnSendMessageListener callbacks report the result.
 */
package cn.solvitia.homeworknew.ui.notify;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.ReceiverUserInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.inter.OnSendMessageListener;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.NoticeSendUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.homeworknew.ui.detail.StudentInfoAdapter;
import cn.solvitia.library.util.HostIdUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements OnSendMessageListener so tapNotify can pass the activity itself to NoticeSendUtil as
 * the callback for the send result.
 */
public class HomeworkNewNotifyNewActivity extends HomeworkNewBaseActivity implements MvpView, OnSendMessageListener {
    /**
     * Input is truncated to this length as it is typed, and tapNotify refuses longer text. The
     * toast there names 1000 in its text, so that text must change with it.
     */
    private static final int MAX_LENGTH = 1000;

    /**
     * These fields are package-private because the injector class in this package assigns them
     * directly; making them private would break that assignment. unitId and unitType are copied
     * into every recipient record in tapNotify.
     */
    int unitId;
    int unitType;
    String unitName;
    /**
     * The empty default is kept when no title extra is passed, and the title prefixes both the
     * message body and the notice title.
     */
    String homeworkTitle = "";

    /**
     * Any of these may arrive null from injection; after initData all three are non-null.
     */
    ArrayList<StuFinishInfo> finishList;
    ArrayList<StuFinishInfo> unfinishList;
    ArrayList<StuFinishInfo> excellentList;

    private Context context;

    /**
     * Recipients of the notice: the finished students followed by the unfinished ones. The
     * excellent list is not added, so an excellent student is reached only if also present in one
     * of the other two lists, and a student present in both of those appears twice.
     */
    private List<StuFinishInfo> totalList = new ArrayList<>();

    /**
     * Codes stored in selectedFinishTypeList and compared with equals; each chip handler and
     * setModelContent switches on them.
     */
    public static final String LIST_FINISH = "1";
    public static final String LIST_UNFINISH = "2";
    public static final String LIST_EXCELLENT = "3";

    /**
     * Sentences built once in initViews; an empty string means the list was empty, and the chip
     * handlers then ignore clicks.
     */
    private String finishStr = "";
    private String unfinishStr = "";
    private String excellentStr = "";

    private IconFontTextView iftvLeft;
    private AlwaysMarqueeTextView tvTitle;
    private TextView tvTopRight;
    private TextView tvHomeworkUnitName;
    private RelativeLayout rlHomeworkDestInfo;
    private TextView tvHomeworkDestInfo;
    private IconFontTextView iftvArrow;
    private LinearLayout llStuList;
    private RecyclerView rvStuList;
    private TextView tvFinish;
    private TextView tvUnfinish;
    private TextView tvExcellent;
    private EditText etNotifyContent;
    private Button btnPublish;
    private QMUIRoundButtonDrawable publishBgDrawable;

    /**
     * Order of entries follows the order of taps, and each code appears at most once because a
     * handler adds it only when isFinishTypeSelected is false.
     */
    private List<String> selectedFinishTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_notify_new_new_system);
        getHomeworkNewActivityComponent().inject(this);
        context = this;
        // Injection must run before initData, which reads the injected lists; initData in turn
        // must run before initViews, which reads totalList and calls size() on the lists.
        ARouter.getInstance().inject(this);

        initData();
        initViews();
    }

    @Override
    public void onSendMessageSuccess() {
        // On success the activity closes; on error it stays open with the text intact so the user
        // can retry.
        ToastUtil.displayToastShort(context, "已通报");
        this.finish();
    }

    @Override
    public void onSendMessageError() {
        ToastUtil.displayToastShort(context, "发送通报信息失败，请稍后再试");
    }

    /**
     * Replacing null lists with empty ones is what lets the later addAll and size() calls run
     * without a NullPointerException.
     */
    private void initData() {
        if (finishList == null) {
            finishList = new ArrayList<>();
        }
        if (unfinishList == null) {
            unfinishList = new ArrayList<>();
        }
        if (excellentList == null) {
            excellentList = new ArrayList<>();
        }
        totalList.addAll(finishList);
        totalList.addAll(unfinishList);

        publishBgDrawable = new QMUIRoundButtonDrawable();
    }

    private void initViews() {
        iftvLeft = this.findViewById(R.id.iftv_top_left);
        tvTitle = this.findViewById(R.id.tv_top_title);
        tvTopRight = this.findViewById(R.id.tv_top_right);
        tvHomeworkUnitName = this.findViewById(R.id.tv_homework_unit_name);
        rlHomeworkDestInfo = this.findViewById(R.id.rl_homework_dest_info);
        tvHomeworkDestInfo = this.findViewById(R.id.tv_homework_dest_info);
        iftvArrow = this.findViewById(R.id.iftv_arrow);
        llStuList = this.findViewById(R.id.ll_stu_list);
        rvStuList = this.findViewById(R.id.rv_stu_list);
        tvFinish = this.findViewById(R.id.tv_finish);
        tvUnfinish = this.findViewById(R.id.tv_unfinish);
        tvExcellent = this.findViewById(R.id.tv_excellent);
        etNotifyContent = this.findViewById(R.id.et_notify_content);
        btnPublish = this.findViewById(R.id.qmui_btn_publish);

        EmojiUtil.setProhibitEmoji(etNotifyContent);
        // The keyboard follows the content field's focus: it opens when the field gains focus and
        // closes when it loses it.
        etNotifyContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UIUtil.showKeyBoard(context, etNotifyContent);
                } else {
                    UIUtil.hideKeyBoard(context, etNotifyContent);
                }
            }
        });

        iftvLeft.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.str_homework_notify);
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTopRight.setVisibility(View.GONE);

        tvHomeworkUnitName.setText(unitName);

        // Summarises the recipients, e.g. five students starting with A and B give "A、B等5人", one
        // student gives just the name, none gives an empty label.
        String destInfo = "";
        if (totalList.size() >= 2) {
            destInfo = totalList.get(0).getPersonName() + "、" + totalList.get(1).getPersonName() + "等" + totalList.size() + "人";
        } else if (totalList.size() > 0) {
            destInfo = totalList.get(0).getPersonName();
        }
        tvHomeworkDestInfo.setText(destInfo);

        // The adapter is given totalList itself, laid out six students per row.
        StudentInfoAdapter adapter = new StudentInfoAdapter(context, R.layout.item_notify_stu_info_new_system, totalList, false);
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        rvStuList.setLayoutManager(manager);
        rvStuList.setAdapter(adapter);

        // Every chip starts in the unselected style, matching the empty selectedFinishTypeList.
        tvFinish.setBackground(getBgDrawable(false));
        tvFinish.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        tvUnfinish.setBackground(getBgDrawable(false));
        tvUnfinish.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        tvExcellent.setBackground(getBgDrawable(false));
        tvExcellent.setTextColor(ContextCompat.getColor(context, R.color.stress_text));

        // A chip is shown only when its list has students; a hidden chip cannot be tapped, and its
        // sentence stays empty.
        if (finishList != null && finishList.size() > 0) {
            finishStr = getModelContentWithFinishType(LIST_FINISH, finishList);
            tvFinish.setVisibility(View.VISIBLE);
        } else {
            tvFinish.setVisibility(View.GONE);
        }

        if (unfinishList != null && unfinishList.size() > 0) {
            unfinishStr = getModelContentWithFinishType(LIST_UNFINISH, unfinishList);
            tvUnfinish.setVisibility(View.VISIBLE);
        } else {
            tvUnfinish.setVisibility(View.GONE);
        }

        if (excellentList != null && excellentList.size() > 0) {
            excellentStr = getModelContentWithFinishType(LIST_EXCELLENT, excellentList);
            tvExcellent.setVisibility(View.VISIBLE);
        } else {
            tvExcellent.setVisibility(View.GONE);
        }

        // The publish button starts grey because the field starts empty; dealMsgContent recolours
        // it on each text change.
        QMUIRoundButtonDrawable noFinishBgDrawable = new QMUIRoundButtonDrawable();
        noFinishBgDrawable.setIsRadiusAdjustBounds(true);
        noFinishBgDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_color)));
        btnPublish.setBackground(noFinishBgDrawable);

        setClickEvents();
    }

    private void setClickEvents() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap cannot trigger an action twice; the same pattern is used for every clickable view
        // below.
        RxView.clicks(iftvLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        RxView.clicks(btnPublish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Only the raw text is checked here; tapNotify repeats the empty check and
                        // enforces the 1000-character limit.
                        if (!TextUtils.isEmpty(etNotifyContent.getText().toString())) {
                            tapNotify();
                            Logger.getInstance(context).writeClickLog("点击发布", getActivityName(), getActivityUrl(), "");
                        } else {
                            ToastUtil.displayToastLong(context, "请选择或输入通报内容");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        RxView.clicks(rlHomeworkDestInfo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Toggles the recipient grid and switches the arrow icon to match its new
                        // state.
                        if (llStuList.getVisibility() == View.VISIBLE) {
                            iftvArrow.setText(R.string.iconfont_arrow_down);
                            llStuList.setVisibility(View.GONE);
                        } else {
                            iftvArrow.setText(R.string.iconfont_arrow_top);
                            llStuList.setVisibility(View.VISIBLE);
                        }

                        Logger.getInstance(context).writeClickLog("点击箭头", getActivityName(), getActivityUrl(), "");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        RxView.clicks(tvFinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // An empty sentence means no finished students, so the tap does nothing.
                        // Otherwise the chip's style and its code in the selection flip together,
                        // keeping isFinishTypeSelected consistent with what is shown.
                        if (finishStr.length() > 0) {
                            if (isFinishTypeSelected(LIST_FINISH)) {
                                tvFinish.setBackground(getBgDrawable(false));
                                tvFinish.setTextColor(ContextCompat.getColor(context, R.color.stress_text));

                                selectedFinishTypeList.remove(LIST_FINISH);
                            } else {
                                tvFinish.setBackground(getBgDrawable(true));
                                tvFinish.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

                                selectedFinishTypeList.add(LIST_FINISH);
                            }
                            // setModelContent rewrites the whole field, so any text typed by hand
                            // is lost when a chip is toggled.
                            setModelContent();

                            Logger.getInstance(context).writeClickLog("点击完成名单", getActivityName(), getActivityUrl(), "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        RxView.clicks(tvUnfinish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Same toggle as the finished chip, for the unfinished list and its code.
                        if (unfinishStr.length() > 0) {
                            if (isFinishTypeSelected(LIST_UNFINISH)) {
                                tvUnfinish.setBackground(getBgDrawable(false));
                                tvUnfinish.setTextColor(ContextCompat.getColor(context, R.color.stress_text));

                                selectedFinishTypeList.remove(LIST_UNFINISH);
                            } else {
                                tvUnfinish.setBackground(getBgDrawable(true));
                                tvUnfinish.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

                                selectedFinishTypeList.add(LIST_UNFINISH);
                            }
                            setModelContent();

                            Logger.getInstance(context).writeClickLog("点击未完成名单", getActivityName(), getActivityUrl(), "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        RxView.clicks(tvExcellent)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Same toggle as the finished chip, for the excellent list and its code.
                        if (excellentStr.length() > 0) {
                            if (isFinishTypeSelected(LIST_EXCELLENT)) {
                                tvExcellent.setBackground(getBgDrawable(false));
                                tvExcellent.setTextColor(ContextCompat.getColor(context, R.color.stress_text));

                                selectedFinishTypeList.remove(LIST_EXCELLENT);
                            } else {
                                tvExcellent.setBackground(getBgDrawable(true));
                                tvExcellent.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

                                selectedFinishTypeList.add(LIST_EXCELLENT);
                            }
                            setModelContent();

                            Logger.getInstance(context).writeClickLog("点击优秀名单", getActivityName(), getActivityUrl(), "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        // Fires after every change, including the setText calls from setModelContent and from
        // dealMsgContent's own truncation.
        RxTextView.afterTextChangeEvents(etNotifyContent)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        dealMsgContent();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    // Truncates overlong input and tints the publish button by whether there is content
    private void dealMsgContent() {
        int color = ContextCompat.getColor(context, R.color.divider_color);
        // Length is measured on the result of StringUtil.trim, while tapNotify measures the
        // untrimmed text.
        String contentStr = StringUtil.trim(etNotifyContent.getText().toString());
        // e.g. 1005 characters: the first 1000 are written back, which fires another after-change
        // event; that second pass sees 1000 characters and only recolours the button, so the
        // recursion stops.
        if (contentStr.length() > MAX_LENGTH) {
            String subContentStr = contentStr.substring(0, MAX_LENGTH);
            etNotifyContent.setText(subContentStr);
            // setText moves the cursor, so it is put back at the end of the shortened text.
            etNotifyContent.setSelection(etNotifyContent.getText().length(), etNotifyContent.getText().length());
            ToastUtil.displayToastShort(context, "您最多可以输入1000个字");

            color = ContextCompat.getColor(context, R.color.stress_clickable);
        } else if (contentStr.length() > 0) {
            color = ContextCompat.getColor(context, R.color.stress_clickable);
        } else {
            color = ContextCompat.getColor(context, R.color.divider_color);
        }
        // A new drawable is built on each change and replaces the previous background.
        QMUIRoundButtonDrawable confirmBgDrawable = new QMUIRoundButtonDrawable();
        confirmBgDrawable.setIsRadiusAdjustBounds(true);
        confirmBgDrawable.setBgData(ColorStateList.valueOf(color));
        btnPublish.setBackground(confirmBgDrawable);
    }

    /**
     * Builds one sentence for a list, e.g. the finished code with students A, B, C gives the
     * finished prefix followed by "A、B、C". The prefix tests the field list for the code, not the
     * argument; an unknown code gets names with no prefix, and a null or empty list gives "".
     */
    private String getModelContentWithFinishType(String finishType, List<StuFinishInfo> stuFinishInfoList) {
        StringBuilder typeStr = new StringBuilder();
        if (stuFinishInfoList != null && stuFinishInfoList.size() > 0) {
            if (LIST_FINISH.equals(finishType) && finishList.size() > 0) {
                typeStr.append("完成作业的是");
            } else if (LIST_UNFINISH.equals(finishType) && unfinishList.size() > 0) {
                typeStr.append("未完成作业的是");
            } else if (LIST_EXCELLENT.equals(finishType) && excellentList.size() > 0) {
                typeStr.append("优秀作业的是");
            }

            for (int i = 0; i < stuFinishInfoList.size(); i++) {
                typeStr = typeStr.append(stuFinishInfoList.get(i).getPersonName());

                // The separator goes between names only, never after the last one.
                if (i != stuFinishInfoList.size() - 1) {
                    typeStr = typeStr.append("、");
                }
            }
        }

        return typeStr.toString();
    }

    private boolean isFinishTypeSelected(String finishType) {
        if (selectedFinishTypeList.contains(finishType)) {
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the field from the selected sentences, e.g. selection [3, 1] gives "家长您好，" + title
     * + "通报：" + excellentStr + "，" + finishStr. Each sentence is followed by "，" and the last one
     * is removed by the substring; an empty selection clears the field.
     */
    private void setModelContent() {
        String contentStr = "";
        String tempStr;
        if (selectedFinishTypeList != null && selectedFinishTypeList.size() > 0) {
            for (int i = 0; i < selectedFinishTypeList.size(); i++) {
                tempStr = selectedFinishTypeList.get(i);
                if (LIST_FINISH.equals(tempStr) && finishStr.length() > 0) {
                    contentStr += (finishStr + "，");
                } else if (LIST_UNFINISH.equals(tempStr) && unfinishStr.length() > 0) {
                    contentStr += (unfinishStr + "，");
                } else if (LIST_EXCELLENT.equals(tempStr) && excellentStr.length() > 0) {
                    contentStr += (excellentStr + "，");
                }
            }

            if (contentStr.length() > 0) {
                contentStr = "家长您好，" + homeworkTitle + "通报：" +
                        contentStr.substring(0, contentStr.length() - 1);
            }
        }

        // This setText triggers dealMsgContent, which recolours the publish button and truncates
        // text over 1000 characters.
        etNotifyContent.setText(contentStr);
        UIUtil.hideKeyBoard(context, etNotifyContent);
    }

    /**
     * Sends the current text to every student in totalList, each marked as a student of unitId and
     * unitType, with homeworkTitle + "通知" as the notice title. If totalList is empty nothing is
     * sent and no message is shown. The outcome arrives later through onSendMessageSuccess or
     * onSendMessageError.
     */
    private void tapNotify() {
        String content = etNotifyContent.getText().toString();

        if (content.length() > 0) {
            // This length is the untrimmed text, so surrounding whitespace counts toward the limit
            // here.
            if (content.length() > MAX_LENGTH) {
                ToastUtil.displayToastShort(context, "作业通报不能超过1000个字");
            } else {
                if (totalList != null && totalList.size() > 0) {
                    List<ReceiverUserInfo> receiverUserInfoList = new ArrayList<>();
                    for (StuFinishInfo stuInfo : totalList) {
                        ReceiverUserInfo info = new ReceiverUserInfo();
                        info.setUserId(stuInfo.getStuId());
                        info.setUserType(UserTypeEnum.STUDENT.getId());
                        info.setUnitId(unitId);
                        info.setUnitType(unitType);
                        receiverUserInfoList.add(info);
                    }

                    NoticeSendUtil.sendNoticeFromHomeworkNewSystem(context, HostIdUtil.getUserHostId(context),
                            homeworkTitle + "通知", content, receiverUserInfoList, this);
                }
            }
        } else {
            ToastUtil.displayToastShort(context, "请输入作业通报内容");
        }
    }

    /**
     * Selected chips get a tinted fill and a 1dp stroke in the clickable colour; unselected chips
     * get a white fill and a 1dp stroke in the default clickable colour.
     */
    private Drawable getBgDrawable(boolean isSelected) {
        QMUIRoundButtonDrawable bgDrawable = new QMUIRoundButtonDrawable();

        if (isSelected) {
            bgDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bg_alpha_stress_clickable)));
            bgDrawable.setStroke(DensityUtil.dip2px(context, 1), ContextCompat.getColor(context, R.color.stress_clickable));
        } else {
            bgDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            bgDrawable.setStroke(DensityUtil.dip2px(context, 1), ContextCompat.getColor(context, R.color.default_clickable_color));
        }

        return bgDrawable;
    }

    @Override
    protected String getActivityName() {
        // This name is passed to every click log written by the handlers above.
        return "作业通报页面";
    }
}
