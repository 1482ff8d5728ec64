/*
 * Publishes an official document in one or two steps. sendOffDoc uploads any attachments with
 * FilesUploadHelper, and the resulting file identity, or an empty one when there are none, goes to
 * saveOffDoc. saveOffDoc builds the request map, splits recipients into whole units and single
 * persons, sends it through RestService on the io scheduler and reports to the view on the main
 * thread. The loading hud is shown at the start of saveOffDoc and dismissed on each outcome.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc   : 新建公文
 */
public class OffDocPublishPresenter extends BasePresenter<OffDocPublishMvpView> {

    private Context context;
    private RestService restService;

    /**
     * Holds the request in progress so that a new save can cancel it first.
     */
    private Subscription assignSubcription;


    @Inject
    public OffDocPublishPresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    public void sendOffDoc(List<GroupModel> personList, String title, String content, List<FileUploadPO> files,
                           long sendTime,
                           long deadLineTime) {
        // Any exception here, including one from checkViewAttached, is only printed, so the view
        // gets no callback.
        try {
            checkViewAttached();
            //是否有附件
            if (files != null && files.size() > 0) {
                //有附件
                new FilesUploadHelper(context, context.getString(R.string.url_upload_offdoc_file), files, new FilesUploadHelper.FileUploadListener() {
                    // The upload step gives back one file identity that stands for all uploaded
                    // attachments, and the save request sends it as fileIdentity.
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> data, String fileIdentity) {
                        //上传成功,保存公文
                        saveOffDoc(personList, title, content, fileIdentity, sendTime, deadLineTime);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> dataList, String errorStr) {
                        // On upload failure the save never runs, and the view gets a fixed
                        // network-failure message.
                        if (getMvpView() != null) {
                            getMvpView().onAssignFailed("上传附件失败，请检查网络后重试");
                        }
                    }
                }).setNewFileSystemFlag(true)
                        .start();
            } else {
                //无附件
                saveOffDoc(personList, title, content, "", sendTime, deadLineTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存公文
     *
     * @param personList   联系人列表
     * @param title        标题
     * @param content      内容
     * @param fileIdentity 附件标识
     * @param sendTime     发送时间
     * @param deadLineTime 批复截止时间
     */
    private void saveOffDoc(List<GroupModel> personList, String title, String content, String fileIdentity,
                            long sendTime,
                            long deadLineTime) {
        // The hud is shown before the checks, so the catch block below dismisses it again on
        // failure.
        XXTHud.show(context);
        try {
            checkViewAttached();
            // Cancelling the earlier request keeps at most one publish call active.
            unsubscribe(assignSubcription);

            //参数
            Map<String, Object> map = new HashMap<>();
            //附件标识
            map.put("fileIdentity", fileIdentity);
            //标题
            map.put("title", title);
            //公文方向
            map.put("direction", 5);
            //公文内容
            map.put("content", content);
            //发送时间
            map.put("sendDate", String.valueOf(sendTime));
            //回复截止时间
            map.put("replyDate", String.valueOf(deadLineTime));
            //接收人
            getStructureJson(map, personList);
            //hostname
            map.put("appName", HostIdUtil.getUserHostName(context));

            // The request runs on the io scheduler and its results come back on the main thread,
            // where the view and hud are touched.
            assignSubcription = restService.officialDocumentPublish(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            Map<String, String> params = new HashMap<>();

                            if (getMvpView() != null) {
                                // An empty message makes the activity fall back to its common
                                // failure text.
                                getMvpView().onAssignFailed("");
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The view is called without a null check; any exception from the
                            // callback is printed and swallowed.
                            XXTHud.dismiss();
                            try {
                                //成功
                                getMvpView().onAssignSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            // Failures while building or starting the request end the same way as a request error:
            // the hud is dismissed, the exception is logged and the view gets the generic failure.
            XXTHud.dismiss();
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onAssignFailed("");
            }
        }
    }

    /**
     * 整理联系人数据，封装结构传入
     *
     * @param params     参数
     * @param personList 联系人数据
     */
    private void getStructureJson(Map<String, Object> params, List<GroupModel> personList) {
        //整理接收人员列表
        Map<String, Object> map = handleData(personList);
        // handleData always returns a map holding both keys, so both lists are filled from it.
        if (map != null) {
            //单位列表
            List<Object> receiverUnitList = new ArrayList<>();
            //人员列表
            List<Object> receiverPersonList = new ArrayList<>();
            if (map.containsKey("receiverUnitList")) {
                receiverUnitList.addAll((List<?>) map.get("receiverUnitList"));
            }
            if (map.containsKey("receiverList")) {
                receiverPersonList.addAll((List<?>) map.get("receiverList"));
            }

            //接收人分类 1--仅单位 2--仅人员 3--混合
            int receiverType = 3;
            // The persons list is checked first: 2 units and 0 persons gives 1, 0 units and 3
            // persons gives 2, both non-empty gives 3, and both empty also gives 1.
            if (receiverPersonList.size() == 0) {
                receiverType = 1;
            } else if (receiverUnitList.size() == 0) {
                receiverType = 2;
            } else {
                receiverType = 3;
            }
            params.put("receiverType", receiverType);
            // Empty lists are left out of the request, and the keys are renamed here:
            // receiverUnitList becomes receiveUnitList and receiverList becomes receivePersonList.
            if (receiverUnitList.size() > 0) {
                params.put("receiveUnitList", receiverUnitList);
            }
            if (receiverPersonList.size() > 0) {
                params.put("receivePersonList", receiverPersonList);
            }
        }

    }

    /**
     * 对之前选择的数据重新封装
     *
     * @return 返回封装好的数据 Map<按人 List>,Map<按部门 List>
     */
    private Map<String, Object> handleData(List<GroupModel> personList) {
        //单位列表
        List<Map<String, Object>> receiverUnitList = new ArrayList<>();
        //人员列表
        List<Object> receiverPersonList = new ArrayList<>();


        for (GroupModel myGroup : personList) {
            // A fully chosen group becomes a single unit entry with its id and type; otherwise its
            // chosen persons are added one by one, so one group never appears in both lists.
            if (myGroup.isAllChoose()) {
                //按单位
                Map<String, Object> screenMap = new HashMap<>();
                screenMap.put("unitId", myGroup.getGroupId());
                screenMap.put("unitType", myGroup.getGroupType());
                receiverUnitList.add(screenMap);
            } else {
                //按人
                receiverPersonList.addAll(myGroup.getPersons());
            }
        }

        // Both keys are always present, holding empty lists when nothing matched.
        Map<String, Object> result = new HashMap<>();
        result.put("receiverUnitList", receiverUnitList);
        result.put("receiverList", receiverPersonList);
        return result;
    }

    private void unsubscribe(Subscription subscription) {
        // A null subscription, as on the first save, is skipped.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
