/*
 * Checks and submits a new attendance group built from a GroupSaveModel. saveClockGroup first
 * sends the selected teachers and students to the server's conflict check. If any of them already
 * belong to another group, a two-button dialog lets the user either move them into this group or
 * exclude them; otherwise the group is submitted directly. saveClockGroupToServer then builds the
 * request map, filters people according to that choice and calls createClockGroup, reporting
 * success to GroupAddMvpView. Network callbacks are re-posted to the main thread before they touch
 * the HUD, dialogs or toasts.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;
import android.view.View;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.school.internal.data.remote.RestService;
import cn.solvitia.school.internal.domain.GroupSaveModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupAddPresenter extends BasePresenter<GroupAddMvpView> {
    private RestService restService;
    private Context context;
    /**
     * Holds the pending conflict-check request, because a new check unsubscribes the previous one
     * so that only the latest save attempt can open a dialog or submit.
     */
    private Subscription checkPersonConflictSubscription;////检验冲突人员

    @Inject
    public GroupAddPresenter(@ActivityContext Context context, RestService restService) {
        this.restService = restService;
        this.context = context;
    }

    /**
     * Every save goes through the conflict check first, and submission happens only from that
     * check's callbacks.
     */
    public void saveClockGroup(GroupSaveModel groupSaveModel) {
        checkPersonConflict(groupSaveModel);
    }

    public void checkPersonConflict(final GroupSaveModel groupSaveModel){
        // The conflict request body is {"personList": [{userType, userId}, ...]}, flattened from
        // the per-unit lists of the model.
        Map<String, Object> personConflictMap = new HashMap<>();
        XXTHud.show(context);
        List<Map<String, Object>> personListData = groupSaveModel.getPersonDataList();
        if (personListData != null && personListData.size() > 0) {
            List<Map<String, Object>> personList = new ArrayList<>();
            for (Map<String, Object> itemUnitPersonData : personListData) {
                // Each unit entry carries its people under "unitPersonList", and the cast assumes
                // a list of maps there.
                List<Map<String, Object>> list = (List<Map<String, Object>>) itemUnitPersonData.get("unitPersonList");
                for (Map<String, Object> personData : list) {
                    Map<String, Object> map = new HashMap<>();
                    /// 区分 老师 还是 学生
                    String type = personData.containsKey("itemType") ? personData.get("itemType").toString() : "tea";
                    if ("tea".equals(type)) {///老师
                        map.put("userType", 0);
                        map.put("userId", personData.get("teaId"));
                    } else {///学生
                        map.put("userType", 1);
                        map.put("userId", personData.get("stuId"));
                    }
                    personList.add(map);
                }
            }
            personConflictMap.put("personList", personList);
            if (checkPersonConflictSubscription != null) {
                checkPersonConflictSubscription.unsubscribe();
                checkPersonConflictSubscription =null;
            }
            // subscribeOn(io) without observeOn leaves these callbacks off the main thread, which
            // is why the error and dialog paths re-post through
            // Observable.just(...).observeOn(mainThread).
            checkPersonConflictSubscription=restService.checkPersonConflict(personConflictMap).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Observable.just(e)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Throwable>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(Throwable throwable) {
                                            XXTHud.dismiss();
                                            // showRequestErrorInfo returns false when it has shown
                                            // nothing itself, and only then does the generic
                                            // data-error toast appear.
                                            if (!RemoteServiceUtil.showRequestErrorInfo(context, throwable)) {
                                                ToastUtil.displayToastLong(context, "数据错误，请检查后重试");
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            // A null or empty array means no conflicts, so the else branch submits
                            // with flag 0 and no id list.
                            if (jsonArray != null&&jsonArray.size()>0) {///数据为空则表示无冲突人员
                                StringBuilder stringBuilder = new StringBuilder();
                                List<Integer> conflictIds = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject object = jsonArray.get(i).getAsJsonObject();
                                    // Names are joined with a trailing space, so two entries named
                                    // A and B give "A B ", which is appended to the dialog tip.
                                    // userId is read as an int so it can later match the parsed
                                    // ids in saveClockGroupToServer.
                                    stringBuilder.append(object.get("personName").getAsString()).append(" ");
                                    conflictIds.add(object.get("userId").getAsInt());
                                }
                                Observable.just(stringBuilder.toString())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {
                                            }
                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                            @Override
                                            public void onNext(String s) {
                                                // The dialog is built here, inside the re-posted
                                                // onNext, because the outer onNext is not on the
                                                // main thread.
                                                XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
                                                xxtTwoBtnDialog.setTip("有以下人员在其它考勤组已经存在，是否调整到本考勤组？\n冲突人员：\n" + s);
                                                xxtTwoBtnDialog.setDialogTitle("冲突人员");
                                                // Cancel (exclude the conflicting people) saves with
                                                // flag 0 and confirm (move them into this group)
                                                // saves with flag 1. Both pass conflictIds, so the
                                                // filter can drop those ids when flag is 0.
                                                xxtTwoBtnDialog.setBtnCancel("排除冲突人员", 0);
                                                xxtTwoBtnDialog.setBtnConfirm("调至本考勤组", 0);
                                                xxtTwoBtnDialog.setIvCloseVisibility(View.VISIBLE);
                                                xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                                    @Override
                                                    public void onBtnConfirmClick() {///调至本考勤组
                                                        saveClockGroupToServer(groupSaveModel, 1,conflictIds);
                                                    }

                                                    @Override
                                                    public void onBtnCancelClick() {///排除冲突人员
                                                        saveClockGroupToServer(groupSaveModel, 0,conflictIds);
                                                    }
                                                });
                                                // The close icon only dismisses XXTHud: nothing is
                                                // saved, and the user can tap save again to rerun
                                                // the check.
                                                xxtTwoBtnDialog.setOnXxtDialogCloseBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogCloseBtnClickListener() {
                                                    @Override
                                                    public void onCloseBtnClick() {
                                                        XXTHud.dismiss();
                                                    }
                                                });
                                                xxtTwoBtnDialog.show();
                                            }
                                        });
                            } else {///没有冲突 ===> 直接提交
                                saveClockGroupToServer(groupSaveModel, 0,null);
                            }
                        }
                    });
        }
    }

    /**
     * 实际提交数据
     *
     * @param flag           0表示默认服务端处理冲突人员，排除出数据；1表示迁走冲突人员，在本考勤组考勤
     */
    private void saveClockGroupToServer(GroupSaveModel groupSaveModel, int flag, List<Integer> conflictIds) {
        // The whole request build sits inside try, so a malformed model, such as a null
        // unitPersonList or a non-map entry, ends in the data-exception toast with the HUD
        // dismissed. Errors from the asynchronous request itself go to onError instead.
        try {
            Map<String, Object> createGroupMap = new HashMap<>();
            createGroupMap.put("groupName", groupSaveModel.getGroupName());
            createGroupMap.put("attendType", 1);///类型 1-按时上下班
            createGroupMap.put("beginDate", groupSaveModel.getClockStartDay());///考勤开始时间
            createGroupMap.put("endDate", groupSaveModel.getClockEndDay());///考勤结束时间
            // 300 is sent as the group's allowed error as a fixed value, because the model has no
            // field for it.
            createGroupMap.put("errorDistance", 300);///考勤组允许的误差
            // The booleans are sent to the server as the integers 1 and 0.
            createGroupMap.put("isAllowOut", groupSaveModel.isAllowOut() ? 1 : 0);///考勤组范围外是否允许考勤
            createGroupMap.put("isExcludeHoliday", groupSaveModel.isExcludeHoliday() ? 1 : 0);///是否排除法定节假日
            createGroupMap.put("addresses", groupSaveModel.getAddresses());///考勤组范围对应 的初始化的 位置考勤类

            ////参数预备,按时上下班的配置使用
            Map<String, Object> clockSetOptions = new HashMap<>();
            // Only one on/off pair per day is sent: timeNum is 1 and workTimeList holds a single
            // entry.
            clockSetOptions.put("workName", "一天一次上下班");
            clockSetOptions.put("timeNum", 1);/////上下班
            List<Map<String, Object>> clockWorkTimeMapList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            /// 使用上下班的提交一天一次的上下班时间
            map.put("onPoint", groupSaveModel.getOnTime() + ":00");
            map.put("offPoint", groupSaveModel.getOffTime() + ":00");
            clockWorkTimeMapList.add(map);
            clockSetOptions.put("workTimeList", clockWorkTimeMapList);
            createGroupMap.put("fixedWork", clockSetOptions);


            createGroupMap.put("workDay", groupSaveModel.getWorkWeekDayList());
            createGroupMap.put("conflictFlag", flag);//冲突人员的操作方式,0默认服务端处理，1表示迁走冲突人员，在本考勤组考勤

            List<Map<String, Object>> personListData = groupSaveModel.getPersonDataList();
            List<Map<String, Object>> personList = new ArrayList<>();
            if (personListData != null && personListData.size() > 0) {
                for (Map<String, Object> itemUnitPersonData : personListData) {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) itemUnitPersonData.get("unitPersonList");
                    for (Map<String, Object> personData : list) {
                        Map<String, Object> personDataItem = new HashMap<>();
                        /// 区分 老师 还是 学生
                        String type = personData.containsKey("itemType") ? personData.get("itemType").toString() : "tea";
                        String userId;
                        if ("tea".equals(type)) {///老师
                            personDataItem.put("userType", 0);
                            // String.valueOf turns a missing id into the text "null" instead of
                            // throwing. Here userId is sent as a string, whereas the conflict
                            // request sends the raw map value.
                            userId = String.valueOf(personData.get("teaId"));
                        } else {///学生
                            personDataItem.put("userType", 1);
                            userId = String.valueOf(personData.get("stuId"));
                        }
                        personDataItem.put("userId", userId);
                        //conflictFlag,0默认服务端处理，排除冲突人员数据；1表示迁走冲突人员，在本考勤组考勤
                        //此时存在人员冲突，若conflictFlag =0，此时排除这些人员，不参与考勤
                        //若conflictFlag =1，依旧参与考勤
                        if (flag != 1 && conflictIds != null && conflictIds.contains(IntUtil.parseInt(userId))) {
                            continue;
                        }
                        personList.add(personDataItem);
                    }
                }
            }
            // If filtering leaves nobody, for example when every selected person conflicted and
            // the user chose to exclude them, no request is sent and a toast asks the user to
            // reselect the people to track.
            if (personList.size() > 0) {
                createGroupMap.put("personList", personList);
                restService.createClockGroup(createGroupMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                XXTHud.dismiss();
                                // The error is re-posted so that the request-error display and
                                // toast run on the main thread.
                                Observable.just(e)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Throwable>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(Throwable throwable) {
                                                if (!RemoteServiceUtil.showRequestErrorInfo(context, throwable)) {
                                                    ToastUtil.displayToastLong(context, "数据错误，请检查后重试");
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                // The view is notified only while it is still attached, so a
                                // detached view simply misses the success callback.
                                XXTHud.dismiss();
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessCreateGroup();
                                }
                            }
                        });
            } else {
                XXTHud.dismiss();
                ToastUtil.displayToastLong(context, "处理后，无考勤人员，请重新选择考勤人员");
            }
        } catch (Exception e) {
            XXTHud.dismiss();
            ToastUtil.displayToastLong(context, "数据异常，请检查数据后重试");
        }
    }
}
