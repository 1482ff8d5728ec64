/*
 * Publishes a meeting for the publish screen. Any attachments are uploaded first; then a request
 * body holding the text, place, times and receivers is posted through RestService, and the outcome
 * is reported to the attached MeetingPublishMvpView. sendMeeting picks the path, and both paths
 * end in saveMeeting. saveMeeting runs the request on an IO thread, delivers the result on the
 * main thread and shows a progress hud until a result arrives. getStructureJson and handleData
 * turn the selected groups into unit and person receiver lists.
 */
package cn.solvitia.school.ui.meeting;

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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeetingPublishPresenter extends BasePresenter<MeetingPublishMvpView>{

    private Context context;
    private RestService restService;
    /**
     * Holds the latest publish request so that a new saveMeeting call cancels the previous one
     * before starting.
     */
    private Subscription assignSubcription;

    @Inject
    public MeetingPublishPresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    public void sendMeeting(final List<GroupModel> personDataList, final String title, final String content, List<FileUploadPO> mediaList, final long sendTime, final long sendStartDate, final long sendEndDate, final String meetingPlace){
        try {
            checkViewAttached();
            // With at least one attachment, the body is only sent from the upload callback, once
            // the upload has produced a file identity; a null or empty list goes straight to
            // saveMeeting with an empty identity.
            if(mediaList != null && mediaList.size() > 0){
                String uploadUrl = context.getString(R.string.url_upload_meeting_file);
                FilesUploadHelper.FileUploadListener fileUploadListener = new FilesUploadHelper.FileUploadListener() {
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> fileUploadPOList, String fileIdentity) {
                        saveMeeting(personDataList, title, content, fileIdentity, sendTime, sendStartDate, sendEndDate, meetingPlace);
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> fileUploadPOList, String errorMsg) {
                        if(getMvpView() != null){
                            getMvpView().onAssignFailed("上传附件失败，请检查网络后重试");
                        }
                    }
                };

                FilesUploadHelper uploadHelper = new FilesUploadHelper(context, uploadUrl,
                        mediaList, fileUploadListener);
                uploadHelper.setNewFileSystemFlag(true).start();
            } else{
                saveMeeting(personDataList, title, content, "", sendTime, sendStartDate, sendEndDate, meetingPlace);
            }
        }catch (Exception e){
            // Failures here, such as no attached view, are only printed, and the view gets no
            // callback.
            e.printStackTrace();
        }
    }

    private void saveMeeting(List<GroupModel> personDataList, String title, String content, String fileIdentity, long sendTime, long sendStartDate, long sendEndDate, String meetingPlace) {
        // The hud is shown before the view check so that every exit, including the catch below,
        // has a matching dismiss.
        XXTHud.show(context);
        try{
            checkViewAttached();
            unsubscribe(assignSubcription);
            Map<String, Object> bodyParam = new HashMap<>();
            bodyParam.put("fileIdentity", fileIdentity);
            bodyParam.put("title", title);
            bodyParam.put("place", meetingPlace);
            // direction is sent as the number 5, while the three dates are sent as strings of
            // their long values.
            bodyParam.put("direction", 5);
            bodyParam.put("content", content);
            bodyParam.put("beginDate", String.valueOf(sendStartDate));
            bodyParam.put("endDate", String.valueOf(sendEndDate));
            bodyParam.put("sendDate", String.valueOf(sendTime));
            // Adds receiverType and the non-empty receiver lists to this same map before it is
            // sent.
            getStructureJson(bodyParam, personDataList);
            bodyParam.put("appName", HostIdUtil.getUserHostName(context));
            // The call runs on an IO thread and its result arrives on the main thread, where the
            // hud and the view are touched.
            assignSubcription = restService.meetingPublish(bodyParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if(getMvpView() != null){
                                getMvpView().onAssignFailed("");
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject result) {
                            XXTHud.dismiss();
                            try {
                                // Any exception from the view callback, including one caused by a
                                // detached view, is caught here and only printed; the hud has
                                // already been dismissed.
                                getMvpView().onAssignSuccess();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            // Reached when the view check fails or the body cannot be built, for example when
            // handleData gets a null group list. The hud is closed, and the view, if still
            // attached, is told of the failure with an empty message.
            XXTHud.dismiss();
            Logger.saveException(context, e);
            if(getMvpView() != null){
                getMvpView().onAssignFailed("");
            }
        }
    }

    /**
     * 组装receiverUnitList和receiverList
     */
    private void getStructureJson(Map<String, Object> bodyParam, List<GroupModel> personDataList){
        // handleData always returns a map holding both keys, so the null and containsKey checks
        // below always pass.
        Map<String, Object> personData = handleData(personDataList);
        if(personData != null){
            List<Map<String, Object>> receiverUnitList = new ArrayList<>();
            List<Object> receiverList = new ArrayList<>();
            if(personData.containsKey("receiverUnitList")){
                receiverUnitList.addAll((Collection)personData.get("receiverUnitList"));
            }
            if(personData.containsKey("receiverList")){
                receiverList.addAll((Collection)personData.get("receiverList"));
            }
            // receiverType records which lists are present: units only, or nothing at all, gives
            // 1; persons only gives 2; both give 3. For example, two wholly chosen groups and no
            // single persons give 1. Empty lists are left out of the body.
            int receiverType = 3;
            if(receiverList.size() == 0){
                receiverType = 1;
            } else if(receiverUnitList.size() == 0){
                receiverType = 2;
            }
            bodyParam.put("receiverType", receiverType);
            if(receiverUnitList.size() > 0){
                bodyParam.put("receiveUnitList", receiverUnitList);
            }
            if(receiverList.size() > 0){
                bodyParam.put("receivePersonList", receiverList);
            }

        }
    }

    /**
     * 处理节点选中的数据，返回需要的数据格式
     * @param groups 所有节点
     */
    private Map<String, Object> handleData(List<GroupModel> groups){
        // Each group chosen as a whole becomes one unitId and unitType entry, while for any other
        // group the contents of getPersons are added. So one wholly chosen group plus a group
        // returning two persons yields one unit entry and two person entries.
        List<Map<String, Object>> receiverUnitList = new ArrayList<>();
        List<Object> receiverList = new ArrayList<>();
        for (GroupModel group : groups) {
            if(group.isAllChoose()){
                Map<String, Object> choose = new HashMap<>();
                choose.put("unitId", group.getGroupId());
                choose.put("unitType", group.getGroupType());
                receiverUnitList.add(choose);
            } else{
                receiverList.addAll(group.getPersons());
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("receiverUnitList", receiverUnitList);
        result.put("receiverList", receiverList);

        return result;
    }

    /**
     * Null-safe, so the first call, before any request exists, does nothing.
     */
    private void unsubscribe(Subscription subscription) {
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }
}
