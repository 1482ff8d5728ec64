/*
 * Loads contact details for a student's contacts or for a teacher, either from the local
 * ContactInfoDb cache or from RestService, and reports results to the attached
 * ContactDetailMvpView. Server results are parsed into StuContactInfo or TeaContactInfo entities,
 * written to the cache and only then passed to the view, so a later cache read returns what the
 * last successful fetch stored. Each database or server fetch of contact info keeps its own
 * Subscription field, which is cancelled before a new fetch of that kind starts and again in
 * detachView. The group id lookup goes through GetGroupId with a listener instead of a
 * subscription, and its result reaches the view as either sendMsg or onErrorGetGroupId.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.local.ContactInfoDb;
import cn.solvitia.jxhd.internal.data.remote.GetGroupId;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.domain.StuContactInfo;
import cn.solvitia.jxhd.internal.domain.TeaContactInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactDetailPresenter extends BasePresenter<ContactDetailMvpView> {

    /**
     * Source of the teacher and student server requests, set once by the injected constructor.
     */
    private RestService restService;

    /**
     * Each slot holds the latest subscription of one request kind so it can be cancelled when the
     * same request is repeated or the view detaches; all start as null.
     */
    private Subscription getStuContactInfoFromServerSubscription = null;
    private Subscription getTeaContactInfoFromServerSubscription = null;
    private Subscription getGroupIdFromServerSubscription = null;
    private Subscription getStuContactInfoFromDbSubscription = null;
    private Subscription getTeaContactInfoFromDbSubscription = null;

    @Inject
    public ContactDetailPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void detachView() {
        // Cancels all pending database and network work of this presenter before the base class
        // detaches the view.
        unsubscribe(getStuContactInfoFromServerSubscription);
        unsubscribe(getTeaContactInfoFromServerSubscription);
        unsubscribe(getGroupIdFromServerSubscription);
        unsubscribe(getStuContactInfoFromDbSubscription);
        unsubscribe(getTeaContactInfoFromDbSubscription);
        super.detachView();
    }

    @Override
    public void attachView(ContactDetailMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void checkViewAttached() {
        super.checkViewAttached();
    }

    /**
     * Reads the cached contacts of student stuId in unit unitId on the io scheduler and passes
     * them to onSuccessGetStuContactInfoList. A null or empty result makes no view call, and read
     * errors are only logged, so the view gets no error callback from this path.
     */
    public void getStudentContactInfoFromDb(final long unitId,final long stuId,final Context context){
        try
        {
            // If this throws MvpViewNotAttachedException, the catch below only logs it and no read
            // starts.
            checkViewAttached();

            // Cancels an earlier cache read of this kind so only the newest read can deliver to
            // the view.
            unsubscribe(getStuContactInfoFromDbSubscription);
            getStuContactInfoFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<StuContactInfo>>() {
                @Override
                public void call(Subscriber<? super List<StuContactInfo>> subscriber) {
                    // The database call runs on the io thread chosen by subscribeOn; with no
                    // observeOn, onNext and the view callback run on that thread too.
                    subscriber.onNext(ContactInfoDb.getInstance(context).getStuContactInfoList(unitId, stuId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<StuContactInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(List<StuContactInfo> stuContactInfos) {
                    if(stuContactInfos != null && stuContactInfos.size() > 0 && getMvpView() != null){
                        getMvpView().onSuccessGetStuContactInfoList(stuContactInfos);
                    }
                }
            });

        }catch (MvpViewNotAttachedException e){
            Logger.saveException(context, e);
        }

    }

    /**
     * Reads teacher teaId from the cache and, when found, delivers it as a one-element list, the
     * same shape the server path delivers; a null result makes no view call and errors are only
     * logged.
     */
    public void getTeaContactInfoFromDb(final long teaId, final Context context){
        try{
            checkViewAttached();

            unsubscribe(getTeaContactInfoFromDbSubscription);
            getTeaContactInfoFromDbSubscription = Observable.create(new Observable.OnSubscribe<TeaContactInfo>() {
                @Override
                public void call(Subscriber<? super TeaContactInfo> subscriber) {
                    subscriber.onNext(ContactInfoDb.getInstance(context).getTeaContactInfo(teaId));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TeaContactInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context,e);
                }

                @Override
                public void onNext(TeaContactInfo teaContactInfo) {
                    if(teaContactInfo != null){
                        // Overwrites whatever description was cached with the same fixed label
                        // that handleTeaContactInfo stores.
                        teaContactInfo.setTeaDescription("手机");

                        List<TeaContactInfo> list = new ArrayList<>();
                        list.add(teaContactInfo);

                        if(getMvpView()!=null){
                            getMvpView().onSuccessGetTeaContactInfoList(list);
                        }
                    }
                }
            });

        }catch (MvpViewNotAttachedException e){
            Logger.saveException(context, e);
        }
    }

    /**
     * Asks GetGroupId for the group id of unitId and groupType and turns the listener result into
     * sendMsg or onErrorGetGroupId, but only while getMvpView() is non-null. There is no
     * attachment check and no subscription here, so repeated calls are not cancelled, and an
     * exception thrown while starting the request is only logged.
     */
    public void getGroupIdFromServer(Context context, Map<String,Object> params, int unitId, int groupType){
        try
        {
            GetGroupId getGroupId = new GetGroupId(context);
            getGroupId.getGroupIdFromServer(params, unitId, groupType, new GetGroupId.OnGetGroupIdListener() {
                @Override
                public void OnGetGroupIdSuccess(Map<String, Object> stringObjectMap) {

                    if(getMvpView() != null)
                    {
                        // A null map or a missing groupId key counts as failure; otherwise the
                        // value's string form is parsed, e.g. a value printing as 4021 gives
                        // groupId 4021.
                        if(stringObjectMap == null || stringObjectMap.get("groupId") == null)
                        {
                            getMvpView().onErrorGetGroupId();
                        }else{
                            long groupId = LongUtil.parseLong(stringObjectMap.get("groupId").toString());
                            getMvpView().sendMsg(groupId);
                        }
                    }
                }

                @Override
                public void OnGetGroupIdFail() {

                    if(getMvpView() != null)
                    {
                        getMvpView().onErrorGetGroupId();
                    }
                }
            });

        }catch (Exception e){
            Logger.saveException(context, e);
        }
    }

    /**
     * Fetches the teacher's phone from the server; a non-null JSON object goes to
     * handleTeaContactInfo, which caches and delivers it, otherwise onErrorGetTeaContactInfoList
     * is called. XXTHud.dismiss() runs on every ending path, including errors and exceptions
     * thrown while starting the request, so the hud closes however the request ends.
     */
    public void getTeaContactDetailInfoFromServer(final long teaId, final Context context){
        try
        {
            checkViewAttached();

            unsubscribe(getTeaContactInfoFromServerSubscription);
            getTeaContactInfoFromServerSubscription = restService.
                    getTeacherInfo(teaId).
                    subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context,e);
                    XXTHud.dismiss();

                    if(getMvpView() != null){
                        getMvpView().onErrorGetTeaContactInfoList();
                    }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    if(!jsonObject.isJsonNull()){
                        handleTeaContactInfo(teaId,jsonObject,context);
                    }else{
                        if(getMvpView() != null){
                            getMvpView().onErrorGetTeaContactInfoList();
                        }
                    }
                    XXTHud.dismiss();
                }
            });

        }catch (MvpViewNotAttachedException e){
            Logger.saveException(context,e);
            XXTHud.dismiss();
        }catch (Exception ex){
            Logger.saveException(context, ex);
            XXTHud.dismiss();
        }
    }

    /**
     * Follows the same pattern as the teacher fetch, but results are observed on the Android main
     * thread and a non-null response is parsed by handleStuContactInfo.
     */
    public void getStuContactInfoFromServer(final long stuId,final long unitId, final Context context){

        try
        {
            checkViewAttached();

            unsubscribe(getStuContactInfoFromServerSubscription);
            getStuContactInfoFromServerSubscription = restService
                    .getStudentContacts(stuId,unitId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context,e);
                            XXTHud.dismiss();

                            if(getMvpView() != null) {
                                getMvpView().onErrorGetStuContactInfoList();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if(!jsonObject.isJsonNull()){
                                handleStuContactInfo(jsonObject, stuId, unitId, context);
                            }else{
                                if(getMvpView() != null) {
                                    getMvpView().onErrorGetStuContactInfoList();
                                }
                            }
                            XXTHud.dismiss();
                        }
                    });

        }catch (Exception e){
            Logger.saveException(context, e);
            XXTHud.dismiss();
        }

    }

    /**
     * Builds one TeaContactInfo whose mobile number is the response's content field, and saves it
     * to the cache before notifying the view, so a later getTeaContactInfoFromDb finds the same
     * entry.
     */
    private void handleTeaContactInfo(long teaId, JsonObject jsonObject, Context context){
        if(jsonObject.isJsonNull()){
            return;
        }
        String tel = jsonObject.get("content").getAsString();
        TeaContactInfo entity = new TeaContactInfo();
        entity.setTeaMobile(tel);
        entity.setTeaId(teaId);
        entity.setTeaDescription("手机");

        ContactInfoDb.getInstance(context).saveTeaContactInfo(entity);

        List<TeaContactInfo> list = new ArrayList<>();
        list.add(entity);

        if(getMvpView() != null)
        {
            getMvpView().onSuccessGetTeaContactInfoList(list);
        }
    }

    /**
     * Parses the features array into StuContactInfo entries tagged with stuId and unitId, saves
     * the list to the cache, then delivers it. When features is JSON null or an empty array the
     * method returns early: neither cache nor view is touched, and the view gets no error callback
     * either. If every entry is filtered out, an empty list is still saved and delivered, unlike
     * the cache path, which ignores empty lists.
     */
    private void handleStuContactInfo(JsonObject jsonObject, long stuId, long unitId, Context context){

        if(jsonObject.get("features").isJsonNull()){
            return;
        }

        JsonArray jsonArray = jsonObject.get("features").getAsJsonArray();
        if(jsonArray.isJsonNull() || jsonArray.size() == 0){
            return;
        }

        List<StuContactInfo> list = new ArrayList<StuContactInfo>();

        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject childObj = (JsonObject) jsonArray.get(i);

            if (!childObj.isJsonNull()) {
                StuContactInfo contactInfo = new StuContactInfo();

                // only contacts with both a relation name and a mobile number are kept
                if (CommonUtil.checkJsonElement(childObj, "relName")) {
                    contactInfo.setRelationName(childObj.get("relName").getAsString());
                    if (CommonUtil.checkJsonElement(childObj, "mobile")) {
                        contactInfo.setContactMobile(childObj.get("mobile").getAsString());
                        if (CommonUtil.checkJsonElement(childObj, "featureId")) {
                            // A missing featureId stores contact id 0 and a missing name stores
                            // "--"; e.g. an entry with only relName and mobile yields id 0 and
                            // name "--".
                            contactInfo.setContactId(childObj.get("featureId").getAsInt());
                        } else {
                            contactInfo.setContactId(0);
                        }
                        if (CommonUtil.checkJsonElement(childObj, "name")) {
                            contactInfo.setContactName(childObj.get("name").getAsString());
                        } else {
                            contactInfo.setContactName("--");
                        }

                        contactInfo.setUnitId(unitId);
                        contactInfo.setStuId(stuId);

                        list.add(contactInfo);
                    }
                }
            }
        }

        // Saving first means the cache already holds this list when the view reacts to it.
        ContactInfoDb.getInstance(context).saveStuContactList(list);

        if(getMvpView() != null)
        {
            getMvpView().onSuccessGetStuContactInfoList(list);
        }

    }

    /**
     * Null check is needed because each subscription field stays null until its first request.
     */
    private void unsubscribe(Subscription subscription){
        if(subscription != null){
            subscription.unsubscribe();
        }
    }

}
