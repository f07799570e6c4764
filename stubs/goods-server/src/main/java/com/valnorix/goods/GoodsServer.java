// Stand-in for the zhetaoke goods API (not available here): a loopback HTTP server answering
// /api/api_all.ashx and /api/api_quanwang.ashx (goods search: q, page, page_size, sort,
// commission_rate_start) and /api/open_gaoyongzhuanlian.ashx (coupon link of num_iid) from goods.json,
// with the coupon pages and goods pictures it links to.
package com.valnorix.goods;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class GoodsServer {
    public final HttpServer http;
    final List<JSONObject> goods = new ArrayList<>();
    final String base;

    public GoodsServer(int port) throws IOException {
        try (InputStream in = GoodsServer.class.getResourceAsStream("/goods.json")) {
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            for (Object row : JSON.parseArray(text)) {
                goods.add((JSONObject) row);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("goods.port", "18080"));
        GoodsServer server = new GoodsServer(port);
        server.http.start();
        System.out.println("goods API stand-in on " + server.base);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api/api_all.ashx") || path.equals("/api/api_quanwang.ashx")) {
                JSONObject answer = new JSONObject();
                answer.put("status", 200);
                answer.put("content", search(q));
                send(ex, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/open_gaoyongzhuanlian.ashx")) {
                send(ex, 200, "application/json; charset=utf-8", couponLink(q.get("num_iid")).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/coupon/") && find(path.substring(8)) != null) {
                JSONObject g = find(path.substring(8));
                String page = "<html><head><meta charset=\"utf-8\"><title>领券</title></head><body><h3>" + g.getString("tao_title")
                        + "</h3><p>" + g.getString("shop_title") + "</p><p>" + g.getString("coupon_info_money") + "，券后 ¥"
                        + g.getString("quanhou_jiage") + "（原价 ¥" + g.getString("size") + "）</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", picture(path.substring(5, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            JSONObject answer = new JSONObject();
            answer.put("status", 400);
            answer.put("msg", "参数错误: " + e.getMessage());
            send(ex, 400, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Goods whose title or shop holds q (spaces ignored), at least the given commission rate, sorted, one page. */
    List<JSONObject> search(Map<String, String> q) {
        String text = q.getOrDefault("q", "").replace(" ", "").toLowerCase();
        double minRate = Double.parseDouble(q.getOrDefault("commission_rate_start", "0"));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("page_size", "20")));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods) {
            if ((g.getString("tao_title") + g.getString("shop_title")).replace(" ", "").toLowerCase().contains(text)
                    && g.getDoubleValue("commission_rate") >= minRate) {
                found.add(g);
            }
        }
        Comparator<JSONObject> order = null;
        switch (q.getOrDefault("sort", "")) {
            case "sale_num_desc": order = Comparator.comparingLong((JSONObject g) -> g.getLongValue("sellCount")).reversed(); break;
            case "new": order = Comparator.comparing((JSONObject g) -> g.getString("created")).reversed(); break;
            case "price_asc": order = Comparator.comparingDouble(g -> g.getDoubleValue("quanhou_jiage")); break;
            case "price_desc": order = Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("quanhou_jiage")).reversed(); break;
        }
        if (order != null) {
            found.sort(order);
        }
        List<JSONObject> result = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            JSONObject g = (JSONObject) found.get(i).clone();
            g.put("pict_url", base + g.getString("pict_url"));
            result.add(g);
        }
        return result;
    }

    /** The Taobao password and coupon link of a good, or an error answer for an unknown id. */
    JSONObject couponLink(String id) {
        JSONObject answer = new JSONObject();
        JSONObject g = find(id);
        if (g == null) {
            JSONObject error = new JSONObject();
            error.put("code", 15);
            error.put("msg", "该商品不存在或已下架");
            answer.put("error_response", error);
            return answer;
        }
        JSONObject data = new JSONObject();
        data.put("item_id", id);
        // The Taobao password here is computed from the item id, and the coupon link points at
        // this server's own /coupon/ page. The real service returns a password and a coupon link
        // that Taobao issues for the item.
        data.put("tkl", "￥" + Long.toString(Long.parseLong(id) * 31 + 7, 36).toUpperCase() + "￥");
        data.put("coupon_click_url", base + "coupon/" + id);
        data.put("coupon_info", g.getString("coupon_info_money"));
        JSONObject result = new JSONObject();
        result.put("data", data);
        JSONObject response = new JSONObject();
        response.put("result", result);
        answer.put("tbk_privilege_get_response", response);
        return answer;
    }

    JSONObject find(String id) {
        for (JSONObject g : goods) {
            if (g.getString("tao_id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** A plain square in a colour of its own for each good. */
    static byte[] picture(String id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((id.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
