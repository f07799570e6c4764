// Stand-in for the yeyuhaiba app's own server (not available): a loopback HTTP server answering POST /api/<name>
// with the JSON envelope the app reads, keeping its data in <data dir>/store.json and serving images under /files/.
package com.valnorix.yeyuhaiba.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YeyuhaibaServer {
    static final List<String> NO_LOGIN = Arrays.asList("AppStart", "getVerificationCode", "Login");
    static final List<String> OPEN = Arrays.asList("getBanner", "getSiteType", "getSiteList", "getGiftTypeList", "getHelpList");
    static final String[] ORDER_LABELS = {"", "待接受", "已接受", "已取消", "已拒绝", "已过期", "已结束", "已删除"};
    static final int PAGE = 10;

    final HttpServer http;
    final File dir;
    final JSONObject db;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    final byte[] payKey = new byte[32];
    String msg;

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public YeyuhaibaServer(int port, File dir) throws IOException {
        this.dir = dir;
        random.nextBytes(payKey);
        File store = new File(dir, "store.json");
        if (store.exists()) {
            db = JSON.parseObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
        } else {
            try (InputStream in = getClass().getResourceAsStream("/seed.json")) {
                db = JSON.parseObject(new String(read(in), StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, Object> e : db.getJSONObject("images").entrySet()) {
                File f = new File(dir, "files/" + e.getKey());
                f.getParentFile().mkdirs();
                BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new Color(Integer.parseInt((String) e.getValue(), 16)));
                g.fillRect(0, 0, 96, 96);
                ImageIO.write(img, "png", f);
            }
            save();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("yeyuhaiba.port", 18090);
        File dir = new File(System.getProperty("yeyuhaiba.data", "target/yeyuhaiba-server-data"));
        YeyuhaibaServer s = new YeyuhaibaServer(port, dir);
        s.start();
        System.out.println("yeyuhaiba server on http://127.0.0.1:" + s.port() + "/api/ , data in " + dir.getAbsolutePath());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to this phone, for tests (people read it from the server's output). */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** The live store, for tests that change it (e.g. make a token stale). */
    public synchronized JSONObject data() {
        return db;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    void file(HttpExchange ex) throws IOException {
        File base = new File(dir, "files").getCanonicalFile();
        File f = new File(base, URLDecoder.decode(ex.getRequestURI().getRawPath().substring(7), "UTF-8")).getCanonicalFile();
        if (f.equals(new File(base, "register.html"))) {
            send(ex, 200, "text/html; charset=utf-8", read(YeyuhaibaServer.class.getResourceAsStream("/register.html")));
            return;
        }
        if (!f.toPath().startsWith(base.toPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(body, ct, p, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        String name = ex.getRequestURI().getPath().substring(5);
        JSONObject r = new JSONObject(true);
        try {
            Object data;
            synchronized (this) {
                msg = "成功";
                data = call(name, p, files, ex.getRequestHeaders().getFirst("Host"));
                save();
            }
            r.put("code", "000000");
            r.put("success", true);
            r.put("message", msg);
            r.put("data", data);
        } catch (Fail f) {
            if (f.code == null) {
                send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            r.put("code", f.code);
            r.put("success", false);
            r.put("message", f.getMessage());
            r.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json;charset=utf-8",
                JSON.toJSONString(r, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            String name = attr(head, "name"), fn = attr(head, "filename");
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (fn != null) {
                p.put(name, fn);
                files.put(name, bytes);
            } else {
                p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    void save() throws IOException {
        dir.mkdirs();
        File tmp = new File(dir, "store.json.tmp");
        Files.write(tmp.toPath(), JSON.toJSONString(db).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), new File(dir, "store.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    // ---- store helpers ----

    JSONArray t(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return a;
    }

    JSONObject find(String table, String id) {
        for (Object o : t(table)) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    List<JSONObject> all(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : t(table)) if (f.test((JSONObject) o)) l.add((JSONObject) o);
        return l;
    }

    String nextId(String seq) {
        int n = db.getIntValue(seq) + 1;
        db.put(seq, n);
        return String.valueOf(n);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static String need(Map<String, String> p, String k, String message) {
        String v = s(p, k);
        if (v.isEmpty()) throw new Fail("200001", message);
        return v;
    }

    static void check(boolean ok, String message) {
        if (!ok) throw new Fail("200001", message);
    }

    static JSONArray page(List<?> l, Map<String, String> p) {
        String v = p.containsKey("mPage") ? s(p, "mPage") : s(p, "page");
        int n = v.matches("\\d+") ? Math.max(1, Integer.parseInt(v)) : 1;
        JSONArray a = new JSONArray();
        for (int i = (n - 1) * PAGE; i < Math.min(l.size(), n * PAGE); i++) a.add(l.get(i));
        return a;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    JSONObject user(String id) {
        return id == null ? null : find("users", id);
    }

    static JSONObject pub(JSONObject u) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "chatid", "nick", "avatar", "gender", "birth", "occupation", "address", "manifesto", "photo"})
            o.put(k, u.getString(k) == null ? "" : u.getString(k));
        return o;
    }

    JSONObject siteType(String type) {
        for (Object o : t("siteTypes")) if (((JSONObject) o).getString("type").equals(type)) return (JSONObject) o;
        return null;
    }

    JSONObject site(JSONObject s) {
        JSONObject o = (JSONObject) s.clone();
        o.put("type", siteType(s.getString("type")));
        o.remove("creator");
        return o;
    }

    JSONObject siteOf(String sid) {
        JSONObject s = find("sites", sid);
        check(s != null, "场所不存在");
        return s;
    }

    JSONObject employee(String sid, String mid) {
        for (JSONObject e : all("employees", e -> e.getString("sid").equals(sid) && e.getString("mid").equals(mid))) return e;
        return null;
    }

    /** Room status at a time: "0" free, "1" booked and waiting, "2" booking accepted. */
    JSONObject room(JSONObject r, String time) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("name", r.getString("name"));
        String st = "0", label = "空闲";
        for (JSONObject ord : all("orders", x -> x.getString("room").equals(r.getString("id")) && x.getString("time").equals(time))) {
            if ("1".equals(ord.getString("status"))) {
                st = "1";
                label = "已预订";
            } else if ("2".equals(ord.getString("status"))) {
                st = "2";
                label = "已占用";
            }
        }
        o.put("status", status(st, label));
        o.put("site", site(find("sites", r.getString("sid"))));
        return o;
    }

    static JSONObject status(String st, String label) {
        JSONObject o = new JSONObject(true);
        o.put("status", st);
        o.put("label", label);
        return o;
    }

    static double[] point(String lnglat) {
        String[] a = lnglat == null ? new String[0] : lnglat.split(",");
        try {
            return a.length == 2 ? new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double meters(double[] a, double[] b) {
        double r = Math.PI / 180, dLat = (b[0] - a[0]) * r, dLng = (b[1] - a[1]) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a[0] * r) * Math.cos(b[0] * r) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** "" matches all; otherwise either name contains the other ("上海" / "上海市"). */
    static boolean area(String want, String have) {
        return want.isEmpty() || (have != null && !have.isEmpty() && (have.contains(want) || want.contains(have)));
    }

    List<JSONObject> users(List<String> ids) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : ids) if (user(id) != null) l.add(pub(user(id)));
        return l;
    }

    List<String> ids(String table, Predicate<JSONObject> f, String key) {
        List<String> l = new ArrayList<>();
        for (JSONObject r : all(table, f)) l.add(r.getString(key));
        return l;
    }

    boolean follows(String from, String to) {
        return !all("relations", r -> r.getString("from").equals(from) && r.getString("to").equals(to)).isEmpty();
    }

    // ---- endpoints ----

    Object call(String name, Map<String, String> p, Map<String, byte[]> files, String host) throws IOException {
        JSONObject me = null;
        if (!NO_LOGIN.contains(name)) {
            String uid = s(p, "userid"), tok = s(p, "token");
            me = user(uid);
            boolean ok = me != null && !tok.isEmpty() && tok.equals(me.getString("token"));
            if (!ok && (!OPEN.contains(name) || !uid.isEmpty() || !tok.isEmpty())) throw new Fail("300001", "登录已失效，请重新登录");
            if (!ok) me = null;
        }
        String myId = me == null ? "" : me.getString("id");
        switch (name) {
            case "AppStart": {
                JSONObject o = (JSONObject) db.getJSONObject("appStart").clone();
                o.put("oss_path", "http://" + host + "/files/");
                return o;
            }
            case "getVerificationCode": {
                String phone = s(p, "phone");
                check(phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号码");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                msg = "验证码发送成功";
                return null;
            }
            case "Login": {
                String phone = need(p, "phone", "请输入手机号码"), code = need(p, "code", "请输入验证码");
                check(code.equals(codes.get(phone)), "验证码错误");
                codes.remove(phone);
                List<JSONObject> found = all("users", u -> phone.equals(u.getString("phone")));
                JSONObject u;
                if (found.isEmpty()) {
                    u = new JSONObject(true);
                    String id = nextId("userSeq");
                    u.put("id", id);
                    u.put("phone", phone);
                    u.put("chatid", "yy_" + id);
                    u.put("chattoken", hex(16));
                    u.put("nick", "夜鱼" + phone.substring(7));
                    for (String k : new String[]{"avatar", "gender", "birth", "occupation", "address", "manifesto", "photo"}) u.put(k, "");
                    u.put("gender", "0");
                    u.put("ticketnum", "0");
                    u.put("foodnum", "0");
                    t("users").add(u);
                } else {
                    u = found.get(0);
                }
                u.put("token", hex(16));
                JSONObject o = pub(u);
                o.put("token", u.getString("token"));
                o.put("chattoken", u.getString("chattoken"));
                o.put("phone", phone);
                msg = "登录成功";
                return o;
            }
            case "getBanner":
                return t("banners");
            case "getSiteType":
                return t("siteTypes");
            case "getSiteList": {
                String province = s(p, "province"), city = s(p, "city"), district = s(p, "district"), kw = s(p, "keyword"), type = s(p, "type");
                double[] at = point(s(p, "latitude") + "," + s(p, "longitude"));
                if (at != null && at[0] == 0 && at[1] == 0) at = null;
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject x : all("sites", x -> area(province, x.getString("province")) && area(city, x.getString("city"))
                        && area(district, x.getString("district")) && (type.isEmpty() || "0".equals(type) || type.equals(x.getString("type")))
                        && (kw.isEmpty() || x.getString("name").contains(kw) || x.getString("address").contains(kw)))) {
                    JSONObject o = site(x);
                    double[] pt = point(x.getString("longitudeandlatitude"));
                    double m = at == null || pt == null ? Double.MAX_VALUE : meters(at, pt);
                    o.put("distance", m == Double.MAX_VALUE ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
                    o.put("meters", m);
                    l.add(o);
                }
                l.sort(Comparator.comparingDouble(o -> o.getDoubleValue("meters")));
                for (JSONObject o : l) o.remove("meters");
                return page(l, p);
            }
            case "addSite": {
                String n = need(p, "name", "请选择场所名称"), type = need(p, "type", "请选择场所类型");
                check(siteType(type) != null, "场所类型不存在");
                String address = need(p, "address", "请选择场所位置"), ll = s(p, "longitudeandlatitude");
                check(point(ll) != null, "请选择场所位置");
                String urls = need(p, "urls", "请上传场所图片");
                check(all("sites", x -> x.getString("name").equals(n) && x.getString("address").equals(address)).isEmpty(), "该场所已存在");
                JSONObject x = new JSONObject(true);
                x.put("id", nextId("seq"));
                x.put("name", n);
                x.put("type", type);
                for (String k : new String[]{"province", "city", "district", "opentime", "cellphonenumber", "phonenumber"}) x.put(k, s(p, k));
                x.put("address", address);
                x.put("longitudeandlatitude", ll);
                x.put("urls", urls);
                x.put("creator", myId);
                t("sites").add(x);
                msg = "添加场所成功";
                return null;
            }
            case "uploadPictures": {
                byte[] data = files.get("file");
                check(data != null && data.length > 0, "请选择图片");
                String type = s(p, "type");
                check(type.matches("[1-9]"), "图片类型错误");
                String fn = s(p, "file").toLowerCase();
                String ext = fn.substring(Math.max(0, fn.lastIndexOf('.')));
                if (!ext.matches("\\.(png|gif|jpeg|jpg|webp)")) ext = ".jpg";
                String path = "upload/" + type + "/" + now("yyyyMMdd") + "/" + myId + "_" + hex(6) + ext;
                File f = new File(dir, "files/" + path);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), data);
                JSONObject o = new JSONObject();
                o.put("avatarrealpath", path);
                msg = "上传成功";
                return o;
            }
            case "getSiteVisitorList": {
                String sid = siteOf(s(p, "sid")).getString("id");
                if ("1".equals(s(p, "mPage"))) {
                    t("visitors").removeIf(v -> ((JSONObject) v).getString("sid").equals(sid) && ((JSONObject) v).getString("mid").equals(myId));
                    JSONObject v = new JSONObject();
                    v.put("sid", sid);
                    v.put("mid", myId);
                    v.put("time", now("yyyy-MM-dd HH:mm:ss"));
                    t("visitors").add(v);
                }
                List<JSONObject> vs = all("visitors", v -> v.getString("sid").equals(sid) && user(v.getString("mid")) != null);
                vs.sort(Comparator.comparing((JSONObject v) -> v.getString("time")).reversed());
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject v : vs) {
                    JSONObject o = new JSONObject(true);
                    o.put("member", String.valueOf(vs.size()));
                    o.put("user", pub(user(v.getString("mid"))));
                    l.add(o);
                }
                return page(l, p);
            }
            case "getDynamicList": {
                String sid = siteOf(s(p, "sid")).getString("id");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject d : all("dynamics", d -> d.getString("sid").equals(sid) && user(d.getString("mid")) != null)) {
                    JSONObject o = (JSONObject) d.clone();
                    o.put("sponsor", pub(user(d.getString("mid"))));
                    l.add(0, o);
                }
                return page(l, p);
            }
            case "postDynamic": {
                JSONObject d = new JSONObject(true);
                d.put("id", nextId("seq"));
                d.put("sid", siteOf(s(p, "sid")).getString("id"));
                d.put("mid", myId);
                d.put("content", need(p, "content", "请输入动态内容"));
                d.put("urls", s(p, "urls"));
                d.put("createtime", now("yyyy-MM-dd HH:mm"));
                t("dynamics").add(d);
                msg = "发布成功";
                return null;
            }
            case "getActivitieList":
            case "getPreferentialList": {
                String sid = siteOf(s(p, "sid")).getString("id"), kind = name.equals("getActivitieList") ? "1" : "2";
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject a : all("activities", a -> a.getString("sid").equals(sid) && a.getString("kind").equals(kind))) l.add(0, a);
                return page(l, p);
            }
            case "addActivitie":
            case "addPreferential": {
                JSONObject a = new JSONObject(true);
                a.put("id", nextId("seq"));
                a.put("sid", siteOf(s(p, "sid")).getString("id"));
                a.put("kind", name.equals("addActivitie") ? "1" : "2");
                a.put("mid", myId);
                a.put("content", need(p, "content", "请输入内容"));
                a.put("urls", s(p, "url"));
                a.put("createtime", now("yyyy-MM-dd HH:mm"));
                t("activities").add(a);
                msg = "添加成功";
                return null;
            }
            case "getEmployeeList": {
                String sid = siteOf(s(p, "sid")).getString("id");
                return page(users(ids("employees", e -> e.getString("sid").equals(sid), "mid")), p);
            }
            case "getRoomList": {
                String sid = siteOf(s(p, "sid")).getString("id"), mid = s(p, "mid"), time = s(p, "time");
                JSONObject e = mid.isEmpty() ? null : employee(sid, mid);
                check(mid.isEmpty() || e != null, "该员工不属于此场所");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject r : all("rooms", r -> r.getString("sid").equals(sid) && (e == null || e.getJSONArray("rooms").contains(r.getString("id")))))
                    l.add(room(r, time));
                return page(l, p);
            }
            case "addRoom": {
                String sid = siteOf(s(p, "sid")).getString("id"), n = need(p, "name", "请输入房台名称");
                check(all("rooms", r -> r.getString("sid").equals(sid) && r.getString("name").equals(n)).isEmpty(), "该房台已存在");
                JSONObject r = new JSONObject(true);
                r.put("id", nextId("seq"));
                r.put("sid", sid);
                r.put("name", n);
                t("rooms").add(r);
                msg = r.getString("id");
                return null;
            }
            case "getJobList":
            case "addJob": {
                String sid = siteOf(s(p, "sid")).getString("id"), type = s(p, "type");
                List<JSONObject> l = all("jobs", j -> (j.getString("sid").isEmpty() || j.getString("sid").equals(sid)) && j.getString("type").equals(type));
                if (name.equals("getJobList")) return page(l, p);
                String n = need(p, "name", "请输入职位名称");
                for (JSONObject j : l) check(!j.getString("name").equals(n), "该职位已存在");
                JSONObject j = new JSONObject(true);
                j.put("id", nextId("seq"));
                j.put("sid", sid);
                j.put("type", type);
                j.put("name", n);
                t("jobs").add(j);
                msg = j.getString("id");
                return null;
            }
            case "addEmployee": {
                String sid = siteOf(s(p, "sid")).getString("id"), leader = s(p, "leader");
                List<String> rooms = split(s(p, "rooms")), crews = split(s(p, "crews"));
                check(!rooms.isEmpty(), "请选择负责的房台");
                for (String r : rooms) check(find("rooms", r) != null && find("rooms", r).getString("sid").equals(sid), "房台不存在");
                check(!leader.equals(myId), "自己不能够是自己领导");
                check(leader.isEmpty() || employee(sid, leader) != null, "领导必须是该场所员工");
                for (String c : crews) {
                    check(!c.equals(myId), "自己不能够是自己的小组成员");
                    check(!c.equals(leader), "领导不能够是自己的小组成员");
                    check(employee(sid, c) != null, "小组成员必须是该场所员工");
                }
                JSONObject e = employee(sid, myId);
                msg = e == null ? "加入成功" : "职位信息已更新";
                if (e == null) t("employees").add(e = new JSONObject(true));
                e.put("sid", sid);
                e.put("mid", myId);
                e.put("rooms", rooms);
                e.put("leader", leader);
                e.put("crews", crews);
                return null;
            }
            case "postReservation": {
                String clerk = need(p, "clerk", "请选择场所员工"), roomId = need(p, "room", "请选择场所房台");
                String time = need(p, "time", "请选择到场时间"), nick = need(p, "nick", "请输入定位人称呼"), phone = need(p, "phone", "请输入定位人联系电话");
                check(!clerk.equals(myId), "不能找自己订台");
                JSONObject r = find("rooms", roomId);
                check(r != null, "房台不存在");
                JSONObject e = employee(r.getString("sid"), clerk);
                check(e != null && e.getJSONArray("rooms").contains(roomId), "该员工不负责此房台");
                check("0".equals(room(r, time).getJSONObject("status").getString("status")), "该房台此时间已被预订");
                JSONObject o = new JSONObject(true);
                o.put("id", nextId("seq"));
                o.put("room", roomId);
                o.put("clerk", clerk);
                o.put("initiator", myId);
                o.put("time", time);
                o.put("nick", nick);
                o.put("phone", phone);
                o.put("status", "1");
                o.put("createtime", now("yyyy-MM-dd HH:mm"));
                t("orders").add(o);
                msg = "预定成功，请等待场所员工确认";
                return null;
            }
            case "getOrderList": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject o : all("orders", o -> !"7".equals(o.getString("status"))
                        && (o.getString("initiator").equals(myId) || o.getString("clerk").equals(myId)))) {
                    JSONObject x = (JSONObject) o.clone();
                    x.put("room", room(find("rooms", o.getString("room")), o.getString("time")));
                    x.put("clerk", pub(user(o.getString("clerk"))));
                    x.put("initiator", pub(user(o.getString("initiator"))));
                    x.put("status", status(o.getString("status"), ORDER_LABELS[o.getIntValue("status")]));
                    l.add(0, x);
                }
                return page(l, p);
            }
            case "updataOrder": {
                JSONObject o = find("orders", s(p, "orderid"));
                check(o != null && (o.getString("initiator").equals(myId) || o.getString("clerk").equals(myId)), "订单不存在");
                String from = o.getString("status"), to = s(p, "status");
                boolean ok = o.getString("initiator").equals(myId)
                        ? ("1".equals(from) && "3".equals(to)) || ("2".equals(from) && "6".equals(to)) || ("3456".contains(from) && "7".equals(to))
                        : "1".equals(from) && ("2".equals(to) || "4".equals(to)) || "2".equals(from) && "6".equals(to);
                check(ok, "无法进行此操作");
                o.put("status", to);
                msg = ORDER_LABELS[Integer.parseInt(to)];
                return null;
            }
            case "getRelationList": {
                String type = s(p, "type");
                List<String> ids;
                if ("1".equals(type)) {
                    ids = ids("relations", r -> r.getString("from").equals(myId), "to");
                    ids.retainAll(ids("relations", r -> r.getString("to").equals(myId), "from"));
                } else if ("2".equals(type)) {
                    ids = ids("relations", r -> r.getString("from").equals(myId), "to");
                } else if ("3".equals(type)) {
                    ids = ids("relations", r -> r.getString("to").equals(myId), "from");
                } else if ("4".equals(type)) {
                    ids = ids("users", u -> myId.equals(u.getString("inviter")), "id");
                } else {
                    ids = new ArrayList<>();
                }
                return page(users(ids), p);
            }
            case "addRelation": {
                String to = s(p, "passivity");
                check("2".equals(s(p, "type")), "暂不支持该操作");
                check(user(to) != null, "用户不存在");
                check(!to.equals(myId), "不能关注自己");
                if (!follows(myId, to)) {
                    JSONObject r = new JSONObject();
                    r.put("from", myId);
                    r.put("to", to);
                    r.put("time", now("yyyy-MM-dd HH:mm:ss"));
                    t("relations").add(r);
                }
                msg = "关注成功";
                return null;
            }
            case "getUserDetails": {
                JSONObject u = user(s(p, "mid"));
                check(u != null, "用户不存在");
                JSONObject o = pub(u);
                o.put("isattention", follows(myId, u.getString("id")));
                return o;
            }
            case "updataUserDetails": {
                String photo = s(p, "photo").replace('\\', '/'), gender = s(p, "gender");
                check(s(p, "birth").isEmpty() || s(p, "birth").matches("\\d{4}-\\d{2}-\\d{2}"), "生日格式错误");
                boolean newGender = !gender.isEmpty() && !gender.equals(me.getString("gender"));
                check(!newGender || gender.matches("[012]"), "性别错误");
                check(!newGender || !me.getString("gender").matches("[12]"), "性别设置后不能修改");
                for (String k : new String[]{"nick", "avatar", "birth", "address", "manifesto", "longitudeandlatitude", "alipayaccount"})
                    if (!s(p, k).isEmpty()) me.put(k, s(p, k));
                if (!photo.isEmpty()) me.put("photo", photo);
                if (newGender) me.put("gender", gender);
                msg = "修改成功";
                return null;
            }
            case "getGiftList": {
                String mid = s(p, "mid").isEmpty() ? myId : s(p, "mid");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject g : all("gifts", g -> g.getString("receiver").equals(mid) && user(g.getString("giver")) != null)) {
                    JSONObject o = new JSONObject(true);
                    o.put("giver", pub(user(g.getString("giver"))));
                    o.put("type", giftType(g.getString("type")));
                    o.put("updatetime", g.getString("updatetime"));
                    l.add(0, o);
                }
                return page(l, p);
            }
            case "getGiftTypeList":
                return t("giftTypes");
            case "giveGift": {
                String mid = s(p, "mid"), type = s(p, "type");
                check(user(mid) != null, "用户不存在");
                check(!mid.equals(myId), "不能给自己送礼物");
                check(giftType(type) != null, "请选择礼物");
                JSONObject g = new JSONObject(true);
                g.put("giver", myId);
                g.put("receiver", mid);
                g.put("type", type);
                g.put("updatetime", now("yyyy-MM-dd HH:mm:ss"));
                t("gifts").add(g);
                msg = "赠送成功";
                return null;
            }
            case "getTicketAndFood": {
                JSONObject o = new JSONObject(true);
                o.put("ticketnum", me.getString("ticketnum") == null ? "0" : me.getString("ticketnum"));
                o.put("foodnum", me.getString("foodnum") == null ? "0" : me.getString("foodnum"));
                o.put("ticketpay", all("vouchers", v -> "1".equals(v.getString("kind"))));
                o.put("foodpay", all("vouchers", v -> "2".equals(v.getString("kind"))));
                return o;
            }
            case "getTicketAndFoodList": {
                String type = s(p, "type");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject r : all("records", r -> r.getString("mid").equals(myId) && r.getString("kind").equals(type))) {
                    JSONObject o = new JSONObject(true);
                    o.put("num", r.getString("num"));
                    o.put("type", status(type, r.getString("label")));
                    o.put("createtime", r.getString("createtime"));
                    l.add(0, o);
                }
                return page(l, p);
            }
            case "ToAliPay":
                return aliPayOrder(find("vouchers", s(p, "ticketandfood_id")), myId);
            case "getHelpList":
                return page(t("helps"), p);
            case "postFeedback": {
                String type = s(p, "type");
                check(type.matches("[127]"), "反馈类型错误");
                check(!"2".equals(type) || find("sites", s(p, "sid")) != null, "场所不存在");
                check(!"7".equals(type) || user(s(p, "mid")) != null, "用户不存在");
                JSONObject f = new JSONObject(true);
                f.put("id", nextId("seq"));
                f.put("type", type);
                f.put("sid", s(p, "sid"));
                f.put("mid", s(p, "mid"));
                f.put("content", need(p, "content", "请输入内容"));
                f.put("urls", need(p, "urls", "请至少上传一张图片"));
                f.put("from", myId);
                f.put("createtime", now("yyyy-MM-dd HH:mm"));
                t("feedbacks").add(f);
                msg = "1".equals(type) ? "感谢您的反馈" : "举报成功，我们会尽快处理";
                return null;
            }
            default:
                throw new Fail(null, name);
        }
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    JSONObject giftType(String type) {
        for (Object o : t("giftTypes")) if (((JSONObject) o).getString("type").equals(type)) return (JSONObject) o;
        return null;
    }

    /** An Alipay app-pay order string for the voucher, signed with this server's key; the trade waits for payment. */
    String aliPayOrder(JSONObject v, String myId) throws IOException {
        check(v != null, "该商品不存在");
        String tradeNo = now("yyyyMMddHHmmss") + hex(4);
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", tradeNo);
        biz.put("total_amount", v.getString("price"));
        biz.put("subject", v.getString("labal"));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        String[][] kv = {{"app_id", db.getJSONObject("alipay").getString("app_id")}, {"biz_content", biz.toJSONString()},
                {"charset", "utf-8"}, {"method", "alipay.trade.app.pay"}, {"sign_type", "HMAC-SHA256"},
                {"timestamp", now("yyyy-MM-dd HH:mm:ss")}, {"version", "1.0"}};
        StringBuilder raw = new StringBuilder(), enc = new StringBuilder();
        for (String[] e : kv) {
            raw.append(raw.length() == 0 ? "" : "&").append(e[0]).append('=').append(e[1]);
            enc.append(enc.length() == 0 ? "" : "&").append(e[0]).append('=').append(URLEncoder.encode(e[1], "UTF-8"));
        }
        String sign;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(payKey, "HmacSHA256"));
            // The real Alipay app-pay order strings are signed with RSA or RSA2 using a merchant
            // private key. This stub signs with HMAC-SHA256 under payKey instead, and payKey is
            // random and made anew at each start. The result has the shape of an order string, but
            // Alipay would not accept it, and a signature stops matching once the server restarts.
            sign = Base64.getEncoder().encodeToString(mac.doFinal(raw.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        JSONObject trade = new JSONObject(true);
        trade.put("out_trade_no", tradeNo);
        trade.put("mid", myId);
        trade.put("voucher", v.getString("id"));
        trade.put("total_amount", v.getString("price"));
        trade.put("status", "WAIT_BUYER_PAY");
        trade.put("createtime", now("yyyy-MM-dd HH:mm:ss"));
        t("trades").add(trade);
        msg = "下单成功";
        return enc + "&sign=" + URLEncoder.encode(sign, "UTF-8");
    }
}
