/*
 * Builds a new CService per call and runs the template request on the io scheduler. Parsing and
 * the database write happen in map on that worker thread, before results move to the main thread.
 * A reply that is not a success becomes null in map, and onNext turns that null into the error
 * callback. Each reply therefore gives the listener one success or one error, unless the returned
 * Subscription is unsubscribed first.
 */
package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the school's comment templates, replaces the local copy of this account with them and
 * hands them to the listener on the main thread.
 */
public class GetCommentTemplateTask {
    private Context context;

    public GetCommentTemplateTask(Context context) {
        this.context = context;
    }

    /**
     * Callers keep the returned Subscription to unsubscribe it, for example when their screen
     * closes, so that the listener is no longer called.
     */
    public Subscription getCommentTemplateFromServer(final OnGetCommentTemplateTaskListener listener) {
        return CService.Creator.newService(context)
                .getCommentTemplateList()
                .subscribeOn(Schedulers.io())
                .map(jsonObject -> {
                    if (!HomeworkTaskUtil.isSuccess(jsonObject)) {
                        // Returning null skips the database write, so a failed server reply leaves
                        // the stored templates unchanged.
                        return null;
                    }
                    List<CommentTemplateModel> templates = new ArrayList<>();
                    // A success reply with no templateList array counts as an empty list, and that
                    // empty list then clears this account's stored templates.
                    if (jsonObject.has("templateList") && jsonObject.get("templateList").isJsonArray()) {
                        JsonArray array = jsonObject.getAsJsonArray("templateList");
                        Gson gson = new Gson();
                        for (int i = 0; i < array.size(); i++) {
                            templates.add(gson.fromJson(array.get(i), CommentTemplateModel.class));
                        }
                    }
                    // This runs on the io thread; because saveTemplateList is synchronized, it
                    // waits while another call holds the database instance.
                    HomeworkNewSystemDb.getInstance(context).saveTemplateList(templates, CommonUtil.getWebId(context));
                    return templates;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentTemplateModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        // Network errors and exceptions thrown inside map, such as a Gson parse
                        // failure, arrive here and are logged first.
                        listener.onGetCommentTemplateTaskError();
                    }

                    @Override
                    public void onNext(List<CommentTemplateModel> templates) {
                        // Null marks a reply that was not a success; an empty list still counts as
                        // a success.
                        if (templates != null) {
                            listener.onGetCommentTemplateTaskSuccess(templates);
                        } else {
                            listener.onGetCommentTemplateTaskError();
                        }
                    }
                });
    }

    public interface OnGetCommentTemplateTaskListener {
        void onGetCommentTemplateTaskSuccess(List<CommentTemplateModel> templateList);

        void onGetCommentTemplateTaskError();
    }
}
