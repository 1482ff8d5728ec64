/*
 * Downloads a clock-task result spreadsheet for one unit and then opens it. downloadAndOpen hands
 * off to a storage-permission step, and every outcome of that step, granted or not, runs
 * downloadClockReport. That method fixes the target folder, a time-stamped file name and the
 * server URL once, then starts MultiThreadDownload. The downloader's Handler messages drive a
 * progress HUD, a toast and, on success, opening the file and recording it in the download list.
 * The stored Context serves all the strings, permission checks, toasts and navigation.
 */
package cn.solvitia.clocktasknew.internal.data.remote;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.commons.util.filemodule.FMFileUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.lang.reflect.Field;

import rx.Subscription;

/**
 * 下载打卡统计结果
 */
public class DownloadClockResultReport {

    private Context context;
    private Subscription downloadClockResultReportSubscription;

    public DownloadClockResultReport(Context context) {
        this.context = context;
    }

    /**
     * 下载统计结果并打开
     */
    public void downloadAndOpen(int taskId, int unitId, int unitType, String unitName, String clockTaskTheme) {
        checkAndDownloadAndOpen(taskId, unitId, unitType, unitName, clockTaskTheme);
    }

    /**
     * 判断是否需要申请存储权限，然后下载报表（无论是否授权都会下载）
     */
    private void checkAndDownloadAndOpen(int taskId, final int unitId, int unitType, final String unitName, final String clockTaskTheme) {
        // 动态权限申请
        if (!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            // No request is needed, so the prompt is skipped and the download starts at once;
            // returning here means no PermissionManager is built.
            downloadClockReport(taskId, unitId, unitType, unitName, clockTaskTheme);
            return;
        }

        // All three callbacks download. The answer only changes the folder, because getFileDir
        // checks the permission again when the download is set up.
        new PermissionManager(context, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean before) {
                downloadClockReport(taskId, unitId, unitType, unitName, clockTaskTheme);
            }

            @Override
            public void onRefuse(String permission) {
                downloadClockReport(taskId, unitId, unitType, unitName, clockTaskTheme);
            }

            @Override
            public void onForbid(String permission, boolean before) {
                downloadClockReport(taskId, unitId, unitType, unitName, clockTaskTheme);
            }
        }).checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "需要获取您手机的存储权限，才能使用下载并保存报表功能");
    }

    private String getFileUrl(int unitId, int unitType, int taskId) {
        // Fills the string resource's format placeholders with unitId, unitType and taskId in that
        // order, so the resource must expect them in this sequence.
        return context.getString(R.string.url_download_clock_task_result_new_system, unitId, unitType, taskId);

    }

    private String getFileName(String unitName, String clockTaskTheme) {
        // The result reads 《theme》-unitName-打卡统计结果-截止 followed by the current time to the minute
        // and .xlsx. Because the stamp depends on the clock, the name must be built only once per
        // download.
        return "《" + clockTaskTheme + "》" + "-" + unitName + "-" + "打卡统计结果" + "-" + "截止" + DateUtil.getCurrentTime("yyyy年MM月dd日HH时mm分") + ".xlsx";
    }

    private String getFileDir(String clockTaskTheme) {
        // Joins the pieces in order: for theme T the result is the public base folder followed by
        // 打卡/《T》/.
        String fileDir = StringUtil.connectStrings(FileUtil.getHnxxtDir(), "打卡", "/《", clockTaskTheme, "》/");
        // Without write permission the file goes under the app's own 打卡 folder. That path already
        // carries the segment, so only 《T》/ is appended.
        if (!PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            fileDir = StringUtil.connectStrings(FileUtil.getHnxxtInnerDir("打卡"), "《", clockTaskTheme, "》/"); // 应用目录
        }
        FileUtil.makeDir(fileDir); // 统一一下文件保存目录（没有权限也创建）
        return fileDir;
    }

    private void downloadClockReport(final int taskId, final int unitId, final int unitType, final String unitName, final String clockTaskTheme) {
        try {
            // 文件名含当前时间，只生成一次，保证打开的文件就是下载的文件
            final String fileDir = getFileDir(clockTaskTheme);
            final String fileName = getFileName(unitName, clockTaskTheme);
            final String fileLocalPath = StringUtil.connectStrings(fileDir, fileName);
            // 创建文件下载器
            MultiThreadDownload multiThreadDownload = new MultiThreadDownload(
                    context, // 上下文
                    getFileUrl(unitId, unitType, taskId), // 下载路径
                    fileDir, // 文件目标目录
                    fileName, // 文件目标名称
                    new Handler() {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one. Otherwise the constructor throws and the catch
                        // below shows the failure toast.
                        @Override
                        public void handleMessage(Message msg) {
                            // Only codes 1, 3 and 4 are acted on; any other message is ignored and
                            // leaves the HUD as it is.
                            switch (msg.what) {
                                case 1: // 准备下载
                                    XXTHud.show(context, null, true);
                                    break;
                                case 3: // 下载成功
                                    XXTHud.dismiss();
                                    // The three toasts mirror where getFileDir put the file: the
                                    // public folder with permission, the app folder when no
                                    // request applies, and a longer notice with the app path after
                                    // a refusal.
                                    if (PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                        ToastUtil.displayToastShort(context, "文件已保存至 hnxxt/"+"打卡"+"/ 文件夹");
                                    } else if (!PermissionManager.shouldRequestWriteExternalStoragePermission()){
                                        // 不需要单独申请存储权限时，保存在应用目录下
                                        ToastUtil.displayToastShort(context, "文件已保存到应用目录");
                                    } else {
                                        PermissionManager.showToast(context, "您未授权手机存储功能，已为你保存到应用目录下：\n"
                                                + FileUtil.getHnxxtInnerDir("打卡")
                                                + "\n为了正常使用下载并保存报表功能，请在手机系统设置中打开对应权限");
                                    }
                                    // Opening runs before the save to the download list.
                                    // gotoOpenFile checks the file first and shows a toast instead
                                    // of navigating when that check fails.
                                    gotoOpenFile(fileLocalPath);
                                    FMFileUtil.saveFile2MyDownload(context, fileLocalPath); // 保存到我的下载
                                    break;
                                case 4: // 下载失败
                                    XXTHud.dismiss();
                                    ToastUtil.displayToastLong(context, "下载失败，请稍后重试");
                                    break;
                            }
                        }
                    });
            // 启动文件下载
            multiThreadDownload.start();
        } catch (Exception e) {
            // Catches exceptions from building the paths, creating the downloader or calling
            // start(). It reuses case 4's message, so setup errors look like a failed download.
            ToastUtil.displayToastLong(context, "下载失败，请稍后重试");
        }
    }

    private void gotoOpenFile(String fileLocalPath) {
        if (FileUtil.fileIsNotExsitOrEmpty(fileLocalPath)){
            ToastUtil.displayToastShort(context,"文件不存在");
        } else {
            // 直接跳转打开
            try {
                // The class is looked up by name, so no compile-time reference to it is needed. A
                // missing class, no usable no-argument constructor, no such field or a
                // non-Serializable type all end in the catch below.
                Class fileInfoClass = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
                Object fileInfo = fileInfoClass.newInstance(); // 创建实例
                Field fileLocalPathField = fileInfoClass.getDeclaredField("fileLocalPath"); // 拿到字段
                fileLocalPathField.setAccessible(true); // 爆破属性
                fileLocalPathField.set(fileInfo, fileLocalPath); // 设置属性
                // Passes the filled object as a Serializable extra; the route path and extra key
                // have to match what the receiving screen reads.
                ARouter.getInstance().build("/xxtFile/FileOpenActivity")
                        .withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfo)
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
                // Outside debuggable builds the failure is only printed to the stack trace, and
                // the user sees nothing.
                if (DebugUtil.isCanDebug()) {
                    ToastUtil.displayToastShort(context, "反射异常，可能没有集成login模块");
                }
            }
        }
    }
}
