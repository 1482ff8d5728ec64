/*
 * Renders one message from stored fields: the chained setters and the package-private Internal
 * setters only record values, and build() pushes them into the inflated views, rebuilding the
 * image grid and media rows from scratch on each call. Content folding is the one part that
 * changes after build, toggled by the fold label through showContent. The self-typed generic T
 * lets each chained setter return the subclass type.
 */
package cn.solvitia.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.MediaPlayerManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.commons.R;
import cn.solvitia.library.util.AppPageRouterUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体消息的展示(MultiMediaMessageView 与 MultiMediaMessageViewNew 共用)：头像、标题、副标题、正文
 * (可折叠)、图片(点击看大图)、视频(点击播放)、语音(点击播放)、文件(点击打开)、链接(点击打开)和底部提示。
 * 先用 set 方法设置内容，再调用 build() 显示。
 */
abstract class BaseMultiMediaMessageView<T extends BaseMultiMediaMessageView<T>> extends LinearLayout {

    /**
     * Cells per grid row; images and videos share the grid, so 4 items give rows of 3 and 1.
     */
    private static final int IMAGE_COLUMNS = 3;
    /**
     * Lines shown while folded, ending with an ellipsis.
     */
    private static final int FOLD_MAX_LINES = 3;

    private final LinearLayout llRoot;
    private final ImageView ivHead;
    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView tvContent;
    private final TextView tvFold;
    private final LinearLayout llImages;
    private final LinearLayout llMedia;
    private final View llBottom;
    private final TextView tvBottomTipTitle;
    private final TextView tvBottomTip;

    private String title;
    private String subTitle;
    private String content;
    private String headSculptureUrl;
    private Drawable titleImageDrawable;
    private String bottomTip;
    private String bottomTipTitle;
    /**
     * Lists start empty and their setters replace null with a new empty list, so the build steps
     * never see null.
     */
    private List<String> imageUrlList = new ArrayList<>();
    private List<String> bigImageUrlList = new ArrayList<>();
    private List<String> videoUrlList = new ArrayList<>();
    private List<MediaModel> mediaModelList = new ArrayList<>();
    /**
     * Set by subclasses, not by the chained setters; content folds only when fold is true and
     * homeworkCorrect is false.
     */
    boolean fold;
    boolean homeworkCorrect;
    /**
     * Starts folded; build() resets it to true, so rebuilding collapses content the reader had
     * expanded.
     */
    private boolean folded = true;

    BaseMultiMediaMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_multi_media_message, this, true);
        llRoot = findViewById(R.id.ll_mmmv_root);
        ivHead = findViewById(R.id.iv_mmmv_head);
        tvTitle = findViewById(R.id.tv_mmmv_title);
        tvSubTitle = findViewById(R.id.tv_mmmv_sub_title);
        tvContent = findViewById(R.id.tv_mmmv_content);
        tvFold = findViewById(R.id.tv_mmmv_fold);
        llImages = findViewById(R.id.ll_mmmv_images);
        llMedia = findViewById(R.id.ll_mmmv_media);
        llBottom = findViewById(R.id.ll_mmmv_bottom);
        tvBottomTipTitle = findViewById(R.id.tv_mmmv_bottom_tip_title);
        tvBottomTip = findViewById(R.id.tv_mmmv_bottom_tip);
        // Tapping the fold label flips the state and reruns only showContent, leaving images and
        // media as built.
        tvFold.setOnClickListener(v -> {
            folded = !folded;
            showContent();
        });
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked: correct only when a subclass names itself as T, as in class X extends
        // BaseMultiMediaMessageView<X>.
        return (T) this;
    }

    /**
     * Setters only store; nothing changes on screen until build() runs.
     */
    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return self();
    }

    public T setContent(String content) {
        this.content = content;
        return self();
    }

    public T setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
        return self();
    }

    public T setImageUrlList(List<String> imageUrlList) {
        // The given list is kept by reference, not copied, so later changes to it appear on the
        // next build.
        this.imageUrlList = imageUrlList == null ? new ArrayList<String>() : imageUrlList;
        return self();
    }

    /**
     * 点击图片时看的大图，与 imageUrlList 一一对应；不设置时看 imageUrlList 中的图片。
     */
    public T setBigImageUrlList(List<String> bigImageUrlList) {
        this.bigImageUrlList = bigImageUrlList == null ? new ArrayList<String>() : bigImageUrlList;
        return self();
    }

    public T setVideoUrlList(List<String> videoUrlList) {
        this.videoUrlList = videoUrlList == null ? new ArrayList<String>() : videoUrlList;
        return self();
    }

    public T setMediaModelList(List<MediaModel> mediaModelList) {
        this.mediaModelList = mediaModelList == null ? new ArrayList<MediaModel>() : mediaModelList;
        return self();
    }

    void setHeadSculptureUrlInternal(String headSculptureUrl) {
        this.headSculptureUrl = headSculptureUrl;
    }

    void setTitleImageDrawableInternal(Drawable titleImageDrawable) {
        this.titleImageDrawable = titleImageDrawable;
    }

    /**
     * 底部提示前的标签：文字、背景(填充色与边框色)、文字颜色。文字为空时不显示标签。
     */
    void setBottomTipTitleInternal(String bottomTipTitle, Drawable background, int textColor) {
        this.bottomTipTitle = bottomTipTitle;
        // Background and text colour apply at once, while the label text waits for build().
        tvBottomTipTitle.setBackground(background);
        tvBottomTipTitle.setTextColor(textColor);
    }

    static Drawable getTagBackground(Context context, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // Outline 1dp wide with 2dp rounded corners, both converted to pixels for the screen
        // density.
        drawable.setStroke(DensityUtil.dip2px(context, 1), strokeColor);
        drawable.setCornerRadius(DensityUtil.dip2px(context, 2));
        return drawable;
    }

    void setBottomTipTextColorInternal(int color) {
        tvBottomTip.setTextColor(color);
    }

    void setLlRootMarginInternal(int horizontalDp, int verticalDp) {
        // The cast assumes llRoot sits in a LinearLayout parent; other params throw
        // ClassCastException. Example: horizontalDp 12 and verticalDp 8 give 12dp left and right
        // and 8dp top and bottom.
        LayoutParams params = (LayoutParams) llRoot.getLayoutParams();
        int horizontal = DensityUtil.dip2px(getContext(), horizontalDp);
        int vertical = DensityUtil.dip2px(getContext(), verticalDp);
        params.setMargins(horizontal, vertical, horizontal, vertical);
        // Setting the params again makes the new margins take effect in the next layout pass.
        llRoot.setLayoutParams(params);
    }

    public void build() {
        // The avatar is hidden when no URL is set; otherwise Glide loads it asynchronously into
        // the view.
        if (StringUtil.isEmpty(headSculptureUrl)) {
            ivHead.setVisibility(GONE);
        } else {
            ivHead.setVisibility(VISIBLE);
            Glide.with(getContext()).load(headSculptureUrl).into(ivHead);
        }
        tvTitle.setVisibility(StringUtil.isEmpty(title) ? GONE : VISIBLE);
        tvTitle.setText(title);
        // A null drawable clears any icon left by an earlier build.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(titleImageDrawable, null, null, null);
        tvSubTitle.setVisibility(StringUtil.isEmpty(subTitle) ? GONE : VISIBLE);
        tvSubTitle.setText(subTitle);
        folded = true;
        showContent();
        buildImages();
        buildMedia();
        // The bottom bar shows when either the label text or the tip text is non-empty; the label
        // itself shows only when its own text is.
        boolean hasBottomTitle = !StringUtil.isEmpty(bottomTipTitle);
        tvBottomTipTitle.setVisibility(hasBottomTitle ? VISIBLE : GONE);
        tvBottomTipTitle.setText(bottomTipTitle);
        tvBottomTip.setText(bottomTip);
        llBottom.setVisibility(hasBottomTitle || !StringUtil.isEmpty(bottomTip) ? VISIBLE : GONE);
    }

    private void showContent() {
        tvContent.setVisibility(StringUtil.isEmpty(content) ? GONE : VISIBLE);
        tvContent.setText(content);
        // Empty content cannot fold, so the fold label is hidden for it.
        boolean canFold = fold && !homeworkCorrect && !StringUtil.isEmpty(content);
        if (canFold && folded) {
            tvContent.setMaxLines(FOLD_MAX_LINES);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // Unfolded or non-foldable text shows in full with no ellipsis; both settings are
            // reset each time because the same TextView is reused.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setEllipsize(null);
        }
        tvFold.setVisibility(canFold ? VISIBLE : GONE);
        // The label names the action the next tap performs.
        tvFold.setText(folded ? "展开" : "收起");
    }

    private void buildImages() {
        llImages.removeAllViews();
        // Each cell holds its url, its index within its own list and a video flag; images come
        // first, so 2 images and 2 videos give img0, img1, vid0, vid1, laid out as a row of three
        // and a row of one.
        List<Object[]> cells = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            cells.add(new Object[]{imageUrlList.get(i), i, false});
        }
        for (int i = 0; i < videoUrlList.size(); i++) {
            cells.add(new Object[]{videoUrlList.get(i), i, true});
        }
        int gap = DensityUtil.dip2px(getContext(), 4);
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            // A new row starts at cells 0, 3, 6 and so on.
            if (i % IMAGE_COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                llImages.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String url = (String) cells.get(i)[0];
            final int index = (int) cells.get(i)[1];
            final boolean video = (boolean) cells.get(i)[2];
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.item_multi_media_message_image, row, false);
            // Zero width with weight 1 gives each cell one third of the row, at a fixed height of
            // 100dp.
            LayoutParams params = new LayoutParams(0, DensityUtil.dip2px(getContext(), 100), 1f);
            // Top and right gaps separate the cells and the rows.
            params.setMargins(0, gap, gap, 0);
            cell.setLayoutParams(params);
            ImageView iv = cell.findViewById(R.id.iv_mmmv_image);
            Glide.with(getContext()).load(url).into(iv);
            cell.findViewById(R.id.tv_mmmv_video_play).setVisibility(video ? VISIBLE : GONE);
            cell.setOnClickListener(v -> {
                // A video opens the player page with its URL; its index is not used.
                if (video) {
                    ARouter.getInstance().build("/webview/VideoActivity")
                            .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", url)
                            .navigation(getContext());
                } else {
                    // Big images are used only when their count matches the thumbnails; with 3
                    // thumbnails and 2 big URLs the viewer gets the thumbnails. index is the
                    // image's position in imageUrlList, so it selects the same picture either way,
                    // and the copy is needed because the extra takes an ArrayList.
                    ArrayList<String> images = new ArrayList<>(bigImageUrlList.size() == imageUrlList.size() ? bigImageUrlList : imageUrlList);
                    ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                            .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", images)
                            .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", index)
                            .navigation(getContext());
                }
            });
            // row is never null here, since cell 0 always creates one.
            row.addView(cell);
        }
        if (row != null) {
            // A short last row is padded with weighted empty views, so with 4 cells the lone last
            // cell keeps one-third width instead of filling the row.
            for (int i = row.getChildCount(); i < IMAGE_COLUMNS; i++) {
                View filler = new View(getContext());
                row.addView(filler, new LayoutParams(0, 1, 1f));
            }
        }
        llImages.setVisibility(cells.isEmpty() ? GONE : VISIBLE);
    }

    private void buildMedia() {
        llMedia.removeAllViews();
        // Rows are built in list order; a model of any other subtype is skipped by continue before
        // it is added.
        for (final MediaModel mediaModel : mediaModelList) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_multi_media_message_media, llMedia, false);
            final TextView tvName = row.findViewById(R.id.tv_mmmv_media_name);
            if (mediaModel instanceof AudioModel) {
                final AudioModel audio = (AudioModel) mediaModel;
                // Example: a duration of 15 shows the prefix followed by 15 and a double quote
                // mark; an empty duration shows the prefix alone.
                tvName.setText(StringUtil.connectStrings("语音 ", StringUtil.isEmpty(audio.getAudioDuration()) ? "" : audio.getAudioDuration() + "\""));
                row.setOnClickListener(v -> playAudio(audio.getAudioUrl()));
            } else if (mediaModel instanceof FileModel) {
                final FileModel file = (FileModel) mediaModel;
                // Without a file name, the label falls back to the last path segment of the file
                // URL.
                tvName.setText(StringUtil.isEmpty(file.getFileName()) ? StringUtil.getLastPathSegment(file.getFileUrl()) : file.getFileName());
                row.setOnClickListener(v -> openFile(file));
            } else if (mediaModel instanceof LinkModel) {
                final LinkModel link = (LinkModel) mediaModel;
                // Without a link name, the URL itself is shown.
                tvName.setText(StringUtil.isEmpty(link.getLinkName()) ? link.getUrl() : link.getLinkName());
                row.setOnClickListener(v -> AppPageRouterUtil.router(getContext(), link.getUrl()));
            } else {
                continue;
            }
            llMedia.addView(row);
        }
        // Visibility follows the rows actually added, so a list holding only unsupported types
        // hides the section.
        llMedia.setVisibility(llMedia.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void playAudio(String url) {
        // Only a playback error is acted on, with a toast; the other callbacks do nothing.
        MediaPlayerManager.getInstance(getContext()).play(url, new MediaPlayerManager.OnMediaPlayListener() {
            @Override
            public void onPlayStart(String path, int duration) {
            }

            @Override
            public void onPlayProgress(int currentPosition, Long duration) {
            }

            @Override
            public void onPlayCompletion(String path, long duration) {
            }

            @Override
            public void onPlayError(String path, long duration) {
                ToastUtil.displayToastShort(getContext(), "语音播放失败");
            }

            @Override
            public void onRequestDownload() {
            }

            @Override
            public void onDownloadBegin() {
            }

            @Override
            public void onDownloadFinish(boolean success) {
            }
        });
    }

    /**
     * 交给文件模块打开(模块不在时提示)。
     */
    private void openFile(FileModel file) {
        try {
            // Loading the component class first checks that the file module is present; if it is
            // not, ClassNotFoundException jumps to the catch and the toast.
            Class.forName("cn.solvitia.file.api.FileComponent");
            Class<?> fileInfoClass = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
            // FileInfo is built by reflection: it needs an accessible no-argument constructor, and
            // both named fields must exist and be settable, or the call fails into the catch.
            Object fileInfo = fileInfoClass.newInstance();
            fileInfoClass.getDeclaredField("fileName").set(fileInfo, file.getFileName());
            fileInfoClass.getDeclaredField("fileServerPath").set(fileInfo, file.getFileUrl());
            // The cast fails if FileInfo is not Serializable, and that failure is also caught.
            ARouter.getInstance().build("/xxtFile/FileOpenActivity")
                    .withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfo)
                    .navigation(getContext());
        } catch (Exception e) {
            // Every failure is logged and shown as the same toast, so the cause appears only in
            // the log.
            Logger.saveException(getContext(), e);
            ToastUtil.displayToastShort(getContext(), "暂不支持打开该文件");
        }
    }
}
