/*
 * A lazy singleton that makes sure MMKV is initialized before stores are opened. Construction
 * initializes MMKV only if no root directory is set yet. getMMKV then opens stores by id.
 */
package cn.solvitia.base.commons.util.sp;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Opens MMKV stores by id, initializing MMKV on first use.
 */
public class XXTMMKV {

    private static XXTMMKV instance;

    private XXTMMKV(Context context) {
        // A null root directory means MMKV has not been initialized in this process. Checking it
        // avoids a second initialize when another component has already called it.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context.getApplicationContext());
        }
    }

    public static synchronized XXTMMKV getInstance(Context context) {
        if (instance == null) {
            instance = new XXTMMKV(context);
        }
        return instance;
    }

    public MMKV getMMKV(String id) {
        // Callers must go through getInstance first, because it is the only code here that runs
        // the initialize step.
        return MMKV.mmkvWithID(id);
    }
}
