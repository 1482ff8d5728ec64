/*
 * Holds the settings that MultiMediaInputView reads straight from these package-private fields, in
 * applyConfig and in its pickers and checks. getDefaultConfig returns an instance that has only
 * the field defaults. Every setter stores one value and returns this, so calls can be chained. The
 * settings take effect once passed to MultiMediaInputView.setConfig, which applies them to the
 * views at once and again in build().
 */
package cn.solvitia.library.widget.msgsend;

import android.content.Context;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.domain.GroupTypeEnum;

import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多媒体输入框显示哪些部分：接收人、标题、模板、正文、可添加的附件类型、发送时间、起止时间、截止时间。
 * 由 getDefaultConfig 得到默认配置(只有正文和全部附件类型)，再用链式的 set 方法修改。
 */
public class MultiMediaInputConfig {

    public interface OnTemplateClickListener {
        void onTemplateClick();
    }

    /**
     * Business type of the input; it also names the saved draft. While it is null, the view saves,
     * reads and deletes no draft.
     */
    MultiMediaInputTypeEnum multiMediaInputTypeEnum;
    boolean showChoosePersonViewFlag;
    String choosePersonTip = "接收人";
    /**
     * Decides which names the person chooser offers: UNIT_TYPE_TEA uses the model's department
     * names, and any other type uses its class names.
     */
    GroupTypeEnum choosePersonType = GroupTypeEnum.UNIT_TYPE_STU;
    boolean showTitleViewFlag;
    String titleTip = "标题";
    String titleHint = "请输入标题";
    boolean showTemplateViewFlag;
    String templateTip = "模板";
    OnTemplateClickListener onTemplateClickListener;
    String contentHint = "请输入内容";
    /**
     * Starts with every FileTypeEnum value, so by default every add button is shown; only the
     * image, video, audio, file and link entries control a button.
     */
    List<FileTypeEnum> enabledMediaTypeList = new ArrayList<>(Arrays.asList(FileTypeEnum.values()));
    boolean onlyImageOrVideo;
    boolean showTimerViewFlag;
    String timerTip = "发送时间";
    boolean showDateRangeFlag;
    String startDateTip = "开始时间";
    String endDateTip = "结束时间";
    /**
     * Serves both as the picker type for the start and end dates and as the display format, so
     * YEAR_MONTH_DAY shows values as yyyy-MM-dd.
     */
    TimePickerView.Type dateRangeType = TimePickerView.Type.YEAR_MONTH_DAY;
    boolean showDeadLineViewFlag;
    String deadLineTip = "截止时间";

    private MultiMediaInputConfig() {
    }

    public static MultiMediaInputConfig getDefaultConfig(Context context) {
        // The context argument is not read; all defaults come from the field initializers above.
        return new MultiMediaInputConfig();
    }

    public static List<FileTypeEnum> getAllMediaTypeArrayExceptVideo() {
        // Each call builds a fresh mutable list, so a caller can change it without affecting any
        // other config.
        List<FileTypeEnum> list = new ArrayList<>(Arrays.asList(FileTypeEnum.values()));
        list.remove(FileTypeEnum.FILE_TYPE_VIDEO);
        return list;
    }

    public static List<FileTypeEnum> getAllMediaTypeArrayExceptLink() {
        // Works like the method above but removes FILE_TYPE_LINK instead, which hides the add-link
        // button.
        List<FileTypeEnum> list = new ArrayList<>(Arrays.asList(FileTypeEnum.values()));
        list.remove(FileTypeEnum.FILE_TYPE_LINK);
        return list;
    }

    public MultiMediaInputConfig setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum multiMediaInputTypeEnum) {
        this.multiMediaInputTypeEnum = multiMediaInputTypeEnum;
        return this;
    }

    public MultiMediaInputConfig setShowChoosePersonViewFlag(boolean showChoosePersonViewFlag) {
        this.showChoosePersonViewFlag = showChoosePersonViewFlag;
        return this;
    }

    public MultiMediaInputConfig setChoosePersonTip(String choosePersonTip) {
        this.choosePersonTip = choosePersonTip;
        return this;
    }

    public MultiMediaInputConfig setChoosePersonType(GroupTypeEnum choosePersonType) {
        this.choosePersonType = choosePersonType;
        return this;
    }

    public MultiMediaInputConfig setShowTitleViewFlag(boolean showTitleViewFlag) {
        this.showTitleViewFlag = showTitleViewFlag;
        return this;
    }

    public MultiMediaInputConfig setTitleTip(String titleTip) {
        this.titleTip = titleTip;
        return this;
    }

    public MultiMediaInputConfig setTitleHint(String titleHint) {
        this.titleHint = titleHint;
        return this;
    }

    public MultiMediaInputConfig setShowTemplateViewFlag(boolean showTemplateViewFlag) {
        this.showTemplateViewFlag = showTemplateViewFlag;
        return this;
    }

    public MultiMediaInputConfig setTemplateTip(String templateTip) {
        this.templateTip = templateTip;
        return this;
    }

    public MultiMediaInputConfig setOnTemplateClickListener(OnTemplateClickListener onTemplateClickListener) {
        this.onTemplateClickListener = onTemplateClickListener;
        return this;
    }

    public MultiMediaInputConfig setContentHint(String contentHint) {
        this.contentHint = contentHint;
        return this;
    }

    public MultiMediaInputConfig setEnabledMediaTypeList(List<FileTypeEnum> enabledMediaTypeList) {
        // A null list is replaced by an empty one, which hides every add button instead of failing
        // in applyConfig's contains checks.
        this.enabledMediaTypeList = enabledMediaTypeList == null ? new ArrayList<FileTypeEnum>() : enabledMediaTypeList;
        return this;
    }

    /**
     * true：图片和视频只能二选一(视频至多一个)。
     */
    public MultiMediaInputConfig setOnlyImageOrVideo(boolean onlyImageOrVideo) {
        // Checked only when a new pick starts: addImage refuses while a video is attached, and the
        // video picker refuses while any image is attached.
        this.onlyImageOrVideo = onlyImageOrVideo;
        return this;
    }

    public MultiMediaInputConfig setShowTimerViewFlag(boolean showTimerViewFlag) {
        this.showTimerViewFlag = showTimerViewFlag;
        return this;
    }

    public MultiMediaInputConfig setTimerTip(String timerTip) {
        this.timerTip = timerTip;
        return this;
    }

    public MultiMediaInputConfig setShowDateRangeFlag(boolean showDateRangeFlag) {
        this.showDateRangeFlag = showDateRangeFlag;
        return this;
    }

    public MultiMediaInputConfig setStartDateTip(String startDateTip) {
        this.startDateTip = startDateTip;
        return this;
    }

    public MultiMediaInputConfig setEndDateTip(String endDateTip) {
        this.endDateTip = endDateTip;
        return this;
    }

    public MultiMediaInputConfig setDateRangeType(TimePickerView.Type dateRangeType) {
        this.dateRangeType = dateRangeType;
        return this;
    }

    public MultiMediaInputConfig setShowDeadLineViewFlag(boolean showDeadLineViewFlag) {
        this.showDeadLineViewFlag = showDeadLineViewFlag;
        return this;
    }

    public MultiMediaInputConfig setDeadLineTip(String deadLineTip) {
        this.deadLineTip = deadLineTip;
        return this;
    }
}
