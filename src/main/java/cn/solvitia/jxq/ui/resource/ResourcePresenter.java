/*
 * Loads resource-library category records from the local notice database on an io-scheduler thread
 * and passes a non-empty result to the attached view, together with the caller's root code and
 * category. Errors from the query or from setup go to the exception log instead of reaching the
 * caller.
 */
package cn.solvitia.jxq.ui.resource;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ResourcePresenter extends BasePresenter<ResourceMvpView> {
    /**
     * 从数据库中获取资料库分类信息
     * @param context 上下文
     * @param rootCode 根编码
     * @param dir 类别
     */
    public void getInformationTypeListFromDb(final Context context, final String rootCode, final int dir) {
        try{
            checkViewAttached();
            Observable.create(new Observable.OnSubscribe<List<InformationTypeInfo>>() {
                @Override public void call(Subscriber<? super List<InformationTypeInfo>> subscriber) {
                    // The query is keyed by the current web id as a string plus dir; rootCode
                    // takes no part in it and is only echoed back to the view.
                    subscriber.onNext(NoticeDb.getInstance(context).getInformationType(String.valueOf(CommonUtil.getWebId(context)), dir));
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<InformationTypeInfo>>() {
                        @Override public void onCompleted() { }
                        @Override public void onError(Throwable e) { Logger.saveException(context, e); }
                        @Override public void onNext(List<InformationTypeInfo> list) {
                            // An empty list is dropped without a callback, and the call is skipped
                            // when getMvpView() returns null.
                            if (list.size() > 0 && getMvpView() != null)
                                getMvpView().onSuccessGetInformationTypeFromDb(rootCode, dir, list);
                        }
                    });
        }catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
}
