package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test helper: opens a feature part's entry screen as the running program does, from the module
 * that the stand-in server's seed lists (ModuleUtil.openModule with that ModuleInfo), and waits
 * in real time for the screen's RxJava work.
 */
public final class ModuleEntry {

    private ModuleEntry() {
    }

    /**
     * ARouter.init(app), and routes started through ARouter go to this test's application: ARouter
     * keeps the first test's application in a static field and inits only once per sandbox.
     */
    public static void initRouter(Application app) throws ReflectiveOperationException {
        com.alibaba.android.arouter.launcher.ARouter.init(app);
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    /** The seed's module of this list (USER_MODULE, UNIT, HOME_MENU, STUDY) with this id, as the server sends it. */
    public static ModuleInfo seedModule(String function, int moduleId) {
        try (Reader in = new InputStreamReader(ModuleEntry.class.getResourceAsStream("/standin/server/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement element : seed.getAsJsonObject("modules").getAsJsonArray(function)) {
                JsonObject module = element.getAsJsonObject();
                if (module.get("moduleId").getAsInt() == moduleId) {
                    ModuleInfo info = new Gson().fromJson(module, ModuleInfo.class);
                    info.setCanUse(true);
                    return info;
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no module " + moduleId + " in " + function);
    }

    /** The signed-in user's module with this entrance, as the server's home module list (USER_MODULE) sends it. */
    public static ModuleInfo userModule(Application app, String entrance) throws IOException {
        return userModule(app, TabFunctionEnum.USER_MODULE, entrance);
    }

    /** The signed-in user's module of this function's list with this entrance, as the server sends it. */
    public static ModuleInfo userModule(Application app, TabFunctionEnum function, String entrance) throws IOException {
        JsonObject modules = post(app, "https://rest.service.example/devops/app-config/get-home-module",
                "{\"functionId\":" + function.getFunctionId() + "}");
        for (JsonElement element : modules.getAsJsonArray("moduleList")) {
            ModuleInfo info = new Gson().fromJson(element, ModuleInfo.class);
            if (entrance.equals(info.getModuleEntrance())) {
                return info;
            }
        }
        throw new AssertionError("no module " + entrance + " in " + function + " for the signed-in user");
    }

    /** The server's answer to a JSON post of the signed-in user, sent through the app's own client (null for none). */
    public static JsonObject post(Application app, String url, String body) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = RemoteServiceUtil.getOkHttpClient(app).newCall(request).execute()) {
            JsonElement answer = JsonParser.parseString(response.body().string());
            return answer.isJsonObject() ? answer.getAsJsonObject() : null;
        }
    }

    /** Opens the module for the signed-in user and starts the screen it names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Application app, ModuleInfo module) throws ClassNotFoundException {
        ModuleUtil.openModule(app, module, new Login().setContext(app).getCurrentUserInfo());
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("module " + module.getModuleEntrance() + " started no screen");
        }
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Polls in real time (RxJava runs on io threads), idling the main looper, for up to thirty seconds (a loaded machine is slow). */
    public static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * Waits as waitUntil does until no call of the app's client (RemoteServiceUtil's) is under way, then runs what their
     * answers posted to the main thread: for what a press needs that the screen does not show.
     */
    public static boolean waitForCalls(Application app) throws InterruptedException {
        okhttp3.Dispatcher calls = RemoteServiceUtil.getOkHttpClient(app).dispatcher();
        boolean answered = waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return answered;
    }

    /** The screen's visible texts once they pass the check, polled as waitUntil does; printed. */
    public static List<String> waitForTexts(Activity screen, Predicate<List<String>> ready) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        waitUntil(() -> {
            texts.clear();
            collect(screen.getWindow().getDecorView(), texts);
            return ready.test(texts);
        });
        System.out.println("[screen] " + screen.getClass().getName() + " texts=" + texts);
        return texts;
    }

    /** The screen's visible texts once text shows; the main looper's clock moves on meanwhile, for the screens' delays. */
    public static List<String> waitForText(Activity screen, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 150 && !texts.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            collect(screen.getWindow().getDecorView(), texts);
        }
        System.out.println("[screen] " + screen.getClass().getName() + " texts=" + texts);
        if (!texts.contains(text)) {
            throw new AssertionError(text + " not shown");
        }
        return texts;
    }

    /** True when every one of these texts is part of a visible text of the view tree. */
    public static boolean shows(View root, String... texts) {
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        for (String text : texts) {
            if (shown.stream().noneMatch(t -> t.contains(text))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The newest dialog still showing that holds this view, or null. Not simply the latest dialog: a teacher's or
     * parent's home screen pops its unread notice up whenever the server answers, over any dialog shown before.
     */
    public static Dialog showingDialog(int viewId) {
        return showingDialog(dialog -> dialog.findViewById(viewId) != null);
    }

    /** The newest dialog still showing that shows this text, or null. */
    public static Dialog showingDialog(String text) {
        return showingDialog(dialog -> shows(dialog.getWindow().getDecorView(), text));
    }

    private static Dialog showingDialog(Predicate<Dialog> wanted) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && wanted.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view of the tree showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item (the direct child of a RecyclerView or list) of the first view whose text holds this text, or null. */
    public static View itemWithText(View root, String text) {
        View view = containing(root, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                || view.getParent() instanceof android.widget.AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View containing(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = containing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
