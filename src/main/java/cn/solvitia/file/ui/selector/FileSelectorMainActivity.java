/*
 * Opens the system document picker on start, filtered by the requested types, and turns the picked
 * URIs into FileInfo records. Each URI is named, copied through FileUtil into app storage, checked
 * against the size limit and tagged by MIME type; unreadable or oversized files are skipped with a
 * toast. The list goes out on RxBusWithTag and the page finishes, but picking too many files keeps
 * it open instead.
 */
package cn.solvitia.file.ui.selector;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.solvitia.base.commons.domain.FileExtTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.file.R;
import cn.solvitia.file.internal.domain.FileInfo;
import cn.solvitia.file.util.FileUtil;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择文件：按 PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_TYPE_LIST(FileExtTypeEnum 编码：图片、语音、文档)
 * 打开系统的文件选择，至多选 FILE_SELECT_NUM_MAXIMUM 个、每个不超过 FILE_SELECT_SIZE_MAXIMUM 字节。
 * 选中的文件复制到应用目录，以 FileInfo 列表通过 RxBus 的 "selectFileCompleted" 发出，然后关闭。
 */
@Route(path = "/xxtFile/FileSelectorMainActivity")
public class FileSelectorMainActivity extends XxtBaseActivity {

    /**
     * Intent extra keys read in onCreate.
     */
    static final String PARAM_NUM_MAXIMUM = "PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_NUM_MAXIMUM";
    static final String PARAM_SIZE_MAXIMUM = "PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_SIZE_MAXIMUM";
    static final String PARAM_FILE_TYPE_LIST = "PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_TYPE_LIST";
    private static final String RX_BUS_SELECT_FILE_COMPLETED = "selectFileCompleted";

    /**
     * Defaults to 9 when the extra is absent.
     */
    private int maxNum = 9;
    /**
     * Compared against the copied file's length in bytes; the default leaves size effectively
     * unchecked.
     */
    private double maxSize = Double.MAX_VALUE;
    private ActivityResultLauncher<Intent> pickLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_selector_main);
        findViewById(R.id.tv_file_selector_back).setOnClickListener(v -> finish());
        maxNum = getIntent().getIntExtra(PARAM_NUM_MAXIMUM, maxNum);
        maxSize = getIntent().getDoubleExtra(PARAM_SIZE_MAXIMUM, maxSize);
        // May be null, which pick treats as all types.
        final ArrayList<Integer> types = getIntent().getIntegerArrayListExtra(PARAM_FILE_TYPE_LIST);
        // Registered in onCreate, because a launcher must be registered before the activity
        // starts. Cancelling the picker returns no data and closes the page.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() == null) {
                finish();
                return;
            }
            onPicked(result.getData());
        });
        findViewById(R.id.btn_file_selector_choose).setOnClickListener(v -> pick(types));
        // After recreation the picker is not launched again; its result still arrives through the
        // launcher registered above.
        if (savedInstanceState == null) {
            pick(types);
        }
    }

    private void pick(List<Integer> types) {
        List<String> mimeTypes = new ArrayList<>();
        // A null or empty list enables all three groups.
        if (types == null || types.isEmpty() || types.contains(FileExtTypeEnum.FM_TYPE_DOC.getFileType())) {
            mimeTypes.add("application/*");
            mimeTypes.add("text/*");
        }
        if (types == null || types.isEmpty() || types.contains(FileExtTypeEnum.FM_TYPE_AUDIO.getFileType())) {
            mimeTypes.add("audio/*");
        }
        if (types == null || types.isEmpty() || types.contains(FileExtTypeEnum.FM_TYPE_IMAGE.getFileType())) {
            mimeTypes.add("image/*");
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes.size() == 1 ? mimeTypes.get(0) : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        // Multi-select is offered only when more than one file is allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1);
        try {
            pickLauncher.launch(intent);
        } catch (Exception e) {
            // If no picker app exists, a toast is shown and the page stays open.
            Logger.saveException(this, e);
            ToastUtil.displayToastShort(this, "没有可以选择文件的应用");
        }
    }

    private void onPicked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Multi-select results arrive in ClipData, and a single pick arrives in getData.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Too many picks show a toast and keep the page open without copying anything.
        if (uris.size() > maxNum) {
            ToastUtil.displayToastShort(this, "最多选择" + maxNum + "个文件");
            return;
        }
        ArrayList<FileInfo> fileInfoList = new ArrayList<>();
        for (Uri uri : uris) {
            String name = queryName(uri);
            String mimeType = getContentResolver().getType(uri);
            boolean audio = mimeType != null && mimeType.startsWith("audio/");
            boolean image = mimeType != null && mimeType.startsWith("image/");
            // Audio is copied to the music directory; images and everything else go to the
            // documents directory.
            File file = audio ? FileUtil.saveAudioToExternalPrivateDirectory(this, uri, name)
                    : FileUtil.saveDocumentToExternalPrivateDirectory(this, uri, name);
            if (file == null) {
                ToastUtil.displayToastShort(this, StringUtil.connectStrings("无法读取文件：", name));
                continue;
            }
            // The size is checked after copying, so an oversized copy is deleted again.
            if (file.length() > maxSize) {
                ToastUtil.displayToastShort(this, StringUtil.connectStrings("文件过大：", name));
                file.delete();
                continue;
            }
            FileInfo fileInfo = new FileInfo();
            // This is the copy's name, which is the last path segment of the display name.
            fileInfo.fileName = file.getName();
            fileInfo.fileLocalPath = file.getAbsolutePath();
            fileInfo.fileSize = file.length();
            // The suffix comes from the display name, lowercased, and is empty when the name has
            // no dot.
            fileInfo.fileSuffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            fileInfo.fileType = image ? FileExtTypeEnum.FM_TYPE_IMAGE.getFileType()
                    : audio ? FileExtTypeEnum.FM_TYPE_AUDIO.getFileType() : FileExtTypeEnum.FM_TYPE_DOC.getFileType();
            fileInfo.voiceDuration = audio ? getDurationSeconds(file) : 0;
            fileInfoList.add(fileInfo);
        }
        // An empty result sends nothing, but the page still closes.
        if (!fileInfoList.isEmpty()) {
            RxBusWithTag.getInstance().send(RX_BUS_SELECT_FILE_COMPLETED, fileInfoList);
        }
        finish();
    }

    /**
     * Falls back from DISPLAY_NAME to the URI's last path segment, then to the current time in
     * milliseconds, so the name is never empty.
     */
    private String queryName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !StringUtil.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.saveException(this, e);
        }
        String last = uri.getLastPathSegment();
        return StringUtil.isEmpty(last) ? String.valueOf(System.currentTimeMillis()) : new File(last).getName();
    }

    /**
     * The metadata duration is in milliseconds and is truncated to seconds, so "65432" gives 65;
     * missing or unreadable metadata gives 0.
     */
    private long getDurationSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            // release sits in finally so the retriever is freed on every path.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected String getActivityName() {
        return "文件选择页面";
    }
}
