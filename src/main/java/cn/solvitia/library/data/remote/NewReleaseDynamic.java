/*
 * Posts a product title and content, together with activity and theme ids and an optional file
 * identity, to a URL supplied by the caller. It reports the returned activityProductId, or a
 * failure message, to a listener. The URL is split into a host, which selects the RemoteService
 * base, and a path to post to. Only one release is tracked at a time: a new call unsubscribes the
 * previous one and returns its own Subscription so the caller can cancel it. Callbacks run on the
 * Android main thread.
 */
package cn.solvitia.library.data.remote;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.solvitia.base.commons.data.remote.RemoteService;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.library.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vdurmont.emoji.EmojiParser;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewReleaseDynamic {

    /**
     * Used to build the service, resolve the fallback error text and log exceptions.
     */
    private Context context;
    /**
     * The latest release request; it is cancelled at the start of each new release.
     */
    private Subscription newReleaseDynamicSubscription;
    /**
     * Replaced on every call, including with null, which silences callbacks for that release.
     */
    private OnNewReleaseDynamicListener listener;

    public NewReleaseDynamic(Context context){
        this.context = context;
    }

    /**
     * Returns the new Subscription. If an exception occurs before it is assigned, the field keeps
     * its earlier value, so the result may be null or an already cancelled subscription.
     */
    public Subscription releaseDynamic(int activityChildId, int themeId, String productTitle, String productContent, String fileIdentity, String url,
                                       OnNewReleaseDynamicListener listener) {
        try {
            this.listener = listener;
            Map<String, Object> map = new HashMap<>();
            map.put("activityChildId", activityChildId);
            map.put("themeId", themeId);
            map.put("productTitle", productTitle);
            // Content containing emoji is converted by emoji-java into HTML decimal entities, for
            // example a smiley becomes an &#...; entity; other content is sent unchanged.
            map.put("productContent", EmojiUtil.containsEmoji(productContent) ? EmojiParser.parseToHtmlDecimal(productContent) : productContent);
            // A null file identity is sent as an empty string so the field is always present.
            if (fileIdentity == null) { map.put("fileIdentity", ""); } else { map.put("fileIdentity", fileIdentity); }
            unsubscribe(newReleaseDynamicSubscription);
            // For a URL with host H and path /a/b?x=1, the service is built for H and the post
            // goes to /a/b; the query string is not carried over by getPath.
            Uri uri = Uri.parse(url);
            newReleaseDynamicSubscription = RemoteService.Creator.newService(context, uri.getHost())
                                                                 .postData(uri.getPath(), new HashMap<>(), map)
                                                                 .subscribeOn(Schedulers.io())
                                                                 .observeOn(AndroidSchedulers.mainThread())
                                                                 .subscribe(new Subscriber<JsonElement>() {
                                                                     @Override public void onCompleted() { }

                                                                     // Uses the server's error text when
                                                                     // RemoteServiceUtil can extract one, otherwise the
                                                                     // common request-failed string, and then logs.
                                                                     @Override public void onError(Throwable e) {
                                                                         String message = RemoteServiceUtil.getExceptionMessage(e);
                                                                         if(TextUtils.isEmpty(message)) message = NewReleaseDynamic.this.context.getString(R.string.str_request_fail_common_tip);
                                                                         if (null != NewReleaseDynamic.this.listener)
                                                                             NewReleaseDynamic.this.listener.onReleaseFailed(message);
                                                                         Logger.saveException(context, e);
                                                                     }

                                                                     // Success requires an "activityProductId" key.
                                                                     // Without it the "message" string is passed on. Any
                                                                     // exception, such as a non-object body or a missing
                                                                     // message, turns into a failure with an empty
                                                                     // message.
                                                                     @Override public void onNext(JsonElement jsonElement) {
                                                                         try {
                                                                             JsonObject jsonObject = jsonElement.getAsJsonObject();
                                                                             if (jsonObject.isJsonNull()) {
                                                                                 if(NewReleaseDynamic.this.listener != null)
                                                                                     NewReleaseDynamic.this.listener.onReleaseFailed("");
                                                                             } else {
                                                                                 if (jsonObject.has("activityProductId")) {
                                                                                     int activityProductId = jsonObject.get("activityProductId").getAsInt();
                                                                                     if (null != NewReleaseDynamic.this.listener)
                                                                                         NewReleaseDynamic.this.listener.onReleaseSuccess(activityProductId);
                                                                                 } else {
                                                                                     String message = jsonObject.get("message").getAsString();
                                                                                     if (null != NewReleaseDynamic.this.listener)
                                                                                         NewReleaseDynamic.this.listener.onReleaseFailed(message);
                                                                                 }
                                                                             }
                                                                         } catch (Exception e){
                                                                             if (null != NewReleaseDynamic.this.listener)
                                                                                 NewReleaseDynamic.this.listener.onReleaseFailed("");
                                                                         }
                                                                     }
                                                                 });
        } catch (Exception e){
            // The listener was stored as the first step, so it is notified even when building the
            // request throws.
            if(null != this.listener) this.listener.onReleaseFailed("");
            Logger.saveException(context, e);
        }
        return newReleaseDynamicSubscription;
    }

    /**
     * Ignores a null subscription, which is the case on the first release.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * onReleaseFailed may receive an empty string when no message could be read.
     */
    public interface OnNewReleaseDynamicListener { void onReleaseSuccess(int activityProductId); void onReleaseFailed(String message); }
}
