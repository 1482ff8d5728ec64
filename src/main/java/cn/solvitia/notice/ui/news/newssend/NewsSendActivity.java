/*
 * onCreate builds the screen, fills the receiver list from the local database straight away, and
 * fills it again after a contacts refresh. The teacher can switch between immediate and timed
 * sending. send() checks for text and at least one ticked class, turns the ticked unit ids into
 * receiver maps and passes everything to SendNotice. The result callbacks show a toast and, on
 * success, post the event and close the screen. sendTime and unitChecks are the state shared
 * between the pickers and send().
 */
package cn.solvitia.notice.ui.news.newssend;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.inter.OnSendMessageListener;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.jxt.internal.data.remote.GetContacts;
import cn.solvitia.jxt.util.SendNotice;
import cn.solvitia.notice.R;
import cn.solvitia.notice.ui.base.NoticeBaseActivity;
import cn.solvitia.notice.ui.news.noticelist.NoticeListParentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发通知 (new platform): the teacher writes the content, picks the receiving classes (the class
 * units of the teacher's contacts, jxt's PermissionUnitDb, refreshed through GetContacts) and
 * sends it with jxt's SendNotice, now or at the send time the teacher sets (定时发送). A sent notice
 * is announced on NoticeListParentActivity.RXBUS_TAG_NOTICE_SEND_SUCCESS (a timed one as
 * TIMER_NOTICE).
 */
@Route(path = "/notice/NewsSendActivity")
public class NewsSendActivity extends NoticeBaseActivity {

    /** Receivers are whole classes, not single people (SendNotice's receiverType). */
    private static final int RECEIVER_TYPE_UNIT = 1;

    private EditText etNoticeContent;
    private LinearLayout llReceiverUnits;
    private View tvNoReceiver;
    private TextView tvSendTime;
    /** when the notice goes out (ms), 0 = now */
    private long sendTime;
    /**
     * One check box per unit shown, with its unitId string as the tag. showUnits rebuilds the
     * list, and checkedUnitIds and send read it.
     */
    private final List<CheckBox> unitChecks = new ArrayList<>();

    @Override
    protected String getActivityName() {
        return "发通知页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_send_notice);
        etNoticeContent = findViewById(R.id.et_notice_content);
        llReceiverUnits = findViewById(R.id.ll_receiver_units);
        tvNoReceiver = findViewById(R.id.tv_no_receiver);
        tvSendTime = findViewById(R.id.tv_send_time);
        findViewById(R.id.ll_send_time).setOnClickListener(v -> chooseSendTime());
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_top_right).setOnClickListener(v -> send());

        // The units are shown from the local database at once, then again after GetContacts
        // refreshes the contacts. A failed refresh leaves the first list in place.
        final String webId = String.valueOf(CommonUtil.getWebId(this));
        loadUnits(webId);
        new GetContacts(this).getContacts(webId, getUserType(), new GetContacts.OnGetContactsListener() {
            @Override
            public void onGetContactsSuccess() {
                loadUnits(webId);
            }

            @Override
            public void onGetContactsFail() {
            }
        });
    }

    /** Shows one check box per class unit (unit type 1) that the teacher reaches. */
    private void loadUnits(final String webId) {
        // The query lambda captures only the application context, webId and userType, not the
        // activity.
        final Context context = getApplicationContext();
        final int userType = getUserType();
        Observable.fromCallable(() -> PermissionUnitDb.getInstance(context)
                        .getUnitData(webId, String.valueOf(userType), UserTypeEnum.CONNECTOR.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Map<String, Object>>>bindToLifecycle())
                .subscribe(this::showUnits, e -> Logger.saveException(context, e));
    }

    private void showUnits(List<Map<String, Object>> units) {
        // The ticked ids are read before the boxes are rebuilt, so a reload keeps earlier choices.
        // For example, if unit 12 was ticked and the reload returns units 12 and 15, then 12 stays
        // ticked and 15 starts unticked.
        List<String> checked = checkedUnitIds();
        llReceiverUnits.removeAllViews();
        unitChecks.clear();
        for (Map<String, Object> unit : units) {
            // Header rows (any row with an isHeader key) and units whose unitType is not 1 are
            // skipped. unitType is compared as a string, so both the number 1 and "1" match.
            if (unit.containsKey("isHeader") || !"1".equals(String.valueOf(unit.get("unitType")))) {
                continue;
            }
            CheckBox check = new CheckBox(this);
            check.setText(String.valueOf(unit.get("unitName")));
            // The tag is always a String, which checkedUnitIds relies on when it casts it.
            check.setTag(String.valueOf(unit.get("unitId")));
            check.setChecked(checked.contains(check.getTag()));
            llReceiverUnits.addView(check);
            unitChecks.add(check);
        }
        // The no-receiver hint is shown only when no unit passed the filter.
        tvNoReceiver.setVisibility(unitChecks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<String> checkedUnitIds() {
        List<String> ids = new ArrayList<>();
        for (CheckBox check : unitChecks) {
            if (check.isChecked()) {
                ids.add((String) check.getTag());
            }
        }
        return ids;
    }

    private void chooseSendTime() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.notice_send_now), getString(R.string.notice_send_timed)}, (dialog, which) -> {
                    // Item 0 resets to sending now. Item 1 opens a date-time picker that starts at
                    // the current choice, or at now if none is set.
                    if (which == 0) {
                        setSendTime(0);
                        return;
                    }
                    TimePickerView picker = new TimePickerView(this, TimePickerView.Type.ALL);
                    picker.setTime(sendTime > 0 ? new Date(sendTime) : new Date());
                    picker.setCyclic(false);
                    picker.setCancelable(true);
                    picker.setOnTimeSelectListener(date -> {
                        // A time no later than the moment of picking is refused with a toast, and
                        // the previous choice stays. This check runs only here, not again in
                        // send().
                        if (date.getTime() <= System.currentTimeMillis()) {
                            ToastUtil.displayToastShort(this, getString(R.string.tip_fixedtime_before_now));
                            return;
                        }
                        setSendTime(date.getTime());
                    });
                    picker.show();
                })
                .show();
    }

    private void setSendTime(long time) {
        sendTime = time;
        // A timed send is shown to the minute, in yyyy-MM-dd HH:mm; 0 shows the send-now text.
        tvSendTime.setText(time > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time))
                : getString(R.string.notice_send_now));
    }

    private void send() {
        // Because of trim, content made only of whitespace counts as empty.
        String content = etNoticeContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.displayToastShort(this, getString(R.string.notice_send_need_content));
            return;
        }
        List<String> unitIds = checkedUnitIds();
        if (unitIds.isEmpty()) {
            ToastUtil.displayToastShort(this, getString(R.string.notice_send_need_receiver));
            return;
        }
        // Each ticked id becomes a map holding unitId and unitType 1. With ids 12 and 15, the list
        // holds two maps.
        List<Map<String, Object>> receiverUnitList = new ArrayList<>();
        for (String unitId : unitIds) {
            Map<String, Object> unit = new HashMap<>();
            unit.put("unitId", unitId);
            unit.put("unitType", 1);
            receiverUnitList.add(unit);
        }
        // No feedback, no SMS, no attachment.
        SendNotice.sendNotice(this, content, false, 0, false, RECEIVER_TYPE_UNIT, sendTime, "", "",
                receiverUnitList, new ArrayList<Map<String, Object>>(), new OnSendMessageListener() {
                    @Override
                    public void onSendMessageSuccess() {
                        ToastUtil.displayToastShort(getApplicationContext(), getString(R.string.notice_send_success));
                        RxBusWithTag.getInstance().send(NoticeListParentActivity.RXBUS_TAG_NOTICE_SEND_SUCCESS,
                                sendTime > 0 ? NoticeListParentActivity.TIMER_NOTICE : NoticeListParentActivity.NORMAL_NOTICE);
                        // The screen closes only on success. After an error it stays open with the
                        // content and choices intact, so the teacher can send again.
                        finish();
                    }

                    @Override
                    public void onSendMessageError() {
                        ToastUtil.displayToastShort(getApplicationContext(), getString(R.string.notice_send_error));
                    }
                });
        // The click log is written only for attempts that passed both checks, right after the
        // request starts and before its result is known.
        Logger.getInstance(this).writeClickLog("点击发送通知", getActivityName(), getActivityUrl(), "");
    }
}
