/*
 * Binds a list of chat messages to RecyclerView rows, picking a sent or received layout from each
 * message's flag and filling the row with text, a voice clip bar or an image, along with send
 * status, a fixed-time notice, a date header and a selection checkbox. The shared isEditing flag
 * decides where taps go. In edit mode taps and long presses on a row go to the listener's
 * itemBatchEdit(position). Otherwise they resend failed messages, play voice, preview images, or
 * open a popup menu whose choice returns through dealClickMsgMenuItemWithOperationTag. One
 * MediaPlayer serves all rows, and a voice file that is not cached waits on the "voice" bus tag
 * until the listener's download posts its file id; stopPlay and releaseVoiceWait end playback and
 * that wait.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.CustomUrlSpan;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.data.local.MsgFileDb;
import cn.solvitia.jxt.internal.domain.MsgLongPressOperEnum;
import cn.solvitia.jxt.internal.domain.MsgModel;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 收发基本的信息
 */
public class MsgReceiveAndSendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list, replaced by the constructor argument; the adapter only reads it, so
     * the rows follow whatever the caller puts in it at the next bind.
     */
    private List<MsgModel> msgList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnRecyclerListListener onRecyclerListListener;
    private Context context;
    /**
     * Holds the animation started by the latest playAudio call; it is the drawable swapped into
     * the tapped row's voice icon.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Rebuilt on every bind, so after a scroll it refers to the listener of whichever row was
     * bound last.
     */
    private View.OnClickListener onClickListener;
    /**
     * A single player for all rows: playAudio resets it before loading a new clip, so starting one
     * clip ends any other.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * The "voice" bus registration of the last tap on a voice message that was not cached yet, or
     * null. Only that tap waits for its download.
     */
    private Observable<Long> voiceObservable;
    /**
     * Compared as a string with CommonUtil.getWebId(context); a failed message offers resend only
     * when the two are equal.
     */
    private String webId;
    /**
     * Read when a click happens, not when a row is bound, so listeners already attached follow a
     * change of mode. The checkbox only appears or hides on the next bind.
     */
    private Boolean isEditing = false;
    /**
     * Caller-owned and only read here: contains() relies on MsgModel equality to decide which
     * checkboxes are ticked in edit mode.
     */
    private List<MsgModel> selectedMsgList = new ArrayList<>();
    /**
     * Only its image URL is read, and only to decide whether a sent row loads the current user's
     * avatar.
     */
    private UserDetailInfo userDetailInfo;

    /**
     * Keeps the caller's lists by reference rather than copying them; the context serves
     * inflation, resources, logging and the MsgFileDb lookups.
     */
    MsgReceiveAndSendAdapter(Context context, List<MsgModel> msgList, String webId, UserDetailInfo userDetailInfo,
                             List<MsgModel> selectedMsgList) {
        this.context = context;
        this.webId = webId;
        this.msgList = msgList;
        this.layoutInflater = LayoutInflater.from(context);
        this.userDetailInfo = userDetailInfo;
        this.selectedMsgList = selectedMsgList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return msgList != null ? msgList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Maps message flag 1 to view type 1 and flag 2 to view type 2; positions outside the list
        // give -1, and any other flag gives the default type from the superclass.
        if (msgList == null || position < 0 || position >= msgList.size()) {
            return -1;
        }

        MsgModel mm = msgList.get(position);
        if (mm != null && mm.getMsgFlag() == 1) {
            return 1;
        } else if (mm != null && mm.getMsgFlag() == 2) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts are read by the same MsgViewHolder, so they must use the same view ids; an
        // id missing from a layout leaves that holder field null, which setViewVisible skips.
        View view = null;
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_msg_send_jxt, viewGroup, false);
            return new MsgViewHolder(view);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.item_msg_receive_jxt, viewGroup, false);
            return new MsgViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, final int position) {

        // Guards against a bind arriving for a position the current list cannot serve.
        if (position < 0 || this.msgList == null
                || position > this.msgList.size()
                || this.msgList.size() == 0) {
            return;
        }

        final MsgModel msgModel = msgList.get(position);
        final MsgViewHolder holder = (MsgViewHolder) baseHolder;
        final int msgFlag = msgModel.getMsgFlag();

        // Formats a file size in kilobytes with at most two decimals: 3584 bytes gives 3584 / 1024
        // = 3.5, printed as "3.5K".
        DecimalFormat df = new DecimalFormat("#######.##");
//        根据发布状态不同 显示不同的状态
        final int msgState = msgModel.getMsgSendStatus();

        // Rows are recycled, so the spinner and the bubble click listener left by the previous
        // message are cleared first; the branches below turn on only what this message needs.
        setViewVisible(holder.pbMsgState, false);
        holder.rlMsgInfo.setOnClickListener(null);
        // Flag 1 marks a message sent by the user. The status mark and fixed-time strip start
        // hidden and are shown again by the status branch.
        if (msgFlag == 1) {
            setViewVisible(holder.iftvMsgState, false);
            //是否定时信息
            setViewVisible(holder.linearFixedTime, false);
            // Status 0 shows the fixed-time notice only when a fixed send time is set and
            // compareDate reports it as later than the current minute; both strings use the same
            // "yyyy-MM-dd HH:mm" pattern, so the comparison is at minute precision.
            if (msgState == 0) {//未发送状态
                String currentTime = DateUtil.getDateStrBytime(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
                // A null fixed time becomes an empty string so compareDate gets a string; the
                // length check below still keeps the notice hidden in that case.
                String dateCompare = msgModel.getFixedSendDate() == null ? "" : msgModel.getFixedSendDate();
                int result = DateUtil.compareDate(dateCompare, currentTime, "yyyy-MM-dd HH:mm");
                if (msgModel.getFixedSendDate() != null
                        && msgModel.getFixedSendDate().length() > 0
                        && result > 0) {
                    setViewVisible(holder.linearFixedTime, true);
                    holder.tvFixedTime.setText(String.format("信息定时于 %s 发送", msgModel.getFixedSendDate()));
                } else {
                    setViewVisible(holder.linearFixedTime, false);
                }
            } else if (msgState == 1) {
                // Status 1 shows the spinner while the message is being sent.
                setViewVisible(holder.pbMsgState, true);
            } else if (msgState == 2) {
                // Status 2 shows the red failure mark. Tapping it asks the listener to resend only
                // outside edit mode and only when webId equals the current user's id; in edit mode
                // the tap selects the row.
                holder.iftvMsgState.setText(R.string.iconfont_send_mag_failed_mark);
                holder.iftvMsgState.setTextColor(ContextCompat.getColor(context, R.color.msg_send_failed));
                setViewVisible(holder.iftvMsgState, true);
                holder.iftvMsgState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!isEditing) {
                            if (webId.equals(String.valueOf(CommonUtil.getWebId(context)))
                                    && onRecyclerListListener != null) {
                                onRecyclerListListener.dealClickMsgFailedStateIcon(msgModel);
                                Logger.getInstance(context).writeClickLog("点击红色感叹号-重发", "收发信息适配器",
                                        "MsgReceiveAndSend.adapter",
                                        msgModel.toString());
                            }
                        } else {
                            if (onRecyclerListListener != null) {
                                onRecyclerListListener.itemBatchEdit(position);
                            }
                        }
                    }
                });
            }
            // Only sent rows set an avatar here, and only when the profile has an image URL; the
            // image itself is loaded by the current user's id, not by that URL.
            String headImgUrl = userDetailInfo.getImgUrl();
            if (headImgUrl != null && headImgUrl.length() > 0) {
                ImageUtil.setHeaderImageWithWebId(context, holder.ivPerson,
                        String.valueOf(CommonUtil.getWebId(context)));
            }
        }
        //需要显示日期
        if (msgModel.getDateFlag() == 1) {
            // A date header shows when the message's date flag is 1; otherwise its text is cleared
            // too, so a recycled row cannot keep an old date.
            holder.tvMsgCreatedate.setText(msgModel.getShowDate());
            setViewVisible(holder.tvMsgCreatedate, true);
        } else {
            holder.tvMsgCreatedate.setText("");
            setViewVisible(holder.tvMsgCreatedate, false);
        }

        //信息内容
        String msgConent = msgModel.getMsgContent();

        // File type 0 is text, 1 is voice and 2 is an image. The text view is not made visible in
        // this branch; that happens below when the content is not empty.
        final int fileType = msgModel.getFileType();
        if (fileType == 0) {
            //文本信息显示
            setViewVisible(holder.tvTime, false);
            setViewVisible(holder.rlPicOrSound, false);
        } else {
//            语音信息 图片信息显示
            setViewVisible(holder.tvMsgContent, false);
            setViewVisible(holder.rlPicOrSound, true);
            final long fileId = msgModel.getFileId();
            final String filePath = msgModel.getFilePath();

            if (fileType == 1) {//语音
                setViewVisible(holder.ivPic, false);
                setViewVisible(holder.ivVoice, true);

                // The voice icon carries the file path as its tag.
                holder.ivVoice.setTag(filePath);

                setViewVisible(holder.tvVoice, true);
                setViewVisible(holder.tvTime, true);
                // Shows the clip length in seconds with a double-quote mark, e.g. 12 becomes
                // "12''".
                holder.tvTime.setText(msgModel.getFileTimeLong() + "''");

                ViewGroup.LayoutParams voiceLayoutParams = holder.tvVoice.getLayoutParams();
                //计算label的宽度
                voiceLayoutParams.width = (int) (context.getResources().getDisplayMetrics().density * (40 + msgModel.getFileTimeLong() * 5));
                holder.tvVoice.setLayoutParams(voiceLayoutParams);

                // A file id of 0 marks a voice file held only on this device, played straight from
                // its stored path; other ids go through the MsgFileDb cache below.
                if (fileId == 0) {//本地语音信息 点击事件
                    holder.rlMsgInfo.setTag(position);
                    holder.rlMsgInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEditing) {
                                try {
                                    // A tap while any clip is playing, even one from another row,
                                    // seeks that clip to its end instead of starting this one;
                                    // finishing it normally fires the completion listener set in
                                    // playAudio, which restores the icon and resets the player.
                                    if (player.isPlaying()) {
                                        player.seekTo(player.getDuration());
                                        Logger.getInstance(context).writeClickLog("点击语音消息", "收发信息适配器",
                                                "MsgReceiveAndSend.adapter", "停止播放语音");

                                    } else {
                                        // The path is read from the model when the tap happens,
                                        // not from the value captured at bind time.
                                        String filePath = msgModel.getFilePath();
                                        try {
                                            // playAudio logs an IOException and rethrows it, so it
                                            // is saved again here.
                                            playAudio(filePath, holder.ivVoice, msgFlag);
                                        } catch (IOException e) {
                                            Logger.saveException(context, e);
                                        }
                                        Logger.getInstance(context).writeClickLog("点击语音消息", "收发信息适配器",
                                                "MsgReceiveAndSend.adapter", "播放语音:" + msgModel.toString());
                                    }
                                } catch (Exception ignore) {
                                }
                            } else if (onRecyclerListListener != null) {
                                onRecyclerListListener.itemBatchEdit(position);
                            }
                        }
                    });
                } else {
                    holder.rlMsgInfo.setTag(position);
                    holder.rlMsgInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isEditing) {
                                try {
                                    if (player.isPlaying()) {
                                        player.seekTo(player.getDuration());
                                        Logger.getInstance(context).writeClickLog("点击语音", "收发信息适配器",
                                                "MsgReceiveAndSend.adapter", "停止播放录音" + msgModel.toString());
                                    } else {
                                        // Looks up the cached file row for this message; a
                                        // database error leaves the map null and takes the
                                        // download path, the same as a cache miss.
                                        long fileId = msgModel.getFileId();
                                        Map<String, Object> map = null;
                                        try {
                                            map = MsgFileDb.getInstance(context).selectByPrimaryKey(fileId);
                                        } catch (Exception ex) {
                                            Logger.saveException(context, ex);
                                        }

                                        // A missing row means the voice file is not yet stored
                                        // locally. The listener is asked to fetch it, and playback
                                        // waits for the "voice" bus event that carries the file
                                        // id. The wait of an earlier tap is dropped.
                                        if (map == null) {// 说明该语音还没缓存到本地
                                            if (onRecyclerListListener != null) {

                                                // The listener also receives this row's progress
                                                // bar, which it can drive while fetching.
                                                onRecyclerListListener.onPlayVoice(msgModel,
                                                        holder.pbMsgState);
                                            }
                                            //注册订阅事件
                                            releaseVoiceWait();
                                            // The registration is kept both in a local and in the
                                            // field: the local lets onNext unregister exactly this
                                            // registration even after a later tap has replaced the
                                            // field.
                                            final Observable<Long> voiceEvents = RxBusWithTag.getInstance().<Long>register("voice");
                                            voiceObservable = voiceEvents;
                                            // Events are moved to the main thread because playback
                                            // changes the row's voice icon.
                                            voiceEvents
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<Long>() {
                                                        @Override
                                                        public void onCompleted() {
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Logger.saveException(context, e);
                                                        }

                                                        @Override
                                                        public void onNext(Long fileId) {
                                                            Map<String, Object> wpMap = null;
                                                            MsgFileDb db = null;
                                                            try {
                                                                db = MsgFileDb.getInstance(context);
                                                                // Queries the cache again, since the event alone
                                                                // does not prove the file row was written.
                                                                wpMap = db.selectByPrimaryKey(fileId);
                                                            } catch (Exception ex) {
                                                                Logger.saveException(context, ex);
                                                            }
                                                            // Every registration on the "voice" tag gets every
                                                            // event, including ones for other rows. Only play
                                                            // when the event's file id matches this message's
                                                            // id and the cache row now exists, and then stop
                                                            // listening.
                                                            if (wpMap != null
                                                                    && fileId == msgModel.getFileId()) {
                                                                // Unregistering and unsubscribing on the first match
                                                                // means the clip plays once per tap, not again on
                                                                // later events for the same id.
                                                                RxBusWithTag.getInstance().unregister("voice", voiceEvents);
                                                                unsubscribe();
                                                                try {
                                                                    String filePath = MapUtil.getStringFromMap(
                                                                            wpMap, "file_path");
                                                                    playAudio(filePath,
                                                                            holder.ivVoice, msgFlag);
                                                                    File file = new File(filePath);
                                                                    // The logged figure is the cached file's size in
                                                                    // kilobytes, computed with the formatter above.
                                                                    String fileSizeString = df.format((double) file.length() / 1024) + "K";
                                                                    Logger.getInstance(context).writeClickLog("点击语音", "收发信息适配器",
                                                                            "MsgReceiveAndSend.adapter", "播放语音" + msgModel.toString() + "时长:" +
                                                                                    fileSizeString);
                                                                } catch (Exception ex) {
                                                                    // When the cached file fails to play, its cache row
                                                                    // is deleted so the next tap takes the download path
                                                                    // again instead of retrying a broken file. db is set
                                                                    // here, because wpMap can only be non-null after
                                                                    // getInstance succeeded.
                                                                    db.deleteByPrimaryKey(fileId);
                                                                    Logger.saveException(context, ex);
                                                                }
                                                            }
                                                        }
                                                    });
                                        } else {
                                            // Cache hit: the stored path plays at once with no bus
                                            // wait.
                                            try {
                                                String filePath = MapUtil.getStringFromMap(map, "file_path");
                                                playAudio(filePath, holder.ivVoice, msgFlag);
                                                File file = new File(filePath);
                                                String fileSizeString = df.format((double) file.length() / 1024) + "K";
                                                Logger.getInstance(context).writeClickLog("点击语音", "收发信息适配器",
                                                        "MsgReceiveAndSend.adapter", "播放语音" + msgModel.toString() + "时长:" +
                                                                fileSizeString);
                                            } catch (Exception ex) {
                                                Logger.saveException(context, ex);
                                            }
                                        }
                                    }
                                } catch (Exception ignore) {
                                }
                            } else if (onRecyclerListListener != null) {
                                // In edit mode a tap on the voice bubble selects the row instead
                                // of playing.
                                onRecyclerListListener.itemBatchEdit(position);
                            }
                        }
                    });
                }
                //语音信息，消息内容不显示文本
                msgConent = "";
            } else if (fileType == 2) {//图片
                // Strips the "[图片]" marker so only a caption is left; an image sent without a
                // caption ends with empty content and is drawn without a bubble below.
                msgConent = msgConent.replace("[图片]", "");//去掉内容中的[图片]标记
                setViewVisible(holder.ivPic, true);
                setViewVisible(holder.ivVoice, false);
                setViewVisible(holder.tvVoice, false);
                setViewVisible(holder.tvTime, false);
                // The image view carries its file path as its tag.
                holder.ivPic.setTag(filePath);//把URL放入tag
                // File id 0 is an image held on this device: it loads from disk only when the file
                // exists and is not empty, and otherwise shows the failure placeholder.
                if (fileId == 0) {
                    //本地图片
                    if (filePath != null && filePath.length() > 0) {
                        File file = new File(filePath);
                        if (file.exists() && file.length() > 0) {
                            // The local image bypasses Picasso's memory cache for both reading and
                            // storing, and decodes as RGB_565, which uses 2 bytes per pixel
                            // instead of 4.
                            Picasso.get().load(new File(filePath))
                                    .placeholder(R.drawable.bg_placeholder_loading)
                                    .error(R.drawable.bg_placeholder_load_fail)
                                    .fit().centerInside()
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .config(Bitmap.Config.RGB_565)
                                    .into(holder.ivPic);
                        } else {
                            Picasso.get().load(R.drawable.bg_placeholder_load_fail).into(holder.ivPic);
                        }
                    } else {
                        Picasso.get().load(R.drawable.bg_placeholder_load_fail).into(holder.ivPic);
                    }
                } else {
                    if (filePath != null && filePath.length() > 0) {
                        // A remote image's stored path goes through StringUtil.urlStr2HttpUrlStr
                        // before loading, and uses Picasso's default caching.
                        String url = StringUtil.urlStr2HttpUrlStr(filePath);
                        Picasso.get().load(url).placeholder(R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail).fit()
                                .centerInside()
                                .into(holder.ivPic);
                    } else {
                        Picasso.get().load(R.drawable.bg_placeholder_load_fail)
                                .into(holder.ivPic);
                    }
                }

                // Outside edit mode a tap hands the stored path, unconverted, to the listener's
                // picture preview; in edit mode it selects the row.
                holder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEditing) {
                            if (onRecyclerListListener != null) {
                                onRecyclerListListener.onShowPicture(filePath);
                                Logger.getInstance(context).writeClickLog("点击图片", "收发信息适配器",
                                        "MsgReceiveAndSend.adapter", "预览图片" + msgModel.toString());
                            }
                        } else {
                            if (onRecyclerListListener != null) {
                                onRecyclerListListener.itemBatchEdit(position);
                            }
                        }


                    }
                });
            }
        }

        // Empty content after the steps above: a voice row keeps a bubble in the sent or received
        // style, while a captionless image drops the bubble so the picture stands alone.
        if (msgConent == null || "".equals(msgConent)) {
            if (fileType == 1)//语音信息，消息内容为空时，气泡背景显示
            {
                holder.rlMsgInfo.setBackgroundDrawable(context.getResources().getDrawable(msgFlag == 1 ? R.drawable.chatto_bg_normal
                        : R.drawable.chatfrom_bg_normal));
            } else if (fileType == 2)//图片信息，消息内容为空时，气泡背景不显示
            {
                holder.rlMsgInfo.setBackgroundDrawable(null);
            }
        } else {
            // Non-empty content shows as text in a bubble whose style follows the direction,
            // chatto for sent and chatfrom for received.
            setViewVisible(holder.tvMsgContent, true);
            holder.tvMsgContent.setText(msgConent);
            holder.rlMsgInfo.setBackgroundDrawable(context.getResources().getDrawable(
                    msgFlag == 1 ? R.drawable.chatto_bg_normal
                            : R.drawable.chatfrom_bg_normal));
        }

        // Runs after the text is set, so it works on the spans of this message's text.
        interceptHyperLink(holder.tvMsgContent, position);

        // Tapping a failed message's text resends under the same rule as the red mark, or selects
        // the row in edit mode.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {
                    if (msgState == 2) {//发送失败
                        if (webId.equals(String.valueOf(CommonUtil.getWebId(context)))
                                && onRecyclerListListener != null) {
                            onRecyclerListListener.dealClickMsgFailedStateIcon(msgModel);
                        }
                    }
                } else if (onRecyclerListListener != null) {
                    onRecyclerListListener.itemBatchEdit(position);
                }
            }
        };

        // Only sent messages that failed get this text click, and only when the row is bound
        // outside edit mode.
        if (msgFlag == 1 && msgState == 2 && !isEditing) {
            holder.tvMsgContent.setOnClickListener(onClickListener);
        }

        //长按事件
        holder.tvMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongPress(msgModel, position, holder);
            }
        });

        // In edit mode a tap on the text selects the row; outside edit mode this subscriber does
        // nothing.
        Subscriber<Void> subscription = new Subscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                if (isEditing) {
                    if (onRecyclerListListener != null) {
                        onRecyclerListListener.itemBatchEdit(position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onCompleted() {
            }
        };

        Observable<Void> observable = RxView.clicks(holder.tvMsgContent);

        // throttleFirst lets only the first tap in any one-second window through, so a quick
        // double tap does not toggle the selection twice.
        observable.throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(subscription);

        holder.ivPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongPress(msgModel, position, holder);
            }
        });
        holder.rlMsgInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongPress(msgModel, position, holder);
            }
        });

        Subscriber<Void> itemSubScription = new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                if (isEditing) {
                    if (onRecyclerListListener != null) {
                        onRecyclerListListener.itemBatchEdit(position);
                    }
                }

            }
        };

        // The same throttled selection handling for taps anywhere on the row.
        Observable<Void> itemObservable = RxView.clicks(holder.itemView);
        itemObservable.throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(itemSubScription);

        //编辑状态下显示选择框
        if (isEditing) {
            setViewVisible(holder.cbMsg, true);
            if (selectedMsgList.contains(msgModel)) {
                holder.cbMsg.setChecked(true, false);
            } else {
                holder.cbMsg.setChecked(false, false);
            }
        } else {
            setViewVisible(holder.cbMsg, false);
        }

        // For received rows the checkbox top margin is set in pixels: 64 when the date header
        // shows above the bubble, 24 when it does not, keeping the box level with the bubble.
        if (msgModel.getMsgFlag() == 2) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) holder.cbMsg.getLayoutParams();
            if (holder.tvMsgCreatedate.getVisibility() == View.VISIBLE) {
                mp.topMargin = 64;
            } else {
                mp.topMargin = 24;
            }
            holder.cbMsg.setLayoutParams(mp);
        }

    }

    /**
     * Outside edit mode the popup menu opens and the long press is reported as handled; in edit
     * mode the row is selected and false is returned, so the press is not marked handled.
     */
    private boolean itemLongPress(MsgModel msgModel, int position, MsgViewHolder holder) {
        if (!isEditing) {
            Logger.getInstance(context).writeClickLog("长按信息", "收发信息适配器",
                    "MsgReceiveAndSend.adapter", "弹出相应的信息操作菜单");
            showItemDealPopUpList(msgModel, holder);
            return true;
        } else {
            if (onRecyclerListListener != null) {
                onRecyclerListListener.itemBatchEdit(position);
            }
            return false;
        }
    }

    /**
     * Must be set for any row action to have an effect; every callback site checks for null and
     * does nothing without it.
     */
    void setOnRecyclerListListener(OnRecyclerListListener onRecyclerListListener) {
        this.onRecyclerListListener = onRecyclerListListener;
    }

    /**
     * Only stores the flag. Listeners pick it up at their next click, while checkbox visibility
     * changes only when rows are bound again.
     */
    public void setIsEditing(Boolean isEditing) {
        this.isEditing = isEditing;
    }

    /**
     * Seeks to the end rather than stopping, so the completion path restores the icon and resets
     * the player; errors from the player are dropped.
     */
    void stopPlay() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.seekTo(player.getDuration());
                }
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Drops the wait for a voice download, so a later "voice" event plays nothing here.
     */
    void releaseVoiceWait() {
        // Unregisters the pending "voice" registration and clears the field, so a later download
        // event starts no playback.
        if (voiceObservable != null) {
            RxBusWithTag.getInstance().unregister("voice", voiceObservable);
            voiceObservable = null;
        }
    }

    /**
     * 长按后处理
     */
    private void showItemDealPopUpList(final MsgModel msgModel, RecyclerView.ViewHolder holder) {
        // The menu depends on content and status. Text gets COPY, RESEND, FORWARD, DELETE and MORE
        // when it failed, and the same without RESEND otherwise. Voice and image get RESEND,
        // DELETE and MORE when they failed, and DELETE and MORE otherwise. RESEND is removed when
        // webId is set and differs from the current user's id; a null webId keeps it.
        if (!isEditing) {
            List<Integer> operTags = new ArrayList<>();
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;

            final int fileType = msgModel.getFileType();
            int msgState = msgModel.getMsgSendStatus();
            if (fileType == 0) {
                //这是文本信息
                if (msgState == 2) {
                    Integer[] operTag = {MsgLongPressOperEnum.COPY.getOperTag(), MsgLongPressOperEnum.RESEND.getOperTag(),
                            MsgLongPressOperEnum.FORWARD.getOperTag(), MsgLongPressOperEnum.DELETE.getOperTag(),
                            MsgLongPressOperEnum.MORE.getOperTag()};
                    if (webId != null && !webId.equals(String.valueOf(CommonUtil.getWebId(context)))) {

                        Integer[] operTagWithoutResend = {MsgLongPressOperEnum.COPY.getOperTag(), MsgLongPressOperEnum.FORWARD.getOperTag(),
                                MsgLongPressOperEnum.DELETE.getOperTag(),
                                MsgLongPressOperEnum.MORE.getOperTag()};
                        operTag = operTagWithoutResend;

                    }
                    operTags = Arrays.asList(operTag);

                } else {
                    Integer[] operTag = {MsgLongPressOperEnum.COPY.getOperTag(),
                            MsgLongPressOperEnum.FORWARD.getOperTag(),
                            MsgLongPressOperEnum.DELETE.getOperTag(),
                            MsgLongPressOperEnum.MORE.getOperTag()};
                    operTags = Arrays.asList(operTag);
                }
            } else {
                if (msgState == 2) {
                    Integer[] operTag = {MsgLongPressOperEnum.RESEND.getOperTag(),
                            MsgLongPressOperEnum.DELETE.getOperTag(),
                            MsgLongPressOperEnum.MORE.getOperTag()};
                    if (webId != null && !webId.equals(String.valueOf(CommonUtil.getWebId(context)))) {

                        Integer[] operTagWithoutResend = {MsgLongPressOperEnum.DELETE.getOperTag(),
                                MsgLongPressOperEnum.MORE.getOperTag()};
                        operTag = operTagWithoutResend;

                    }
                    operTags = Arrays.asList(operTag);
                } else {

                    Integer[] operTag = {MsgLongPressOperEnum.DELETE.getOperTag(),
                            MsgLongPressOperEnum.MORE.getOperTag()};
                    operTags = Arrays.asList(operTag);
                }
            }

            // Turns each operation tag into its display name through the enum, keeping the order
            // of the tags.
            List<String> operName = new ArrayList<>();
            if (operTags.size() > 0) {
                for (int i = 0; i < operTags.size(); i++) {
                    operName.add(MsgLongPressOperEnum.getMsgOperNameWithTag(operTags.get(i)));
                }
            }
            if (operName.size() > 0) {
                int[] location = new int[2];
                // The bubble's screen position and size decide where the popup goes.
                msgViewHolder.rlMsgInfo.getLocationOnScreen(location);
                int scrWidth = msgViewHolder.rlMsgInfo.getWidth();
                int viewHeight = msgViewHolder.rlMsgInfo.getHeight();

                int layoutId;

                float density = context.getResources().getDisplayMetrics().density;
                // When the bubble's top is less than 90 dp (50 + 40) from the screen top, the menu
                // drops below it: at density 3 a top of 200 px gives 200 - 270 < 0, so it goes
                // below.
                if (location[1] - 50 * density - 40 * density < 0) {
                    //显示向下的菜单
                    layoutId = R.layout.msg_menu_pop_up_jxt;
                } else {
                    //显示向上的菜单
                    layoutId = R.layout.msg_menu_pop_down_jxt;
                }

                View topView;
                topView = LayoutInflater.from(context).inflate(layoutId, null);

                final PopupWindow popupWindow = new PopupWindow(topView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);


                // A background drawable is set so that, together with outside-touchable, a touch
                // outside the popup dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                LinearLayout linearLayout = topView.findViewById(R.id.ll_content);

                //扩展item
                for (int i = 0; i < operName.size(); i++) {

                    // Each menu row carries its operation tag, which the click reads back; the
                    // last row hides its divider.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_msg_long_press_menu_jxt, null);
                    TextView tvItem = (TextView) view.findViewById(R.id.tv_item_text);
                    tvItem.setTag(operTags.get(i));
                    tvItem.setText(operName.get(i));

                    if (i == operName.size() - 1) {
                        ImageView imgView = (ImageView) view.findViewById(R.id.iv_divider);
                        imgView.setVisibility(View.GONE);
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView tv = (TextView) v.findViewById(R.id.tv_item_text);
                            // The tag is parsed back to an int and handed to dealClick, then the
                            // popup closes.
                            dealClick(IntUtil.parseInt(tv.getTag().toString()), msgModel);
                            popupWindow.dismiss();
                        }
                    });
                    linearLayout.addView(view);
                }
                // Not focusable, so the window behind keeps key focus, while an outside touch
                // still closes the popup.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(true);

                // Centers the menu on the bubble, taking each item as 47 + 14 = 61 dp wide plus 8
                // dp overall: 4 items at density 2 give (61 * 4 + 8) * 2 = 504 px, so a 600 px
                // bubble puts the menu 48 px in from its left edge.
                int x = location[0] + (int) ((scrWidth - ((47 + 14) * operName.size() + 8) * density) / 2);
                int y;
                // Below: the menu starts at the bubble's bottom edge. Above: it starts 40 dp over
                // the bubble's top.
                if (location[1] - 50 * density - 40 * density < 0) {
                    //显示向下的菜单
                    y = location[1] + viewHeight;
                } else {
                    //显示向上的菜单
                    y = location[1] - (int) (40 * density);
                }
                // With no gravity, x and y act as absolute offsets, matching the on-screen
                // coordinates measured above.
                popupWindow.showAtLocation(topView, Gravity.NO_GRAVITY, x, y);
                popupWindow.update();

            }

        }
    }

    /**
     * 处理一些消息选项的点击
     *
     * @param action   操作标记
     * @param msgModel 实体类
     */
    private void dealClick(int action, MsgModel msgModel) {
        // A menu choice is dropped if edit mode was switched on while the popup was open.
        if (onRecyclerListListener != null && !isEditing) {
            onRecyclerListListener.dealClickMsgMenuItemWithOperationTag(action, msgModel);
        }
    }


    //回调接口Adapter定义的接口
    public interface OnRecyclerListListener {

        /**
         * Called with the adapter position for taps and long presses in edit mode; what the
         * selection does is up to the listener.
         */
        void itemBatchEdit(int position);

        /**
         * Called to resend a failed message, only outside edit mode and only when webId matches
         * the current user's id.
         */
        void dealClickMsgFailedStateIcon(MsgModel msgModel);

        /**
         * Receives the MsgLongPressOperEnum tag of the chosen popup item together with its
         * message.
         */
        void dealClickMsgMenuItemWithOperationTag(int operationTag, MsgModel msgModel);

        /**
         * Called when a voice file is not cached. Playback starts only after a Long equal to the
         * message's file id is posted on the "voice" tag and MsgFileDb then has a row for it.
         */
        void onPlayVoice(MsgModel msgModel, ProgressBar viewHolder);

        /**
         * Receives the image's stored path as it is, without the URL conversion used for loading.
         */
        void onShowPicture(String filePath);
    }

    /**
     * 播放音频
     *
     * @throws IOException
     */

    private void playAudio(String url, final ImageView ivVoice, final int msgFlag) throws IOException {
        try {
            // reset puts the shared player back to its idle state so a new source can be set
            // whatever it was doing; prepare is synchronous and returns only when the clip is
            // ready.
            player.reset();
            player.setDataSource(url);
            player.prepare();
            //播放完成后 把图标恢复
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (msgFlag == 1) {
                        ivVoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_msg_send_normal));
                    } else {
                        ivVoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_voice_msg_receive_normal));
                    }
                    player.reset();

                }
            });
            // After start, the icon is swapped for an animated drawable; the cast requires those
            // drawable resources to be animation lists.
            player.start();

            if (msgFlag == 1) {
                ivVoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chat_msgsend_press_anim));
            } else {
                ivVoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chat_msgreceive_press_anim));
            }
            animationDrawable = (AnimationDrawable) ivVoice.getDrawable();
            //开始播放动画
            animationDrawable.start();
        } catch (IllegalArgumentException e) {
            Logger.saveException(context, e);
        } catch (IllegalStateException e) {
            Logger.saveException(context, e);
        } catch (IOException e) {
            Logger.saveException(context, e);
            throw e;
        }

    }

    /**
     * 超链接拦截点击
     */
    private void interceptHyperLink(TextView view, final int position) {

        // 拦截点击事件
        view.setOnTouchListener(new View.OnTouchListener() {
            // On finger up over a SpannableString, the touch point is shifted into layout
            // coordinates by removing padding and adding scroll: a touch at x = 120 with 20 px
            // left padding and no scroll is 100 px into the text. That point gives a line and a
            // character offset. When a ClickableSpan covers the offset, the first one runs outside
            // edit mode and the touch is consumed in both modes; otherwise false lets the view's
            // own click and long-press handling run.
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                TextView widget = (TextView) v;
                Object text = widget.getText();
                if (text instanceof SpannableString) {
                    if (action == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        ClickableSpan[] link = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);
                        if (link.length != 0) {
                            if (!isEditing) {
                                link[0].onClick(widget);
                            }
                            return true;
                        }

                    }
                }
                return false;
            }
        });

        // Wraps each URLSpan's range in a CustomUrlSpan built with the context and webId, then
        // sets the copy as the text. Non-Spannable text or text without URLSpans is left as it is.
        // INCLUSIVE_EXCLUSIVE lets the new span grow with text inserted at its start but not at
        // its end.
        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            if (urls.length == 0) {
                return;
            }

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                String currentUrl = url.getURL();
                CustomUrlSpan myURLSpan = new CustomUrlSpan(this.context, currentUrl, this.webId);
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            view.setText(style);
        }
    }


    /**
     * Looks up the row's views once per inflated layout, so binding does no id searches.
     */
    private static class MsgViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbMsgState;
        IconFontTextView iftvMsgState;
        ImageView ivPerson;
        ImageView ivPic;
        ImageView ivVoice;
        TextView tvVoice;
        TextView tvTime;
        TextView tvMsgContent;
        TextView tvMsgCreatedate;
        RelativeLayout rlMsgInfo;

        RelativeLayout rlPicOrSound;

        LinearLayout linearFixedTime;
        TextView tvFixedTime;
        CheckBox cbMsg;

        MsgViewHolder(View itemView) {
            super(itemView);
            this.pbMsgState = (ProgressBar) itemView.findViewById(R.id.pb_msg_state);
            this.iftvMsgState = (IconFontTextView) itemView.findViewById(R.id.iftv_msg_state);
            this.ivPerson = (ImageView) itemView.findViewById(R.id.iv_person);
            this.ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            this.ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            this.tvVoice = (TextView) itemView.findViewById(R.id.tv_voice);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.tvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
            this.tvMsgCreatedate = (TextView) itemView.findViewById(R.id.tv_msg_createdate);
            this.rlMsgInfo = (RelativeLayout) itemView.findViewById(R.id.rl_msg_info);

            this.rlPicOrSound = itemView.findViewById(R.id.relative_pic_or_sound);
            this.linearFixedTime = itemView.findViewById(R.id.linear_fixedtime);
            this.tvFixedTime = itemView.findViewById(R.id.tv_fixed_time);
            this.cbMsg = itemView.findViewById(R.id.cb_msg);
        }
    }

    /**
     * Treats a null view as absent; hidden views use GONE, so they take no space in the row.
     */
    private void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
