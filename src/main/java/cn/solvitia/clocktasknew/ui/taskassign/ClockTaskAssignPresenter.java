/*
 * Publishes a new clock task. sendClockTask first uploads any attachments through
 * FilesUploadHelper and, on success, passes the returned file identity to saveClockTask; with no
 * attachments it calls saveClockTask directly with an empty identity. saveClockTask builds a flat
 * request map, adds receivers derived by handleData and getStructureJson, and sends the map
 * through RestService on an IO thread, handling the result on the main thread. Outcomes reach the
 * attached view through onAssignSuccess or onAssignFailed, and a success also posts the new task's
 * status on RxBusWithTag. The single assignSubcription field lets each new request cancel the
 * previous one.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.ui.commonsend.ClockFrequency;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTaskAssignPresenter extends BasePresenter<ClockTaskAssignMvpView> {
    private Context context;
    private RestService restService;

    /**
     * Holds the in-flight assign request. saveClockTask unsubscribes it before replacing it, so
     * callbacks from an earlier request stop once a new send starts.
     */
    private Subscription assignSubcription;

    @Inject
    public ClockTaskAssignPresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    /**
     * 发送打卡
     */
    public void sendClockTask(final List<GroupModel> personDataList, final String title, final String content,
                              List<FileUploadPO> filearr, final ClockFrequency frequencyType, final List<Integer> customFrequencyWeekDayList, final long startDate, final long endDate
            , final String noticeTime, final boolean canCommitAfterFlag, final boolean canSeeOthersFlag, final int templateId) {
        // Any exception here, including one from checkViewAttached, is only printed; this method's
        // own catch sends no failure callback to the view.
        try {
            checkViewAttached();
            // A null or empty attachment list skips the upload and sends an empty fileIdentity
            // instead.
            if (filearr != null && filearr.size() > 0) {
                // 如果有附件，先上传附件
                String url = context.getString(R.string.url_upload_clock_task_file);
                // The upload callbacks continue the flow. Success forwards the upload's
                // fileIdentity to saveClockTask with the other arguments unchanged; failure
                // reports a network message to the view if one is still attached.
                FilesUploadHelper.FileUploadListener fileUploadListener = new FilesUploadHelper.FileUploadListener() {
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> fileList, String fileIdentity) {
                        saveClockTask(personDataList, title, content, fileIdentity, frequencyType, customFrequencyWeekDayList, startDate, endDate, noticeTime,
                                canCommitAfterFlag, canSeeOthersFlag, templateId);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> fileList, String errMsg) {
                        if (getMvpView() != null) {
                            getMvpView().onAssignFailed("上传附件失败，请检查网络后重试");
                        }
                    }
                };
                FilesUploadHelper fileUploadHelper = new FilesUploadHelper(context, url, filearr, fileUploadListener);
                fileUploadHelper.setNewFileSystemFlag(true);
                fileUploadHelper.start();
            } else {
                saveClockTask(personDataList, title, content, "", frequencyType, customFrequencyWeekDayList, startDate, endDate, noticeTime,
                        canCommitAfterFlag, canSeeOthersFlag, templateId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveClockTask(final List<GroupModel> personDataList, final String title, final String content, final String fileIdentity, final ClockFrequency frequencyType,
                              final List<Integer> customFrequencyWeekDayList, final long startDate, final long endDate , final String noticeTime,
                              final boolean canCommitAfterFlag, final boolean canSeeOthersFlag, final int templateId) {
        // Exceptions thrown while building the map or subscribing land in the outer catch, which
        // dismisses the hud and reports a data-processing failure. Examples are a
        // NullPointerException from a null frequencyType at the frequencyId line, or from a null
        // personDataList in handleData.
        try {
            // The hud is shown first. onNext, onError and the outer catch each dismiss it.
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(assignSubcription);
            // Raw map sent as the request body. Booleans become 1 or 0, and direction and
            // contentSourceType are fixed values.
            final Map paramMap = new HashMap();
            paramMap.put("fileIdentity", fileIdentity);
            paramMap.put("theme", title);
            paramMap.put("direction", 5);
            paramMap.put("supplementResultFlag", canCommitAfterFlag ? 1 : 0);
            paramMap.put("reminderTime", noticeTime);
            paramMap.put("templateId", templateId);
            paramMap.put("openFlag", canSeeOthersFlag ? 1 : 0);
            // frequencyId carries the enum's timesNum. weekSeq is added only for CUSTUME_DAY with
            // a non-empty weekday list, so a custom frequency with no days chosen is sent without
            // weekSeq.
            paramMap.put("frequencyId", frequencyType.timesNum);
            if (frequencyType == ClockFrequency.CUSTUME_DAY) {
                if(customFrequencyWeekDayList != null && customFrequencyWeekDayList.size()>0) {
                    //自定义天数
                    paramMap.put("weekSeq", customFrequencyWeekDayList);
                }
            }
            paramMap.put("contentSourceType", 0);
            String contentTemp = content;
            // Emoji become HTML decimal entities before sending; for example, U+1F600 becomes
            // &#128512;.
            if (EmojiUtil.containsEmoji(contentTemp)) {
                contentTemp = EmojiParser.parseToHtmlDecimal(contentTemp);
            }
            paramMap.put("content", contentTemp);

            // beginDate and endDate are sent as the long values passed in. onNext later reads
            // beginDate back from this map to pick the new task's status.
            paramMap.put("beginDate", startDate);
            paramMap.put("endDate", endDate);
            // Adds receiverType and the non-empty receiver lists to paramMap in place.
            getStructureJson(paramMap, personDataList);
            String appName = HostIdUtil.getUserHostName(context);
            paramMap.put("appName", appName);
            // Taken before subscribing so that the run logs in onError and onNext record how long
            // the request took.
            long startTime = System.currentTimeMillis();
            // subscribeOn runs the call on the IO scheduler, and observeOn delivers onNext and
            // onError on the main thread, where the hud and the view are touched.
            assignSubcription = restService.clockTaskAssign(paramMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            int errorCode = RemoteServiceUtil.getExceptionStatus(e);
                            int errorSubCode = RemoteServiceUtil.getExceptionCode(e);
                            // A logging failure is swallowed here so that the error still reaches
                            // the view.
                            try {
                                Logger.getInstance(context).writeRunLog("ClockTaskAssign.activity", "发送打卡失败", "https://rest.service.example/clocktask/save-clock-task",
                                    "(错误码" + errorCode + "-" + errorSubCode + ")" + e.getCause(), LogUtil.getLogLocation(), startTime, System.currentTimeMillis(),
                                    LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                            } catch (Exception ex) {
                            }

                            String errMsg = "";

                            // Negative status codes are treated as connection failures and get the
                            // retry message from resources.
                            if (errorCode < 0) {
                                errMsg = context.getString(R.string.commons_connect_fail_and_retry);
                            } else {

                                // Only 401 and 500 use the exception's message; any other status
                                // leaves errMsg empty and falls through to the generic text.
                                // Example: status 500 with the message "Server busy" (11
                                // characters) becomes "Server busy(错误码500-n)", where n is the
                                // sub-code. Status 404, or a message of 60 or more characters,
                                // gives the generic sentence with both codes instead.
                                if (errorCode == 401 || errorCode == 500) {
                                    errMsg = e.getMessage();
                                }
                                if (errMsg != null && errMsg.length() > 0 && errMsg.length() < 60) {
                                    errMsg = errMsg + "(错误码" + errorCode + "-" + errorSubCode + ")";
                                } else {
                                    errMsg = "接口请求异常，请检查发送人员是否正确及内容是否有乱码后，重新尝试发送(错误码" + errorCode + "-" + errorSubCode + ")";
                                }
                            }
                            if (getMvpView() != null) {
                                getMvpView().onAssignFailed(errMsg);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            try {
                                // Success requires a primitive content field equal to "success".
                                // Any other value gets the publish-failed message. A missing or
                                // non-primitive content field gets the same message and also logs
                                // the whole response as JSON.
                                if (jsonObject.has("content") && jsonObject.get("content").isJsonPrimitive()) {
                                    String msg = jsonObject.get("content").getAsString();
                                    if (msg.equals("success")) {
                                        if (getMvpView() != null) {
                                            getMvpView().onAssignSuccess();
                                        }
                                        // 根据开始日期通知新打卡的状态
                                        long startTime = Long.parseLong(MapUtil.getStringFromMap(paramMap,"beginDate"));
                                        int newStatus;
                                        if (System.currentTimeMillis() < startTime) {
                                            newStatus = ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus();
                                        } else {
                                            newStatus = ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus();
                                        }
                                        // Two bus events go out: the assign-success tag carries
                                        // the new status, and the second tag carries true.
                                        RxBusWithTag.getInstance().send("RXBUS_ASSIGN_CLOCK_TASK_SUCCESS", newStatus);
                                        RxBusWithTag.getInstance().send("TAG_RXBUS_TASK_NEW_REPORT_CLOCK", true);
                                    } else {
                                        if (getMvpView() != null) {
                                            getMvpView().onAssignFailed("发布失败，请检查发送人员是否正确及内容是否有乱码后，重新尝试发送");
                                        }
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().onAssignFailed("发布失败，请检查发送人员是否正确及内容是否有乱码后，重新尝试发送");
                                    }
                                    String result = "";
                                    try {
                                        result = new Gson().toJson(jsonObject);
                                    } catch (Exception exception) {
                                    }
                                    // startTime here is the request start captured before
                                    // subscribing, because the local startTime declared above
                                    // belongs only to the success branch.
                                    Logger.getInstance(context).writeRunLog("ClockTaskAssign.activity", "发送打卡失败", "https://rest.service.example/clocktask/save-clock-task",
                                            result, LogUtil.getLogLocation(), startTime, System.currentTimeMillis(),
                                            LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            XXTHud.dismiss();
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onAssignFailed("数据处理异常，请检查发送人员是否正确及内容是否有乱码后，重新尝试发送");
            }
        }
    }

    /**
     * Derives receiverType from the two lists that handleData returns: units only gives 1, persons
     * only gives 2, and both give 3. With no receivers at all, both lists are empty, so
     * receiverType is 1 and neither list is added. Each list is put into paramMap only when it is
     * non-empty.
     */
    private void getStructureJson(final Map paramMap, List<GroupModel> personDataList) {
        final Map data = handleData(personDataList);
        if (data != null) {
            final List<Map> receiverUnitList = new ArrayList<>();
            final List<Map> receiverList = new ArrayList<>();

            if (data.containsKey("receiverUnitList")) {
                // These casts rely on handleData storing Lists under these keys.
                receiverUnitList.addAll((Collection<? extends Map>) data.get("receiverUnitList"));
            }
            if (data.containsKey("receiverList")) {
                receiverList.addAll((Collection<? extends Map>) data.get("receiverList"));
            }
            int receiverType;
            if (receiverList.size() == 0) {
                receiverType = 1;
            } else {
                if (receiverUnitList.size() == 0) {
                    receiverType = 2;
                } else {
                    receiverType = 3;
                }
            }
            paramMap.put("receiverType", receiverType);
            if (receiverUnitList.size() > 0) {
                paramMap.put("receiverUnitList", receiverUnitList);
            }
            if (receiverList.size() > 0) {
                paramMap.put("receiverList", receiverList);
            }
        }
    }

    /**
     * Splits the selection. A group whose isAllChoose() is true becomes one unit map with unitId
     * and unitType; any other group contributes its persons exactly as getPersons() returns them.
     * Example: one fully chosen group plus a group with two picked persons yields one unit and two
     * receivers. Both keys are always present, possibly with empty lists.
     */
    private Map<String, Object> handleData(List<GroupModel> personDataList) {
        Map<String, Object> returnMap = null;
        List<Map> receiverUnitList = new ArrayList<>();
        List receiverList = new ArrayList<>();
        for (GroupModel model : personDataList) {
            if (model.isAllChoose()) {
                Map unit = new HashMap();
                unit.put("unitId", model.getGroupId());
                unit.put("unitType", model.getGroupType());
                receiverUnitList.add(unit);
            } else {
                // 未全选的分组，把其下选中的人员加入接收人列表
                receiverList.addAll(model.getPersons());
            }
        }

        returnMap = new HashMap<>();
        returnMap.put("receiverUnitList", receiverUnitList);
        returnMap.put("receiverList", receiverList);
        return returnMap;
    }

    /**
     * Null check needed because the first send has no previous subscription to cancel.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
