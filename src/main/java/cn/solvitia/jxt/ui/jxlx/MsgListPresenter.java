/*
 * Loads message groups for the list screen from the local MsgGroupDb and deletes them in batches.
 * Database work runs on an io thread, and results reach the attached view on the main thread. A
 * server refresh is started through GetMsgGroup, and its outcome comes back as an event on the
 * tagged RxBusWithTag. Each of the three tasks keeps its Subscription in a field, and detachView
 * cancels all of them.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.jxt.internal.data.local.MsgGroupDb;
import cn.solvitia.jxt.internal.data.remote.GetMsgGroup;
import cn.solvitia.jxt.internal.data.remote.JxlxService;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgListPresenter extends BasePresenter<MsgListMvpView>{
    private JxlxService jxlxService;
    /**
     * deleteMsgGroup and regGetMsgGroupFromService cancel the earlier handle of their own kind
     * before replacing it, while getMsgListFromDb simply overwrites its field; detachView cancels
     * all three.
     */
    private Subscription deleteMsgGroupSubscription,getMsgListFromDbSubscription,getMsgGroupFromServiceSubscription;

    @Inject public MsgListPresenter(JxlxService jxlxService){
        this.jxlxService = jxlxService;
    }

    @Override public void attachView(MsgListMvpView mvpView){
        super.attachView(mvpView);
    }

    @Override public void detachView(){
        super.detachView();
        // Cancelling here stops pending database and bus callbacks from reaching this presenter
        // once the view has been detached.
        unsubscribe(deleteMsgGroupSubscription);
        unsubscribe(getMsgListFromDbSubscription);
        unsubscribe(getMsgGroupFromServiceSubscription);
    }

    public void getMsgListFromDb(final Context context,final long webId){
        // No try block surrounds this call, so whatever checkViewAttached throws reaches the
        // caller, whereas deleteMsgGroup catches MvpViewNotAttachedException.
        checkViewAttached();
        getMsgListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<MsgGroupModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgGroupModel>> subscriber) {
                // This runs on an io thread because of the subscribeOn below, and the whole list
                // for webId is emitted as a single item before the stream completes.
                subscriber.onNext(MsgGroupDb.getInstance(context).getMsgGroupList(webId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MsgGroupModel>>() {
                    @Override public void onCompleted(){
                    }

                    // Database errors are logged with the context and also passed to the view if
                    // one is still attached.
                    @Override public void onError(Throwable e){
                        Logger.saveException(context,e);
                        if (getMvpView()!=null){
                            getMvpView().onFailed(e);
                        }
                    }

                    @Override public void onNext(List<MsgGroupModel> msgGroupModelList){
                        if (getMvpView()!=null){
                            getMvpView().onSuccessFromDb(msgGroupModelList);
                        }
                    }
                });
    }

    public void getMsgListFromServer(Context context,int webId){
        // The bus listener is registered before the request starts so that a result posted by
        // GetMsgGroup is not published before anything is listening for it.
        regGetMsgGroupFromService(context);
        GetMsgGroup getMsgGroup = new GetMsgGroup(context);
        getMsgGroup.getMsgGroup();
    }

    // The result of GetMsgGroup arrives on the tagged bus as a Boolean success flag
    private void regGetMsgGroupFromService(final Context context){
        // Dropping the earlier listener keeps only one subscription to the tag, so repeated
        // refreshes do not notify the view several times for one result.
        unsubscribe(getMsgGroupFromServiceSubscription);
        getMsgGroupFromServiceSubscription = RxBusWithTag.getInstance().register(GetMsgGroup.TAG_GET_MSG_GROUP).subscribe(new Subscriber<Object>() {
            @Override public void onCompleted(){

            }

            @Override public void onError(Throwable e){
                Logger.saveException(context,e);
                if (getMvpView()!=null){
                    getMvpView().onFailed(e);
                }
            }

            @Override public void onNext(Object object){
                // Only Boolean events are acted on, and anything else on this tag is ignored. A
                // false flag is reported as a failure with a null Throwable, so onFailed must cope
                // with null.
                if (object instanceof Boolean){
                    boolean success = (boolean)object;
                    if (getMvpView()!=null){
                        if (success){
                            getMvpView().onSuccessFromServer();
                        }else {
                            getMvpView().onFailed(null);
                        }
                    }
                }
            }
        });
    }

    public void deleteMsgGroup(final Context context, final List<Long> groupIdList){
        try {
            checkViewAttached();
            // Cancelling a delete that is still in flight means only the latest batch delivers its
            // success callback to the view.
            if (deleteMsgGroupSubscription != null){
                deleteMsgGroupSubscription.unsubscribe();
            }
            deleteMsgGroupSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override public void call(Subscriber<? super String> subscriber){
                    MsgGroupDb.getInstance(context).batchDeleteMsgGroup(groupIdList);
                    // The empty string only signals completion; the arrival of onNext is what
                    // tells the view that the batch was deleted.
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override public void onCompleted(){
                        }

                        // Failures are only logged; the view gets no callback, so its list stays
                        // as it was.
                        @Override public void onError(Throwable error){
                            Logger.saveException(context,error);
                        }

                        @Override public void onNext(String s){
                            if (getMvpView() != null){
                                // The view receives the same list object the caller passed in.
                                getMvpView().onSuccessDeleteMsgGroupFromDb(groupIdList);
                            }
                        }
                    });
        } catch (MvpViewNotAttachedException e) {
            Logger.saveException(context,e);
        }
    }

    /**
     * This cancel tolerates null because each field stays null until its task has first run.
     */
    private void unsubscribe(Subscription subscription){
        if (subscription != null){
            subscription.unsubscribe();
        }
    }
}
