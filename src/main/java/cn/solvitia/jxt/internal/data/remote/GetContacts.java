/*
 * Fetches a school's contact units over the network, turns the JSON answer into a list of unit
 * maps, and writes them to the local permission-unit database. A call runs getContacts, which
 * subscribes to JxlxService. On a reply, handleResponseData parses and stores the units and sets
 * successHandled. getContacts then reads that field to choose between the success and fail
 * callbacks, and on success it sets the shared-preference refresh flag. checkRefresh reads that
 * flag to skip fetching once a success answer has been handled.
 */
package cn.solvitia.jxt.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取通讯录
 */

public class GetContacts {

    /**
     * Used to read and write preferences, build the service, open the database and log exceptions.
     */
    private Context context;
    /**
     * Holds the in-flight request so that a later getContacts call can cancel it before starting a
     * new one.
     */
    private Subscription subscription;
    private OnGetContactsListener listener;
    /**
     * Set by handleResponseData on a success answer, once its unit list (if any) is stored.
     */
    private boolean successHandled;

    public GetContacts(Context context) {
        this.context = context;
    }

    /**
     * Fetches only while the refresh flag in shared preferences is false; once a success answer has
     * been handled the flag is set, and this call makes no request.
     */
    public void checkRefresh(String schoolId, int userType) {
        // A missing key reads as false, so the first call after the flag has never been written
        // always fetches.
        boolean hasRefreshContact = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_refresh_contact_flag), false);
        if (!hasRefreshContact) {
            // A null listener is passed, so a fetch started here reports success or failure to no
            // one.
            getContacts(schoolId, userType, null);
        }
    }

    /**
     * Starts an asynchronous fetch; the callbacks run later on the main thread, and this method
     * returns at once.
     */
    public void getContacts(String schoolId, int userType, OnGetContactsListener listener) {
        // A null argument keeps any listener stored before, but the subscriber below reads the
        // argument, not this field.
        if (listener != null) {
            this.listener = listener;
        }
        try {
            // Cancelling the earlier subscription means only the most recent request can reach
            // handleResponseData and the listener.
            if (subscription != null)
                subscription.unsubscribe();
            // subscribeOn puts the network call on the IO scheduler, and observeOn delivers onNext
            // and onError on the main thread. That includes the JSON parsing and database write in
            // handleResponseData.
            subscription = JxlxService.Creator.newService(context).getContactsList(schoolId)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This is the listener argument of this call, captured by the
                            // anonymous subscriber, so a call with null gets no failure callback.
                            if (listener != null)
                                listener.onGetContactsFail();
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Cleared before each answer so that an earlier success cannot make a
                            // failed answer look handled.
                            successHandled = false;
                            // Runs on the main thread because of observeOn; it only sets
                            // successHandled when the answer's _rc is "success".
                            handleResponseData(jsonObject, context, userType, schoolId);
                            // Set only after a success answer; otherwise the listener hears
                            // failure and the flag stays unset.
                            if (!successHandled) {
                                if (listener != null)
                                    listener.onGetContactsFail();
                                return;
                            }
                            // Stored only after handling succeeded; from then on checkRefresh
                            // makes no request.
                            ApplicationSharedPreference.getInstance(context)
                                    .set(context.getString(R.string.commons_sp_key_refresh_contact_flag), true);
                            if (listener != null)
                                listener.onGetContactsSuccess();
                        }
                    });
        } catch (Exception e) {
            // Errors thrown while building or subscribing the request are only logged; no listener
            // callback is made in this path.
            Logger.saveException(context, e);
        }
    }

    /**
     * 处理获取通讯录返回数据
     */
    private void handleResponseData(JsonObject jsonObject, Context context, int userType, String schoolId) {
        // 解析Json，形成unitList
        // 存入SQLite
        List<Map<String, Object>> unitList = new ArrayList<Map<String, Object>>();
        // A JSON null answer leaves successHandled false, so the caller reports failure.
        if (!jsonObject.isJsonNull()) {
            // Any _rc other than "success", or a missing _rc, also leaves successHandled false and
            // writes nothing.
            if (jsonObject.has("_rc") && "success".equals(jsonObject.get("_rc").getAsString())) {
                // 解析Json数据
                JsonArray jsonArray = jsonObject.get("unitList").getAsJsonArray();

                // An empty unitList skips the database write entirely, yet successHandled is still
                // set below, so an empty answer counts as success.
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each entry is cast straight to JsonObject, so entries must be objects.
                        JsonObject itemJson = (JsonObject) jsonArray.get(i);
                        HashMap<String, Object> unit = new HashMap<String, Object>();
                        // A unit without unitpersonlist keeps an empty map and is dropped by the
                        // size check below.
                        if (CommonUtil.checkJsonElement(itemJson, "unitpersonlist")) {
                            JsonArray jsonArrayItem = itemJson.get("unitpersonlist").getAsJsonArray();

                            // 设置unitPerson
                            List<HashMap<String, Object>> unitPerson = new ArrayList<HashMap<String, Object>>();
                            // Teachers get the unit's own fields plus its people. Connectors get
                            // only the people. Any other user type gets an empty unitPerson list.
                            if (userType == UserTypeEnum.TEACHER.getId()) {
                                if (CommonUtil.checkJsonElement(itemJson, "unit_type")) {
                                    // The numeric unit_type is read once and decides how each
                                    // person is parsed; it is also stored below as a string.
                                    int unit_type = itemJson.get("unit_type").getAsInt();
                                    if (CommonUtil.checkJsonElement(itemJson, "org_id")) {
                                        unit.put("orgId", itemJson.get("org_id").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "t_person_id")) {
                                        unit.put("tPersonId", itemJson.get("t_person_id").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "df_flag")) {
                                        unit.put("dfFlag", itemJson.get("df_flag").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "unitname")) {
                                        unit.put("unitName", itemJson.get("unitname").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "unitid")) {
                                        unit.put("unitId", itemJson.get("unitid").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "layer")) {
                                        unit.put("layer", itemJson.get("layer").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "unit_type")) {
                                        unit.put("unitType", itemJson.get("unit_type").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "leaf")) {
                                        unit.put("leaf", itemJson.get("leaf").getAsString());
                                    }
                                    if (CommonUtil.checkJsonElement(itemJson, "parent_id")) {
                                        unit.put("parentId", itemJson.get("parent_id").getAsString());
                                    }

                                    // 解析unitpersonlist
                                    if (jsonArrayItem.size() > 0) {
                                        HashMap<String, Object> itemHashMap;
                                        for (int j = 0; j < jsonArrayItem.size(); j++) {
                                            itemHashMap = new HashMap<String, Object>();
                                            JsonObject itemJsonItem = (JsonObject) jsonArrayItem.get(j);
                                            // A person is kept only if both stu_id and stu_name
                                            // are present; the other student and contact fields
                                            // are optional.
                                            if (unit_type == 1) {// 学生部门
                                                if (CommonUtil.checkJsonElement(itemJsonItem, "stu_id")) {
                                                    itemHashMap.put("stuId",
                                                            itemJsonItem.get("stu_id").getAsString());
                                                    if (CommonUtil.checkJsonElement(itemJsonItem, "stu_name")) {
                                                        itemHashMap.put("stuName",
                                                                itemJsonItem.get("stu_name").getAsString());
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "stu_num")) {
                                                            itemHashMap.put("stuNum",
                                                                    itemJsonItem.get("stu_num").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con_id")) {
                                                            itemHashMap.put("conId",
                                                                    itemJsonItem.get("con_id").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con_name")) {
                                                            itemHashMap.put("conName",
                                                                    itemJsonItem.get("con_name").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con_mobile")) {
                                                            itemHashMap.put("conMobile",
                                                                    itemJsonItem.get("con_mobile").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con_xxtflag")) {
                                                            itemHashMap.put("conXxtFlag",
                                                                    itemJsonItem.get("con_xxtflag").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con2_id")) {
                                                            itemHashMap.put("con2Id",
                                                                    itemJsonItem.get("con2_id").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con2_name")) {
                                                            itemHashMap.put("con2Name",
                                                                    itemJsonItem.get("con2_name").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con2_mobile")) {
                                                            itemHashMap.put("con2Mobile",
                                                                    itemJsonItem.get("con2_mobile").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con2_xxtflag")) {
                                                            itemHashMap.put("con2XxtFlag",
                                                                    itemJsonItem.get("con2_xxtflag").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con_useflag")) {
                                                            itemHashMap.put("conUseFlag",
                                                                    itemJsonItem.get("con_useflag").getAsString());
                                                        }
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "con2_useflag")) {
                                                            itemHashMap.put("con2UseFlag",
                                                                    itemJsonItem.get("con2_useflag").getAsString());
                                                        }
                                                    } else {
                                                        // The continue skips this person only; the unit loop
                                                        // goes on with the next person.
                                                        continue;
                                                    }
                                                } else {
                                                    continue;
                                                }
                                            } else if (unit_type == 2) {// 教职工部门
                                                if (CommonUtil.checkJsonElement(itemJsonItem, "tea_id")) {
                                                    itemHashMap.put("teaId",
                                                            itemJsonItem.get("tea_id").getAsString());
                                                    if (CommonUtil.checkJsonElement(itemJsonItem, "teaname")) {
                                                        itemHashMap.put("teaName",
                                                                itemJsonItem.get("teaname").getAsString());
                                                        if (CommonUtil.checkJsonElement(itemJsonItem, "teamobile")) {
                                                            itemHashMap.put("teaMobile",
                                                                    itemJsonItem.get("teamobile").getAsString());
                                                        }
                                                    } else {
                                                        continue;
                                                    }
                                                } else {
                                                    continue;
                                                }
                                            }
                                            // For a unit_type other than 1 or 2, no field is read,
                                            // so each person adds an empty map. For example, three
                                            // people give three empty maps.
                                            unitPerson.add(itemHashMap);
                                        }
                                    }// 解析unitpersonlist--END
                                } else {
                                    // A teacher's unit without unit_type is skipped entirely, even
                                    // though it has a person list.
                                    continue;
                                }
                            } else if (userType == UserTypeEnum.CONNECTOR.getId()) {
                                if (jsonArrayItem.size() > 0) {
                                    for (int j = 0; j < jsonArrayItem.size(); j++) {
                                        JsonObject itemJsonItem = (JsonObject) jsonArrayItem.get(j);
                                        HashMap<String, Object> itemHashMap = new HashMap<String, Object>();
                                        if (CommonUtil.checkJsonElement(itemJsonItem, "tea_id")) {
                                            itemHashMap.put("teaId", itemJsonItem.get("tea_id").getAsString());
                                            if (CommonUtil.checkJsonElement(itemJsonItem, "teaname")) {
                                                itemHashMap.put("teaName", itemJsonItem.get("teaname").getAsString());
                                                if (CommonUtil.checkJsonElement(itemJsonItem, "teamobile")) {
                                                    itemHashMap.put("teaMobile",
                                                            itemJsonItem.get("teamobile").getAsString());
                                                }
                                                // The add sits inside the teaname check, so a
                                                // teacher with only tea_id is dropped. For example,
                                                // four entries with one missing teaname yield three
                                                // people.
                                                unitPerson.add(itemHashMap);
                                            }
                                        }

                                    }
                                }
                            }
                            // Putting the list, even when empty, makes the map non-empty, so every
                            // unit that reached this point is added below.
                            unit.put("unitPerson", unitPerson);
                        }

                        // 添加到list<unit>
                        if (unit.size() > 0) {
                            // Only units with at least one key are kept; in practice that means
                            // units that had unitpersonlist and were not skipped.
                            unitList.add(unit);
                        }
                    }

                    // 存入数据库
                    PermissionUnitDb.getInstance(context).writeUnitData(unitList, String.valueOf(schoolId),
                            String.valueOf(userType));
                }
                // Set for any success answer, whether or not units were written.
                successHandled = true;
            }
        }
    }

    /**
     * Receives the outcome of a getContacts call that passed a non-null listener; both callbacks
     * arrive on the main thread.
     */
    public interface OnGetContactsListener {

        void onGetContactsSuccess();

        void onGetContactsFail();
    }
}
