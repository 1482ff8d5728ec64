/*
 * Compares the SHA-256 of each signing certificate, as lowercase hex, with the manifest value with
 * colons removed, ignoring case. The callback runs when no certificate matches or the lookup
 * fails, and never when the value is not set.
 */
package cn.solvitia.safety;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;

import java.security.MessageDigest;

import cn.solvitia.base.commons.util.MetaUtil;
import cn.solvitia.base.commons.util.StringUtil;

/**
 * 启动时的签名校验：签名证书的 SHA-256 与 AndroidManifest meta-data "APP_SIGNATURE_SHA256"(十六进制，不区分大小写)
 * 不一致时回调 callback。未配置该值时不做校验。
 */
public class SignatureVerifier {

    private static final String META_KEY_SIGNATURE = "APP_SIGNATURE_SHA256";

    public static void checkSignatureAtStartup(Activity activity, Handler.Callback callback) {
        String expected = MetaUtil.getMetaStringValue(activity, META_KEY_SIGNATURE);
        // Without a configured value no check is made and the callback is not called.
        if (StringUtil.isEmpty(expected)) {
            return;
        }
        boolean matched = false;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null) {
                for (Signature signature : packageInfo.signatures) {
                    // Colons are removed and case ignored, so "AB:CD:…" and "abcd…" both match a
                    // digest printed as "abcd…"; any one matching certificate is enough.
                    if (expected.replace(":", "").equalsIgnoreCase(sha256(signature.toByteArray()))) {
                        matched = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception counts as a mismatch, so the callback runs.
            matched = false;
        }
        if (!matched && callback != null) {
            callback.handleMessage(Message.obtain());
        }
    }

    private static String sha256(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Formatting a byte with %x adds 256 to negatives, so -1 prints as "ff" and 10 as
            // "0a"; a 32-byte digest gives 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
