/*
 * Part of the stand-in backend (see StandInServer): one request as the routes read it.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters come from the query string, a form body, the text parts of a multipart body or the top
 * level of a JSON body, so a route reads them the same way whichever of @Query, @Field, @Part or
 * @Body the app's service uses; a multipart body's file parts are kept in files.
 */
final class Call {

    static final String SESSION_COOKIE = "_SSID_";

    /** Ends a call with an HTTP error status, the body's code (the status unless given) and a message. */
    static final class Refused extends RuntimeException {
        final int status;
        final int code;

        Refused(int status, String message) {
            this(status, status, message);
        }

        Refused(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    final String path;
    final String host;
    final JsonObject json;
    /** The whole JSON body (an array where a call posts a list), or null. */
    final JsonElement body;
    final String session;
    /** The file parts of a multipart body (a part that is itself multipart gives its own parts). */
    final List<Part> files = new ArrayList<>();
    /** Set by a route to send a Set-Cookie header with the answer. */
    String setCookie;
    /** Set by a route to answer with these bytes (a file download) instead of JSON. */
    byte[] download;
    private final Map<String, String> params = new HashMap<>();
    final String query;
    private String form;

    Call(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        path = rawPath.length() > 1 && rawPath.endsWith("/") ? rawPath.substring(0, rawPath.length() - 1) : rawPath;
        host = exchange.getRequestHeaders().getFirst("Host");
        query = exchange.getRequestURI().getRawQuery();
        parseForm(query, StandardCharsets.UTF_8);
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject parsed = new JsonObject();
        JsonElement element = null;
        if (type.contains("json") || body.trim().startsWith("{")) {
            element = body.isBlank() ? null : JsonParser.parseString(body);
            if (element != null && element.isJsonObject()) {
                parsed = element.getAsJsonObject();
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            form = body;
            parseForm(form, StandardCharsets.UTF_8);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(new String(bytes, StandardCharsets.ISO_8859_1), type);
        }
        json = parsed;
        this.body = element;
        session = cookie(exchange.getRequestHeaders().get("Cookie"));
    }

    /** Reads the query and form again in this charset: the old web backends take their forms in GBK. */
    Call formIn(Charset charset) {
        parseForm(query, charset);
        parseForm(form, charset);
        return this;
    }

    private void parseForm(String encoded, Charset charset) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset);
            params.put(name, value);
        }
    }

    /** One file part: its form name, file name, size in bytes and the bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final long size;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.size = bytes.length;
            this.bytes = bytes;
        }
    }

    /** body: the bytes as ISO-8859-1 text, so that indexes are byte offsets. */
    private void parseMultipart(String body, String type) {
        String boundary = headerParam(type, "boundary");
        if (boundary == null) {
            return;
        }
        String[] sections = body.split("(\r\n)?--" + java.util.regex.Pattern.quote(boundary), -1);
        for (int i = 1; i < sections.length; i++) {
            String section = sections[i];
            int end = section.indexOf("\r\n\r\n");
            if (section.startsWith("--") || end < 0) {
                continue;
            }
            String disposition = "";
            String partType = "";
            for (String header : section.substring(0, end).trim().split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    disposition = header;
                } else if (lower.startsWith("content-type:")) {
                    partType = header.substring(header.indexOf(':') + 1).trim();
                }
            }
            String content = section.substring(end + 4);
            String fileName = headerParam(disposition, "filename");
            if (partType.startsWith("multipart/")) {
                parseMultipart(content, partType);
            } else if (fileName != null || partType.startsWith("image/") || partType.startsWith("application/octet-stream")) {
                // a picture or stream part without a file name (Retrofit's @Part("file") RequestBody) is a file too
                files.add(new Part(headerParam(disposition, "name"), fileName == null ? headerParam(disposition, "name")
                        : new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (headerParam(disposition, "name") != null) {
                String charset = headerParam(partType, "charset");
                params.put(headerParam(disposition, "name"), new String(content.getBytes(StandardCharsets.ISO_8859_1),
                        charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset)));
            }
        }
    }

    /** The value of name=value (quotes dropped) in a header such as Content-Type, or null. */
    private static String headerParam(String header, String name) {
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(name)) {
                String value = pair[1].trim();
                return value.length() > 1 && value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static String cookie(List<String> headers) {
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && SESSION_COOKIE.equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The named parameter as text, or null when the call doesn't carry it. */
    String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        JsonElement element = json.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /** Every value of a query parameter that the call repeats (an array @Query), in order; else as param. */
    List<String> params(String name) {
        List<String> values = new ArrayList<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (values.isEmpty() && param(name) != null) {
            values.add(param(name));
        }
        return values;
    }

    /** The first of these names that the call carries, or null. */
    String param(String... names) {
        for (String name : names) {
            String value = param(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    long longParam(String name, long fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
    }

    int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** The named parameter, or refuses the call with 400 when it is missing or empty. */
    String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new Refused(400, "missing parameter: " + name);
        }
        return value;
    }
}
