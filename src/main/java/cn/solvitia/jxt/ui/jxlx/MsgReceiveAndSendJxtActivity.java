/*
 * Runs one conversation screen: it reads the group and destination details from the launching
 * Intent, resolves or allocates a local message group, and shows that group's messages from
 * MsgGroupDb through MsgReceiveAndSendPresenter. The user can compose text, one image,
 * push-to-talk voice or scheduled messages. Every send goes through sendMsgOperate, which writes a
 * "sending" state into the local group row, hands a parameter map to the presenter, and then
 * clears the compose state. onSuccessSendMsg and onFailureSendMsg write the outcome back to the
 * database and to the matching list row. Drafts are saved in onPause and restored in onResume,
 * keyed by msgGroupId. A long-press menu and a multi-select edit mode (isEditing plus
 * selectedList, both shared with the adapter) copy, forward, resend and delete messages.
 */
package cn.solvitia.jxt.ui.jxlx;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ActivityUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RandomUtils;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTCustomTwoBtnDialog;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.data.local.MsgGroupDb;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.jxt.internal.data.remote.GetMsgGroup;
import cn.solvitia.jxt.internal.domain.AttachFuncEnum;
import cn.solvitia.jxt.internal.domain.AttachFuncModel;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;
import cn.solvitia.jxt.internal.domain.MsgModel;
import cn.solvitia.jxt.internal.domain.SignModel;
import cn.solvitia.jxt.internal.domain.SignTypeEnum;
import cn.solvitia.jxt.ui.base.JxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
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
import rx.schedulers.Schedulers;

/**
 * <p>
 * 描述：短信群聊，包含收发短信功能；
 * </p>
 */
public class MsgReceiveAndSendJxtActivity extends JxtBaseActivity implements MsgReceiveAndSendMvpView,
        MsgReceiveAndSendAdapter.OnRecyclerListListener, AttachFuncAdapter.OnRecyclerListListener {


    /**
     * Extra keys read by initData. The detail-screen bundle built in the top-right click handler
     * reuses the same keys.
     */
    public static final String BUNDLE_KEY_MSG_GROUP_ID = "msgGroupId";
    public static final String BUNDLE_KEY_DEST_ID = "destId";
    public static final String BUNDLE_KEY_DEST_INFO = "destInfo";
    public static final String BUNDLE_KEY_DEST_USER_TYPE = "destUserType";
    public static final String BUNDLE_KEY_DEST_COUNT = "destCount";
    public static final String BUNDLE_KEY_MSG_TYPE = "msgType";
    public static final String BUNDLE_KEY_SOURCE_TYPE = "sourceType";
    public static final String BUNDLE_KEY_FORWARD_TEXT = "forwardText";
    public static final String BUNDLE_KEY_WEB_ID = "webId";

    /**
     * Activity context injected in onCreate. Every database, toast, permission and click-log call
     * in this class goes through it, so nothing may touch it before inject runs.
     */
    @Inject
    @ActivityContext
    Context context;
    /**
     * Attached to this view in onCreate and detached in onDestroy. It loads the stored list,
     * downloads voice files and performs the actual send.
     */
    @Inject
    MsgReceiveAndSendPresenter msgReceiveAndSendPresenter;

    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;
    private IconFontTextView iftvTopRight;
    private RelativeLayout relativeVoiceRcd;
    private ImageView ivVoiceRcdHint;
    private ImageView ivVoiceRcdAmp;
    private ImageView ivVoiceRcdOther;
    private TextView tvVoiceRcdTips;
    /**
     * Conversation list. The adapter set on it is recyclerAdapterWithHF, not
     * msgReceiveAndSendAdapter directly.
     */
    private RecyclerView rlMsgListView;
    /**
     * Built in initViews with msgList and selectedList passed in. The code therefore always edits
     * those two lists in place rather than replacing them, and then notifies the wrapper.
     */
    private MsgReceiveAndSendAdapter msgReceiveAndSendAdapter;

    /**
     * Header/footer wrapper around msgReceiveAndSendAdapter. Because it is the adapter attached to
     * the RecyclerView, every notifyDataSetChanged call in this class goes to the wrapper.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private LinearLayout llInput;
    private IconFontTextView iftvSwitch;
    private IconFontTextView iftvAllFunc;
    private RelativeLayout linearTextMsg;
    private EditText etTextMsgContent;
    private Button btnSendMsg;
    private Button btnVoiceRcd;
    private LinearLayout llSendPic;
    private ImageView ivSendPic;
    private RelativeLayout rlMsgInput;
    private LinearLayout llBottomDelete;
    private IconFontTextView iftvDelete;
    private TextView tvDelete;

    /**
     * Local group key. Zero means no group is known yet, and getMsgListFromDb skips loading in
     * that case. getDestInfoFromDb may replace it when sourceType is 2.
     */
    private long msgGroupId = 0;
    /**
     * Destination id from the extras, or from the database when sourceType is 1. dealTopRight
     * hides the input bar when it is empty.
     */
    private String destId = "";
    private String destInfo = "";
    /**
     * Account the conversation belongs to. initData fills it from the user info and lets an extra
     * override it. Drafts are saved, and resends allowed, only when it equals CommonUtil.getWebId.
     */
    private String webId = "";
    /**
     * Text handed over by another screen. onResume sends it at once if it is non-empty, and
     * sendMsgOperate clears it, so it is sent only once.
     */
    private String forwardText = "";
    // 消息列表
    private List<MsgModel> msgList = new ArrayList<MsgModel>();
    // 选中消息列表
    private List<MsgModel> selectedList = new ArrayList<MsgModel>();
    // 是否小于90
    private boolean isContentLessThan90 = true;
    // 待发送的文本内容
    private String msgContent = "";
    // 定时时间
    private String fixedSendDate = "";
    /**
     * Template id kept as a string. It is restored from a draft (empty when the stored id is not
     * positive), saved back through IntUtil.parseInt, and cleared after each send.
     */
    private String msgTemplateId = "";
    private String msgTemplateContent = "";
    // 预览时取消了待发送的图片
    private boolean sendPicIsCancelSend = false;
    // 按下录音按钮时的纵坐标
    private float pointY = 0;
    // 是否取消录音
    private boolean cancleRecodeFlag = false;
    // 是否保存草稿
    private boolean needSaveDraft = true;
    // 是否展示草稿
    private boolean needShowDraft = true;
    /**
     * Subscription for the clear-history event. It is registered once from initViews and
     * unregistered in onDestroy.
     */
    private Observable<Map<String, Object>> rxBusObserVable = null;
    /**
     * Copy of destId used only for "cc" messages. It is sent under the "dest_id" key.
     */
    private String dest_id;
    private String aliasName;
    /**
     * Destination user type. It comes from extras or the database, is sent with every message, and
     * is stored on a newly created group row.
     */
    private String destUserType;
    private String destCount;
    /**
     * Conversation type. "cc" and "gg" pick which destination and signature keys sendMsgOperate
     * puts in the map, and "gg" also opens the signature-type chooser. Sending dereferences it, so
     * it must be set before any send.
     */
    private String msgType;
    /**
     * Decides how getDestInfoFromDb resolves the group. With 1, destination fields are looked up
     * by the known group id. With 2, a matching group is searched for or a new id is allocated.
     * Any other value does neither.
     */
    private int sourceType;
    /**
     * Kind of the pending attachment. Recording sets 1 (voice, path in filePath). Choosing or
     * taking a photo sets 2 (image, path in imageFilePath). resetSendPic and sendMsgOperate return
     * it to 0.
     */
    private int fileType;
    /**
     * Absolute path of the voice file being or last recorded. sendMsgOperate reads it when
     * fileType is 1.
     */
    private String filePath;
    /**
     * Voice length in whole seconds. It is computed on finger release and also stored in drafts.
     */
    private int fileTimeLong;

    /**
     * True while the recorder runs. The amplitude loop in changeRecordMark reads it from an io
     * thread and stops when it becomes false.
     */
    private boolean isRecording;
    /**
     * A new recorder is created on each press and released on release or on a start failure.
     */
    private MediaRecorder recorder;
    /**
     * Press time in milliseconds. The release handler subtracts it to get fileTimeLong.
     */
    private long startTime;
    /**
     * Pending image path. takePhoto sets it before the camera opens, so handleCameraImg can decode
     * the same file afterwards.
     */
    private String imageFilePath;
    /**
     * Subscription to GetMsgGroup results. It is replaced on every resume.
     */
    private Observable<Boolean> getMsgGroupObservable;
    /**
     * Multi-select mode flag. It is mirrored into the adapter with setIsEditing and into the bars
     * with cancelOperation.
     */
    private Boolean isEditing = false;
    private RecyclerView attachFuncGrid;
    private AttachFuncAdapter attachFuncAdapter;
    /**
     * Non-zero means the next send resends an existing local message with this id. Zero means a
     * new message, for which sendMsgOperate generates an id. It is cleared after each send.
     */
    private int waitingMsgId;
    /**
     * True after switchTextOrVoice has shown the voice button, false after it has shown the text
     * box. The attach button forces it true so that the next switch always lands on text.
     */
    private boolean switchFlag;
    /**
     * Copy of destId used only for "gg" messages. It is sent under the "dest_unitId" key.
     */
    private String dest_unitId;
    /**
     * Bus tag, payload key and success value for the clear-history event. Posting a map whose
     * KEY_CLEAR_RESULT equals FLAG_CLEAR_SUCCESS empties the open list.
     */
    public static final String TAG_CLEAR_GROUPMSG_RXBUS = "TAG_CLEAR_GROUPMSG_RXBUS";
    public static final int FLAG_CLEAR_SUCCESS = 1;
    public static final String KEY_CLEAR_RESULT = "KEY_CLEAR_RESULT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_and_send_msg_jxt);

        // Injection must come first: attachView, initData and everything after use the injected
        // presenter and context.
        getJxtActivityComponent().inject(this);
        msgReceiveAndSendPresenter.attachView(this);

        // initData runs before initViews because the adapter is constructed with webId.
        initData();
        initViews();
        // Runs after initViews because dealTopRight changes views. The list load below needs the
        // msgGroupId this call may resolve.
        getDestInfoFromDb();
        getMsgListFromDb();
    }

    /**
     * On every return to the screen: re-listens for group refreshes, zeroes the unread count, asks
     * the server for new groups, sets the title, refreshes the teacher signature hint, sends any
     * forwarded text, and then restores the saved draft.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The method unregisters the previous subscription first, so repeated resumes do not stack
        // duplicate listeners.
        registerGetMsgGroupObservable();

        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
        // 将未读消息数置为0
        msgGroupDb.updateGroupNewMsgCount(String.valueOf(msgGroupId), 0);
        // The fetch result comes back on the GetMsgGroup.TAG_GET_MSG_GROUP bus, and a true value
        // reloads the list from the database.
        getMsgListFromService();
        iftvTopRight.setVisibility(View.VISIBLE);
        // Title priority: the group alias, then the destInfo that was passed in, then the destInfo
        // stored for this group.
        aliasName = msgGroupDb.getGroupAliasById(String.valueOf(msgGroupId));
        if (aliasName == null || "".equals(aliasName)) {
            if (destInfo == null || "".equals(destInfo)) {
                destInfo = msgGroupDb.getDestInfoByMsgGroupId(String.valueOf(msgGroupId));
                amtvTitle.setText(destInfo);
            } else {
                amtvTitle.setText(destInfo);
            }
        } else {
            amtvTitle.setText(aliasName);
        }
        // Only teachers get the signature hint in the input box. This matches initBottomFuncView,
        // which gives only teachers the signature entry.
        if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
            updateSignHint();
        }
        // Sends the forwarded text straight away. sendMsgOperate empties forwardText, so a later
        // resume does not send it again.
        if ((forwardText != null) && (forwardText.length() > 0)) {
            msgContent = forwardText;
            sendMsgOperate();
        }
        // A draft row whose msgGroupHash is 0 is treated as no draft.
        MsgModel msgModel = msgGroupDb.getGroupMsgDraft(String.valueOf(msgGroupId));
        if (needShowDraft && (msgModel != null) && (msgModel.getMsgGroupHash() != 0)) {
            String sdCardPath = "";
            if (msgModel.getFilePath() != null) {
                sdCardPath = msgModel.getFilePath();
            }
            if (sdCardPath.length() > 0) {
                // The draft's image is taken only when no image is pending and the user has not
                // removed it in the preview (request 1111 sets sendPicIsCancelSend).
                if ((imageFilePath == null) || (imageFilePath.length() == 0)) {
                    if (!sendPicIsCancelSend) {
                        imageFilePath = sdCardPath;
                    }
                }

            }
            msgContent = msgModel.getMsgContent();
            // A template id of 0 or less becomes an empty string.
            msgTemplateId = msgModel.getTemplateId() > 0 ? String.valueOf(msgModel.getTemplateId()) : "";
            msgTemplateContent =
                    msgModel.getMsgTemplateContent() != null ? msgModel.getMsgTemplateContent() : "";
            if ((msgContent != null) && !"".equals(msgContent)) {
                // The flag feeds the text watcher. It allows 90 characters when an image is
                // attached and 180 without.
                if (msgContent.length() > 90) {
                    isContentLessThan90 = false;
                } else {
                    isContentLessThan90 = true;
                }
                etTextMsgContent.setText(msgContent);
                // Places the cursor at the end, but only for text within the 180 limit.
                if (etTextMsgContent.getText().toString().length() <= 180) {
                    etTextMsgContent.setSelection(etTextMsgContent.getText().length(),
                            etTextMsgContent.getText().length());
                }
            }
            // Shows a 300 by 300 thumbnail. Setting fileType to 2 makes the image part of the next
            // send.
            if ((imageFilePath != null) && (imageFilePath.length() > 0) && !sendPicIsCancelSend) {
                Bitmap myBitmap = ImageUtil.getBitmapByResizingImage(imageFilePath, 300, 300);
                if (myBitmap != null) {
                    ivSendPic.setImageBitmap(myBitmap);
                    llSendPic.setVisibility(View.VISIBLE);
                    setBtnSendEnabled(true);
                    fileType = 2;
                } else {
                    // If the image cannot be decoded and the draft has no text, the draft is
                    // worthless: it is deleted and the pending image is cleared.
                    if ((msgContent.length() == 0)) {
                        msgGroupDb.delGroupMsgDraft(msgGroupId);
                        resetSendPic();
                    }
                }
            }
        }
    }

    /**
     * Stops any voice playback and, for the account's own conversation, stores the current text or
     * image as the group's single draft row and refreshes the group preview.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UIUtil.hideKeyBoard(this.context, etTextMsgContent);
        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
        if (msgReceiveAndSendAdapter != null) {
            msgReceiveAndSendAdapter.stopPlay();
        }
        if (webId.equals(String.valueOf(CommonUtil.getWebId(context)))) {
            // needSaveDraft starts as true. needShowDraft is re-armed so that the next onResume
            // restores what is saved here.
            if (needSaveDraft) {
                needShowDraft = true;
                String sendContent = StringUtil.trim(etTextMsgContent.getText().toString());
                // && binds tighter than ||. The test therefore reads: non-empty trimmed text, or
                // (fileType 2 and a non-empty image path). An image with empty text still creates
                // a draft.
                if ((sendContent != null) && (sendContent.length() > 0)
                        || (fileType == 2)
                        && (imageFilePath != null) && (imageFilePath.length() > 0)) {
                    String currentTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // The old draft is removed first, so each group keeps at most one draft.
                    msgGroupDb.delGroupMsgDraft(msgGroupId);
                    MsgModel msgModel = new MsgModel();
                    msgModel.setMsgGroupHash(msgGroupId);
                    msgModel.setMsgId(RandomUtils.generateInt(6));
                    msgModel.setFileType(fileType);
                    msgModel.setFileId(0l);
                    msgModel.setFileName("");
                    msgModel.setFilePath(imageFilePath);
                    msgModel.setFileTimeLong(fileTimeLong);
                    msgModel.setMsgContent(sendContent != null ? sendContent : "");
                    // Send status 3 marks the row as a draft. The same value is written as the
                    // group's last-message status below.
                    msgModel.setMsgFlag(1);
                    msgModel.setDataSource(2);
                    msgModel.setMsgSendStatus(3);
                    msgModel.setMsgCreateDate(currentTime);
                    msgModel.setTemplateId(IntUtil.parseInt(msgTemplateId));
                    msgModel.setMsgTemplateContent(msgTemplateContent == null ? "" : msgTemplateContent);
                    msgModel.setFixedSendDate("");
                    msgGroupDb.insertMsgInfoV2(msgModel);
                    // An existing group gets a red draft-marked preview. For example, text "hi"
                    // becomes the red [草稿] tag followed by "hi", and an image-only draft shows the
                    // red [草稿][图片] tag. Without a group row, one is created with the same preview.
                    if (msgGroupDb.isGroupExist(msgGroupId, Long.valueOf(webId))) {
                        msgGroupDb.updateMsgGroupV2(
                                msgGroupId,
                                ((sendContent != null) && !"".equals(sendContent)) ? "<font color='red'>[草稿]</font>"
                                        + sendContent
                                        : "<font color='red'>[草稿][图片]</font>",
                                currentTime, 3, msgModel.getMsgId(), 0);
                    } else {
                        MsgGroupModel msgGroupModel = new MsgGroupModel();
                        msgGroupModel.setGroupId(msgGroupId);
                        msgGroupModel.setWebId(CommonUtil.getWebId(context));
                        msgGroupModel.setDestInfo(destInfo);
                        msgGroupModel.setDestUserType(destUserType);
                        msgGroupModel.setMsgType(msgType);
                        msgGroupModel.setDestCount(IntUtil.parseInt(destCount));
                        msgGroupModel.setLastMsgContent(((sendContent != null) && (sendContent.length() > 0)) ? "<font color='red'>[草稿]</font>"
                                + sendContent
                                : "<font color='red'>[草稿][图片]</font>");
                        msgGroupModel.setLastMsgCreatedate(currentTime);
                        msgGroupModel.setLastMsgSendStatus(3);
                        msgGroupModel.setNewMsgCount(0);
                        msgGroupDb.addNewMsgGroup(msgGroupModel);
                    }

                } else {
                    // Nothing is left to save, so any earlier draft is dropped and the group info
                    // is updated.
                    msgGroupDb.deleteGroupMsgDraftAndUpdateGroupInfo(msgGroupId);
                }

            }

        }

    }

    /**
     * Unregisters the two RxBus tags registered in onResume and registerRxBus, and the adapter's
     * wait for a voice download.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgReceiveAndSendPresenter.detachView();
        RxBusWithTag.getInstance().unregister(GetMsgGroup.TAG_GET_MSG_GROUP, getMsgGroupObservable);
        RxBusWithTag.getInstance().unregister(TAG_CLEAR_GROUPMSG_RXBUS, rxBusObserVable);
        if (msgReceiveAndSendAdapter != null) {
            msgReceiveAndSendAdapter.releaseVoiceWait();
        }
    }

    /**
     * Marks a message as failed (status 2) in the message row, the group preview and the list row.
     * The preview is "[语音]" for voice, or "[图片]" followed by the text for an image, always
     * prefixed with a red "！".
     */
    @Override
    public void onFailureSendMsg(MsgModel msgModel) {
        sourceType = 0;
        String sendContent = msgModel.getMsgContent();
        int msgFileType = msgModel.getFileType();
        if (msgFileType == 1) {
            sendContent = "[语音]";

        } else if (msgFileType == 2) {
            sendContent = "[图片]" + sendContent;
        }
        sendContent = "<font color='red'>！</font>" + sendContent;
        msgModel.setMsgSendStatus(2);
        String currentTime = msgModel.getMsgCreateDate();

        // 更新本地数据库发送状态
        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
        // The local id is passed both as the old and the new id, because a failed message keeps
        // its local id.
        msgGroupDb.updateMsgSendStatus(String.valueOf(msgGroupId), (int) msgModel.getMsgId(),
                2, (int) msgModel.getMsgId(), msgModel.getMsgCreateDate());
        msgGroupDb.updateGroupLastMsgInfo(String.valueOf(msgModel.getMsgGroupHash()),
                2, sendContent, currentTime, msgModel.getMsgId(), 0);
        // Old and new id are the same here, so refreshMsgState only changes the status and
        // redraws.
        refreshMsgState(msgModel.getMsgId(), msgModel.getMsgId(), 2);
    }

    /**
     * m_id is the id the message gets after a successful send. The message row, the group preview
     * (status 0, no marker) and the list row are all re-keyed from the local id to m_id.
     */
    @Override
    public void onSuccessSendMsg(MsgModel msgModel, int m_id) {
        String sendContent = msgModel.getMsgContent();
        int msgFileType = msgModel.getFileType();
        if (msgFileType == 1) {
            sendContent = "[语音]";

        } else if (msgFileType == 2) {
            sendContent = "[图片]" + sendContent;
        }
        String currentTime = msgModel.getMsgCreateDate();

        // 更新本地数据库发送状态
        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
        // The local id selects the row and m_id replaces it. A later resend or delete must
        // therefore use m_id.
        msgGroupDb.updateMsgSendStatus(String.valueOf(msgGroupId), (int) msgModel.getMsgId(), 0, m_id,
                msgModel.getMsgCreateDate());
        msgGroupDb.updateGroupLastMsgInfo(String.valueOf(msgModel.getMsgGroupHash()), 0, sendContent, currentTime,
                msgModel.getMsgId(), 0);
        // The list row is found by its old id. Updating it before this call would leave nothing to
        // match.
        refreshMsgState(msgModel.getMsgId(), m_id, 0);

    }

    /**
     * Merges incoming messages into the current list: existing rows stay, incoming rows whose
     * msgId is already present are dropped, the result is sorted by create date, date headers are
     * recomputed, and the shared list is refilled in place.
     */
    @Override
    public void refreshUiWithMsglist(List<MsgModel> resultList, int ScrollMode) {
        // An empty or null result leaves the list untouched. Clearing the list therefore happens
        // only through the clear-history bus event or deletions.
        if ((resultList == null) || (resultList.size() == 0)) {
            return;
        }
        List<MsgModel> msgTempList = filterRepeatMsg(msgList, resultList);
        msgTempList = sortMsgList(msgTempList);
        msgTempList = dealMsgList(msgTempList);
        if (msgList == null) {
            msgList = new ArrayList<MsgModel>();
        }
        // clear plus addAll keeps the same list object, which the adapter also holds. Assigning a
        // new list would leave the adapter showing the old one.
        msgList.clear();
        msgList.addAll(msgTempList);
        recyclerAdapterWithHF.notifyDataSetChanged();
        // 111 jumps to the last row. 113 smooth-scrolls to index resultList.size() - 1 of the
        // merged list. Any other value, such as the -1 from refreshMsgState, keeps the scroll
        // position.
        switch (ScrollMode) {
            case 111:
                if (msgList.size() > 0) {
                    rlMsgListView.scrollToPosition(msgList.size() - 1);
                }
                break;
            case 113:
                rlMsgListView.smoothScrollToPosition(resultList.size() - 1);
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.displayToastLong(this.context, msg);
    }

    /**
     * Request codes come from this class: 11 from pickPictureFromLocal, 12 from takePhoto, 1111
     * from previewPicWhatToSend.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser result is handled whatever the resultCode; handlePictures itself checks for
        // missing data.
        if (11 == requestCode) {
            handlePictures(data);
        } else if (12 == requestCode) {
            if (resultCode == RESULT_OK) {
                handleCameraImg();
            } else {
                resetSendPic();
            }
        } else if (1111 == requestCode) {
            // 预览回来
            if (resultCode == RESULT_OK) {
                // The preview screen returns the images that are still selected. An empty list
                // means the user removed the pending image.
                ArrayList<String> imageUrlList = data.getExtras()
                        .getStringArrayList("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
                // Setting sendPicIsCancelSend stops onResume from restoring the image from the
                // draft afterwards.
                if ((imageUrlList != null) && (imageUrlList.size() == 0)) {
                    sendPicIsCancelSend = true;
                    resetSendPic();
                }
            }
        }

    }

    /**
     * Failed-icon taps open a confirm dialog only in the account's own conversation. Confirming
     * reuses the long-press resend path, tag 33.
     */
    @Override
    public void dealClickMsgFailedStateIcon(final MsgModel msgModel) {
        // 重发
        if (webId.equals(String.valueOf(CommonUtil.getWebId(context)))) {
            XXTTwoBtnDialog dialog = new XXTTwoBtnDialog(context);
            dialog.setDialogTitle("重发该消息");
            dialog.setTipVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                @Override
                public void onBtnConfirmClick() {
                    dealClickMsgMenuItemWithOperationTag(33, msgModel);
                    Logger.getInstance(context).writeClickLog("重发消息弹框-确定", getActivityName(), getActivityUrl(),
                            "");

                }

                @Override
                public void onBtnCancelClick() {
                    Logger.getInstance(context).writeClickLog("重发消息弹框-取消", getActivityName(), getActivityUrl(),
                            "");
                }
            });
        }

    }

    /**
     * Handles the long-press menu tags: 30 copy, 31 forward text, 33 resend, 34 delete, 35 enter
     * multi-select.
     */
    @Override
    public void dealClickMsgMenuItemWithOperationTag(int operationTag, final MsgModel item) {
        switch (operationTag) {
            case 30:
                // 代码实现复制消息功能
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the text content. For voice or image messages this is whatever text
                // the model carries.
                clipboardManager.setText(item.getMsgContent());
                ToastUtil.displayToastShort(this.context, "已复制");
                Logger.getInstance(context).writeClickLog("长按消息-复制", getActivityName(), getActivityUrl(),
                        item.toString());
                break;
            case 31:
                // 代码实现转发消息功能
                String msgText = item.getMsgContent();
                // Forwarding opens the contact chooser with the text. The chooser's result
                // re-enters a conversation through the forwardText extra.
                ARouter.getInstance().build("/jxt/ContactsChooserActivity")
                        .withString("PARAM_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING", msgText)
                        .navigation();
                Logger.getInstance(context).writeClickLog("长按消息-转发", getActivityName(), getActivityUrl(),
                        item.toString());
                break;
            case 33:
                // 重发消息
                if (!webId.equals(String.valueOf(CommonUtil.getWebId(context)))) {
                    break;
                }
                // Loads the failed message into the compose fields. Setting waitingMsgId makes
                // sendMsgOperate update that row instead of creating a new message.
                fileType = item.getFileType();
                waitingMsgId = (int) item.getMsgId();
                if (fileType == 1) {
                    filePath = item.getFilePath();
                } else if (fileType == 2) {
                    imageFilePath = item.getFilePath();
                }
                // An image resend without a stored path is abandoned, and waitingMsgId is reset so
                // the next send is treated as new.
                if (((imageFilePath == null) || (imageFilePath.length() == 0)) && (fileType == 2)) {
                    ToastUtil.displayToastLong(this.context, "请确认该图片在手机中是否存在");
                    waitingMsgId = 0;
                    resetSendPic();
                    break;
                }
                fileTimeLong = item.getFileTimeLong();
                msgContent = item.getMsgContent();
                // The template id is copied even when it is 0, giving "0".
                msgTemplateId = String.valueOf(item.getTemplateId());
                // msgTemplateContent可能为null
                String contentStr = item.getMsgTemplateContent();
                msgTemplateContent = contentStr == null ? "" : contentStr;
                String sendDate = item.getFixedSendDate();
                // A scheduled message keeps its time if that time is still in the future. Because
                // the zero-padded "yyyy-MM-dd HH:mm:ss" strings sort like the dates they encode,
                // compareTo < 0 means the time has passed, and the picker asks for a new time.
                if ((sendDate != null) && !"".equals(sendDate)) {
                    fixedSendDate = sendDate;
                    if (fixedSendDate.compareTo(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss")) < 0) {
                        showDatePicker();
                    } else {
                        sendMsgOperate();
                    }
                } else {
                    sendMsgOperate();
                }
                Logger.getInstance(context)
                        .writeClickLog("长按消息-重发", getActivityName(), getActivityUrl(), item.toString());
                break;
            case 34:
                // 删除消息
                List<Long> msgIdList = new ArrayList<Long>();
                // Deletes one row by id within its group, then removes the same object from the
                // list using equals.
                msgIdList.add(item.getMsgId());
                MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
                msgGroupDb.batchDeleteMsg(msgIdList, item.getMsgGroupHash());
                if ((msgList != null) && msgList.contains(item)) {
                    msgList.remove(item);
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
                Logger.getInstance(context).writeClickLog("长按消息-删除", getActivityName(), getActivityUrl(),
                        item.toString());
                break;
            // Hides the attachment grid and enters edit mode with the pressed message preselected.
            case 35://长按多选
                attachFuncGrid.setVisibility(View.GONE);
                bulkEdit(item);
                String msgId = String.valueOf(item.getMsgId());
                Logger.getInstance(context).writeClickLog("长按-更多", getActivityName(), getActivityUrl(), "msgId:" + msgId);
                break;
            default:
                break;
        }

    }

    /**
     * The presenter downloads the voice file if needed and drives the given progress bar.
     */
    @Override
    public void onPlayVoice(MsgModel item, ProgressBar progressBar) {
        msgReceiveAndSendPresenter.downLoadVoice(context, item, progressBar);
        Logger.getInstance(context)
                .writeClickLog("点击语音消息", getActivityName(), getActivityUrl(), item.toString());
    }

    /**
     * Opens the full-screen viewer over every image message in the conversation, starting at the
     * tapped one.
     */
    @Override
    public void onShowPicture(String filePath) {
        if ((filePath == null) || (filePath.length() == 0)) {
            return;
        }
        ArrayList<String> imageUrlList = new ArrayList<String>();
        Bundle bundle = new Bundle();
        for (MsgModel msgModel : msgList) {
            if ((msgModel != null) && (msgModel.getFileType() == 2)) {
                // Every "_s" in a path is removed to get the full image. For example, "a_s.jpg"
                // becomes "a.jpg"; the tapped path is stripped the same way so the indexOf lookup
                // matches.
                imageUrlList.add(msgModel.getFilePath().replace("_s", ""));
            }
        }
        if (imageUrlList.size() == 0) {
            return;
        }
        // indexOf uses string equality. If the tapped path matches no message, -1 is passed on as
        // the start index.
        int selectedIndex = imageUrlList.indexOf(filePath.replace("_s", ""));
        bundle.putStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", imageUrlList);
        bundle.putInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", selectedIndex);
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .with(bundle).navigation();

        Logger.getInstance(context)
                .writeClickLog("点击图片-预览", getActivityName(), getActivityUrl(), filePath);
    }

    // 批量编辑
    @Override
    public void itemBatchEdit(int position) {
        // Toggles the tapped row in or out of selectedList; an empty list simply gets the row
        // added. contains and remove use MsgModel.equals. The delete bar is re-enabled or disabled
        // afterwards.
        MsgModel item = msgList.get(position);
        if(selectedList.size()>0){
            if(selectedList.contains(item)){
                selectedList.remove(item);
            }else {
                selectedList.add(item);
            }
        }else {
            selectedList.add(item);
        }
        setTabBarEnabled();
        recyclerAdapterWithHF.notifyDataSetChanged();
        String msgId = String.valueOf(msgList.get(position).getMsgId());
        Logger.getInstance(context).writeClickLog("点击选择消息",
                getActivityName(), getActivityUrl(),"msgId:"+msgId);
    }

    /**
     * Handles taps in the attachment grid built by initBottomFuncView: picture, camera, scheduled
     * send and signature.
     */
    @Override
    public void dealClickAttachFuncWithOperTag(int operTag) {
        switch (operTag) {
            case 20:
                // 图片功能
                pickPictureFromLocal();
                Logger.getInstance(context).writeClickLog("底部更多中图片功能", getActivityName(), getActivityUrl(),
                        "从本地选取图片");
                break;
            case 21:
                // 拍照功能
                checkAndTakePhoto();
                Logger.getInstance(context).writeClickLog("底部更多中拍照功能", getActivityName(), getActivityUrl(),
                        "拍照");
                break;
            case 24:
                // 定时功能
                if ("".equals(StringUtil.trim(etTextMsgContent.getText().toString()))) {
                    // Scheduling needs non-blank text or a pending image. Otherwise it only shows
                    // a toast.
                    if ((fileType == 2)
                            && (imageFilePath != null) && (imageFilePath.length() > 0)) {
                        showDatePicker();
                    } else {
                        ToastUtil.displayToastShort(context, "请输入短信内容");
                    }
                } else {
                    showDatePicker();
                }
                Logger.getInstance(context).writeClickLog("底部更多功能中定时功能", getActivityName(), getActivityUrl(),
                        "界面弹出时间选择器");
                break;
            // "gg" conversations first choose between a custom and a unit signature. Other types
            // go straight to the custom signature dialog.
            case 25:
                // 签名功能
                if ("gg".equals(msgType)) {
                    // 群发公告
                    chooseSignType();
                } else {
                    showDialogToModifySenderSign();
                }

                break;
        }
    }

    /**
     * Intercepts only the back key's release. It leaves edit mode if active, otherwise closes the
     * screen, and returns true so the release is consumed. Every other event, including the back
     * key's press, goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                // Leaving edit mode resets the bars, empties the selection, tells the adapter and
                // redraws, in the same steps the title-bar back button uses.
                if (isEditing) {
                    isEditing = false;
                    cancelOperation(isEditing);
                    selectedList.clear();
                    msgReceiveAndSendAdapter.setIsEditing(isEditing);
                    recyclerAdapterWithHF.notifyDataSetChanged();
                } else {
                    finish();
                    Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(),
                            "");
                }
                return true;
            }
        } catch (Exception e) {
            // A failure is logged and the event then falls through to the default dispatch.
            Logger.saveException(context, e);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Binds views, builds the list adapter and the attachment grid, and wires focus, layout, touch
     * and click handlers. It ends with the non-edit bar layout and the clear-history subscription.
     */
    private void initViews() {
        // 标题栏
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setVisibility(View.VISIBLE);
        iftvBack.setText(R.string.iconfont_back);

        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);

        iftvTopRight = (IconFontTextView) findViewById(R.id.iftv_top_right);
        iftvTopRight.setText(R.string.iconfont_group_member);
        iftvTopRight.setVisibility(View.VISIBLE);
        // 录音提示区域
        relativeVoiceRcd = (RelativeLayout) findViewById(R.id.relative_voice_rcd);
        ivVoiceRcdHint = (ImageView) findViewById(R.id.iv_voice_rcd_hint);
        ivVoiceRcdAmp = (ImageView) findViewById(R.id.iv_voice_rcd_amp);
        ivVoiceRcdOther = (ImageView) findViewById(R.id.iv_voice_rcd_other);
        tvVoiceRcdTips = (TextView) findViewById(R.id.tv_voice_rcd_tips);

        // 消息列表
        rlMsgListView = (RecyclerView) findViewById(R.id.msg_receive_and_send_recycerview);
        XxtLinearLayoutManager mLayoutManager = new XxtLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayout.VERTICAL);
        // The adapter shares msgList and selectedList with this class and needs webId, which is
        // why initData has already run.
        msgReceiveAndSendAdapter = new MsgReceiveAndSendAdapter(context, msgList, webId, getUserInfo(), selectedList);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(msgReceiveAndSendAdapter);
        rlMsgListView.setAdapter(recyclerAdapterWithHF);
        rlMsgListView.setLayoutManager(mLayoutManager);
        msgReceiveAndSendAdapter.setOnRecyclerListListener(this);

        // 底部输入区域
        llInput = (LinearLayout) findViewById(R.id.ll_bottom);
        iftvSwitch = (IconFontTextView) findViewById(R.id.iftv_keyboard_voice);
        iftvAllFunc = (IconFontTextView) findViewById(R.id.iftv_attachfunc);
        linearTextMsg = (RelativeLayout) findViewById(R.id.linear_text_msg);
        etTextMsgContent = (EditText) findViewById(R.id.et_text_msg_content);
        btnSendMsg = (Button) findViewById(R.id.btn_send_msg);
        btnVoiceRcd = (Button) findViewById(R.id.btn_voice_rcd);
        llSendPic = (LinearLayout) findViewById(R.id.ll_send_pic);
        ivSendPic = (ImageView) findViewById(R.id.iv_send_pic);
        rlMsgInput = (RelativeLayout) findViewById(R.id.rl_msg_input);
        llBottomDelete = (LinearLayout) findViewById(R.id.ll_bottom_delete);
        iftvDelete = (IconFontTextView) findViewById(R.id.iftv_delete);
        tvDelete = (TextView) findViewById(R.id.tv_delete);

        // Focus on the text box opens the keyboard and hides the attachment grid. Losing focus
        // hides the keyboard.
        etTextMsgContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UIUtil.showKeyBoard(context, etTextMsgContent);
                    attachFuncGrid.setVisibility(View.GONE);
                } else {
                    UIUtil.hideKeyBoard(context, etTextMsgContent);
                }
            }
        });

        // Runs on every layout pass. It treats a visible frame more than 300 px shorter than the
        // root view as an open keyboard and keeps the last message visible.
        rlMsgListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                MsgReceiveAndSendJxtActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = MsgReceiveAndSendJxtActivity.this.getWindow().getDecorView().getRootView().getHeight();
                // Example: a root height of 1920 and r.bottom of 1100 give 820, which is above
                // 300, so the list scrolls to the end.
                int heightDifference = screenHeight - r.bottom;

                if (heightDifference > 300) {
                    // 弹起软键盘
                    if (msgList != null && msgList.size() > 0) {
                        rlMsgListView.scrollToPosition(msgList.size() - 1);
                    }
                }
            }
        });


        // Touching the list hands focus to it and hides the attachment grid. Returning false lets
        // the list still scroll.
        rlMsgListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIUtil.getFocus(context, v);
                attachFuncGrid.setVisibility(View.GONE);
                return false;
            }
        });

        initBottomFuncView();
        // Starts in the normal, non-editing bar layout.
        cancelOperation(isEditing);
        rxViewClickEvent();
        // Subscribes to the clear-history bus once per activity instance. onDestroy unregisters
        // it.
        registerRxBus();
    }

    /**
     * Teachers get picture, camera, scheduled send and signature; everyone else gets the first
     * three. A tag with no icon or name in AttachFuncEnum is skipped. The grid has three columns.
     */
    private void initBottomFuncView() {
        attachFuncGrid = (RecyclerView) findViewById(R.id.attachfunc_recyclerview);

        List<Integer> tagList = new ArrayList<Integer>();
        if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
            tagList.add(AttachFuncEnum.PICTURE.getAttachFuncTag());
            tagList.add(AttachFuncEnum.CAMERA.getAttachFuncTag());
            tagList.add(AttachFuncEnum.TIMING.getAttachFuncTag());
            tagList.add(AttachFuncEnum.SIGNATURE.getAttachFuncTag());
        } else {
            tagList.add(AttachFuncEnum.PICTURE.getAttachFuncTag());
            tagList.add(AttachFuncEnum.CAMERA.getAttachFuncTag());
            tagList.add(AttachFuncEnum.TIMING.getAttachFuncTag());
        }


        List<AttachFuncModel> attachFuncList = new ArrayList<AttachFuncModel>();
        for (int i = 0; i < tagList.size(); i++) {
            Integer tag = tagList.get(i);
            Integer iconfontId = AttachFuncEnum.getAttachFuncIconIdWithTag(tag);
            String operationName = AttachFuncEnum.getAttachFuncNameWithTag(tag);
            if ((iconfontId != null) && (operationName != null)) {
                AttachFuncModel attachFuncModel = new AttachFuncModel();
                attachFuncModel.setOperatTag(tag);
                attachFuncModel.setOperatIconId(iconfontId);
                attachFuncModel.setOperatName(operationName);
                attachFuncList.add(attachFuncModel);
            }

        }
        attachFuncAdapter = new AttachFuncAdapter(this, attachFuncList);
        attachFuncGrid.setLayoutManager(new GridLayoutManager(this, 3));
        attachFuncGrid.setAdapter(attachFuncAdapter);
        attachFuncAdapter.setOnAttachFuncListener(this);
    }

    /**
     * Wires click, long-click and text-change streams. Most taps pass throttleFirst, so only the
     * first tap within the window counts. The streams bound with bindToLifecycle end with the
     * activity.
     */
    private void rxViewClickEvent() {
        RxView.clicks(iftvBack).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The title-bar back button doubles as the cancel button in edit mode.
                        if(!isEditing){
                            finish();
                            Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(),
                                    "");
                        }else {
                            isEditing = false;
                            cancelOperation(isEditing);
                            selectedList.clear();
                            msgReceiveAndSendAdapter.setIsEditing(isEditing);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                            Logger.getInstance(context).writeClickLog("取消", getActivityName(), getActivityUrl(),
                                    "");
                        }
                    }
                });
        RxView.clicks(iftvTopRight).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // msgGroupId goes out as a String and the alias under the literal key
                        // "aliasName".
                        Bundle bundle = new Bundle();
                        bundle.putString(BUNDLE_KEY_MSG_GROUP_ID, String.valueOf(msgGroupId));
                        bundle.putString(BUNDLE_KEY_DEST_ID, destId);
                        bundle.putString(BUNDLE_KEY_DEST_INFO, destInfo);
                        bundle.putString("aliasName", aliasName);
                        bundle.putString(BUNDLE_KEY_MSG_TYPE, msgType);
                        bundle.putString(BUNDLE_KEY_DEST_USER_TYPE, destUserType);
                        ActivityUtil.changeActivity(MsgReceiveAndSendJxtActivity.this, GroupDetailJxtActivity.class, bundle, false);
                        Logger.getInstance(context).writeClickLog("会话详情按钮", getActivityName(), getActivityUrl(),
                                "界面跳转到会话详情界面");
                    }
                });
        // Not throttled. Any pending image is dropped first, then the input toggles between text
        // and voice.
        RxView.clicks(iftvSwitch)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        resetSendPic();
                        switchTextOrVoice();
                    }
                });
        RxView.clicks(iftvAllFunc)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Forcing switchFlag true makes switchTextOrVoice land on the text box.
                        // The grid state is read before that call because the call hides the grid,
                        // and the grid is then toggled from its earlier state.
                        switchFlag = true;
                        int flag = attachFuncGrid.getVisibility();
                        switchTextOrVoice();
                        showAllFunc(!(flag == View.VISIBLE));

                        if ((msgList != null) && (msgList.size() > 0)) {
                            rlMsgListView.scrollToPosition(msgList.size() - 1);
                        }
                    }
                });
        // Tapping the thumbnail opens the preview, where the user may remove the image (handled
        // under request 1111).
        RxView.clicks(ivSendPic).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.saveException(context, throwable);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if ((fileType == 2) && (imageFilePath != null) && (imageFilePath.length() > 0)) {
                            previewPicWhatToSend(imageFilePath);
                        }
                        Logger.getInstance(context).writeClickLog("待发送的图片", getActivityName(), getActivityUrl(),
                                "预览待发送的图片");
                    }
                });
        RxView.clicks(btnSendMsg).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The trimmed text is captured before the box is cleared. Clearing fires
                        // the text watcher, which disables the send button unless an image is
                        // pending.
                        msgContent = StringUtil.trim(etTextMsgContent.getText().toString());
                        etTextMsgContent.setText("");
                        sendMsgOperate();
                        Logger.getInstance(context)
                                .writeClickLog("点击发送按钮", getActivityName(), getActivityUrl(), "");
                    }
                });
        // Long-pressing send opens the scheduler when there is text or an image; && binds tighter
        // than || here too.
        RxView.longClicks(btnSendMsg)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (!"".equals(etTextMsgContent.getText().toString())
                                || (fileType == 2)
                                && (imageFilePath != null) && (imageFilePath.length() > 0)) {
                            showDatePicker();
                        }
                        Logger.getInstance(context)
                                .writeClickLog("长按发送按钮", getActivityName(), getActivityUrl(), "弹出时间选择器");
                    }
                });
        // Blocks emoji input in the box before the change stream starts.
        EmojiUtil.setProhibitEmoji(etTextMsgContent);
        RxTextView.afterTextChangeEvents(etTextMsgContent)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // Keeps the text within limits. With an image the limit is 90 characters,
                        // without one it is 180. Example: 200 characters and no image are cut to
                        // 180 and the cursor moves to the end. When the previous text was already
                        // above 90 and an image is pending, the user is only warned.
                        String currentContent = StringUtil.trim(etTextMsgContent.getText().toString());
                        if (!isContentLessThan90) {
                            // 图片大于90
                            if ((imageFilePath != null) && (imageFilePath.length() > 0)) {
                                ToastUtil.displayToastShort(context, "您最多只能输入90字");
                            } else {
                                // setText here fires another change event. That event sees at most
                                // 180 characters and stops.
                                if (currentContent.length() > 180) {
                                    ToastUtil.displayToastShort(context, "您最多可以输入180个字");
                                    currentContent = currentContent.substring(0, 180);
                                    etTextMsgContent.setText(currentContent);
                                    etTextMsgContent.setSelection(etTextMsgContent.getText().length(),
                                            etTextMsgContent.getText().length());
                                }
                            }
                        } else {
                            if ((imageFilePath != null) && (imageFilePath.length() > 0)) {
                                // 有图片，小于90
                                if (currentContent.length() > 90) {
                                    ToastUtil.displayToastShort(context, "您最多可以输入90个字");
                                    currentContent = currentContent.substring(0, 90);
                                    etTextMsgContent.setText(currentContent);
                                    etTextMsgContent.setSelection(etTextMsgContent.getText().length(),
                                            etTextMsgContent.getText().length());
                                }
                            } else {
                                // 没有图片，少于180
                                if (currentContent.length() > 180) {
                                    ToastUtil.displayToastShort(context, "您最多可以输入180个字");
                                    currentContent = currentContent.substring(0, 180);
                                    etTextMsgContent.setText(currentContent);
                                    etTextMsgContent.setSelection(etTextMsgContent.getText().length(),
                                            etTextMsgContent.getText().length());
                                }
                            }
                        }
                        // Saved for the next change event and for the draft restore in onResume.
                        if ((currentContent != null) && (currentContent.length() > 90)) {
                            isContentLessThan90 = false;
                        } else {
                            isContentLessThan90 = true;
                        }
                        // Sending is possible with text or with an image alone.
                        if (((currentContent != null) && !"".equals(currentContent))
                                || ((imageFilePath != null) && !"".equals(imageFilePath))) {
                            setBtnSendEnabled(true);
                        } else {
                            setBtnSendEnabled(false);
                        }
                    }
                });
        // Batch delete. It collects the selected ids, deletes them in one database call, and only
        // on success leaves edit mode and removes the rows. On failure the selection stays.
        RxView.clicks(llBottomDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.saveException(context, throwable);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if(selectedList.size()>0){
                            List<Long> msgIdList = new ArrayList<>();
                            for(int i=0;i<selectedList.size();i++){
                                msgIdList.add(selectedList.get(i).getMsgId());
                            }
                            MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(context);
                            // The group comes from the first selected message. All rows are from
                            // this conversation, so any one of them gives the same group.
                            String groupId = String.valueOf(selectedList.get(0).getMsgGroupHash());
                            Boolean resultFlag = msgGroupDb.batchDeleteMsg(msgIdList, LongUtil.parseLong(groupId));
                            if(resultFlag){
                                isEditing = false;
                                cancelOperation(isEditing);
                                msgReceiveAndSendAdapter.setIsEditing(isEditing);
                                for(MsgModel msgModel : selectedList){
                                    if(msgList.contains(msgModel)){
                                        msgList.remove(msgModel);
                                    }
                                }
                                selectedList.clear();
                                recyclerAdapterWithHF.notifyDataSetChanged();
                            }
                            Logger.getInstance(context).writeClickLog("点击批量删除",
                                    getActivityName(), getActivityUrl(),"groupId:"+groupId+",msgIdList:"+msgIdList.toString());

                        }
                    }
                });

    }

    /**
     * Drops the pending attachment and restores the add-picture icon. fileType returns to 0 even
     * if it held a voice value. The send button then follows the untrimmed text length.
     */
    private void resetSendPic() {
        fileType = 0;
        imageFilePath = "";
        ivSendPic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_add_pic));
        llSendPic.setVisibility(View.GONE);
        if (etTextMsgContent.getText().toString().length() > 0) {
            setBtnSendEnabled(true);
        } else {
            setBtnSendEnabled(false);
        }
    }

    /**
     * Toggles between the text box and the hold-to-talk button. The log text is chosen from the
     * state before the toggle.
     */
    private void switchTextOrVoice() {
        String str;
        if (switchFlag) {
            str = "切换信息格式为文本";
        } else {
            str = "切换信息格式为语音";
        }
        Logger.getInstance(context).writeClickLog("左下角语音按钮", getActivityName(), getActivityUrl(),
                str);
        attachFuncGrid.setVisibility(View.GONE);
        // Back to text: focus and keyboard return to the box, and the list scrolls to the last
        // message.
        if (switchFlag) {
            switchFlag = false;
            iftvSwitch.setText(R.string.iconfont_voice);
            linearTextMsg.setVisibility(View.VISIBLE);
            btnVoiceRcd.setVisibility(View.GONE);
            UIUtil.getFocusAndShowKeyBoard(this.context, etTextMsgContent);
            if ((msgList != null) && (msgList.size() > 0)) {
                rlMsgListView.scrollToPosition(msgList.size() - 1);
            }
        } else {
            switchFlag = true;
            iftvSwitch.setText(R.string.iconfont_keyboard);
            linearTextMsg.setVisibility(View.GONE);
            btnVoiceRcd.setVisibility(View.VISIBLE);

            // Entering voice mode installs the recording touch listener. setOnTouchListener
            // replaces any earlier one, so repeated switches do not stack listeners.
            recordVoice();
        }
    }

    /**
     * Switches the send button between the green enabled look and the gray disabled look.
     */
    private void setBtnSendEnabled(Boolean enabled) {
        if (enabled) {
            btnSendMsg.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnSendMsg.setTextColor(ContextCompat.getColor(context, R.color.white));
            btnSendMsg.setEnabled(true);
        } else {
            btnSendMsg.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnSendMsg.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
            btnSendMsg.setEnabled(false);
        }
    }

    /**
     * Showing the grid also moves focus to it, so the text box gives up focus and its listener
     * hides the keyboard.
     */
    private void showAllFunc(boolean show) {
        if (show) {
            Logger.getInstance(context)
                    .writeClickLog("按钮", getActivityName(), getActivityUrl(), "调出更多功能模块");
            attachFuncGrid.setVisibility(View.VISIBLE);
            UIUtil.getFocus(context, attachFuncGrid);
        } else {
            attachFuncGrid.setVisibility(View.GONE);
            Logger.getInstance(context)
                    .writeClickLog("按钮", getActivityName(), getActivityUrl(), "隐藏更多功能模块");
        }
    }

    /**
     * Opens the single pending image for preview. The result comes back with request code 1111.
     */
    private void previewPicWhatToSend(String filePath) {
        if ((filePath == null) || (filePath.length() == 0)) {
            return;
        }
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(filePath);
        ARouter.getInstance().build("/basecommons/ChosenImagePreviewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_CHOSEN_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST",
                        imageUrlList)
                .navigation(MsgReceiveAndSendJxtActivity.this, 1111);
    }

    /**
     * 底部时间选择器
     */
    private void showDatePicker() {
        // Lets the user pick a time for a scheduled send. The picker spans this year and next, but
        // the callback accepts only times after now and no later than DateUtil.nextMonthStr. On a
        // rejected time, the action sheet's retry option reopens the picker.
        try {
            TimePickerView pvTimeAll = new TimePickerView(this.context, TimePickerView.Type.ALL);
            Calendar calendar = Calendar.getInstance();//系统当前时间
            pvTimeAll.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
            pvTimeAll.setTime(new Date());
            pvTimeAll.setCyclic(false);
            pvTimeAll.setCancelable(true);
            UIUtil.hideKeyBoard(context, etTextMsgContent);
            attachFuncGrid.setVisibility(View.GONE);
            pvTimeAll.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    String nowDate = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                    String fixedDate = DateUtil.format(date, "yyyy-MM-dd HH:mm:ss");

                    // 是否早于现在
                    int compareToNow = DateUtil.compareDate(fixedDate, nowDate, "yyyy-MM-dd HH:mm:ss");
                    // 是否晚于一个月
                    int compareToNextMonth = DateUtil.compareDate(fixedDate, DateUtil.nextMonthStr("yyyy-MM-dd HH:mm:ss"),
                            "yyyy-MM-dd HH:mm:ss");
                    // A time equal to now counts as too early.
                    if (compareToNow <= 0) {
                        promptOfActionSheet(context.getString(R.string.tip_fixedtime_before_now));
                        Logger.getInstance(context).writeClickLog("确定-定时发送", getActivityName(), getActivityUrl(),
                                StringUtil.connectStrings("定时时间早于现在,时间为:", fixedDate));
                    } else if (compareToNextMonth > 0) {
                        // A time past the one-month bound is rejected the same way.
                        promptOfActionSheet(context.getString(R.string.tip_fixedtime_too_late));
                        Logger.getInstance(context).writeClickLog("确定-定时发送", getActivityName(), getActivityUrl(),
                                StringUtil.connectStrings("定时时间超出一个月,时间为:", fixedDate));

                    } else {
                        String fileTypeName = "";
                        // For a new message the field is read and cleared before the type check.
                        // With no image and empty text, nothing is sent.
                        if (waitingMsgId == 0) {
                            msgContent = StringUtil.trim(etTextMsgContent.getText().toString());
                            etTextMsgContent.setText("");
                        }
                        // On a resend, msgContent was filled from the old message, and the text
                        // box is not read.
                        if (fileType == 2) {
                            fileTypeName = "发送图片";
                        } else {
                            if ("".equals(msgContent)) {
                                return;
                            } else {
                                fileTypeName = "发送文本";
                            }
                        }
                        // The chosen time goes out as sendDate. sendMsgOperate clears it
                        // afterwards.
                        fixedSendDate = fixedDate;
                        sendMsgOperate();
                        Logger.getInstance(context).writeClickLog("定时发送"+fileTypeName, getActivityName(), getActivityUrl(),"");

                    }

                }
            });
            pvTimeAll.show();
        } catch (Exception ex) {
            Logger.saveException(context, ex);
        }
    }

    /**
     * 时间选择验证错误提示
     */
    private void promptOfActionSheet(String content) {
        // Shows the rejection reason with one "重新设置" item. Item 0 reopens the picker, and cancel
        // just closes the sheet.
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setTitle(content);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems("重新设置");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {

            @Override
            public void onItemClick(int itemPosition) {
                switch (itemPosition) {
                    case 0:
                        showDatePicker();
                        break;
                }
            }
        });
        actionSheet.showMenu();
    }

    /**
     * Without a destination id or user type, the input bar is hidden and the top-right icon shows
     * refresh; the click still opens the group detail screen. Otherwise the input is shown for the
     * account's own conversation.
     */
    private void dealTopRight() {
        if (((destId == null) || (destId.length() == 0)) || ((destUserType == null) || (destUserType.length() == 0))) {
            llInput.setVisibility(View.GONE);
            iftvTopRight.setText(R.string.iconfont_refresh);
            return;
        }
        if ((webId != null) && webId.equals(String.valueOf(CommonUtil.getWebId(context)))) {
            llInput.setVisibility(View.VISIBLE);
        }
        iftvTopRight.setText(R.string.iconfont_group_member);
    }

    /**
     * 录音逻辑
     */
    private void recordVoice() {
        registerRecordEvent();
    }

    /**
     * Push-to-talk. Press starts a recording, sliding up beyond the button's height arms cancel,
     * and release or cancel stops it and then sends or discards. Nothing happens unless external
     * storage is mounted. The listener always returns false.
     */
    private void registerRecordEvent() {
        btnVoiceRcd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Set before the permission check, so the duration always counts from
                            // this press.
                            startTime = System.currentTimeMillis();
                            // 先检查录音权限是否授权
                            if (!PermissionManager.hasPermission(context,
                                    "android.permission.RECORD_AUDIO")) {
                                // Without the audio permission the request is made and the press
                                // is abandoned. Even after a grant, the user must press again.
                                PermissionManager.OnPermissionListener onPermissionListener = new PermissionManager.OnPermissionListener() {
                                    @Override
                                    public void onGranted(String permissionName, boolean isFirstRequest) {
                                        ToastUtil.displayToastShort(context, "您已授权录音权限，请重新长按语音按钮发送语音消息");
                                    }

                                    @Override
                                    public void onRefuse(String permission) {
                                        PermissionManager.showToast(
                                                context,
                                                PermissionManager.getTipByPermissionName("录音", "录制语音消息功能"));
                                    }

                                    @Override
                                    public void onForbid(String permission, boolean isPermanentlyDenied) {
                                        if (!isPermanentlyDenied) {
                                            PermissionManager.showSettingPermissionDialog(MsgReceiveAndSendJxtActivity.this,
                                                    PermissionManager.getForbidTipByPermissionName("录音", "录制语音消息功能"));
                                        } else {
                                            PermissionManager.showToast(
                                                    context,
                                                    PermissionManager.getTipByPermissionName("录音", "录制语音消息功能"));
                                        }
                                    }
                                };

                                // 请求授权
                                new PermissionManager(MsgReceiveAndSendJxtActivity.this, onPermissionListener)
                                        .checkAndRequestPermission("android.permission.RECORD_AUDIO",
                                                "需要获取您的录音权限，才能录制语音消息");
                                return false;
                            }
                            // Guards against starting a second recorder while one is running.
                            if (!isRecording) {
                                resetSendPic();// 清空缓存图片
                                isRecording = true;
                                pointY = event.getY();
                                cancleRecodeFlag = false;
                                fileTimeLong = 0;
                                btnVoiceRcd.setText("松开  结束");
                                relativeVoiceRcd.setVisibility(View.VISIBLE);
                                ivVoiceRcdHint.setVisibility(View.VISIBLE);
                                ivVoiceRcdAmp.setVisibility(View.VISIBLE);
                                ivVoiceRcdOther.setVisibility(View.GONE);
                                tvVoiceRcdTips.setText("手指上滑，取消发送");

                                // MediaRecorder needs source, format and encoder set before
                                // setOutputFile, prepare and start. That is the order used here.
                                recorder = new MediaRecorder();
                                try {
                                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                                } catch (Exception ex) {
                                    Logger.saveException(context, ex);
                                }
                                // The switch and attachment buttons are blocked while recording.
                                // The release handler's finally block unblocks them.
                                iftvSwitch.setClickable(false);
                                iftvAllFunc.setClickable(false);
                                String SDCardRoot = FileUtil.getHnxxtInnerDir("voiceRecord");
                                File desFile = new File(SDCardRoot);
                                try {
                                    // A plain file sitting at the directory path is removed so
                                    // that mkdirs can create the directory.
                                    if (desFile.exists() && !desFile.isDirectory()) {
                                        desFile.delete();
                                    }
                                } catch (Exception e) {
                                }
                                if (!desFile.exists()) {
                                    desFile.mkdirs();
                                }
                                try {
                                    // The timestamp is the name prefix. An empty suffix gives no
                                    // extension, because only a null suffix gets ".tmp".
                                    File tempFile = File.createTempFile("" + System.currentTimeMillis(), "", desFile);
                                    filePath = tempFile.getAbsolutePath();
                                    recorder.setOutputFile(filePath);
                                    recorder.prepare();
                                    recorder.start();
                                    isRecording = true;
                                } catch (Exception e) {
                                    // On any start failure the recorder is released and the
                                    // overlay hidden. The amplitude loop below then ends at once
                                    // because isRecording is false.
                                    Logger.saveException(context, e);
                                    recorder.release();
                                    isRecording = false;
                                    btnVoiceRcd.setText("按住  说话");
                                    relativeVoiceRcd.setVisibility(View.GONE);
                                }
                                // Starts polling the amplitude to animate the level icon while
                                // isRecording stays true.
                                changeRecordMark();
                                Logger.getInstance(context).writeClickLog("按下录音按钮",
                                        getActivityName(), getActivityUrl(), "开始录音");
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            try {
                                if (isRecording) {
                                    float maxAbstand = event.getY();
                                    // sub is positive when the finger has moved up. Example: a
                                    // button 120 px tall, pressed at y = 100 and now at y = -30,
                                    // gives 130, which arms cancel.
                                    float sub = pointY - maxAbstand;
                                    if (sub > btnVoiceRcd.getHeight()) {
                                        cancleRecodeFlag = true;
                                        ivVoiceRcdHint.setVisibility(View.GONE);
                                        ivVoiceRcdAmp.setVisibility(View.GONE);
                                        ivVoiceRcdOther.setVisibility(View.VISIBLE);
                                        ivVoiceRcdOther.setImageDrawable(ContextCompat.getDrawable(context,
                                                R.drawable.voice_rcd_cancel));
                                        tvVoiceRcdTips.setText("松开手指，取消发送");
                                    } else {
                                        cancleRecodeFlag = false;
                                        ivVoiceRcdHint.setVisibility(View.VISIBLE);
                                        ivVoiceRcdAmp.setVisibility(View.VISIBLE);
                                        ivVoiceRcdOther.setVisibility(View.GONE);
                                        ivVoiceRcdOther.setImageDrawable(ContextCompat.getDrawable(context,
                                                R.drawable.voice_rcd_cancel));
                                        tvVoiceRcdTips.setText("手指上滑，取消发送");

                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // A cancelled touch ends the recording without sending it.
                            cancleRecodeFlag = true;
                        // The cancel case has no break and falls through here, so a cancelled
                        // touch also stops and releases the recorder.
                        case MotionEvent.ACTION_UP:
                            long endTime = System.currentTimeMillis();

                            // If the clock has moved backwards, the duration is taken as 0, which
                            // counts as too short.
                            if (endTime < startTime) {
                                fileTimeLong = 0;
                            } else {
                                // The cast applies to the difference, then integer division drops
                                // the remainder. 1999 ms gives 1 second; 999 ms gives 0 and is too
                                // short.
                                fileTimeLong = (int) (endTime - startTime) / 1000;
                            }

                            try {
                                // Only a press that actually started recording has anything to
                                // stop.
                                if (isRecording) {
                                    isRecording = false;
                                    btnVoiceRcd.setText("按住  说话");
                                    try {
                                        // stop may throw if little or nothing was recorded. The
                                        // exception is swallowed so that release still runs.
                                        recorder.stop();
                                    } catch (Exception e) {
                                    }
                                    recorder.release();

                                    if (!cancleRecodeFlag) {
                                        // Under one second nothing is sent. The too-short image
                                        // shows and delayStopRecord hides the overlay shortly
                                        // after.
                                        if (fileTimeLong < 1) {
                                            ivVoiceRcdHint.setVisibility(View.GONE);
                                            ivVoiceRcdAmp.setVisibility(View.GONE);
                                            ivVoiceRcdOther.setVisibility(View.VISIBLE);
                                            ivVoiceRcdOther.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.voice_rcd_too_short));
                                            tvVoiceRcdTips.setText("录音时间太短");
                                            // 停留时间太短
                                            delayStopRecord();
                                            Logger.getInstance(context).writeClickLog("松开录音按钮",
                                                    getActivityName(), getActivityUrl(), "结束录音-录音时间不足1秒");
                                        } else {
                                            // 发送录音
                                            fileType = 1;
                                            // fileType was set to 1, so sendMsgOperate sends
                                            // filePath with fileTimeLong.
                                            relativeVoiceRcd.setVisibility(View.GONE);
                                            sendMsgOperate();
                                            Logger.getInstance(context).writeClickLog("松开录音按钮",
                                                    getActivityName(), getActivityUrl(), "结束录音-发送录音");
                                        }

                                    } else {
                                        // 用户放弃了发送录音
                                        relativeVoiceRcd.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e);
                                delayStopRecord();
                            } finally {
                                // Runs whether the stop succeeded or not, so the buttons are never
                                // left blocked.
                                iftvSwitch.setClickable(true);
                                iftvAllFunc.setClickable(true);
                            }
                            break;
                    }
                } else {
                    ToastUtil.displayToastShort(context, context.getString(R.string.sdcard_disable));
                }
                return false;
            }
        });
    }

    /**
     * An io-thread loop wakes every 200 ms while isRecording is true and emits a tick. The main
     * thread reads the recorder's peak amplitude on each tick. The stream completes once recording
     * stops.
     */
    private void changeRecordMark() {
        Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                while (isRecording) {
                    try {
                        Thread.sleep(200);
                        subscriber.onNext(0);
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                }
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // getMaxAmplitude returns the peak since its previous call, so each tick
                        // shows the level of the last interval.
                        changeRecordMark(recorder.getMaxAmplitude());
                    }
                });
    }

    /**
     * 变化录音标记
     */
    private void changeRecordMark(int maxAmplitude) {
        // Each band doubles the previous one: up to 400, 800, 1600, 3200, 6400, 12800, and above.
        // Example: 2000 falls in the fourth band.
        if (maxAmplitude <= 400) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp1));
        } else if ((maxAmplitude > 400) && (maxAmplitude <= 800)) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp2));
        } else if ((maxAmplitude > 800) && (maxAmplitude <= 1600)) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp3));
        } else if ((maxAmplitude > 1600) && (maxAmplitude <= 3200)) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp4));
        } else if ((maxAmplitude > 3200) && (maxAmplitude <= 6400)) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp5));
        } else if ((maxAmplitude > 6400) && (maxAmplitude <= 12800)) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp6));
        } else if (maxAmplitude > 12800) {
            ivVoiceRcdAmp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.voice_rcd_amp7));
        }
    }

    /**
     * Waits 300 ms on an io thread, then hides the recording overlay on the main thread, whatever
     * value is emitted.
     */
    private void delayStopRecord() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Logger.saveException(context, e);
                }
                subscriber.onNext(!isRecording);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        relativeVoiceRcd.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 从本地选择图片进行发送
     */
    private void pickPictureFromLocal() {
        // Opens the image chooser limited to one image. The result arrives as request 11.
        ARouter.getInstance().build("/basecommons/ImageChooseActivity")
                .withInt("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", 1)
                .navigation(this, 11);
    }

    /**
     * 授权并拍照
     */
    private void checkAndTakePhoto() {
        // Requests the camera permission, takes the photo once it is granted, and otherwise shows
        // a toast or the settings dialog depending on whether the denial is permanent.
        PermissionManager.OnPermissionListener onPermissionListener = new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permissionName, boolean isFirstRequest) {
                takePhoto();
            }

            @Override
            public void onRefuse(String permission) {
                PermissionManager.showToast(
                        context,
                        PermissionManager.getTipByPermissionName("相机", "拍摄照片功能"));
            }

            @Override
            public void onForbid(String permission, boolean isPermanentlyDenied) {
                if (!isPermanentlyDenied) {
                    PermissionManager.showSettingPermissionDialog(MsgReceiveAndSendJxtActivity.this,
                            PermissionManager.getForbidTipByPermissionName("相机", "拍摄照片功能"));
                } else {
                    PermissionManager.showToast(
                            context,
                            PermissionManager.getTipByPermissionName("相机", "拍摄照片功能"));
                }
            }
        };

        // 请求授权
        new PermissionManager(MsgReceiveAndSendJxtActivity.this, onPermissionListener)
                .checkAndRequestPermission("android.permission.CAMERA",
                        "需要获取您手机的摄像头权限，才能拍摄照片发给您的联系人");
    }

    /**
     * 执行拍照图片保存，方便后面的压缩和显示
     */
    private void takePhoto() {
        // The target file is created before the camera opens, and its path is kept in
        // imageFilePath for handleCameraImg.
        File imagePathFile = new File(ImageUtil.getCurrentDateImagePathByPermission());
        imageFilePath = imagePathFile.getAbsolutePath();
        Uri mFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String applicationId = context.getApplicationInfo().packageName;
            String authority = applicationId + ".provider";
            mFileUri = FileProvider.getUriForFile(context,
                    authority, imagePathFile);
        } else {
            mFileUri = Uri.fromFile(imagePathFile);
        }
        Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app where to write
        // the full image. The result arrives as request 12.
        imageCaptureIntent.putExtra("output", mFileUri);
        startActivityForResult(imageCaptureIntent, 12);
    }

    /**
     * Takes the first chosen path. The thumbnail, send button and fileType 2 are set only if the
     * image can be decoded. It warns when the existing text is already over the 90-character image
     * limit.
     */
    private void handlePictures(Intent data) {
        if ((data != null) && (data.getExtras() != null)) {
            ArrayList<String> imageUrlList = data.getExtras()
                    .getStringArrayList("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
            if ((imageUrlList != null) && (imageUrlList.size() > 0)) {
                imageFilePath = imageUrlList.get(0);
                if ((imageFilePath != null) && (imageFilePath.length() > 0)) {
                    Bitmap myBitmap = ImageUtil.getBitmapByResizingImage(imageFilePath, 300, 300);
                    if (myBitmap != null) {
                        ivSendPic.setImageBitmap(myBitmap);
                        llSendPic.setVisibility(View.VISIBLE);
                        setBtnSendEnabled(true);
                        fileType = 2;
                        if (StringUtil.trim(etTextMsgContent.getText().toString()).length() > 90) {
                            ToastUtil.displayToastShort(context, "您最多只能输入90字");
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the photo that takePhoto pointed the camera at. It shows it as the pending image, or
     * reports that no image was obtained.
     */
    private void handleCameraImg() {
        Bitmap myBitmap = ImageUtil.getBitmapByResizingImage(imageFilePath, 300, 300);
        if (myBitmap != null) {
            ivSendPic.setImageBitmap(myBitmap);
            llSendPic.setVisibility(View.VISIBLE);
            setBtnSendEnabled(true);
            fileType = 2;
            if (StringUtil.trim(etTextMsgContent.getText().toString()).length() > 90) {
                ToastUtil.displayToastShort(context, "您最多只能输入90字");
            }
        } else {
            ToastUtil.displayToastShort(context, "图片获取异常");
        }
    }

    //群发公告签名选择
    private void chooseSignType() {
        // Index 0 opens the custom signature dialog and index 1 the unit list, matching the order
        // of items.
        final String[] items = new String[]{"自定义署名", "机构署名"};
        new ActionSheet(context).setTitle("请选择署名方式").addItems(items).setItemClickListener(new ActionSheet.MenuItemClickListener() {

            @Override
            public void onItemClick(int itemPosition) {
                // Closes any open progress hud before acting on the choice.
                XXTHud.dismiss();
                switch (itemPosition) {
                    case 0://自定义署名
                        showDialogToModifySenderSign();
                        break;
                    case 1://机构署名
                        showActionSheetToChooseSenderSign();
                        break;
                }
                Logger.getInstance(context).writeClickLog("选择署名方式", getActivityName(), getActivityUrl(),
                        "选择:" + items[itemPosition]);
            }
        }).setCancelButtonClickListener(new ActionSheet.MenuCancelButtonClickListener() {
            @Override
            public void onCancelButtonClick() {
                XXTHud.dismiss();
                Logger.getInstance(context).writeClickLog("选择署名方式-取消", getActivityName(), getActivityUrl(),
                        "");
            }
        }).showMenu();
    }

    //显示机构署名
    private void showActionSheetToChooseSenderSign() {
        // Unit names for the current account come from PermissionUnitDb. The chosen name is saved
        // as this group's unit signature.
        final List<String> tempItems = PermissionUnitDb.getInstance(context).getUnitNameList(String.valueOf(CommonUtil.getWebId(context)));
        new ActionSheet(context)
                .setTitle("请选择机构署名").addItemList(tempItems)
                .setItemClickListener(new ActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        XXTHud.dismiss();
                        // Only an index inside the list saves a signature.
                        if (itemPosition >= 0 && itemPosition < tempItems.size()) {
                            String unitSign = tempItems.get(itemPosition);
                            saveUnitSign(unitSign);
                        }
                        Logger.getInstance(context).writeClickLog("选择机构署名", getActivityName(), getActivityUrl(),
                                "选择:" + tempItems.get(itemPosition));
                    }
                }).setCancelButtonClickListener(new ActionSheet.MenuCancelButtonClickListener() {
            @Override
            public void onCancelButtonClick() {
                XXTHud.dismiss();
                Logger.getInstance(context).writeClickLog("选择机构署名-取消", getActivityName(), getActivityUrl(),
                        "");
            }
        }).showMenu();
    }

    //显示自定义署名
    private void showDialogToModifySenderSign() {
        // Opens a dialog to edit the custom signature. It is prefilled from getCustomSign and
        // shows the sender name beside it. Confirm saves the untrimmed text for this group and
        // refreshes the hint; cancel changes nothing.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View signLayout = layoutInflater.inflate(R.layout.dialog_sign_layout_jxt, null);
        final EditText etSign = (EditText) signLayout.findViewById(R.id.et_sign);
        final TextView tvUserName = (TextView) signLayout.findViewById(R.id.tv_user_name);

        etSign.setHintTextColor(ContextCompat.getColor(context, R.color.text_gray));
        etSign.setHint("请输入您要修改的署名");
        etSign.setText(getCustomSign());
        etSign.setSelection(etSign.getText().length(), etSign.getText().length());
        tvUserName.setText(getSenderName());
        try {
            XXTCustomTwoBtnDialog customDialog = new XXTCustomTwoBtnDialog(context);
            customDialog.setDialogTitle("修改署名");
            customDialog.setView(signLayout);
            customDialog.setOnXxtDialogBtnClickListener(new XXTCustomTwoBtnDialog.OnXxtDialogBtnClickListener() {

                @Override
                public void onBtnConfirmClick() {
                    String customSign = etSign.getText().toString();
                    saveCustomSign(customSign);
                    UIUtil.hideKeyBoard(context, etSign);
                }

                @Override
                public void onBtnCancelClick() {

                }
            });
            // Any exception while building or showing the dialog is ignored, and no dialog
            // appears.
            customDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 签名
     */
    private String getSenderSign() {
        // Builds the full signature from this group's SignModel. Connectors get the sender name
        // plus the custom sign, or plus "家长" when it is empty. Others get the name plus the custom
        // sign, the unit sign alone, or the name plus "老师", depending on signType.
        String result = "";
        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(context);
        SignModel signModel = msgGroupDb.getSignInfo(String.valueOf(msgGroupId));
        if (getUserInfo() != null && getUserInfo().getUserType() == UserTypeEnum.CONNECTOR.getId()) {
            if (!StringUtil.isEmpty(signModel.getCustomSign())) {
                result = StringUtil.connectStrings(getSenderName(), signModel.getCustomSign());
            } else {
                result = StringUtil.connectStrings(getSenderName(), "家长");
            }
        } else {
            if (signModel.getSignType() == SignTypeEnum.SIGN_TYPE_CUSTOM.getTypeId()) {
                result = StringUtil.connectStrings(getSenderName(), signModel.getCustomSign());
            } else if (signModel.getSignType() == SignTypeEnum.SIGN_TYPE_UNIT.getTypeId()) {
                result = signModel.getUnitSign();
            } else {
                result = StringUtil.connectStrings(getSenderName(), "老师");
            }
        }

        return result;
    }

    /**
     * The sender name is the logged-in user's name.
     */
    private String getSenderName() {
        return getUserName();
    }

    /**
     * Text shown and sent as the editable part of the signature. It is the role word ("老师", or
     * "家长" for connectors) while signType is none, and the stored custom sign otherwise.
     */
    private String getCustomSign() {
        String postPosition = "老师";
        if (getUserInfo() != null && getUserInfo().getUserType() == UserTypeEnum.CONNECTOR.getId()) {
            postPosition = "家长";
        }

        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(context);
        SignModel signModel = msgGroupDb.getSignInfo(String.valueOf(msgGroupId));
        String customSign = signModel.getCustomSign();
        if (signModel.getSignType() == SignTypeEnum.SIGN_TYPE_NONE.getTypeId()) {
            return postPosition;
        } else {
            return customSign;
        }
    }

    /**
     * Stores the custom signature on this group's row and then refreshes the hint, which reads it
     * back.
     */
    private void saveCustomSign(String sign) {
        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(context);
        msgGroupDb.updateGroupInfoWithCustomSign(String.valueOf(msgGroupId), sign);
        updateSignHint();
    }

    /**
     * Stores the unit signature on this group's row and then refreshes the hint.
     */
    private void saveUnitSign(String sign) {
        MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(context);
        msgGroupDb.updateGroupInfoWithUnitSign(String.valueOf(msgGroupId), sign);
        updateSignHint();
    }

    /**
     * The input hint shows "署名：" followed by the signature that would be used.
     */
    private void updateSignHint() {
        String signHint = StringUtil.connectStrings("署名：", getSenderSign());
        etTextMsgContent.setHint(signHint);
    }

    /**
     * 接收透传过来的数据
     */
    private void initData() {
        // Reads the launch extras. Most values go through toString, so either strings or numbers
        // are accepted. Without extras every field keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(BUNDLE_KEY_MSG_GROUP_ID) && (bundle.get(BUNDLE_KEY_MSG_GROUP_ID) != null)) {
                // getLong needs a long extra; Bundle returns 0 when the key holds another type.
                msgGroupId = bundle.getLong(BUNDLE_KEY_MSG_GROUP_ID);
            }
            if (bundle.containsKey(BUNDLE_KEY_DEST_ID) && (bundle.get(BUNDLE_KEY_DEST_ID) != null)) {
                destId = bundle.get(BUNDLE_KEY_DEST_ID).toString();
            }
            if (bundle.containsKey(BUNDLE_KEY_DEST_INFO) && (bundle.get(BUNDLE_KEY_DEST_INFO) != null)) {
                destInfo = bundle.get(BUNDLE_KEY_DEST_INFO).toString();
            }
            if (bundle.containsKey(BUNDLE_KEY_DEST_USER_TYPE) && (bundle.get(BUNDLE_KEY_DEST_USER_TYPE) != null)) {
                destUserType = bundle.get(BUNDLE_KEY_DEST_USER_TYPE).toString();
            }
            if (bundle.containsKey(BUNDLE_KEY_DEST_COUNT) && (bundle.get(BUNDLE_KEY_DEST_COUNT) != null)) {
                destCount = bundle.get(BUNDLE_KEY_DEST_COUNT).toString();
            }
            if (bundle.containsKey(BUNDLE_KEY_MSG_TYPE) && (bundle.get(BUNDLE_KEY_MSG_TYPE) != null)) {
                msgType = bundle.get(BUNDLE_KEY_MSG_TYPE).toString();
            }
            if (bundle.containsKey(BUNDLE_KEY_SOURCE_TYPE) && (bundle.get(BUNDLE_KEY_SOURCE_TYPE) != null)) {
                // A non-numeric value makes Integer.valueOf throw NumberFormatException.
                sourceType = Integer.valueOf(bundle.get(BUNDLE_KEY_SOURCE_TYPE).toString());
            }
            if (bundle.containsKey(BUNDLE_KEY_FORWARD_TEXT) && (bundle.get(BUNDLE_KEY_FORWARD_TEXT) != null)) {
                forwardText = bundle.get(BUNDLE_KEY_FORWARD_TEXT).toString();
            }
            // The account id from user info is the default; an explicit webId extra replaces it.
            webId = String.valueOf(getUserInfo().getWebId());
            if (bundle.containsKey(BUNDLE_KEY_WEB_ID) && (bundle.get(BUNDLE_KEY_WEB_ID) != null)) {
                webId = bundle.get(BUNDLE_KEY_WEB_ID).toString();
            }
        }
    }

    /**
     * 根据来源获取会话组及目标信息，并刷新顶部右侧按钮和输入区域
     */
    private void getDestInfoFromDb() {
        // Fills the destination fields from the database, or finds or allocates the group id,
        // depending on sourceType. It then copies destId into the key used by this message type
        // and updates the top bar and input.
        if (sourceType == 1) {
            // 按组id查询目标信息
            try{
                MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
                destId = msgGroupDb.getDestIdByMsgGroupId(String.valueOf(msgGroupId));
                destUserType = msgGroupDb.getGroupDestUserTypeById(String.valueOf(msgGroupId));
                destCount = msgGroupDb.getGroupDestCountById(String.valueOf(msgGroupId));
            }catch(Exception exception){
                Logger.saveException(context,exception);
            }
        } else if (sourceType == 2) {
            MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
            // Looks for an existing group of this account with the same count, type, user type and
            // destination. A positive id reuses it and refreshes its destination fields.
            msgGroupId = msgGroupDb.matchMsgGroupWithWebId(webId, destCount, msgType, destUserType,
                    destId);
            if (msgGroupId > 0) {
                msgGroupDb.updateMsgGroupDest(String.valueOf(msgGroupId), destUserType, destCount, destInfo);
            } else {
                // A new id is only allocated here. The group row itself is written on the first
                // draft or send.
                msgGroupId = msgGroupDb.getNewMsgGroupId();
            }

        }
        // Only "cc" and "gg" get a destination key; other types leave both unset.
        if("cc".equals(msgType)){
            dest_id = destId;
        }else if("gg".equals(msgType)){
            dest_unitId = destId;
        }
        dealTopRight();
    }

    private void registerGetMsgGroupObservable() {
        if (getMsgGroupObservable != null) {
            RxBusWithTag.getInstance().unregister(GetMsgGroup.TAG_GET_MSG_GROUP, getMsgGroupObservable);
        }
        getMsgGroupObservable = RxBusWithTag.getInstance().register(GetMsgGroup.TAG_GET_MSG_GROUP);
        getMsgGroupObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Only a true result reloads from the database.
                        if (result) {
                            getMsgListFromDb();
                        }
                    }
                });
    }

    /**
     * Does nothing until a group id is known.
     */
    private void getMsgListFromDb() {
        if (msgGroupId != 0) {
            msgReceiveAndSendPresenter.getMsgListFromDb(msgGroupId, context);
        }
    }

    /**
     * Starts a server refresh for the groups. Its outcome arrives through the bus subscription set
     * up in onResume.
     */
    private void getMsgListFromService() {
        GetMsgGroup getMsgGroup = new GetMsgGroup(context);
        getMsgGroup.getMsgGroup();
    }

    /**
     * Returns a new list: all of dbList, then each result item whose msgId is not yet present.
     * Duplicates inside resultList are dropped too, since earlier ones are already added. Existing
     * objects always win over incoming copies.
     */
    private List<MsgModel> filterRepeatMsg(List<MsgModel> dbList, List<MsgModel> resultList) {
        List<MsgModel> msgTempList = new ArrayList<MsgModel>();
        msgTempList.addAll(dbList);
        for (MsgModel resultItem : resultList) {
            boolean isContain = false;
            for (MsgModel dbItem : msgTempList) {
                if (dbItem.getMsgId() == resultItem.getMsgId()) {
                    isContain = true;
                }
            }
            if (!isContain) {
                msgTempList.add(resultItem);
            }
        }
        return msgTempList;
    }

    /**
     * Sorts a copy by create-date string. Collections.sort is stable, so messages with equal
     * timestamps keep their merge order.
     */
    private List<MsgModel> sortMsgList(List<MsgModel> msgList) {
        List<MsgModel> msgTempList = new ArrayList<MsgModel>();
        msgTempList.addAll(msgList);
        if (msgTempList.size() > 0) {
            Collections.sort(msgTempList, new Comparator<MsgModel>() {
                @Override
                public int compare(MsgModel lhs, MsgModel rhs) {
                    int result = lhs.getMsgCreateDate().compareTo(rhs.getMsgCreateDate());
                    return result;
                }
            });
        }
        return msgTempList;
    }

    /**
     * Marks which rows show a date header. The copy shares the MsgModel objects, so the flags are
     * set on the list's own items. The first row always gets a header. A later row gets one unless
     * DateUtil.compareDate, called with the 300000L argument, returns a negative result against
     * the last header.
     */
    private List<MsgModel> dealMsgList(List<MsgModel> msgList) {
        List<MsgModel> msgTempList = new ArrayList<MsgModel>();
        msgTempList.addAll(msgList);
        String lastMsgCreateDate = "";
        for (int i = 0; i < msgList.size(); i++) {
            MsgModel msgModel = msgTempList.get(i);
            String msgCreateDate = msgModel.getMsgCreateDate();
            if (i == 0) {
                msgModel.setDateFlag(1);
                msgModel.setShowDate(DateUtil.dealCreateDateWithDateStr(msgModel.getMsgCreateDate()));
                lastMsgCreateDate = msgCreateDate;
            } else {
                int result = DateUtil.compareDate(msgCreateDate, lastMsgCreateDate, "yyyy-MM-dd HH:mm", 300000L);
                if (result < 0) {
                    msgModel.setDateFlag(0);
                } else {
                    msgModel.setDateFlag(1);
                    msgModel.setShowDate(DateUtil.dealCreateDateWithDateStr(msgModel.getMsgCreateDate()));
                    // 只以显示了日期的消息作为下一次比较的基准
                    lastMsgCreateDate = msgCreateDate;
                }
            }
        }
        return msgTempList;
    }

    /**
     * 刷新消息界面中消息的id和发送状态
     * @param oldMsgId 原消息id
     * @param m_id 新消息id
     * @param msgSendStatus 发送状态
     */
    private void refreshMsgState(long oldMsgId, long m_id, int msgSendStatus) {

        // Walks a copy because refreshUiWithMsglist clears and refills msgList; the loop breaks
        // right after that call.
        List<MsgModel> msgTempList = new ArrayList<MsgModel>();
        msgTempList.addAll(msgList);
        // 取得数据对象
        for (MsgModel msgModel : msgTempList) {
            // Only the first row with the old id is updated. It is re-keyed and given the new
            // status in place, then resorted and redrawn without scrolling (-1).
            if (msgModel.getMsgId() == oldMsgId) {
                msgModel.setMsgId(m_id);
                msgModel.setMsgSendStatus(msgSendStatus);
                List<MsgModel> tempList = new ArrayList<MsgModel>();
                tempList.add(msgModel);
                refreshUiWithMsglist(tempList, -1);
                break;
            }
        }

    }

    /**
     * 发送图片、语音、文本消息，更新群、进入发送中消息状态等
     */
    private void sendMsgOperate() {

        // Sends the pending text, voice or image. A resend updates the existing row to status 1,
        // while a new message gets a generated id and creates or updates the group row. The
        // parameter map then goes to the presenter and every compose field is cleared.
        String currentTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        String sendPath = "";
        Map<String, Object> paramMap = null;
        // Non-zero means a resend of the message with that local id.
        if (waitingMsgId != 0) {
            // paramMap中m_id=waitingMsgId
            paramMap = new HashMap<String, Object>();
            paramMap.put("msgGroupId", msgGroupId);
            paramMap.put("msgId", String.valueOf(waitingMsgId));
            paramMap.put("msgType", msgType);
            paramMap.put("sign", "1");
            // "cc" sends dest_id with the editable signature under "name". "gg" sends dest_unitId
            // with the full signature under "ggName". Other types send neither.
            if(msgType.equals("cc")){
                paramMap.put("dest_id", dest_id);
                paramMap.put("name", getCustomSign());
            }else if(msgType.equals("gg")){
                paramMap.put("dest_unitId", dest_unitId);
                paramMap.put("ggName", getSenderSign());
            }
            paramMap.put("destUserType", destUserType);
            paramMap.put("fileType", fileType);
            paramMap.put("fileId", "0");
            paramMap.put("fileName", "");
            // Voice sends filePath, image sends imageFilePath, and text sends an empty path.
            if (fileType == 1) {
                sendPath = filePath;
            } else if (fileType == 2) {
                sendPath = imageFilePath;
            }
            paramMap.put("filePath", sendPath == null ? "" : sendPath);
            paramMap.put("fileTimeLong", fileTimeLong);
            paramMap.put("msgContent", msgContent == null ? "" : msgContent);
            paramMap.put("msgFlag", String.valueOf(1));
            paramMap.put("dataSource", String.valueOf(2));
            paramMap.put("msgSendStatus", String.valueOf(1));
            paramMap.put("createdate", currentTime);
            // An empty sendDate sends at once; otherwise it carries the scheduled time chosen in
            // the picker.
            paramMap.put("sendDate", fixedSendDate);

            MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
            // The existing row goes back to status 1 with the current time.
            msgGroupDb.updateMsgSendStatus(String.valueOf(msgGroupId), waitingMsgId,
                    1, 0, currentTime);
            String lastMsgContent = "";
            // Preview example: text "hello" gives "[发送中]hello". A voice message without text gives
            // "[发送中][语音]".
            if ((msgContent != null) && !"".equals(msgContent)) {
                lastMsgContent = "[发送中]" + msgContent;
            } else {
                if (fileType == 1) {
                    lastMsgContent = "[发送中][语音]";
                } else if (fileType == 2) {
                    lastMsgContent = "[发送中][图片]";
                }
            }
            msgGroupDb.updateGroupLastMsgInfo(String.valueOf(msgGroupId), 1,
                    lastMsgContent, currentTime, waitingMsgId, 0);
        } else {
            // A new local id. It is reset to 0 at the end, so each send generates its own.
            waitingMsgId = (int) RandomUtils.generateInt(6);
            paramMap = new HashMap<String, Object>();
            paramMap.put("msgGroupId", msgGroupId);
            paramMap.put("msgId", String.valueOf(waitingMsgId));
            paramMap.put("msgType", msgType);
            paramMap.put("sign", "1");
            if(msgType.equals("cc")){
                paramMap.put("dest_id", dest_id);
                paramMap.put("name", getCustomSign());
            }else if(msgType.equals("gg")){
                paramMap.put("dest_unitId", dest_unitId);
                paramMap.put("ggName", getSenderSign());
            }
            paramMap.put("destUserType", destUserType);
            paramMap.put("fileType", fileType);
            paramMap.put("fileId", "0");
            paramMap.put("fileName", "");
            if (fileType == 1) {
                sendPath = filePath;
            } else if (fileType == 2) {
                sendPath = imageFilePath;
            }
            // An image without a path stops the new send before anything is written. The compose
            // state is left as it was.
            if (((sendPath == null) || (sendPath.length() == 0))
                    && (fileType == 2)) {
                ToastUtil.displayToastLong(this.context, "请确认该图片在手机中是否存在");
                return;
            }
            paramMap.put("filePath", sendPath == null ? "" : sendPath);
            paramMap.put("fileTimeLong", fileTimeLong);
            paramMap.put("msgContent", msgContent == null ? "" : msgContent);
            paramMap.put("msgFlag", String.valueOf(1));
            paramMap.put("dataSource", String.valueOf(2));
            paramMap.put("msgSendStatus", String.valueOf(1));
            paramMap.put("createdate", currentTime);
            paramMap.put("sendDate", fixedSendDate);

            MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(this.context);
            String lastMsgContent = "";
            if ((msgContent != null) && !"".equals(msgContent)) {
                lastMsgContent = "[发送中]" + msgContent;
            } else {
                if (fileType == 1) {
                    lastMsgContent = "[发送中][语音]";
                } else if (fileType == 2) {
                    lastMsgContent = "[发送中][图片]";
                }
            }

            // The group row is created on first use, as in the draft path in onPause.
            if (msgGroupDb.isGroupExist(msgGroupId, CommonUtil.getWebId(this.context))) {
                msgGroupDb.updateMsgGroupV2(msgGroupId, lastMsgContent, currentTime,
                        1, waitingMsgId, 0);
            } else {
                MsgGroupModel msgGroup = new MsgGroupModel();
                msgGroup.setGroupId(msgGroupId);
                msgGroup.setWebId(CommonUtil.getWebId(this.context));
                msgGroup.setDestInfo(destInfo);
                msgGroup.setDestUserType(destUserType);
                msgGroup.setMsgType(msgType);
                msgGroup.setDestCount(IntUtil.parseInt(destCount));
                msgGroup.setLastMsgContent(lastMsgContent);
                msgGroup.setLastMsgCreatedate(currentTime);
                msgGroup.setLastMsgSendStatus(1);
                msgGroup.setNewMsgCount(0);
                msgGroupDb.addNewMsgGroup(msgGroup);
            }
        }

        // The map already holds the values, and they are immutable strings or boxed numbers, so
        // clearing the fields below does not change what is sent.
        msgReceiveAndSendPresenter.sendMsg(context, paramMap);

        fileType = 0;
        filePath = "";
        imageFilePath = "";
        fileTimeLong = 0;
        msgContent = "";
        msgTemplateId = "";
        msgTemplateContent = "";
        forwardText = "";
        waitingMsgId = 0;
        fixedSendDate = "";
        setBtnSendEnabled(false);
        // Also resets the thumbnail and sets the send button from whatever text remains in the
        // box.
        resetSendPic();
    }

    /**
     * Listens for the clear-history event. Events are delivered on the main thread. On success it
     * leaves edit mode and empties both lists in place.
     */
    private void registerRxBus(){
        rxBusObserVable = RxBusWithTag.getInstance().register(TAG_CLEAR_GROUPMSG_RXBUS);
        rxBusObserVable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map != null) {
                            // A missing or different value leaves the list as it is.
                            int result = MapUtil.getIntFromMap(map, KEY_CLEAR_RESULT);

                            if (result == FLAG_CLEAR_SUCCESS) {
                                isEditing = false;
                                cancelOperation(isEditing);
                                msgList.clear();
                                selectedList.clear();
                                msgReceiveAndSendAdapter.setIsEditing(isEditing);
                                recyclerAdapterWithHF.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Enters edit mode with the item preselected and updates the delete bar. It is reached from
     * long-press tag 35.
     */
    private void bulkEdit(MsgModel item) {
        isEditing = true;
        cancelOperation(isEditing);
        msgReceiveAndSendAdapter.setIsEditing(isEditing);
        selectedList.add(item);
        recyclerAdapterWithHF.notifyDataSetChanged();
        setTabBarEnabled();
    }

    /**
     * Switches the title and bottom bars between the normal layout (back icon, size 24, top-right
     * and input shown) and the edit layout ("取消" text at size 16, delete bar shown).
     */
    private void cancelOperation(Boolean isEditing) {
        if(!isEditing){
            iftvBack.setVisibility(View.VISIBLE);
            iftvBack.setText(R.string.iconfont_back);
            iftvBack.setTextSize(24);
            iftvTopRight.setVisibility(View.VISIBLE);
            rlMsgInput.setVisibility(View.VISIBLE);
            llBottomDelete.setVisibility(View.GONE);
        }else {
            iftvBack.setVisibility(View.VISIBLE);
            iftvBack.setText("取消");
            iftvBack.setTextSize(16);
            iftvTopRight.setVisibility(View.GONE);
            rlMsgInput.setVisibility(View.GONE);
            llBottomDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outside edit mode it does nothing. In edit mode the delete icon and label are enabled only
     * while something is selected.
     */
    private void setTabBarEnabled(){
        if(isEditing){
            if(selectedList.size()>0){
                iftvDelete.setEnabled(true);
                tvDelete.setEnabled(true);
            }else {
                iftvDelete.setEnabled(false);
                tvDelete.setEnabled(false);
            }
        }
    }

    /**
     * Screen label passed with every click log from this class.
     */
    @Override
    protected String getActivityName() {
        return "收发信息界面";
    }
}
