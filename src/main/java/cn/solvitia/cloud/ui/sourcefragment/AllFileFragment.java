/*
 * Lists the resources of one cloud folder and drives the actions on them: browsing into
 * subfolders, previewing or downloading files, renaming, moving, deleting, creating folders,
 * filing complaints and uploading. The folder id and title come from routed arguments. The cloud
 * id, edit mode and move-picker mode come from whichever host activity holds the fragment. Each
 * server call goes through a new CloudOperTask with this fragment as listener; rename, move,
 * create and delete successes reload the folder on the main thread, and their errors toast any
 * non-empty message. fileList is the single list the adapter renders and is always changed in
 * place. Moving is a round trip: moveFile saves the items in moveCopyList and opens a picker
 * hosting this same fragment, whose move2Here returns the chosen folder and its contents so
 * onActivityResult can check for name clashes before sending the request.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.FileExtTypeEnum;
import cn.solvitia.base.commons.domain.FileStatusEnum;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BundleUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.Md5Util;
import cn.solvitia.base.commons.util.NetworkUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtmoreaction.XxtMoreAction;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.injection.component.CloudActivityComponent;
import cn.solvitia.cloud.internal.data.local.CloudDB;
import cn.solvitia.cloud.internal.data.remote.CloudOperTask;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;
import cn.solvitia.cloud.internal.domain.CloudResModel;
import cn.solvitia.cloud.ui.homepage.MoveFileActivity;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomePageActivity;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepageActivity;
import cn.solvitia.cloud.util.FileUtil;
import cn.solvitia.cloud.util.upload.FileUploadUtil;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.common.collect.ImmutableMap;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.vdurmont.emoji.EmojiParser;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The item-click handler builds this same route path, so opening a subfolder pushes a fresh
 * instance of this fragment with the child folder's id and name. The same class also serves as the
 * destination list inside MoveFileActivity.
 */
@Route(path = "/cloud/AllFileFragment")
public class AllFileFragment extends XxtBaseFragment implements CloudOperTask.OnGetResInFolderListener,
        CloudOperTask.OnModifyFolderNameListener, CloudOperTask.OnModifyFileNameListener,
        CloudOperTask.OnMoveFileListener, CloudOperTask.OnCreateFolderListener, CloudOperTask.OnDeleteFileListener {

    /**
     * Injected in onCreate through the host's component. Every dialog, toast, logger call and
     * CloudOperTask here uses it, so it must be set before initView runs.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * Ties the MoveFileActivity launch in moveFile to its handling in onActivityResult.
     */
    private static final int REQUEST_CODE_MOVE_FILE = 1;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.fab_create_folder)
    FloatingActionButton fabCreateFolder;
    @BindView(R.id.fab_up_load_photo)
    FloatingActionButton fabUpLoadPhoto;
    @BindView(R.id.fab_up_load_file)
    FloatingActionButton fabUpLoadFile;
    @BindView(R.id.fam_file)
    FloatingActionMenu floatingActionMenu;
    @BindView(R.id.rv_file)
    RecyclerView recyclerView;

    /**
     * Id of the folder whose contents are listed and into which folders and uploads are created.
     * It is filled by route injection in onCreateView, stays 0 when no argument is given, and is
     * sent as-is in every request.
     */
    @Autowired(name = "PARAM_CLOUD_ALL_FILE_FRAGMENT_FOLDER_ID_INT")
    int parentFolderId;

    /**
     * Title pushed to the host each time the fragment becomes visible. The literal default is used
     * when the route supplies no name.
     */
    @Autowired(name = "PARAM_CLOUD_MOVE_FILE_ACTIVITY_FOLDER_NAME_STRING")
    String parentFolderName = "选择移动位置";

    private CloudFileItemAdapter cloudFileItemAdapter;

    /**
     * The adapter receives this exact list in initView. It is only ever cleared and refilled, so
     * the adapter's reference stays valid after sorting, reloading or filtering.
     */
    private List<MultiItemEntity> fileList = new ArrayList<>();

    /**
     * Items picked in edit mode or through the More action. The adapter shares this list, and
     * notifyAcBulkEdit hands it to the host. Taps toggle membership through contains and remove.
     */
    private List<MultiItemEntity> selectedCloudResModelList = new ArrayList<>();

    /**
     * Keeps the items chosen for moving across the MoveFileActivity round trip, because the result
     * carries only the destination and its contents, not the moved items.
     */
    private List<MultiItemEntity> moveCopyList = new ArrayList<>();

    @Override
    protected String getFragmentName() {
        // Page name passed with every click log in this class.
        return "全部资源页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // getCloudId yields 0 when the host is none of the three known activities, so that is what
        // gets logged then.
        return ImmutableMap.of("cloudId", "" + getCloudId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The injection below needs the host to be an XxtBaseActivity whose component is a
        // CloudActivityComponent; otherwise the casts throw. It runs here so that context exists
        // before onCreateView.
        super.onCreate(savedInstanceState);
        ((CloudActivityComponent)((XxtBaseActivity) getActivity()).getCooperActivityComponent()).inject(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(getActivity()).statusBarColor(R.color.stress_clickable).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_file_cloud, container, false);
        // Views are bound and route arguments injected before initView, because initView touches
        // the bound views and its listeners read parentFolderId.
        ButterKnife.bind(this, rootView);
        ARouter.getInstance().inject(this);
        initView();
        return rootView;
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // A login change can change the user type, so the menu visibility rule is applied again.
        isShowFloatingActionMenu();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only an attached and visible instance reloads and retitles. A stacked parent folder
        // fragment therefore does not overwrite the host title or send its own request.
        if(isAdded() && getUserVisibleHint()) {
            // Skipped when the cloud id is not positive, which includes any host other than the
            // three known activities.
            if (getCloudId() > 0) {
                loadFileFromServer();
            }
            // Sets this folder's name as the host title, so going back to a parent folder restores
            // the parent's name.
            if(getActivity() instanceof MoveFileActivity) {
                ((MoveFileActivity) getActivity()).setTitle(parentFolderName);
            } else if(getActivity() instanceof UnitCloudHomepageActivity) {
                ((UnitCloudHomepageActivity) getActivity()).setTitle(parentFolderName);
            } else if(getActivity() instanceof SchoolCloudHomePageActivity) {
                ((SchoolCloudHomePageActivity) getActivity()).setTitle(parentFolderName);
            }

            isShowFloatingActionMenu();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Closes without animation so the menu is not left open under a fragment pushed on top.
        floatingActionMenu.close(false);
    }

    /**
     * CloudOperTask may call back off the main thread, so the list is emitted again on the main
     * thread before views or fileList are touched.
     */
    @Override
    public void getResInFolderSuccess(final List<MultiItemEntity> modelList) {
        Observable.just(modelList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MultiItemEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<MultiItemEntity> multiItemEntities) {
                XXTTipView emptyView =  cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_empty);
                XXTTipView errorView = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                // A non-empty list hides both tips. An empty or null list shows the empty tip. The
                // error tip is hidden in both cases.
                if (multiItemEntities != null && multiItemEntities.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }

                // A null result keeps the previous contents and only changes tip visibility; any
                // other result replaces fileList in place.
                if (multiItemEntities != null) {
                    fileList.clear();
                    fileList.addAll(multiItemEntities);
                }
                cloudFileItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Also called directly by loadFileFromServer with an empty message when the user may not load.
     * The message is never shown: the list is emptied and the error tip appears, and its button
     * retries the load.
     */
    @Override
    public void getResInFolderError(String errorMessage) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                XXTTipView emptyView =  cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_empty);
                XXTTipView errorView = cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                fileList.clear();
                cloudFileItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Success callbacks reload the whole folder from the server instead of patching fileList, so
     * names and order match the server. Observable.just moves the reload onto the main thread.
     */
    @Override
    public void onModifyFolderNameSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer aCloudId) {
                loadFileFromServer();
            }
        });
    }

    /**
     * Null or empty messages produce no toast, so a failure without text is silent. The same holds
     * for every error callback below.
     */
    @Override
    public void onModifyFolderNameError(String errorMessage) {
        Observable.just(errorMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String errorMsg) {
                if(errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    /**
     * File renames refresh the list the same way folder renames do.
     */
    @Override
    public void onModifyFileNameSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer cloudId) {
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onModifyFileNameError(String errorMessage) {
        Observable.just(errorMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String errorMsg) {
                if(errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    /**
     * A successful move or copy reloads this folder, so moved items disappear from it.
     */
    @Override
    public void onMoveFileSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer aCloudId) {
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onMoveFileError(String errorMessage) {
        Observable.just(errorMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String errorMsg) {
                if(errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    /**
     * The new folder appears only after this reload brings it back from the server.
     */
    @Override
    public void onCreateFolderSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer aCloudId) {
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onCreateFolderError(String errorMessage) {
        Observable.just(errorMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String errorMsg) {
                if(errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    /**
     * The deleted items leave the list only through this reload.
     */
    @Override
    public void onDeleteFileSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer aCloudId) {
                loadFileFromServer();
            }
        });
    }

    @Override
    public void onDeleteFileError(String errorMessage) {
        Observable.just(errorMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String errorMsg) {
                if(errorMsg != null && errorMsg.length() > 0) {
                    ToastUtil.displayToastLong(context, errorMsg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are acted on only while attached and visible, the same gate loadFileFromServer
        // uses.
        if (resultCode == Activity.RESULT_OK && isAdded() && getUserVisibleHint()) {
            switch (requestCode) {
                case REQUEST_CODE_MOVE_FILE:
                    // A RESULT_OK result is expected to carry extras; move2Here writes the
                    // "folderId" and "KEY_FILE_LIST" keys read here.
                    Bundle bundle = data.getExtras();
                    int newFolderId = BundleUtil.getIntegerWithKey(bundle, "folderId");
                    // Unchecked cast: the list is the picker fragment's fileList, holding the
                    // destination's current contents.
                    matchRepeatFile((List<MultiItemEntity>)bundle.getSerializable("KEY_FILE_LIST"), newFolderId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * FileUtil.sortRes returns a new ordering for the given sort code. The result is copied back
     * into fileList so the adapter keeps the same list instance.
     */
    public void sortRes(int sort) {
        List<MultiItemEntity> tmpList = FileUtil.sortRes(fileList, sort);
        fileList.clear();
        fileList.addAll(tmpList);
        cloudFileItemAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the host when it toggles edit mode. Copies the host's current flag into the
     * adapter and redraws.
     */
    public void refreshView() {
        cloudFileItemAdapter.setEditFlag(getEditFlag());
        cloudFileItemAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a request only when attached and visible. Logged-out users, missing user info and
     * visitor accounts get the error state instead of a request. The reply arrives through
     * getResInFolderSuccess or getResInFolderError.
     */
    public void loadFileFromServer() {
        if(isAdded() && getUserVisibleHint()) {
            if (Login.getLoginFlag(context) && getUserInfo() != null && getUserType() != UserTypeEnum.VISITOR.getId()) {
                new CloudOperTask(context).getResInFolder(getCloudId(), parentFolderId, this);
            } else {
                getResInFolderError("");
            }
        }
    }

    /**
     * Asks for a new folder name, then requests its creation under parentFolderId in the current
     * cloud. The list updates through onCreateFolderSuccess.
     */
    public void createFolder() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_et_custom_view, null);
        final EditText etName = view.findViewById(R.id.et_name);
        etName.setHintTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        etName.setHint(getString(R.string.string_create_modify_folder_hint));
        etName.setLines(2);
        // Filters run in array order: the 20-character length cap first, then the emoji stripper
        // on whatever the cap lets through.
        etName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                        // Removes every char with code 65039 and then all emoji from the inserted
                        // text. The returned string replaces the insertion. On any exception the
                        // insertion is accepted unchanged.
                        try {
                            String s1 = String.valueOf(s).replace(String.valueOf((char) 65039), "");
                            s = EmojiParser.removeAllEmojis(s1);
                            return s;
                        } catch (Exception e){
                            return s;
                        }
                    }
                }
        });
        etName.setSelection(etName.getText().length(), etName.getText().length());
        new XXTNewTwoButtonDialog(context)
                .setTitle("新建文件夹").setView(view)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // The trimmed name must be longer than one character. For example, "  b "
                        // trims to "b" and shows the tip, while "ab" is sent. A click log is
                        // written either way.
                        if(StringUtil.trim(etName.getText().toString()).length() > 1) {
                            new CloudOperTask(context).createFolder(
                                    getCloudId(),
                                    parentFolderId,
                                    StringUtil.trim(etName.getText().toString()),
                                    AllFileFragment.this);
                        } else {
                            ToastUtil.displayToastLong(context, getString(R.string.string_create_modify_folder_tip));
                        }
                        Logger.getInstance(context).writeClickLog(
                                "点击确定新建文件夹按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog(
                                "点击取消新建文件夹按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                }).build()
                .show();
        // Posted with a 100 ms delay so that focus and the keyboard are requested after the
        // dialog's show call has been handled.
        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtil.getFocusAndShowKeyBoard(context, etName);
            }
        }, 100L);
    }

    /**
     * Wraps a single item so one code path handles both single and multiple moves.
     */
    public void moveFile(MultiItemEntity multiItemEntity) {
        List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        multiItemEntityList.add(multiItemEntity);
        moveFile(multiItemEntityList);
    }

    /**
     * Only the cloud id goes to MoveFileActivity. The items stay in moveCopyList until the result
     * returns through onActivityResult to matchRepeatFile.
     */
    public void moveFile(List<MultiItemEntity> cloudResModelList) {
        moveCopyList.clear();
        moveCopyList.addAll(cloudResModelList);

        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_CLOUD_MOVE_FILE_ACTIVITY_CLOUD_ID_INT", getCloudId());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), MoveFileActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MOVE_FILE);
    }

    /**
     * The list is copied before the dialog opens, so confirming deletes the items chosen at that
     * moment even if the caller's list changes meanwhile. The confirm log reads the caller's list
     * at click time.
     */
    public void deleteFile(final List<MultiItemEntity> cloudResModelList) {
        final List<MultiItemEntity> tmpCloudResModelList = new ArrayList<>();
        tmpCloudResModelList.addAll(cloudResModelList);
        new XXTNewTwoButtonDialog(context)
                .setTitle("确定删除文件吗？")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.hompage_badge_bg_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        new CloudOperTask(context).deleteRes(FileUtil.getDeleteFileParam(tmpCloudResModelList), AllFileFragment.this);
                        Logger.getInstance(context).writeClickLog(
                                "点击确定删除按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                getFileIdStr(cloudResModelList));
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog(
                                "点击取消删除按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                }).build()
                .show();
    }

    /**
     * Builds the click-log detail. For file 7, folder 3 and file 9 it returns "fileIds:7,9
     * folderIds:3". A null or empty list gives an empty string. Every element must be a
     * CloudResModel.
     */
    private String getFileIdStr(List<MultiItemEntity> cloudResModelList) {
        if(cloudResModelList == null || cloudResModelList.size() == 0) {
            return "";
        }

        String folderIdStr = "";
        String fileIdStr = "";
        for(int i = 0; i < cloudResModelList.size(); i++) {
            CloudResModel cloudResModel = (CloudResModel)cloudResModelList.get(i);
            if(cloudResModel.isFolderFlag()) {
                // A comma goes before every id except the first of its kind.
                folderIdStr += (folderIdStr.length() > 0 ? "," : "") + cloudResModel.getFolderId();
            } else {
                fileIdStr += (fileIdStr.length() > 0 ? "," : "") + cloudResModel.getFileId();
            }
        }

        return "fileIds:" + fileIdStr + " folderIds:" + folderIdStr;
    }

    /**
     * Acts only inside MoveFileActivity. It returns this folder as the destination, plus its
     * current contents so the starting fragment can compare names, and then closes the picker. The
     * Serializable cast works because fileList is an ArrayList.
     */
    public void move2Here() {
        if(getActivity() instanceof MoveFileActivity) {
            Bundle bundle = new Bundle();
            bundle.putInt("folderId", parentFolderId);
            bundle.putSerializable("KEY_FILE_LIST", (Serializable) fileList);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * FileUtil.matchRepeatFile compares moveCopyList with the destination's contents. A result of
     * 0 or less sends a plain move. A same-directory result only toasts and sends nothing. The
     * file, folder or both clash results ask whether to make copies: confirming sends the request
     * with the copy type, and cancelling sends nothing. Any other positive result opens the dialog
     * with an empty tip.
     */
    private void matchRepeatFile(List<MultiItemEntity> cloudResModelList, final int destFolderId) {
        int tipStrId = FileUtil.matchRepeatFile(moveCopyList, cloudResModelList, destFolderId);
        if(tipStrId > 0) {
            if(tipStrId == CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_SAME_DIR.getType()) {
                ToastUtil.displayToastLong(context, "你所要移动的文件已在目标文件夹");
            } else {
                String tip = "";
                if(tipStrId == CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_FILE.getType()) {
                    tip = "含有同名文件，是否生成副本？";
                } else if(tipStrId == CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_FOLDER.getType()) {
                    tip = "含有同名文件夹，是否生成副本？";
                } else if(tipStrId == CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_BOTH.getType()) {
                    tip = "含有同名文件和文件夹，是否生成副本？";
                }
                new XXTNewTwoButtonDialog(context)
                        .setTitle("同名文件")
                        .setTip(tip)
                        .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                            @Override
                            public void onBtnConfirmClick() {
                                moveFile(moveCopyList, destFolderId, CloudCommonValue.CloudFileMoveType.MOVE_TYPE_COPY.getType());
                            }

                            @Override
                            public void onBtnCancelClick() {
                            }
                        }).build()
                        .show();
            }
        } else {
            moveFile(moveCopyList, destFolderId, CloudCommonValue.CloudFileMoveType.MOVE_TYPE_MOVE.getType());
        }
    }

    /**
     * Builds the complaint page address from the fixed category "51" and the file id, opens it in
     * the routed web view, and logs the file id.
     */
    private void complaintFile(CloudResModel cloudResModel) {
        String complaintUrl = ComplaintUtil.getComplaintUrl(
                "51",
                String.valueOf(cloudResModel.getFileId()));
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
                .navigation();
        Logger.getInstance(context).writeClickLog(
                "点击投诉",
                getFragmentName(),
                getFragmentUrl(),
                "fileId:" + cloudResModel.getFileId());
    }

    /**
     * Connects the adapter to fileList and the selection list, installs the click handlers and the
     * empty/error layout, sets the menu's first visibility, and subscribes the menu buttons. Runs
     * once per view creation from onCreateView.
     */
    private void initView() {
        cloudFileItemAdapter = new CloudFileItemAdapter(context, fileList, selectedCloudResModelList);
        RecyclerView.LayoutManager layoutManager = new XxtLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cloudFileItemAdapter);

        cloudFileItemAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press does nothing in the move picker or while the host is in edit mode.
                // Returning false leaves the event unconsumed.
                if(isMoveFlag() || getEditFlag()) {
                    return false;
                }

                // Positions outside fileList are ignored, and the press still counts as handled.
                if(position >= 0 && position < fileList.size()) {
                    MultiItemEntity multiItemEntity = fileList.get(position);
                    CloudResModel cloudResModel = (CloudResModel)multiItemEntity;
                    // A folder without manage rights has no actions, so the press is consumed
                    // without showing a sheet.
                    if(cloudResModel.isFolderFlag() && !cloudResModel.isManageAuthFlag()) {
                        return true;
                    }
                    operRes(multiItemEntity, getOperList(multiItemEntity));
                }
                return true;
            }
        });
        cloudFileItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the item in the selection and tells the host.
                // Otherwise a folder tap opens that folder in a new instance of this fragment, and
                // a file tap goes through openFile.
                CloudResModel res = (CloudResModel)fileList.get(position);

                if(getEditFlag()) {
                    if(selectedCloudResModelList.contains(res)) {
                        selectedCloudResModelList.remove(res);
                    } else {
                        selectedCloudResModelList.add(res);
                    }
                    notifyAcBulkEdit();
                } else {
                    if(res.isFolderFlag()) {
                        // Navigating to a fragment route returns a new instance with these
                        // arguments. start pushes it onto the fragment stack, so back returns to
                        // this folder.
                        ISupportFragment fragment = (ISupportFragment) ARouter.getInstance()
                                .build("/cloud/AllFileFragment")
                                .withInt("PARAM_CLOUD_ALL_FILE_FRAGMENT_FOLDER_ID_INT", res.getFolderId())
                                .withString("PARAM_CLOUD_MOVE_FILE_ACTIVITY_FOLDER_NAME_STRING", res.getFolderName())
                                .navigation();
                        start(fragment);
                    } else {
                        openFile(res);
                    }
                }
            }
        });

        // Only the child views registered here reach the child-click listener.
        cloudFileItemAdapter.addChildClickViewIds(R.id.iftv_right_down_arror, R.id.cb_file);
        //监听RecyclerView Item里边控件的点击
        cloudFileItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The arrow opens the same action sheet as a long press, without the edit-mode,
                // move-mode and manage-right checks; operRes still returns early on an empty list.
                if(view.getId() == R.id.iftv_right_down_arror) {
                    if(position >= 0 && position < fileList.size()) {
                        MultiItemEntity multiItemEntity = fileList.get(position);
                        operRes(multiItemEntity, getOperList(multiItemEntity));
                    }
                // 选择删除文件
                } else if (view.getId() == R.id.cb_file) {

                }
            }
        });

        //初始化空视图
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the RecyclerView's parent for layout parameters but not attached. The
        // empty layout holds both the empty and error tips that the load callbacks switch.
        View emptyView = inflater.inflate(R.layout.empty_file, (ViewGroup) recyclerView.getParent(), false);
        cloudFileItemAdapter.setEmptyView(emptyView);
        XXTTipView errorView =  cloudFileItemAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
        // The error tip's first button logs the click and retries the folder load.
        errorView.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog(
                        "点击刷新按钮",
                        getFragmentName(),
                        getFragmentUrl(),
                        "");
                loadFileFromServer();
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        floatingActionMenu.setClosedOnTouchOutside(true);
        // && binds tighter than ||, so the menu is hidden for anyone who is neither teacher nor
        // administrator, and always hidden in the move picker. isShowFloatingActionMenu applies
        // the same rule later.
        if(getUserType() != UserTypeEnum.TEACHER.getId() && getUserType() != UserTypeEnum.ADMINISTRATOR.getId() || isMoveFlag()) {
            floatingActionMenu.setVisibility(View.GONE);
        } else {
            floatingActionMenu.setVisibility(View.VISIBLE);
        }

        // Tells the adapter whether it is rendering inside the move picker.
        cloudFileItemAdapter.setMoveFlag(isMoveFlag());
        // Each click stream keeps only the first click in any one-second window, and is bound to
        // the fragment lifecycle so that its subscription ends with it.
        RxView.clicks(floatingActionMenu).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog(
                                "点击悬浮按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                });
        RxView.clicks(fabUpLoadFile).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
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
                        // The chosen files arrive later through the tag bus receiver that
                        // gotoChooseFile registers. The menu closes with animation.
                        gotoChooseFile();
                        floatingActionMenu.close(true);
                        Logger.getInstance(context).writeClickLog(
                                "点击上传文件按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                });
        RxView.clicks(fabUpLoadPhoto).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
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
                        // Same flow as the file button, limited to images.
                        gotoChooseImage();
                        floatingActionMenu.close(true);
                        Logger.getInstance(context).writeClickLog(
                                "点击上传图片按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                });
        RxView.clicks(fabCreateFolder).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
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
                        // Opens the name dialog and closes the menu.
                        createFolder();
                        floatingActionMenu.close(true);
                        Logger.getInstance(context).writeClickLog(
                                "点击新建文件夹按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up (dy < 0) applies the usual visibility rule and scrolling down hides
                // the menu. dy == 0 leaves it as it is.
                if (dy < 0) {
                    isShowFloatingActionMenu();
                } else if (dy > 0) {
                    floatingActionMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the action labels for the sheet. A folder gets nothing without manage rights,
     * otherwise rename, move, delete and more. A file starts with show if its cached copy exists,
     * or download if not, then adds rename, move, delete, complaint and more with manage rights,
     * or only complaint without them. For example, an uncached file without rights gives download
     * and complaint.
     */
    private List<String> getOperList(MultiItemEntity multiItemEntity) {
        List<String> operList = new ArrayList<>();
        CloudResModel cloudResModel = (CloudResModel)multiItemEntity;
        if(cloudResModel.isFolderFlag()) {
            if(!cloudResModel.isManageAuthFlag()) {
                return operList;
            }
            operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_RENAME.getOperName());
            operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_MOVE.getOperName());
            operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_DELETE.getOperName());
            operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_MORE.getOperName());
        } else {
            // The cached copy is looked for at getFileLocalPath, the same place beginDownloadFile
            // saves to.
            File f = new File(getFileLocalPath(cloudResModel));
            if(f.exists()) {
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_SHOW.getOperName());
            } else {
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_DOWNLOAD.getOperName());
            }
            if(cloudResModel.isManageAuthFlag()) {
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_RENAME.getOperName());
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_MOVE.getOperName());
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_DELETE.getOperName());
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_COMPLAINT.getOperName());
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_MORE.getOperName());
            } else {
                operList.add(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_COMPLAINT.getOperName());
            }

        }

        return operList;
    }

    /**
     * Dispatches on label text, so every entry in operList must equal one of the getOperName
     * values compared below. A null or empty list shows nothing. The sheet is shown anchored to
     * the root layout.
     */
    private void operRes(final MultiItemEntity multiItemEntity, final List<String> operList) {
        if(operList == null || operList.size() == 0) {
            return;
        }
        final CloudResModel cloudResModel = (CloudResModel) multiItemEntity;
        XxtMoreAction xxtMoreAction = new XxtMoreAction(context, operList, new XxtMoreAction.OnSelectedListener() {
            @Override
            public void onSelected(int position, String item) {
                if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_DOWNLOAD.getOperName().equals(item)) {  // 选择下载文件操作
                    downloadFile(cloudResModel);
                } else if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_SHOW.getOperName().equals(item)) { // 选择预览文件操作
                    // Image previews go to the gallery viewer; other types go to the file opener.
                    if(FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
                        gotoPreviewImage(cloudResModel);
                    } else {
                        gotoOpenFile(cloudResModel);
                    }
                } else if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_RENAME.getOperName().equals(item)) { // 选择重命名操作
                    modifyResName(cloudResModel);
                } else if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_MOVE.getOperName().equals(item)) { // 选择移动操作
                    moveFile(cloudResModel);
                } else if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_DELETE.getOperName().equals(item)) { // 选择删除操作
                    List<MultiItemEntity> tmpList = new ArrayList<>();
                    tmpList.add(multiItemEntity);
                    deleteFile(tmpList);
                } else if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_COMPLAINT.getOperName().equals(item)) { // 选择投诉操作
                    complaintFile(cloudResModel);
                } else if(CloudCommonValue.ResOperTypeEnum.RES_OPER_TYPE_MORE.getOperName().equals(item)) { // 更多操作
                    // More puts the item into the selection and hands the lists to the host, which
                    // starts bulk editing from there.
                    selectedCloudResModelList.add(cloudResModel);
                    notifyAcBulkEdit();
                }
            }
        });
        //底部显示更多操作
        xxtMoreAction.show(rlRoot);
    }

    /**
     * Prefills the current folder or file name and, on confirm, requests a rename by id. The list
     * updates through the matching success callback.
     */
    private void modifyResName(final CloudResModel resModel) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_et_custom_view, null);
        final EditText etName = view.findViewById(R.id.et_name);
        etName.setHintTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        // Folders and files use different hint and tip strings, and read their current name from
        // different fields.
        if(resModel.isFolderFlag()) {
            etName.setHint(getString(R.string.string_create_modify_folder_hint));
            etName.setText(resModel.getFolderName());
        } else {
            etName.setHint(getString(R.string.string_modify_file_hint));
            etName.setText(resModel.getFileName());
        }
        etName.setLines(2);
        // The length cap is set after the prefilled text, so it limits only new input; an existing
        // name longer than 20 characters stays whole until edited.
        etName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
        });
        // The cursor goes after the prefilled name so typing continues it.
        etName.setSelection(etName.getText().length(), etName.getText().length());
        new XXTNewTwoButtonDialog(context)
                .setTitle("重命名").setView(view)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // Same rule as createFolder: more than one character after trimming. Only
                        // the confirm paths that send a request write a click log.
                        if(StringUtil.trim(etName.getText().toString()).length() > 1) {
                            if(resModel.isFolderFlag()) {
                                new CloudOperTask(context).modifyFolderName(
                                        resModel.getFolderId(),
                                        StringUtil.trim(etName.getText().toString()),
                                        AllFileFragment.this);
                                Logger.getInstance(context).writeClickLog(
                                        "点击确定重命名文件夹名称按钮",
                                        getFragmentName(),
                                        getFragmentUrl(),
                                        "folderId:" + resModel.getFolderId());
                            } else {
                                new CloudOperTask(context).modifyFileName(
                                        resModel.getFileId(),
                                        StringUtil.trim(etName.getText().toString()),
                                        AllFileFragment.this);
                                Logger.getInstance(context).writeClickLog(
                                        "点击确定重命名文件名称按钮",
                                        getFragmentName(),
                                        getFragmentUrl(),
                                        "fileId:" + resModel.getFileId());
                            }
                        } else {
                            if(resModel.isFolderFlag()) {
                                ToastUtil.displayToastLong(context, getString(R.string.string_create_modify_folder_tip));
                            } else {
                                ToastUtil.displayToastLong(context, getString(R.string.string_modify_file_tip));
                            }
                        }
                    }

                    @Override
                    public void onBtnCancelClick() {
                        if(resModel.isFolderFlag()) {
                            Logger.getInstance(context).writeClickLog(
                                    "点击取消重命名文件夹名称按钮",
                                    getFragmentName(),
                                    getFragmentUrl(),
                                    "");
                        } else {
                            Logger.getInstance(context).writeClickLog(
                                    "点击取消重命名文件名称按钮",
                                    getFragmentName(),
                                    getFragmentUrl(),
                                    "");
                        }
                    }
                }).build()
                .show();
        // Posted so the focus and keyboard request runs after the dialog's show call has been
        // handled.
        etName.post(new Runnable() {
            @Override
            public void run() {
                UIUtil.getFocusAndShowKeyBoard(context, etName);
            }
        });
    }

    /**
     * Images always go to the preview, whether cached or not. Other files open from cache when
     * present. Otherwise a file over 2 MB while NetworkUtil reports type 0 gets a confirm dialog
     * first, and anything else downloads at once. For example, 3,145,728 bytes is 3.0 MB and shows
     * the dialog under type 0, while 1,048,576 bytes is 1.0 MB and downloads straight away.
     */
    private void openFile(final CloudResModel cloudResModel) {
        float fileSizeMB = cloudResModel.getFileSize() / 1024f / 1024f;
        int networkType = NetworkUtil.getNetwordType(context);
        if(FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
            gotoPreviewImage(cloudResModel);
        } else {
            File f = new File(getFileLocalPath(cloudResModel));
            if(f.exists()) {
                gotoOpenFile(cloudResModel);
            // 文件大于2MB且网络类型为0时，先弹窗提示再下载
            } else if(fileSizeMB > 2 && networkType == 0) {
                openFileDialog(cloudResModel);
            } else {
                downloadFile(cloudResModel);
            }
        }
    }

    private void openFileDialog(final CloudResModel cloudResModel) {
        // Size text comes from the base commons FileUtil, which is why it is fully qualified here
        // next to this module's FileUtil.
        String tip = cn.solvitia.base.commons.util.FileUtil.formetFileSize(cloudResModel.getFileSize());
        final String title = cloudResModel.getFileName() + "（" + tip + "）";
        new XXTNewTwoButtonDialog(context)
                .setTitle(title)
                .setTip("该文件不支持在线预览")
                .setCancelText("取消")
                .setConfirmText("下载")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        downloadFile(cloudResModel);
                        Logger.getInstance(context).writeClickLog(
                                "点击确定下载文件按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "fileId：" + cloudResModel.getFileId());
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog(
                                "点击取消下载文件按钮",
                                getFragmentName(),
                                getFragmentUrl(),
                                "");
                    }
                }).build()
                .show();
    }

    /**
     * When PermissionManager says no storage request is needed, the download starts at once.
     * Otherwise WRITE_EXTERNAL_STORAGE is requested and the download starts only on grant. A
     * refusal toasts. A forbidden permission opens a settings dialog when direct is false and
     * toasts when it is true.
     */
    private void downloadFile(final CloudResModel cloudResModel) {
        if(!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            //无需验权限，直接进行下一步操作
            beginDownloadFile(cloudResModel);
        } else {
            PermissionManager permissionManager = new PermissionManager(getActivity(), new PermissionManager.OnPermissionListener() {
                @Override
                public void onGranted(String permission, boolean direct) {
                    beginDownloadFile(cloudResModel);
                }

                @Override
                public void onRefuse(String permission) {
                    PermissionManager.showToast(context,
                            "您没有授权对应权限，为了正常使用功能，请在手机系统设置中打开对应权限");
                }

                @Override
                public void onForbid(String permission, boolean direct) {
                    if(!direct){
                        PermissionManager.showSettingPermissionDialog(context,
                                PermissionManager.getForbidTipByPermissionName("存储", "文件读取或保存功能"));
                    } else {
                        PermissionManager.showToast(context,
                                PermissionManager.getTipByPermissionName("存储", "文件读取或保存功能"));
                    }
                }
            });
            permissionManager.checkAndRequestPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                    "需要获取您手机的存储权限，才能保存文件");
        }
    }

    /**
     * CloudOperTask.downloadFile is called with the file id before any local check, so it runs
     * even when the file is cached or already downloading. A model flagged as downloading gets
     * only a toast. A cached file opens directly. Anything else is fetched by MultiThreadDownload
     * from handleFileUrl into getFileCacheDir under getLocalFileName.
     */
    private void beginDownloadFile(final CloudResModel cloudResModel) {
        new CloudOperTask(context).downloadFile(context, cloudResModel.getFileId());
        // The handler below sets this flag while a download runs, so a second tap on the same
        // model does not start another one.
        if(cloudResModel.isDownloadFlag()) {
            ToastUtil.displayToastShort(context, "下载中");
        } else {
            // 如果本地文件已存在，则直接打开
            File f = new File(getFileLocalPath(cloudResModel));
            if(f.exists()) {
                if(FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
                    gotoPreviewImage(cloudResModel);
                } else {
                    gotoOpenFile(cloudResModel);
                }
            } else {
                MultiThreadDownload multiThreadDownload = new MultiThreadDownload(
                        context,
                        FileUtil.handleFileUrl(cloudResModel),
                        getFileCacheDir(cloudResModel),
                        getLocalFileName(cloudResModel),
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // Message 1 marks the model as downloading and shows the HUD.
                                // Message 3 clears the flag, hides the HUD, opens the file as
                                // openFile would, and toasts the save location. Message 4 clears
                                // the flag, hides the HUD and toasts the failure. Other what
                                // values are ignored.
                                switch (msg.what) {
                                    case 1:
                                        cloudResModel.setDownloadFlag(true);
                                        XXTHud.show(context, null, true);
                                        break;
                                    case 3:
                                        cloudResModel.setDownloadFlag(false);
                                        XXTHud.dismiss();
                                        if(FileTypeEnum.FILE_TYPE_IMAGE.getCode() == cloudResModel.getFileType()) {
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
                        });
                multiThreadDownload.start();
            }
        }
    }

    /** 打开文件 */
    private void gotoOpenFile(CloudResModel fileInfo) {
        // Builds the file module's FileInfo by reflection, so there is no compile-time dependency
        // on that module. The first forName fails early when the file component is absent. Fields
        // are set by name on a new instance, so a renamed field fails at run time and ends in the
        // catch. Only fileLocalPath is made accessible here; the others must already be settable.
        // voiceDuration receives getFileParam. Every exception is swallowed, with a toast only
        // when debugging is enabled.
        try {
            Class.forName("cn.solvitia.file.api.FileComponent");
            Class<?> fileClass = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
            Object fileObject = fileClass.newInstance();
            Field name = fileClass.getDeclaredField("fileName");
            name.set(fileObject, fileInfo.getFileName());

            Field size = fileClass.getDeclaredField("fileSize");
            size.set(fileObject, fileInfo.getFileSize());

            Field voiceDuration = fileClass.getDeclaredField("voiceDuration");
            voiceDuration.set(fileObject, fileInfo.getFileParam());

            Field fileLocalPath = fileClass.getDeclaredField("fileLocalPath");
            fileLocalPath.setAccessible(true);
            fileLocalPath.set(fileObject, getFileLocalPath(fileInfo));

            Field filePath = fileClass.getDeclaredField("fileServerPath");
            filePath.set(fileObject, fileInfo.getFilePath());

            ARouter.getInstance()
                    .build("/xxtFile/FileOpenActivity")
                    .withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO",
                            (Serializable) fileObject)
                    .navigation();
        } catch (Exception e) {
            if(DebugUtil.isCanDebug()) {
                ToastUtil.displayToastShort(context, "反射异常，可能没有集成login模块");
            }
        }
    }

    /**
     * Images share one flat cloud/ directory, so their cache is keyed by file name alone. Every
     * other file gets its own subdirectory named after the local file name plus the
     * getMD5StringBit16 digest of the server path, so same-named files from different paths are
     * kept apart. For example, report.pdf is stored at cloud/report.pdf_ plus the digest plus a
     * slash, then report.pdf.
     */
    private String getFileCacheDir(CloudResModel fileInfo) {
        if(FileTypeEnum.FILE_TYPE_IMAGE.getCode() == fileInfo.getFileType()) {
            return cn.solvitia.base.commons.util.FileUtil.getHnxxtDir() + "cloud/";
        } else {
            return cn.solvitia.base.commons.util.FileUtil.getHnxxtDir() + "cloud/" + getLocalFileName(fileInfo) + "_"
                    + Md5Util.getMD5StringBit16(fileInfo.getFilePath()) + "/";
        }
    }

    private String getLocalFileName(CloudResModel fileInfo) {
        String fileName = fileInfo.getFileName();
        // File.getName keeps only the last path segment, so "a/b.txt" becomes "b.txt". A null name
        // stays null.
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * Returns an empty string when the model or its server path is missing, and otherwise the
     * cache directory plus the local name. This path decides whether a file counts as cached in
     * getOperList, openFile and beginDownloadFile, and it is what the opener receives.
     */
    private String getFileLocalPath(CloudResModel fileInfo) {
        String localPath = "";
        if(fileInfo == null || fileInfo.getFilePath() == null || fileInfo.getFilePath().length() <= 0) {
            return localPath;
        } else {
            localPath = getFileCacheDir(fileInfo) + getLocalFileName(fileInfo);
        }
        return localPath;
    }

    /**
     * Opens the gallery over every image in the current folder, starting at the tapped one. An
     * empty fileList opens nothing.
     */
    private void gotoPreviewImage(CloudResModel model) {
        if(fileList == null || fileList.size() == 0) {
            return;
        }

        ArrayList<String> filePathList = filterImageUrlList();

        //找到被点击图片在列表中的位置
        int index =  filePathList.indexOf(FileUtil.handleFileUrl(model));
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", filePathList)
                .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", index)
                .navigation();
    }

    /**
     * The raw cast lets fileList be iterated as CloudResModel, so every element must be one.
     * Images with a non-empty server path are kept in list order, so list positions match the
     * viewer's pages.
     */
    private ArrayList<String> filterImageUrlList() {
        ArrayList<String> imageUrlList = new ArrayList<>();
        List<CloudResModel> newlist = new ArrayList<>();
        newlist.addAll((List)fileList);
        for (CloudResModel model : newlist) {
            if(model != null
                    && FileTypeEnum.FILE_TYPE_IMAGE.getCode() == model.getFileType()
                    && model.getFilePath() != null
                    && model.getFilePath().length() > 0) {
                imageUrlList.add(FileUtil.handleFileUrl(model));
            }
        }
        return imageUrlList;
    }

    /**
     * Builds the move request body. destCloudId is always the current cloud, so items stay within
     * it. Folders and files go into separate entry lists by id, and operateType is attached to
     * each entry only when it is positive. For example, copying folder 3 and file 7 into folder 12
     * gives destFolderId 12, folders holding folderId 3 and files holding fileId 7, each entry
     * with the copy type.
     */
    private void moveFile(List<MultiItemEntity> multiItemEntityList, int destFolderId, int operateType) {
        int destCloudId = getCloudId();
        Map<String, Object> params = new HashMap<>();
        params.put("destCloudId", destCloudId);
        params.put("destFolderId", destFolderId);
        List<Map<String, Object>> foldersList = new ArrayList<>();
        List<Map<String, Object>> filesList = new ArrayList<>();
        for(MultiItemEntity multiItemEntity : multiItemEntityList) {
            CloudResModel model = (CloudResModel)multiItemEntity;
            if(model.isFolderFlag()) {
                Map<String, Object> foldersMap = new HashMap<>();
                foldersMap.put("folderId", model.getFolderId());
                if(operateType > 0) {
                    foldersMap.put("operateType", operateType);
                }
                foldersList.add(foldersMap);
            } else {
                Map<String, Object> filesMap = new HashMap<>();
                filesMap.put("fileId", model.getFileId());
                if(operateType > 0) {
                    filesMap.put("operateType", operateType);
                }
                filesList.add(filesMap);
            }
        }
        params.put("folders", foldersList);
        params.put("files", filesList);
        new CloudOperTask(context).moveFile(params, AllFileFragment.this);
    }

    /**
     * The cloud id lives on the host. Any other host yields 0, which turns off loading in
     * onSupportVisible and is sent unchanged by the other requests.
     */
    private int getCloudId() {
        int cloudId = 0;
        if(getActivity() instanceof SchoolCloudHomePageActivity) {
            cloudId = ((SchoolCloudHomePageActivity) getActivity()).getCloudId();
        } else if(getActivity() instanceof UnitCloudHomepageActivity) {
            cloudId = ((UnitCloudHomepageActivity) getActivity()).getCloudId();
        } else if(getActivity() instanceof MoveFileActivity) {
            cloudId = ((MoveFileActivity) getActivity()).getCloudId();
        }
        return cloudId;
    }

    /**
     * Only the two home page hosts have an edit mode. The move picker and any other host report
     * false.
     */
    private boolean getEditFlag() {
        boolean editFlag = false;
        if(getActivity() instanceof SchoolCloudHomePageActivity) {
            editFlag = ((SchoolCloudHomePageActivity) getActivity()).isEditFlag();
        } else if(getActivity() instanceof UnitCloudHomepageActivity) {
            editFlag = ((UnitCloudHomepageActivity) getActivity()).isEditFlag();
        }

        return editFlag;
    }

    /**
     * Move mode is decided by the host type alone. It drives the menu visibility, the adapter's
     * move flag, the long-press block and move2Here.
     */
    private boolean isMoveFlag() {
        if(getActivity() instanceof MoveFileActivity) {
            return true;
        }
        return false;
    }

    /**
     * Opens the file selector for documents and audio with a maximum of 9 items and a size maximum
     * of 1024² × 10 = 10,485,760. The bus receiver is registered after navigation starts.
     * Exceptions are swallowed, so a routing failure does nothing visible.
     */
    public void gotoChooseFile() {
        try {
            ArrayList<Integer> types = new ArrayList<>();
            types.add(FileExtTypeEnum.FM_TYPE_DOC.getFileType());
            types.add(FileExtTypeEnum.FM_TYPE_AUDIO.getFileType());
            double CONFIG_MAX_SIZE = Math.pow(1024, 2) * 10;
            ARouter.getInstance()
                    .build("/xxtFile/FileSelectorMainActivity")
                    .withInt("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_NUM_MAXIMUM", 9)
                    .withDouble("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_SIZE_MAXIMUM", CONFIG_MAX_SIZE)
                    .withBoolean("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_SHOW_LOCAL_FLAG", true)
                    .withIntegerArrayList("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_TYPE_LIST", types)
                    .navigation();
            registerSelectFileRxBus();
        } catch (Exception e) {
        }
    }

    /**
     * Same selector launch as gotoChooseFile, limited to the image type.
     */
    public void gotoChooseImage() {
        try {
            ArrayList<Integer> types = new ArrayList<>();
            types.add(FileExtTypeEnum.FM_TYPE_IMAGE.getFileType());
            double CONFIG_MAX_SIZE = Math.pow(1024, 2) * 10;
            ARouter.getInstance()
                    .build("/xxtFile/FileSelectorMainActivity")
                    .withInt("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_NUM_MAXIMUM", 9)
                    .withDouble("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_SELECT_SIZE_MAXIMUM", CONFIG_MAX_SIZE)
                    .withBoolean("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_SHOW_LOCAL_FLAG", true)
                    .withIntegerArrayList("PARAM_FILE_FILE_SELECTOR_MAIN_ACTIVITY_FILE_TYPE_LIST", types)
                    .navigation();
            registerSelectFileRxBus();
        } catch (Exception e) {
        }
    }

    /**
     * Hands the shared lists to the host's bulk edit. The move picker and any other host receive
     * nothing.
     */
    private void notifyAcBulkEdit() {
        if(getActivity() instanceof SchoolCloudHomePageActivity) {
            ((SchoolCloudHomePageActivity) getActivity()).bulkEdit(fileList, selectedCloudResModelList);
        } else if(getActivity() instanceof UnitCloudHomepageActivity) {
            ((UnitCloudHomepageActivity) getActivity()).bulkEdit(fileList, selectedCloudResModelList);
        }
    }

    /**
     * The tag is cleared before a one-shot receiver is registered. The receiver's thread is not
     * assumed to be the main one, which is why upload moves to the main thread before starting the
     * upload.
     */
    private void registerSelectFileRxBus() {
        RxBusWithTag.getInstance().clear("selectFileCompleted");
        RxBusWithTag.getInstance()
                .<List>registerOneshot("selectFileCompleted")
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List fileMsgList) {
                        if (fileMsgList != null) {
                            List<CloudFileRecord> list = handleData(fileMsgList);
                            if (list != null && list.size() > 0) {
                                upload(list);
                            }
                        }
                    }
                });
    }

    /**
     * Turns the selector's items into upload records by reading their fields by name through
     * reflection, so those fields must exist and be accessible, and the size, duration and type
     * fields must be non-null long, long and int values. Local ids start at the database's next
     * upload id and rise by one per item: with next id 40, three items get 40, 41 and 42. An
     * exception stops the loop, and only records built before it are returned.
     */
    private List<CloudFileRecord> handleData(List fileMsgList) {
        List<CloudFileRecord> list = new ArrayList<>();
        try {
            long nextLocalId = CloudDB.getInstance(context).getUploadRecordNextFileId();
            for (Object object:fileMsgList) {
                Class clazz = object.getClass();

                Field fieldFileName = clazz.getDeclaredField("fileName");
                Field fieldFilePath = clazz.getDeclaredField("fileLocalPath");
                Field fieldFileSize = clazz.getDeclaredField("fileSize");
                Field fieldVoiceDuration = clazz.getDeclaredField("voiceDuration");
                Field fieldFileSuffix = clazz.getDeclaredField("fileSuffix");
                Field fieldFileType = clazz.getDeclaredField("fileType");

                String fileName = (String) fieldFileName.get(object);
                String filePath = (String) fieldFilePath.get(object);
                long fileSize = (long) fieldFileSize.get(object);
                long voiceDuration = (long) fieldVoiceDuration.get(object);

                String fileSuffix = (String) fieldFileSuffix.get(object);
                int fileTypeOriginal = (int) fieldFileType.get(object);

                CloudFileRecord uploadRecord = new CloudFileRecord();
                uploadRecord.setFileId(nextLocalId);
                uploadRecord.setFileName(fileName);
                uploadRecord.setFilePath(filePath);
                uploadRecord.setFileSize(fileSize);
                uploadRecord.setVoiceDuration(voiceDuration);
                uploadRecord.setFileSuffix(fileSuffix);
                // Maps the file component's type code to this module's code. A null mapping throws
                // here and stops the loop like any other failure.
                FileTypeEnum fileTypeEnum = FileTypeEnum.getFileTypeEnumByFileComponentCode(fileTypeOriginal);
                uploadRecord.setFileType(fileTypeEnum.getCode());
                uploadRecord.setStatus(FileStatusEnum.FILE_STATUS_WAITING.getCode());
                uploadRecord.setCreateDate(System.currentTimeMillis());

                list.add(uploadRecord);

                nextLocalId++;
            }

        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Moves to the main thread, then uploads the records into the current cloud under
     * parentFolderId as it is at that moment. Success reloads the folder and toasts; failure only
     * toasts.
     */
    private void upload(final List<CloudFileRecord> list) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer aInteger) {
                FileUploadUtil uploadUtil = new FileUploadUtil(context, getCloudId(), parentFolderId, list,
                        new FileUploadUtil.FileUploadListener() {
                            @Override
                            public void onFileUploadSuccess(List<CloudFileRecord> list) {
                                loadFileFromServer();
                                ToastUtil.displayToastShort(context, "上传成功");
                            }

                            @Override
                            public void onFileUploadFailed(List<CloudFileRecord> list) {
                                ToastUtil.displayToastLong(context, "上传失败，请稍后重试");
                            }
                        });
                uploadUtil.start();
            }
        });
    }

    /**
     * In the move picker only, keeps just the folders in fileList, changing the list in place.
     */
    private void whenMoveFilterFolder() {
        if(!isMoveFlag()) {
            return;
        }
        List<MultiItemEntity> tmpList = new ArrayList<>();
        for(MultiItemEntity multiItemEntity : fileList) {
            CloudResModel model = (CloudResModel)multiItemEntity;
            if(model.isFolderFlag()) {
                tmpList.add(model);
            }
        }
        fileList.clear();
        fileList.addAll(tmpList);
    }

    /**
     * Same rule as in initView. Called after a login change, when the fragment becomes visible and
     * on upward scroll, which brings back a menu hidden by a downward scroll.
     */
    private void isShowFloatingActionMenu() {
        if(getUserType() != UserTypeEnum.TEACHER.getId() && getUserType() != UserTypeEnum.ADMINISTRATOR.getId() || isMoveFlag()) {
            floatingActionMenu.setVisibility(View.GONE);
        } else {
            floatingActionMenu.setVisibility(View.VISIBLE);
        }
    }
}
