/*
 * Binds a chat-style list of text, image and voice messages to a RecyclerView. Each message's flag
 * picks one of six row layouts, with odd flags for sent messages and even flags for received ones,
 * and one holder class per layout. onBindViewHolder fills the shared parts (date header, send
 * status, selection checkbox) and then hands off to textMsgHandle, imgMsgHandle or the voice code
 * inside it. Clicks and long clicks either open a popup operation menu or, while isEdit is true,
 * report the message for batch deletion through OnRecyclerListListener. A voice tap goes through
 * handleAudioEvent, which downloads a missing file and plays it through the shared
 * MediaPlayerManager. The audio status is kept in step in the model, in MessageDb, on the spinner
 * and in the voice animation.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CustomUrlSpan;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.Md5Util;
import cn.solvitia.base.commons.util.MediaPlayerManager;
import cn.solvitia.base.commons.util.ScreenLockManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.SpinView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.domain.AudioDownLoadStatusEnum;
import cn.solvitia.jxhd.internal.domain.AudioStatusEnum;
import cn.solvitia.jxhd.internal.domain.MsgLongPressOperEnum;
import cn.solvitia.jxhd.internal.domain.MsgModel;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 收、发消息的适配器
 */

public class MsgReceiveAndSendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so one value is shared by every adapter instance and can be read or set from
     * anywhere in the package; it starts as true.
     */
    static boolean thisIsForegroundRun = true;

    /**
     * Static and overwritten on every voice-bubble click outside edit mode; playAudio compares
     * against it, so a download that finishes after the user has tapped a different voice does not
     * start playing the older one.
     */
    private static MsgModel lastClickedAudioMsgModel; //上次点击的音频的MsgModel
    /**
     * Appended to the MD5 of the remote path to name the cached voice file; downloadAudio,
     * isAudioExist and getAudioLocalPath all use it, so changing it changes where every cached
     * voice is looked up.
     */
    private static String audioSuffix = ".mp4";

    /**
     * May stay null; every call into it is guarded by a null check, so without a listener taps and
     * menu choices simply do nothing.
     */
    OnRecyclerListListener onRecyclerListListener;

    /** 收、发消息时传递的参数 */
    public static final String KEY_FROMFLAG = "fromFlag";
    public static final String KEY_MULTIFLAG = "multiFlag";

    //文字填补标记
    private int marginLeft = 0,marginTop = 0,marginRight = 0,marginBottom = 0;

    //语音相关
    private MediaPlayer player;

    /** 消息显示集合，消息集合 */
    List<MsgModel> msgList = new ArrayList<>();
    Map<String, String> map = new HashMap<>();

    /** 上下文 */
    Context context;

    /** layoutInflater */
    LayoutInflater layoutInflater;

    /**
     * Reference to the caller's list; the adapter only reads it with contains() during bind to
     * tick checkboxes, so the caller adds and removes entries and must rebind rows to show the
     * change.
     */
    private List<MsgModel> selectedMsgList;//勾选批删模式下已选中的消息

    String MsgReceiveAndSendAdapterUrl = "众享家校adapter";

    private long playingStartTime = 0;//播放语音起始时间

    /**
     * Batch-delete mode; while true, every click and long-click handler in this adapter forwards
     * the message to onItemSelectWhenBatchDelete instead of its normal action.
     */
    private boolean isEdit = false;

    /**
     * Only swaps the reference; rows already on screen keep their checkbox state until they are
     * bound again.
     */
    public void setSelectedMsgList(List<MsgModel> selectedMsgList) {
        this.selectedMsgList = selectedMsgList;
    }

    /**
     * Click handlers read isEdit when they fire, so tap routing changes at once, but checkbox
     * visibility is only set in onBindViewHolder and needs a rebind to follow.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Keeps the caller's list and selection references as given, so later changes the caller makes
     * to them show up after the next notify; the margin pixels are computed once here from the
     * context's density.
     */
    public MsgReceiveAndSendAdapter(Context context, List<MsgModel> list,List<MsgModel> selectedMsgList,Map<String, String> map) {
        this.context = context;
        this.msgList = list;
        this.selectedMsgList = selectedMsgList;
        this.layoutInflater = LayoutInflater.from(context);
        this.map = map;
        dp2px();
    }

    @Override
    public int getItemCount() {
        // Row count equals the message count, one row per MsgModel.
        return msgList.size();
    }

    /**
     * 重写这个方法，很重要，是加载不同Item布局的关键
     * 1 发送文字 2 接收文字 3 发送图片 4 接收图片 5 发送语音 6 接收语音
     */
    @Override
    public int getItemViewType(int position) {

        // Maps the message flag straight to the view type, e.g. flag 4 gives type 4 and the
        // received-image layout. A flag outside 1..6, a null message or an out-of-range position
        // falls through to the base class, which returns 0.
        if(position <= msgList.size() -1 && position >= 0){
            MsgModel msg = msgList.get(position);
            if (msg != null && msg.getMsgFlag() == 1) {
                return 1;
            } else if (msg != null && msg.getMsgFlag() == 2) {
                return 2;
            } else if (msg != null && msg.getMsgFlag() == 4) {
                return 4;
            } else if (msg != null && msg.getMsgFlag() == 3) {
                return 3;
            } else if (msg != null && msg.getMsgFlag() == 6) {
                return 6;
            } else if (msg != null && msg.getMsgFlag() == 5) {
                return 5;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type to layout: 1 sent text, 2 received text, 3 sent image, 4 received image, 5 sent
        // voice, 6 received voice; each layout gets the holder class whose constructor looks up
        // that layout's view ids.
        if (viewType == 1) {
            View sendTxtView = layoutInflater.inflate(R.layout.item_send_text_msg_jxhd, parent, false);
            return new TextMsgSendViewHolder(sendTxtView);
        } else if (viewType == 2) {
            View receiveTxtView = layoutInflater.inflate(R.layout.item_receive_text_msg_jxhd, parent, false);
            return new TextMsgReceiveViewHolder(receiveTxtView);
        } else if (viewType == 4) {
            View receiveImgView = layoutInflater.inflate(R.layout.item_receive_img_msg_jxhd, parent, false);
            return new ImgMsgReceiveViewHolder(receiveImgView);
        } else if (viewType == 3) {
            View sendImgView = layoutInflater.inflate(R.layout.item_send_img_msg_jxhd, parent, false);
            return new ImgMsgSendViewHolder(sendImgView);
        }else if(viewType == 6){
            View receiveVoiceView = layoutInflater.inflate(R.layout.item_receive_voice_msg_jxhd, parent, false);
            return new SpeechMsgReceiveViewHolder(receiveVoiceView);
        }else if(viewType == 5) {
            View sendVoiceView = layoutInflater.inflate(R.layout.item_send_voice_msg_jxhd, parent, false);
            return new SpeechMsgSendViewHolder(sendVoiceView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding order matters: listeners and the date header are set on the shared base fields
        // first, then the branch for the holder's class sets send status and content. Every state
        // is set explicitly in both directions because holders are recycled between messages.
        final MsgModel msgModel = msgList.get(position);


        // Every holder created in onCreateViewHolder extends BaseViewHolder, so this cast reaches
        // the shared date, content and checkbox fields.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        // throttleFirst lets the first tap through and drops any further taps within 500 ms, so a
        // double tap cannot toggle a message's batch-delete selection twice; outside edit mode a
        // row tap does nothing.
        RxView.clicks(holder.itemView)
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
                        if(isEdit){
                            if(onRecyclerListListener != null){
                                onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);

                            }
                        }
                    }
                });

        // The long press returns true so the event is consumed and no click follows it; in edit
        // mode it selects the message, otherwise it opens the operation popup anchored on this
        // content view.
        baseViewHolder.rlMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(isEdit){
                    if(onRecyclerListListener !=null){
                        onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                    }
                }else{
                    showItemDealPopUpList(msgModel, holder);
                }
                return true;
            }
        });

        // Only messages whose dateFlag is 1 show a time header, using the preformatted showDate
        // text; any other value hides it so a recycled row does not keep an old header.
        if(msgModel.getDateFlag() == 1){
            baseViewHolder.tvCreateTime.setVisibility(View.VISIBLE);
            baseViewHolder.tvCreateTime.setText(msgModel.getShowDate());
        }else {
            baseViewHolder.tvCreateTime.setVisibility(View.GONE);
        }

         if (holder instanceof TextMsgSendViewHolder || holder instanceof TextMsgReceiveViewHolder) {
             // Only sent holders have a spinner and failure mark; status 2 shows the spinner and
             // status 3 shows the mark, which gets its own click handler.
             if(holder instanceof TextMsgSendViewHolder) {//发送文字信息，则显示状态
                 TextMsgSendViewHolder sendHolder = (TextMsgSendViewHolder) holder;
                 //发送状态 1 成功 2 发送中 3 失败
                 if (msgModel.getMsgSendStatus() ==  1){
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                     sendHolder.spinView.setVisibility(View.GONE);
                 }else if (msgModel.getMsgSendStatus() ==  2){
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                     sendHolder.spinView.setVisibility(View.VISIBLE);
                 }else if (msgModel.getMsgSendStatus() ==  3){
                     sendHolder.spinView.setVisibility(View.GONE);
                     sendHolder.iftvFaidMark.setVisibility(View.VISIBLE);
                     // Tapping the failure mark passes operation tag 13 through the same callback
                     // the popup menu uses, unless edit mode turns the tap into a selection.
                     sendHolder.iftvFaidMark.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if(isEdit){
                                 if(onRecyclerListListener !=null){
                                     onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                                 }
                             }else{
                                 if (onRecyclerListListener != null) {
                                     //当消息发送失败时，展示的布局 点击消息发送失败按钮进入操作补丁
                                     onRecyclerListListener.dealClickMsgMenuItemWithOperationTag(13, msgModel);
                                 }
                             }
                         }
                     });
                 }else if(msgModel.getMsgFlag() == 1){
                     //文字信息没有状态，则隐藏
                     sendHolder.spinView.setVisibility(View.GONE);
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                 }
                 //发送文字信息的定时发送提示
                 if(msgModel.getFixedSendDate() != 0 ){
                     // Both times are formatted to the minute before comparing, so seconds are
                     // ignored. For example, a fixed time of 10:30 seen at 10:29:59 compares as
                     // 10:30 against 10:29.
                     String nowDate = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
                     String sendDate = DateUtil.format(new Date(msgModel.getFixedSendDate()), "yyyy-MM-dd HH:mm");
                     int dateNum = DateUtil.compareDate(sendDate,nowDate, "yyyy-MM-dd HH:mm");
                     // The scheduled-time banner is shown for a failed send, or when compareDate
                     // returns a positive value for the fixed time against now; otherwise it is
                     // hidden.
                     if(msgModel.getMsgSendStatus() ==  3 || dateNum > 0) {
                         sendHolder.linearFixedTime.setVisibility(View.VISIBLE);
                         sendHolder.tvFixedTime.setText(String.format("信息将于 %s 发送",sendDate));
                     }else{
                         sendHolder.linearFixedTime.setVisibility(View.GONE);
                     }
                 }else{
                     sendHolder.linearFixedTime.setVisibility(View.GONE);
                 }
             }
             // Text, link and checkbox handling is shared by sent and received text holders, so it
             // runs after the send-only status code.
             textMsgHandle(holder, msgModel);

        }else if (holder instanceof ImgMsgReceiveViewHolder || holder instanceof ImgMsgSendViewHolder) {
             // Same status logic as for text, but any status other than 1, 2 or 3 hides both
             // spinner and mark regardless of the flag.
             if(holder instanceof ImgMsgSendViewHolder) {
                 ImgMsgSendViewHolder sendHolder = (ImgMsgSendViewHolder) holder;
                 if (msgModel.getMsgSendStatus() ==  1){
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                     sendHolder.spinView.setVisibility(View.GONE);
                 }else if (msgModel.getMsgSendStatus() ==  2){
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                     sendHolder.spinView.setVisibility(View.VISIBLE);
                 }else if (msgModel.getMsgSendStatus() ==  3){
                     sendHolder.spinView.setVisibility(View.GONE);
                     sendHolder.iftvFaidMark.setVisibility(View.VISIBLE);
                     sendHolder.iftvFaidMark.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if(isEdit){
                                 if(onRecyclerListListener !=null){
                                     onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                                 }
                             }else{
                                 if (onRecyclerListListener != null) {
                                     //当消息发送失败时，展示的布局 点击消息发送失败按钮进入操作补丁
                                     onRecyclerListListener.dealClickMsgMenuItemWithOperationTag(13, msgModel);
                                 }
                             }
                         }
                     });
                 }else{
                     sendHolder.spinView.setVisibility(View.GONE);
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                 }
             }
            // Both image holders extend ImgMsgViewHolder, which gives access to msgImg without
            // caring which side sent the picture.
            ImgMsgViewHolder imgMsgHolder =  (ImgMsgViewHolder)holder;

             // A data source of 1 means filePath is a local file to load as a File; any other
             // value hands the same string to Picasso as a URI or URL.
             int dataSource = msgModel.getDataSource();//数据来源  1 本地缓存，其它为网络
             String imgAbsolute = msgModel.getFilePath();
            // An empty or null path skips the load entirely, leaving whatever the ImageView
            // already holds.
            if(dataSource == 1){
                if(imgAbsolute != null && imgAbsolute.length() > 0) {

                    // resizeDimen with onlyScaleDown and centerInside shrinks pictures larger than
                    // the max_image_size box to fit inside it while keeping their aspect ratio,
                    // and leaves smaller ones at their own size.
                    Picasso.get()
                            .load(new File(imgAbsolute))
                            .placeholder(R.drawable.bg_placeholder_loading)
                            .error(R.drawable.bg_placeholder_load_fail)
                            .resizeDimen(cn.solvitia.base.commons.R.dimen.max_image_size, cn.solvitia.base.commons.R.dimen.max_image_size)
                            .onlyScaleDown()
                            .centerInside()
                            .into(imgMsgHolder.msgImg);
                }
            }else {
                // Same request as the local branch, but with the path passed as a string, so
                // placeholder, error image and size limits match.
                if(imgAbsolute != null && imgAbsolute.length() > 0) {
                    Picasso.get()
                            .load(imgAbsolute)
                            .placeholder(R.drawable.bg_placeholder_loading)
                            .error(R.drawable.bg_placeholder_load_fail)
                            .resizeDimen(cn.solvitia.base.commons.R.dimen.max_image_size, cn.solvitia.base.commons.R.dimen.max_image_size)
                            .onlyScaleDown()
                            .centerInside()
                            .into(imgMsgHolder.msgImg);
                }
            }


             // A plain tap on the picture opens the full-size view through onShowPicture, or
             // selects the message in edit mode.
             imgMsgHolder.msgImg.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if(isEdit){
                         if(onRecyclerListListener !=null){
                             onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);

                         }
                     }else{
                         if (onRecyclerListListener != null) {
                             onRecyclerListListener.onShowPicture(msgModel);
                         }
                     }
                 }
             });
     
             // Because msgImg has its own click listener it takes the touch itself, so it also
             // needs its own long-click handler to offer the same menu as the content area.
             imgMsgHolder.msgImg.setOnLongClickListener(new View.OnLongClickListener() {
                 @Override
                 public boolean onLongClick(View view) {
                     if(isEdit){
                         if(onRecyclerListListener !=null){
                             onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);

                         }
                     }else{
                         showItemDealPopUpList(msgModel, holder);
                     }
                     return true;
                 }
             });
            // Visibility and checkbox state are applied after the click wiring, for both image
            // holder kinds.
            imgMsgHandle(holder, msgModel);

        } else if (holder instanceof SpeechMsgReceiveViewHolder || holder instanceof SpeechMsgSendViewHolder) {
             // Sent voice messages use the same status-to-visibility rules as sent images.
             if(holder instanceof SpeechMsgSendViewHolder) {
                 SpeechMsgSendViewHolder sendHolder = (SpeechMsgSendViewHolder) holder;
                 if (msgModel.getMsgSendStatus() ==  1){
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                     sendHolder.spinView.setVisibility(View.GONE);
                 }else if (msgModel.getMsgSendStatus() ==  2){
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                     sendHolder.spinView.setVisibility(View.VISIBLE);
                 }else if (msgModel.getMsgSendStatus() ==  3){
                     sendHolder.spinView.setVisibility(View.GONE);
                     sendHolder.iftvFaidMark.setVisibility(View.VISIBLE);
                     sendHolder.iftvFaidMark.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             if(isEdit){
                                 if(onRecyclerListListener !=null){
                                     onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                                 }
                             }else{
                                 if (onRecyclerListListener != null) {
                                     //当消息发送失败时，展示的布局 点击消息发送失败按钮进入操作补丁
                                     onRecyclerListListener.dealClickMsgMenuItemWithOperationTag(13, msgModel);
                                 }
                             }
                         }
                     });
                 }else{
                     sendHolder.spinView.setVisibility(View.GONE);
                     sendHolder.iftvFaidMark.setVisibility(View.GONE);
                 }
             }

             // Both voice holders extend SpeechMsgViewHolder, so duration text and bubble width
             // are set through the shared fields.
             SpeechMsgViewHolder speechMsgHolder = (SpeechMsgViewHolder) holder;
             long timeSize = msgModel.getFileTimeLong();
             // The duration is shown as a whole number followed by two apostrophes, e.g. 12
             // becomes 12''.
             speechMsgHolder.tvVoiceTime.setText(String.format("%s%s", String.valueOf(timeSize), "''"));
             ViewGroup.LayoutParams layoutParams = speechMsgHolder.tvVoice.getLayoutParams();
             // Each second adds 5 dp of width.
             long addWidth =  timeSize * 5;
             float density = context.getResources().getDisplayMetrics().density;
             // Width in px is (40 dp + 5 dp per second) times density; a 10 s clip at density 2.0
             // gives (40 + 50) * 2 = 180 px. Long clips grow without limit here.
             float px = (40 + addWidth ) * density;//气泡宽度随语音时长增加
             layoutParams.width = (int) px;

             speechMsgHolder.tvVoice.setLayoutParams(layoutParams);

            // The bubble and the voice icon each consume their own long presses, so both get the
            // same edit-or-menu handler as the content area.
            speechMsgHolder.rlBubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(isEdit){
                        if(onRecyclerListListener != null){
                            onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                        }
                    }else{
                        showItemDealPopUpList(msgModel, holder);
                    }
                    return true;
                }
            });

            speechMsgHolder.ivVoice.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(isEdit){
                        if(onRecyclerListListener != null){
                            onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                        }
                    }else{
                        showItemDealPopUpList(msgModel, holder);
                    }
                    return true;
                }
            });


            // All three voice views are forced visible so a recycled holder never keeps a hidden
            // state.
            speechMsgHolder.rlBubble.setVisibility(View.VISIBLE);
             speechMsgHolder.flVoice.setVisibility(View.VISIBLE);
             speechMsgHolder.tvVoiceTime.setVisibility(View.VISIBLE);
             // The 500 ms throttle stops a double tap from starting and then immediately stopping
             // playback, or from firing two download requests.
             RxView.clicks(speechMsgHolder.rlBubble)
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
                             if(isEdit){
                                 if(onRecyclerListListener !=null){
                                     onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                                 }
                             }else {
                                 // Must be set before handleAudioEvent, because playAudio only
                                 // plays a message that matches lastClickedAudioMsgModel.
                                 lastClickedAudioMsgModel = msgModel;
                                 handleAudioEvent(holder, msgModel);
                             }
                         }
                     });
            // The checkbox appears only in edit mode, and its checked state comes from
            // selectedMsgList rather than from the view, since holders are reused.
            if(isEdit) {
                speechMsgHolder.cbItem.setVisibility(View.VISIBLE);
            }else {
                speechMsgHolder.cbItem.setVisibility(View.GONE);
            }

            if (selectedMsgList.contains(msgModel)) {
                speechMsgHolder.cbItem.setChecked(true,false);
            } else {
                speechMsgHolder.cbItem.setChecked(false,false);
            }

        }
    }

    /**
     * 点击语音消息事件
     * @param msgModel
     */
    private void handleAudioEvent(final RecyclerView.ViewHolder holder, final MsgModel msgModel) {

        // Decision order: a message still downloading does not start a new download; a playing
        // message is stopped; a sent voice with send status 2 does nothing; a file already on disk
        // plays; anything else is downloaded first and then played.
        final MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance(context);
        //正在下载语音，不允许重复点击
        if(msgModel.getAudioStatus() == AudioStatusEnum.AUDIO_STATUS_ENUM_DOWNLOADING.getStatus()){
            // This branch only re-applies a status value, so a second tap during a download leaves
            // the running download alone instead of starting another.
            updateAudioStatus(holder, msgModel, AudioDownLoadStatusEnum.AUDIO_IS_DOWNLOADING.getDownLoadStatus());
        }else{
            //本地已下载，在播放，再点击该语音就暂停播放该语音
            if(mediaPlayerManager.isPlaying() && msgModel.getAudioStatus() == AudioStatusEnum.AUDIO_STATUS_ENUM_PLAYING.getStatus()){
                // Stopping and releasing the shared manager ends playback for whichever clip it
                // holds; the message's status is not changed in this branch.
                mediaPlayerManager.stop();
                mediaPlayerManager.release();
            }else{
                /*
               * 正在发送中的语音不允许播放
               * */
                if(msgModel.getMsgFlag() == 5 && msgModel.getMsgSendStatus() == 2){

                }else if(isAudioExist(msgModel)){

                    // The cached file already exists, so playback starts without network access.
                    playAudio(holder, msgModel, mediaPlayerManager);
                }else{

                    // downloadAudio plays the clip itself once the download reports success.
                    downloadAudio(holder, msgModel, mediaPlayerManager);
                }
            }
        }

    }

    /**
     * 下载音频
     * @param msgModel
     * @param mediaPlayerManager
     */
    private void downloadAudio(final RecyclerView.ViewHolder viewHolder, final MsgModel msgModel, final MediaPlayerManager mediaPlayerManager) {

        // The downloading status is stored before the download starts, so the spinner shows and
        // any tap in the meantime hits the downloading branch of handleAudioEvent.
        updateAudioStatus(viewHolder, msgModel, AudioStatusEnum.AUDIO_STATUS_ENUM_DOWNLOADING.getStatus());
        // Built on the calling thread's Looper; this runs from a click observed on the main
        // thread, so the callback can touch views directly.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //3 为下载成功
                if (msg.what == 3) {
                    updateAudioStatus(viewHolder, msgModel, AudioStatusEnum.AUDIO_STATUS_ENUM_DOWNLOADED.getStatus());
                    //下载音频进行播放
                    playAudio(viewHolder, msgModel, mediaPlayerManager);
                }else{
                    updateAudioStatus(viewHolder, msgModel, AudioStatusEnum.AUDIO_STATUS_ENUM_NORMAL.getStatus());
                }
                // Returning false reports the message as not fully handled by the callback,
                // leaving the Handler's own handleMessage to run as well.
                return false;
            }
        });

        // The remote path is hashed for the file name, matching the name isAudioExist and
        // getAudioLocalPath rebuild for the same message.
        String urlPath = msgModel.getFilePath();
        //下载文件
        MultiThreadDownload downloadTask = new MultiThreadDownload(context, urlPath, MediaPlayerManager.PLAYVOICEPATHSTRING, Md5Util.getMD5String(msgModel.getFilePath()) + audioSuffix, handler);
        //开始下载
        downloadTask.start();
    }

    /**
     * 播放音频
     * @param viewHolder
     * @param msgModel
     * @param mediaPlayerManager
     */
    private void playAudio(final RecyclerView.ViewHolder viewHolder, final MsgModel msgModel, final MediaPlayerManager mediaPlayerManager) {

        // Playback only starts for the most recently clicked voice, matched by identity or by
        // message id; a late download for an earlier tap is stored but not played.
        MsgModel temModel = lastClickedAudioMsgModel;
        if(msgModel.equals(temModel) || msgModel.getMsgId() == temModel.getMsgId()){
            // Playback always uses getAudioLocalPath, which for a non-absolute path is the cached
            // download location.
            mediaPlayerManager.play(getAudioLocalPath(msgModel), new MediaPlayerManager.OnMediaPlayListener() {
                @Override
                public void onPlayStart(String path, int duration) {

                    // The system screen lock is held off while the clip plays, and released again
                    // on completion or error.
                    ScreenLockManager.getInstance(context).banSystemScreenLock();
                    //播放语音
                    updateAudioStatus(viewHolder, msgModel, AudioStatusEnum.AUDIO_STATUS_ENUM_PLAYING.getStatus());
                }

                @Override
                public void onPlayProgress(int currentPosition, Long duration) {

                }

                @Override
                public void onPlayCompletion(String path, long duration) {

                    // The wake call is wrapped so a failure there is logged and the status update
                    // below still runs.
                    try {
                        ScreenLockManager.getInstance(context).wakeSystemScreenLock();
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                    // After a full play the status returns to downloaded, so the spinner stays
                    // hidden and the next tap plays from cache; setVoiceUI then swaps the
                    // animation for the still icon.
                    updateAudioStatus(viewHolder, msgModel, AudioStatusEnum.AUDIO_STATUS_ENUM_DOWNLOADED.getStatus());
                    setVoiceUI(viewHolder, msgModel);
                }

                @Override
                public void onPlayError(String path, long duration) {

                    try {
                        ScreenLockManager.getInstance(context).wakeSystemScreenLock();
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                    // On error the status falls back to normal, and the icon is reset.
                    updateAudioStatus(viewHolder, msgModel, AudioStatusEnum.AUDIO_STATUS_ENUM_NORMAL.getStatus());
                    setVoiceUI(viewHolder, msgModel);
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
    }

    /**
     * 更新音频的状态
     * @param holder
     * @param msgModel
     * @param audioStatusEnum
     */
    private void updateAudioStatus(RecyclerView.ViewHolder holder, MsgModel msgModel, int audioStatusEnum) {
        // The new status is written into the model and persisted by message id before any view
        // changes, so it survives the row being rebound or the screen being reopened.
        msgModel.setAudioStatus(audioStatusEnum);
        MessageDb.getInstance(context).updateMsgInfoByMsgId(msgModel, msgModel.getMsgId());
        // Normal, downloaded and any unmatched value all hide the spinner, and downloading shows
        // it; only the two voice holder types have a spinner here, and other holders are left
        // unchanged.
        if (audioStatusEnum == AudioStatusEnum.AUDIO_STATUS_ENUM_NORMAL.getStatus()) {
            if(holder instanceof SpeechMsgSendViewHolder){
                SpeechMsgSendViewHolder viewHolder = (SpeechMsgSendViewHolder) holder;
                viewHolder.spinView.setVisibility(View.GONE);
            }else if(holder instanceof SpeechMsgReceiveViewHolder){
                SpeechMsgReceiveViewHolder viewHolder = (SpeechMsgReceiveViewHolder) holder;
                viewHolder.spinView.setVisibility(View.GONE);
            }
        } else if (audioStatusEnum == AudioStatusEnum.AUDIO_STATUS_ENUM_DOWNLOADING.getStatus()) {
            if(holder instanceof SpeechMsgSendViewHolder){
                SpeechMsgSendViewHolder viewHolder = (SpeechMsgSendViewHolder) holder;
                viewHolder.spinView.setVisibility(View.VISIBLE);
            }else if(holder instanceof SpeechMsgReceiveViewHolder){
                SpeechMsgReceiveViewHolder viewHolder = (SpeechMsgReceiveViewHolder) holder;
                viewHolder.spinView.setVisibility(View.VISIBLE);
            }
        }else if(audioStatusEnum == AudioStatusEnum.AUDIO_STATUS_ENUM_DOWNLOADED.getStatus()){
            if(holder instanceof SpeechMsgSendViewHolder){
                SpeechMsgSendViewHolder viewHolder = (SpeechMsgSendViewHolder) holder;
                viewHolder.spinView.setVisibility(View.GONE);
            }else if(holder instanceof SpeechMsgReceiveViewHolder){
                SpeechMsgReceiveViewHolder viewHolder = (SpeechMsgReceiveViewHolder) holder;
                viewHolder.spinView.setVisibility(View.GONE);
            }
        }else if(audioStatusEnum == AudioStatusEnum.AUDIO_STATUS_ENUM_PLAYING.getStatus()){
            // Playing does not touch the spinner; it starts the bubble animation instead.
            setVoiceUI(holder, msgModel);
        } else if (audioStatusEnum == AudioStatusEnum.AUDIO_STATUS_ENUM_CACHING.getStatus()) {
            //缓存中不做处理
        }else{
            if(holder instanceof SpeechMsgSendViewHolder){
                SpeechMsgSendViewHolder viewHolder = (SpeechMsgSendViewHolder) holder;
                viewHolder.spinView.setVisibility(View.GONE);
            }else if(holder instanceof SpeechMsgReceiveViewHolder){
                SpeechMsgReceiveViewHolder viewHolder = (SpeechMsgReceiveViewHolder) holder;
                viewHolder.spinView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置语音的状态
     * @param holder
     * @param msgModel
     */
    private void setVoiceUI(RecyclerView.ViewHolder holder, MsgModel msgModel) {

        // The icon is chosen from the status already stored in the model, so this must run after
        // setAudioStatus; a fresh AnimationDrawable is loaded and started for each play.
        if (msgModel.getAudioStatus() == AudioStatusEnum.AUDIO_STATUS_ENUM_PLAYING.getStatus()) {
            if(holder instanceof SpeechMsgSendViewHolder){
                AnimationDrawable voiceMsgSendAnim = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.zxjx_msg_send_press_anim);
                ((SpeechMsgSendViewHolder)holder).ivVoice.setImageDrawable(voiceMsgSendAnim);
                // The drawable must be set on the view before start(), or the frames would not
                // show on the icon.
                voiceMsgSendAnim.start();
            }else if(holder instanceof SpeechMsgReceiveViewHolder){
                AnimationDrawable voiceMsgSendAnim = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.zxjx_msg_receive_press_anim);
                ((SpeechMsgReceiveViewHolder)holder).ivVoice.setImageDrawable(voiceMsgSendAnim);
                voiceMsgSendAnim.start();
            }
        } else {
            if(holder instanceof SpeechMsgSendViewHolder){
                ((SpeechMsgSendViewHolder)holder).ivVoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_mc_msg_send_normal));
            }else if(holder instanceof SpeechMsgReceiveViewHolder){
                ((SpeechMsgReceiveViewHolder)holder).ivVoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_mc_msg_receive_normal));
            }
        }

    }

    /**
     * 判断语音是否下载至本地
     * @param msgModel
     * @return
     */
    private boolean isAudioExist(MsgModel msgModel){
        // A path starting with "/" and file type 1 is treated as a local recording and checked as
        // is; anything else is checked in the download folder under its MD5 name plus audioSuffix.
        String fileName = msgModel.getFilePath();
        if (fileName.startsWith("/") && msgModel.getFileType() ==  1) {
            return FileUtil.fileIsExsit(fileName);
        } else {
            // The same hash and suffix as downloadAudio, so a file saved there is found on the
            // next tap.
            String tempName = Md5Util.getMD5String(fileName);
            return FileUtil.fileIsExsit(StringUtil.connectStrings(MediaPlayerManager.PLAYVOICEPATHSTRING, tempName, audioSuffix));
        }
    }

    /**
     * 点击语音后，拿到音频存储路径
     * @param msgModel
     * @return
     */
    private String getAudioLocalPath(MsgModel msgModel){
        // Only the leading "/" decides here, without the file type check that isAudioExist also
        // makes; relative paths map to the cached download name.
        String fileName = msgModel.getFilePath();
        if (fileName.startsWith("/")) {
            return fileName;
        } else {
            String tempName = Md5Util.getMD5String(fileName);
            return StringUtil.connectStrings(MediaPlayerManager.PLAYVOICEPATHSTRING, tempName, audioSuffix);
        }
    }

    /**
     * 设置item点击接口
     */
    public void setOnRecyclerListListener(OnRecyclerListListener onRecyclerListListener) {
        // Replaces any earlier listener; passing null turns off every callback.
        this.onRecyclerListListener = onRecyclerListListener;
    }

    /**
     * item点击事件接口
     */
    public interface OnRecyclerListListener {



        /**
         * 点击图片查看大图
         */
        void onShowPicture(MsgModel msgModel);

        /**
         * 点击对应的消息菜单项
         */
        void dealClickMsgMenuItemWithOperationTag(int operationTag, MsgModel msgModel);

        /**
         * 多选删除时，item点击接口事件
         */
        void onItemSelectWhenBatchDelete(MsgModel msgModel);


    }

    /**
     * Builds a list of operations from the message's flag and send status, turns them into menu
     * rows, and shows a PopupWindow above or below the content view; tapping a row forwards its
     * operation tag through dealClick.
     */
    private void showItemDealPopUpList(final MsgModel msgModel, final RecyclerView.ViewHolder holder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        // Starts empty so a flag and status pair with no matching list, such as a received message
        // with send status 3, ends with no menu shown.
        List<Integer> allOperationTag = new ArrayList<>();
        int dataStatus = msgModel.getMsgFlag();
        //消息发送失败时，增加重发选项
        if (msgModel.getMsgSendStatus() == 3) {
            if (dataStatus == 1) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.COPY.getOperTag(), MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.RESEND.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } else if (dataStatus == 3) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.RESEND.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } else if (dataStatus == 5) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.RESEND.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } 
        }else {
            // The first chain covers received flags and the second covers sent flags, so no flag
            // matches both and the second never overwrites the first.
            if (dataStatus == 2) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.COPY.getOperTag(), MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } else if (dataStatus == 4) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } else if (dataStatus == 6) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            }

            if (dataStatus == 1) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.COPY.getOperTag(), MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } else if (dataStatus == 3) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } else if (dataStatus == 5) {
                allOperationTag = Arrays.asList(MsgLongPressOperEnum.DELETE.getOperTag(), MsgLongPressOperEnum.MORE.getOperTag());
            } 
        }

        // Each operation tag is turned into its display name in the same order, so allItems.get(i)
        // and allOperationTag.get(i) refer to the same operation.
        List<String> allItems = new ArrayList<>();

        if (allOperationTag.size() > 0) {
            for (int i = 0; i < allOperationTag.size(); i++) {
                allItems.add(MsgLongPressOperEnum.getMsgOperNameWithTag(allOperationTag.get(i)));
            }
        }

        if (allItems.size() > 0) {
            // Screen coordinates of the content view anchor the popup.
            int[] location = new int[2];
            baseViewHolder.rlMsgContent.getLocationOnScreen(location);
            float density = context.getResources().getDisplayMetrics().density;


            // Room above is the view's top minus 50 dp and 40 dp. At density 3 with the view at y
            // = 200 px, 200 - 150 - 120 = -70, so the menu opens below.
            float menuTop = location[1] - 50*density - 40*density;
            View mView;
            // The layout inflated here is paired with the position chosen further down: the menu
            // goes below the bubble when there is no room above.
            if(menuTop < 0){//上方空间不足，菜单显示在下方

                mView = LayoutInflater.from(context).inflate(R.layout.msg_menu_pop_up_jxhd,null);
            }else{
                mView = LayoutInflater.from(context).inflate(R.layout.msg_menu_pop_down_jxhd,null);
            }


            // Wrap-content size, so the window fits however many items are added below.
            final PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, together with setOutsideTouchable, touches
            // outside the window dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Menu rows are added one by one into this container from the inflated popup layout.
            LinearLayout llContent = (LinearLayout) mView.findViewById(R.id.ll_content) ;
            for (int i = 0; i < allItems.size(); i++) {
                View allItemsView = LayoutInflater.from(context).inflate(R.layout.msg_menu_item_jxhd, null);
                TextView tvItemText = ((TextView) allItemsView.findViewById(R.id.tv_item_text));
                // The operation tag rides on the row's TextView so the shared click handler can
                // read which operation was picked.
                tvItemText.setTag(allOperationTag.get(i));
                tvItemText.setText(allItems.get(i));
                // The last row hides its divider so no line trails after the final item.
                if(i == allItems.size() - 1){
                    ImageView ivDivider = (ImageView) allItemsView.findViewById(R.id.iv_divider);
                    ivDivider.setVisibility(View.GONE);
                }
                // The popup is dismissed after dealClick, so the listener sees the choice before
                // the menu closes.
                allItemsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView tvItem = ((TextView) view.findViewById(R.id.tv_item_text));
                        // The tag was stored as an Integer; it is read back through toString and
                        // parsed again.
                        dealClick(IntUtil.parseInt(tvItem.getTag().toString()), msgModel);
                        popupWindow.dismiss();
                    }
                });

                llContent.addView(allItemsView);
            }


            //弹出窗体不获取焦点，点击外部可关闭
            popupWindow.setFocusable(false);
            // Not focusable, so the list underneath keeps focus while the menu is open.
            popupWindow.setOutsideTouchable(true);

            // 得到控件的宽高
            int width = baseViewHolder.rlMsgContent.getWidth();
            int height = baseViewHolder.rlMsgContent.getHeight();



            // Each item is taken as 61 dp wide plus 8 dp of padding; 4 items at density 2 give (4
            // * 61 + 8) * 2 = 504 px.
            float px = (allItems.size()*61+8) * density;//菜单宽度

            // Local offset that centres the menu on the bubble, separate from the margin field.
            // With a 600 px bubble and a 504 px menu it is 48 px; a menu wider than the bubble
            // gives a negative value and shifts left.
            int marginLeft = (int) ((width - px) / 2f);
            // Below means at the bubble's bottom edge (top plus height); above means 40 dp over
            // the bubble's top.
            if(menuTop < 0){
                popupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, location[0] + marginLeft, location[1]+height);
            }else{
                popupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, location[0] + marginLeft, location[1]-(int)(40*density));
            }
            // update() is called right after showing, so the window's settings take effect at
            // once.
            popupWindow.update();
        }
    }

    /**
     * 当tv中的文字过短时，消息气泡形成了矩形，文字显示位置在底部，添加这个方法可以解决类似问题
     *
     * @param v
     */
    private void setPaddingBottom(Object v) {
        // Only TextViews get the margin fix. A listener is added that checks the margins after
        // the next layout pass, reapplies them when they differ, and then removes itself.
        if (v instanceof TextView) {
            final TextView tempTv = (TextView) v;
            tempTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The text view sits inside a FrameLayout bubble, so its parameters are cast
                    // to the FrameLayout kind.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tempTv.getLayoutParams();
                    // Since every bind calls setPaddingBottom, each bind adds a listener that runs
                    // for one layout pass only.
                    tempTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Margins already in place ask for no new layout: setting them again would
                    // start another layout pass, and this listener with it, without end.
                    if (layoutParams.leftMargin == marginLeft && layoutParams.topMargin == marginTop
                            && layoutParams.rightMargin == marginRight && Math.abs(layoutParams.bottomMargin) == marginBottom) {
                        return;
                    }
                    // Below API 21 the bottom margin is set negative, pulling the bottom edge down
                    // by 4 dp instead of pushing it up.
                    if(Build.VERSION.SDK_INT < 21){
                        layoutParams.setMargins(marginLeft, marginTop, marginRight, -marginBottom);
                    }else {
                        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                    }
                    tempTv.setLayoutParams(layoutParams);
                }

            });
        } else if (v instanceof ImageView) {
            //图片暂不处理

        }
    }

    /**
     * 将dp转化为px
     *
     */
    private void dp2px() {
        // Left and right get 8 dp, top and bottom 4 dp; at density 2.0 that is 16 px and 8 px.
        marginLeft = DensityUtil.dip2px(context, 8);
        marginTop = DensityUtil.dip2px(context, 4);
        marginRight = DensityUtil.dip2px(context, 8);
        marginBottom = DensityUtil.dip2px(context, 4);
    }

    /**
     * Shared by every popup row; does nothing when no listener is set.
     */
    private void dealClick(int operationTag, MsgModel msgModel) {
        if (onRecyclerListListener != null) {
            onRecyclerListListener.dealClickMsgMenuItemWithOperationTag(operationTag, msgModel);
        }
    }

    /**
     * Fields are null in this class; each concrete holder's constructor looks them up in its own
     * layout. Every holder here sets rlMsgContent and cbItem, because onBindViewHolder and the
     * handlers use them for every row.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         *日期
         */
        public TextView tvCreateTime;
        public RelativeLayout rlMsgItem;
        public RelativeLayout rlMsgContent;
        /**
         * 用户头像
         */
        public IconFontTextView iftvHeadImg;
        public CheckBox cbItem;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Adds the bubble frame and text field used by textMsgHandle and setPaddingBottom.
     */
    class BaseTextViewHolder extends BaseViewHolder {
        public FrameLayout rlBubble;
        public TextView tvMsgContent;

        public BaseTextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 发送文字消息Holder
     */
    class TextMsgSendViewHolder extends BaseTextViewHolder {


        /**
         * Spinner shown while send status is 2.
         */
        SpinView spinView;
        /**
         * 消息发送状态
         */
        public IconFontTextView iftvFaidMark;
        /**
         * 定时发送文本提示
         */
        public LinearLayout linearFixedTime;
        public TextView tvFixedTime;
        public TextMsgSendViewHolder(View itemView) {
            super(itemView);
            // All ids are looked up once here and reused every time the holder is rebound.
            spinView = (SpinView) itemView.findViewById(R.id.sv_msg_state);
            rlMsgItem = (RelativeLayout) itemView.findViewById(R.id.rl_msg_item);

            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            rlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
            rlBubble = (FrameLayout) itemView.findViewById(R.id.rl_bubble);
            tvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
            iftvFaidMark = (IconFontTextView) itemView.findViewById(R.id.iftv_msg_state);
            linearFixedTime = (LinearLayout) itemView.findViewById(R.id.linear_fixedtime);
            tvFixedTime = (TextView) itemView.findViewById(R.id.tv_fixed_time);
            iftvHeadImg = (IconFontTextView) itemView.findViewById(R.id.iftv_head_img);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);

        }
    }

    /**
     * 接收文字消息Holder
     */
    class TextMsgReceiveViewHolder extends BaseTextViewHolder {

        /**
         * Received text rows have no spinner, failure mark or scheduled-time banner, so the status
         * code in onBindViewHolder only runs for sent text holders.
         */
        private TextMsgReceiveViewHolder(View itemView) {
            super(itemView);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            rlMsgItem = (RelativeLayout) itemView.findViewById(R.id.rl_msg_item);
            rlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
            rlBubble = (FrameLayout) itemView.findViewById(R.id.rl_bubble);
            tvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
            iftvHeadImg = (IconFontTextView) itemView.findViewById(R.id.iftv_head_img);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);

        }
    }

    /**
     * Adds the picture view used by both image holders.
     */
    class ImgMsgViewHolder extends BaseViewHolder {
        public ImageView msgImg;

        public ImgMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 发送图片消息Holder
     */
    class ImgMsgSendViewHolder extends ImgMsgViewHolder {

        /**
         * Used for send status, like the text holder's spinner.
         */
        SpinView spinView;
        /**
         * 消息发送状态
         */
        public IconFontTextView iftvFaidMark;
        private ImgMsgSendViewHolder(View itemView) {
            super(itemView);
            spinView = (SpinView) itemView.findViewById(R.id.sv_msg_state);
            rlMsgItem = (RelativeLayout) itemView.findViewById(R.id.rl_msg_item);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            msgImg = (ImageView) itemView.findViewById(R.id.msg_img);
            iftvFaidMark = (IconFontTextView) itemView.findViewById(R.id.iftv_msg_state);
            iftvHeadImg = (IconFontTextView) itemView.findViewById(R.id.iftv_head_img);
            rlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);
        }
    }

    /**
     * 接收图片消息Holder
     */
    class ImgMsgReceiveViewHolder extends ImgMsgViewHolder {

        private ImgMsgReceiveViewHolder(View itemView) {
            super(itemView);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            rlMsgItem = (RelativeLayout) itemView.findViewById(R.id.rl_msg_item);
            msgImg = (ImageView) itemView.findViewById(R.id.msg_img);
            iftvHeadImg = (IconFontTextView) itemView.findViewById(R.id.iftv_head_img);
            rlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);

        }
    }


    /**
     * Shared voice views: bubble frame, voice area, width-carrying text, duration label and
     * animated icon.
     */
    class SpeechMsgViewHolder extends BaseViewHolder {
        public FrameLayout rlBubble;
        public FrameLayout flVoice;
        public TextView tvVoice;
        public TextView tvVoiceTime;
        public ImageView ivVoice;

        public SpeechMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SpeechMsgSendViewHolder extends SpeechMsgViewHolder {

        /**
         * Used both for the send-in-progress state and, through updateAudioStatus, for download
         * progress.
         */
        SpinView spinView;
        /**
         * 消息发送状态
         */
        public IconFontTextView iftvFaidMark;
        private SpeechMsgSendViewHolder(View itemView) {
            super(itemView);
            spinView = (SpinView) itemView.findViewById(R.id.sv_msg_state);
            rlMsgItem = (RelativeLayout) itemView.findViewById(R.id.rl_msg_item);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            rlBubble = (FrameLayout) itemView.findViewById(R.id.rl_bubble);
            flVoice = (FrameLayout) itemView.findViewById(R.id.fl_voice);
            tvVoice = (TextView) itemView.findViewById(R.id.tv_voice);
            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            iftvFaidMark = (IconFontTextView) itemView.findViewById(R.id.iftv_msg_state);
            tvVoiceTime = (TextView) itemView.findViewById(R.id.tv_voice_time);
            iftvHeadImg = (IconFontTextView) itemView.findViewById(R.id.iftv_head_img);
            rlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);

        }
    }

    class SpeechMsgReceiveViewHolder extends SpeechMsgViewHolder {
        /**
         * Received voice rows have no failure mark; the spinner only reflects download state.
         */
        SpinView spinView;

        private SpeechMsgReceiveViewHolder(View itemView) {
            super(itemView);
            spinView = (SpinView) itemView.findViewById(R.id.sv_msg_state);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            rlMsgItem = (RelativeLayout) itemView.findViewById(R.id.rl_msg_item);
            rlBubble = (FrameLayout) itemView.findViewById(R.id.rl_bubble);
            flVoice = (FrameLayout) itemView.findViewById(R.id.fl_voice);
            tvVoice = (TextView) itemView.findViewById(R.id.tv_voice);
            tvVoiceTime = (TextView) itemView.findViewById(R.id.tv_voice_time);
            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            iftvHeadImg = (IconFontTextView) itemView.findViewById(R.id.iftv_head_img);
            rlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
            cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);

        }
    }

    /////--------文字信息处理start--------
    private void textMsgHandle(final RecyclerView.ViewHolder viewHolder, final MsgModel msgModel) {
        // Sets the long-press menu on the text itself, the message text, link handling, margin fix
        // and checkbox state, in that order.
        final BaseTextViewHolder baseTextViewHolder = (BaseTextViewHolder) viewHolder;
        baseTextViewHolder.tvMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(isEdit){
                    if(onRecyclerListListener != null){
                        onRecyclerListListener.onItemSelectWhenBatchDelete(msgModel);
                    }
                }else{
                    showItemDealPopUpList(msgModel, viewHolder);
                }
                return true;
            }
        });

        // The text is set before interceptHyperLink, because that method reads the text just set
        // to find its URLSpans.
        baseTextViewHolder.tvMsgContent.setText(msgModel.getMsgContent());
        // Adds the touch interception and replaces link handlers; the blue link colour is set
        // right after.
        interceptHyperLink(baseTextViewHolder.tvMsgContent);
        baseTextViewHolder.tvMsgContent.setLinkTextColor(Color.BLUE);

        baseTextViewHolder.rlBubble.setVisibility(View.VISIBLE);
        ((BaseTextViewHolder) viewHolder).tvMsgContent.setVisibility(View.VISIBLE);

        // Each bind schedules one more one-shot margin check for the text view.
        setPaddingBottom(baseTextViewHolder.tvMsgContent);

        // Same edit-mode checkbox rules as the voice and image rows.
        if(isEdit) {
            baseTextViewHolder.cbItem.setVisibility(View.VISIBLE);
        }else {
            baseTextViewHolder.cbItem.setVisibility(View.GONE);
        }
        if (selectedMsgList.contains(msgModel)) {
            baseTextViewHolder.cbItem.setChecked(true,false);
        } else {
            baseTextViewHolder.cbItem.setChecked(false,false);
        }

    }

    /**
     * Routes taps on links by hand: a touch listener finds the clickable span under the finger on
     * ACTION_UP, and the URLSpans in the text get CustomUrlSpan handlers on the same ranges.
     */
    private void interceptHyperLink(TextView tv) {
        //拦截超链接
        tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                // Only SpannableString text is hit-tested; for any other text type the touch falls
                // through to the view's normal handling.
                if (text instanceof SpannableString) {
                    if (action == MotionEvent.ACTION_UP) {

                        // Touch coordinates are shifted into layout space by removing padding and
                        // adding scroll. With x = 120, y = 40, left padding 16 and top padding 8
                        // and no scroll, the layout point is (104, 32).
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        // Finds the line at that height, then the character offset nearest x on
                        // that line.
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        // Only spans covering exactly that offset are returned; the first one
                        // found handles the tap.
                        ClickableSpan[] link = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);

                        if (link.length != 0) {
                            //编辑模式下只拦截，不响应链接
                            if(!isEdit){
                                link[0].onClick(widget);
                            }
                            // Returning true consumes the tap on a link even in edit mode, so the
                            // row's long-press and click handling does not also run for that
                            // touch.
                            return true;
                        }
                    }
                }
                // Touches that are not on a link, or not ACTION_UP, are passed on so long press
                // and selection still work.
                return false;
            }
        });
        CharSequence charSequence = tv.getText();
        // Only Spannable text can carry URLSpans; plain text leaves the view unchanged.
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            // Without any URLSpans the text is left as set, avoiding a needless setText.
            if (urlSpans.length == 0) {
                return;
            }

            //将超链接的点击事件清空(设置为自己定义的超链接类)
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

            // Each URL gets a CustomUrlSpan over the same start and end as its URLSpan, so a tap
            // is handed to that handler with the URL.
            for (URLSpan uri : urlSpans) {
                String url = uri.getURL();
                CustomUrlSpan u2 = new CustomUrlSpan(context, url, "");
                // Inclusive-exclusive means text inserted at the span's start joins it, while text
                // inserted at its end does not.
                spannableStringBuilder.setSpan(u2, sp.getSpanStart(uri), sp.getSpanEnd(uri), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Setting the builder replaces the view's text, so the new spans are in place for the
            // next touch.
            tv.setText(spannableStringBuilder);

        }
    }

    /////--------文字信息处理end--------

    ///图片信息处理start

    private void imgMsgHandle(RecyclerView.ViewHolder viewHolder, final MsgModel msgModel) {
        // The picture is made visible, and the checkbox shows only in edit mode, ticked when the
        // message is in selectedMsgList.
        ImgMsgViewHolder imgMsgViewHolder = (ImgMsgViewHolder) viewHolder;
        imgMsgViewHolder.msgImg.setVisibility(View.VISIBLE);

        if(isEdit) {
            imgMsgViewHolder.cbItem.setVisibility(View.VISIBLE);
        }else {
            imgMsgViewHolder.cbItem.setVisibility(View.GONE);
        }
        if (selectedMsgList.contains(msgModel)) {
            imgMsgViewHolder.cbItem.setChecked(true,false);
        } else {
            imgMsgViewHolder.cbItem.setChecked(false,false);
        }
    }
    ///图片信息处理end
}
