/*
 * Stands in for the app's backend services (the .example hosts of its Retrofit and OkHttp calls).
 * Own code: a small HTTP server on the loopback address that keeps one school's data in memory,
 * loaded from seed.json, and answers each call by its path from the request and what it holds.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it in-process with {@code StandInServer.start(0)} (a free port) and point the app's debug
 * hosts table at 127.0.0.1:{@link #port()}; by hand: {@code java standin.server.StandInServer 8080}.
 */
public final class StandInServer {

    /** One endpoint: computes the answer of a call, or throws {@link Call.Refused}. */
    interface Route {
        JsonElement answer(Call call);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private CampusFacilityApi facilities;
    private VisitorApi visitors;

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, Store.fromSeed());
        String host = http.getAddress().getAddress().getHostAddress();
        server.store.address = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        server.store.keepPictures();
        ShellApi.register(server, server.store);
        CircleApi.register(server, server.store);
        CloudApi.register(server, server.store);
        JxtApi.register(server, server.store);
        ClockTaskApi.register(server, server.store);
        GradeBookApi.register(server, server.store);
        GradeApi.register(server, server.store);
        ScoringApi.register(server, server.store);
        LibraryApi.register(server, server.store);
        CampusApi campus = CampusApi.register(server, server.store);
        HomeworkApi.register(server, server.store);
        JxhdApi.register(server, server.store);
        SchoolApi.register(server, server.store);
        server.facilities = CampusFacilityApi.register(server, server.store);
        CampusLeaveApi.register(server, server.store, campus);
        NoticeApi.register(server, server.store);
        server.visitors = VisitorApi.register(server, server.store);
        FaceCardApi.register(server, server.store);
        http.createContext("/", server::handle);
        http.createContext(Store.FILES_PATH, server::serveFile);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last sign-in code sent to this mobile (the stand-in's SMS gateway), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCode(mobile);
        }
    }

    /** A locker cabinet's door of a grid opened (a QR code or pickup code scanned) or shut, as the cabinet reports it. */
    public void lockerDoor(String deviceNo, String gridNo, boolean open) {
        synchronized (store) {
            facilities.lockerDoor(deviceNo, gridNo, open);
        }
    }

    /** A student's card swiped today at the dormitory's gate at this time (HH:mm:ss), as the gate reports it. */
    public void dormSwipe(int studentId, String time) {
        synchronized (store) {
            facilities.dormSwipe(studentId, time);
        }
    }

    /** A visitor's reservation on a teacher's invitation, as the school's web page behind the share link posts it; its id. */
    public int visitorReserves(int invitationId, String visitorName, String visitorPhone, String visitReason) {
        synchronized (store) {
            return visitors.reserve(invitationId, visitorName, visitorPhone, visitReason);
        }
    }

    /** How many calls of this path have come (a screen asking again, as a pull to refresh does). */
    public int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** Registers a route under its path; methods are not told apart, as the app uses one per path. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = null;
        int status = 200;
        JsonElement answer;
        try {
            call = new Call(exchange);
            calls.merge(call.path, 1, Integer::sum);
            Route route = routes.get(call.path);
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                // a route with {name} segments (a Retrofit @Path) takes any one segment there
                if (route == null && entry.getKey().contains("{") && call.path.matches(entry.getKey().replaceAll("\\{[^/]+\\}", "[^/]+"))) {
                    route = entry.getValue();
                }
            }
            if (route == null) {
                throw new Call.Refused(404, "no such path: " + call.path);
            }
            synchronized (store) {
                answer = route.answer(call);
            }
        } catch (Call.Refused e) {
            status = e.status;
            answer = failure(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = failure(status, "bad request: " + e);
        }
        // A route's null answer is an empty body: the app's backend answers its write calls so.
        byte[] body = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call != null && call.download != null && status == 200) {
            body = call.download;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        if (call != null && call.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET FILES_PATH + id + "/" + name: the bytes of a kept file (Store.keepFile), or 404. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().substring(Store.FILES_PATH.length()).split("/");
        byte[] bytes;
        synchronized (store) {
            bytes = segments[0].matches("\\d+") ? store.keptFile(Integer.parseInt(segments[0])) : null;
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(segments[segments.length - 1]);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The error body the app's RemoteServiceUtil reads: {_rc, code, message}. */
    private static JsonObject failure(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "error");
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("stand-in server listening on 127.0.0.1:" + server.port());
    }
}
