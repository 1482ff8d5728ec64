/*
 * Binds each circle dynamic (post) to one of five row layouts chosen by its item view type. Each
 * bind fills the shared header, text, praise and comment blocks, then a body specific to the type:
 * a photo grid, a video thumbnail, or a link or vote-survey card. User actions from the overflow
 * menu, avatar, images, links and comment taps or long presses are forwarded to the registered
 * OnCircleDynamicAdapterListener. circleInfo supplies the viewer's role and comment flags, which
 * decide the menu entries and the comment icon. Video thumbnails are extracted off the main thread
 * and applied only if the ImageView's tag still holds the same URL, because rows are recycled.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CacheUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.base.commons.widget.circlepopupwindow.CommonPopupWindow;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.domain.CircleActivityStatus;
import cn.solvitia.circlenew.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.internal.domain.ItemViewTypeEnum;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicContent;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.UrlData;
import cn.solvitia.circlenew.widget.CommentListView;
import cn.solvitia.circlenew.widget.ExpandTextView;
import cn.solvitia.circlenew.widget.MultiImageView;
import cn.solvitia.circlenew.widget.PraiseListView;
import cn.solvitia.commons.util.VideoPlayerUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Multi-type RecyclerView adapter: the base class picks the layout registered in the constructor
 * for each item's view type, then calls convert to bind the data.
 */
public class CircleDynamicAdapter extends BaseMultiItemQuickAdapter<CircleDynamic, BaseViewHolder> {

    /**
     * Used to read the current user's web id, to write click logs, and to build the menus and
     * popups.
     */
    private Context context;
    /**
     * Viewer's role and comment settings for this circle. convert and longClickComment accept null
     * here: with null, only the creator gets the delete entry, the comment icon is hidden, and the
     * activity entry never appears.
     */
    private CircleInfo circleInfo;
    private List<MultiItemEntity> circleDynamicList = new ArrayList<>();

    private CommonPopupWindow popupWindow;

    private OnCircleDynamicAdapterListener onCircleDynamicAdapterListener;

    private int circleActivityStatus;
    private long participatedDynamicId;

    /**
     * Registers one layout per view type. An item is bound with the layout whose key equals its
     * item type, so each CircleDynamic must report one of these five values.
     */
    public CircleDynamicAdapter(Context context,
                                List<CircleDynamic> circleDynamicList,
                                CircleInfo circleInfo) {
        super(circleDynamicList);
        this.context = context;
        this.circleInfo = circleInfo;
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_TEXT.getItemViewType(), R.layout.item_dynamic_text_new_system);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType(), R.layout.item_dynamic_photo_new_system);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType(), R.layout.item_dynamic_video_new_system);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType(), R.layout.item_dynamic_vote_survey_new_system);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType(), R.layout.item_dynamic_url_new_system);
    }

    /**
     * The listener may stay unset. Every dispatch site in this adapter checks for null before
     * calling it.
     */
    public void setOnCircleDynamicAdapterListener(OnCircleDynamicAdapterListener
                                                          onCircleDynamicAdapterListener) {
        this.onCircleDynamicAdapterListener = onCircleDynamicAdapterListener;
    }


    /**
     * Runs on every bind, including recycled holders. For that reason visibilities are explicitly
     * reset before being set, so state from the previous item does not show through.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleDynamic item) {
        // The overflow arrow's clicks are throttled with throttleFirst. After a tap, further taps
        // within 500 ms are dropped, so a quick double tap opens only one menu.
        View downArrow = helper.getView(R.id.iftv_down_arrow);
        RxView.clicks(downArrow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        // The menu is built at tap time, so it reflects the role and participation
                        // fields as they are when the user taps, not when the row was bound.
                        List<String> menus = new ArrayList<>();
                        if (circleInfo != null) {
                            // Masters and submasters may delete any post. Other members, and
                            // viewers with no circleInfo, get the delete entry only when the
                            // post's creator id equals their own web id.
                            if (circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()
                                    || circleInfo.getUnitRole() == CircleUserRoleEnum.SUBMASTER.getUserRole()) {
                                menus.add("删除");
                            } else {
                                if (item.getCreatorWid() == CommonUtil.getWebId(context))
                                    menus.add("删除");
                            }
                        } else {
                            if (item.getCreatorWid() == CommonUtil.getWebId(context))
                                menus.add("删除");
                        }
                        // The complaint entry is added for every viewer and every post.
                        menus.add("投诉");
                        // The activity entry appears only when all of these hold: the activity
                        // status is ongoing, circleInfo is present, the viewer's role is not
                        // CONNECTOR, and source is positive.
                        if (item.getCircleActivityStatus() == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()
                                && circleInfo != null && circleInfo.getUnitRole() != CircleUserRoleEnum.CONNECTOR.getUserRole()
                                && item.source > 0) {
                            // Example: with participatedDynamicId 42, the post with dynamicId 42
                            // gets the already-participated label, while post 43 gets the join
                            // label. An id of 0 never counts as participated.
                            if (item.getParticipatedDynamicId() > 0
                                    && item.getParticipatedDynamicId() == item.getDynamicId()) {
                                menus.add("已参与多彩班级圈");
                            } else {
                                menus.add("参加多彩班级圈");
                            }
                        }

                        // setDimAmount(0f) leaves the background undimmed. which is an index into
                        // menus, and the branches compare the label text, so each label must match
                        // the literal added above exactly.
                        new MenuPop(context)
                                .setMenus(menus)
                                .setAnchor(downArrow)
                                .setDimAmount(0f)
                                .setPopMenuClickListener((which) -> {
                                    String selectMenu = menus.get(which);
                                    if ("删除".equals(selectMenu)) {
                                        if (onCircleDynamicAdapterListener != null)
                                            onCircleDynamicAdapterListener.onDeleteDynamic(item);
                                        Logger.getInstance(context).writeClickLog("点击删除动态", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                                    } else if ("投诉".equals(selectMenu)) {
                                        if (onCircleDynamicAdapterListener != null)
                                            onCircleDynamicAdapterListener.onComplaintsDynamic(item);
                                        Logger.getInstance(context).writeClickLog("点击投诉动态", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                                    } else if ("参加多彩班级圈".equals(selectMenu)) {
                                        if (onCircleDynamicAdapterListener != null)
                                            onCircleDynamicAdapterListener.onParticipateCircleActivity(item);
                                        Logger.getInstance(context).writeClickLog("点击参加多彩班级圈", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                                    } else if ("已参与多彩班级圈".equals(selectMenu)) {
                                        Logger.getInstance(context).writeClickLog("点击已参与多彩班级圈", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                                    }
                                }).popUp();
                        // Logs that the menu was opened, separately from any entry chosen inside
                        // it.
                        Logger.getInstance(context).writeClickLog("点击动态操作按钮", "动态列表页面", "CircleDynamic.adapter", "");
                    }
                });


        // Avatar taps are throttled the same way as the overflow arrow and forward the creator's
        // web id.
        ImageView ivHead = helper.getView(R.id.iv_dynamic_head);
        RxView.clicks(ivHead).throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        if (onCircleDynamicAdapterListener != null)
                            onCircleDynamicAdapterListener.onClickHead(item.creatorWid);
                    }
                });


        // When the creator name is empty, the name view is not written.
        if (!StringUtil.isEmpty(item.getCreatorName()))
            helper.setText(R.id.tv_dynamic_name, item.getCreatorName());

        // Defaults to an empty string when the post has no content object, so the emptiness checks
        // below also cover a missing body.
        String content = "";
        if (item.getDynamicContent() != null)
            content = item.getDynamicContent().getText();


        if (!TextUtils.isEmpty(content)) {
            // The expand state lives on the item, not the view. The listener writes every toggle
            // back, so a row scrolled away and back reopens in the state the user left it.
            ExpandTextView expandTv = helper.getView(R.id.tv_expand);
            expandTv.setExpand(item.isExpand());
            expandTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    item.setExpand(isExpand);
                }
            });
            ((ExpandTextView) helper.getView(R.id.tv_expand)).setText(UrlUtils.formatUrlString(content, context));
        }

        // Set on every bind, so a recycled row that had text is hidden when the new item has none.
        helper.getView(R.id.tv_expand).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        // The condition is true only for text, photo, video and URL rows. Vote-survey rows skip
        // the date, the comment icon and the praise and comment blocks.
        if ((helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType()
                || helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType()
                || helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_TEXT.getItemViewType()
                || helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType())
                && helper.getItemViewType() != ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType()) {
            // The numeric createDate is passed to DateUtil.dealCreateDate as a string.
            String createTime = DateUtil.dealCreateDate(String.valueOf(item.getCreateDate()));
            helper.setText(R.id.tv_create_date, createTime);

            // The comment icon shows for the circle master, or when userCommentFlag is 1. It is
            // hidden when circleInfo is null.
            if (circleInfo != null && (circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() || circleInfo.getUserCommentFlag() == 1)) {
                helper.getView(R.id.iftv_comment).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iftv_comment).setVisibility(View.GONE);
            }

            // A probe praise carrying only the current user's web id. contains relies on
            // DynamicPraise.equals, so whether the user counts as having praised depends on how
            // that class compares entries.
            DynamicPraise dynamicPraise = new DynamicPraise();
            dynamicPraise.praiserWid = CommonUtil.getWebId(context);
            List<DynamicPraise> praiseList = item.getPraiseList();
            // Both praise icons are hidden first, so exactly one of them ends up visible.
            helper.setVisible(R.id.iftv_praised_yes, false);
            helper.setVisible(R.id.iftv_praised_not, false);

            if (praiseList != null && praiseList.size() > 0
                    && praiseList.contains(dynamicPraise)) {
                helper.setVisible(R.id.iftv_praised_yes, true);
            } else {
                helper.setVisible(R.id.iftv_praised_not, true);
            }

            // All four blocks start hidden. digCommentBody opens if either list is non-empty, and
            // the lin_dig divider opens only when both are. Example: 2 praises and 0 comments show
            // the body and the praise list but no divider.
            helper.getView(R.id.digCommentBody).setVisibility(View.GONE);
            helper.getView(R.id.praiseListView).setVisibility(View.GONE);
            helper.getView(R.id.lin_dig).setVisibility(View.GONE);
            helper.getView(R.id.commentListView).setVisibility(View.GONE);

            // A non-null list is always handed to the view, even when empty, so the view never
            // keeps the previous item's praisers.
            if (praiseList != null) {
                if (praiseList.size() > 0) {
                    helper.setVisible(R.id.digCommentBody, true);
                    helper.setVisible(R.id.praiseListView, true);
                }
                // 获取控件
                PraiseListView praiseListView = helper.getView(R.id.praiseListView);
                // 设置数据
                praiseListView.setDatas(praiseList);
                // 通知内部list刷新页面
                praiseListView.notifyDataSetChanged();
            }
            // Final so the click listeners below can capture it. position in those callbacks
            // indexes this list as it was when the row was bound.
            final List<DynamicComment> dynamicCommentList = item.getCommentList();
            if (dynamicCommentList != null) {
                if (dynamicCommentList.size() > 0) {
                    helper.setVisible(R.id.digCommentBody, true);
                    helper.setVisible(R.id.commentListView, true);
                }

                CommentListView commentListView = helper.getView(R.id.commentListView);
                //处理评论的点击
                commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView view, int position) {
                        final DynamicComment dynamicComment = dynamicCommentList.get(position);
                        // getAdapterPosition is read at click time, so it reflects the row's
                        // current position rather than the one it had at bind.
                        clickComment(view, item.getCircleId(), item.getDynamicId(), dynamicComment, helper.getAdapterPosition(), position);
                        Logger.getInstance(context).writeClickLog("点击评论内容", "动态列表页面", "CircleDynamic.adapter", "");
                    }
                });
                // A long press routes to longClickComment, which decides between copy and delete
                // from ownership and role.
                commentListView.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                        final DynamicComment comment = dynamicCommentList.get(position);
                        longClickComment(item.getCircleId(), item.getDynamicId(), comment, view);
                        Logger.getInstance(context).writeClickLog("长按评论", "动态列表页面", "CircleDynamic.adapter", "");
                    }
                });
                // 设置数据
                commentListView.setDatas(dynamicCommentList);
                // 通知内部list刷新页面
                commentListView.notifyDataSetChanged();
            }
            // The divider between praises and comments appears only when both lists exist and each
            // holds at least one entry.
            if (praiseList != null && praiseList.size() > 0
                    && dynamicCommentList != null && dynamicCommentList.size() > 0) {
                helper.setVisible(R.id.lin_dig, true);
            }
        }

        if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType()) {
            //显示子控件
            MultiImageView multiImageView = helper.getView(R.id.multi_iv);
            // The file list is read through dynamic content and media data. An empty or null list
            // hides the grid.
            List<CirclePhotoInfo> circlePhotoInfos = item.getDynamicContent().getMediaData().getFiles();
            if (circlePhotoInfos != null && circlePhotoInfos.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(circlePhotoInfos);
                // position is the index of the tapped image inside the grid. It is forwarded with
                // the post id so the listener can open a preview at that image.
                multiImageView.setOnItemClickListener((view, position) -> {
                    if (onCircleDynamicAdapterListener != null) {
                        onCircleDynamicAdapterListener.onPreviewPhoto(item.getDynamicId(), position);
                    }
                    Logger.getInstance(context).writeClickLog("点击图片", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
        } else if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType()) {
            try {
                ImageView ivVideo = helper.getView(R.id.iv_image);

                final List<CirclePhotoInfo> circlePhotoInfoList = item.getDynamicContent().getMediaData().getFiles();
                String videoUrl = "";
                if (circlePhotoInfoList != null && circlePhotoInfoList.size() > 0) {
                    // Only the first file's URL is used as the video. With no files the URL stays
                    // empty, and no thumbnail or click handler is set.
                    videoUrl = circlePhotoInfoList.get(0).getUrl();
                }
                // Tags the ImageView with the URL under the key R.id.iv_image. The async callbacks
                // compare against this tag to tell whether the view was rebound to another video
                // in the meantime.
                ivVideo.setTag(R.id.iv_image, videoUrl);

                if (!StringUtil.isEmpty(videoUrl)) {
                    // When a cached entry exists for this URL, the image is loaded straight from
                    // that file. Otherwise a placeholder is shown and a frame is extracted.
                    if (CacheUtil.isExistUrl(context, videoUrl)) {  //先检测视频是否缓存过
                        String cachePathByUrl = CacheUtil.getCachePathByUrl(context, videoUrl);
                        Picasso.get()
                                .load("file://" + cachePathByUrl)
                                .into(ivVideo);
                    } else {    //如果没有缓存视频，就本地提取
                        //本地先占位
                        Picasso.get()
                                .load(R.drawable.bg_placeholder_loading)
                                .tag("photoTag")
                                .into(ivVideo);

                        // A final copy for the callbacks. They compare it with the current tag
                        // before touching the view.
                        final String boundVideoUrl = videoUrl;
                        // Subscribing on Schedulers.io() runs onNext, and so the frame extraction
                        // and file write, off the main thread.
                        Observable.just(videoUrl)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(String path) {
                                        // The retriever is released in the finally block, so it is
                                        // freed even if setDataSource or extraction throws.
                                        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                                        try {
                                        mmr.setDataSource(path);
                                        // The album and artist results are read and discarded.
                                        // Only the frame is used.
                                        mmr.extractMetadata("album");
                                        mmr.extractMetadata("artist");

                                        // 获取第一帧图片
                                        Bitmap frameAtTime = mmr.getFrameAtTime();
                                        // The frame is saved under the same cache path the cached
                                        // branch reads from for this URL, so a later bind of the
                                        // same video can skip extraction.
                                        String videoCacheFilePath = CacheUtil.getCachePathByUrl(context, path);
                                        // The frame is passed to
                                        // ImageUtil.resizeBitmapHoldingRatio with a 200 by 200
                                        // bound before being saved.
                                        Bitmap resizeBitmapHoldingRatio = ImageUtil.resizeBitmapHoldingRatio(context, frameAtTime, 200, 200);
                                        String saveBitmapToFile = ImageUtil.saveBitmapToFile(resizeBitmapHoldingRatio, videoCacheFilePath);
                                        // After a successful save, the full frame is recycled and
                                        // the saved path is sent to the main thread, where Picasso
                                        // loads the file.
                                        if (!StringUtil.isEmpty(saveBitmapToFile)) {
                                            frameAtTime.recycle();
                                            Observable.just(saveBitmapToFile)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<String>() {
                                                        @Override
                                                        public void onCompleted() {
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                        }

                                                        @Override
                                                        public void onNext(String path) {
                                                            // If the row was recycled to another video while
                                                            // extraction ran, the tag differs and the thumbnail
                                                            // is not applied.
                                                            if (!StringUtil.isEmpty(path) && boundVideoUrl.equals(ivVideo.getTag(R.id.iv_image))) {
                                                                Picasso.get()
                                                                        .load("file://" + path)
                                                                        .into(ivVideo);
                                                            }
                                                        }
                                                    });
                                        } else {
                                            // When saving fails, the unscaled frame is shown
                                            // directly. It is posted to the view's thread and
                                            // guarded by the same tag check.
                                            if (frameAtTime != null)
                                                ivVideo.post(() -> {
                                                    if (boundVideoUrl.equals(ivVideo.getTag(R.id.iv_image)))
                                                        ivVideo.setImageBitmap(frameAtTime);
                                                });
                                        }
                                        } finally {
                                        // 释放资源
                                        mmr.release();
                                        }
                                    }
                                });
                    }

                    // Captured by the click subscriber below, so each bind's handler plays the URL
                    // from that bind.
                    final String finalVideoUrl = videoUrl;
                    RxView.clicks(ivVideo)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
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
                                    // Plays the URL with caching during playback into the FileUtil
                                    // cache directory, with no local file path and with looping
                                    // off.
                                    VideoPlayerUtil.Configer configer = new VideoPlayerUtil.Configer()
                                            .setCacheByPlay(true)    //边播边缓存
                                            .setCacheDir(FileUtil.getHnxxtCacheDir())
                                            .setTitle("预览视频")
                                            .setLocalVPath("")
                                            .setUrl(finalVideoUrl)
                                            .setCirclePlay(false);
                                    // The player is started on the activity BaseApplication
                                    // reports as current, not on the adapter's context.
                                    VideoPlayerUtil.videoPlay(BaseApplication.getInstance().getCurrentActivity(), configer);
                                }
                            });
                }
            } catch (Exception e) {

            }
        } else if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType()
                || helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType()) {
            //显示子控件
            LinearLayout urlBody = helper.getView(R.id.urlBody);

            // URL and vote-survey rows share this card, with a thumbnail, a title and a click
            // target. Without urlData the card is left unbound.
            ImageView imageView = helper.getView(R.id.iv_url);
            TextView title = helper.getView(R.id.tv_url_title);

            DynamicContent dynamic = item.getDynamicContent();
            if (dynamic != null && dynamic.getUrlData() != null) {
                final UrlData urlData = item.getDynamicContent().getUrlData();
                if (!StringUtil.isEmpty(urlData.getThumbUrl())) {
                    // A non-empty thumbnail URL goes through StringUtil.urlStr2HttpUrlStr, then
                    // loads with a loading placeholder and the load-fail drawable on error.
                    String thumbUrl = StringUtil.urlStr2HttpUrlStr(urlData.getThumbUrl());
                    Picasso.get()
                            .load(thumbUrl)
                            .placeholder(R.drawable.bg_placeholder_loading)
                            .error(R.drawable.bg_placeholder_load_fail)
                            .tag("photoTag")
                            .into(imageView);
                } else {
                    // With no thumbnail URL, the load-fail drawable is shown directly rather than
                    // attempting a request.
                    Picasso.get()
                            .load(R.drawable.bg_placeholder_load_fail)
                            .tag("photoTag")
                            .into(imageView);
                }

                title.setText(urlData.getTitle());

                // A tap anywhere on the card forwards the whole item, leaving the listener to
                // decide how to open the link or survey.
                urlBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCircleDynamicAdapterListener != null) {
                            onCircleDynamicAdapterListener.onClickUrl(item);
                        }
                    }
                });

                if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType()) {
                    // The join button and the thanks view both start hidden. Join shows for an
                    // expected user who has not answered while the survey is still open. Thanks
                    // shows for an expected user who has answered, whether or not it ended.
                    helper.setVisible(R.id.iftv_join, false);
                    helper.setVisible(R.id.ll_thanks_join, false);
                    if (item.getDynamicSourceAttr() != null
                            && item.getDynamicSourceAttr().expectedUser) {
                        if (!item.getDynamicSourceAttr().answered) {
                            if (item.getDynamicSourceAttr() != null
                                    && !item.getDynamicSourceAttr().ended) {
                                helper.setVisible(R.id.iftv_join, true);
                            }
                        } else {
                            helper.setVisible(R.id.ll_thanks_join, true);
                        }
                    }
                    // The status reads ongoing only when attributes exist and ended is false.
                    // Example: expectedUser true, answered false, ended true shows neither join
                    // nor thanks, and the status reads ended. Null attributes also read ended.
                    if (item.getDynamicSourceAttr() != null && !item.getDynamicSourceAttr().ended) {
                        helper.setText(R.id.tv_survey_vote_status, R.string.going);
                    } else {
                        helper.setText(R.id.tv_survey_vote_status, R.string.has_ended);
                    }
                }
            }
        }
    }

    /**
     * Chooses the stub's layout for photo or URL types and inflates it. For other types, the stub
     * inflates whatever layout it already has. A null stub throws IllegalArgumentException. A
     * ViewStub can be inflated only once, because inflating replaces it in its parent.
     */
    private View getSubView(int viewtype, ViewStub viewStub) {
        View subView = null;
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        } else {
            if (viewtype == ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType()) {
                viewStub.setLayoutResource(R.layout.viewstub_imgbody_new_system);
            } else if (viewtype == ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType()) {
                viewStub.setLayoutResource(R.layout.layout_dynamic_urlbody_new_system);
            }
            subView = viewStub.inflate();
        }

        return subView;
    }

    /**
     * 点击评论或回复
     */
    private void clickComment(TextView view, long circleId, long dynamicId, DynamicComment dynamicComment,
                              int dynamicPosition, int commentPosition) {

        if (dynamicComment.getCommenterWid() == CommonUtil.getWebId(context)) {
            List<String> list = new ArrayList<>();
            list.add("复制");
            list.add("删除");
            showItemDealPopupList(list, circleId, dynamicId, dynamicComment, view);
        } else {
            // Carries the post's adapter position and the comment's index within that post's list,
            // so the listener can locate both when the reply is posted.
            CommentConfig commentConfig = new CommentConfig();
            commentConfig.dynamicPosition = dynamicPosition;
            commentConfig.commentPosition = commentPosition;
            commentConfig.dynamicId = dynamicId;
            commentConfig.commentType = CommentConfig.Type.REPLY;
            commentConfig.comment = dynamicComment;

            if (circleInfo.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_DENY.getCommentPermission()) {
                if (circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                    if (onCircleDynamicAdapterListener != null)
                        onCircleDynamicAdapterListener.onReplyComment(commentConfig);
                }
            } else {
                if (onCircleDynamicAdapterListener != null)
                    onCircleDynamicAdapterListener.onReplyComment(commentConfig);
            }
        }
    }


    /**
     * Own comments get copy and delete. On other people's comments, only the master also gets
     * delete, and submasters and members get copy only. A null circleInfo also leads to copy only.
     */
    private void longClickComment(long circleId, long dynamicId, DynamicComment dynamicComment, View view) {
        if (dynamicComment.getCommenterWid() == CommonUtil.getWebId(context)) {
            List<String> list = new ArrayList<>();
            list.add("复制");
            list.add("删除");
            showItemDealPopupList(list, circleId, dynamicId, dynamicComment, view);
        } else {
            if (circleInfo != null && circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {  //是管理员则显示删除评论
                List<String> list = new ArrayList<>();
                list.add("复制");
                list.add("删除");
                showItemDealPopupList(list, circleId, dynamicId, dynamicComment, view);
            } else {
                List<String> list = new ArrayList<>();
                list.add("复制");
                showItemDealPopupList(list, circleId, dynamicId, dynamicComment, view);
            }
        }
    }

    /**
     * 复制或删除提示框
     */
    private void showItemDealPopupList(List<String> list, long circleId, long dynamicId,
                                       DynamicComment dynamicComment,
                                       View targetView) {
        // Returns without showing anything when the list is empty. Actions are added in a fixed
        // order, copy then delete, whatever order the list holds them in.
        List<String> actionTitles = new ArrayList<>();
        actionTitles.addAll(list);
        if (actionTitles.size() <= 0)
            return;

        // Converts 56 dp for the action cells and 20 dp for edge protection to pixels. At a
        // density of 3, these come to 168 px and 60 px.
        int icon_size = QMUIDisplayHelper.dp2px(context, 56);
        int bubble_space = QMUIDisplayHelper.dp2px(context, 20);

        QMUIQuickAction action = QMUIPopups.quickAction(context,
                icon_size,
                icon_size)
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .preferredDirection(0)
                .edgeProtection(bubble_space);

        if (actionTitles.contains("复制")) {
            action.addAction(new QMUIQuickAction.Action().icon(R.drawable.icon_quick_action_copy)
                    .text("复制")
                    .onClick((quickAction, quickActionItem, pos) -> {
                        // Each action dismisses the popup before calling the listener, so it is
                        // closed even if the callback opens a dialog.
                        quickAction.dismiss();
                        if (onCircleDynamicAdapterListener != null)
                            onCircleDynamicAdapterListener.onCopyComment(dynamicComment);
                        Logger.getInstance(context).writeClickLog("点击复制", "动态列表页面", "CircleDynamic.adapter", "");
                    }));
        }

        if (actionTitles.contains("删除")) {
            action.addAction(new QMUIQuickAction.Action().icon(R.drawable.icon_quick_action_delete)
                    .text("删除")
                    .onClick((quickAction, quickActionItem, pos) -> {
                        quickAction.dismiss();
                        if (onCircleDynamicAdapterListener != null)
                            onCircleDynamicAdapterListener.onDeleteComment(circleId, dynamicId, dynamicComment);
                        Logger.getInstance(context).writeClickLog("点击删除评论", "动态列表页面", "CircleDynamic.adapter", "");
                    }));
        }

        // The bubble is anchored to the tapped comment view.
        action.show(targetView);
    }


    /**
     * Callbacks the host screen implements. The adapter only detects the taps and dispatches them
     * here, leaving deletion, reporting, replies and navigation to the host.
     */
    public interface OnCircleDynamicAdapterListener {

        long getCircleParticipatedDynamicId();

        int getCircleActivityStatus();

        void onDeleteDynamic(CircleDynamic dynamic);

        void onComplaintsDynamic(CircleDynamic dynamic);

        void onCopyComment(DynamicComment dynamicComment);

        void onDeleteComment(long circleId, long dynamicId, DynamicComment dynamicComment);

        /**
         * position is the zero-based index of the tapped image within the post's file list.
         */
        void onPreviewPhoto(long dynamicId, int position);

        void onParticipateCircleActivity(CircleDynamic dynamic);

        /**
         * Receives the config built in clickComment, with the type set to REPLY and the target
         * comment filled in.
         */
        void onReplyComment(CommentConfig commentConfig);

        void onClickHead(long creatorWid);

        void onClickUrl(CircleDynamic dynamic);

    }


}
