/*
 * Builds a publishing form from one inflated layout. MultiMediaInputConfig decides which rows and
 * add buttons are visible, and every edit writes into the current MultiMediaInputModel and then
 * reaches the listener through notifyChanged. The expected order is setConfig, setInitDataModel
 * and the listener, then build(). build() registers activity-result launchers, reapplies the
 * config, swaps in a saved draft if one exists, and binds the model to the views. Picked video,
 * audio and files are copied on an io thread and added back on the main thread. The view never
 * calls saveCache or deleteCache itself.
 */
package cn.solvitia.library.widget.msgsend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.image.ImageChooseActivity;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.library.R;
import cn.solvitia.library.domain.GroupModel;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 发布页的多媒体输入框：按 {@link MultiMediaInputConfig} 显示接收人、标题、模板、正文、附件(图片、视频、
 * 语音、文件、链接)和发送时间、起止时间、截止时间，内容都记在 {@link MultiMediaInputModel} 中，每次变化
 * 都通知 OnMultiMediaInputViewDataModelChangedListener。用法：setConfig、setInitDataModel、监听，最后 build()。
 * 草稿按业务类型和用户保存(saveCache)，build() 时若有草稿则恢复草稿。
 */
public class MultiMediaInputView extends LinearLayout {

    /**
     * Both caps are checked before a picker launches and again when its result arrives, because a
     * result can land after other attachments were added.
     */
    private static final int MAX_IMAGE_NUM = 9;
    private static final int MAX_VIDEO_NUM = 1;
    private static final String CACHE_KEY_PREFIX = "library_multi_media_input_cache_";
    /**
     * Extra read from the image chooser's result intent to get the list of selected image paths.
     */
    private static final String IMAGE_LIST_KEY = "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST";

    public interface OnMultiMediaInputViewDataModelChangedListener {
        void onDataModelChanged(MultiMediaInputView multiMediaInputView, MultiMediaInputModel dataModel);
    }

    private MultiMediaInputConfig config;
    private MultiMediaInputModel model = new MultiMediaInputModel();
    private OnMultiMediaInputViewDataModelChangedListener listener;
    /**
     * True while bindModel writes text into the EditTexts. The text watchers still copy that text
     * into the model, but notifyChanged stays silent so binding does not fire the listener once
     * per field.
     */
    private boolean binding;

    private final View llChoosePerson;
    private final TextView tvChoosePersonTip;
    private final TextView tvChoosePersonValue;
    private final View llTitle;
    private final TextView tvTitleTip;
    private final EditText etTitle;
    private final View llTemplate;
    private final TextView tvTemplateTip;
    private final EditText etContent;
    private final LinearLayout llImages;
    private final LinearLayout llMedia;
    private final TextView tvAddImage;
    private final TextView tvAddVideo;
    private final TextView tvAddAudio;
    private final TextView tvAddFile;
    private final TextView tvAddLink;
    private final View llTimer;
    private final TextView tvTimerTip;
    private final TextView tvTimerValue;
    private final View llStartDate;
    private final TextView tvStartDateTip;
    private final TextView tvStartDateValue;
    private final View llEndDate;
    private final TextView tvEndDateTip;
    private final TextView tvEndDateValue;
    private final View llDeadline;
    private final TextView tvDeadlineTip;
    private final TextView tvDeadlineValue;

    /**
     * Keeps every registered launcher so onDetachedFromWindow can unregister them. They are
     * registered without a lifecycle owner, so nothing releases them automatically.
     */
    private final List<ActivityResultLauncher<?>> launchers = new ArrayList<>();
    private ActivityResultLauncher<Intent> imageLauncher;
    private ActivityResultLauncher<Intent> videoLauncher;
    private ActivityResultLauncher<Intent> audioLauncher;
    private ActivityResultLauncher<Intent> fileLauncher;
    /**
     * Holds the copy jobs still running, so detaching can cancel them before their results reach a
     * view that is gone.
     */
    private final CompositeSubscription copies = new CompositeSubscription();

    public MultiMediaInputView(Context context) {
        this(context, null);
    }

    public MultiMediaInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMediaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_multi_media_input, this, true);
        llChoosePerson = findViewById(R.id.ll_mmiv_choose_person);
        tvChoosePersonTip = findViewById(R.id.tv_mmiv_choose_person_tip);
        tvChoosePersonValue = findViewById(R.id.tv_mmiv_choose_person_value);
        llTitle = findViewById(R.id.ll_mmiv_title);
        tvTitleTip = findViewById(R.id.tv_mmiv_title_tip);
        etTitle = findViewById(R.id.et_mmiv_title);
        llTemplate = findViewById(R.id.ll_mmiv_template);
        tvTemplateTip = findViewById(R.id.tv_mmiv_template_tip);
        etContent = findViewById(R.id.et_mmiv_content);
        llImages = findViewById(R.id.ll_mmiv_images);
        llMedia = findViewById(R.id.ll_mmiv_media);
        tvAddImage = findViewById(R.id.tv_mmiv_add_image);
        tvAddVideo = findViewById(R.id.tv_mmiv_add_video);
        tvAddAudio = findViewById(R.id.tv_mmiv_add_audio);
        tvAddFile = findViewById(R.id.tv_mmiv_add_file);
        tvAddLink = findViewById(R.id.tv_mmiv_add_link);
        llTimer = findViewById(R.id.ll_mmiv_timer);
        tvTimerTip = findViewById(R.id.tv_mmiv_timer_tip);
        tvTimerValue = findViewById(R.id.tv_mmiv_timer_value);
        llStartDate = findViewById(R.id.ll_mmiv_start_date);
        tvStartDateTip = findViewById(R.id.tv_mmiv_start_date_tip);
        tvStartDateValue = findViewById(R.id.tv_mmiv_start_date_value);
        llEndDate = findViewById(R.id.ll_mmiv_end_date);
        tvEndDateTip = findViewById(R.id.tv_mmiv_end_date_tip);
        tvEndDateValue = findViewById(R.id.tv_mmiv_end_date_value);
        llDeadline = findViewById(R.id.ll_mmiv_deadline);
        tvDeadlineTip = findViewById(R.id.tv_mmiv_deadline_tip);
        tvDeadlineValue = findViewById(R.id.tv_mmiv_deadline_value);

        // Each edit of the title or content updates the model and notifies, so the listener always
        // sees the text as typed.
        etTitle.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                model.setTitle(s.toString());
                notifyChanged();
            }
        });
        etContent.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                model.setContent(s.toString());
                notifyChanged();
            }
        });
        llChoosePerson.setOnClickListener(v -> choosePerson());
        // Template clicks are only forwarded; the view does not change the model here.
        llTemplate.setOnClickListener(v -> {
            if (config != null && config.onTemplateClickListener != null) {
                config.onTemplateClickListener.onTemplateClick();
            }
        });
        tvAddImage.setOnClickListener(v -> addImage());
        // pickContent chooses the launcher again by MIME type after registering, so the field
        // value passed here may still be null.
        tvAddVideo.setOnClickListener(v -> pickContent(videoLauncher, "video/*"));
        tvAddAudio.setOnClickListener(v -> pickContent(audioLauncher, "audio/*"));
        tvAddFile.setOnClickListener(v -> pickContent(fileLauncher, "*/*"));
        tvAddLink.setOnClickListener(v -> addLink());
        llTimer.setOnClickListener(v -> chooseSendTime());
        llStartDate.setOnClickListener(v -> chooseDateRange(true));
        llEndDate.setOnClickListener(v -> chooseDateRange(false));
        llDeadline.setOnClickListener(v -> chooseDeadline());
        // A default config is applied at once, so the rows show the content-only layout before any
        // caller config arrives.
        setConfig(MultiMediaInputConfig.getDefaultConfig(context));
    }

    public MultiMediaInputView setConfig(MultiMediaInputConfig config) {
        this.config = config;
        // The views update at once, and build() applies the config again in case the object was
        // changed through its setters afterwards.
        applyConfig();
        return this;
    }

    public MultiMediaInputView setInitDataModel(MultiMediaInputModel initDataModel) {
        // A null model is ignored. The new model is shown only by build(), and readCache takes the
        // name lists from it, so call this before build().
        if (initDataModel != null) {
            this.model = initDataModel;
        }
        return this;
    }

    public MultiMediaInputView setOnMultiMediaInputViewDataModelChangedListener(OnMultiMediaInputViewDataModelChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 按配置显示各部分，有草稿时恢复草稿，然后显示内容并通知一次监听。
     */
    public void build() {
        // Registration needs a ComponentActivity in the context chain; without one the launchers
        // stay null and the add buttons do nothing.
        registerLaunchers();
        applyConfig();
        // The draft is read after setInitDataModel, so it can carry over the class, department and
        // school names from the caller's model.
        MultiMediaInputModel cached = readCache();
        if (cached != null) {
            model = cached;
        }
        bindModel();
        // One explicit notification after binding, because bindModel keeps the setText calls
        // silent.
        notifyChanged();
    }

    public MultiMediaInputModel getDataModel() {
        return model;
    }

    public MultiMediaInputView setContentAfterBuild(String content) {
        // This runs with binding false, so the watcher updates the model and the listener is
        // notified. The cursor then moves to the end of the text.
        etContent.setText(content);
        etContent.setSelection(etContent.getText().length());
        return this;
    }

    public MultiMediaInputView setTitleAfterBuild(String title) {
        etTitle.setText(title);
        return this;
    }

    /**
     * 是否已输入正文、添加附件或选择接收人(离开页面时据此询问是否保存草稿)。
     */
    public boolean hasContent() {
        // The title and time settings are ignored here, and an empty person list counts as no
        // content.
        return !StringUtil.isEmpty(model.getContent()) || hasAttach()
                || (model.getPersonDataList() != null && !model.getPersonDataList().isEmpty());
    }

    public boolean hasAttach() {
        return !isEmpty(model.getImageUrlList()) || !isEmpty(model.getVideoUrlList()) || !isEmpty(model.getMediaModelList());
    }

    public void saveCache() {
        String key = getCacheKey();
        if (key == null) {
            return;
        }
        // Lists are serialized through Gson. Each media item also gets a mediaType code, so
        // readCache can rebuild the right subclass.
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("title", model.getTitle());
        json.addProperty("content", model.getContent());
        json.add("imageUrlList", gson.toJsonTree(model.getImageUrlList()));
        json.add("videoUrlList", gson.toJsonTree(model.getVideoUrlList()));
        json.add("personDataList", gson.toJsonTree(model.getPersonDataList()));
        JsonArray media = new JsonArray();
        if (model.getMediaModelList() != null) {
            for (MediaModel mediaModel : model.getMediaModelList()) {
                JsonObject item = gson.toJsonTree(mediaModel).getAsJsonObject();
                // Audio and link items keep their own codes; every other MediaModel is stored as
                // FILE_TYPE_FILE and comes back as a FileModel.
                item.addProperty("mediaType", getMediaFileType(mediaModel).getCode());
                media.add(item);
            }
        }
        json.add("mediaModelList", media);
        json.addProperty("sendTime", model.getSendTime());
        json.addProperty("sendStartDate", model.getSendStartDate());
        json.addProperty("sendEndDate", model.getSendEndDate());
        json.addProperty("deadLineTime", model.getDeadLineTime());
        // Overwrites any earlier draft for the same business and user.
        ApplicationSharedPreference.getInstance(getContext()).set(key, json.toString());
    }

    public void deleteCache() {
        String key = getCacheKey();
        if (key != null) {
            ApplicationSharedPreference.getInstance(getContext()).delete(key);
        }
    }

    private String getCacheKey() {
        if (config == null || config.multiMediaInputTypeEnum == null) {
            return null;
        }
        // For example, CIRCLENEW_SEND with web id 123 gives
        // library_multi_media_input_cache_circlenew_send_123, so each user keeps one draft per
        // business.
        return StringUtil.connectStrings(CACHE_KEY_PREFIX, config.multiMediaInputTypeEnum.getCacheKey(), "_",
                String.valueOf(CommonUtil.getWebId(getContext())));
    }

    /**
     * 读出草稿；没有草稿或草稿无法解析时返回 null。班级、部门和学校名称沿用当前的数据。
     */
    private MultiMediaInputModel readCache() {
        String key = getCacheKey();
        if (key == null) {
            return null;
        }
        String text = ApplicationSharedPreference.getInstance(getContext()).getString(key, "");
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            MultiMediaInputModel cached = new MultiMediaInputModel();
            // A missing title falls back to the current model's title, while a missing content
            // becomes null.
            cached.setTitle(json.has("title") && !json.get("title").isJsonNull() ? json.get("title").getAsString() : model.getTitle());
            cached.setContent(json.has("content") && !json.get("content").isJsonNull() ? json.get("content").getAsString() : null);
            cached.setImageUrlList(gson.fromJson(json.get("imageUrlList"), new TypeToken<ArrayList<String>>() {
            }.getType()));
            cached.setVideoUrlList(gson.fromJson(json.get("videoUrlList"), new TypeToken<ArrayList<String>>() {
            }.getType()));
            cached.setPersonDataList(gson.fromJson(json.get("personDataList"), new TypeToken<ArrayList<GroupModel>>() {
            }.getType()));
            List<MediaModel> mediaModelList = new ArrayList<>();
            // If mediaModelList, a mediaType or any time field is missing, a null is dereferenced
            // and the catch below discards the whole draft.
            for (com.google.gson.JsonElement element : json.getAsJsonArray("mediaModelList")) {
                JsonObject item = element.getAsJsonObject();
                FileTypeEnum type = FileTypeEnum.getFileTypeEnumByCode(item.get("mediaType").getAsInt());
                // Audio and link codes map back to their own classes; every other code is read as
                // FileModel.
                Class<? extends MediaModel> clazz = type == FileTypeEnum.FILE_TYPE_AUDIO ? AudioModel.class
                        : type == FileTypeEnum.FILE_TYPE_LINK ? LinkModel.class : FileModel.class;
                mediaModelList.add(gson.fromJson(item, clazz));
            }
            cached.setMediaModelList(mediaModelList);
            cached.setSendTime(json.get("sendTime").getAsLong());
            cached.setSendStartDate(json.get("sendStartDate").getAsLong()).setSendEndDate(json.get("sendEndDate").getAsLong());
            cached.setDeadLineTime(json.get("deadLineTime").getAsLong());
            cached.setUnitNameList(model.getUnitNameList());
            cached.setDeptNameList(model.getDeptNameList());
            cached.setSchoolName(model.getSchoolName());
            // Gson gives null for list entries that are absent, and empty lists keep the view's
            // direct add and size calls working.
            if (cached.getImageUrlList() == null) {
                cached.setImageUrlList(new ArrayList<String>());
            }
            if (cached.getVideoUrlList() == null) {
                cached.setVideoUrlList(new ArrayList<String>());
            }
            if (cached.getPersonDataList() == null) {
                cached.setPersonDataList(new ArrayList<GroupModel>());
            }
            return cached;
        } catch (Exception e) {
            Logger.saveException(getContext(), e);
            return null;
        }
    }

    private void applyConfig() {
        if (config == null) {
            return;
        }
        // Only visibility and texts change; the model is not touched, so this can run before or
        // after binding.
        llChoosePerson.setVisibility(config.showChoosePersonViewFlag ? VISIBLE : GONE);
        tvChoosePersonTip.setText(config.choosePersonTip);
        llTitle.setVisibility(config.showTitleViewFlag ? VISIBLE : GONE);
        tvTitleTip.setText(config.titleTip);
        etTitle.setHint(config.titleHint);
        llTemplate.setVisibility(config.showTemplateViewFlag ? VISIBLE : GONE);
        tvTemplateTip.setText(config.templateTip);
        etContent.setHint(config.contentHint);
        List<FileTypeEnum> types = config.enabledMediaTypeList;
        // Each add button is shown only when its type is in the enabled list.
        tvAddImage.setVisibility(types.contains(FileTypeEnum.FILE_TYPE_IMAGE) ? VISIBLE : GONE);
        tvAddVideo.setVisibility(types.contains(FileTypeEnum.FILE_TYPE_VIDEO) ? VISIBLE : GONE);
        tvAddAudio.setVisibility(types.contains(FileTypeEnum.FILE_TYPE_AUDIO) ? VISIBLE : GONE);
        tvAddFile.setVisibility(types.contains(FileTypeEnum.FILE_TYPE_FILE) ? VISIBLE : GONE);
        tvAddLink.setVisibility(types.contains(FileTypeEnum.FILE_TYPE_LINK) ? VISIBLE : GONE);
        llTimer.setVisibility(config.showTimerViewFlag ? VISIBLE : GONE);
        tvTimerTip.setText(config.timerTip);
        llStartDate.setVisibility(config.showDateRangeFlag ? VISIBLE : GONE);
        tvStartDateTip.setText(config.startDateTip);
        // Start and end rows share one flag, so they always show or hide together.
        llEndDate.setVisibility(config.showDateRangeFlag ? VISIBLE : GONE);
        tvEndDateTip.setText(config.endDateTip);
        llDeadline.setVisibility(config.showDeadLineViewFlag ? VISIBLE : GONE);
        tvDeadlineTip.setText(config.deadLineTip);
    }

    private void bindModel() {
        // setText fires the watchers, which copy the text back into the model; the flag only keeps
        // notifyChanged quiet during these two calls.
        binding = true;
        etTitle.setText(model.getTitle());
        etContent.setText(model.getContent());
        binding = false;
        refreshPersonUi();
        refreshAttachUi();
        refreshTimeUi();
    }

    private void notifyChanged() {
        if (!binding && listener != null) {
            listener.onDataModelChanged(this, model);
        }
    }

    // ---------- 接收人 ----------

    private void choosePerson() {
        // Without a config, the group type is 0 and the chooser title is empty.
        int groupType = config == null ? 0 : config.choosePersonType.getUnitType();
        // Teacher selection offers department names, and any other person type offers class names;
        // either list stays null unless the caller set it.
        List<String> nameList = config != null && config.choosePersonType == cn.solvitia.base.commons.domain.GroupTypeEnum.UNIT_TYPE_TEA
                ? model.getDeptNameList() : model.getUnitNameList();
        PersonChooseDialog.show(getContext(), config == null ? "" : config.choosePersonTip, groupType, nameList,
                model.getPersonDataList(), chosenList -> {
                    // The chosen list replaces the old one rather than being merged with it.
                    model.setPersonDataList(chosenList);
                    refreshPersonUi();
                    notifyChanged();
                });
    }

    private void refreshPersonUi() {
        List<GroupModel> persons = model.getPersonDataList();
        if (persons == null || persons.isEmpty()) {
            tvChoosePersonValue.setText("");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (GroupModel group : persons) {
            // Names are joined with 、, so groups A and B show as A、B.
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(group.getGroupName());
        }
        tvChoosePersonValue.setText(sb.toString());
    }

    // ---------- 附件 ----------

    private void registerLaunchers() {
        // Registers only once per attachment. onDetachedFromWindow clears the fields, so a later
        // build or click registers again.
        if (imageLauncher != null) {
            return;
        }
        ComponentActivity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        // The key includes this view's identity hash, so two input views in one activity register
        // under different keys.
        String prefix = "multi_media_input_" + System.identityHashCode(this) + "_";
        imageLauncher = activity.getActivityResultRegistry().register(prefix + "image",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A cancelled chooser returns no data intent and changes nothing.
                    if (result.getData() == null) {
                        return;
                    }
                    ArrayList<String> images = result.getData().getStringArrayListExtra(IMAGE_LIST_KEY);
                    if (images != null) {
                        for (String image : images) {
                            // Blank and already added paths are skipped, and adding stops at nine
                            // images: with 7 attached and 3 new ones, only the first 2 new ones
                            // are added.
                            if (!StringUtil.isEmpty(image) && !model.getImageUrlList().contains(image)
                                    && model.getImageUrlList().size() < MAX_IMAGE_NUM) {
                                model.getImageUrlList().add(image);
                            }
                        }
                        // The list is refreshed and the listener notified whenever a list came
                        // back, even if every entry was skipped.
                        attachChanged();
                    }
                });
        // 选中的文件在 io 线程复制(语音还读时长)，完成后在主线程加入 model 和附件列表
        videoLauncher = activity.getActivityResultRegistry().register(prefix + "video",
                new ActivityResultContracts.StartActivityForResult(), result -> copies.add(
                        Observable.fromCallable(() -> copyResult(result.getData(), "video"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(file -> {
                                    // 复制期间可能已加入了别的视频
                                    if (file != null && model.getVideoUrlList().size() < MAX_VIDEO_NUM) {
                                        model.getVideoUrlList().add(file.getAbsolutePath());
                                        attachChanged();
                                    }
                                })));
        audioLauncher = activity.getActivityResultRegistry().register(prefix + "audio",
                new ActivityResultContracts.StartActivityForResult(), result -> copies.add(
                        Observable.fromCallable(() -> {
                            // Runs on the io thread, keeping the copy and the duration read off
                            // the main thread. A null result means nothing was picked or the copy
                            // failed, and the subscriber ignores it.
                            File file = copyResult(result.getData(), "audio");
                            if (file == null) {
                                return null;
                            }
                            AudioModel audioModel = new AudioModel();
                            audioModel.setAudioUrl(file.getAbsolutePath());
                            audioModel.setAudioDuration(getDurationSeconds(file));
                            return audioModel;
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(audioModel -> {
                                    if (audioModel != null) {
                                        model.getMediaModelList().add(audioModel);
                                        attachChanged();
                                    }
                                })));
        fileLauncher = activity.getActivityResultRegistry().register(prefix + "file",
                new ActivityResultContracts.StartActivityForResult(), result -> copies.add(
                        Observable.fromCallable(() -> copyResult(result.getData(), "file"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(file -> {
                                    if (file != null) {
                                        FileModel fileModel = new FileModel();
                                        fileModel.setFileUrl(file.getAbsolutePath());
                                        // The stored name is the copied file's name, which is the
                                        // picked display name with any path part removed.
                                        fileModel.setFileName(file.getName());
                                        model.getMediaModelList().add(fileModel);
                                        attachChanged();
                                    }
                                })));
        // Collected so onDetachedFromWindow can unregister all four.
        launchers.add(imageLauncher);
        launchers.add(videoLauncher);
        launchers.add(audioLauncher);
        launchers.add(fileLauncher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering frees the registry keys. Clearing copies unsubscribes copies still
        // running, so their results are dropped.
        for (ActivityResultLauncher<?> launcher : launchers) {
            launcher.unregister();
        }
        launchers.clear();
        copies.clear();
        // Nulling the fields lets registerLaunchers run again if the view is attached and used
        // anew.
        imageLauncher = null;
        videoLauncher = null;
        audioLauncher = null;
        fileLauncher = null;
    }

    private static ComponentActivity findActivity(Context context) {
        // Unwraps nested wrapper contexts until it reaches a ComponentActivity; a context chain
        // with no activity ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void addImage() {
        // With onlyImageOrVideo set, no images can be added while a video is attached.
        if (config != null && config.onlyImageOrVideo && !model.getVideoUrlList().isEmpty()) {
            ToastUtil.displayToastShort(getContext(), "图片和视频只能选择一种");
            return;
        }
        // remain becomes the chooser's selection limit: 6 attached images allow 3 more.
        int remain = MAX_IMAGE_NUM - model.getImageUrlList().size();
        if (remain <= 0) {
            ToastUtil.displayToastShort(getContext(), "最多选择" + MAX_IMAGE_NUM + "张图片");
            return;
        }
        registerLaunchers();
        // Still null when no ComponentActivity was found, so the click does nothing.
        if (imageLauncher == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ImageChooseActivity.class);
        intent.putExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", remain);
        imageLauncher.launch(intent);
    }

    private void pickContent(ActivityResultLauncher<Intent> launcher, String mimeType) {
        // Only video has limits; audio and file picks are not capped in number.
        if ("video/*".equals(mimeType)) {
            if (config != null && config.onlyImageOrVideo && !model.getImageUrlList().isEmpty()) {
                ToastUtil.displayToastShort(getContext(), "图片和视频只能选择一种");
                return;
            }
            if (model.getVideoUrlList().size() >= MAX_VIDEO_NUM) {
                ToastUtil.displayToastShort(getContext(), "最多选择" + MAX_VIDEO_NUM + "个视频");
                return;
            }
        }
        registerLaunchers();
        // The launcher is chosen again by MIME type after registering, because the argument was
        // read at click time and may have been null.
        ActivityResultLauncher<Intent> target = "video/*".equals(mimeType) ? videoLauncher
                : "audio/*".equals(mimeType) ? audioLauncher : fileLauncher;
        if (target == null) {
            return;
        }
        // GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a stream,
        // which copyResult needs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // The catch turns a missing picker app into a toast instead of a crash.
            target.launch(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Logger.saveException(getContext(), e);
            ToastUtil.displayToastShort(getContext(), "没有可以选择文件的应用");
        }
    }

    private void addLink() {
        final EditText etLink = new EditText(getContext());
        etLink.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        etLink.setHint("请输入链接地址");
        new AlertDialog.Builder(getContext())
                .setTitle("添加链接")
                .setView(etLink)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Only http and https links are accepted; the dialog closes even after the
                    // rejection toast, so the user has to open it again.
                    String url = StringUtil.trim(etLink.getText().toString());
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        ToastUtil.displayToastShort(getContext(), "请输入以http://或https://开头的链接");
                        return;
                    }
                    LinkModel linkModel = new LinkModel();
                    linkModel.setUrl(url);
                    // The URL also serves as the link's display name.
                    linkModel.setLinkName(url);
                    model.getMediaModelList().add(linkModel);
                    attachChanged();
                })
                .show();
    }

    /**
     * 把选择的内容复制到应用的缓存目录；没有选择或复制失败时返回 null。
     */
    private File copyResult(Intent data, String dirName) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        String name = null;
        // Asks the provider for the item's display name; a failing query is logged and the
        // fallback below is used.
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.saveException(getContext(), e);
        }
        if (StringUtil.isEmpty(name)) {
            // Falls back to the URI's last path segment, and to the current time in milliseconds
            // when that is empty too.
            name = StringUtil.isEmpty(uri.getLastPathSegment()) ? String.valueOf(System.currentTimeMillis()) : uri.getLastPathSegment();
        }
        // Each pick gets a fresh directory named by the current time, so two picked files with the
        // same name do not overwrite each other.
        File dir = new File(getContext().getCacheDir(), "multi_media_input/" + dirName + "/" + System.currentTimeMillis());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // getName drops any path part of the display name, so the copy always lands directly
        // inside dir.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return target;
        } catch (Exception e) {
            Logger.saveException(getContext(), e);
            // A partly written copy is deleted before null is returned.
            target.delete();
            return null;
        }
    }

    private long getDurationSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever reports milliseconds, and integer division gives whole seconds: 83500
            // becomes 83. A missing or unreadable duration gives 0.
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Errors from release are swallowed so they cannot replace the value already being
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void attachChanged() {
        refreshAttachUi();
        notifyChanged();
    }

    private void refreshAttachUi() {
        // Both rows are rebuilt from the model on every change: images first, then videos, in one
        // thumbnail row.
        llImages.removeAllViews();
        // Thumbnails are 72 dp squares with a 6 dp end margin, converted to pixels for this
        // screen.
        int size = DensityUtil.dip2px(getContext(), 72);
        int margin = DensityUtil.dip2px(getContext(), 6);
        for (final String image : model.getImageUrlList()) {
            // Removal goes by value, which is unambiguous because image paths are added without
            // duplicates.
            llImages.addView(createThumb(image, size, margin, () -> model.getImageUrlList().remove(image)));
        }
        for (final String video : model.getVideoUrlList()) {
            llImages.addView(createThumb(video, size, margin, () -> model.getVideoUrlList().remove(video)));
        }
        llImages.setVisibility(llImages.getChildCount() > 0 ? VISIBLE : GONE);

        llMedia.removeAllViews();
        for (final MediaModel mediaModel : model.getMediaModelList()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_multi_media_input_media, llMedia, false);
            ((TextView) row.findViewById(R.id.tv_mmiv_media_name)).setText(getMediaText(mediaModel));
            row.findViewById(R.id.tv_mmiv_media_delete).setOnClickListener(v -> {
                // Deleting a row removes its item from the model, then attachChanged rebuilds both
                // rows and notifies.
                model.getMediaModelList().remove(mediaModel);
                attachChanged();
            });
            llMedia.addView(row);
        }
        llMedia.setVisibility(llMedia.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private View createThumb(String path, int size, int margin, final Runnable remover) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginEnd(margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the stored path: a local copy for video, and whatever path the image chooser
        // returned for images.
        Glide.with(getContext()).load(path).into(imageView);
        imageView.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setMessage("删除这个附件？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    // The remover edits the model list, and attachChanged then rebuilds all
                    // thumbnails and notifies.
                    remover.run();
                    attachChanged();
                })
                .show());
        return imageView;
    }

    private static String getMediaText(MediaModel mediaModel) {
        if (mediaModel instanceof AudioModel) {
            AudioModel audio = (AudioModel) mediaModel;
            // Audio labels show the URL's last path segment and, when a duration is set, the
            // seconds followed by a double quote mark.
            return StringUtil.connectStrings("[语音] ", StringUtil.getLastPathSegment(audio.getAudioUrl()), " ",
                    StringUtil.isEmpty(audio.getAudioDuration()) ? "" : audio.getAudioDuration() + "\"");
        } else if (mediaModel instanceof FileModel) {
            return StringUtil.connectStrings("[文件] ", ((FileModel) mediaModel).getFileName());
        } else if (mediaModel instanceof LinkModel) {
            return StringUtil.connectStrings("[链接] ", ((LinkModel) mediaModel).getUrl());
        }
        // Any other MediaModel type gets an empty label.
        return "";
    }

    private static FileTypeEnum getMediaFileType(MediaModel mediaModel) {
        if (mediaModel instanceof AudioModel) {
            return FileTypeEnum.FILE_TYPE_AUDIO;
        } else if (mediaModel instanceof LinkModel) {
            return FileTypeEnum.FILE_TYPE_LINK;
        }
        return FileTypeEnum.FILE_TYPE_FILE;
    }

    // ---------- 时间 ----------

    private void chooseSendTime() {
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"立即发送", "定时发送"}, (dialog, which) -> {
                    // Item 0 means immediate sending and is stored as 0; item 1 opens a full date
                    // and time picker.
                    if (which == 0) {
                        model.setSendTime(0);
                        timeChanged();
                    } else {
                        showPicker(TimePickerView.Type.ALL, model.getSendTime(), date -> {
                            // A timed send must lie in the future; a past pick is rejected with a
                            // toast and the old value is kept.
                            if (date.getTime() <= System.currentTimeMillis()) {
                                ToastUtil.displayToastShort(getContext(), getContext().getString(R.string.tip_fixedtime_before_now));
                                return;
                            }
                            model.setSendTime(date.getTime());
                            timeChanged();
                        });
                    }
                })
                .show();
    }

    private void chooseDateRange(final boolean start) {
        long current = start ? model.getSendStartDate() : model.getSendEndDate();
        // The picker starts at the current value and uses the configured date type.
        showPicker(config.dateRangeType, current, date -> {
            long time = date.getTime();
            if (start) {
                // When an end is set, the start must come before it: a start of 10:00 against an
                // end of 09:00 is rejected.
                if (model.getSendEndDate() > 0 && time >= model.getSendEndDate()) {
                    ToastUtil.displayToastShort(getContext(), "开始时间需早于结束时间");
                    return;
                }
                model.setSendStartDate(time);
            } else {
                // With no start set, the start is 0, so any picked end time passes this check.
                if (time <= model.getSendStartDate()) {
                    ToastUtil.displayToastShort(getContext(), "结束时间需晚于开始时间");
                    return;
                }
                model.setSendEndDate(time);
            }
            timeChanged();
        });
    }

    private void chooseDeadline() {
        showPicker(TimePickerView.Type.ALL, model.getDeadLineTime(), date -> {
            // The deadline is only checked against the current time, not against the send time or
            // the date range.
            if (date.getTime() <= System.currentTimeMillis()) {
                ToastUtil.displayToastShort(getContext(), "截止时间需晚于当前时间");
                return;
            }
            model.setDeadLineTime(date.getTime());
            timeChanged();
        });
    }

    private void showPicker(TimePickerView.Type type, long current, TimePickerView.OnTimeSelectListener selectListener) {
        TimePickerView picker = new TimePickerView(getContext(), type);
        // Unset values (0) open the picker at the current time.
        picker.setTime(current > 0 ? new Date(current) : new Date());
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(selectListener);
        picker.show();
    }

    private void timeChanged() {
        refreshTimeUi();
        notifyChanged();
    }

    private void refreshTimeUi() {
        // A send time of 0 reads as immediate sending, while the other unset times show as blank.
        tvTimerValue.setText(model.getSendTime() > 0 ? format(model.getSendTime(), TimePickerView.Type.ALL) : "立即发送");
        // Without a config, the date range falls back to date-only display.
        TimePickerView.Type rangeType = config == null ? TimePickerView.Type.YEAR_MONTH_DAY : config.dateRangeType;
        tvStartDateValue.setText(model.getSendStartDate() > 0 ? format(model.getSendStartDate(), rangeType) : "");
        tvEndDateValue.setText(model.getSendEndDate() > 0 ? format(model.getSendEndDate(), rangeType) : "");
        tvDeadlineValue.setText(model.getDeadLineTime() > 0 ? format(model.getDeadLineTime(), TimePickerView.Type.ALL) : "");
    }

    private static String format(long time, TimePickerView.Type type) {
        // HOURS_MINS shows HH:mm, YEAR_MONTH_DAY shows yyyy-MM-dd, and every other type shows date
        // and time; the device's default time zone is used.
        String pattern = type == TimePickerView.Type.HOURS_MINS ? "HH:mm"
                : type == TimePickerView.Type.YEAR_MONTH_DAY ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Lets the two watchers override only afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
