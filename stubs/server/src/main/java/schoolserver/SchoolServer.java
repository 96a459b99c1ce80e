// Stand-in for the school's backend server (http://www.school-app.example:16001): a small working replacement
// on the JDK's HttpServer. It keeps everything in memory (seeded from server/seed*.json on the class path),
// answers the app's calls with {"code":200,"info":"成功","data":...} and serves uploaded files back by md5.
package schoolserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class SchoolServer {
    public static final String HOST = "www.school-app.example";
    public static final int PORT = 16001;
    private static SchoolServer instance;

    private final Store store = new Store();
    private final Map<String, Api> routes = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>(), lastSms = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();

    /** Starts the server once per JVM (later calls return the running one). */
    public static synchronized SchoolServer start() {
        if (instance == null) {
            SchoolServer s = new SchoolServer();
            s.seed();
            MainApi.register(s);
            for (String m : new String[]{"NoticeApi", "GrowthApi", "ObservationApi", "AttendanceApi", "ImApi"}) {
                try {
                    Class.forName("schoolserver." + m).getMethod("register", SchoolServer.class).invoke(null, s);
                } catch (ClassNotFoundException ignored) {
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("registering " + m, e);
                }
            }
            instance = s;
        }
        instance.listen();
        return instance;
    }

    /**
     * Robolectric loads this class afresh in each of its sandboxes, while the port is the JVM's: the listening
     * HttpServer is kept by a named holder thread, and the sandbox calling start() points it at its own server.
     */
    private void listen() {
        synchronized (HttpServer.class) {
            try {
                Thread holder = null;
                for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals(Holder.NAME)) holder = t;
                if (holder == null) {
                    InetAddress address;
                    try {
                        address = InetAddress.getByName(HOST);
                    } catch (IOException e) {
                        address = InetAddress.getByName("127.0.0.1");
                    }
                    HttpServer http = HttpServer.create(new InetSocketAddress(address, PORT), 50);
                    http.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "school-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    http.start();
                    holder = new Holder(http);
                    holder.start();
                    System.out.println("school server listening on " + address.getHostAddress() + ":" + PORT);
                }
                java.lang.reflect.Field owner = holder.getClass().getDeclaredField("owner");
                owner.setAccessible(true);
                if (owner.get(holder) == this) return;
                java.lang.reflect.Field f = holder.getClass().getDeclaredField("http");
                f.setAccessible(true);
                HttpServer http = (HttpServer) f.get(holder);
                if (owner.get(holder) != null) http.removeContext("/");
                http.createContext("/", this::handle);
                owner.set(holder, this);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("cannot listen on " + HOST + ":" + PORT, e);
            }
        }
    }

    private static class Holder extends Thread {
        static final String NAME = "school-server-holder";
        final HttpServer http;
        volatile Object owner;

        Holder(HttpServer http) {
            super(NAME);
            this.http = http;
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    public static void route(String path, Api api) {
        self().routes.put(path, api);
    }

    public static Store store() {
        return self().store;
    }

    /** The last code the SMS stand-in "sent" to this phone (null if none). */
    public static String lastSmsCode(String phone) {
        return self().lastSms.get(phone);
    }

    /** The SMS stand-in: makes a 6-digit code for the phone, prints it and keeps it. */
    static String sendSms(String phone) {
        String code = String.format("%06d", self().random.nextInt(1000000));
        self().smsCodes.put(phone, code);
        self().lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** True when the code is the one last sent to the phone; it is then used up. */
    static boolean checkSms(String phone, String code) {
        return code != null && self().smsCodes.remove(phone, code);
    }

    /** An answer sent as an HTML page instead of the JSON envelope. */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    private static SchoolServer self() {
        return instance != null ? instance : building != null ? building : start();
    }

    private static SchoolServer building;

    private SchoolServer() {
        building = this;
    }

    private void seed() {
        for (String n : new String[]{"seed", "seed-notice", "seed-growth", "seed-observation", "seed-attendance", "seed-im"}) {
            try (InputStream in = SchoolServer.class.getClassLoader().getResourceAsStream("server/" + n + ".json")) {
                if (in != null) store.merge(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Call c = new Call();
            c.store = store;
            c.server = this;
            c.form = new HashMap<>();
            c.headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                c.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            parseQuery(ex.getRequestURI().getRawQuery(), c.form);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = c.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) parseMultipart(body, type, c);
            else parseQuery(new String(body, StandardCharsets.ISO_8859_1), c.form);
            if (path.equals("/file/upload")) {
                if (c.file == null) throw new Refusal("没有文件");
                String md5 = md5Hex(c.file);
                files.put(md5, c.file);
                send(ex, 200, "application/json;charset=utf-8", ("{\"result\":\"" + md5 + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/file/getFile")) {
                byte[] f = c.form.get("md5") == null ? null : files.get(c.form.get("md5"));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", f);
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", ("no such endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                String p = c.form.get("params");
                Object parsed;
                try {
                    parsed = p == null || p.isEmpty() ? null : JSON.parse(p);
                } catch (RuntimeException e) {
                    throw new Refusal("参数格式错误");
                }
                c.params = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
                c.loginId = c.form.get("loginId");
                if (c.loginId != null && !c.loginId.isEmpty()) {
                    JSONObject session = store.find("sessions", "loginId", c.loginId);
                    if (session == null) throw new Refusal("登录已失效，请重新登录");
                    c.user = store.user(session.getString("userUuid"));
                }
                Object data;
                synchronized (store) {
                    data = api.answer(c);
                }
                if (data instanceof Page) {
                    send(ex, 200, "text/html;charset=utf-8", ((Page) data).html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply.put("code", 200);
                reply.put("info", "成功");
                reply.put("data", data);
            } catch (Refusal r) {
                reply.put("code", 500);
                reply.put("info", r.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Refusal r) {
            send(ex, 400, "text/plain;charset=utf-8", r.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    JSON.toJSONString(Map.of("code", 500, "info", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Form/query text: raw bytes as ISO-8859-1 in, %-escapes and bytes decoded as UTF-8. */
    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        String utf8 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        return URLDecoder.decode(utf8, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String type, Call c) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4; // drop the CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name");
            if (head.contains("filename=")) {
                c.file = content;
                c.form.put("fileField", name);
                c.form.put("fileName", attr(head, "filename"));
            } else if (name != null) {
                c.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the MD5 digest of the UTF-8 text, as the app's MD5FileUtil.getMD5Base64Code. */
    static String md5B64(String text) {
        try {
            return java.util.Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
