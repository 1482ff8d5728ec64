/*
 * Shows a list of check-in results in a RecyclerView, one row per ClockResultModel. Each row shows
 * the poster's avatar, name, streak count, text and attachments sorted by type, plus featured,
 * comment and like controls. Which controls appear depends on isTeacher, openFlag and whether the
 * row belongs to the logged-in user. The adapter keeps its own list: callers replace it through
 * setClockResultModelList and then notify the adapter. Row taps are throttled and sent to
 * OnClockResultListAdapterListener, and each row's comment list gets the CommentListAdapter
 * listener from the constructor.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.FileInfo;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockPraiseModel;
import cn.solvitia.clocktasknew.internal.domain.ClockResultModel;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;

import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 打卡结果列表适配器
 */
public class ClockResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load drawables and log errors. Binding also casts it to
     * ClockTaskNewBaseActivity to read the current user, so it must be that activity.
     */
    private Context context;

    /**
     * Owned by the adapter and never reassigned. Only its contents are replaced, so the reference
     * from getClockResultModelList stays valid.
     */
    private List<ClockResultModel> clockResultModelList = new ArrayList<>();

    /**
     * Staff mode: shows the featured toggle and comment icon, and is the only mode in which their
     * taps reach the listener.
     */
    private boolean isTeacher;

    /**
     * When true, every row shows a like icon, even for other users' results when not in staff
     * mode.
     */
    private boolean openFlag;

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnClockResultListAdapterListener onClockResultListAdapterListener;

    /**
     * Handed unchanged to each row's comment list in onBindViewHolder.
     */
    private CommentListAdapter.OnCommentListAdapterListener onCommentListAdapterListener;

    /**
     * Leaves context and both listeners unset. A context is needed before any row is created,
     * because onCreateViewHolder inflates from it.
     */
    public ClockResultListAdapter() {
    }

    public ClockResultListAdapter(Context context,
                                  List<ClockResultModel> clockResultModelList,
                                  boolean isTeacher,
                                  boolean openFlag,
                                  CommentListAdapter.OnCommentListAdapterListener onCommentListAdapterListener) {
        super();
        this.context = context;
        // Goes through the setter so the incoming list is copied into the adapter's own list
        // rather than stored.
        this.setClockResultModelList(clockResultModelList);
        this.isTeacher = isTeacher;
        this.openFlag = openFlag;
        this.onCommentListAdapterListener = onCommentListAdapterListener;
    }

    /**
     * Returns the live internal list, so edits through it show up at the next bind once the
     * adapter is notified.
     */
    public List<ClockResultModel> getClockResultModelList() {
        return clockResultModelList;
    }

    public ClockResultListAdapter setClockResultModelList(List<ClockResultModel> clockResultModelList) {
        // The copy is made before clear(). If the caller passed this adapter's own list, clearing
        // first would empty the source.
        List<ClockResultModel> clockResultModelListTemp = ListUtil.copyBySerialize(clockResultModelList);
        this.clockResultModelList.clear();
        this.clockResultModelList.addAll(clockResultModelListTemp);
        // Does not notify the adapter; callers must call notifyDataSetChanged or similar
        // themselves. Returns this for chaining.
        return this;
    }

    public void setOnClockResultListAdapterListener(OnClockResultListAdapterListener onClockResultListAdapterListener) {
        this.onClockResultListAdapterListener = onClockResultListAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so there is a single row layout. attachToRoot is false because
        // RecyclerView attaches the view itself.
        ClockResultViewHolder clockResultViewHolder = new ClockResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock_result_list_new_system, parent, false));
        return clockResultViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole bind is wrapped, so any exception is only printed and the row is left partly
        // bound.
        try {
            // Out-of-range positions leave the recycled row as it was.
            if (null == clockResultModelList ||
                    position < 0 ||
                    position >= clockResultModelList.size()) {
                return;
            }
            // The cast holds because onCreateViewHolder only creates ClockResultViewHolder.
            ClockResultViewHolder clockResultViewHolder = (ClockResultViewHolder) holder;

            final ClockResultModel clockResultModel = clockResultModelList.get(position);

            if (!StringUtil.isEmpty(clockResultModel.getUserPhoto())) {
                String userPhoto = StringUtil.urlStr2HttpUrlStr(clockResultModel.getUserPhoto());

                // Shows a loading placeholder, then the failure drawable on error. The image is
                // resized to fit 100x100 only when larger, and onlyScaleDown keeps smaller images
                // at their size. The "photoTag" tag groups every avatar request for tag-based
                // Picasso calls.
                Picasso.get()
                        .load(userPhoto)
                        .placeholder(R.drawable.bg_placeholder_loading)
                        .error(R.drawable.bg_placeholder_load_fail)
                        .resize(100, 100)
                        .onlyScaleDown()
                        .tag("photoTag")
                        .into(clockResultViewHolder.ivHeader);
            } else {
                // Loading into the same ImageView replaces any avatar request left from the row's
                // previous item.
                Picasso.get()
                        .load(R.drawable.ic_header_default_stu)
                        .tag("photoTag")
                        .into(clockResultViewHolder.ivHeader);
            }

            clockResultViewHolder.tvName.setText(clockResultModel.getUserName());

            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous item's state.
            if (clockResultModel.getSupplementResultFlag()) {//标志：是否是补打卡模式下的结果
                clockResultViewHolder.btnPatchFlag.setVisibility(View.VISIBLE);
            } else {
                clockResultViewHolder.btnPatchFlag.setVisibility(View.GONE);
            }

            //已坚持 ** 天
            clockResultViewHolder.btnClockedDays.setText(StringUtil.connectStrings("已坚持", String.valueOf(clockResultModel.getContinuedCount()), "天"));

            // The three lists are reset to empty before filling, so a recycled row never shows the
            // previous item's attachments when this item has none.
            clockResultViewHolder.clockResultView.setContent(clockResultModel.getResultContent());//内容
            clockResultViewHolder.clockResultView.setImageUrlList(new ArrayList<>());
            clockResultViewHolder.clockResultView.setVideoUrlList(new ArrayList<>());
            clockResultViewHolder.clockResultView.setMediaModelList(new ArrayList<>());
            if (null != clockResultModel.getFileList() && clockResultModel.getFileList().size() > 0) {
                List<FileInfo> fileInfoList = clockResultModel.getFileList();
                if (null != fileInfoList && fileInfoList.size() > 0) {
                    List<String> imageUrlList = new ArrayList<>();
                    List<String> videoUrlList = new ArrayList<>();
                    List<MediaModel> mediaModelList = new ArrayList<>();
                    //按文件类型分到图片、视频和其他媒体列表
                    for (FileInfo fileInfo : fileInfoList) {
                        // Types outside these five cases are skipped. Images and videos keep their
                        // order within their own lists, while files, audio and links share
                        // mediaModelList in their original order.
                        switch (FileTypeEnum.getFileTypeEnumByCode(fileInfo.getFileType())) {
                            case FILE_TYPE_IMAGE:
                                imageUrlList.add(fileInfo.getFilePath());
                                break;
                            case FILE_TYPE_VIDEO:
                                videoUrlList.add(fileInfo.getFilePath());
                                break;
                            case FILE_TYPE_FILE:
                                FileModel fileModel = new FileModel();
                                fileModel.setFileUrl(fileInfo.getFilePath());
                                fileModel.setFileName(fileInfo.getFileName());
                                mediaModelList.add(fileModel);
                                break;
                            case FILE_TYPE_AUDIO:
                                AudioModel audioModel = new AudioModel();
                                audioModel.setAudioUrl(fileInfo.getFilePath());
                                // The audio duration comes from the file's extra parameter field.
                                audioModel.setAudioDuration(fileInfo.getFileParam());
                                mediaModelList.add(audioModel);
                                break;
                            case FILE_TYPE_LINK:
                                LinkModel linkModel = new LinkModel();
                                linkModel.setUrl(fileInfo.getFilePath());
                                mediaModelList.add(linkModel);
                                break;
                        }
                    }
                    // The big-image list is built from imageUrlList index by index, so the two
                    // lists stay aligned.
                    clockResultViewHolder.clockResultView
                            .setImageUrlList(imageUrlList)
                            .setBigImageUrlList(getBigImageUrlList(imageUrlList))
                            .setVideoUrlList(videoUrlList)
                            .setMediaModelList(mediaModelList);
                }
            }
            // build runs in every case, including rows with no attachments, so the view redraws
            // with the reset lists.
            clockResultViewHolder.clockResultView.build();

            // The "more" icon is shown for every row, whatever the role.
            clockResultViewHolder.iftvMore.setVisibility(View.VISIBLE);
            // Staff never see the featured badge, only the toggle. Its icon is the revoke icon
            // when excellentFlag is 1, and the set icon for any other value.
            if (isTeacher) {//教职工
                clockResultViewHolder.ivExcellent.setVisibility(View.GONE);
                clockResultViewHolder.ivSetExcellent.setVisibility(View.VISIBLE);
                if (1 == clockResultModel.getExcellentFlag()) {
                    clockResultViewHolder.ivSetExcellent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_revoke_excellent));
                } else {
                    clockResultViewHolder.ivSetExcellent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_set_excellent));
                }
                clockResultViewHolder.iftvComment.setVisibility(View.VISIBLE);
            } else {
                // Other users see no toggle, only the badge, and only when excellentFlag is
                // exactly 1.
                clockResultViewHolder.ivSetExcellent.setVisibility(View.GONE);
                if (1 == clockResultModel.getExcellentFlag()) {
                    clockResultViewHolder.ivExcellent.setVisibility(View.VISIBLE);
                } else {
                    clockResultViewHolder.ivExcellent.setVisibility(View.GONE);
                }
                clockResultViewHolder.iftvComment.setVisibility(View.GONE);
            }

            // A creation date of 0 counts as unset, and the text is cleared so a recycled row does
            // not keep an old date.
            if (0L != clockResultModel.getCreateDate()) {
                clockResultViewHolder.tvCreateDate.setText(clockResultModel.getCreateDateStr());
            } else {
                clockResultViewHolder.tvCreateDate.setText("");
            }

            // Both like icons are hidden first, so at most one of them is shown below.
            clockResultViewHolder.iftvPraiseNot.setVisibility(View.GONE);
            clockResultViewHolder.iftvPraiseYes.setVisibility(View.GONE);

            List<ClockPraiseModel> clockPraiseModelList = clockResultModel.getPraiseList();
            boolean isContainsSelfPraise = false;
            // The null check sits in the loop condition, so a null list counts as "not liked by
            // me". The loop stops at the first entry with ownerFlag 1.
            for (int i = 0; null != clockPraiseModelList && i < clockPraiseModelList.size(); i++) {
                if (clockPraiseModelList.get(i).getOwnerFlag() == 1) {
                    isContainsSelfPraise = true;
                    break;
                }
            }

            // If the context is not a ClockTaskNewBaseActivity, the cast throws, the outer catch
            // handles it and the row stays half bound.
            ClockTaskNewBaseActivity clockTaskNewBaseActivity = (ClockTaskNewBaseActivity) context;

            boolean isSelf = clockResultModel.getUserId() == clockTaskNewBaseActivity.getUserInfo().getUserId();//是否是本人

            // Example: a non-staff user, openFlag false, viewing another user's result sees
            // neither like icon. In any other case, the filled icon shows if one of their own
            // likes is in the list, otherwise the empty icon.
            if (isTeacher || openFlag || isSelf) {//教职工、openFlag 打开或者是本人
                if (isContainsSelfPraise) {//包含本人的点赞
                    clockResultViewHolder.iftvPraiseYes.setVisibility(View.VISIBLE);
                } else {
                    clockResultViewHolder.iftvPraiseNot.setVisibility(View.VISIBLE);
                }
            }

            // The like strip is shown only for a non-empty list. A null or empty list hides it.
            if (null != clockResultModel.getPraiseList() && clockResultModel.getPraiseList().size() > 0) {//点赞列表
                clockResultViewHolder.plvPraiseListView.setVisibility(View.VISIBLE);
                clockResultViewHolder.plvPraiseListView.setDatas(clockResultModel.getPraiseList());
            } else {
                clockResultViewHolder.plvPraiseListView.setVisibility(View.GONE);
            }
            // Comments also receive isTeacher and the comment listener from the constructor.
            if (null != clockResultModel.getCommentList() && clockResultModel.getCommentList().size() > 0) {//评论列表
                clockResultViewHolder.rlvCommentList.setVisibility(View.VISIBLE);
                clockResultViewHolder.rlvCommentList.setCommentList(clockResultModel.getCommentList(), isTeacher, onCommentListAdapterListener);
            } else {
                clockResultViewHolder.rlvCommentList.setVisibility(View.GONE);
            }

            // The shared container is hidden only when both lists are hidden. The divider copies
            // the comment list's visibility, so a row with likes but no comments shows no divider.
            if (clockResultViewHolder.rlvCommentList.getVisibility() == View.GONE && clockResultViewHolder.plvPraiseListView.getVisibility() == View.GONE) {
                //评论和点赞都是空，隐藏评论和点赞区域
                clockResultViewHolder.commentAndPraiseBody.setVisibility(View.GONE);
            } else {
                //两列表都不为空，或者其中一者不为空
                clockResultViewHolder.commentAndPraiseBody.setVisibility(View.VISIBLE);
                //横线随评论列表显示或隐藏
                clockResultViewHolder.dividLine.setVisibility(clockResultViewHolder.rlvCommentList.getVisibility());
            }

            /********************
             * 设为精选
             ********************/
            RxView.clicks(clockResultViewHolder.ivSetExcellent)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        // Every bind subscribes again to this icon's clicks. throttleFirst keeps
                        // only the first tap in each one-second window, delivered on the main
                        // thread. Completion needs no action.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Stream errors are only logged through Logger.saveException.
                            Logger.saveException(context, throwable);
                        }

                        @Override
                        public void onNext(Void done) {
                            // Only staff taps act. clockResultModel is the final local captured at
                            // this bind, so the id sent is the row's item at bind time.
                            if (isTeacher) {
                                if (null != onClockResultListAdapterListener) {
                                    onClockResultListAdapterListener.setOrRevertExcellent(clockResultModel.getResultId());
                                }
                            }
                        }
                    });
            /********************
             * 评论
             ********************/
            RxView.clicks(clockResultViewHolder.iftvComment)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are logged the same way as for the other row controls.
                            Logger.saveException(context, throwable);
                        }

                        @Override
                        public void onNext(Void done) {
                            // Only staff taps act, even though the icon is already hidden for
                            // others.
                            if (isTeacher) {
                                if (null != onClockResultListAdapterListener) {
                                    onClockResultListAdapterListener.commentClockResult(clockResultModel.getResultId());
                                }
                            }
                        }
                    });
            /********************
             * 取消点赞
             ********************/
            RxView.clicks(clockResultViewHolder.iftvPraiseYes)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.saveException(context, throwable);
                        }

                        @Override
                        public void onNext(Void done) {
                            // Searches for the user's own like with no break, so the last entry
                            // with ownerFlag 1 is sent. If there is none, the listener gets null
                            // as the like.
                            if (null != onClockResultListAdapterListener) {
                                ClockPraiseModel clockPraiseModel = null;

                                List<ClockPraiseModel> clockPraiseModelList = clockResultModel.getPraiseList();
                                for (int i = 0; i < clockPraiseModelList.size(); i++) {
                                    ClockPraiseModel clockPraiseModelTemp = clockPraiseModelList.get(i);
                                    if (clockPraiseModelTemp.getOwnerFlag() == 1) {
                                        clockPraiseModel = clockPraiseModelTemp;
                                    }
                                }

                                onClockResultListAdapterListener.cancelPraiseClockResult(clockResultModel.getResultId(), clockPraiseModel);
                            }
                        }
                    });
            /********************
             * 点赞
             ********************/
            RxView.clicks(clockResultViewHolder.iftvPraiseNot)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are logged the same way as for the other row controls.
                            Logger.saveException(context, throwable);
                        }

                        @Override
                        public void onNext(Void done) {
                            // Liking sends only the result id. The like itself is not looked up
                            // here.
                            if (null != onClockResultListAdapterListener) {
                                onClockResultListAdapterListener.praiseClockResult(clockResultModel.getResultId());
                            }
                        }
                    });
            /********************
             * 更多
             ********************/
            RxView.clicks(clockResultViewHolder.iftvMore)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.saveException(context, throwable);
                        }

                        @Override
                        public void onNext(Void done) {
                            // Passes the whole model and the tapped icon view, not just the id.
                            if (null != onClockResultListAdapterListener) {
                                onClockResultListAdapterListener.clickMore(clockResultModel, clockResultViewHolder.iftvMore);
                            }
                        }
                    });

        } catch (Exception e) {
            // The exception is printed and then swallowed, so one bad item does not stop other
            // rows from binding.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == clockResultModelList ? 0 : clockResultModelList.size();
    }

    /**
     * Each URL has every "_s." replaced by "." using String.replace. Example: "a/b_s.jpg" becomes
     * "a/b.jpg". URLs without "_s." pass through unchanged, and a null or empty input gives an
     * empty list.
     */
    private List<String> getBigImageUrlList(List<String> imageUrlList) {
        List<String> imageUrlListTemp = new ArrayList<>();
        if (null != imageUrlList) {
            if (imageUrlList.size() > 0) {
                for (int i = 0; i < imageUrlList.size(); i++) {
                    String imageUrl = imageUrlList.get(i).replace("_s.", ".");
                    imageUrlListTemp.add(imageUrl);
                }
            }
        }

        return imageUrlListTemp;
    }

    /**
     * Looks up all row views once per inflated row, so binding never searches the view tree.
     */
    static class ClockResultViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvName;
        QMUIRoundButton btnPatchFlag;
        QMUIRoundButton btnClockedDays;
        /**
         * Featured badge, shown only in non-staff mode.
         */
        public ImageView ivExcellent;
        /**
         * Staff toggle for setting or revoking featured status.
         */
        public ImageView ivSetExcellent;
        public IconFontTextView iftvMore;
        public MultiMediaMessageViewNew clockResultView;
        TextView tvCreateDate;
        public IconFontTextView iftvComment;
        public IconFontTextView iftvPraiseYes;
        public IconFontTextView iftvPraiseNot;
        public QMUIRoundLinearLayout commentAndPraiseBody;
        public CommentListRecyclerView rlvCommentList;
        public PraiseListView plvPraiseListView;
        public View dividLine;

        /**
         * Ids come from item_clock_result_list_new_system. Each cast must match that layout's view
         * type, or row creation throws.
         */
        public ClockResultViewHolder(View itemView) {
            super(itemView);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            btnPatchFlag = (QMUIRoundButton) itemView.findViewById(R.id.btn_patch_flag);
            btnClockedDays = (QMUIRoundButton) itemView.findViewById(R.id.btn_clocked_days);
            ivExcellent = (ImageView) itemView.findViewById(R.id.iv_e);
            ivSetExcellent = (ImageView) itemView.findViewById(R.id.iv_set_excellent);
            iftvMore = (IconFontTextView) itemView.findViewById(R.id.iftv_more);
            clockResultView = (MultiMediaMessageViewNew) itemView.findViewById(R.id.view_clock_result);
            tvCreateDate = (TextView) itemView.findViewById(R.id.tv_create_date);
            iftvComment = (IconFontTextView) itemView.findViewById(R.id.iftv_comment);
            iftvPraiseYes = (IconFontTextView) itemView.findViewById(R.id.iftv_praised_yes);
            iftvPraiseNot = (IconFontTextView) itemView.findViewById(R.id.iftv_praised_not);
            iftvMore = (IconFontTextView) itemView.findViewById(R.id.iftv_more);
            commentAndPraiseBody = (QMUIRoundLinearLayout) itemView.findViewById(R.id.digCommentAndPraiseBody);
            rlvCommentList = (CommentListRecyclerView) itemView.findViewById(R.id.rlv_comment_list);
            plvPraiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
            dividLine = itemView.findViewById(R.id.lin_dig);
        }
    }

    /**
     * 列表内控件事件监听
     */
    public interface OnClockResultListAdapterListener {

        /**
         * 评论打卡结果
         */
        void commentClockResult(long resultId);

        /**
         * 取消点赞
         */
        void cancelPraiseClockResult(long resultId, ClockPraiseModel clockPraiseModel);

        /**
         * 点赞
         */
        void praiseClockResult(long resultId);

        /**
         * 设为精选或撤销精选
         */
        void setOrRevertExcellent(long resultId);

        /**
         * 点击更多
         */
        void clickMore(ClockResultModel clockResultModel, View view);
    }
}
