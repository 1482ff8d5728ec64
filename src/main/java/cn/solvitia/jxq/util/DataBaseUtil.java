/*
 * Creates or updates the local database tables off the calling thread. createOrUpdateDB emits one
 * value and moves its delivery to an RxJava io scheduler. There, onNext calls createOrUpdate on
 * each store singleton in turn and seeds the grade info table and both homework template sets. The
 * call returns at once, so the tables may not exist yet when it returns.
 */
package cn.solvitia.jxq.util;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.data.local.ChannelDB;
import cn.solvitia.base.commons.data.local.OperatorDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.logger.internal.LogConfigDb;
import cn.solvitia.base.webview.internal.data.local.CacheDb;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.cloud.internal.data.local.CloudDB;
import cn.solvitia.hnxxt.internal.data.local.ArrangedContactsDb;
import cn.solvitia.hnxxt.internal.data.local.MsgFileDb;
import cn.solvitia.hnxxt.internal.data.local.MsgGroupDb;
import cn.solvitia.hnxxt.internal.data.local.NewsDb;
import cn.solvitia.hnxxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.hnxxt.internal.data.local.RecommendSMSDb;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homework.internal.data.local.HomeworkDb;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.jxhd.internal.data.local.ContactInfoDb;
import cn.solvitia.jxhd.internal.data.local.ContactListDb;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.data.local.MsgExecuteDateDb;
import cn.solvitia.library.data.local.GradeInfoDB;
import cn.solvitia.login.internal.data.local.LoginDb;
import cn.solvitia.login.internal.data.local.UserInfoDb;
import cn.solvitia.notice.internal.data.local.ArrangedContactsNewSystemDb;
import cn.solvitia.notice.internal.data.local.MsgExecuteDateNewSysDb;
import cn.solvitia.notice.internal.data.local.MsgFileNewSysDb;
import cn.solvitia.notice.internal.data.local.MsgGroupNewSysDb;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.data.local.PermissionUnitNewSysDb;
import cn.solvitia.notice.internal.data.local.RecommendSMSNewSysDb;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DataBaseUtil {

    /**
     * The subscription is not kept, so the work can't be cancelled, and failures only reach the
     * logger.
     */
    public static void createOrUpdateDB(final Context context) {
        try {
            // just(1) is only a trigger and its value is unused. observeOn moves onNext to an io
            // thread. An exception thrown in onNext skips the stores after it and is passed to
            // onError.
            Observable.just(1).observeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Logs the failure at error level through Logger.saveException; nothing is
                    // retried.
                    Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                }

                @Override
                public void onNext(Integer integer) {
                    Log.e("dev_one", "*****db begin*******");
                    // Each table is created by createOrUpdate before initTableData or
                    // initTemplateData fills it, which is why those pairs stay adjacent; the same
                    // holds for both homework stores.
                    GradeInfoDB.getInstance(context).createOrUpdate();
                    GradeInfoDB.getInstance(context).initTableData();//初始化表数据
                    HomeModuleDb.getInstance(context).createOrUpdate();
                    LoginDb.getInstance(context).createOrUpdate();
                    MessageDb.getInstance(context).createOrUpdate();
                    MsgExecuteDateDb.getInstance(context).createOrUpdate();
                    ContactListDb.getInstance(context).createOrUpdate();
                    ContactInfoDb.getInstance(context).createOrUpdate();
                    UserInfoDb.getInstance(context).createOrUpdate();
                    LogConfigDb.getInstance(context).createOrUpdate();
                    // Fully qualified names select the hnxxt and jxt MsgExecuteDateDb classes,
                    // which share the simple name imported from jxhd.
                    cn.solvitia.hnxxt.internal.data.local.MsgExecuteDateDb.getInstance(context).createOrUpdate();
                    cn.solvitia.hnxxt.internal.data.local.MsgFileDb.getInstance(context).createOrUpdate();
                    PermissionUnitDb.getInstance(context).createOrUpdate();
                    MsgGroupDb.getInstance(context).createOrUpdate();
                    ArrangedContactsDb.getInstance(context).createOrUpdate();
                    cn.solvitia.jxt.internal.data.local.MsgExecuteDateDb.getInstance(context).createOrUpdate();
                    cn.solvitia.jxt.internal.data.local.MsgFileDb.getInstance(context).createOrUpdate();
                    cn.solvitia.jxt.internal.data.local.PermissionUnitDb.getInstance(context).createOrUpdate();
                    cn.solvitia.jxt.internal.data.local.MsgGroupDb.getInstance(context).createOrUpdate();
                    RecommendSMSDb.getInstance(context).createOrUpdate();
                    ChannelDB.getInstance(context).createOrUpdate();
                    NoticeDb.getInstance(context).createOrUpdate();
                    CircleDb.getInstance(context).createOrUpdate();
                    CacheDb.getInstance(context).createOrUpdate();
                    OperatorDb.getInstance(context).createOrUpdate();
                    HomeworkDb.getInstance(context).createOrUpdate();
                    HomeworkDb.getInstance(context).initTemplateData();
                    NewsDb.getInstance(context).createOrUpdate();
                    CloudDB.getInstance(context).createOrUpdate();

                    // The stores of the homeworknew, circlenew and notice packages follow, with
                    // the same create-then-seed order for the homework templates.
                    HomeworkNewSystemDb.getInstance(context).createOrUpdate();
                    HomeworkNewSystemDb.getInstance(context).initTemplateData();
                    CircleNewSystemDb.getInstance(context).createOrUpdate();
                    ArrangedContactsNewSystemDb.getInstance(context).createOrUpdate();
                    MsgExecuteDateNewSysDb.getInstance(context).createOrUpdate();
                    MsgFileNewSysDb.getInstance(context).createOrUpdate();
                    MsgGroupNewSysDb.getInstance(context).createOrUpdate();
                    NewsNewSysDb.getInstance(context).createOrUpdate();
                    PermissionUnitNewSysDb.getInstance(context).createOrUpdate();
                    RecommendSMSNewSysDb.getInstance(context).createOrUpdate();

                    Log.e("dev_one", "*****db end*******");
                }
            });
        } catch (Exception e) {
            // Catches only errors raised while subscribing on the calling thread; errors inside
            // onNext go to onError instead.
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }
}
