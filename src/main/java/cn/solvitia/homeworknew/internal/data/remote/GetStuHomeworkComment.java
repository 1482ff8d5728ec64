/*
 * Requests one student's comments by wid, userId, webId and stuId and turns the "commentList"
 * array into HomeworkCommentModel objects. No observeOn is applied, so both listener methods run
 * on whatever thread the request finishes on. Nothing is returned, so the caller cannot cancel the
 * request once it has started.
 */
package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.homeworknew.internal.domain.HomeworkCommentModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Loads the comments on one student's submission. The listener is called on the io thread; the
 * callers switch to the main thread themselves.
 */
public class GetStuHomeworkComment {
    private Context context;

    public GetStuHomeworkComment(Context context) {
        this.context = context;
    }

    public void getHomeworkCommentFromServer(int wid, int userId, int webId, int stuId, final OnGetStuHomeworkCommentListener listener) {
        CService.Creator.newService(context)
                .getStuHomeworkComment(wid, userId, webId, stuId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures are logged before the error callback.
                        Logger.saveException(context, e);
                        listener.onGetHomeworkCommentError();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Only a non-success "_rc" is an error; a successful answer without a
                        // "commentList" array still succeeds, with an empty list.
                        if (!HomeworkTaskUtil.isSuccess(jsonObject)) {
                            listener.onGetHomeworkCommentError();
                            return;
                        }
                        List<HomeworkCommentModel> list = new ArrayList<>();
                        if (jsonObject.has("commentList") && jsonObject.get("commentList").isJsonArray()) {
                            JsonArray array = jsonObject.getAsJsonArray("commentList");
                            Gson gson = new Gson();
                            // Elements are parsed one by one; if Gson throws on one, subscribe's
                            // wrapper routes the exception to onError, so no partial list is
                            // delivered.
                            for (int i = 0; i < array.size(); i++) {
                                list.add(gson.fromJson(array.get(i), HomeworkCommentModel.class));
                            }
                        }
                        listener.onGetHomeworkCommentSuccess(list);
                    }
                });
    }

    public interface OnGetStuHomeworkCommentListener {
        void onGetHomeworkCommentSuccess(List<HomeworkCommentModel> list);

        void onGetHomeworkCommentError();
    }
}
