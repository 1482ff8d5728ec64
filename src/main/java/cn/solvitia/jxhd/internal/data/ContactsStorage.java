/*
 * Keeps a contact list in a static list, loading it first from the local ContactListDb and then
 * from the REST server, and posts each result to RxBusWithTag under TAG_FROM_DB. getInstance must
 * run before getData because it sets the shared context, role flag and preference key. getData
 * reads the database on an io thread and posts any rows found. It then asks the server when the
 * preference flag is unset, nothing was cached, or refresh is true. Successful server responses
 * are written to the database and re-read through sendRxBusFromDb before being posted.
 */
package cn.solvitia.jxhd.internal.data;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.local.ContactListDb;
import cn.solvitia.jxhd.internal.data.remote.RestService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ContactsStorage {
    /**
     * Kept so that a new request first unsubscribes the previous one of the same role. Teacher and
     * student requests each have their own slot.
     */
    private Subscription teaSubscription;
    private Subscription stuSubscription;
    /**
     * Context, role and preference key are static and reassigned on every getInstance call. The
     * single instance therefore acts with the values of the most recent caller.
     */
    private static Context context;
    private static String spKey;
    private int webId;
    private static boolean isTea;
    public static String TAG_FROM_DB = "ContactsStorageFromDb";
    private static ContactListDb contactListDb;
    /**
     * Shared result list. The same object is posted on the bus, so subscribers see it cleared and
     * refilled by later loads unless they copy it.
     */
    private static List<Map<String, Object>> list = new ArrayList<>();
    private static ContactsStorage contactsStorageInstance;

    /**
     * Creates the instance only once, but reassigns the static settings and the database handle on
     * every call, even when the instance already exists.
     */
    public static synchronized ContactsStorage getInstance(Context context, boolean isTea, String spKey) {
        ContactsStorage.isTea = isTea;
        ContactsStorage.context = context;
        ContactsStorage.spKey = spKey;
        contactListDb = ContactListDb.getInstance(context);
        if (contactsStorageInstance == null) {
            contactsStorageInstance = new ContactsStorage();
        }
        return contactsStorageInstance;
    }

    public void getData(final boolean refresh) {
        try {
            // Wraps the database read in an Observable running on Schedulers.io(). No observeOn is
            // applied, so the callbacks below also run on that background thread.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(requestDataFromDB());
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed database read discards any partial rows and falls back to the
                    // server.
                    list.clear();
                    requestDataFromServer();
                }

                @Override
                public void onNext(Boolean isContain) {
                    if (isContain) {
                        RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
                    }
                    // The server is asked when the flag for spKey was never set true, when the
                    // database gave nothing, or when refresh is forced. For example, with the flag
                    // true, 12 cached rows and refresh false, only the cached rows are posted.
                    if (!ApplicationSharedPreference.getInstance(context).getBoolean(spKey, false) || list.size() == 0 || refresh) {
                        requestDataFromServer();
                    }
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Rebuilds list from the database for the current webId and returns true when it ends
     * non-empty. It is synchronized so that clear and add calls from getData and sendRxBusFromDb
     * do not interleave.
     */
    private synchronized boolean requestDataFromDB() {
        list.clear();
        webId = CommonUtil.getWebId(context);
        List<Map<String, Object>> tempList;
        if (isTea) {
            // On the teacher side, student units are added before teacher units, and that order is
            // what subscribers receive.
            List<Map<String, Object>> stuList = contactListDb.getStudentUnitAndPersonsByWebId(webId);
            List<Map<String, Object>> teaList = contactListDb.getTeaUnitAndPersonsByWebId(webId);
            if (stuList != null && stuList.size() > 0) {
                list.addAll(stuList);
            }
            if (teaList != null && teaList.size() > 0) {
                list.addAll(teaList);
            }
            if (list.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            // On the student side, subject-teacher rows are folded into one group entry by
            // packageTeaOfStuList.
            tempList = contactListDb.getSubjectTeaListByWebId(webId);
            if (tempList != null && tempList.size() > 0) {
                packageTeaOfStuList(tempList);
            }

            if (list.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void requestDataFromServer() {
        //加载本地后，开始从服务器加载
        if (isTea) {//教师端
            getTeaContactList(context);
        } else {//学生端
            getStudentContactList(context);
        }
    }

    private void getTeaContactList(final Context context) {
        try {
            // Cancels any earlier teacher request so that only the latest response reaches the
            // database.
            if (null != teaSubscription) {
                teaSubscription.unsubscribe();
            }
            final long beginTime = System.currentTimeMillis();
            teaSubscription = RestService.Creator.newService(context).getTeaContactList().subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // No observeOn is applied, so these error steps run on the io thread.
                    // Subscribers still get an event carrying whatever list currently holds.
                    XXTHud.dismiss();
                    RemoteServiceUtil.showRequestErrorInfo(context, e);
                    Logger.saveException(context, e);
                    RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
                }

                @Override
                public void onNext(JsonObject teacherObj) {
                    long endTime = System.currentTimeMillis();
                    Log.d("test", "getDataFromServerTime=" + (endTime - beginTime));
                    Log.d("test", "teacherObj=" + teacherObj.toString());
                    handleContactsOfTeacher(teacherObj, context);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while creating or subscribing the request land here instead of in
            // onError, so the same fallback post happens.
            RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
            XXTHud.dismiss();
            Logger.saveException(context, e);
        }
    }

    /**
     * Student-side server load. It is public, but it still relies on the spKey and shared list set
     * by the last getInstance call.
     */
    public void getStudentContactList(final Context context) {
        try {
            if (null != stuSubscription) {
                stuSubscription.unsubscribe();
            }
            stuSubscription = RestService.Creator.newService(context).getUnitTeachers().subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonArray>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
                    RemoteServiceUtil.showRequestErrorInfo(context, e);
                    Logger.saveException(context, e);
                }

                @Override
                public void onNext(JsonArray teaArr) {
                    handleContactsOfStudent(teaArr, context);
                }
            });
        } catch (Exception e) {
            RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
            Logger.saveException(context, e);
        }
    }

    /**
     * 处理从服务器获取的学生所得数据
     */
    private void handleContactsOfStudent(JsonArray teaArr, Context context) {
        int length = teaArr.size();
        List<Map<String, Object>> list = new ArrayList<>();//用来存放老师教的科目和老师姓名数据
        // Even when the array is non-null, no cached rows are cleared here; the database is
        // overwritten only through saveSubjectTeacherList below.
        if (teaArr.isJsonNull()) {
            ContactsStorage.list.clear();
            RxBusWithTag.getInstance().send(TAG_FROM_DB, ContactsStorage.list);
            return;
        } else {
            // Each teacher object needs both teaId and name; an object missing either is skipped
            // entirely.
            for (int i = 0; i < length; i++) {
                Map<String, Object> map = new HashMap<>();//用来存放老师教的科目和老师姓名数据
                JsonObject teacher = (JsonObject) teaArr.get(i);
                if (CommonUtil.checkJsonElement(teacher, "teaId")) {
                    long teaId = teacher.get("teaId").getAsLong();
                    map.put("teaId", teaId);
                    if (CommonUtil.checkJsonElement(teacher, "name")) {
                        String teaName = teacher.get("name").getAsString();
                        map.put("name", teaName);
                        if (CommonUtil.checkJsonElement(teacher, "subjectName")) {
                            String subName = teacher.get("subjectName").getAsString();
                            // An empty subjectName adds no subject entry, but the role check below
                            // can still add one for the same teacher.
                            if (!subName.equals("")) {
                                map.put("subjectName", subName);
                                list.add(map);
                            }
                        }
                        // teaRole 1 adds an extra entry for the same teacher, with the fixed label
                        // 班主任 as the subject. A teacher who also has a subject therefore appears
                        // twice.
                        if (CommonUtil.checkJsonElement(teacher, "teaRole") && teacher.get("teaRole").getAsInt() == 1) {
                            Map<String, Object> temMap = new HashMap<>();
                            temMap.put("teaId", teaId);
                            temMap.put("name", teaName);
                            temMap.put("subjectName", "班主任");
                            list.add(temMap);
                        }
                    }
                }
            }
            ContactListDb contactListDb = ContactListDb.getInstance(context);
            // The flattened list is saved, then re-read and posted through sendRxBusFromDb. The
            // preference flag is set last, so an exception before that point leaves the next
            // getData asking the server again.
            contactListDb.saveSubjectTeacherList(list);
            sendRxBusFromDb();
            ApplicationSharedPreference.getInstance(context).set(spKey, true);
        }
    }

    private void handleContactsOfTeacher(JsonObject teacherObj, Context context) {
        if (teacherObj.isJsonNull()) {
            list.clear();
            RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
            return;
        } else {
            // Each array is saved only when its key is present; a missing key means this code does
            // not touch that part of the database.
            if (teacherObj.has("stuUnitPersons")) {
                JsonArray stuUnitPersons = teacherObj.getAsJsonArray("stuUnitPersons");
                ContactListDb.getInstance(context).saveStuUnitPersons(stuUnitPersons);
            }
            if (teacherObj.has("teaUnitPersons")) {
                JsonArray teaUnitPersons = teacherObj.getAsJsonArray("teaUnitPersons");
                ContactListDb.getInstance(context).saveTeaUnitPersons(teaUnitPersons);
            }
            sendRxBusFromDb();
            // Setting the flag marks a completed sync, so later getData calls skip the server when
            // cached rows exist and refresh is false.
            ApplicationSharedPreference.getInstance(context).set(spKey, true);
        }
    }

    /**
     * Rewrites each database row in place and wraps all of them in one group item. The whole list
     * is replaced by that single element, so its size is 1 whenever rows exist.
     */
    private void packageTeaOfStuList(List<Map<String, Object>> tempList) {
        List<Map<String, Object>> unitPeronList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            Map<String, Object> map = tempList.get(i);
            Object teaName = map.get("teaName");
            Object subjectName = map.get("subjectName");
            // A row with subjectName S and teaName T becomes "S老师: T". A missing value is printed
            // as null because of string concatenation.
            String newName = subjectName + "老师: " + teaName;
            map.put("teaName", newName);
            map.put("itemType", "tea");
            // Teacher rows share unitId -1 and the nickname of the synthetic group built below.
            map.put("unitId", -1);
            map.put("nickname", "班级教师联系录");
            unitPeronList.add(map);
        }

        Map<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("isHeader", false);
        tmpMap.put("unitType", 0);
        tmpMap.put("itemType", "group");
        tmpMap.put("nickname", "班级教师联系录");
        tmpMap.put("unitPersonList", unitPeronList);
        tmpMap.put("unitId", -1);
        list.clear();
        list.add(tmpMap);
    }

    /**
     * Re-reads the database and posts the result. When nothing is found an empty list is posted,
     * so subscribers get an event either way.
     */
    private synchronized void sendRxBusFromDb() {
        if (requestDataFromDB()) {
            RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
        } else {
            list.clear();
            RxBusWithTag.getInstance().send(TAG_FROM_DB, list);
        }
    }
}
