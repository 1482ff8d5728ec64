/*
 * Binds each class-circle feed item into a RecyclerView row, using one registered layout per item
 * view type. convert fills every row with the avatar, name, expandable text and an overflow menu.
 * Photo, video, text and url rows also get a date, a comment button, and praise and comment lists.
 * It then fills a body for the type: a photo grid, a video thumbnail cached after extracting a
 * frame in the background, or a url or vote-survey card. Every user action is passed to the
 * OnCircleDynamicAdapterListener set by the host; the adapter only builds menus and popups.
 * circleInfo supplies the current user's role and comment flags for the menu, the comment button
 * and the comment popups (clickComment and longClickComment lead to showItemDealPopupList).
 */
package cn.solvitia.circle.ui.sourcefragment;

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
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.domain.CircleActivityStatus;
import cn.solvitia.circle.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.internal.domain.ItemViewTypeEnum;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicContent;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.UrlData;
import cn.solvitia.circle.widget.CommentListView;
import cn.solvitia.circle.widget.ExpandTextView;
import cn.solvitia.circle.widget.MultiImageView;
import cn.solvitia.circle.widget.PraiseListView;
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
 * @Description:班级圈动态Adapter
 */
public class CircleDynamicAdapter extends BaseMultiItemQuickAdapter<CircleDynamic, BaseViewHolder> {

    /**
     * circleInfo may be null. Every path that reads it checks it first.
     */
    private CircleInfo circleInfo;
    private List<MultiItemEntity> circleDynamicList = new ArrayList<>();

    private OnCircleDynamicAdapterListener onCircleDynamicAdapterListener;

    private CommonPopupWindow popupWindow;
    private Context context;
    private int circleActivityStatus;//多彩班级圈活动状态
    private long participatedDynamicId;//多彩班级圈活动的动态id

    /**
     * The listener may stay null; every call site checks it first, so events raised before it is
     * set are dropped without error.
     */
    public void setOnCircleDynamicAdapterListener(OnCircleDynamicAdapterListener listener){
        this.onCircleDynamicAdapterListener = listener;
    }

    /**
     * Each addItemType pairs one ItemViewTypeEnum value with a layout, and
     * BaseMultiItemQuickAdapter picks the layout from each item's item type. Every CircleDynamic
     * in the list must therefore report one of these five values.
     */
    public CircleDynamicAdapter(Context context,List<CircleDynamic> dynamicList,CircleInfo circleInfo) {
        super(dynamicList);
        this.context = context;
        this.circleInfo = circleInfo;
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_TEXT.getItemViewType(), R.layout.item_dynamic_text);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType(), R.layout.item_dynamic_photo);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType(), R.layout.item_dynamic_video);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType(), R.layout.item_dynamic_vote_survey);
        addItemType(ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType(), R.layout.item_dynamic_url);
    }

    /**
     * Runs on every bind, including recycled holders, so any view whose state depends on the item
     * is set on both branches (visible or gone, shown or hidden) rather than only when data is
     * present.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CircleDynamic item) {
        //操作按钮
        final View downArrow = helper.getView(R.id.iftv_down_arrow);
        // throttleFirst lets through the first click in each 500 ms window and drops the rest, so
        // a quick double tap opens the menu once.
        RxView.clicks(downArrow).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // The menu is rebuilt on each tap, so it reflects the item's and the user's state
                // at that moment, not at bind time.
                final List<String> menu = new ArrayList<>();
                // Delete appears for the circle's master or submaster, or for the item's own
                // creator (creatorWid equal to the current web id). For example, a plain member
                // viewing someone else's post gets only the complaint entry.
                if((circleInfo != null &&(circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() || circleInfo.getUnitRole() == CircleUserRoleEnum.SUBMASTER.getUserRole())) ||  (item.getCreatorWid()==CommonUtil.getWebId(context))){
                    menu.add("删除");
                }
                menu.add("投诉");
                // The participation entry needs all four conditions: the item's activity status is
                // going, circleInfo is known, the role is not connector, and item.source is
                // positive.
                if(item.getCircleActivityStatus() == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus() && circleInfo != null && circleInfo.getUnitRole() != CircleUserRoleEnum.CONNECTOR.getUserRole() && item.source>0){
                    // A positive participatedDynamicId equal to this item's own dynamicId means
                    // this post is the one entered. Any other value, including 0, offers to
                    // participate instead.
                    if(item.getParticipatedDynamicId()>0 && item.getParticipatedDynamicId() == item.getDynamicId()) {
                        menu.add("已参与多彩班级圈");
                    }else{
                        menu.add("参加多彩班级圈");
                    }

                }

                // Clicks are dispatched by label text, not by index, because the menu length
                // varies; each case string must match exactly the label added above. A dim amount
                // of 0 leaves the background undimmed.
                new MenuPop(context).setMenus(menu).setAnchor(downArrow).setDimAmount(0f).setPopMenuClickListener(position -> {
                    Logger logger = Logger.getInstance(context);
                    String actionName = menu.get(position);
                    switch (actionName) {
                        case "删除":
                            if (onCircleDynamicAdapterListener != null) {
                                onCircleDynamicAdapterListener.onDeleteDynamic(item);
                            }
                            logger.writeClickLog("点击删除动态", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                            break;
                        case "投诉":
                            if (onCircleDynamicAdapterListener != null) {
                                onCircleDynamicAdapterListener.onComplaintsDynamic(item);
                            }
                            logger.writeClickLog("点击投诉动态", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                            break;
                        case "参加多彩班级圈":
                            if (onCircleDynamicAdapterListener != null) {
                                onCircleDynamicAdapterListener.onParticipateCircleActivity(item);
                            }
                            logger.writeClickLog("点击参加多彩班级圈", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                            break;
                        // The already-participated entry only writes a log entry and triggers no
                        // callback.
                        case "已参与多彩班级圈":
                            logger.writeClickLog("点击已参与多彩班级圈", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                            break;
                    }

                }).popUp();
                // Logs the tap on the menu button itself, separate from any entry later chosen.
                Logger.getInstance(context).writeClickLog("点击动态操作按钮", "动态列表页面", "CircleDynamic.adapter", "");
            }
        });

        //设置头像
        if (!StringUtil.isEmpty(item.getCreatorPhoto())) {
            String headUrl = StringUtil.urlStr2HttpUrlStr(item.getCreatorPhoto());
            Picasso.get().load(headUrl).placeholder(R.drawable.ic_header_default_tea).error(R.drawable.ic_header_default_tea).resize(100, 100).onlyScaleDown().tag("photoTag").into(helper.<ImageView>getView(R.id.iv_dynamic_head));
        } else {
            // Loading the default drawable through Picasso, rather than setting it directly,
            // replaces any request still pending on a recycled ImageView.
            Picasso.get().load(R.drawable.ic_header_default_tea).tag("photoTag").into(helper.<ImageView>getView(R.id.iv_dynamic_head));
        }
        //点击头像，查看用户信息
        RxView.clicks(helper.<ImageView>getView(R.id.iv_dynamic_head)).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Passes only the creator's wid; the host decides how to show the user.
                if(onCircleDynamicAdapterListener!=null){
                    onCircleDynamicAdapterListener.onClickHead(item.creatorWid);
                }
            }
        });

        // Only a non-empty name is written; for an empty name the TextView is left as it is.
        if (!StringUtil.isEmpty(item.getCreatorName())) {
            helper.setText(R.id.tv_dynamic_name, item.getCreatorName());
        }
        //文本内容
        String text = item.getDynamicContent() != null ? item.getDynamicContent().getText() : "";
        if (!TextUtils.isEmpty(text)) {
            ExpandTextView expandTextView = helper.getView(R.id.tv_expand);
            //重置展开状态
            expandTextView.setExpand(item.isExpand());

            //设置展开回调
            expandTextView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {

                @Override
                public void statusChange(boolean isExpand) {
                    item.setExpand(isExpand);
                }
            });

            ((ExpandTextView) helper.getView(R.id.tv_expand)).setText(UrlUtils.formatUrlString(text, context));
        }

        // Visibility is set on every bind so that a recycled row that had text hides it for an
        // item without text.
        int textVisible = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;

        helper.getView(R.id.tv_expand).setVisibility(textVisible);
        // Vote-survey rows skip the date, comment button, praise and comment sections; only the
        // other four types fill them.
        if ((helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType()) || (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType()) || (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_TEXT.getItemViewType()) || (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType())) {
            if(helper.getItemViewType() != ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType()){
                // createDate is turned into a string and formatted by DateUtil.dealCreateDate
                // before display.
                String strDate = DateUtil.dealCreateDate(String.valueOf(item.getCreateDate()));
                helper.setText(R.id.tv_create_date,strDate);
                //评论按钮
                if (circleInfo == null || (circleInfo.getUnitRole() != CircleUserRoleEnum.MASTER.getUserRole() && circleInfo.getUserCommentFlag() != 1 && circleInfo.getCommentFlag() != 1)) {
                    helper.getView(R.id.iftv_comment).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iftv_comment).setVisibility(View.VISIBLE);
                }
                //点赞按钮
                DynamicPraise praise = new DynamicPraise();
                praise.praiserWid = CommonUtil.getWebId(context);
                List<DynamicPraise> praiseList = item.getPraiseList();
                // Both icons are hidden first and exactly one is shown again, so no recycled state
                // leaks through.
                helper.setVisible(R.id.iftv_praised_yes, false);
                helper.setVisible(R.id.iftv_praised_not, false);
                if (praiseList != null && praiseList.size() > 0 && praiseList.contains(praise)) {
                    helper.setVisible(R.id.iftv_praised_yes, true);
                } else {
                    helper.setVisible(R.id.iftv_praised_not, true);
                }
                // All four containers start gone. digCommentBody comes back if there is any praise
                // or comment, each list view comes back only when its own list is non-empty, and
                // lin_dig comes back only when both are.
                helper.getView(R.id.digCommentBody).setVisibility(View.GONE);
                helper.getView(R.id.praiseListView).setVisibility(View.GONE);
                helper.getView(R.id.lin_dig).setVisibility(View.GONE);
                helper.getView(R.id.commentListView).setVisibility(View.GONE);
                // A non-null list is handed to the view even when empty, replacing a recycled
                // row's old data; a null list leaves the view hidden.
                if (praiseList != null) {
                    if (praiseList.size() > 0) {
                        helper.setVisible(R.id.digCommentBody, true);
                        helper.setVisible(R.id.praiseListView, true);
                    }
                    //点赞列表
                    PraiseListView lvPraise = helper.getView(R.id.praiseListView);
                    lvPraise.setDatas(praiseList);
                    lvPraise.notifyDataSetChanged();
                }

                final List<DynamicComment> dynamicCommentList = item.getCommentList();
                if (dynamicCommentList != null) {
                    if (dynamicCommentList.size() > 0) {
                        helper.setVisible(R.id.digCommentBody, true);
                        helper.setVisible(R.id.commentListView, true);
                    }
                    //评论列表
                    CommentListView commentList = helper.getView(R.id.commentListView);

                    // The listeners capture this item's comment list, so the clicked position
                    // indexes straight into it. getAdapterPosition is read at click time, so it
                    // gives the row's current position rather than the one at bind time.
                    commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(TextView commentView, int position) {
                            //处理回复、删除评论,复制评论功能

                            DynamicComment comment = dynamicCommentList.get(position);
                            clickComment(commentView, item.getCircleId(), item.getDynamicId(), comment, helper.getAdapterPosition(), position);
                            Logger.getInstance(context).writeClickLog("点击评论内容", "动态列表页面", "CircleDynamic.adapter", "");
                        }
                    });

                    // A long press always opens a copy/delete popup and never a reply; see
                    // longClickComment.
                    commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(View commentView, int position) {
                            //处理删除评论和复制评论功能
                            DynamicComment comment = dynamicCommentList.get(position);
                            longClickComment(item.getCircleId(), item.getDynamicId(), comment, commentView);
                            Logger.getInstance(context).writeClickLog("长按评论", "动态列表页面", "CircleDynamic.adapter", "");
                        }
                    });
                    commentList.setDatas(dynamicCommentList);
                    commentList.notifyDataSetChanged();
                }

                // The divider between the praise and comment lists is needed only when both lists
                // have entries.
                if (praiseList != null && praiseList.size() > 0 && dynamicCommentList != null && dynamicCommentList.size() > 0) {
                    helper.setVisible(R.id.lin_dig, true);
                }
            }


        }

        // The grid is shown only for a non-empty file list; a tap passes the dynamic id and the
        // tapped image index to the host.
        if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType()) {
            //图片内容
            final MultiImageView multiImageView = helper.getView(R.id.multi_iv);
            List<CirclePhotoInfo> circlePhotoInfoList = item.getDynamicContent().getMediaData().getFiles();
            if (circlePhotoInfoList != null && circlePhotoInfoList.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(circlePhotoInfoList);
                multiImageView.setOnItemClickListener((view, position) -> {
                    if (onCircleDynamicAdapterListener != null)
                        onCircleDynamicAdapterListener.onPreviewPhoto(item.getDynamicId(), position);
                    Logger.getInstance(context).writeClickLog("点击图片", "动态列表页面", "CircleDynamic.adapter", String.valueOf(item.getDynamicId()));
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }

        } else if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VIDEO.getItemViewType()) {//视频内容
            // Any exception thrown while binding the video body is caught here, and the row stays
            // as far as binding got.
            try {
                ImageView iv_video = helper.getView(R.id.iv_image);
                List<CirclePhotoInfo> circlePhotoInfoList = item.getDynamicContent().getMediaData().getFiles();
                String videoUrl = "";
                if (circlePhotoInfoList != null && circlePhotoInfoList.size() > 0) {
                    // Only the first file's url is used as the video.
                    videoUrl = circlePhotoInfoList.get(0).getUrl();
                }

                // The tag holds the url this view is currently bound to. Background work compares
                // against it before drawing, so a frame that finishes after the view is recycled
                // for another item is not shown on it.
                iv_video.setTag(videoUrl);
                if (!StringUtil.isEmpty(videoUrl)) {
                    //如果已存在相同的缩略图，则不再自动生成
                    if (CacheUtil.isExistUrl(context, videoUrl)) {
                        String thumbPath = CacheUtil.getCachePathByUrl(context, videoUrl);
                        Picasso.get().load("file://" + thumbPath).into(iv_video);
                    } else {
                        //获取视频缩略图
                        Picasso.get().load(R.drawable.bg_placeholder_loading).tag("photoTag").into(iv_video);
                        // subscribeOn(Schedulers.io()) keeps the network read and frame decoding
                        // off the main thread.
                        Observable.just(videoUrl).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                // Keeps the bound url under its own name, because the inner
                                // subscriber's parameter s later shadows it; this copy is what is
                                // compared with the tag.
                                final String rowVideoUrl = s;
                                FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
                                try {
                                retriever.setDataSource(s);
                                retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
                                retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
                                Bitmap bitmap = retriever.getFrameAtTime();
                                // The cache path comes from the same url key that isExistUrl and
                                // getCachePathByUrl use above, so the next bind of this video
                                // finds the file and skips extraction.
                                String videoThumbPath = CacheUtil.getCachePathByUrl(context, s);

                                //压缩并保存本地
                                String localPath = ImageUtil.saveBitmapToFile(ImageUtil.resizeBitmapHoldingRatio(context, bitmap, 200, 200), videoThumbPath);
                                if (!StringUtil.isEmpty(localPath)) {
                                    // After a successful save, the full frame is recycled and the
                                    // view loads the saved file, switching to the main thread
                                    // first.
                                    bitmap.recycle();
                                    Observable.just(localPath).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(String s) {
                                            // Draws only if the view is still tagged with the url
                                            // this frame was made for.
                                            if (!StringUtil.isEmpty(s) && rowVideoUrl.equals(iv_video.getTag())) {
                                                Picasso.get().load("file://" + s).into(iv_video);
                                            }
                                        }
                                    });
                                } else if (bitmap != null) {
                                    iv_video.post(() -> {
                                        if (rowVideoUrl.equals(iv_video.getTag())) {
                                            iv_video.setImageBitmap(bitmap);
                                        }
                                    });
                                }

                                } finally {
                                // release() sits in finally so the native retriever is freed even
                                // when setDataSource or frame extraction throws.
                                retriever.release();
                                }
                            }
                        });
                    }

                    // The anonymous subscriber needs a final copy of the url it plays.
                    final String finalVideoUrl = videoUrl;
                    //视频播放
                    RxView.clicks(iv_video).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // Playback caches into the app cache directory while playing, uses the
                            // remote url with an empty local path, and sets setCirclePlay(false).
                            VideoPlayerUtil.Configer configer = new VideoPlayerUtil.Configer();
                            configer.setCacheByPlay(true).setCacheDir(FileUtil.getHnxxtCacheDir()).setTitle("预览视频").setLocalVPath("").setUrl(finalVideoUrl).setCirclePlay(false);
                            // The player is started from BaseApplication's current activity rather
                            // than from the adapter's stored context.
                            VideoPlayerUtil.videoPlay(BaseApplication.getInstance().getCurrentActivity(), configer);
                        }
                    });
                }
            } catch (Exception e) {

            }
        } else if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType() || helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType()) {
            //url内容
            LinearLayout linUrlBody = helper.getView(R.id.urlBody);
            // Url and vote-survey rows share the same link card views: body, thumbnail and title.
            ImageView ivUrl = helper.getView(R.id.iv_url);
            TextView tvUrlTitle = helper.getView(R.id.tv_url_title);
            DynamicContent dynamicContent = item.getDynamicContent();
            // Without url data, the url image, title and click target are reset.
            if (dynamicContent != null && dynamicContent.getUrlData() != null) {
                UrlData urlData = item.getDynamicContent().getUrlData();
                // A missing thumbnail url shows the failure drawable; a present one shows the
                // loading drawable until loaded and the failure drawable on error.
                if (!StringUtil.isEmpty(urlData.getThumbUrl())) {
                    String thumbnailUrl = StringUtil.urlStr2HttpUrlStr(urlData.getThumbUrl());
                    Picasso.get().load(thumbnailUrl).placeholder(R.drawable.bg_placeholder_loading).error(R.drawable.bg_placeholder_load_fail).tag("photoTag").into(ivUrl);
                } else {
                    Picasso.get().load(R.drawable.bg_placeholder_load_fail).tag("photoTag").into(ivUrl);
                }
                tvUrlTitle.setText(urlData.getTitle());
                // A tap on the card passes the whole item to the host.
                linUrlBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //url点击，后续跳转
                        if (onCircleDynamicAdapterListener != null) {
                            onCircleDynamicAdapterListener.onClickUrl(item);
                        }
                    }
                });

                //调查报告问卷布局
                if (helper.getItemViewType() == ItemViewTypeEnum.ITEM_VIEW_TYPE_VOTE_SURVEY.getItemViewType()) {
                    // Both controls start hidden. The join button returns only for an expected
                    // user who has not answered a survey that has not ended; thanks returns for an
                    // expected user who has answered. With expectedUser true, answered false and
                    // ended true, neither shows.
                    helper.setVisible(R.id.iftv_join, false);
                    helper.setVisible(R.id.ll_thanks_join, false);
                    if(item.getDynamicSourceAttr()!=null && item.getDynamicSourceAttr().expectedUser){
                        if(!item.getDynamicSourceAttr().answered){
                            if(item.getDynamicSourceAttr()!=null && !item.getDynamicSourceAttr().ended){
                                helper.setVisible(R.id.iftv_join, true);
                            }
                        }else{
                            helper.setVisible(R.id.ll_thanks_join, true);
                        }
                    }
                    // The status reads going only when the attributes exist and ended is false;
                    // null attributes show it as ended.
                    if(item.getDynamicSourceAttr()!=null && !item.getDynamicSourceAttr().ended){
                        //进行中
                        helper.setText(R.id.tv_survey_vote_status,R.string.going);
                    }else{
                        //已结束
                        helper.setText(R.id.tv_survey_vote_status,R.string.has_ended);
                    }
                }
            } else {
                Picasso.get().load(R.drawable.bg_placeholder_load_fail).tag("photoTag").into(ivUrl);
                tvUrlTitle.setText("");
                linUrlBody.setOnClickListener(null);
            }
        }
    }

    /**
     * Picks the stub's layout by type: photo and url get their own body, and any other type
     * inflates whatever layout the stub already has. A ViewStub can be inflated only once, since
     * inflate() replaces the stub in its parent; a null stub is refused at once.
     */
    private View getSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        if (viewType == ItemViewTypeEnum.ITEM_VIEW_TYPE_PHOTO.getItemViewType()) {
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        } else if (viewType == ItemViewTypeEnum.ITEM_VIEW_TYPE_URL.getItemViewType()) {
            viewStub.setLayoutResource(R.layout.layout_dynamic_urlbody);
        }
        return viewStub.inflate();
    }

    /**
     * 处理评论的回复、复制、删除事件
     *
     * @param commentView     评论TextView
     * @param circleId        圈子id
     * @param dynamicId       动态id
     * @param dynamicComment  评论对象
     * @param dynamicPosition 动态位置
     * @param commentPosition 评论位置
     */
    private void clickComment(TextView commentView, long circleId, long dynamicId, DynamicComment dynamicComment, int dynamicPosition, int commentPosition) {
        // A tap on your own comment offers copy and delete. A tap on someone else's comment builds
        // a reply config and may forward it.
        long userid = CommonUtil.getWebId(context);
        if (dynamicComment.getCommenterWid() == userid) {
            List<String> list = new ArrayList<>();
            list.add("复制");
            list.add("删除");
            showItemDealPopupList(list, circleId, dynamicId, dynamicComment, commentView);
        } else { // 别人评论你的可以回复
            // The config carries the row and comment positions, so the host can find the exact
            // comment view to reply under.
            CommentConfig config = new CommentConfig();
            //动态和评论位置标识
            config.dynamicPosition = dynamicPosition;
            config.commentPosition = commentPosition;

            config.dynamicId = dynamicId;
            config.commentType = CommentConfig.Type.REPLY;
            config.comment = dynamicComment;
            // When circleInfo is null or comments are set to deny, only a master may reply; with
            // circleInfo null nobody can, because the inner check fails too. With any other
            // comment setting, every user's reply is forwarded.
            if (circleInfo == null || circleInfo.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_DENY.getCommentPermission()) {
                //禁止评论时，仅班主任可以回复
                if (circleInfo != null && circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                    if (onCircleDynamicAdapterListener != null) {
                        onCircleDynamicAdapterListener.onReplyComment(config);
                    }
                }
            } else {
                //非禁止评论
                if (onCircleDynamicAdapterListener != null) {
                    onCircleDynamicAdapterListener.onReplyComment(config);
                }
            }
        }
    }

    /**
     * 长按处理评论的复制、删除事件
     *
     * @param circleId       圈子id
     * @param dynamicId      动态id
     * @param dynamicComment 评论对象
     * @param commentView    评论View
     */
    private void longClickComment(long circleId, long dynamicId, DynamicComment dynamicComment, View commentView) {
        // Your own comment, or any comment when you are master, offers copy and delete; everyone
        // else gets copy only. Unlike a tap, a long press never starts a reply.
        long userid = CommonUtil.getWebId(context);
        if (dynamicComment.getCommenterWid() == userid) {
            List<String> list = new ArrayList<>();
            list.add("复制");
            list.add("删除");
            showItemDealPopupList(list, circleId, dynamicId, dynamicComment, commentView);
        } else { // 别人评论，如果自己是管理员则可以删除
            if (circleInfo != null && circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                List<String> list = new ArrayList<>();
                list.add("复制");
                list.add("删除");
                showItemDealPopupList(list, circleId, dynamicId, dynamicComment, commentView);
            } else {
                List<String> list = new ArrayList<>();
                list.add("复制");
                showItemDealPopupList(list, circleId, dynamicId, dynamicComment, commentView);
            }
        }
    }

    /**
     * 评论处理item弹出事件
     *
     * @param items          对评论复制和删除动作的列表
     * @param circleId       圈子id
     * @param dynamicId      动态id
     * @param dynamicComment 评论对象
     * @param anchor         锚点
     */
    private void showItemDealPopupList(List<String> items, long circleId, long dynamicId, DynamicComment dynamicComment, View anchor) {
        // Works on its own copy of the labels; an empty list shows no popup at all.
        List<String> list = new ArrayList<>();
        list.addAll(items);
        if (list.size() > 0) {
            // The popup is built with 56 dp wide and 56 dp high action items, a shadow, the
            // default skin, preferred direction 0 and 20 dp edge protection.
            QMUIQuickAction quickAction = QMUIPopups.quickAction(context,
                    QMUIDisplayHelper.dp2px(context, 56), QMUIDisplayHelper.dp2px(context, 56))
                    .shadow(true)
                    .skinManager(QMUISkinManager.defaultInstance(context))
                    .preferredDirection(0)
                    .edgeProtection(QMUIDisplayHelper.dp2px(context, 20));

            // Actions are added in a fixed order, copy then delete, whatever order the caller
            // used. Only these two exact label strings are recognised.
            if (list.contains("复制")) {
                quickAction.addAction(new QMUIQuickAction.Action()
                        .icon(R.drawable.icon_quick_action_copy)
                        .text("复制")
                        .onClick((popup, action, position) -> {
                            // The popup is dismissed before the callback so it does not stay on
                            // screen while the host handles the action.
                            popup.dismiss();
                            if (onCircleDynamicAdapterListener != null) {
                                onCircleDynamicAdapterListener.onCopyComment(dynamicComment);
                            }

                            Logger.getInstance(context).writeClickLog("点击复制", "动态列表页面", "CircleDynamic.adapter", "");
                        }));
            }

            if (list.contains("删除")) {
                quickAction.addAction(new QMUIQuickAction.Action()
                        .icon(R.drawable.icon_quick_action_delete)
                        .text("删除")
                        .onClick((popup, action, position) -> {
                            // The delete callback gets the circle and dynamic ids along with the
                            // comment, so the host can find where to remove it.
                            popup.dismiss();
                            if (onCircleDynamicAdapterListener != null) {
                                onCircleDynamicAdapterListener.onDeleteComment(circleId, dynamicId, dynamicComment);
                            }
                            Logger.getInstance(context).writeClickLog("点击删除评论", "动态列表页面", "CircleDynamic.adapter", "");
                        })
                );
            }

            // The popup is anchored to the comment view that was tapped or long-pressed.
            quickAction.show(anchor);

        }

    }

    /**
     * Implemented by the host to receive every user action the adapter raises, plus two query
     * methods that report the colourful class-circle activity's status and participated dynamic
     * id.
     */
    public interface OnCircleDynamicAdapterListener {

        /**
         * 点击头像事件
         *
         * @param userWid 用户wid
         */
        void onClickHead(long userWid);

        /**
         * 删除动态事件
         *
         * @param circleDynamic 动态对象
         */
        void onDeleteDynamic(CircleDynamic circleDynamic);

        /**
         * 投诉动态事件
         *
         * @param circleDynamic 动态对象
         */
        void onComplaintsDynamic(CircleDynamic circleDynamic);

        /**
         * 预览图片事件
         *
         * @param dynamicId 动态id
         * @param position  点击的图片位置
         */
        void onPreviewPhoto(long dynamicId, int position);

        /**
         * 复制评论事件
         *
         * @param dynamicComment 评论对象
         */
        void onCopyComment(DynamicComment dynamicComment);

        /**
         * 删除评论事件
         *
         * @param circleId       圈子id
         * @param dynamicId      动态id
         * @param dynamicComment 评论对象
         */
        void onDeleteComment(long circleId, long dynamicId, DynamicComment dynamicComment);

        /**
         * url点击事件
         *
         * @param circleDynamic 动态对象
         */
        void onClickUrl(CircleDynamic circleDynamic);

        /**
         * 评论回复事件
         *
         * @param config 评论配置
         */
        void onReplyComment(CommentConfig config);

        /**
         * 班级圈活动的动态Id
         *
         * @return 活动的动态id
         */
        long getCircleParticipatedDynamicId();

        /**
         * 多彩班级圈活动的状态
         *
         * @return 多彩班级圈活动的状态
         */
        int getCircleActivityStatus();

        /**
         * 参加多彩班级圈
         */
        void onParticipateCircleActivity(CircleDynamic circleDynamic);
    }
}
