/*
 * Builds the request map for a new homework and sends it with CService.assignHomework on an io
 * thread. It reports the result to the attached NewHomeworkAssignMvpView on the main thread. A
 * progress HUD is shown before the request and dismissed in onNext, onError or the catch block.
 * The latest subscription is kept so that detachView can cancel it. Callers attach a view before
 * calling assignHomework and detach it when their screen goes away.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a new homework: the custom kind from NewHomeworkNewAssignActivity, text reading and sync
 * study from their fragments.
 */
public class NewHomeworkAssignPresenter extends BasePresenter<NewHomeworkAssignMvpView> {
    private Context context;
    private CService cService;
    /**
     * Holds only the most recent request. A second assignHomework call overwrites it, so
     * detachView cancels only that one.
     */
    private Subscription assignSubscription;

    @Inject
    public NewHomeworkAssignPresenter(@ActivityContext Context context, CService cService) {
        this.context = context;
        this.cService = cService;
    }

    @Override
    public void detachView() {
        // Null until the first assignHomework call has subscribed.
        if (assignSubscription != null) {
            assignSubscription.unsubscribe();
        }
        super.detachView();
    }

    /**
     * @param homeworkType the kind chosen in ChooseHomeworkNewTypeActivity (3 custom, 1 text reading, 5 classic recite, 7 sync study)
     * @param extra        kind-specific values (readingType, bookId, article ids), may be empty
     */
    public void assignHomework(int homeworkType, String name, String content, Map<String, Object> extra) {
        try {
            checkViewAttached();
            XXTHud.show(context);
            Map<String, Object> params = new HashMap<>();
            // The extra entries go in first, so the fixed keys written next win on a clash. For
            // example, an extra key "name" is replaced by the title.
            if (extra != null) {
                params.putAll(extra);
            }
            params.put("homeworkType", homeworkType);
            params.put("name", name);
            params.put("content", content);
            params.put("hostName", HostIdUtil.getUserHostName(context));
            // The network call runs on Schedulers.io(). Results come back on the main thread so
            // that the view callbacks can touch the UI.
            assignSubscription = cService.assignHomework(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        // Nothing to do here: the HUD and the view are handled in onNext and
                        // onError.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            Logger.saveException(context, e);
                            // The view may already be detached when the error arrives. In that
                            // case the HUD is only dismissed and the error logged.
                            if (getMvpView() != null) {
                                getMvpView().onAssignFailed("布置作业失败，请检查网络后重试");
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            // With no view left, the reply is dropped after the HUD is dismissed.
                            if (getMvpView() == null) {
                                return;
                            }
                            // Succeeds only when _rc is present and equals "success". Any other
                            // reply, including one without _rc, goes to onAssignFailed.
                            if (jsonObject.has("_rc") && "success".equals(jsonObject.get("_rc").getAsString())) {
                                getMvpView().onAssignSuccess();
                            } else {
                                // Shows the server's resultMsg when the reply has one, and
                                // otherwise a generic failure text.
                                String message = jsonObject.has("resultMsg") ? jsonObject.get("resultMsg").getAsString() : "布置作业失败";
                                getMvpView().onAssignFailed(message);
                            }
                        }
                    });
        } catch (Exception e) {
            // Handles exceptions thrown while the request is built or subscribed, for example from
            // checkViewAttached. It dismisses the HUD and logs the exception, with no view
            // callback.
            XXTHud.dismiss();
            Logger.saveException(context, e);
        }
    }
}
