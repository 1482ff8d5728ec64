package cn.solvitia.library.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.jxhd.internal.data.ContactsStorage;
import cn.solvitia.library.R;
import cn.solvitia.login.Login;

/** 新平台帐号：通讯录尚未刷新时，从服务器获取通讯录并存储到本地(ContactsStorage) */
public class GetNewContacts {

    private Context context;

    public GetNewContacts(Context context) {
        this.context = context;
    }

    /** 通讯录尚未刷新且已登录时，从服务器刷新通讯录 */
    public void checkRefresh() {
        String spKey = context.getString(R.string.commons_sp_key_refresh_contact_list_flag);
        boolean refreshFlag = ApplicationSharedPreference.getInstance(context).getBoolean(spKey, false);
        if (!refreshFlag && Login.getLoginFlag(context)) {
            boolean isTea = CommonUtil.getCurrentUserType(context) == UserTypeEnum.TEACHER.getId();
            ContactsStorage.getInstance(context, isTea, spKey).getData(false);
        }
    }
}
