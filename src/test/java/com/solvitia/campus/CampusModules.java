package com.solvitia.campus;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.login.Login;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test helper: opens a campus entry as the home grid does (the signed-in user's module list from the
 * server, then ModuleUtil.openModule) and reads what a screen shows.
 */
public final class CampusModules {

    private CampusModules() {
    }

    /**
     * The intent that opening the signed-in user's module with this entrance starts: the module as the
     * server's home module list sends it, opened by ModuleUtil as the home grid does.
     */
    public static Intent open(Application app, String entrance) throws IOException {
        Request request = new Request.Builder().url("https://rest.service.example/devops/app-config/get-home-module")
                .post(RequestBody.create("{\"functionId\":" + TabFunctionEnum.USER_MODULE.getFunctionId() + "}",
                        MediaType.get("application/json")))
                .build();
        JsonObject answer;
        try (Response response = RemoteServiceUtil.getOkHttpClient(app).newCall(request).execute()) {
            answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
        ModuleInfo module = null;
        for (JsonElement element : answer.getAsJsonArray("moduleList")) {
            ModuleInfo info = new Gson().fromJson(element, ModuleInfo.class);
            if (entrance.equals(info.getModuleEntrance())) {
                module = info;
            }
        }
        assertNotNull("no module " + entrance, module);
        ModuleUtil.openModule(app, module, new Login().setContext(app).getCurrentUserInfo());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started for " + entrance, started);
        return started;
    }

    /** Polls the main looper in real time (RxJava and OkHttp work on their own threads) until done, up to 10 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The visible texts of a screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
