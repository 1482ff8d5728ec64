/*
 * Fetches the class contact list for the current webId from the messaging service, turns each unit
 * into a GroupModel holding UserModel persons, and saves the groups through ContactDb. A
 * shared-preference flag records a successful save; checkRefresh uses it to start a fetch only
 * while the flag is unset and the user is logged in. The instance keeps the latest request's
 * Subscription, so starting a new fetch cancels the previous one. It also keeps the listener,
 * which the response callbacks read. No observeOn is applied, so parsing, the database save and
 * the listener callbacks all run on the Schedulers.io thread.
 */
package cn.solvitia.library.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.R;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.domain.UserModel;
import cn.solvitia.login.Login;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**从服务器获取通讯录信息并存储到本地*/
public class GetXxtContacts {

    /**
     * Used for preferences, building the service, the database and logging.
     */
    private Context context;
    /**
     * Holds the most recent request; it is unsubscribed before a new one starts, so only the
     * latest response is handled.
     */
    private Subscription subscription;
    /**
     * Replaced only when getContacts gets a non-null listener; null means no callbacks at all.
     */
    private OnGetContactsListener listener;

    public GetXxtContacts(Context context){
        this.context = context;
    }

    /** 通讯录尚未刷新且已登录时，从服务器刷新通讯录 */
    public void checkRefresh() {
        // The flag defaults to false, so a fresh install fetches once; it becomes true only after
        // a successful save in onNext.
        boolean refreshXxtContactFlag = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_refresh_xxt_contact_flag), false);
        // Both conditions are required: not yet refreshed and logged in.
        if(!refreshXxtContactFlag && Login.getLoginFlag(context)){
            getContacts(null);
        }
    }

    /** 从服务器获取通讯录数据并保存到本地 */
    public void getContacts(OnGetContactsListener listener) {
        // A null argument keeps the stored listener. The callbacks below read the stored field,
        // so a call with null, as from checkRefresh, still notifies the registered listener.
        if (listener != null) { this.listener = listener; }
        try {
            // Cancels any request still in flight so two responses cannot both save to the
            // database.
            if (subscription != null) subscription.unsubscribe();
            subscription = JxlxService.Creator.newService(context)
                                              .getContactsList(String.valueOf(CommonUtil.getWebId(context)))
                                              .subscribeOn(Schedulers.io())
                                              .subscribe(new Subscriber<JsonObject>() {
                @Override public void onCompleted() { }
                // The listener is notified before the exception is logged.
                @Override public void onError(Throwable e) {
                    if (null != GetXxtContacts.this.listener) GetXxtContacts.this.listener.onGetContactsFail();
                    Logger.saveException(context, e);
                }

                @Override public void onNext(JsonObject object) {
                    List<GroupModel> groups = new ArrayList<>();
                    // Without "_rc" equal to "success", nothing is saved and failure is reported.
                    if (!object.isJsonNull() && object.has("_rc") && "success".equals(object.get("_rc").getAsString())) {
                        // With a success reply, every entry in unitList becomes one GroupModel,
                        // even when its fields are missing.
                        JsonArray unitArray = object.get("unitList").getAsJsonArray();
                        if (unitArray != null && unitArray.size() > 0) {
                            for (int unitIndex = 0; unitIndex < unitArray.size(); unitIndex++) {
                                JsonObject objN = (JsonObject) unitArray.get(unitIndex);
                                GroupModel gn = new GroupModel();
                                // Defaults to 0 when "unitid" is absent and is copied into every
                                // person of the unit.
                                int unitId = 0;
                                if (CommonUtil.checkJsonElement(objN, "unitid")) {
                                    unitId = objN.get("unitid").getAsInt();
                                    gn.setGroupId(unitId);
                                }
                                // -1 means the type is unknown; the first kept teacher sets it to
                                // 2 and the first kept student to 1, and later persons then
                                // inherit that value through setUnitType. For example, if
                                // unit_type is missing and the first person has tea_id, the group
                                // and that person get type 2.
                                int groupType = -1;
                                if (CommonUtil.checkJsonElement(objN, "unit_type")) {
                                    groupType = objN.get("unit_type").getAsInt();
                                    gn.setGroupType(groupType);
                                }
                                if (CommonUtil.checkJsonElement(objN, "unitname")) {
                                    gn.setGroupName(objN.get("unitname").getAsString());
                                }
                                // Without "unitpersonlist", setPersons is never called and the
                                // group keeps its default persons value.
                                if (CommonUtil.checkJsonElement(objN, "unitpersonlist")) {
                                    JsonArray unitPersonArray = objN.get("unitpersonlist").getAsJsonArray();
                                    ArrayList<UserModel> unitPersons = new ArrayList<>();
                                    if (unitPersonArray != null && unitPersonArray.size() > 0) {
                                        for (int personIndex = 0; personIndex < unitPersonArray.size(); personIndex++) {
                                            UserModel up = new UserModel();
                                            JsonObject objUp = (JsonObject) unitPersonArray.get(personIndex);
                                            up.setUnitId(unitId);
                                            up.setUnitType(groupType);
                                            // A record with tea_id is treated as a teacher even if
                                            // it also carries stu_id.
                                            if (CommonUtil.checkJsonElement(objUp, "tea_id")) {
                                                up.setUserId(objUp.get("tea_id").getAsInt());
                                                if (groupType < 0) {
                                                    groupType = 2;
                                                    gn.setGroupType(groupType);
                                                    up.setUnitType(groupType);
                                                }
                                                if (CommonUtil.checkJsonElement(objUp, "teaname")) {
                                                    up.setUserName(objUp.get("teaname").getAsString());
                                                }
                                                up.setUserType(UserTypeEnum.TEACHER.getId());
                                            } else if (CommonUtil.checkJsonElement(objUp, "stu_id")) {
                                                // Each of the six contact fields falls back to ""
                                                // when absent or invalid under
                                                // CommonUtil.checkJsonElement.
                                                String conId = "";
                                                if (CommonUtil.checkJsonElement(objUp, "con_id")) {
                                                    conId = objUp.get("con_id").getAsString();
                                                }
                                                String conXxtFlag = "";
                                                if (CommonUtil.checkJsonElement(objUp, "con_xxtflag")) {
                                                    conXxtFlag = objUp.get("con_xxtflag").getAsString();
                                                }
                                                String conUseFlag = "";
                                                if (CommonUtil.checkJsonElement(objUp, "con_useflag")) {
                                                    conUseFlag = objUp.get("con_useflag").getAsString();
                                                }
                                                String con2Id = "";
                                                if (CommonUtil.checkJsonElement(objUp, "con2_id")) {
                                                    con2Id = objUp.get("con2_id").getAsString();
                                                }
                                                String con2XxtFlag = "";
                                                if (CommonUtil.checkJsonElement(objUp, "con2_xxtflag")) {
                                                    con2XxtFlag = objUp.get("con2_xxtflag").getAsString();
                                                }
                                                String con2UseFlag = "";
                                                if (CommonUtil.checkJsonElement(objUp, "con2_useflag")) {
                                                    con2UseFlag = objUp.get("con2_useflag").getAsString();
                                                }
                                                up.setConId(conId);
                                                up.setConXxtFlag(conXxtFlag);
                                                up.setConUseFlag(conUseFlag);
                                                up.setCon2Id(con2Id);
                                                up.setCon2XxtFlag(con2XxtFlag);
                                                up.setCon2UseFlag(con2UseFlag);
                                                // A student is dropped (not added to the list)
                                                // unless con_xxtflag, con_useflag or con2_useflag
                                                // equals "1". For example, flags "0", "0", "1" keep
                                                // the student. con2_xxtflag is stored but not
                                                // tested.
                                                if (!"1".equals(conXxtFlag) && !"1".equals(conUseFlag) && !"1".equals(con2UseFlag)) {
                                                    continue;
                                                }
                                                // stu_id is read only after the filter, so a dropped
                                                // student never influences the group type.
                                                up.setUserId(objUp.get("stu_id").getAsInt());
                                                if (groupType < 0) {
                                                    groupType = 1;
                                                    gn.setGroupType(groupType);
                                                    up.setUnitType(groupType);
                                                }
                                                if (CommonUtil.checkJsonElement(objUp, "stu_name")) {
                                                    up.setUserName(objUp.get("stu_name").getAsString());
                                                }
                                                up.setUserType(UserTypeEnum.STUDENT.getId());
                                            }
                                            // Records with neither tea_id nor stu_id are still
                                            // added, carrying only the unit id and type.
                                            unitPersons.add(up);
                                        }
                                    }
                                    gn.setPersons(unitPersons);
                                }
                                // Groups are added even when they have no persons.
                                groups.add(gn);
                            }
                        }
                    } else {
                        // On a non-success reply nothing is saved and the refresh flag is left
                        // unchanged, so checkRefresh will try again.
                        if (null != GetXxtContacts.this.listener) GetXxtContacts.this.listener.onGetContactsFail();
                        return;
                    }
                    // The parsed list, which may be empty when unitList has no entries, is saved
                    // together with the current webId.
                    boolean result = ContactDb.getInstance(context).saveGroupList(groups, CommonUtil.getWebId(context));
                    if (result) {
                        // Setting the flag here makes later checkRefresh calls skip the fetch
                        // until something resets it.
                        ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_refresh_xxt_contact_flag), true);
                        if (null != GetXxtContacts.this.listener) GetXxtContacts.this.listener.onGetContactsSuccess();
                    } else {
                        if (null != GetXxtContacts.this.listener) GetXxtContacts.this.listener.onGetContactsFail();
                    }
                }
            });
        } catch (Exception e){
            // Exceptions while building or subscribing the request are only logged; the listener
            // gets no callback.
            Logger.saveException(context, e);
        }
    }

    /**
     * Both callbacks are invoked on the io thread, so a listener that touches views must switch
     * threads itself.
     */
    public interface OnGetContactsListener { void onGetContactsSuccess(); void onGetContactsFail(); }
}
