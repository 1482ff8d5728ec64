/*
 * Refreshes the address book from the server, guarded by a stored flag. checkRefresh reads the
 * flag and starts a load only when the flag is false and a user is logged in. Teachers go through
 * getTeacherContacts, which saves the raw unit arrays and the converted groups and sets the flag
 * only after the ContactDb save succeeds. Other users are handed to ContactsStorage with the same
 * flag key.
 */
package cn.solvitia.library.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.domain.GroupTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.jxhd.internal.data.ContactsStorage;
import cn.solvitia.jxhd.internal.data.local.ContactListDb;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.library.R;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.domain.UserModel;
import cn.solvitia.login.Login;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 新平台帐号：通讯录尚未刷新时，从服务器获取通讯录并存储到本地。教师的单位及其人员(getauthunitsandpersons)
 * 存入 ContactListDb，也存入各模块选人所读的通讯录(ContactDb)；家长的经 ContactsStorage 存储。
 */
public class GetNewContacts {

    private Context context;

    public GetNewContacts(Context context) {
        this.context = context;
    }

    /** 通讯录尚未刷新且已登录时，从服务器刷新通讯录 */
    public void checkRefresh() {
        // The same key is passed on to ContactsStorage below.
        String spKey = context.getString(R.string.commons_sp_key_refresh_contact_list_flag);
        boolean refreshFlag = ApplicationSharedPreference.getInstance(context).getBoolean(spKey, false);
        if (!refreshFlag && Login.getLoginFlag(context)) {
            if (CommonUtil.getCurrentUserType(context) == UserTypeEnum.TEACHER.getId()) {
                getTeacherContacts(spKey);
            } else {
                ContactsStorage.getInstance(context, false, spKey).getData(false);
            }
        }
    }

    private void getTeacherContacts(final String spKey) {
        // Nothing moves the result to the main thread, so onNext and its database writes run on
        // the io thread.
        RestService.Creator.newService(context).getTeaContactList().subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged; the flag stays false, so the next checkRefresh
                // tries again.
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(JsonObject teacherObj) {
                // If neither key is present the list stays empty, and saving it still clears the
                // account's ContactDb rows and sets the flag.
                List<GroupModel> groups = new ArrayList<>();
                if (teacherObj.has("stuUnitPersons")) {
                    JsonArray stuUnitPersons = teacherObj.getAsJsonArray("stuUnitPersons");
                    ContactListDb.getInstance(context).saveStuUnitPersons(stuUnitPersons);
                    groups.addAll(groups(stuUnitPersons, GroupTypeEnum.UNIT_TYPE_STU.getUnitType(), "students", "stuId", UserTypeEnum.STUDENT.getId()));
                }
                if (teacherObj.has("teaUnitPersons")) {
                    JsonArray teaUnitPersons = teacherObj.getAsJsonArray("teaUnitPersons");
                    ContactListDb.getInstance(context).saveTeaUnitPersons(teaUnitPersons);
                    groups.addAll(groups(teaUnitPersons, GroupTypeEnum.UNIT_TYPE_TEA.getUnitType(), "teachers", "teaId", UserTypeEnum.TEACHER.getId()));
                }
                // The flag is set only when saveGroupList returns true, so a failed save leaves it
                // false for a later retry.
                if (ContactDb.getInstance(context).saveGroupList(groups, CommonUtil.getWebId(context))) {
                    ApplicationSharedPreference.getInstance(context).set(spKey, true);
                }
            }
        });
    }

    /** 单位 {unitId, unitName, personsKey: [{idKey, name}]} 为通讯录的单位及其人员 */
    private static List<GroupModel> groups(JsonArray units, int unitType, String personsKey, String idKey, int userType) {
        List<GroupModel> groups = new ArrayList<>();
        for (JsonElement element : units) {
            JsonObject unit = element.getAsJsonObject();
            GroupModel group = new GroupModel();
            // unitId and the person id are read without a presence check, so a unit or person that
            // lacks them throws. In RxJava 1 an exception thrown in onNext is routed to onError,
            // which logs it, and ContactDb is not written.
            group.setGroupId(unit.get("unitId").getAsInt());
            // When checkJsonElement rejects unitName, the name becomes an empty string instead of
            // null.
            group.setGroupName(CommonUtil.checkJsonElement(unit, "unitName") ? unit.get("unitName").getAsString() : "");
            group.setGroupType(unitType);
            List<UserModel> persons = new ArrayList<>();
            // Without a persons array the unit is kept with an empty member list. For example, a
            // student unit {unitId 12, students [{stuId 5, name A}]} becomes group 12 with user 5,
            // whose unitId is 12 and whose unitType is the student type.
            if (CommonUtil.checkJsonElement(unit, personsKey)) {
                for (JsonElement personElement : unit.getAsJsonArray(personsKey)) {
                    JsonObject person = personElement.getAsJsonObject();
                    UserModel user = new UserModel();
                    user.setUserId(person.get(idKey).getAsInt());
                    user.setUserName(CommonUtil.checkJsonElement(person, "name") ? person.get("name").getAsString() : "");
                    user.setUserType(userType);
                    user.setUnitId(group.getGroupId());
                    user.setUnitType(unitType);
                    persons.add(user);
                }
            }
            group.setPersons(persons);
            groups.add(group);
        }
        return groups;
    }
}
