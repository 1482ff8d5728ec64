package standin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.solvitia.jxlxandroid.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;

/**
 * Test helper: plays the WeChat app's part once its user is done with the app's request. WeChat sends its answer
 * through the SDK's channel to the app's WXEntryActivity, which this opens.
 */
public final class WeChatApp {

    private WeChatApp() {
    }

    /** Sends the answer to the app and opens the WXEntryActivity it starts. */
    public static WXEntryActivity answers(Application app, BaseResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = answer;
        MMessageActV2.send(app, args);
        Intent toApp = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toApp.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, toApp).setup().get();
    }
}
