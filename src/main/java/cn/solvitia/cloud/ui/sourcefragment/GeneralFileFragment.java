/*
 * Shows one file type's resources from a cloud space in a paged, pull-to-refresh list, and runs
 * open, download, rename, move, delete and complaint actions on its rows. The cloud id and edit
 * mode come from whichever host activity contains the fragment. Pages are requested through
 * CloudOperTask using mCurrentPage, and the listener callbacks post their results back onto the
 * main thread before touching fileList, which the adapter shares by reference. After a rename,
 * move or delete succeeds, the fragment resets to page 1 and reloads. Moving is a two-step flow:
 * moveCopyList keeps the chosen items while MoveFileActivity picks a destination, and
 * onActivityResult then sends the request.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BundleUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.Md5Util;
import cn.solvitia.base.commons.util.NetworkUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtmoreaction.XxtMoreAction;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.R2;
import cn.solvitia.cloud.injection.component.CloudActivityComponent;
import cn.solvitia.cloud.internal.data.remote.CloudOperTask;
import cn.solvitia.cloud.internal.domain.CloudCommonValue.ResFragmentType;
import cn.solvitia.cloud.internal.domain.CloudCommonValue.ResOperTypeEnum;
import cn.solvitia.cloud.internal.domain.CloudResModel;
import cn.solvitia.cloud.ui.homepage.MoveFileActivity;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomePageActivity;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepageActivity;
import cn.solvitia.cloud.util.FileUtil;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.common.collect.ImmutableMap;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements four CloudOperTask listener interfaces. Each callback wraps its work in a one-item
 * Observable observed on the Android main thread, so views and the shared lists are only changed
 * there.
 */
public class GeneralFileFragment extends XxtBaseFragment implements CloudOperTask.OnGetResByTypeListener, CloudOperTask.OnDeleteFileListener, CloudOperTask.OnModifyFileNameListener, CloudOperTask.OnMoveFileListener {

    /**
     * Filled by the injection in onCreate, so anything that uses it (dialogs, toasts, tasks,
     * logging) must run after onCreate. It is the activity context, which lets dialogs be built
     * from it.
     */
    @ActivityContext
    @Inject
    Context context;


    /**
     * 类型
     */
    private int type = -1;

    /**
     * Returns the file-type code that loadFileFromServer sends as the type filter. The field
     * starts at -1 until setType is called.
     */
    public int getType() {
        return type;
    }

    /**
     * Should be called before the fragment first becomes visible, because onSupportVisible loads
     * immediately with the current value. The click handler also compares it with
     * ResFragmentType.FILE_TYPE_PHOTO to choose image preview over openFile.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Created in initView from fileList and selectedCloudResModelList, so those lists must be
     * changed in place and followed by notifyDataSetChanged. Reassigning either field would leave
     * the adapter on the old list.
     */
    private CloudFileItemAdapter cloudFileItemAdapter;

    /**
     * Holds the rows on screen. The first page with items replaces its contents, and later pages
     * are appended.
     */
    private List<MultiItemEntity> fileList = new ArrayList<>();
    /**
     * Holds the items selected in edit mode. Clicks toggle items in and out of it, the "more"
     * action adds one, and notifyAcBulkEdit hands it to the host activity.
     */
    private List<MultiItemEntity> selectedCloudResModelList = new ArrayList<>();
    /**
     * Keeps the items chosen for moving between launching MoveFileActivity and its result. Each
     * call to moveFile(List) replaces its contents.
     */
    private List<MultiItemEntity> moveCopyList = new ArrayList<>();

    /**
     * The next page to ask the server for. loadFileFromServer sends the value and then
     * post-increments it, and initData resets it to 1. For example, a refresh sends page 1 and
     * leaves it at 2, so the next load-more sends page 2.
     */
    public int mCurrentPage = 1;
    /**
     * Bound by ButterKnife in onCreateView, so it is null before then and initView must run after
     * the bind.
     */
    @BindView(R2.id.rv_file)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Used as the anchor view when operRes shows the action popup.
     */
    @BindView(R2.id.rl_root)
    LinearLayout rlRoot;


    @Override
    protected String getFragmentName() {
        return "其他分类资源页面";
    }

    /**
     * Both values are built by string concatenation, so neither can be null for ImmutableMap.of.
     * The cloud id is resolved from the host activity at call time.
     */
    @Override
    protected Map<String, String> getAccessLogParam() {
        return ImmutableMap.of("cloudId", "" + getCloudId(), "fileType", "" + type);
    }

    /**
     * The cast assumes the host is an XxtBaseActivity whose component is a CloudActivityComponent.
     * Any other host throws ClassCastException here, before context is ever injected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CloudActivityComponent) ((XxtBaseActivity) getActivity()).getCooperActivityComponent()).inject(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar to the stress_clickable colour while this fragment drives the
        // immersion bar.
        ImmersionBar.with(getActivity()).statusBarColor(R.color.stress_clickable).init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. ButterKnife must bind before initView,
        // because initView uses recyclerView and refreshLayout.
        View view = inflater.inflate(R.layout.fragment_general_file_cloud, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs each time the fragment becomes visible, so coming back to it always resets paging and
     * reloads page 1.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both checks guard against loading while detached or hidden. getCloudId and getEditFlag
        // need a host activity.
        if (isAdded() && getUserVisibleHint()) {
            initData();
            loadFileFromServer();
        }
    }

    @Override
    public void onGetResByTypeSuccess(final List<MultiItemEntity> cloudResModelList, final int totalPageCount, final int currentPage) {
        // Observable.just emits the list once and then completes. So onNext updates the rows
        // first, and onCompleted then stops both the refresh and the load-more indicators.
        Observable.just(cloudResModelList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MultiItemEntity>>() {
            @Override
            public void onCompleted() {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(List<MultiItemEntity> cloudResModelList) {
                // Both tip views live in the empty layout set in initView. At most one of them is
                // shown, and the error tip is always hidden on success.
                XXTTipView xtvEmpty = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_empty);
                XXTTipView xtvError = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                if (cloudResModelList != null && cloudResModelList.size() > 0) {
                    xtvEmpty.setVisibility(View.GONE);
                    xtvError.setVisibility(View.GONE);
                } else {
                    xtvEmpty.setVisibility(View.VISIBLE);
                    xtvError.setVisibility(View.GONE);
                }
                // The list is cleared when the server reports zero pages, or when page 1 brings
                // items. For example, a refresh returning 5 items on page 1 clears and then adds
                // 5, and page 2 just appends. An empty page 1 with a non-zero page count adds
                // nothing and clears nothing.
                if (totalPageCount == 0 || (currentPage == 1 && cloudResModelList.size() > 0)) {
                    fileList.clear();
                }
                fileList.addAll(cloudResModelList);
                cloudFileItemAdapter.notifyDataSetChanged();
                // Load-more stays on only while pages remain. For example, page 2 of 3 enables it,
                // and page 3 of 3 disables it.
                if (currentPage < totalPageCount) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

            }
        });

    }

    @Override
    public void onGetResByTypeError(final String errorMsg) {
        // On failure only the tip views change: the error tip is shown, the empty tip is hidden,
        // and the rows already loaded are left in place. The error tip's button, wired in
        // initView, retries from page 1.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Integer integer) {
                XXTTipView xtvEmpty = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_empty);
                XXTTipView xtvError = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                xtvEmpty.setVisibility(View.GONE);
                xtvError.setVisibility(View.VISIBLE);
                cloudFileItemAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onModifyFileNameSuccess() {
        // After a successful rename the list is reloaded from page 1, so the new name comes from
        // the server rather than being patched locally.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Integer integer) {
                initData();
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onModifyFileNameError(final String errorMsg) {
        // An empty or null message is dropped without a toast. Otherwise the server text is shown
        // as a long toast.
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String errorMsg) {
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    @Override
    public void onMoveFileSuccess() {
        // After a successful move the list is reloaded from page 1, because moved files may no
        // longer belong to this view.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Integer integer) {
                initData();
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onMoveFileError(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String errorMsg) {
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    @Override
    public void onDeleteFileSuccess() {
        // After a successful delete the list is reloaded from page 1. The page-1 result then
        // replaces the rows as long as it has items or the page count is zero.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Integer integer) {
                initData();
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onDeleteFileError(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String errorMsg) {
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    /**
     * Only the MoveFileActivity result is handled, and only while this fragment is added and
     * visible. This keeps several instances of the fragment in one host from all acting on the
     * same result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && isAdded() && getUserVisibleHint()) {
            if (requestCode == REQUEST_CODE_MOVE_FILE) {
                Bundle bundle = data.getExtras();
                // The destination folder id and the move type are read from the result extras and
                // passed to moveFile(int, int). That method uses moveCopyList as saved when the
                // picker was launched.
                int folderId = BundleUtil.getIntegerWithKey(bundle, "folderId");
                int operateType = BundleUtil.getIntegerWithKey(bundle, "KEY_FILE_MOVE_TYPE");
                moveFile(folderId, operateType);
            }

        }
    }

    /**
     * FileUtil.sortRes returns the ordered items. They are copied back into fileList, not assigned
     * over it, so the adapter keeps seeing the same list object.
     */
    public void sortRes(int sortType) {
        List<MultiItemEntity> tmpResModels = FileUtil.sortRes(fileList, sortType);

        fileList.clear();
        fileList.addAll(tmpResModels);
        cloudFileItemAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the host activity's current edit flag into the adapter and redraws every row so the
     * edit state matches.
     */
    public void refreshView() {
        cloudFileItemAdapter.setEditFlag(getEditFlag());
        cloudFileItemAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when currentIsVisible is false. Otherwise it empties the rows at once, before
     * the request is sent, and then loads page 1.
     */
    public void loadFileFromServer(boolean currentIsVisible) {
        if (currentIsVisible) {
            fileList.clear();
            initData();
            loadFileFromServer();
        }
    }

    private void loadFileFromServer() {
        // A user who is not logged in, has no user info, or is a visitor goes down the load-error
        // path and sees the error tip. No request is sent.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            onGetResByTypeError("");
            return;
        }
        int fileType = type;
        // The page number sent is the value before the increment. Pages therefore advance even
        // when a request fails, until initData resets them.
        new CloudOperTask(context).getResByFileType(getCloudId(), fileType, mCurrentPage++, this);
    }

    /**
     * Shows a rename dialog whose input is capped at 20 characters by a LengthFilter. The new name
     * is submitted only from the confirm button, and the result comes back through
     * onModifyFileNameSuccess or onModifyFileNameError.
     */
    private void modifyResName(final CloudResModel cloudResModel) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_et_custom_view, null);
        final EditText etName = inflate.findViewById(R.id.et_name);
        etName.setHintTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        etName.setHint(getString(R.string.string_modify_file_hint));
        etName.setLines(1);
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etName.setSelection(etName.getText().length(), etName.getText().length());  // 将光标移至文本末尾
        new XXTNewTwoButtonDialog(context).setTitle("重命名").setView(inflate).setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                // The trimmed name must be at least 2 characters. For example, " ab " becomes "ab"
                // and is sent, while "a" only shows the hint toast. The click is logged in both
                // cases.
                if (StringUtil.trim(etName.getText().toString()).length() > 1) {
                    new CloudOperTask(context).modifyFileName(cloudResModel.getFileId(), StringUtil.trim(etName.getText().toString()), GeneralFileFragment.this);
                } else {
                    ToastUtil.displayToastLong(context, getString(R.string.string_modify_file_tip));
                }
                Logger.getInstance(context).writeClickLog("点击确定重命名文件按钮", getFragmentName(), getFragmentUrl(), "fileId:" + cloudResModel.getFileId());


            }

            @Override
            public void onBtnCancelClick() {
                Logger.getInstance(context).writeClickLog("点击取消重命名文件按钮", getFragmentName(), getFragmentUrl(), "");

            }
        }).build().show();
    }

    /**
     * Images always go to the in-app gallery. Other files open straight from a local copy if one
     * exists. Otherwise the size in megabytes decides, for example 3145728 bytes divided by 1024
     * twice gives 3.0.
     */
    private void openFile(CloudResModel cloudResModel) {
        float fileSizeM = cloudResModel.getFileSize() / 1024f / 1024f;
        int networkType = NetworkUtil.getNetwordType(context);
        if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
            gotoPreviewImage(cloudResModel);
            return;
        }
        File file = new File(getFileLocalPath(cloudResModel));
        if (file != null && file.exists()) {
            gotoOpenFile(cloudResModel);
        } else if (fileSizeM > 2 && networkType == 0) {//大于2M的文件不自动下载，提示用户手动下载
            // Reached only when the file is over 2 MB and the network type code is 0. The user
            // then confirms before downloadFile runs.
            openFileDialog(cloudResModel);
        } else {
            downloadFile(cloudResModel);
        }
    }

    private void openFileDialog(final CloudResModel cloudResModel) {
        // The dialog title is the file name followed by its formatted size in full-width
        // parentheses. Confirming starts the same download path used elsewhere.
        String fileSize = cn.solvitia.base.commons.util.FileUtil.formetFileSize(cloudResModel.getFileSize());
        String msg = cloudResModel.getFileName() + "（" + fileSize + "）";
        new XXTNewTwoButtonDialog(context).setTitle(msg).setTip("该文件不支持在线预览").setCancelText("取消").setConfirmText("下载").setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                downloadFile(cloudResModel);
                Logger.getInstance(context).writeClickLog("下载文件", getFragmentName(), getFragmentUrl(), "fileId：" + cloudResModel.getFileId());
            }

            @Override
            public void onBtnCancelClick() {
                Logger.getInstance(context).writeClickLog("取消", getFragmentName(), getFragmentUrl(), "");
            }
        }).build().show();
    }


    /**
     * Asks for the write-storage permission only when PermissionManager reports it is needed.
     * Granting continues to beginDownloadFile, and refusal only shows tips, so the download never
     * starts.
     */
    private void downloadFile(CloudResModel cloudResModel) {
        if (PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            new PermissionManager(getActivity(), new PermissionManager.OnPermissionListener() {
                @Override
                public void onGranted(@NonNull String permissionName, boolean proximatePermission) {
                    beginDownloadFile(cloudResModel);
                }

                @Override
                public void onRefuse(@NonNull String permissionName) {
                    PermissionManager.showToast(context, "您没有授权对应权限，为了正常使用功能，请在手机系统设置中打开对应权限");

                }

                @Override
                public void onForbid(@NonNull String permissionName, boolean alwaysForbid) {
                    // When alwaysForbid is false, the user gets a dialog pointing to system
                    // settings. When it is true, only a toast is shown.
                    if (!alwaysForbid) {
                        PermissionManager.showSettingPermissionDialog(context, PermissionManager.getForbidTipByPermissionName("存储", "文件读取或保存功能"));
                    } else {
                        PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("存储", "文件读取或保存功能"));
                    }
                }
            }).checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "需要获取您手机的存储权限，才能保存文件");
        } else {
            beginDownloadFile(cloudResModel);
        }
    }

    private void beginDownloadFile(final CloudResModel cloudResModel) {
        // CloudOperTask.downloadFile is called with the file id before any local check. It is
        // therefore called on every attempt, even when the file is already in progress or already
        // on disk.
        new CloudOperTask(context).downloadFile(context, cloudResModel.getFileId());
        // downloadFlag is set when the handler gets message 1 and cleared on 3 or 4. So while it
        // is true, a second tap on the same model only shows the "downloading" toast.
        if (cloudResModel.isDownloadFlag()) {
            ToastUtil.displayToastShort(context, "下载中");
            return;
        }
        File file = new File(getFileLocalPath(cloudResModel));
        // A local copy that already exists is opened directly, with no new download.
        if (file != null && file.exists()) {
            //file exists
            if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
                gotoPreviewImage(cloudResModel);
            } else {
                gotoOpenFile(cloudResModel);
            }
        } else {
            //download
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            cloudResModel.setDownloadFlag(true);
                            XXTHud.show(context, null, true);
                            break;
                        case 3:
                            cloudResModel.setDownloadFlag(false);
                            XXTHud.dismiss();
                            //完成图片预览
                            if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
                                gotoPreviewImage(cloudResModel);
                            } else {
                                gotoOpenFile(cloudResModel);
                            }

                            ToastUtil.displayToastShort(context, "已下载至 hnxxt/cloud/ 文件夹");
                            break;
                        case 4:
                            cloudResModel.setDownloadFlag(false);
                            XXTHud.dismiss();
                            ToastUtil.displayToastLong(context, "下载失败，请稍后重试");
                            break;
                    }
                }
            };

            /*文件下载地址*/
            String fileUrl = FileUtil.handleFileUrl(cloudResModel);
            // The directory and file name here must match getFileLocalPath. That is how later
            // checks find the finished file on disk.
            String localPath = getFileCacheDir(cloudResModel);
            String filename = getLocalFileName(cloudResModel);

            // Starts the download to localPath plus filename and reports progress only through the
            // handler above.
            new MultiThreadDownload(context, fileUrl, localPath, filename, handler).start();
        }
    }

    /**
     * Builds the file module's FileInfo object by reflection, so this code refers to that module
     * only by class name. It sets the public fields directly and makes fileLocalPath accessible
     * first, then passes the object as a Serializable to the file-open route. Any reflection
     * failure is swallowed, and only debug builds show a toast.
     */
    private void gotoOpenFile(CloudResModel cloudResModel) {
        try {
            // Loading the component class first makes a missing module fail fast with
            // ClassNotFoundException, which lands in the catch.
            Class.forName("cn.solvitia.file.api.FileComponent");
            Class fileInfo = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
            Object fileInfoObject = fileInfo.newInstance();
            fileInfo.getDeclaredField("fileName").set(fileInfoObject, cloudResModel.getFileName());
            fileInfo.getDeclaredField("fileSize").set(fileInfoObject, cloudResModel.getFileSize());
            // The model's file parameter is copied into the voiceDuration field.
            fileInfo.getDeclaredField("voiceDuration").set(fileInfoObject, cloudResModel.getFileParam());
            Field field = fileInfo.getDeclaredField("fileLocalPath");
            field.setAccessible(true);
            field.set(fileInfoObject, getFileLocalPath(cloudResModel));
            fileInfo.getDeclaredField("fileServerPath").set(fileInfoObject, cloudResModel.getFilePath());
            ARouter.getInstance().build("/xxtFile/FileOpenActivity").withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfoObject).navigation();
        } catch (Exception e) {
            if (DebugUtil.isCanDebug()) {
                ToastUtil.displayToastShort(context, "反射异常，可能没有集成login模块");
            }
        }


    }

    /**
     * Images share the flat cloud/ folder. Every other file gets its own subfolder named from its
     * local name, an underscore and the 16-character MD5 of its server path, so the same name
     * under two server paths never collides. For example, "a.pdf" ends up at
     * cloud/a.pdf_<md5>/a.pdf.
     */
    private String getFileCacheDir(CloudResModel cloudResModel) {
        if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
            return cn.solvitia.base.commons.util.FileUtil.getHnxxtDir() + "cloud/";
        } else {
            return cn.solvitia.base.commons.util.FileUtil.getHnxxtDir() + "cloud/" + getLocalFileName(cloudResModel) + "_" + Md5Util.getMD5StringBit16(cloudResModel.getFilePath()) + "/";
        }

    }

    /**
     * Keeps only the last path segment, so "dir/x.txt" becomes "x.txt" and the name cannot point
     * outside the cache folder. "." and ".." become "_" and "__". A null name returns null, which
     * later string concatenation turns into the text "null".
     */
    private String getLocalFileName(CloudResModel cloudResModel) {
        String fileName = cloudResModel.getFileName();
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (".".equals(name) || "..".equals(name)) {
            return name.replace('.', '_');
        }
        return name;
    }

    private String getFileLocalPath(CloudResModel cloudResModel) {
        // Returns "" when there is no server path. new File("") never exists, so callers treat
        // such a model as not downloaded.
        if (cloudResModel == null || cloudResModel.getFilePath() == null || cloudResModel.getFilePath().length() <= 0) {
            return "";
        }
        String filePath = getFileCacheDir(cloudResModel) + getLocalFileName(cloudResModel);
        return filePath;
    }


    /**
     * Opens the gallery with every image URL in the current rows. The start index is the tapped
     * file's URL, and indexOf gives -1 if it is not among them. Returns early when the list is
     * empty.
     */
    private void gotoPreviewImage(CloudResModel cloudResModel) {
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        ArrayList<String> imgList = filterImageUrlList();
        String fileUrl = FileUtil.handleFileUrl(cloudResModel);
        int currentIndex = imgList.indexOf(fileUrl);
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity").withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", imgList).withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", currentIndex).navigation();

    }

    /**
     * Iterates over a shallow copy of fileList and casts every entry to CloudResModel. Images
     * without a server path are skipped, so they cannot be the start index in gotoPreviewImage.
     */
    private ArrayList<String> filterImageUrlList() {
        ArrayList<String> newImgList = new ArrayList<>();
        List<MultiItemEntity> tmpList = new ArrayList<>();
        tmpList.addAll(fileList);
        for (MultiItemEntity object : tmpList) {
            CloudResModel cloudResModel = (CloudResModel) object;
            if (cloudResModel != null && FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType() && cloudResModel.getFilePath() != null && cloudResModel.getFilePath().length() > 0) {
                newImgList.add(FileUtil.handleFileUrl(cloudResModel));
            }
        }
        return newImgList;
    }

    /**
     * Wraps one item in a list so single-item moves and bulk moves share the same launch path.
     */
    public void moveFile(MultiItemEntity multiItemEntity) {
        List<MultiItemEntity> tmpMultiItemEntityList = new ArrayList<>();
        tmpMultiItemEntityList.add(multiItemEntity);
        moveFile(tmpMultiItemEntityList);
    }

    /**
     * Matched in onActivityResult to recognise the result coming back from MoveFileActivity.
     */
    private static final int REQUEST_CODE_MOVE_FILE = 1;

    /**
     * Saves the items first, because the move request is only built once the destination comes
     * back in onActivityResult. The destination picker is given the current cloud id.
     */
    public void moveFile(List<MultiItemEntity> list) {
        moveCopyList.clear();
        moveCopyList.addAll(list);
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_CLOUD_MOVE_FILE_ACTIVITY_CLOUD_ID_INT", getCloudId());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), MoveFileActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MOVE_FILE);
    }

    /**
     * The items are copied when the dialog opens, so the delete request uses them even if the
     * caller's list changes later. The log line reads the caller's list when confirm is clicked.
     */
    public void deleteFile(List<MultiItemEntity> list) {
        List<MultiItemEntity> tmpList = new ArrayList<>();
        tmpList.addAll(list);
        new XXTNewTwoButtonDialog(context).setTitle("确定删除文件吗？").setConfirmTextColor(ContextCompat.getColor(context, R.color.hompage_badge_bg_color)).setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                new CloudOperTask(context).deleteRes(FileUtil.getDeleteFileParam(tmpList), GeneralFileFragment.this);
                Logger.getInstance(context).writeClickLog("点击确定删除文件按钮", getFragmentName(), getFragmentUrl(), "fileIds:" + getFileIdList(list));
            }

            @Override
            public void onBtnCancelClick() {
                Logger.getInstance(context).writeClickLog("点击取消删除文件按钮", getFragmentName(), getFragmentUrl(), "");
            }
        }).build().show();
    }

    /**
     * Collects file ids only for the click log. Null or empty input gives an empty list, and every
     * entry is cast to CloudResModel.
     */
    private List<Integer> getFileIdList(List<MultiItemEntity> list) {
        List<Integer> fileIdList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return fileIdList;
        }

        for (int i = 0; i < list.size(); i++) {
            CloudResModel cloudResModel = (CloudResModel) list.get(i);
            fileIdList.add(cloudResModel.getFileId());
        }
        return fileIdList;
    }

    private void complaintFile(CloudResModel cloudResModel) {
        // Builds the complaint page URL from a fixed category string and the file id, then opens
        // it in the web-view route.
        String url = ComplaintUtil.getComplaintUrl("51", String.valueOf(cloudResModel.getFileId()));
        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
        Logger.getInstance(context).writeClickLog("点击投诉", getFragmentName(), getFragmentUrl(), "fileId:" + cloudResModel.getFileId());
    }

    /**
     * 初始化页面初始数据
     */
    private void initData() {
        mCurrentPage = 1;
    }

    private void initView() {
        cloudFileItemAdapter = new CloudFileItemAdapter(context, fileList, selectedCloudResModelList);
        recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
        recyclerView.setAdapter(cloudFileItemAdapter);

        // A pull-to-refresh stops any load-more in progress, then reloads from page 1. Load-more
        // does the opposite: it stops a refresh and requests mCurrentPage without resetting it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                GeneralFileFragment.this.refreshLayout.finishLoadMore();
                initData();
                loadFileFromServer();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                GeneralFileFragment.this.refreshLayout.finishRefresh();
                loadFileFromServer();
            }
        });
        cloudFileItemAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode the long press is not consumed and no menu opens. Returning true in
                // the other cases consumes the gesture.
                if (getEditFlag() || getEditFlag()) {
                    return false;
                }
                if (0 <= position && position < fileList.size()) {
                    MultiItemEntity resModel = fileList.get(position);
                    CloudResModel cloudResModel = (CloudResModel) resModel;
                    // Files always get the action menu. Folders get it only when isManageAuthFlag
                    // is true, and otherwise the long press does nothing.
                    if ((!cloudResModel.isFolderFlag())) {
                        operRes(fileList.get(position), getOperList(resModel));
                    }else if(!cloudResModel.isManageAuthFlag()){
                        //无管理权限，文件夹不给操作
                    }else{
                        operRes(fileList.get(position), getOperList(resModel));

                    }
                }
                return true;
            }
        });

        cloudFileItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts without a bounds check. In edit mode a tap toggles selection and tells the
                // host; otherwise photo-type fragments go to the gallery and all others go through
                // openFile.
                CloudResModel cloudResModel = (CloudResModel) fileList.get(position);
                if (getEditFlag()) {
                    if (selectedCloudResModelList.contains(cloudResModel)) {
                        selectedCloudResModelList.remove(cloudResModel);
                    } else {
                        selectedCloudResModelList.add(cloudResModel);
                    }
                    notifyAcBulkEdit();
                } else {
                    if (type == ResFragmentType.FILE_TYPE_PHOTO.getType()) {
                        gotoPreviewImage(cloudResModel);
                    } else {
                        openFile(cloudResModel);
                    }
                }
            }
        });


        // Taps on the arrow of a row open the same action menu as a long press. This path does not
        // check edit mode, and a folder without manage authority gets an empty menu from
        // getOperList.
        cloudFileItemAdapter.addChildClickViewIds(R.id.iftv_right_down_arror);
        cloudFileItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iftv_right_down_arror) {
                    if (0 <= position && position < fileList.size()) {
                        MultiItemEntity resModel = fileList.get(position);
                        operRes(fileList.get(position), getOperList(resModel));
                    }
                }
            }
        });

        // The empty view is inflated with the list's parent for layout params but not attached;
        // the adapter takes ownership of it. Its error tip's first button logs the click and
        // reloads from page 1.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = (View) inflater.inflate(
                R.layout.empty_file, (ViewGroup) recyclerView.getParent(), false);
        cloudFileItemAdapter.setEmptyView(emptyView);
        XXTTipView xtvError = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
        xtvError.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击刷新按钮", getFragmentName(), getFragmentUrl(), "");
                initData();
                loadFileFromServer();
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }

    /**
     * Builds the menu entries by display name. Folders get rename, move, delete and more only with
     * manage authority, otherwise nothing. Files get show or download depending on whether the
     * local copy exists, then rename, move, delete, complaint and more with authority, or
     * complaint alone without it.
     */
    private List<String> getOperList(MultiItemEntity multiItemEntity) {
        List<String> operNameList = new ArrayList<>();
        CloudResModel cloudResModel = (CloudResModel) multiItemEntity;
        if (cloudResModel.isFolderFlag()) {
            if (cloudResModel.isManageAuthFlag()) {
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_RENAME.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_MOVE.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_DELETE.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_MORE.getOperName());
            }
        } else {
            File localpathFile = new File(getFileLocalPath(cloudResModel));
            if (localpathFile != null && localpathFile.exists()) {
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_SHOW.getOperName());
            } else {
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_DOWNLOAD.getOperName());
            }
            if (cloudResModel.isManageAuthFlag()) {
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_RENAME.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_MOVE.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_DELETE.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_COMPLAINT.getOperName());
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_MORE.getOperName());
            } else {
                operNameList.add(ResOperTypeEnum.RES_OPER_TYPE_COMPLAINT.getOperName());
            }
        }
        return operNameList;
    }

    /**
     * Maps the chosen display name back to an action by comparing it with each ResOperTypeEnum
     * name. "More" adds the item to the selection and hands the selection to the host activity.
     */
    private void operRes(MultiItemEntity multiItemEntity, List<String> list) {
        CloudResModel cloudResModel = (CloudResModel) multiItemEntity;
        new XxtMoreAction(context, list, new XxtMoreAction.OnSelectedListener() {
            @Override
            public void onSelected(int data, String operName) {
                if (ResOperTypeEnum.RES_OPER_TYPE_DOWNLOAD.getOperName().equals(operName)) {
                    downloadFile(cloudResModel);
                } else if (ResOperTypeEnum.RES_OPER_TYPE_SHOW.getOperName().equals(operName)) {
                    if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
                        gotoPreviewImage(cloudResModel);
                    } else {
                        gotoOpenFile(cloudResModel);
                    }
                } else if (ResOperTypeEnum.RES_OPER_TYPE_RENAME.getOperName().equals(operName)) {
                    modifyResName(cloudResModel);
                } else if (ResOperTypeEnum.RES_OPER_TYPE_MOVE.getOperName().equals(operName)) {
                    moveFile(cloudResModel);
                } else if (ResOperTypeEnum.RES_OPER_TYPE_DELETE.getOperName().equals(operName)) {
                    List<MultiItemEntity> tmpResModels = new ArrayList<>();
                    tmpResModels.add(multiItemEntity);
                    deleteFile(tmpResModels);
                } else if (ResOperTypeEnum.RES_OPER_TYPE_COMPLAINT.getOperName().equals(operName)) {
                    complaintFile(cloudResModel);
                } else if (ResOperTypeEnum.RES_OPER_TYPE_MORE.getOperName().equals(operName)) {
                    selectedCloudResModelList.add(cloudResModel);

                    notifyAcBulkEdit();

                }
            }
        }).show(rlRoot);
    }

    /**
     * Builds the move request for the current cloud and the chosen folder, skipping folders in
     * moveCopyList. operateType is included only when positive. For example, files 7 and 9 with
     * type 2 give files [{fileId:7, operateType:2}, {fileId:9, operateType:2}]. An all-folder
     * selection still sends an empty files list.
     */
    private void moveFile(int folderId, int operateType) {
        int cloudId = getCloudId();
        Map<String, Object> objectMap = new HashMap();
        objectMap.put("destCloudId", cloudId);
        objectMap.put("destFolderId", folderId);
        List<Map> listMap = new ArrayList<>();
        for (MultiItemEntity resModel : moveCopyList) {
            CloudResModel cloudResModel = (CloudResModel) resModel;
            if (cloudResModel.isFolderFlag()) {
                continue;
            }
            Map<String, Object> map = new HashMap();
            map.put("fileId", cloudResModel.getFileId());
            if (operateType > 0) {
                map.put("operateType", operateType);
            }
            listMap.add(map);

        }
        objectMap.put("files", listMap);
        new CloudOperTask(context).moveFile(objectMap, this);
    }

    /**
     * Reads the cloud id from whichever of the three known host activities holds the fragment. Any
     * other host, or no host when detached, gives 0.
     */
    private int getCloudId() {
        int cloudId = 0;
        if (getActivity() instanceof SchoolCloudHomePageActivity) {
            SchoolCloudHomePageActivity schoolCloudHomePageActivity = (SchoolCloudHomePageActivity) getActivity();
            cloudId = schoolCloudHomePageActivity.getCloudId();
        } else if (getActivity() instanceof UnitCloudHomepageActivity) {
            UnitCloudHomepageActivity unitCloudHomepageActivity = (UnitCloudHomepageActivity) getActivity();
            cloudId = unitCloudHomepageActivity.getCloudId();
        } else if (getActivity() instanceof MoveFileActivity) {
            MoveFileActivity moveFileActivity = (MoveFileActivity) getActivity();
            cloudId = moveFileActivity.getCloudId();
        }
        return cloudId;
    }

    /**
     * Only the two homepage hosts can report edit mode. MoveFileActivity and any other host always
     * give false.
     */
    private boolean getEditFlag() {
        boolean editFlag = false;
        if (getActivity() instanceof SchoolCloudHomePageActivity) {
            SchoolCloudHomePageActivity schoolCloudHomePageActivity = (SchoolCloudHomePageActivity) getActivity();
            editFlag = schoolCloudHomePageActivity.isEditFlag();
        } else if (getActivity() instanceof UnitCloudHomepageActivity) {
            UnitCloudHomepageActivity unitCloudHomepageActivity = (UnitCloudHomepageActivity) getActivity();
            editFlag = unitCloudHomepageActivity.isEditFlag();
        } else if (getActivity() instanceof MoveFileActivity) {
            return false;
        }
        return editFlag;
    }


    /**
     * Passes the full row list and the current selection to the homepage host. Under any other
     * host the selection change is not reported anywhere.
     */
    private void notifyAcBulkEdit() {
        if (getActivity() instanceof SchoolCloudHomePageActivity) {
            SchoolCloudHomePageActivity schoolCloudHomePageActivity = (SchoolCloudHomePageActivity) getActivity();
            schoolCloudHomePageActivity.bulkEdit(fileList, selectedCloudResModelList);
        } else if (getActivity() instanceof UnitCloudHomepageActivity) {
            UnitCloudHomepageActivity unitCloudHomepageActivity = (UnitCloudHomepageActivity) getActivity();
            unitCloudHomepageActivity.bulkEdit(fileList, selectedCloudResModelList);
        }
    }
}
