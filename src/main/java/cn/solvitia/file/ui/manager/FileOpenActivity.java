/*
 * Reads a FileInfo from the Intent, fills in a missing name, then picks a source. An existing
 * local file is shown and opened at once, a server path is downloaded first, and otherwise the
 * button stays disabled. The download runs on an IO thread and hands back to the main thread,
 * where showReady records the size and enables the button before the chooser opens. fileInfo is
 * the shared state: download writes fileLocalPath, which showReady and openWithOtherApp then read.
 */
package cn.solvitia.file.ui.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.file.R;
import cn.solvitia.file.internal.domain.FileInfo;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打开一个文件(PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO)：本地文件直接打开，只有服务器地址的先下载到
 * 应用的 file 目录；显示文件名和大小，交给能打开该类型的应用查看。
 */
@Route(path = "/xxtFile/FileOpenActivity")
public class FileOpenActivity extends XxtBaseActivity {

    /**
     * Intent extra key; its value must be a FileInfo.
     */
    static final String PARAM_FILE_INFO = "PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO";

    private FileInfo fileInfo;
    private TextView tvStatus;
    private Button btnOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_open);
        findViewById(R.id.tv_file_open_back).setOnClickListener(v -> finish());
        TextView tvName = findViewById(R.id.tv_file_open_name);
        tvStatus = findViewById(R.id.tv_file_open_status);
        btnOpen = findViewById(R.id.btn_file_open);
        btnOpen.setOnClickListener(v -> {
            Logger.getInstance(this).writeClickLog("点击用其他应用打开", getActivityName(), getActivityUrl(), "");
            openWithOtherApp();
        });

        // A missing extra, or one of another type, ends the page with a toast.
        Object extra = getIntent().getSerializableExtra(PARAM_FILE_INFO);
        if (!(extra instanceof FileInfo)) {
            ToastUtil.displayToastShort(this, "文件信息不完整");
            finish();
            return;
        }
        fileInfo = (FileInfo) extra;
        // The name falls back to the local file's name, then to the name taken from the server
        // URL.
        if (StringUtil.isEmpty(fileInfo.fileName)) {
            fileInfo.fileName = !StringUtil.isEmpty(fileInfo.fileLocalPath) ? new File(fileInfo.fileLocalPath).getName()
                    : FileUtil.getFileNameFromUrl(fileInfo.fileServerPath);
        }
        tvName.setText(fileInfo.fileName);
        // A local path that is not an existing file falls through to the download branch when a
        // server path exists.
        if (!StringUtil.isEmpty(fileInfo.fileLocalPath) && new File(fileInfo.fileLocalPath).isFile()) {
            showReady();
            openWithOtherApp();
        } else if (!StringUtil.isEmpty(fileInfo.fileServerPath)) {
            download();
        } else {
            tvStatus.setText("文件不存在");
            btnOpen.setEnabled(false);
        }
    }

    private void download() {
        tvStatus.setText("正在下载…");
        btnOpen.setEnabled(false);
        // getName keeps only the last segment, so "docs/a.pdf" becomes "a.pdf" and the file lands
        // directly in the target directory; a file with the same name is overwritten.
        final File target = new File(FileUtil.getHnxxtInnerDir("file"), new File(fileInfo.fileName).getName());
        // Runs on an IO thread, delivers on the main thread and is bound to the activity
        // lifecycle, so results stop arriving once the activity is destroyed.
        Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(fileInfo.fileServerPath).build();
            try (Response response = RemoteServiceUtil.getOkHttpClient(this).newCall(request).execute()) {
                // A non-2xx code or an empty body throws, which reaches onError.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("download failed: " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                }
            }
            return target;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<File>bindToLifecycle())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(FileOpenActivity.this, e);
                        // Removes a partly written file so a broken download is not left behind;
                        // the open button stays disabled.
                        target.delete();
                        tvStatus.setText("下载失败");
                        ToastUtil.displayToastShort(FileOpenActivity.this, "文件下载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(File file) {
                        fileInfo.fileLocalPath = file.getAbsolutePath();
                        showReady();
                        openWithOtherApp();
                    }
                });
    }

    /**
     * Reads the size from disk, so any size passed in the Intent is replaced.
     */
    private void showReady() {
        File file = new File(fileInfo.fileLocalPath);
        fileInfo.fileSize = file.length();
        tvStatus.setText(FileUtil.formetFileSize(file.length()));
        btnOpen.setEnabled(true);
    }

    private void openWithOtherApp() {
        if (StringUtil.isEmpty(fileInfo.fileLocalPath)) {
            return;
        }
        File file = new File(fileInfo.fileLocalPath);
        String suffix = fileInfo.fileName.contains(".")
                ? fileInfo.fileName.substring(fileInfo.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        try {
            // The authority must match a FileProvider declared for this package; a path the
            // provider does not cover makes getUriForFile throw, and the generic catch turns that
            // into a toast.
            Uri uri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
            // Lets the chosen app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "选择打开方式"));
        } catch (ActivityNotFoundException e) {
            ToastUtil.displayToastShort(this, "没有可以打开该文件的应用");
        } catch (Exception e) {
            Logger.saveException(this, e);
            ToastUtil.displayToastShort(this, "无法打开该文件");
        }
    }

    /**
     * Used as the page name in the click log.
     */
    @Override
    protected String getActivityName() {
        return "文件打开页面";
    }
}
