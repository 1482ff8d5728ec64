/*
 * Loads a paged album list for a circle and deletes albums through CircleService, reporting each
 * outcome to the attached CircleAlbumMvpView. Each operation keeps its own Subscription: starting
 * a request cancels the earlier one of the same kind, and detachView cancels both. List responses
 * are turned by handleJsonObjectForGetAlbumList into a map holding totalPage and, when present,
 * the album list. Every callback first checks that a view is still attached.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.ui.bean.CircleAlbum;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CircleAlbumPresenter extends BasePresenter<CircleAlbumMvpView> {

    private CircleService circleService;
    /**
     * Handles of the running list and delete requests; null until the first request of each kind.
     */
    private Subscription getAlbumListSubscription;
    private Subscription deleteAlbumSubscription;

    @Inject
    public CircleAlbumPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleAlbumMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancels both requests so their results are dropped once the view is detached.
        super.detachView();
        unsubscribe(getAlbumListSubscription);
        unsubscribe(deleteAlbumSubscription);
    }

    // 获取相册列表
    public void getAlbumList(long circleId, final int pageCurrent, final int pageSize, final int haveRetryTime) {
        // Failure callbacks report the attempt count including this one: a caller passing 0 on its
        // first try receives 1 and can decide whether to retry with that value.
        final int haveRetryTimeAfter = haveRetryTime + 1;
        try {
            checkViewAttached();
            // Cancels a list request still running, so a slow earlier page cannot be delivered
            // after a newer one.
            unsubscribe(getAlbumListSubscription);
            // Parameters go into a map keyed circleId, pageCurrent and pageSize, which is handed
            // to CircleService.getAlbumList.
            Map<String, Object> getAlbumListRestParams = new HashMap<>();
            getAlbumListRestParams.put("circleId", circleId);
            getAlbumListRestParams.put("pageCurrent", pageCurrent);
            getAlbumListRestParams.put("pageSize", pageSize);
            Observable<JsonObject> getAlbumListObservalbe = circleService.getAlbumList(getAlbumListRestParams);
            // subscribeOn runs the subscription work on RxJava's io scheduler.
            getAlbumListSubscription = getAlbumListObservalbe
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetAlbumListFromServer(haveRetryTimeAfter);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                // The view receives only the converted map, never the raw JSON.
                                getMvpView().onSuccessGetAlbumListFromServer(handleJsonObjectForGetAlbumList(jsonObject));
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception while checking the view or building the request is reported as a
            // failure with the same incremented count.
            if (getMvpView() != null) {
                getMvpView().onFailedGetAlbumListFromServer(haveRetryTimeAfter);
            }
        }
    }

    /**
     * Reads only keys that are present and not JSON null, leaving unset fields untouched.
     * totalPage becomes -1 when missing, and KEY_ALBUM_LIST is put only when resultList is
     * present, so a view must allow for that key to be absent. For example, totalPage 3 with two
     * albums yields a map of totalPage 3 and a two-item list.
     */
    private Map<String, Object> handleJsonObjectForGetAlbumList(JsonObject response) {
        Map<String, Object> resultMap = new HashMap<>();
        int totalPage = checkJsonObjectHasValue(response, "totalPage") ? response.get("totalPage").getAsInt() : -1;
        resultMap.put("totalPage", totalPage);
        if (checkJsonObjectHasValue(response, "resultList")) {
            List<CircleAlbum> circleAlbumList = new ArrayList<>();
            JsonArray resultListJsonArray = response.get("resultList").getAsJsonArray();
            for (int i = 0; i < resultListJsonArray.size(); i++) {
                CircleAlbum circleAlbum = new CircleAlbum();
                JsonObject jsonObjectAlbum = resultListJsonArray.get(i).getAsJsonObject();
                if (checkJsonObjectHasValue(jsonObjectAlbum, "albumBatchId")) {
                    circleAlbum.setAlbumBatchId(jsonObjectAlbum.get("albumBatchId").getAsLong());
                }
                if (checkJsonObjectHasValue(jsonObjectAlbum, "uploaderWid")) {
                    // The JSON key uploaderWid fills uploaderWebId; key and property names also
                    // differ for uploaderBlogid.
                    circleAlbum.setUploaderWebId(jsonObjectAlbum.get("uploaderWid").getAsLong());
                }
                if (checkJsonObjectHasValue(jsonObjectAlbum, "uploaderBlogid")) {
                    circleAlbum.setUploaderBlogId(jsonObjectAlbum.get("uploaderBlogid").getAsLong());
                }
                if (checkJsonObjectHasValue(jsonObjectAlbum, "uploaderPhoto")) {
                    circleAlbum.setUploaderPhoto(jsonObjectAlbum.get("uploaderPhoto").getAsString());
                }
                if (checkJsonObjectHasValue(jsonObjectAlbum, "uploaderName")) {
                    circleAlbum.setUploaderName(jsonObjectAlbum.get("uploaderName").getAsString());
                }
                if (checkJsonObjectHasValue(jsonObjectAlbum, "uploaderType")) {
                    circleAlbum.setUploaderType(jsonObjectAlbum.get("uploaderType").getAsInt());
                }
                // createDate is read before files because each photo below copies the album's
                // creation date.
                if (checkJsonObjectHasValue(jsonObjectAlbum, "createDate")) {
                    circleAlbum.setCreateDate(jsonObjectAlbum.get("createDate").getAsLong());
                }
                // An album without a files key gets no photo list set at all, rather than an empty
                // one.
                if (checkJsonObjectHasValue(jsonObjectAlbum, "files")) {
                    ArrayList<CirclePhotoInfo> circlePhotoInfoList = new ArrayList<>();
                    JsonArray filesJsonArray = jsonObjectAlbum.get("files").getAsJsonArray();
                    for (int j = 0; j < filesJsonArray.size(); j++) {
                        CirclePhotoInfo photoInfo = new CirclePhotoInfo();
                        JsonObject filesJsonObject = filesJsonArray.get(j).getAsJsonObject();
                        if (checkJsonObjectHasValue(filesJsonObject, "fileId")) {
                            photoInfo.setFileId(filesJsonObject.get("fileId").getAsLong());
                        }
                        if (checkJsonObjectHasValue(filesJsonObject, "thumbUrl")) {
                            photoInfo.setThumbUrl(filesJsonObject.get("thumbUrl").getAsString());
                        }
                        if (checkJsonObjectHasValue(filesJsonObject, "url")) {
                            photoInfo.setUrl(filesJsonObject.get("url").getAsString());
                        }
                        photoInfo.setImageDate(circleAlbum.getCreateDate());
                        circlePhotoInfoList.add(photoInfo);
                    }
                    circleAlbum.setCirclePhotoInfoList(circlePhotoInfoList);
                }
                circleAlbumList.add(circleAlbum);
            }
            resultMap.put("KEY_ALBUM_LIST", circleAlbumList);
        }
        return resultMap;
    }

    // 删除相册
    public void deleteAlbum(long albumBatchId) {
        try {
            checkViewAttached();
            // Cancels a delete still running, so only the latest delete reports success or
            // failure.
            unsubscribe(deleteAlbumSubscription);
            Observable<JsonObject> deleteAlbumObservable = circleService.deleteAlbum(albumBatchId);
            deleteAlbumSubscription = deleteAlbumObservable
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteAlbum();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                // Success is reported for any emitted response; its body is not
                                // inspected.
                                getMvpView().onSuccessDeleteAlbum();
                            }
                        }
                    });

        } catch (Exception e) {
            if (getMvpView() != null) {
                // Exceptions thrown while checking the view or starting the request end here as a
                // failed delete.
                getMvpView().onFailedDeleteAlbum();
            }
        }
    }

    /**
     * True only if the key exists and its value is not JSON null; guarding each read with it keeps
     * the getAsX calls off missing or null values.
     */
    private boolean checkJsonObjectHasValue(JsonObject jsonObject, String key) {
        return jsonObject.has(key) && !jsonObject.get(key).isJsonNull();
    }

    /**
     * Accepts null so it can be called before the first request of a kind.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) subscription.unsubscribe();
    }
}
