/*
 * Runs the screen for one conversation. It shows the group's messages, sends text, image and voice
 * messages, and lets the user delete, copy, forward or resend a message. The activity is the view
 * side of MsgReceiveAndSendPresenter: it builds parameter maps and calls the presenter's send,
 * delete and load methods, and the presenter answers through refreshUiWithMsgList,
 * refreshUIMsgState and the delete callbacks. Incoming lists are merged by msgId into msgList,
 * sorted by creation time and given date headers on a background thread, and the adapter is then
 * redrawn on the main thread. msgList and seletedMsgList are the same instances the adapter holds,
 * so they are cleared and refilled in place rather than replaced, and isEdit switches between
 * normal input and batch-delete mode. fixedDate carries a chosen scheduled time into the next
 * send, and drafts are written on pause and read back on resume.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.MediaPlayerManager;
import cn.solvitia.base.commons.util.MediaRecorderManager;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RandomUtils;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ScreenLockManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.popupwindow.UnitPopGroupMenu;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.data.local.MsgExecuteDateDb;
import cn.solvitia.jxhd.internal.domain.AttachFuncEnum;
import cn.solvitia.jxhd.internal.domain.AttachFuncModel;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.jxhd.internal.domain.MsgModel;
import cn.solvitia.jxhd.internal.domain.MsgReceiveAndSendCommonValue;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：家校互动消息收发界面，包括文本、语音和图片消息的收发，提供语音录制和拍照。
 */
public class MsgReceiveAndSendJxhdActivity extends JxhdBaseActivity implements MsgReceiveAndSendMvpView, MsgReceiveAndSendAdapter.OnRecyclerListListener, AttachFuncAdapter.OnRecyclerListListener {
    /**
     * RxBus tag on which a clear-history result is posted. registRxBus listens on it and empties
     * the screen when the posted map reports success.
     */
    public static final String TAG_CLEAR_GROUPMSG_RXBUS = "TAG_CLEAR_GROUPMSG_RXBUS";
    /**
     * Map key read with MapUtil.getIntFromMap from the clear-history event. Its int value is
     * compared against FLAG_CLEAR_SUCCESS.
     */
    public static final String KEY_CLEAR_RESULT = "KEY_CLEAR_RESULT";
    public static final int FLAG_CLEAR_SUCCESS = 1; // 清空记录成功
    public static final int FLAG_CLEAR_FAILED = 2; // 清空记录失败
    private RelativeLayout bottomInput; // 底部输入栏布局
    private RelativeLayout bottomDeleteTabBar; // 批量删除按钮
    private IconFontTextView iftvDelete; // 图标
    private TextView tvDelete; // 文字

    /**
     * The top-left view is the back arrow, and in batch-delete mode it becomes a text cancel
     * button. setTopView swaps its text and size.
     */
    private IconFontTextView iftvBackArrow;
    private AlwaysMarqueeTextView amtvTitle;
    /**
     * Top-right menu. It is shown only for multi-person conversations and is hidden in edit mode.
     */
    private IconFontTextView iftvOverFlow;
    private RecyclerView recyclerView; // 消息展示列表
    /**
     * Container of the input bar. It is made visible at start, when a draft is restored and when
     * text mode is chosen.
     */
    private LinearLayout llBottom;
    /**
     * changeInputMode shows iftvVoice and iftvKeyBoard in turn: voice mode shows the keyboard icon
     * and the record button, and text mode shows the voice icon and the text field.
     */
    private IconFontTextView iftvVoice, iftvKeyBoard, iftvAttachFunc;
    private Button btnSend, btnRecord;
    private EditText etMsgContent;
    /**
     * Three-column grid of attachment functions. The attach icon toggles it, and it hides whenever
     * the text field gains focus or the message list is touched.
     */
    private RecyclerView rvAttachFunc;
    /**
     * Pull-down container. Pulling at the top of the list loads older messages, and stopRefresh
     * ends its animation.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Injected by the activity component in onCreate. attachView must run before any presenter
     * call, and detachView runs in onDestroy.
     */
    @Inject
    MsgReceiveAndSendPresenter msgReceiveAndSendPresenter;

    private MsgReceiveAndSendAdapter msgReceiveAndSendAdapter; // 消息展示列表适配器
    /**
     * Wraps the message adapter with header and footer support. Every list redraw goes through
     * this wrapper's notifyDataSetChanged rather than through the inner adapter.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private AttachFuncAdapter attachFuncAdapter; // 附件功能列表适配器

    private Context context;
    /**
     * Key of the open conversation. It is passed to every presenter and database call for draft,
     * message and group lookups.
     */
    long groupId;
    private MsgModel draftMsg; // 存储草稿对象
    /**
     * onResume sends forwardMsg, forwardContent and forwardFilePath once each when they are
     * non-empty, then resets them to empty strings so a later resume does not send them again.
     */
    String forwardMsg;
    String forwardContent;
    String forwardFilePath;
    private static final int SHORT_REC_LIMIT_TIME = 1; // 短语音录制，限制1秒
    /**
     * Set in setMsgGroupInfo to true when the group's message type is 2 or it has two or more
     * recipients. It controls whether the top-right menu is visible.
     */
    private boolean multiFlag; // 是否是多人会话
    /**
     * Milliseconds since the epoch; 0 means send now. sendText and reSendMsgReq put it into the
     * parameters as sendDate and reset it to 0, so a chosen time applies to one send only.
     */
    private long fixedDate; // 定时发送时间
    /**
     * The same instance is handed to the adapter in initView, so it is cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one. It is kept sorted
     * by creation time, oldest first.
     */
    private List<MsgModel> msgList = new ArrayList<>(); // 展示消息列表
    /**
     * Also shared with the adapter. Each tap in batch-delete mode toggles a message in it, and it
     * is emptied when edit mode is cancelled or the history is cleared.
     */
    private List<MsgModel> seletedMsgList = new ArrayList<>(); // 存储被选中的消息
    /**
     * Receives the image chooser's result list. Each path in it is sent as its own image message.
     */
    private ArrayList<String> tempImageList = new ArrayList<String>(); // 临时存储从图片库选取的图片
    /**
     * takePhoto sets this before the camera starts, so onActivityResult for request 32 knows which
     * file the camera wrote.
     */
    private String imageFilePath = ""; // 临时存储拍照获取图片路径
    /**
     * Set by the first refreshUiWithMsgList call, even one with an empty list. deleteGroup removes
     * an empty local conversation only after this is true, so a conversation is not dropped before
     * any load result has arrived.
     */
    private boolean hasLoadMsgListFromServer = false; // 是否已经从服务器加载消息
    private boolean isEdit = false; // 标记是否为编辑状态，true为编辑状态

    /**
     * Holds the observable registered on TAG_CLEAR_GROUPMSG_RXBUS. Its subscription is bound to
     * the activity lifecycle.
     */
    private Observable<Map<String, Object>> rxBusObservable = null;
    // 录音界面上视图
    private RelativeLayout llVoiceRcd;
    private ImageView ivVoiceRcdHint, ivVoiceRcdAmp, ivVoiceRcdCancelOrMark;
    private TextView tvCountDown, tvVoiceRcdTips; // 界面上的倒计时和提示语
    /**
     * Y coordinate at ACTION_DOWN on the record button. ACTION_MOVE compares the current Y against
     * it to detect an upward slide that cancels the recording.
     */
    private float pointY = 0; // 点击按钮时的y坐标位置
    /**
     * True when the recording should be discarded. Sliding up past the button height or
     * ACTION_CANCEL sets it, and onRecordStop reads it to skip sending.
     */
    private boolean cancelFlag = false;
    /**
     * Stops a second recording from starting while one runs. It also makes release and the time
     * limit stop the recorder only once.
     */
    private boolean isRecording; // 标记是否正在录制
    private MediaRecorder recorder; // 录制对象
    /**
     * onRecordStop fills voiceFilePath and voiceDuration and sendVoice reads them, so they always
     * describe the last finished recording.
     */
    private String voiceFilePath; // 录制声音文件
    private int voiceDuration; // 录制声音时间

    public static final String BUNDLE_GROUP_ID_KEY = "BUNDLE_GROUP_ID_KEY";
    public static final String BUNDLE_FORWARD_MSG_KEY = "BUNDLE_FORWARD_MSG_KEY";
    public static final String BUNDLE_FORWARD_FILE_PATH_KEY = "BUNDLE_FORWARD_FILE_PATH_KEY";
    public static final String BUNDLE_FORWARD_CONTENT_KEY = "BUNDLE_FORWARD_CONTENT_KEY";
    public static final int PERMISSION_CODE_TAKE_PHOTO = 100;


    /**
     * The order of calls matters. The presenter must be injected and attached before any call to
     * it. Views must exist before the cached list reaches the adapter and before the click streams
     * are bound. initData runs after the router's injection call, so it only fills a
     * forwardFilePath that is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_receive_and_send_jxhd);
        getJxhdActivityComponent().inject(this);
        msgReceiveAndSendPresenter.attachView(this);

        context = this;
        ARouter.getInstance().inject(this);
        initData();
        initView();
        // Loads what the local database holds first, so the screen fills before the network
        // request made in onResume returns.
        getCachedMsgListFromDb(); // 获取缓存消息列表
        rxViewClickEvent();
        handlePushMsg();  // 处理实时推送消息
        registRxBus();
    }


    /**
     * Each resume fetches messages newer than the stored execute date and refreshes the group
     * title. It then sends any pending forwarded content, restores the draft and resets the
     * group's unread count. The forwarded text, image and message are each sent once and cleared
     * right after, so returning to the screen does not resend them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestNewMsglistFromServer(); // 获取最新消息列表
        msgReceiveAndSendPresenter.getMsgGroupModel(context, groupId); // 获取会话基本信息
        if (forwardContent != null && !forwardContent.equals("")) {
            sendText(forwardContent);
            forwardContent = "";
        }
        if (forwardFilePath != null && !forwardFilePath.equals("")) { // 发送转发图片
            sendImg(forwardFilePath);
            forwardFilePath = "";
        }
        if (forwardMsg != null && !forwardMsg.equals("")) {
            sendText(forwardMsg);
            forwardMsg = "";
        }
        showDraft(groupId);
        resetGroupNewMsg();
    }


    /**
     * Stores the trimmed input as a draft and hides the keyboard. If the trimmed input is empty,
     * the stored draft is deleted instead, so showDraft on the next resume finds nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveDraft(groupId);
        UIUtil.hideKeyBoard(context, etMsgContent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgReceiveAndSendPresenter.detachView();
    }


    /**
     * Request 31 is the image chooser started by pickPictureFromLocal, and request 32 is the
     * camera started by takePhoto. A cancelled result, or a chooser result without the
     * selected-image list, sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 31 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // The code checks both containsKey and a non-null value, because getStringArrayList
            // yields null for a missing or null entry and the loop below would then fail.
            if (bundle != null && bundle.containsKey("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST") && bundle.get("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST") != null) {
                tempImageList = bundle.getStringArrayList("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
                // 遍历图片路径名并调用发送方法
                for (String filePath : tempImageList) {
                    sendImg(filePath);
                }
            }

        } else if (requestCode == 32 && resultCode == RESULT_OK) { // 拍照
            // The photo is decoded at small-picture size only to check that the camera left a
            // readable image. The bitmap itself is not sent; the original path is. A null decode
            // means no usable image at imageFilePath, so a toast is shown and nothing is sent.
            Bitmap img = ImageUtil.getBitmapByResizingImage(imageFilePath, MsgReceiveAndSendCommonValue.SMALL_PIC_WIDTH, MsgReceiveAndSendCommonValue.SMALL_PIC_HEIGHT);
            if (img == null) {
                ToastUtil.displayToastShort(context, "图片获取异常");
                return;
            }
            if (!StringUtil.isEmpty(imageFilePath)) {
                sendImg(imageFilePath);
            }
        }
    }

    /**
     * Presenter callback with the group details. observeOn moves the UI work to the main thread
     * whatever thread the call comes from. The title is the alias name, falling back to the group
     * name and then to an empty string.
     */
    @Override
    public void setMsgGroupInfo(final MsgGroupModel data) {
        if (data != null) {
            Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgGroupModel>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(MsgGroupModel data) {
                    String msgGroupName = "";
                    if ((data.getMsgGroupName() != null) && (data.getMsgGroupName().length() > 0)) {
                        msgGroupName = data.getMsgGroupName();
                    }
                    String aliasName = "";
                    if ((data.getAliasName() != null) && (data.getAliasName().length() > 0)) {
                        aliasName = data.getAliasName();
                    } else {
                        aliasName = msgGroupName;
                    }
                    amtvTitle.setText(aliasName);
                    // Example: msgType 1 with destCount 3 counts as multi-person and shows the
                    // overflow menu. msgType 1 with destCount 1 hides it.
                    if (data.getMsgType() == 2 || data.getDestCount() >= 2) {
                        multiFlag = true;
                    } else {
                        multiFlag = false;
                    }
                    if (multiFlag) {
                        iftvOverFlow.setVisibility(View.VISIBLE);
                    } else {
                        iftvOverFlow.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * Ends the pull-to-refresh animation on the main thread. Any exception from the layout is
     * swallowed, so a failure here never reaches the caller.
     */
    @Override
    public void stopRefresh() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                try {
                    ptrClassicFrameLayout.refreshComplete();
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.displayToastLong(context, msg);
    }

    /**
     * Merges a batch from the presenter into the displayed list. The current list is copied,
     * messages with unknown msgIds are appended, the result is sorted by creation time and date
     * headers are assigned, all on a computation thread. The main thread then swaps the contents
     * of msgList and redraws. scrollFlag goes on to newMsgProcessor together with the batch size.
     */
    @Override
    public void refreshUiWithMsgList(final List<MsgModel> msgModelList, final int scrollFlag) {
        // Set before the empty check, so an empty batch still counts as a completed load for
        // deleteGroup.
        hasLoadMsgListFromServer = true;
        if (msgModelList == null || msgModelList.size() == 0) {
            return;
        }

        // The lock on msgList is held only while the chain is built and subscribed. The mapping
        // steps run later on the computation thread, and msgList itself is changed only in onNext
        // on the main thread.
        synchronized (msgList) {
            Observable.just(msgList)
                    .subscribeOn(Schedulers.computation())
                    .map(new Func1<List<MsgModel>, List<MsgModel>>() {
                        @Override
                        public List<MsgModel> call(List<MsgModel> tempList) {
                            return filterRepeatMsg(tempList, msgModelList);
                        }
                    }).map(new Func1<List<MsgModel>, List<MsgModel>>() {
                @Override
                public List<MsgModel> call(List<MsgModel> tempList) {
                    return sortMsgList(tempList);
                }
            }).map(new Func1<List<MsgModel>, List<MsgModel>>() {
                @Override
                public List<MsgModel> call(List<MsgModel> tempList) {
                    return dealMsgList(tempList);
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<MsgModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<MsgModel> tempList) {
                            // Ends any running pull-to-refresh animation before the list is
                            // replaced and redrawn.
                            stopRefresh();
                            if (tempList != null && tempList.size() > 0) {
                                msgList.clear();
                                msgList.addAll(tempList);
                                newMsgProcessor(scrollFlag, msgModelList.size());
                            }
                        }
                    });
        }
    }


    /**
     * Redraws the list and applies the caller's scroll policy. Flag 111 jumps to the last message,
     * and flag 113 smooth-scrolls to position size, the batch count. Any other flag, such as the
     * -1 used by refreshUIMsgState, only redraws. Example: a batch of 20 with flag 113 scrolls to
     * position 20; with flag 111 and 45 messages in msgList it jumps to position 44.
     */
    private synchronized void newMsgProcessor(final int scrollFlag, final int size) {
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                recyclerAdapterWithHF.notifyDataSetChanged();
                switch (scrollFlag) {
                    case 111: // 滚动到底部
                        recyclerView.scrollToPosition(msgList.size() - 1);
                        break;
                    case 113: // 平滑滚动
                        recyclerView.smoothScrollToPosition(size);
                        break;
                }
            }
        });
    }


    /**
     * Presenter callback after a send attempt. It finds the message that still carries the
     * temporary oldMsgId and copies in the new id, send status and creation date; the scheduled
     * date is copied only if the message already had one. The object then goes back through
     * refreshUiWithMsgList with flag -1. filterRepeatMsg keeps existing entries and the object now
     * carries the new id, so it is not added twice. The call re-sorts, recomputes date headers and
     * redraws. Only the first match is updated.
     */
    @Override
    public void refreshUIMsgState(final MsgModel msgModel, final String oldMsgId) {
        // Iterating a copy keeps the loop independent of msgList being cleared and refilled by
        // another refresh.
        List<MsgModel> msgCopyList = new ArrayList<>();
        msgCopyList.addAll(msgList);
        for (MsgModel msg : msgCopyList) {
            if (!msg.getMsgId().equals(oldMsgId)) {
                continue;
            }
            msg.setMsgId(msgModel.getMsgId());
            msg.setMsgSendStatus(msgModel.getMsgSendStatus());
            msg.setMsgCreateDate(msgModel.getMsgCreateDate());
            if (msg.getFixedSendDate() != 0) {
                msg.setFixedSendDate(msgModel.getFixedSendDate());
            }
            List<MsgModel> temp = new ArrayList<>();
            temp.add(msg);
            refreshUiWithMsgList(temp, -1);
            return;
        }
    }

    /**
     * 删除消息后刷新界面
     */
    public void refreshUiByDeleteMsg(final List<String> deletedMsgIdList) {
        // Removes the deleted ids from a copy of the list on an io thread, then re-sorts and
        // recomputes date headers. On the main thread it swaps the contents, redraws and leaves
        // edit mode. Ids not present in the list are ignored.
        Observable.create(new Observable.OnSubscribe<List<MsgModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgModel>> subscriber) {
                List<MsgModel> tempList = new ArrayList<>();
                tempList.addAll(msgList);
                for (String deletedMsgId : deletedMsgIdList) {
                    for (MsgModel msg : tempList) {
                        if (deletedMsgId.equals(msg.getMsgId())) {
                            // The break right after remove is required: continuing a for-each loop
                            // over the list just changed would throw
                            // ConcurrentModificationException. Each id therefore removes at most
                            // one entry.
                            tempList.remove(msg);
                            break;
                        }
                    }
                }
                List<MsgModel> sortList = sortMsgList(tempList);
                // The returned list is not used. dealMsgList sets date flags on the same MsgModel
                // objects that sortList holds, so sortList carries the recomputed headers.
                dealMsgList(sortList);
                subscriber.onNext(sortList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<List<MsgModel>>bindToLifecycle())
                .subscribe(new Subscriber<List<MsgModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MsgModel> tempList) {
                        msgList.clear();
                        msgList.addAll(tempList);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                        isEdit = false;
                        updateViews();
                    }
                });
    }

    /**
     * Smooth-scrolls toward the end of the list after a resend, on the main thread. A failed
     * scroll call is ignored.
     */
    @Override
    public void onReSendMsgSuccess() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                try {
                    recyclerView.smoothScrollToPosition(msgList.size());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Handles the back key on release, not on press. In batch-delete mode it only leaves edit mode
     * and clears the selection; otherwise it may delete an empty local conversation and then
     * finishes. Returning true consumes the event. If the handling throws, the exception is logged
     * and the event goes to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                if (isEdit) {
                    isEdit = false;
                    seletedMsgList.clear();
                    updateViews();
                } else {
                    deleteGroup();
                    finish();
                }
                Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                return true;
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts on an item from a message's long-press menu: 10 deletes, 11 copies, 12 forwards, 13
     * resends, and 15 enters batch-delete mode with this message already selected. Other tags are
     * ignored.
     */
    @Override
    public void dealClickMsgMenuItemWithOperationTag(int operationTag, MsgModel msg) {
        switch (operationTag) {
            case 10: // 删除
                String msgId = msg.getMsgId();
                // Status 3 marks a failed send. Such a message is removed from the local database
                // only, and the onDeleteMsgFromDb callback updates the screen.
                if (msg.getMsgSendStatus() == 3) { // 删除发送失败的消息
                    msgReceiveAndSendPresenter.deleteMsgFromDb(context, groupId, msgId);
                    Logger.getInstance(context).writeClickLog("删除",getActivityName(), getActivityUrl(), "长按消息-点击删除-删除发送失败的消息");
                } else { // 删除发送成功的消息
                    // Both times are formatted to the minute before comparing, so a scheduled time
                    // within the current minute counts as already sent. A message without a
                    // schedule has fixedSendDate 0, which formats as a date at the epoch and
                    // compares as past, so it is deleted without a prompt.
                    String sendDate = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
                    String createDate = DateUtil.format(new Date(msg.getFixedSendDate()), "yyyy-MM-dd HH:mm");
                    if (DateUtil.compareDate(createDate, sendDate, "yyyy-MM-dd HH:mm") > 0) { // 未发送的定时短信
                        String prompt = "定时信息还未发送，是否确认删除？";
                        showConfirmTip(prompt, msg);
                    } else {
                        // Server deletion goes through handleDeleteMsgInfo, which builds a
                        // one-element JSON array here. onSuccessDeleteMsg updates the list when
                        // the presenter reports success.
                        List<MsgModel> mlist = new ArrayList();
                        mlist.add(msg);
                        JsonArray jsonArray = handleDeleteMsgInfo(mlist);
                        if (jsonArray != null && !jsonArray.isJsonNull() && jsonArray.size() > 0) {
                            msgReceiveAndSendPresenter.deleteMsg(context, groupId, jsonArray);
                        }
                    }
                    Logger.getInstance(context).writeClickLog("删除", getActivityName(), getActivityUrl(), StringUtil.connectStrings("长按消息-点击删除-msgId:", String.valueOf(msg.getMsgId())));
                }
                break;
            case 11: // 复制
                // Copies getMsgContent as plain text through the system clipboard's setText call.
                ClipboardManager cm = (ClipboardManager) this
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(msg.getMsgContent());
                Logger.getInstance(context).writeClickLog("复制",getActivityName(), getActivityUrl(), "长按消息-复制消息内容");
                break;
            case 12: // 转发
                String content = msg.getMsgContent();
                // Opens the contact chooser with the content and the file path. A null path is
                // sent as an empty string, so the next screen always gets a non-null extra.
                ARouter.getInstance().build("/jxhd/ContactsChooserActivity")
                        .withString("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", content)
                        .withString("PARAM_JXHD_CONTACTS_CHOOSER_ACTIVITY_FORWARD_FILE_PATH_STRING", msg.getFilePath() != null ? msg.getFilePath() : "").navigation();
                Logger.getInstance(context).writeClickLog("转发",getActivityName(), getActivityUrl(), "长按消息-点击转发-界面跳转到选择联系人");
                break;
            case 13: // 重发
                reSendMsg(msg);
                Logger.getInstance(context).writeClickLog("重发",getActivityName(), getActivityUrl(), StringUtil.connectStrings("长按消息-点击重发-重发该消息-该消息msgId为:", String.valueOf(msg.getMsgId())));
                break;
            case 15: // 更多
                // More adds the message to the selection and toggles isEdit. It then hides the
                // attachment grid so the batch-delete bar has the bottom of the screen.
                seletedMsgList.add(msg);
                isEdit = !isEdit;
                rvAttachFunc.setVisibility(View.GONE);
                updateViews();
                Logger.getInstance(context).writeClickLog("长按消息-更多",getActivityName(), getActivityUrl(), "msgId:"+msg.getMsgId());
                break;
            default:
                break;
        }
    }

    /**
     * Callback for a local delete. On success the single id is removed from the screen through
     * refreshUiByDeleteMsg; a false flag leaves the list unchanged.
     */
    @Override
    public void onDeleteMsgFromDb(Boolean flag, String msgIdDelete) {
        if (flag) {
            List<String> list = new ArrayList<>();
            list.add(msgIdDelete);
            refreshUiByDeleteMsg(list);
        }
    }

    /**
     * Callback for a server delete. On success every returned id is removed through
     * refreshUiByDeleteMsg, which also ends edit mode.
     */
    @Override
    public void onSuccessDeleteMsg(Boolean flag, List<String> msgIdList) {
        if (flag) {
            refreshUiByDeleteMsg(msgIdList);
        }
    }

    /**
     * Dispatches a tap in the attachment grid by tag: 20 opens the image chooser, 21 checks camera
     * permission before taking a photo, and 22 opens the scheduled-send time picker.
     */
    @Override
    public void dealClickAttachFuncWithOperTag(int attachFuncTag) {
        switch (attachFuncTag) {
            case 20: // 图片
                pickPictureFromLocal();
                Logger.getInstance(context).writeClickLog("底部更多中图片功能",getActivityName(), getActivityUrl(), "从本地选取图片");
                break;
            case 21: // 拍照
                checkAndTakePhoto();
                Logger.getInstance(context).writeClickLog("底部更多功能中拍照功能",getActivityName(), getActivityUrl(), "检查摄像头权限");
                break;
            case 22: // 定时
                selectFixedTimeToSendMsg();
                Logger.getInstance(context).writeClickLog("底部更多功能中定时功能",getActivityName(), getActivityUrl(), "界面弹出时间选择器");
                break;
            default:
                break;
        }
    }

    /**
     * Starts the image chooser with request code 31, the code onActivityResult checks, and allows
     * at most one selected image.
     */
    private void pickPictureFromLocal() {
        ARouter.getInstance().build("/basecommons/ImageChooseActivity").withInt("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", 1).navigation(this, 31);
    }

    /**
     * Builds the gallery list from every image message (fileType 2) in display order, replacing
     * "_s" with "_l" in each path, and opens the viewer at the tapped image's index.
     * String.replace changes every occurrence in a path. The tapped path gets the same change so
     * indexOf can find it; if it is not found, the index passed is -1. Nothing opens when there is
     * no image.
     */
    @Override
    public void onShowPicture(MsgModel msgModel) {
        if (msgModel == null) {
            return;
        }
        ArrayList<String> imageList = new ArrayList<>();
        String string = "";
        for (MsgModel msg : msgList) {
            if (msg.getFileType() == 2) {
                string = msg.getFilePath().replace("_s", "_l");
                imageList.add(string);
            }
        }
        if (imageList.size() == 0) {
            return;
        }
        String file = msgModel.getFilePath().replace("_s", "_l");
        int position = imageList.indexOf(file);
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity").withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", imageList).withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", position).navigation();
    }

    /**
     * Toggles a message in the selection, matching through MsgModel's equals in contains and
     * remove. It then updates the enabled state of the delete bar, redraws and logs the message
     * id. The null guards create new lists only when a field is null.
     */
    @Override
    public void onItemSelectWhenBatchDelete(MsgModel selectedMsg) {
        String status = "";
        if (seletedMsgList == null) {
            seletedMsgList = new ArrayList<>();
        }
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        if (seletedMsgList.contains(selectedMsg)) {
            seletedMsgList.remove(selectedMsg);
        } else {
            seletedMsgList.add(selectedMsg);
        }
        setBottomDeleteTabBar();
        recyclerAdapterWithHF.notifyDataSetChanged();
        status = String.valueOf(selectedMsg.getMsgId());
        Logger.getInstance(context).writeClickLog("点击选择消息",getActivityName(), getActivityUrl(), "msgId:"+status);
    }

    /**
     * 接收清空会话成功的RxBus
     */
    private void registRxBus() {
        // Subscribes to the clear-history event. A map whose KEY_CLEAR_RESULT equals
        // FLAG_CLEAR_SUCCESS empties the list and the selection and leaves edit mode. A null map
        // or any other value, such as FLAG_CLEAR_FAILED, changes nothing.
        rxBusObservable = RxBusWithTag.getInstance().register(TAG_CLEAR_GROUPMSG_RXBUS);
        rxBusObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Map<String, Object>>bindToLifecycle())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map != null) {
                            if (MapUtil.getIntFromMap(map, KEY_CLEAR_RESULT) == FLAG_CLEAR_SUCCESS) {
                                msgList.clear();
                                seletedMsgList.clear();
                                isEdit = false;
                                updateViews();
                            }
                        }
                    }
                });
    }


    /**
     * 拍照之前的权限检查和申请流程
     **/
    private void checkAndTakePhoto() {
        // Takes a photo only after camera permission is granted. A refusal shows a toast. A
        // blocked permission shows the settings dialog when hasShow is false and a toast when it
        // is true.
        PermissionManager permissionManager = new PermissionManager(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean isAll) {
                takePhoto();
            }

            @Override
            public void onRefuse(String permission) {
                // 用户拒绝权限申请，弹出提示
                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("相机", "拍摄照片功能"));

            }

            @Override
            public void onForbid(String permission, boolean hasShow) {
                if (!hasShow) {
                    PermissionManager.showSettingPermissionDialog(MsgReceiveAndSendJxhdActivity.this, PermissionManager.getForbidTipByPermissionName("相机", "拍摄照片功能"));
                } else {
                    PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("相机", "拍摄照片功能"));
                }
            }
        });

        permissionManager.checkAndRequestPermission(Manifest.permission.CAMERA, "需要获取您手机的摄像头权限，才能拍摄照片发给您的联系人");
    }

    private void takePhoto(){
            Uri photoUri;
            File imageSaveFile = new File(ImageUtil.getCurrentDateImagePathByPermission());
            imageFilePath = imageSaveFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= 24) {
                String authority = context.getApplicationInfo().packageName + ".provider";
                photoUri = FileProvider.getUriForFile(context, authority, imageSaveFile);
            } else {
                photoUri = Uri.fromFile(imageSaveFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 32);
    }

    /**
     * Shows either the delete bar (edit mode) or the input bar, never both. The delete icon and
     * label are enabled only while at least one message is selected.
     */
    private void setBottomDeleteTabBar() {
        if (isEdit) {
            bottomDeleteTabBar.setVisibility(View.VISIBLE);
            bottomInput.setVisibility(View.GONE);
        } else {
            bottomDeleteTabBar.setVisibility(View.GONE);
            bottomInput.setVisibility(View.VISIBLE);
        }
        if (seletedMsgList == null || seletedMsgList.size() == 0) {
            iftvDelete.setEnabled(false);
            tvDelete.setEnabled(false);
        } else {
            iftvDelete.setEnabled(true);
            tvDelete.setEnabled(true);
        }
    }

    /**
     * Binds every click stream of the screen; all but the Send long-press are tied to the activity
     * lifecycle. throttleFirst on back, overflow and Send (one second) and on the delete bar (500
     * ms) drops repeated taps within the window, so a double tap does not send or delete twice.
     */
    private void rxViewClickEvent() {
        RxView.clicks(iftvBackArrow).throttleFirst(1,
                TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // In edit mode, back only cancels the selection. Outside edit mode it may delete
                // an empty conversation and closes the screen, like the hardware back key in
                // dispatchKeyEvent.
                if (isEdit) {
                    seletedMsgList.clear();
                    isEdit = !isEdit;
                    updateViews();
                    Logger.getInstance(context).writeClickLog("点击取消多选",getActivityName(), getActivityUrl(), "");
                } else {
                    deleteGroup();
                    finish();
                    Logger.getInstance(context).writeClickLog("点击返回",getActivityName(), getActivityUrl(), "界面返回到会话组界面");
                }
            }
        });
        RxView.clicks(iftvOverFlow).throttleFirst(1,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The overflow menu has one entry, the member list, so only position 0 acts. The
                // menu is dismissed after any tap.
                List<String> menuStrList = new ArrayList<>();
                menuStrList.add(context.getString(R.string.jxhd_msg_receive_send_chat_member));
                final UnitPopGroupMenu popMenu = new UnitPopGroupMenu(context, menuStrList);
                popMenu.setOnUnitPopMenuBtnClickListener(new UnitPopGroupMenu.OnUnitPopMenuBtnClickListener() {
                    @Override
                    public void onMenuItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                        if (itemPosition == 0) {
                            Logger.getInstance(context).writeClickLog("查看会话成员",getActivityName(), getActivityUrl(), "跳转到会话成员界面");
                            changeActivityToChatMember();
                        }
                        popMenu.dismissPopWindow();
                    }
                });
                popMenu.showAsDropDown(iftvOverFlow);
                Logger.getInstance(context).writeClickLog("右上角更多按钮",getActivityName(), getActivityUrl(), "弹窗:查看会话详情");

            }
        });
        RxView.clicks(iftvKeyBoard).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                changeInputMode(3);
                Logger.getInstance(context).writeClickLog("文本输入模式",getActivityName(), getActivityUrl(), "输入框显示，文本输入模式");
            }
        });
        RxView.clicks(iftvVoice).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                changeInputMode(5);
                Logger.getInstance(context).writeClickLog("点击左下角语音图标",getActivityName(), getActivityUrl(), "有麦克风(录音)权限-底部视图变为录音模式-输入框变为录音按钮");
            }
        });
        RxView.clicks(iftvAttachFunc).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                changeInputMode(7);
                Logger.getInstance(context).writeClickLog("调出更多功能模块",getActivityName(), getActivityUrl(), "显示或隐藏九宫格");
            }
        });
        // A long press on Send discards the stored draft and opens the scheduled-send picker. The
        // picker itself refuses empty input with a toast.
        RxView.longClicks(btnSend).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                MessageDb messageDb = MessageDb.getInstance(context);
                messageDb.deleteDraftInfo(groupId);
                selectFixedTimeToSendMsg();
                Logger.getInstance(context).writeClickLog("长按发送按钮",getActivityName(), getActivityUrl(), "弹出时间选择器");
            }
        });
        RxView.clicks(btnSend).throttleFirst(1,
                TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The draft is deleted before sending, so the sent text is not restored from the
                // database on the next resume.
                MessageDb messageDb = MessageDb.getInstance(context);
                messageDb.deleteDraftInfo(groupId);
                sendText(StringUtil.trim(etMsgContent.getText().toString()));
                Logger.getInstance(context).writeClickLog("点击发送按钮",getActivityName(), getActivityUrl(), "信息发送");
            }
        });
        RxTextView.afterTextChangeEvents(etMsgContent).observeOn(AndroidSchedulers.mainThread()).compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                // Caps the input at 500 characters of trimmed text. Example: pasting 520
                // characters keeps the first 500, shows a toast and moves the cursor to the end.
                // setText fires this listener again, now with 500 characters, and that pass only
                // updates the button. Send is enabled exactly when the trimmed text is non-empty.
                String content = StringUtil.trim(etMsgContent.getText().toString());
                if (content.length() > 500) {
                    content = content.substring(0, 500);
                    ToastUtil.displayToastShort(context, "您最多可以输入500个字");
                    etMsgContent.setText(content);
                    etMsgContent.setSelection(etMsgContent.getText().length(), etMsgContent.getText().length());
                }
                if (!"".equals(content)) {
                    setSendBtnState(true);
                } else {
                    setSendBtnState(false);
                }
            }
        });
        RxView.clicks(bottomDeleteTabBar).throttleFirst(500,
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Deletes every selected message in one server request built from a copy
                        // of the selection. The screen updates in onSuccessDeleteMsg, which also
                        // leaves edit mode. A tap with nothing selected does nothing.
                        if (seletedMsgList.size() > 0) {
                            List<MsgModel> temp = new ArrayList<>();
                            temp.addAll(seletedMsgList);
                            JsonArray jsonArray = handleDeleteMsgInfo(temp);
                            if (jsonArray != null && !jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                msgReceiveAndSendPresenter.deleteMsg(context, groupId, jsonArray);
                            }
                            Logger.getInstance(context).writeClickLog("点击批量删除",getActivityName(), getActivityUrl(), "groupId:"+ groupId);
                        }
                    }
                });
    }


    /**
     * 根据是否多选来更新视图
     */
    private void updateViews() {
        // Pushes isEdit and the selection into the adapter, redraws, then updates the title bar
        // and the bottom bar. Every change of isEdit in this class is followed by a call here.
        msgReceiveAndSendAdapter.setEdit(isEdit);
        msgReceiveAndSendAdapter.setSelectedMsgList(seletedMsgList);
        recyclerAdapterWithHF.notifyDataSetChanged();
        setTopView();
        setBottomDeleteTabBar();
    }

    /**
     * In edit mode the back arrow becomes a cancel label at size 18 and the overflow menu hides.
     * Leaving edit mode restores the icon at size 24 and shows the menu again only for
     * multi-person conversations.
     */
    private void setTopView() {
        if (isEdit) {
            iftvBackArrow.setText("取消");
            iftvBackArrow.setTextSize(18);
            iftvOverFlow.setVisibility(View.GONE);
        } else {
            iftvBackArrow.setText(R.string.iconfont_back);
            iftvBackArrow.setTextSize(24);
            iftvOverFlow.setVisibility(multiFlag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 从数据库获取缓存的消息列表
     */
    private void getCachedMsgListFromDb() {
        msgReceiveAndSendPresenter.getMsgListFromDb(context, groupId, 0);
    }

    /**
     * On an io thread, reads this group's stored execute date for the current web id, then asks
     * the presenter for newer messages from the network with that value. Long.valueOf requires the
     * stored value to be a decimal string.
     */
    private void requestNewMsglistFromServer() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                MsgExecuteDateDb msgExecuteDateDb = MsgExecuteDateDb.getInstance(context);
                String executeDate = msgExecuteDateDb.selectMsgGroupExecuteDateByPrimary(String.valueOf(CommonUtil.getWebId(context)), String.valueOf(groupId));
                subscriber.onNext(executeDate);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String executeDate) {
                msgReceiveAndSendPresenter.getNewMsgListFromNet(context, groupId, Long.valueOf(executeDate));
            }
        });
    }

    /**
     * Turns a null forwardFilePath into an empty string. onResume checks it against both null and
     * empty before sending.
     */
    private void initData() {
        if (forwardFilePath == null) {
            forwardFilePath = "";
        }
    }


    /**
     * Finds and sets up all views, then builds the message adapter and the attachment grid.
     * recordEvent is wired here, so the record button has its touch listener before the first
     * touch.
     */
    private void initView() {
        iftvBackArrow = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBackArrow.setVisibility(View.VISIBLE);
        iftvBackArrow.setText(R.string.iconfont_back);
        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        iftvOverFlow = (IconFontTextView) findViewById(R.id.iftv_top_right);
        iftvOverFlow.setText(R.string.iconfont_more);
        recyclerView = (RecyclerView) findViewById(R.id.receive_and_send_msg_recycerview);
        bottomInput = (RelativeLayout) findViewById(R.id.linear_msg_input);
        bottomDeleteTabBar = (RelativeLayout) findViewById(R.id.bottom_delete_tab);
        iftvDelete = (IconFontTextView) findViewById(R.id.iftv_delete);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detects the keyboard by comparing the visible frame's bottom with the root
                // height. Example: root height 1920 and visible bottom 1200 give 720, which is
                // above the 300 threshold, so the list jumps to its last message.
                Rect r = new Rect();
                //获取当前界面可视部分
                MsgReceiveAndSendJxhdActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = MsgReceiveAndSendJxhdActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 300) {
                    if (msgList != null && msgList.size() > 0) {
                        recyclerView.scrollToPosition(msgList.size() - 1);
                    }
                }
            }
        });
        llBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        llBottom.setVisibility(View.VISIBLE);
        iftvVoice = (IconFontTextView) findViewById(R.id.iftv_voice);
        etMsgContent = (EditText) findViewById(R.id.et_msg_content);
        etMsgContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus shows the keyboard and hides the attachment grid, so the two never
                // share the bottom space. Losing focus hides the keyboard.
                if (hasFocus == true) {
                    UIUtil.showKeyBoard(context, etMsgContent);
                    rvAttachFunc.setVisibility(View.GONE);
                } else {
                    UIUtil.hideKeyBoard(context, etMsgContent);
                }
            }
        });
        iftvKeyBoard = (IconFontTextView) findViewById(R.id.iftv_keyboard);
        btnRecord = (Button) findViewById(R.id.btn_voice_record);
        iftvAttachFunc = (IconFontTextView) findViewById(R.id.iftv_attachfunc);
        btnSend = (Button) findViewById(R.id.btn_send);
        rvAttachFunc = (RecyclerView) findViewById(R.id.attachfunc_recyclerview);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_refresh);
        TextView headerDesView = (TextView) ptrClassicFrameLayout.getHeader().findViewById(R.id
                .ptr_classic_header_rotate_view_header_title);
        headerDesView.setTextSize(16);
        headerDesView.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when item 0 is the first visible item and its
                // top edge is at 0, meaning the list is scrolled fully up; with an empty list it
                // is always allowed. Example: first visible position 0 with top -30 means the
                // first row is partly scrolled off, so the pull is refused.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (msgList != null && msgList.size() > 0) {
                    return layoutManager != null && (layoutManager.findFirstVisibleItemPosition() >= 0) && ((layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()) != null) && layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop() == 0) && layoutManager.findFirstVisibleItemPosition() == 0;
                }
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadOldMsg is posted to the frame's message queue rather than run inside the
                // callback, so it runs after the refresh start has been handled.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        loadOldMsg();
                    }
                });
            }
        });
        //录音相关
        llVoiceRcd = (RelativeLayout) findViewById(R.id.relative_voice_rcd);
        ivVoiceRcdHint = (ImageView) findViewById(R.id.iv_voice_rcd_hint);
        ivVoiceRcdAmp = (ImageView) findViewById(R.id.iv_voice_rcd_amp);
        ivVoiceRcdCancelOrMark = (ImageView) findViewById(R.id.iv_voice_rcd_other);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        tvVoiceRcdTips = (TextView) findViewById(R.id.tv_voice_rcd_tips);
        // The amplitude view uses a level drawable; changeRecordMark sets its level from the
        // recorder's amplitude.
        ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_voice_level));
        recordEvent();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list calls UIUtil.getFocus on it and hides the attachment grid.
                // Returning false lets the list still scroll and handle the touch.
                UIUtil.getFocus(context, view);
                rvAttachFunc.setVisibility(View.GONE);
                return false;
            }
        });

        Map<String, String> param = new HashMap<>();
        // String.valueOf copies multiFlag as it is during onCreate. Later changes made by
        // setMsgGroupInfo do not reach this map.
        param.put("multiFlag", String.valueOf(multiFlag));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same msgList and seletedMsgList instances the activity changes,
        // which is why those lists are updated in place.
        msgReceiveAndSendAdapter = new MsgReceiveAndSendAdapter(context, msgList, seletedMsgList, param);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(msgReceiveAndSendAdapter);
        recyclerView.setAdapter(recyclerAdapterWithHF);
        msgReceiveAndSendAdapter.setOnRecyclerListListener(this);
        Integer[] functionTagArray = new Integer[]{
                AttachFuncEnum.PICTURE.getAttachFuncTag(),
                AttachFuncEnum.CAMERA.getAttachFuncTag(),
                AttachFuncEnum.TIMING.getAttachFuncTag()
        };
        List<AttachFuncModel> attachFuncList = new ArrayList<>();
        Integer id = 0;
        String name = "";
        // Each tag's icon and name come from AttachFuncEnum. A tag with no icon or no name is left
        // out of the grid.
        for (Integer functionTag : functionTagArray) {
            id = AttachFuncEnum.getAttachFuncIconIdWithTag(functionTag);
            name = AttachFuncEnum.getAttachFuncNameWithTag(functionTag);
            if (functionTag != null && id != null && name != null) {
                AttachFuncModel item = new AttachFuncModel();
                item.setOperatTag(functionTag);
                item.setOperatIconId(id);
                item.setOperatName(name);
                attachFuncList.add(item);
            }
        }
        attachFuncAdapter = new AttachFuncAdapter(this, attachFuncList);
        rvAttachFunc.setLayoutManager(new GridLayoutManager(this, 3));
        rvAttachFunc.setAdapter(attachFuncAdapter);
        attachFuncAdapter.setOnAttachFuncListener(this);
    }


    /**
     * Sorts a copy of msgList, takes the earliest creation time and passes it to
     * getOldMsgListFromDb. An empty list passes 0.
     */
    private void loadOldMsg() {
        List<MsgModel> list = sortMsgList(msgList);
        long createDate;
        if (list != null && list.size() != 0) {
            createDate = list.get(0).getMsgCreateDate();
        } else {
            createDate = 0;
        }
        msgReceiveAndSendPresenter.getOldMsgListFromDb(context, groupId, createDate);
    }


    /**
     * 从数据库获取草稿信息，获取不到则为空
     */
    private void showDraft(final long msgGroupId) {
        // Reads the group's draft on an io thread and puts its text into the input on the main
        // thread. A missing draft or empty content leaves the input untouched, so text already
        // typed is not cleared.
        Observable.create(new Observable.OnSubscribe<MsgModel>() {
            @Override
            public void call(Subscriber<? super MsgModel> subscriber) {
                MessageDb messageDb = MessageDb.getInstance(context);
                MsgModel msgData = messageDb.getDraftInfo(msgGroupId);
                subscriber.onNext(msgData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(MsgModel msgData) {
                draftMsg = msgData;
                String str = "";
                if (draftMsg != null) {
                    str = draftMsg.getMsgContent();
                }
                if ((str != null) && (!str.equals(""))) {
                    llBottom.setVisibility(View.VISIBLE); // 展示有草稿的底部视图
                    etMsgContent.setText(str); // 设置输入框草稿内容
                }
            }
        });
    }

    /**
     * 存储草稿信息入库
     *
     * @param msgGroupId 消息组id
     */
    private void saveDraft(final long msgGroupId) {
        // Non-empty trimmed input replaces the group's draft: the old one is deleted and a new
        // MsgModel is inserted with status 4, data source 1, the current time and an id from
        // RandomUtils.generateInt(13). Empty input only deletes the draft. Both database writes
        // run on a computation thread and swallow exceptions, so onPause neither waits for them
        // nor fails from them.
        final MessageDb messageDb = MessageDb.getInstance(context);
        if (!StringUtil.trim(etMsgContent.getText().toString()).equals("")) {
            MsgModel msgData = new MsgModel();
            msgData.setMsgContent(StringUtil.trim(etMsgContent.getText().toString()));
            msgData.setMsgGroupHash(msgGroupId);
            msgData.setMsgId(String.valueOf(RandomUtils.generateInt(13)));
            msgData.setMsgSendStatus(4); // 草稿状态
            msgData.setDataSource(1);
            msgData.setMsgCreateDate(System.currentTimeMillis());
            final MsgModel draft = msgData;
            Observable.just(1).observeOn(Schedulers.computation()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    try {
                        messageDb.deleteDraftInfo(msgGroupId);
                        messageDb.insertOneMsgInfo(draft);
                    } catch (Exception e) {
                    }
                }
            });

        } else {
            Observable.just(1).observeOn(Schedulers.computation()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    try {
                        messageDb.deleteDraftInfo(msgGroupId);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * 麦克风录音事件
     */
    private void recordEvent() {
        // Implements press-and-hold recording on the record button. Every touch first stops any
        // voice playback, and recording requires mounted external storage and the RECORD_AUDIO
        // permission. ACTION_DOWN starts the recorder, ACTION_MOVE switches between the send and
        // cancel hints by slide distance, and ACTION_UP or ACTION_CANCEL stops it. The listener
        // always returns false, so the button keeps its own touch handling.
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stopPlayVoice();
                try {
                    Thread.sleep(300);//防止按的太快了，这个线程有可能跑到stopPlay()之前面去,所以这里应该暂停一下
                } catch (InterruptedException e) {
                    Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                }
                if (Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //判断有没有权限！ 没有的话 提示用户 打开权限 再判断有没有 已经在处于录制的状态。
                            if (!PermissionManager.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                                // Without permission, the press only starts the request and
                                // returns false. onGranted asks the user to press again rather
                                // than starting a recording mid-gesture.
                                PermissionManager permissionManager = new PermissionManager(MsgReceiveAndSendJxhdActivity.this, new PermissionManager.OnPermissionListener() {
                                    @Override
                                    public void onGranted(String permission, boolean isAll) {
                                        ToastUtil.displayToastShort(context, "您已授权录音权限，请重新长按语音按钮发送语音消息");
                                    }

                                    @Override
                                    public void onRefuse(String permission) {
                                        PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("录音", "录制语音消息功能"));
                                    }

                                    @Override
                                    public void onForbid(String permission, boolean hasShow) {
                                      if (!hasShow) {
                                            PermissionManager.showSettingPermissionDialog(MsgReceiveAndSendJxhdActivity.this, PermissionManager.getForbidTipByPermissionName("录音", "录制语音消息功能"));
                                        } else {
                                            PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("录音", "录制语音消息功能"));
                                        }
                                    }
                                });

                                permissionManager.checkAndRequestPermission(Manifest.permission.RECORD_AUDIO, "需要获取您的录音权限，才能录制语音消息");
                                return false;
                            }
                            if (!isRecording) {
                                //禁用锁屏
                                try {
                                    // The screen lock is disabled for the recording and restored
                                    // in onRecordStop, so the device does not lock while the user
                                    // is speaking.
                                    ScreenLockManager.getInstance(context).banSystemScreenLock();
                                } catch (Exception e) {
                                    Logger.saveException(context, e);
                                }
                                isRecording = true;
                                pointY = event.getY();//点击录音按钮时候按下的坐标
                                voiceDuration = 0;//录音时间重置
                                cancelFlag = false;
                                btnRecord.setText("松开  结束");//按钮文字改为松开结束
                                llVoiceRcd.setVisibility(View.VISIBLE);
                                ivVoiceRcdHint.setVisibility(View.VISIBLE);
                                ivVoiceRcdAmp.setVisibility(View.VISIBLE);
                                ivVoiceRcdCancelOrMark.setVisibility(View.GONE);
                                tvVoiceRcdTips.setText("手指上滑，取消发送");
                                // Recorder events drive the overlay: amplitude updates, a
                                // countdown near the limit, and the final send-or-discard decision
                                // in onRecordStop.
                                MediaRecorderManager.getInstance(context).startRecord(new MediaRecorderManager.OnMediaRecorderListener() {
                                    @Override
                                    public void onRecordStart() {
                                    }

                                    // Example: at recorderTime 200 only the amplitude icon
                                    // updates. At 260 the icons hide and the countdown shows 60 -
                                    // 260/5 = 8, and at 299 it shows 1. From 300 on, a recording
                                    // still running is stopped with the same steps as releasing
                                    // the finger.
                                    @Override
                                    public void onRecording(double amplitude, Long recorderTime) {
                                        // 录音前段正常显示分贝，最后一段显示倒计时
                                        if (recorderTime <= 250) {
                                            changeRecordMark((int) amplitude);
                                        } else if (recorderTime < 300) {
                                            ivVoiceRcdHint.setVisibility(View.GONE);
                                            ivVoiceRcdAmp.setVisibility(View.GONE);
                                            tvCountDown.setVisibility(View.VISIBLE);
                                            ivVoiceRcdCancelOrMark.setVisibility(View.GONE);
                                            int i = 60 - (int) (recorderTime / 5);
                                            tvCountDown.setText(String.valueOf(i)); // 倒计时
                                        } else if (isRecording) { // 超过时长自动结束录音
                                            isRecording = false; // 将录音标记改为未录音
                                            btnRecord.setText("按住  说话"); // 显示按住说话文字
                                            MediaRecorderManager mediaRecorderManager = MediaRecorderManager.getInstance(context);
                                            mediaRecorderManager.stopRecord(); // 停止录音
                                            mediaRecorderManager.exitRecorder();
                                        }
                                    }

                                    // A recording that was not cancelled is sent if its duration
                                    // is at least 1. A shorter one shows the too-short hint and
                                    // hides the overlay after a delay, and a cancelled one only
                                    // hides the overlay. In every case the bottom icons become
                                    // clickable again and the screen lock is restored.
                                    @Override
                                    public void onRecordStop(String path, int duration) {
                                        voiceDuration = duration;
                                        voiceFilePath = path;
                                        if (!cancelFlag) {
                                            if (voiceDuration >= 1) {
                                                llVoiceRcd.setVisibility(View.GONE);
                                                sendVoice();
                                                Logger.getInstance(context).writeClickLog("松开录音按钮",getActivityName(), getActivityUrl(), "结束录音-发送录音");

                                            } else {
                                                ivVoiceRcdHint.setVisibility(View.GONE);
                                                ivVoiceRcdAmp.setVisibility(View.GONE);
                                                ivVoiceRcdCancelOrMark.setVisibility(View.VISIBLE);
                                                ivVoiceRcdCancelOrMark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_too_short));
                                                tvVoiceRcdTips.setText("录音时间太短");
                                                delayStopRecord();
                                                Logger.getInstance(context).writeClickLog("松开录音按钮",getActivityName(), getActivityUrl(), "结束录音-录音时间不足1秒");
                                            }
                                        } else {
                                            llVoiceRcd.setVisibility(View.GONE);
                                        }
                                        setBottomViewsClickable(true);
                                        try {
                                            ScreenLockManager.getInstance(context).wakeSystemScreenLock();
                                        } catch (Exception e) {
                                            Logger.saveException(context, e);
                                        }
                                    }

                                    // Any error code other than 1 hides the overlay after the
                                    // delay in delayStopRecord.
                                    @Override
                                    public void onRecordException(int errorCode) {
                                        if (errorCode == 1) { // 没有录音权限
                                            PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("录音", "麦克风录音功能"));
                                        } else {
                                            delayStopRecord(); // 延迟并结束录音
                                        }
                                    }
                                });

                                // The mode icons stay disabled until onRecordStop, so the input
                                // mode cannot change during a recording.
                                setBottomViewsClickable(false);
                                isRecording = true;
                                Logger.getInstance(context).writeClickLog("按下录音按钮",getActivityName(), getActivityUrl(), "开始录音");
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            try {
                                if (isRecording) {
                                    float distance = event.getY();
                                    // Example: button height 120 and a press at y 80. Moving to y
                                    // -50 gives 80 - (-50) = 130, which is above 120, so release
                                    // will discard. Moving back to y 0 gives 80, and the send hint
                                    // returns. Y is measured from the button, so it turns negative
                                    // above it.
                                    if ((pointY - distance) > btnRecord.getHeight()) {
                                        cancelFlag = true;
                                        ivVoiceRcdHint.setVisibility(View.GONE);
                                        ivVoiceRcdAmp.setVisibility(View.GONE);
                                        tvCountDown.setVisibility(View.GONE);
                                        ivVoiceRcdCancelOrMark.setVisibility(View.VISIBLE);
                                        ivVoiceRcdCancelOrMark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_cancel));
                                        tvVoiceRcdTips.setText("松开手指，取消发送");
                                    } else {
                                        cancelFlag = false;
                                        ivVoiceRcdHint.setVisibility(View.VISIBLE);
                                        ivVoiceRcdAmp.setVisibility(View.VISIBLE);
                                        ivVoiceRcdCancelOrMark.setVisibility(View.GONE);
                                        tvCountDown.setVisibility(View.GONE);
                                        tvVoiceRcdTips.setText("手指上滑，取消发送");
                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // A cancelled touch ends the recording without sending it.
                            cancelFlag = true;
                        // ACTION_CANCEL has no break and falls into this case, so both stop the
                        // recorder. The isRecording check skips the stop when the time limit has
                        // already stopped it.
                        case MotionEvent.ACTION_UP:
                            try {
                                if (isRecording) {
                                    isRecording = false; // 将录音标记改为未录音
                                    btnRecord.setText("按住  说话"); // 显示按住说话文字
                                    MediaRecorderManager mediaRecorderManager = MediaRecorderManager.getInstance(context);
                                    mediaRecorderManager.stopRecord(); // 停止录音
                                    mediaRecorderManager.exitRecorder(); // 停止录音关闭录音对象
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                            }

                            break;
                        default:
                            break;
                    }
                } else {
                    // Without mounted external storage, every touch only shows this toast.
                    ToastUtil.displayToastShort(context, context.getString(R.string.sdcard_disable));
                }
                return false;
            }
        });
    }

    /**
     * 录音时，界面点击录音按钮，如有正在播放短语音，则停止播放
     */
    private void stopPlayVoice() {
        // Stops and releases the shared player, so a playing voice message does not overlap a new
        // recording. Called on every touch of the record button.
        MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance(context);
        mediaPlayerManager.stop();
        mediaPlayerManager.release();
    }

    /**
     * 设置录音界面的声音变化图标，这里有一个分贝级别对应的图片
     *
     * @param amplitude 录音音量级别
     */
    private void changeRecordMark(int amplitude) {
        // The amplitude from onRecording is cast to int and used directly as the drawable level.
        ivVoiceRcdAmp.setImageLevel(amplitude);
    }

    /**
     * 延时后隐藏录音界面
     */
    private void delayStopRecord() {
        // Waits one second on an io thread, then hides the recording overlay on the main thread,
        // so the too-short or error hint stays readable briefly. The emitted !isRecording value is
        // not checked; the overlay hides in either case.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // 休眠1秒
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.saveException(context, e);
                }
                subscriber.onNext(!isRecording);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                llVoiceRcd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载消息列表处理消息
     *
     * @param orignalList
     * @return resultList 处理后的结果列表
     */
    private List<MsgModel> dealMsgList(final List<MsgModel> orignalList) {
        // Decides which messages show a date header. The first always does. A later message shows
        // it unless DateUtil.compareDate(createDate, prev, minute pattern, 300000L) returns a
        // negative value. prev changes only when a header is shown, so a run of close messages is
        // measured against the last shown date, not the message just before. Flags are set on the
        // shared MsgModel objects; only the list wrapper is new.
        List<MsgModel> resultList = new ArrayList<>();
        resultList.addAll(orignalList);
        MsgModel msg = null;
        String createDate = "";
        String prev = "";
        for (int i = 0; i < resultList.size(); ++i) {
            msg = resultList.get(i);
            createDate = DateUtil.format(
                    new Date(resultList.get(i).getMsgCreateDate()),
                    "yyyy-MM-dd HH:mm:ss");
            if (i == 0) { // 第一条显示时间
                msg.setDateFlag(1);
                msg.setShowDate(DateUtil.dealCreateDate(String.valueOf(msg.getMsgCreateDate())));
            } else { // 后续根据和上一个显示的时间比较
                if (DateUtil.compareDate(createDate, prev, "yyyy-MM-dd HH:mm",
                        300000L) < 0) { // 不显示
                    msg.setDateFlag(0);
                    continue;
                } else { // 显示时间
                    msg.setDateFlag(1);
                    msg.setShowDate(DateUtil.dealCreateDate(String.valueOf(msg.getMsgCreateDate())));
                }
            }
            prev = createDate; // 记录下显示的时间
        }
        return resultList;
    }

    /**
     * Switches the bottom bar between three modes: 3 is text input with the keyboard, 5 is voice
     * with the hold-to-record button, and 7 toggles the attachment grid. Any other value does
     * nothing.
     */
    private void changeInputMode(final int flag) {
        if (flag == 3) { // 键盘输入模式
            iftvKeyBoard.setVisibility(View.GONE);
            btnRecord.setVisibility(View.GONE);
            rvAttachFunc.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            iftvVoice.setVisibility(View.VISIBLE);
            etMsgContent.setVisibility(View.VISIBLE);
            UIUtil.getFocusAndShowKeyBoard(context, etMsgContent);
        } else if (flag == 5) { // 语音模式
            iftvVoice.setVisibility(View.GONE);
            etMsgContent.setVisibility(View.GONE);
            rvAttachFunc.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            UIUtil.hideKeyBoard(context, etMsgContent);
            iftvKeyBoard.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(View.VISIBLE);
        } else if (flag == 7) { // 附件功能模式
            btnRecord.setVisibility(View.GONE);
            iftvKeyBoard.setVisibility(View.GONE);
            iftvVoice.setVisibility(View.VISIBLE);
            etMsgContent.setVisibility(View.VISIBLE);
            // Mode 7 jumps the list to the last message both before and after the grid changes, so
            // the newest message stays visible above the grid or the keyboard.
            recyclerView.scrollToPosition(msgList.size() - 1);
            if (rvAttachFunc.getVisibility() == View.GONE) {
                UIUtil.hideKeyBoard(context, etMsgContent);
                rvAttachFunc.setVisibility(View.VISIBLE);
                UIUtil.getFocus(context, rvAttachFunc);
                recyclerView.scrollToPosition(msgList.size() - 1);
            } else {
                // 如果隐藏在切换视图，切换为软键盘输入
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so closing the grid brings the
                // keyboard back for typing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                rvAttachFunc.setVisibility(View.GONE);
                recyclerView.scrollToPosition(msgList.size() - 1);
            }
        }
    }

    /**
     * 对消息列表按时间排序
     *
     * @param list
     * @return sortList
     */
    private List<MsgModel> sortMsgList(final List<MsgModel> list) {
        // Returns a new list sorted by creation time, ascending, and leaves the input list
        // untouched. Collections.sort is stable, so messages with equal times keep their order.
        // The explicit comparisons avoid the int overflow that returning a difference of two longs
        // would risk. Example: times 30, 10, 20 come back as 10, 20, 30.
        List<MsgModel> sortList = new ArrayList<MsgModel>();
        sortList.addAll(list);
        if (sortList.size() > 0) {
            Collections.sort(sortList, new Comparator<MsgModel>() {
                @Override
                public int compare(MsgModel o1, MsgModel o2) {
                    if (o1.getMsgCreateDate() > o2.getMsgCreateDate()) {
                        return 1;
                    } else if (o1.getMsgCreateDate() < o2.getMsgCreateDate()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return sortList;
    }

    /**
     * Any event on the push tag triggers a fresh network load. The payload is ignored, and the
     * msgId merge in refreshUiWithMsgList drops messages already shown.
     */
    private void handlePushMsg() {
        RxBusWithTag.getInstance()
                .register(getString(R.string.tag_push_jxhd_short_msg))
                .compose(this.<Object>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object jxhdPushMsgModel) {
                            requestNewMsglistFromServer();
                    }
                });
    }

    /**
     * 对比过滤消息
     *
     * @param orignalMsgList
     * @param newMsgList
     * @return resultList 经过对比处理之后的结果
     */
    private List<MsgModel> filterRepeatMsg(List<MsgModel> orignalMsgList, List<MsgModel> newMsgList) {
        // Appends each new message whose msgId is not yet present and leaves existing entries
        // unchanged; a new message with a known id is dropped, not used as an update. Ids added
        // earlier from the same batch count as present, so duplicates within a batch appear once.
        // Example: existing A, B and new B, C, C give A, B, C. The loops compare every new message
        // with every kept one.
        List<MsgModel> resultList = new ArrayList<MsgModel>();
        resultList.addAll(orignalMsgList);
        for (MsgModel newmsg : newMsgList) {
            boolean exist = false;
            for (MsgModel msg : resultList) { // 比较msgId是否存在
                if (msg.getMsgId().equals(newmsg.getMsgId())) { // 如果存在则置存在标记
                    exist = true;
                }
            }
            if (!exist) { // 如果不存在则需要加入到列表末尾
                resultList.add(newmsg);
            }
        }
        return resultList;
    }

    /**
     * 设置按钮状态
     *
     * @param status
     */
    private void setSendBtnState(boolean status) {
        // Switches Send between enabled with the normal style and disabled in grey. The text
        // watcher calls it on every change.
        if (status == true) {
            btnSend.setEnabled(true);
            btnSend.setBackgroundResource(R.drawable.btn_selector);
            btnSend.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnSend.setEnabled(false);
            btnSend.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnSend.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_line));
        }
    }

    /**
     * 定时发送消息，如果用户有输入文字内容 点击定时发送按钮 弹出时间选择器
     */
    private void selectFixedTimeToSendMsg() {
        // Opens a date-time picker for a scheduled send, and only when the trimmed input is
        // non-empty. The picker spans the current and the next year, but a choice is accepted only
        // from the current minute up to DateUtil.nextMonthStr. An earlier or later choice opens an
        // action sheet whose item reopens the picker. An accepted time goes into fixedDate, which
        // sendText uses and resets.
        if (!"".equals(StringUtil.trim(etMsgContent.getText().toString()))) {
            try {
                TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                pvTime.setRange(year, year + 1);
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                UIUtil.hideKeyBoard(context, etMsgContent);
                rvAttachFunc.setVisibility(View.GONE);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String now = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
                        String time = DateUtil.format(date, "yyyy-MM-dd HH:mm");
                        // Both comparisons are at minute precision, so choosing the current minute
                        // gives 0 and is accepted.
                        int diffStartTime = DateUtil.compareDate(time, now, "yyyy-MM-dd HH:mm");
                        int diffEndTime = DateUtil.compareDate(time, DateUtil.nextMonthStr
                                ("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                        if (diffStartTime < 0) { // 选择时间比当前时间要早，给出提示
                            String prompt = context.getString(R.string.jxhd_msg_fixedtime_before_now);
                            promptOfActionSheet(prompt);
                            Logger.getInstance(context).writeClickLog("确定-定时发送",getActivityName(), getActivityUrl(),
                                    StringUtil.connectStrings("定时时间早于现在,时间为:", time));
                        } else if (diffEndTime > 0) { // 超出时间范围，给出提示
                            String prompt = context.getString(R.string.jxhd_msg_fixedtime_too_later);
                            promptOfActionSheet(prompt);
                            Logger.getInstance(context).writeClickLog("确定-定时发送",getActivityName(), getActivityUrl(),
                                    StringUtil.connectStrings("定时时间超出一个月,时间为:", time));
                        } else { // 发送短信
                            fixedDate = date.getTime(); // 毫秒格式
                            sendText(StringUtil.trim(etMsgContent.getText().toString()));
                            etMsgContent.setText(""); // 清空编辑内容
                            llBottom.setVisibility(View.VISIBLE);
                            Logger.getInstance(context).writeClickLog("确定-定时发送",getActivityName(), getActivityUrl(),
                                    StringUtil.connectStrings("定时时间为:", time));
                        }
                    }
                });
                pvTime.show();
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        } else {
            ToastUtil.displayToastShort(context, "请输入内容");
        }
    }


    /**
     * 重发信息
     *
     * @param smallMsgModel
     */
    private void reSendMsg(MsgModel smallMsgModel) {
        // Reloads the message from the database by id before resending. A scheduled message whose
        // time has passed (fixedSendDate above 0 and below now) gets a new time from the picker,
        // with the same range checks as a new scheduled send. Any other message is resent at once.
        // An out-of-range choice reopens the picker for this message through promptOfActionSheet.
        final MessageDb messageDb = MessageDb.getInstance(context);
        final String msgId = smallMsgModel.getMsgId();
        final MsgModel msgModel = messageDb.getMsgModelByMsgId(groupId, msgId);
        if (msgModel.getFixedSendDate() > 0 && msgModel.getFixedSendDate() < System.currentTimeMillis()) { // 是定时发送的，设置时间
            try {
                TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                pvTime.setRange(year, year + 1);
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                UIUtil.hideKeyBoard(context, etMsgContent);
                rvAttachFunc.setVisibility(View.GONE);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String now = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
                        String time = DateUtil.format(date, "yyyy-MM-dd HH:mm");
                        int diffStartTime = DateUtil.compareDate(time, now, "yyyy-MM-dd HH:mm");
                        int diffEndTime = DateUtil.compareDate(time, DateUtil.nextMonthStr
                                ("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                        if (diffStartTime < 0) { // 选择时间比当前时间要早，给出提示
                            String prompt = context.getString(R.string.jxhd_msg_fixedtime_before_now);
                            promptOfActionSheet(prompt, msgModel);
                        } else if (diffEndTime > 0) { // 超出时间范围，给出提示
                            String prompt = context.getString(R.string.jxhd_msg_fixedtime_too_later);
                            promptOfActionSheet(prompt, msgModel);
                        } else { // 发送短信
                            fixedDate = date.getTime(); // 毫秒格式
                            reSendMsgReq(msgId, msgModel);
                            Logger.getInstance(context).writeClickLog("定时发送", getActivityName(), getActivityUrl(), "\"time\":\"" + time + "\"");
                        }
                    }
                });
                pvTime.show();

            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        } else {
            reSendMsgReq(msgId, msgModel);
        }
    }

    /**
     * Builds the resend parameters from the stored message by kind: msgFlag 1 is text, 3 is image
     * and 5 is voice. The old msgId is reused and createDate is set to now. Any other msgFlag
     * leaves the map without message fields, apart from a possible sendDate. Values mix String and
     * Integer types per key, as in the send methods, so keep each key's type as written.
     */
    private void reSendMsgReq(String msgId, MsgModel msgModel) {
        int msgFlag = msgModel.getMsgFlag();
        Map<String, Object> param = new HashMap<>();
        switch (msgFlag) {
            case 1: // 文本
                param.put("msgId", msgModel.getMsgId());
                param.put("msgGroupId", msgModel.getMsgGroupHash());
                param.put("content", msgModel.getMsgContent());
                param.put("createDate", System.currentTimeMillis()); // 发送时间为当前时间
                param.put("direction", String.valueOf(5));
                param.put("scourceType", String.valueOf(1));
                param.put("msgFlag", 1);
                param.put("dataSource", String.valueOf(1));
                param.put("msgSendStatus", String.valueOf(2));
                param.put("fileFlag", String.valueOf(1)); // 文件标记 1-没有文件
                break;
            case 3: // 图片
                param.put("msgId", msgModel.getMsgId());
                param.put("msgGroupId", msgModel.getMsgGroupHash());
                param.put("content", msgModel.getMsgContent());
                param.put("fileFlag", "2");
                param.put("direction", String.valueOf(5));
                param.put("scourceType", "1");
                param.put("createDate", System.currentTimeMillis()); // 发送时间为当前时间
                param.put("msgFlag", String.valueOf(3));
                param.put("dataSource", "1");
                param.put("msgSendStatus", "2");
                param.put("fileId", 0);
                param.put("fileName", "img");
                param.put("filePath", msgModel.getFilePath());
                param.put("fileType", 2);
                break;
            case 5: // 语音
                param.put("msgId", msgModel.getMsgId());
                param.put("createDate", System.currentTimeMillis());
                param.put("msgGroupId", msgModel.getMsgGroupHash());
                param.put("fileFlag", "2");
                param.put("direction", "5");
                param.put("scourceType", "1");
                param.put("msgFlag", 5);
                param.put("dataSource", "1");
                param.put("msgSendStatus", "2");
                param.put("filePath", msgModel.getFilePath());
                param.put("fileType", 1);
                break;
            default:break;
        }
        // A time picked in reSendMsg arrives through fixedDate and is cleared here, so it does not
        // apply to the next send.
        if (fixedDate != 0) {
            param.put("sendDate", fixedDate);
            fixedDate = 0;
        }
        msgReceiveAndSendPresenter.sendMsg(context, param);
    }

    /**
     * 跳转到消息成员界面
     */
    private void changeActivityToChatMember() {
        ARouter.getInstance().build("/jxhd/GroupMemberActivity")
                .withLong("PARAM_JXHD_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG", groupId).navigation();
    }


    /**
     * 弹出提示，点击后重新选择定时时间
     */
    private void promptOfActionSheet(final String prompt) {
        // Without a message, the prompt's item reopens the scheduled-send picker for the current
        // input.
        promptOfActionSheet(prompt, null);
    }

    /**
     * 弹出提示，点击后重新选择定时时间；reSendModel不为空时重新选择该消息的重发时间
     */
    private void promptOfActionSheet(final String prompt, final MsgModel reSendModel) {
        // Shows the prompt as the only item of an action sheet. Tapping it reopens the picker: for
        // the message being resent when reSendModel is set, otherwise for a new scheduled send.
        // Cancel just closes the sheet, and positions outside the items array are ignored.
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
        final String[] items = {
                prompt,
        };
        actionSheet.addItems(items);
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (itemPosition < 0 || items == null || itemPosition >= items.length) {
                    return;
                }
                if (reSendModel != null) {
                    reSendMsg(reSendModel);
                } else {
                    selectFixedTimeToSendMsg();
                }
                Logger.getInstance(context).writeClickLog("重新选择定时时间",getActivityName(), getActivityUrl(), prompt);
            }
        });
        actionSheet.showMenu();
    }

    // 如果未输入内容，并且服务器上没有消息时，返回时删除本地会话
    private void deleteGroup() {
        // Removes the local conversation on leaving only when three things hold: the trimmed input
        // is empty, a load result has arrived, and msgList is empty. The removal runs on a
        // computation thread and failures are ignored, so finish is not delayed.
        if ((StringUtil.trim(etMsgContent.getText().toString())).length() == 0 && hasLoadMsgListFromServer && msgList.size() == 0) {
            Observable.just(1).observeOn(Schedulers.computation()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    try {
                        MessageDb messageDb = MessageDb.getInstance(context);
                        messageDb.deleteMsgGroup(groupId);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * On an io thread, resets the group's new-message count. When messages are shown, it also
     * stores the last entry of msgList, the newest after sorting, as the group's latest message.
     * Exceptions are swallowed.
     */
    private void resetGroupNewMsg() {
        Observable.just(1).observeOn(Schedulers.io()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                try {
                    MessageDb messageDb = MessageDb.getInstance(context);
                    messageDb.resetNewMsgNum(groupId);
                    if (msgList.size() > 0) {
                        messageDb.updateMsgGroupLatestMsgInfoWithDb(groupId, msgList.get(msgList.size() - 1));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 发送文字信息
     *
     * @param content
     */
    private void sendText(String content) {
        // Sends a text message with an id from RandomUtils.generateInt(13) and the current time,
        // adding sendDate and resetting fixedDate when a schedule was chosen. Afterwards the input
        // and its hint are cleared, which also disables Send through the text watcher. Forwarded
        // text from onResume takes the same path.
        Map<String, Object> param = new HashMap<>();
        param.put("msgId", RandomUtils.generateInt(13));
        param.put("msgGroupId", groupId);
        param.put("content", content);
        param.put("createDate", System.currentTimeMillis());
        param.put("scourceType", 1);
        param.put("msgFlag", 1);
        param.put("dataSource", String.valueOf(1));
        param.put("msgSendStatus", String.valueOf(2));
        param.put("fileFlag", String.valueOf(1)); // 文本，所以没有文件
        if (fixedDate != 0) {
            param.put("sendDate", fixedDate);
            fixedDate = 0;
        }
        // 发送，然后刷新界面
        msgReceiveAndSendPresenter.sendMsg(context, param);
        etMsgContent.setHint("");
        etMsgContent.setText("");
    }

    /**
     * 发送图片
     *
     * @param filePath 文件路径
     */
    private void sendImg(String filePath) {
        // Sends one image by path as msgFlag 3 and fileType 2 with an empty fileName. It does not
        // read fixedDate, so images always go out immediately. The chooser, the camera and
        // forwarding all use it.
        Map<String, Object> param = new HashMap<>();
        param.put("msgId", String.valueOf(RandomUtils.generateInt(13)));
        param.put("msgGroupId", String.valueOf(groupId));
        param.put("fileFlag", String.valueOf(2));
        param.put("scourceType", 1);
        param.put("createDate", System.currentTimeMillis());
        param.put("msgFlag", String.valueOf(3));
        param.put("dataSource", String.valueOf(1));
        param.put("msgSendStatus", String.valueOf(2));
        param.put("fileId", 0);
        param.put("fileName", "");
        param.put("filePath", filePath);
        param.put("fileType", 2); // 图片类型2
        // 发送，然后刷新界面
        msgReceiveAndSendPresenter.sendMsg(context, param);
    }

    /**
     * 发送语音
     */
    private void sendVoice() {
        // Sends the last recording as msgFlag 5 and fileType 1 with its duration. voiceFilePath
        // and voiceDuration must already be set by onRecordStop. Like images, voice does not use
        // fixedDate.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("msgId", RandomUtils.generateInt(13));
        param.put("msgGroupId", groupId);
        param.put("fileFlag", String.valueOf(2));
        param.put("scourceType", "1");
        param.put("createDate", System.currentTimeMillis());
        param.put("msgFlag", 5);
        param.put("dataSource", String.valueOf(1));
        param.put("msgSendStatus", String.valueOf(2));
        param.put("filePath", voiceFilePath);
        param.put("fileType", 1);
        param.put("duration", voiceDuration);
        msgReceiveAndSendPresenter.sendMsg(context, param);
    }

    /**
     * 组织待删除的消息的json数组
     */
    private JsonArray handleDeleteMsgInfo(List<MsgModel> msgList) {
        // Builds the JSON array the presenter's delete call takes, one object per message with its
        // msgId. msgSendFlag is 0 for msgFlag 1, 3 or 5, the kinds this screen sends, and 1 for
        // any other flag. Example: a text message and a flag-2 message give [{msgId, 0}, {msgId,
        // 1}]. A null or empty input returns null, which callers check before deleting.
        JsonArray msg;
        if (msgList != null && msgList.size() > 0) {
            msg = new JsonArray();
            for (MsgModel smallMsgModel : msgList) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("msgId", smallMsgModel.getMsgId());
                if (smallMsgModel.getMsgFlag() == 1
                        || smallMsgModel.getMsgFlag() == 5
                        || smallMsgModel.getMsgFlag() == 3) {
                    jsonObject.addProperty("msgSendFlag", 0);
                } else {
                    jsonObject.addProperty("msgSendFlag", 1);
                }
                msg.add(jsonObject);
            }
        } else {
            msg = null;
        }
        return msg;
    }

    /**
     * 设置底部按钮组是否可点击，注意只设三个按钮
     */
    private void setBottomViewsClickable(boolean flag) {
        // Only the voice, keyboard and attachment icons are toggled; Send and the text field are
        // left as they are.
        iftvVoice.setClickable(flag);
        iftvKeyBoard.setClickable(flag);
        iftvAttachFunc.setClickable(flag);
    }

    /**
     * Asks before deleting a scheduled message that has not been sent yet. Confirm sends the same
     * one-element server delete as for an ordinary message, and cancel does nothing.
     */
    private void showConfirmTip(String prompt, MsgModel msgModel) {
        final MsgModel msgModelFinal = msgModel;
        XXTNewTwoButtonDialog alertDialog = new XXTNewTwoButtonDialog(context)
                .setTitle(prompt).setConfirmTextColor(ContextCompat.getColor(context, R.color.hompage_indicator_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnCancelClick() {
                    }

                    @Override
                    public void onBtnConfirmClick() {
                        List<MsgModel> mlist = new ArrayList<>();
                        mlist.add(msgModelFinal);
                        JsonArray jsonArray = handleDeleteMsgInfo(mlist);
                        if (jsonArray != null && !jsonArray.isJsonNull() && jsonArray.size() > 0) {
                            msgReceiveAndSendPresenter.deleteMsg(context, groupId, jsonArray);
                        }
                    }
                });
        alertDialog.build().show();
    }


    /**
     * Screen name written into each click log entry made by this activity.
     */
    @Override
    protected String getActivityName() {
        return "众享家校收发信息界面";
    }
}
