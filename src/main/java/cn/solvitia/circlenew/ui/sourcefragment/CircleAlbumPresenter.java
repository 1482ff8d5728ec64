/*
 * Fetches a circle's album list page by page and deletes album batches, reporting results to a
 * CircleAlbumMvpView. Each request cancels its previous subscription of the same kind, runs the
 * CircleService call on the io scheduler, and checks that a view is still attached before each
 * callback. handleJsonObjectForGetAlbumList turns album list responses into a plain map of the
 * total page count and CircleAlbum objects, treating every field as optional. A failed list load
 * reports a retry count one above the one passed in, so the caller can track attempts across
 * calls.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.ui.bean.CircleAlbum;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CircleAlbumPresenter extends BasePresenter<CircleAlbumMvpView> {

    private CircleService circleService;
    /**
     * The latest list and delete subscriptions, kept so a new request or detachView can cancel
     * them; each is null before its first request.
     */
    private Subscription getAlbumListSubscription, deleteAlbumSubscription;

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
        // The view is detached before the subscriptions are cancelled, so a response arriving in
        // between finds getMvpView() null and is dropped.
        super.detachView();
        unsubscribe(this.getAlbumListSubscription);
        unsubscribe(this.deleteAlbumSubscription);
    }

    /**
     * 获取圈子相册列表
     *
     * @param circleId    圈子 ID
     * @param pageCurrent 当前页码
     * @param pageSize    每页条数
     */
    public void getAlbumList(long circleId, int pageCurrent, int pageSize, final int haveRetryTime) {
        // Both failure paths report this incremented count: a first attempt passed 0 reports 1,
        // and a retry passed 1 reports 2.
        final int haveRetryTimeAfter = haveRetryTime + 1;//失败重试次数加一
        try {
            checkViewAttached();
            // Only the newest page request can deliver; an older one still in flight is cancelled.
            unsubscribe(this.getAlbumListSubscription);

            Map<String, Object> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("pageCurrent", pageCurrent);
            params.put("pageSize", pageSize);

            this.getAlbumListSubscription = this.circleService.getAlbumList(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null)
                                getMvpView().onFailedGetAlbumListFromServer(haveRetryTimeAfter);
                        }

                        @Override
                        public void onNext(JsonObject returnJO) {
                            if (getMvpView() != null) {
                                // Parsing happens only when a view is attached, so a detached
                                // presenter does no JSON work.
                                Map<String, Object> map = handleJsonObjectForGetAlbumList(returnJO);
                                getMvpView().onSuccessGetAlbumListFromServer(map);
                            }

                        }
                    });
        } catch (Exception e) {
            // Setup failures, such as the attached-view check throwing, count as a failed attempt
            // with the same incremented retry number.
            if (getMvpView() != null)
                getMvpView().onFailedGetAlbumListFromServer(haveRetryTimeAfter);
        }
    }

    /*处理获取专辑列表返回的数据*/
    private Map<String, Object> handleJsonObjectForGetAlbumList(JsonObject returnJO) {
        // The map always holds totalPage, set to -1 when the field is missing or null, and holds
        // KEY_ALBUM_LIST only when resultList is present. For example, {totalPage: 3, resultList:
        // []} gives totalPage 3 and an empty list, while {} gives only totalPage -1.
        Map<String, Object> map = new HashMap<>();

        int totalPage = checkJsonObjectHasValue(returnJO, "totalPage") ? returnJO.get("totalPage").getAsInt() : -1;
        map.put("totalPage", totalPage);

        if (checkJsonObjectHasValue(returnJO, "resultList")) {
            List<CircleAlbum> circleAlbumList = new ArrayList<>();
            // Each element must be a JSON object; any field that is absent or null leaves the
            // CircleAlbum's own default untouched.
            JsonArray resultList = returnJO.get("resultList").getAsJsonArray();

            for (int i = 0; i < resultList.size(); i++) {
                CircleAlbum circleAlbum = new CircleAlbum();
                JsonObject jsonObject = resultList.get(i).getAsJsonObject();

                if (checkJsonObjectHasValue(jsonObject, "albumBatchId")) {
                    circleAlbum.setAlbumBatchId(jsonObject.get("albumBatchId").getAsLong());
                }
                // The JSON key uploaderWid feeds setUploaderWebId and uploaderBlogid feeds
                // setUploaderBlogId, so the spellings on the wire and in the bean differ.
                if (checkJsonObjectHasValue(jsonObject, "uploaderWid")) {
                    circleAlbum.setUploaderWebId(jsonObject.get("uploaderWid").getAsLong());
                }
                if (checkJsonObjectHasValue(jsonObject, "uploaderBlogid")) {
                    circleAlbum.setUploaderBlogId(jsonObject.get("uploaderBlogid").getAsLong());
                }
                if (checkJsonObjectHasValue(jsonObject, "uploaderPhoto")) {
                    circleAlbum.setUploaderPhoto(jsonObject.get("uploaderPhoto").getAsString());
                }
                if (checkJsonObjectHasValue(jsonObject, "uploaderName")) {
                    circleAlbum.setUploaderName(jsonObject.get("uploaderName").getAsString());
                }
                if (checkJsonObjectHasValue(jsonObject, "uploaderType")) {
                    circleAlbum.setUploaderType(jsonObject.get("uploaderType").getAsInt());
                }
                if (checkJsonObjectHasValue(jsonObject, "createDate")) {
                    circleAlbum.setCreateDate(jsonObject.get("createDate").getAsLong());
                }

                // Without a files field the photo list is never set on the album, so the album
                // keeps whatever list CircleAlbum starts with.
                if (checkJsonObjectHasValue(jsonObject, "files")) {
                    ArrayList<CirclePhotoInfo> circlePhotoInfoList = new ArrayList<>();
                    JsonArray files = jsonObject.get("files").getAsJsonArray();
                    // Photos keep server order, and each is stamped with the album's createDate as
                    // its image date, which is why createDate is parsed before files.
                    for (int k = 0; k < files.size(); k++) {
                        CirclePhotoInfo circlePhotoInfo = new CirclePhotoInfo();
                        JsonObject fileInfo = files.get(k).getAsJsonObject();

                        if (checkJsonObjectHasValue(fileInfo, "fileId")) {
                            circlePhotoInfo.setFileId(fileInfo.get("fileId").getAsLong());
                        }
                        if (checkJsonObjectHasValue(fileInfo, "thumbUrl")) {
                            circlePhotoInfo.setThumbUrl(fileInfo.get("thumbUrl").getAsString());
                        }
                        if (checkJsonObjectHasValue(fileInfo, "url")) {
                            circlePhotoInfo.setUrl(fileInfo.get("url").getAsString());
                        }
                        //设置专辑添加时间
                        circlePhotoInfo.setImageDate(circleAlbum.getCreateDate());
                        circlePhotoInfoList.add(circlePhotoInfo);
                    }

                    circleAlbum.setCirclePhotoInfoList(circlePhotoInfoList);
                }

                circleAlbumList.add(circleAlbum);
            }

            // Albums keep the order in which the server listed them.
            map.put("KEY_ALBUM_LIST", circleAlbumList);
        }

        return map;
    }

    /**
     * 删除专辑批次
     *
     * @param albumBatchId 专辑批次 id
     */
    public void deleteAlbum(long albumBatchId) {
        try {
            checkViewAttached();
            // A new delete cancels any earlier one still pending, so only the last delete's
            // outcome is reported; the response body is never read.
            unsubscribe(this.deleteAlbumSubscription);
            this.deleteAlbumSubscription = this.circleService.deleteAlbum(albumBatchId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null)
                                getMvpView().onFailedDeleteAlbum();
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            if (getMvpView() != null)
                                getMvpView().onSuccessDeleteAlbum();
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null)
                getMvpView().onFailedDeleteAlbum();
        }
    }

    //检查 jsonObject 是否含有指定属性
    private boolean checkJsonObjectHasValue(JsonObject jsonObject, String keyName) {
        // An explicit JSON null counts as absent, because calling getAsLong or getAsString on a
        // JsonNull throws.
        return jsonObject.has(keyName) && !jsonObject.get(keyName).isJsonNull();
    }

    //取消订阅
    private void unsubscribe(Subscription subscription) {
        // Accepts null so it can run before the first request of either kind.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
