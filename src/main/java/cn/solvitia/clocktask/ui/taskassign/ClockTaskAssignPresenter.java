/*
 * Sends a new clock-in task to the server for a chosen set of groups and people, then reports the
 * outcome to the attached view. sendClockTask is the entry point. When attachments are given, it
 * uploads them first and passes the upload's result string to saveClockTask as the file identity;
 * otherwise it calls saveClockTask with an empty one. saveClockTask builds the request map, adds
 * the receivers through getStructureJson and handleData, and subscribes to the REST call off the
 * main thread. The outcome reaches the view as onAssignSuccess or onAssignFailed, and a success
 * also sends two RxBus events.
 */
package cn.solvitia.clocktask.ui.taskassign;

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
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.ui.commonsend.ClockFrequency;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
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
     * Holds the in-flight assign request. saveClockTask unsubscribes it before starting a new one,
     * so an earlier request's callbacks can no longer reach the view.
     */
    private Subscription assignSubcription;

    @Inject
    public ClockTaskAssignPresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }


    /**
     * The upload listener captures all the arguments, so they reach saveClockTask unchanged once
     * the upload finishes. If checkViewAttached throws, nothing is sent and the exception is only
     * printed; this path gives the view no failure callback.
     */
    public void sendClockTask(final List<GroupModel> personDataList, final String title, final String content,
                              final List<FileUploadPO> fileList, final ClockFrequency frequency,
                              final List<Integer> weekDayList, final long startDate, final long endDate,
                              final String noticeTime, final boolean commitAfterFlag, final boolean canSeeOthersFlag,
                              final int templateId) {

        try {
            checkViewAttached();

            // A null or empty attachment list skips the upload entirely.
            if (fileList != null && fileList.size() > 0) {//有附件的情况，先上传附件，再转JSON
                //开始上传附件
                String uploadUrl = context.getString(R.string.url_upload_clock_task_file);
                FilesUploadHelper.FileUploadListener listener = new FilesUploadHelper.FileUploadListener(){
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> files, String result) {
                        // The upload's result string becomes the fileIdentity field of the
                        // request.
                        saveClockTask(personDataList, title, content, result,
                                frequency, weekDayList, startDate, endDate, noticeTime, commitAfterFlag, canSeeOthersFlag, templateId);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> files, String result) {
                        // The view may have been detached while the upload ran, so it is checked
                        // before the failure is shown.
                        if (getMvpView() != null) {
                            getMvpView().onAssignFailed("上传附件失败，请检查网络后重试");
                        }
                    }
                };

                FilesUploadHelper helper = new FilesUploadHelper(context, uploadUrl, fileList, listener);
                helper.setNewFileSystemFlag(true).start();//作为新文件系统调用

            } else {//直接转JSON
                // Without attachments, the file identity is sent as the empty string.
                saveClockTask(personDataList, title, content, "", frequency, weekDayList, startDate,
                        endDate, noticeTime, commitAfterFlag, canSeeOthersFlag, templateId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Public, so a caller that already holds an upload result can send directly. Any exception
     * while building the map, such as a null frequency or a null personDataList, lands in the
     * outer catch. That catch hides the hud, saves the exception and reports a data-processing
     * failure to the view.
     */
    public void saveClockTask(final List<GroupModel> personDataList, final String title, final String content,
                              final String result, final ClockFrequency frequency, final List<Integer> weekDayList,
                              final long startDate, final long endDate, final String noticeTime,
                              final boolean commitAfterFlag, final boolean canSeeOthersFlag,
                              final int templateId) {

        try {
            // The hud is shown before checkViewAttached, so the outer catch and both result
            // callbacks can dismiss it.
            XXTHud.show(context);

            checkViewAttached();

            unsubscribe(assignSubcription);

            Map<String, Object> map = new HashMap<>();
            map.put("fileIdentity", result);
            map.put("theme", title);
            map.put("direction", 5);
            map.put("supplementResultFlag", commitAfterFlag ? 1 : 0);//是否允许超时补打卡
            map.put("reminderTime", noticeTime);//提醒时间
            map.put("templateId", templateId);//模板id
            map.put("openFlag", canSeeOthersFlag ? 1 : 0);//是否允许学生间互看
            map.put("frequencyId", frequency.timesNum);//频率
            //频率为自定义天，weekSeq才会设置值，否则为空
            if (frequency == ClockFrequency.CUSTUME_DAY) {
                // weekSeq is sent only for the custom-day frequency with at least one weekday; in
                // every other case the key is left out rather than sent empty.
                if (weekDayList != null && weekDayList.size() > 0) {
                    map.put("weekSeq", weekDayList);
                }
            }
            //消息来源
            map.put("contentSourceType", 0);
            //含emoji时转换为html十进制编码
            if (EmojiUtil.containsEmoji(content)) {
                // Emoji characters are rewritten as HTML decimal character references before
                // sending; text without emoji goes out unchanged.
                map.put("content", EmojiParser.parseToHtmlDecimal(content));
            } else {
                map.put("content", content);
            }
            map.put("beginDate", startDate);
            map.put("endDate", endDate);

            //收信人信息
            getStructureJson(map, personDataList);

            //当前用户的宿主名
            map.put("appName", HostIdUtil.getUserHostName(context));

            // Taken just before subscribing, so the failure logs can record how long the request
            // ran.
            final long beginTime = System.currentTimeMillis();

            // The call runs on an io thread and its callbacks run on the Android main thread, so
            // the view methods below are called on the UI thread.
            assignSubcription = restService.clockTaskAssign(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            String errorDesc;

                            int status = RemoteServiceUtil.getExceptionStatus(e);
                            int code = RemoteServiceUtil.getExceptionCode(e);
                            // The logging is wrapped so that a failure while writing the run log
                            // cannot stop the error from being shown to the user.
                            try {
                                Logger.getInstance(context).writeRunLog(
                                        "ClockTaskAssign.activity",//操作所在页面
                                        "发送打卡失败",//操作描述
                                        "https://rest.clockapp.example/clocktask/save-clock-task",//接口请求地址，非接口异常为"";
                                        "(错误码" + status + "-" + code + ")" + e.getCause(),//接口响应/错误信息
                                        LogUtil.getLogLocation(),//所在位置信息
                                        beginTime,//接口请求开始时间
                                        System.currentTimeMillis(),//接口响应时间
                                        LogOperResultEnum.FAILED.getString(),//操作结果：成功、失败
                                        LogLevelEnum.WARNING_LEVEL.getString()//日志级别
                                );
                            } catch (Exception et) {
                            }

                            // A negative status is treated as a connection failure and shown with
                            // the generic retry text from resources.
                            if (status < 0) {
                                errorDesc = context.getString(R.string.commons_connect_fail_and_retry);
                            } else {
                                String existDesc = "";

                                // Only 401 and 500 responses may show the exception's own message.
                                // For example, status 500 with the message "Receiver not found"
                                // (18 chars) becomes "Receiver not found(错误码500-code)". Any other
                                // status, a null or empty message, or a message of 60 or more
                                // characters falls back to the long generic text with the same
                                // code suffix.
                                if (401 == status || 500 == status) {
                                    existDesc = e.getMessage();
                                }

                                if (existDesc != null && existDesc.length() > 0 && existDesc.length() < 60) {
                                    existDesc = existDesc + "(错误码" + status + "-" + code + ")";
                                } else {
                                    existDesc = "接口请求异常，请检查发送人员是否正确及内容是否有乱码后，重新尝试发送" + "(错误码" + status + "-" + code + ")";
                                }
                                errorDesc = existDesc;
                            }

                            if (getMvpView() != null) {
                                getMvpView().onAssignFailed(errorDesc);
                            }

                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();

                            try {
                                // Success needs a primitive content field equal to "success". A
                                // content field with any other value fails without a run log,
                                // while a missing content field fails and also logs the whole
                                // response.
                                if (jsonObject.has("content")) {
                                    if (jsonObject.get("content").isJsonPrimitive()
                                            && jsonObject.get("content").getAsString().equals("success")) {
                                        // The view hears of the success before the RxBus events
                                        // are sent.
                                        if (getMvpView() != null) {
                                            getMvpView().onAssignSuccess();
                                        }
                                        //根据开始时间判断任务状态（进行时，未开始）
                                        long beg_date = Long.parseLong(MapUtil.getStringFromMap(map, "beginDate"));

                                        // The start date is read back from the request map. For
                                        // example, a beginDate one hour ahead of now gives
                                        // NOT_START, while a start at or before now gives GOING.
                                        int taskStatus = ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus();//进行时
                                        if (System.currentTimeMillis() < beg_date) {//开始时间晚于目前时间，则是未开始
                                            taskStatus = ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus();//未开始
                                        }
                                        //通知打卡任务发布成功及其状态
                                        RxBusWithTag.getInstance().send("RXBUS_ASSIGN_CLOCK_TASK_SUCCESS", taskStatus);
                                        //通知有新的打卡任务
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

                                    String jsonString = "";
                                    try {
                                        // If serialization fails, the logged response stays an
                                        // empty string.
                                        jsonString = new Gson().toJson(jsonObject);
                                    } catch (Exception et) {
                                    }
                                    Logger.getInstance(context).writeRunLog("ClockTaskAssign.activity",//操作所在页面
                                            "发送打卡失败",//操作描述
                                            "https://rest.clockapp.example/clocktask/save-clock-task",//接口请求地址，非接口异常为"";
                                            jsonString,//接口响应/错误信息
                                            LogUtil.getLogLocation(),//所在位置信息
                                            beginTime,//接口请求开始时间
                                            System.currentTimeMillis(),//接口响应时间
                                            LogOperResultEnum.FAILED.getString(),//操作结果：成功、失败
                                            LogLevelEnum.WARNING_LEVEL.getString()//日志级别
                                    );
                                }
                            } catch (Exception e) {
                                // Any exception in this block is only printed. If it comes after
                                // onAssignSuccess, for example from parsing beginDate, the two
                                // RxBus events are not sent.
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
     * Adds the receiver fields to the request map. receiverType is 1 when no individual persons
     * were picked, 2 when persons but no whole groups were picked, and 3 when both were. For
     * example, two fully chosen groups give 1, and one full group plus persons from another group
     * gives 3. Empty lists are left out of the map, so with nothing chosen only receiverType 1 is
     * sent.
     */
    private void getStructureJson(Map<String, Object> map, List<GroupModel> personDataList) {
        Map<String, Object> resultMap = handleData(personDataList);

        if (resultMap != null) {
            List<Map<String, Object>> receiverUnitList = new ArrayList<>();
            List<Object> receiverList = new ArrayList<>();

            if (resultMap.containsKey("receiverUnitList")) {
                receiverUnitList.addAll((List<Map<String, Object>>) resultMap.get("receiverUnitList"));
            }

            if (resultMap.containsKey("receiverList")) {
                receiverList.addAll((List<Object>) resultMap.get("receiverList"));
            }

            int receiverType = 3;
            if (receiverList.size() == 0) {
                receiverType = 1;
            } else if (receiverUnitList.size() == 0) {
                receiverType = 2;
            }

            map.put("receiverType", receiverType);

            if (receiverUnitList.size() > 0) {
                map.put("receiverUnitList", receiverUnitList);
            }

            if (receiverList.size() > 0) {
                map.put("receiverList", receiverList);
            }
        }

    }

    /**
     * Splits the selection into two lists. A fully chosen group becomes one unit entry with its id
     * and type, while any other group adds every object from getPersons to the person list. A null
     * list throws here, and saveClockTask's outer catch reports it.
     */
    private Map<String, Object> handleData(List<GroupModel> groupDataList) {
        List<Map<String, Object>> receiverUnitList = new ArrayList<>();
        List<Object> receiverList = new ArrayList<>();

        for (GroupModel model : groupDataList) {
            if (model.isAllChoose()) {
                Map<String, Object> group = new HashMap<>();
                group.put("unitId", model.getGroupId());
                group.put("unitType", model.getGroupType());
                receiverUnitList.add(group);
            } else {
                receiverList.addAll(model.getPersons());
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("receiverUnitList", receiverUnitList);
        map.put("receiverList", receiverList);

        return map;
    }

    /**
     * Accepts null, so the first send, which has no earlier subscription, passes through.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
