/*
 * Shows one unit's clock-in statistics: a title, a "done x of y days" progress button, a calendar
 * grid of days and a "download report" action. onCreate injects the context, binds the views and
 * fills the routed fields from the intent before initViews reads them. Tapping a day whose status
 * is over or going opens the person list for that date. Any other status shows a toast instead.
 * Static helpers derive a per-URL cache path, download a file with progress shown in a hud, and
 * open the local copy through the file module, which is reached by reflection.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.Md5Util;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.newcalender.CalendarItemModel;
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.data.remote.DownloadClockResultReport;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.internal.domain.UnitCalendar;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.commons.util.filemodule.FMFileUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered as the calendar's item listener in initViews, so onCalendarItemClick receives the
 * tapped day's model.
 */
public class UnitClockStatisActivityNew extends ClockTaskNewBaseActivity implements CalendarView.CalendarItemClickListener {
    /**
     * Filled by the Dagger members injector; used for toasts, the report downloader and click
     * logging.
     */
    @Inject
    @ActivityContext
    Context context;

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.btn_progress)
    QMUIRoundButton qbClockProgress;
    @BindView(R.id.cv_clock)
    CalendarView cvClock;

    /**
     * Null when the launcher did not pass a calendar; the title, download button and calendar all
     * check for this.
     */
    @Autowired(name = "PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_UNIT_CALENDAR")
    UnitCalendar unitCalendar;
    /**
     * Both day counts stay 0 when their extras are missing, so the progress button would read
     * "已进行0/0天".
     */
    @Autowired(name = "PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT")
    int totalClockDay;
    @Autowired(name = "PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT")
    int clockGoingDay;
    /**
     * Passed on unchanged to the report download and to the person-list screen.
     */
    @Autowired(name = "PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_TASK_THEME_STRING")
    String clockTaskTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_clock_statis_new_system);
        // The next three steps must all finish before initViews: it needs the injected context,
        // the bound views and the routed fields.
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();
    }

    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        if (null != unitCalendar) {
            // The unit name is used when it is non-empty. Otherwise unitType 2 gives "打卡统计" and
            // any other type gives "我的成果". For example, an empty name with type 2 shows "打卡统计".
            tvTopTitle.setText(!StringUtil.isEmpty(unitCalendar.getUnitName()) ? unitCalendar.getUnitName() : unitCalendar.getUnitType() == 2 ? "打卡统计" : "我的成果");
        }
        // The download action appears only when there is at least one calendar day, which matches
        // the condition for showing the calendar itself.
        tvTopRight.setVisibility(null != unitCalendar && unitCalendar.getCalendarList() != null
                && unitCalendar.getCalendarList().size() > 0 ? View.VISIBLE : View.GONE);
        tvTopRight.setText("下载报表");
        // For example, clockGoingDay 5 and totalClockDay 30 give "已进行5/30天".
        qbClockProgress.setText(StringUtil.connectStrings("已进行" + clockGoingDay + "/" + totalClockDay + "天"));
        if (null != unitCalendar) {
            // The setters configure the view and build() comes last. The listener is set only in
            // this branch, so clicks can only arrive when unitCalendar is non-null.
            if (unitCalendar.getCalendarList() != null && unitCalendar.getCalendarList().size() > 0) {
                cvClock.setCalendarItemModelList(unitCalendar.getCalendarList());
                cvClock.setIsSudoku(true);
                cvClock.setItemListener(this);
                cvClock.build();
            } else {
                cvClock.setVisibility(View.GONE);
            }
        } else {
            cvClock.setVisibility(View.GONE);
        }

        // throttleFirst keeps the first tap and drops further taps within one second.
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        RxView.clicks(iftvBack)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        finish();
                    }
                });

        //下载报表
        RxView.clicks(tvTopRight)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        // Without a calendar there are no task or unit ids to request a report
                        // with, so the user gets a retry toast instead.
                        if (null != unitCalendar) {
                            new DownloadClockResultReport(context).downloadAndOpen(unitCalendar.getTaskId(), unitCalendar.getUnitId(),
                                    unitCalendar.getUnitType(), unitCalendar.getUnitName(), clockTaskTheme);
                        } else {
                            ToastUtil.displayToastShort(context, "数据获取失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onCalendarItemClick(CalendarItemModel calendarItemModel) {
        // Only days whose status is over or going lead to the person list; the date sent along is
        // the tapped item's task date.
        if (calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()
                || calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
            ARouter.getInstance()
                    .build("/clocktasknew/ClockPersonListParentActivity")
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TITLE_STRING", unitCalendar.getUnitName() + "打卡名单")
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_NAME_STRING", unitCalendar.getUnitName())
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTaskTheme)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_DATE_LONG", calendarItemModel.getTaskDate())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_ID_INT", unitCalendar.getUnitId())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_TYPE_INT", unitCalendar.getUnitType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_ID_INT", unitCalendar.getTaskId())
                    .navigation();
        } else {
            ToastUtil.displayToastShort(context, "打卡暂未开始");
        }

        // The click is logged in both branches, with the tapped date formatted by DateUtil.
        Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", getActivityName(), getActivityUrl(), DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));
    }

    /**
     * Does nothing for an empty URL. If the derived local file already exists, it tells the user
     * where it is saved and opens it without downloading again.
     */
    private static void tryDownloadOrOpen(Context context, String fileUrl, String fileName, int fileType) {
        if (!StringUtil.isEmpty(fileUrl)) {
            String fileLocalPath = getFileLocalPath(fileUrl, fileName);
            if (FileUtil.fileIsExsit(fileLocalPath)) {
                ToastUtil.displayToastLong(context, "文件已存在，保存在" + getShowSavePath() + " 文件夹");
                gotoOpenFile(context, fileUrl, fileName, fileType);
            } else {
                downloadAndOpen(context, fileUrl, fileName, fileType);
            }
        }
    }

    /**
     * The Handler is created without a Looper argument, so it binds to the calling thread's
     * Looper. Message 1 shows the hud, 3 means done and 4 means failed; any other code is ignored.
     */
    private static void downloadAndOpen(Context context, String fileUrl, String fileName, int fileType) {
        MultiThreadDownload downloader = new MultiThreadDownload(context, fileUrl,
                getFileCacheDir(fileUrl, fileName),
                fileName,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // 下载完成
                            case 3:
                                XXTHud.dismiss();
                                ToastUtil.displayToastLong(context, "文件已下载保存在" + getShowSavePath() + " 文件夹");
                                // Opening happens before the copy to the download folder; both use
                                // the same local path derived from the URL and name.
                                gotoOpenFile(context, fileUrl, fileName, fileType);
                                FMFileUtil.saveFile2MyDownload(context, getFileLocalPath(fileUrl, fileName));
                                break;
                            // 下载中
                            case 1:
                                XXTHud.show(context);
                                break;
                            // 下载失败
                            case 4:
                                XXTHud.dismiss();
                                ToastUtil.displayToastLong(context, "下载失败，请检查网络后重试");
                                break;

                        }
                    }
                });
        //启动多线程下载任务
        downloader.start();
    }

    /**
     * Opening goes through the file module by reflection. If that module's classes are absent, or
     * FileInfo cannot be built, made Serializable or given the field, the exception is caught and
     * the user sees an open-failed toast.
     */
    private static void gotoOpenFile(Context context, String fileUrl, String fileName, int fileType) {
        File file = new File(getFileLocalPath(fileUrl, fileName));
        if (file.exists()) {
            try {
                // Loading the component class first makes a missing file module fail here, before
                // any FileInfo object is built.
                Class.forName("cn.solvitia.file.api.FileComponent");
                Class<?> fileInfoClazz = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
                Object fileInfoObj = fileInfoClazz.newInstance();

                // getDeclaredField plus setAccessible lets the private fileLocalPath be set
                // without a setter on FileInfo.
                Field fileLocalPath = fileInfoClazz.getDeclaredField("fileLocalPath");
                fileLocalPath.setAccessible(true);
                fileLocalPath.set(fileInfoObj, getFileLocalPath(fileUrl, fileName));
                ARouter.getInstance()
                        .build("/xxtFile/FileOpenActivity")
                        .withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfoObj)
                        .navigation();
            } catch (Exception e) {
                ToastUtil.displayToastShort(context, "文件打开失败，请稍后再试");
                if (DebugUtil.isCanDebug()) {
                    // Shown only when debugging is allowed, as a hint about why reflection failed.
                    ToastUtil.displayToastShort(context, "反射异常，可能没有集成login模块");

                }
            }
        } else {
            ToastUtil.displayToastShort(context, "文件不存在");
        }
    }

    /**
     * 根据url和文件名获取一个缓存目录
     */
    private static String getFileCacheDir(String url, String fileName) {
        // The directory name combines the file name with an MD5 digest of the URL, so equal file
        // names from different URLs land in different directories.
        String filePath = StringUtil.connectStrings(FileUtil.getHnxxtDir(), "file", fileName, "_", Md5Util.getMD5StringBit16(url) + "/");
        // Runs on every call, so each call to getFileLocalPath for a remote URL also ensures the
        // directory exists.
        FileUtil.makeDir(filePath);
        return filePath;
    }

    /**
     * 获取文件的本地地址
     */
    private static String getFileLocalPath(String fileUrl, String fileName) {
        // A remote URL maps to cacheDir + fileName. A URL starting with "/" or "file:/" is treated
        // as already local and returned as is, and so is an empty one.
        if (!StringUtil.isEmpty(fileUrl) && !fileUrl.startsWith("/") && !fileUrl.startsWith("file:/")) {
            return StringUtil.connectStrings(getFileCacheDir(fileUrl, fileName), fileName);
        } else {//本地文件
            return fileUrl;
        }
    }


    /**
     * Text for toasts only; actual paths come from getFileCacheDir.
     */
    private static String getShowSavePath() {
        return "hnxxt/file";
    }

    @Override
    protected String getActivityName() {
        // Passed to the click log in onCalendarItemClick as the page name.
        return "班级打卡统计页面";
    }
}
