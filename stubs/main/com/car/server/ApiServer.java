// Stand-in for the app's servers (not to be had here): api.carplugin.example/auto/,
// news-api.example/service/, the account and login servers and the update server, as one small
// HTTP server on this machine. The app reaches it through the system property "carplugin.server"
// (OkHttpClientMgr keeps each request's path and swaps the origin), so every path arrives here as
// the app wrote it, e.g. /auto/get_article or /3/cgi/third. It keeps its data in memory, starting
// from the seed file seed.json beside this class, and does the real work: it stores what the app
// posts, pages, counts and searches.
//
// Run on its own (from the project root):  java -cp <class path> com.car.server.ApiServer [port]
// In a test:  ApiServer server = ApiServer.start(0);
//             System.setProperty("carplugin.server", server.origin());  ...  server.stop();
//
// HOW TO ADD ENDPOINTS (one file per area, stubs/main/com/car/server/<Area>Endpoints.java):
//   public class QuestionEndpoints implements ApiServer.Endpoints {
//       public void register(final ApiServer server) {
//           server.post("wenda/get_question", new ApiServer.Handler() {   // serves /auto/... and /service/...
//               public Object handle(ApiServer.Request r) throws Exception {
//                   JsonObject me = server.user(r);          // 401 unless uid + access_token are valid
//                   JsonObject q = server.store.find("questions", "question_id", r.str("question_id"));
//                   if (q == null) throw new ApiServer.ApiError(404, "no such question");
//                   return q;                                // becomes {"status":0,"msg":"","data":q}
//               }
//           });
//           server.route("/3/cgi/third", ...RawHandler...);  // any other full path, any reply format
//           server.store.seed("seed_question.json");          // optional own seed file beside this one
//       }
//   }
// then add its class name to AREAS below (one line). A name in AREAS whose class is missing is
// skipped, so the list may name areas that are still being written.
// Request bodies: JSON, form-urlencoded and multipart all land in Request.json (text parts as
// strings); multipart file parts in Request.files. Replies are {status, msg, data}: status 0 =
// success, 401 = no valid session, 404 = not found, 400 = bad request.
package com.car.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {

    /** Each area's endpoint class; add one line for yours. */
    private static final String[] AREAS = {
            "com.car.server.DataEndpoints",
            "com.car.server.LoginEndpoints",
            "com.car.server.CoreEndpoints",
            "com.car.server.NewsEndpoints",
            "com.car.server.SocialEndpoints",
            "com.car.server.QuestionEndpoints",
            "com.car.server.MeEndpoints",
    };

    /** Path prefixes of the app's API hosts: post(name, ...) serves the name under each. */
    private static final String[] API_PREFIXES = {"/auto/", "/service/"};

    /** One area's endpoints. */
    public interface Endpoints {
        void register(ApiServer server);
    }

    /** Answers with the data of a {status:0} reply, or throws ApiError for an error reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Answers with a whole reply of its own format. */
    public interface RawHandler {
        Reply handle(Request request) throws Exception;
    }

    /** An error reply {status, msg, data: null}. */
    public static class ApiError extends Exception {
        public final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its path, query, headers and body fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final JsonObject json = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A body field (or query parameter) as text, null when absent. */
        public String str(String name) {
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String name, int defaultValue) {
            String s = str(name);
            if (s == null || s.isEmpty()) {
                return defaultValue;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /** A whole HTTP reply. */
    public static class Reply {
        public final int code;
        public final String contentType;
        public final byte[] body;

        public Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement element) {
            return new Reply(200, "application/json; charset=utf-8", element.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Dates as the app's DateTypeAdapter reads them. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).serializeNulls().create();
    public final Store store = new Store();
    private final Map<String, RawHandler> routes = new HashMap<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.origin() + " (set -Dcarplugin.server=" + server.origin() + ")");
    }

    /** Starts a server with the seed data and every area's endpoints; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer();
        server.store.seed("seed.json");
        for (String area : AREAS) {
            Class<?> c;
            try {
                c = Class.forName(area);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((Endpoints) c.newInstance()).register(server);
            } catch (InstantiationException | IllegalAccessException e) {
                // An area's class without a public no-argument constructor: its endpoints are missing.
                System.err.println("ApiServer: cannot register " + area + ": " + e);
            }
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The origin to put in the "carplugin.server" property. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves name under each API host's path (/auto/name, /service/name) with a {status,msg,data} reply. */
    public void post(String name, final Handler handler) {
        for (String prefix : API_PREFIXES) {
            route(prefix + name, new RawHandler() {
                @Override
                public Reply handle(Request request) throws Exception {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("status", 0);
                    reply.addProperty("msg", "");
                    reply.add("data", gson.toJsonTree(handler.handle(request)));
                    return Reply.json(reply);
                }
            });
        }
    }

    /** Serves one full path (e.g. "/3/cgi/third") with a reply of the handler's own making. */
    public void route(String path, RawHandler handler) {
        routes.put(path, handler);
    }

    /** The signed-in user the request's uid and access_token name, or ApiError 401. */
    public JsonObject user(Request request) throws ApiError {
        JsonObject user = userOrNull(request);
        if (user == null) {
            throw new ApiError(401, "not signed in");
        }
        return user;
    }

    /** The signed-in user, or null where uid and access_token don't match a session. */
    public JsonObject userOrNull(Request request) {
        String token = request.str("access_token");
        JsonObject user = store.find("users", "uid", request.str("uid"));
        if (user == null || token == null || token.isEmpty() || !token.equals(Store.str(user, "access_token"))) {
            return null;
        }
        return user;
    }

    /**
     * One page of items from the offset in the request's "cursor": {listName: [...], cursor: next}.
     * A "number" of 0 or less asks for the default page size.
     */
    public JsonObject page(List<? extends JsonElement> items, Request request, String listName, int defaultNumber) {
        int from = Math.max(0, request.num("cursor", 0));
        int number = request.num("number", defaultNumber);
        int to = Math.min(items.size(), from + (number > 0 ? number : defaultNumber));
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add(listName, list);
        page.addProperty("cursor", String.valueOf(Math.max(from, to)));
        return page;
    }

    /** Now, in the reply date format. */
    public static String now() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = parse(exchange);
            RawHandler handler = routes.get(request.path);
            if (handler == null) {
                reply = new Reply(404, "text/plain", ("no endpoint " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = handler.handle(request);
            }
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", e.status);
            error.addProperty("msg", e.getMessage());
            error.add("data", null);
            reply = Reply.json(error);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(Locale.US), h.getValue().get(0));
        }
        addForm(request.json, exchange.getRequestURI().getRawQuery());
        request.body = readAll(exchange.getRequestBody());
        String type = request.headers.containsKey("content-type") ? request.headers.get("content-type") : "";
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            parseMultipart(request, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(request.json, text);
        } else if (text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                request.json.add(e.getKey(), e.getValue());
            }
        }
        return request;
    }

    private static void addForm(JsonObject into, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(Request request, String boundary) {
        byte[] body = request.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                request.files.put(name, content);
            } else if (name != null) {
                request.json.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The user's approved certifications in the form shown beside names (PersonalCertification, ProfessionalCertification). */
    static void addCertifications(JsonObject into, JsonObject user) {
        JsonElement personal = user.get("personal_certification");
        if (personal != null && personal.isJsonObject() && Store.num(personal.getAsJsonObject(), "status") == 0) {
            JsonObject p = personal.getAsJsonObject();
            JsonObject cert = new JsonObject();
            cert.addProperty("status", 0);
            cert.add("description", p.get("description"));
            cert.add("model_name", p.get("model"));
            cert.add("model_subname", p.get("subModel"));
            cert.add("age", p.get("age"));
            cert.add("comment", p.get("comment"));
            into.add("personal_certification", cert);
        }
        JsonElement professional = user.get("professional_certification");
        if (professional != null && professional.isJsonObject() && Store.num(professional.getAsJsonObject(), "status") == 0) {
            into.add("professional_certification", professional);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The server's data: named tables of JSON objects, filled from seed files. */
    public static class Store {
        private final Map<String, JsonArray> tables = new HashMap<>();
        private int lastId = 1000;

        /**
         * Adds the tables of a seed file beside ApiServer (class path first, else under
         * stubs/main/com/car/server/ of the working directory): {"table": [{...}, ...], ...}.
         */
        public synchronized void seed(String fileName) {
            InputStream in = ApiServer.class.getResourceAsStream(fileName);
            try {
                if (in == null) {
                    in = new FileInputStream(new File("stubs/main/com/car/server", fileName));
                }
                JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                in.close();
                for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                    table(t.getKey()).addAll(t.getValue().getAsJsonArray());
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed file " + fileName, e);
            }
        }

        /** A table, created empty on first use. */
        public synchronized JsonArray table(String name) {
            JsonArray t = tables.get(name);
            if (t == null) {
                t = new JsonArray();
                tables.put(name, t);
            }
            return t;
        }

        /** The rows of a table whose field key has the given value (all rows where value is null). */
        public synchronized List<JsonObject> where(String table, String key, String value) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : table(table)) {
                if (value == null || value.equals(str(e.getAsJsonObject(), key))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return rows;
        }

        /** The first row whose field key has the given value, or null. */
        public synchronized JsonObject find(String table, String key, String value) {
            if (value == null) {
                return null;
            }
            List<JsonObject> rows = where(table, key, value);
            return rows.isEmpty() ? null : rows.get(0);
        }

        public synchronized JsonObject insert(String table, JsonObject row) {
            table(table).add(row);
            return row;
        }

        public synchronized void remove(String table, JsonObject row) {
            table(table).remove(row);
        }

        /** The row, or ApiError 404. */
        public synchronized JsonObject existing(String table, String key, String value) throws ApiError {
            JsonObject row = find(table, key, value);
            if (row == null) {
                throw new ApiError(404, "no such " + key + ": " + value);
            }
            return row;
        }

        /** Records that me likes the row (key names it), once. */
        public synchronized void like(String table, String key, JsonObject liked, JsonObject me) {
            for (JsonObject like : where(table, key, str(liked, key))) {
                if (str(me, "uid").equals(str(like, "uid"))) {
                    return;
                }
            }
            JsonObject like = new JsonObject();
            like.add(key, liked.get(key));
            like.add("uid", me.get("uid"));
            like.addProperty("time", now());
            insert(table, like);
        }

        /** A new id, unique in this server: prefix + number, skipping ids the tables hold (the seed's). */
        public synchronized String newId(String prefix) {
            String id;
            do {
                id = prefix + (++lastId);
            } while (tables.toString().contains("\"" + id + "\""));
            return id;
        }

        /** A field as text, null when absent or JSON null. */
        public static String str(JsonObject row, String key) {
            JsonElement e = row == null ? null : row.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A numeric field, 0 when absent. */
        public static int num(JsonObject row, String key) {
            JsonElement e = row.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }
    }
}
