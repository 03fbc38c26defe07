// Stand-in for the app's server and WeChat's sign-in endpoints: an in-memory HTTP server (JDK httpserver + Gson) seeded from stubs/server/seed.json.
package com.daltavia.haoyiyong.stubserver;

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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer implements HttpHandler {
    private static StubServer running;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwnnkGAAKbAZnxMlgqAAAAAElFTkSuQmCC");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String base;
    private final String seedText;
    private final Random random = new Random();
    private JsonObject seed;
    private List<JsonObject> members, wxUsers, articles, adverts, orders;
    private Map<String, Integer> tokens;
    private Map<String, String> codes, wxCodes, wxTokens;
    private Map<String, byte[]> files;
    private int nextId;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seedText = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8).replace("BASE", base);
        load();
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server once on a free port of 127.0.0.1 and answers its base URL. */
    public static synchronized String start() {
        try {
            if (running == null) running = new StubServer(0);
            return running.base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seeded state (tests start from it). */
    public static void reset() {
        synchronized (running) { running.load(); }
    }

    private void load() {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        members = list("members");
        wxUsers = list("wxUsers");
        articles = list("articles");
        adverts = list("adverts");
        orders = new ArrayList<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        wxCodes = new HashMap<>();
        wxTokens = new HashMap<>();
        files = new HashMap<>();
        nextId = 2000;
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    /** The register / forgotten-password code last sent to this phone (it travels nowhere else). */
    public static String codeFor(String phone) {
        synchronized (running) { return running.codes.get(phone); }
    }

    /** What WeChat hands the app when the user with this unionid allows sign-in: a one-time code. */
    public static String wxCodeFor(String unionid) {
        synchronized (running) {
            String code = UUID.randomUUID().toString();
            running.wxCodes.put(code, unionid);
            return code;
        }
    }

    public static void main(String[] args) throws IOException {
        running = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + running.base);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- HTTP plumbing ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] upload = null;
        if (type != null && type.startsWith("multipart/form-data")) upload = multipart(body, type, p);
        else form(new String(body, StandardCharsets.UTF_8), p);
        // The crawl's page is read outside the lock: it may be one this server serves.
        if (ex.getRequestURI().getPath().equals("/api/article/crawlUrl.php")) upload = fetch(p.get("url"));
        Object reply;
        synchronized (this) {
            reply = route(ex.getRequestURI().getPath(), p, upload);
        }
        byte[] out;
        if (reply == null) {
            out = "not found".getBytes(StandardCharsets.UTF_8);
        } else if (reply instanceof byte[]) {
            out = (byte[]) reply;
            String path = ex.getRequestURI().getPath();
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png");
        } else if (reply instanceof String) {
            out = ((String) reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            out = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The page at an http(s) URL, or null when it can't be read. */
    private static byte[] fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url.trim()).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** An HTML fragment as plain text. */
    private static String text(String html) {
        return html.replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&").replaceAll("\\s+", " ").trim();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Fields of a multipart body into p (a file field's value is its file name); answers the file's bytes. */
    private static byte[] multipart(byte[] body, String type, Map<String, String> p) {
        byte[] file = null;
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : s.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find()) continue;
            String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (fileName.find()) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                p.put(name.group(1), fileName.group(1));
            } else {
                p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private JsonObject reply(boolean success, String msg, Object data) {
        return obj("success", success, "msg", msg, "data", data);
    }

    private JsonObject ok(Object data) {
        return reply(true, "成功", data);
    }

    private JsonObject fail(String msg) {
        return reply(false, msg, null);
    }

    // ---- state helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    private JsonObject member(Integer id) {
        return id == null ? null : find(members, "id", String.valueOf(id));
    }

    /** A JSON object of key, value pairs. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A new free member, without a username until it registers a phone. */
    private JsonObject newMember(Object... kv) {
        JsonObject m = obj("id", nextId, "username", "", "level", "0", "score", "0", "cms", 0, "accountCms", 0, "totalCms", 0, "overDay", -1,
                "fcode", "F" + nextId++, "showPerCol", "0");
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) m.add(e.getKey(), e.getValue());
        members.add(m);
        return m;
    }

    /** The member as the app sees it: everything but the password. */
    private JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        return v;
    }

    private JsonObject config(JsonObject m) {
        return find(list("configs"), "level", str(m, "level"));
    }

    private String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    private boolean useCode(String phone, String code) {
        boolean good = code != null && code.equals(codes.get(phone));
        if (good) codes.remove(phone);
        return good;
    }

    private List<JsonObject> page(List<JsonObject> l, Map<String, String> p) {
        int size = Math.max(1, num(p.get("pageSize"), 10)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        return l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    // ---- the endpoints ----

    private Object route(String path, Map<String, String> p, byte[] upload) {
        String phone = p.get("username");
        switch (path) {
            // WeChat sign-in
            case "/sns/oauth2/access_token": {
                // Unlike WeChat's endpoint, this one ignores appid, secret and grant_type and
                // looks only at the code; as at WeChat, a code works once, but here it never
                // expires.
                JsonObject wx = find(wxUsers, "unionid", wxCodes.remove(String.valueOf(p.get("code"))));
                if (wx == null) return obj("errcode", 40029, "errmsg", "invalid code");
                String token = UUID.randomUUID().toString();
                wxTokens.put(token, str(wx, "unionid"));
                // The access token stays valid for as long as the server runs, although expires_in
                // says 7200 seconds as WeChat's does; the refresh_token is never stored, and scope
                // is always snsapi_userinfo whatever the sign-in asked for.
                return obj("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
                        "openid", str(wx, "openid"), "scope", "snsapi_userinfo", "unionid", str(wx, "unionid"));
            }
            case "/sns/userinfo": {
                // The user record is returned as it stands in the seed, with whatever fields the
                // seed gives it; WeChat's lang parameter is ignored.
                JsonObject wx = find(wxUsers, "unionid", wxTokens.get(String.valueOf(p.get("access_token"))));
                if (wx == null || !str(wx, "openid").equals(p.get("openid")))
                    return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
                return wx;
            }
            case "/api/member/checkMember.php": {
                JsonObject wx = find(wxUsers, "unionid", wxTokens.get(String.valueOf(p.get("access_token"))));
                if (wx == null || !str(wx, "openid").equals(p.get("openid")) || !str(wx, "unionid").equals(p.get("unionid")))
                    return fail("微信授权无效");
                JsonObject m = find(members, "unionid", str(wx, "unionid"));
                if (m == null)
                    m = newMember("nickname", str(wx, "nickname"), "headimg", str(wx, "headimgurl"), "sex", str(wx, "sex"),
                            "province", str(wx, "province"), "city", str(wx, "city"), "openid", str(wx, "openid"), "unionid", str(wx, "unionid"));
                return ok(m.get("id"));
            }
            // accounts without a token
            case "/api/member/login.php": {
                JsonObject m = find(members, "username", phone);
                if (m == null || p.get("password") == null || !p.get("password").equals(str(m, "password")))
                    return fail("用户名或密码错误");
                return ok(view(m));
            }
            case "/api/member/auth.php": {
                JsonObject m = find(members, "unionid", p.get("unionid"));
                if (m == null) return fail("该用户不存在");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, m.get("id").getAsInt());
                return ok(token);
            }
            case "/api/member/sendMobileCode.php":
                if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号码");
                if (find(members, "username", phone) != null) return fail("该手机号已注册");
                newCode(phone);
                return reply(true, "验证码已发送", null);
            case "/api/member/sendForgetMobileCode.php":
                if (find(members, "username", phone) == null) return fail("该手机号未注册");
                newCode(phone);
                return reply(true, "验证码已发送", null);
            case "/api/member/register.php": {
                if (find(members, "username", phone) != null) return fail("该手机号已注册");
                if (!useCode(phone, p.get("checkCode"))) return fail("验证码错误");
                JsonObject m = member(num(p.get("memberId"), 0));
                if (m == null) m = newMember();
                m.addProperty("username", phone);
                m.addProperty("mobile", phone);
                m.addProperty("password", p.get("password"));
                return ok(view(m));
            }
            case "/api/member/saveForgetPwd.php": {
                JsonObject m = find(members, "username", phone);
                if (m == null || !useCode(phone, p.get("mobileCode"))) return fail("验证码错误");
                if (p.get("newPassword") == null || p.get("newPassword").isEmpty()) return fail("新密码不能为空");
                m.addProperty("password", p.get("newPassword"));
                return reply(true, "密码已修改", null);
            }
            case "/api/member/memberConfig.php":
                return ok(seed.get("configs"));
            case "/api/member/levelUpSelectList.php": {
                JsonObject m = member(num(p.get("memberId"), 0));
                if (m == null) return fail("该用户不存在");
                JsonArray out = new JsonArray();
                for (JsonObject pk : list("packages"))
                    if (num(str(pk, "level"), 0) > num(str(m, "level"), 0)) out.add(pk);
                return ok(out);
            }
            case "/api/member/unifiedorder.php": {
                JsonObject m = member(num(p.get("memberId"), 0));
                JsonObject pk = find(list("packages"), "level", p.get("level"));
                if (m == null || pk == null) return fail("订单信息不正确");
                String orderNo = "HYY" + nextId++, prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
                orders.add(obj("orderNo", orderNo, "memberId", m.get("id"), "level", str(pk, "level"), "price", pk.get("price"),
                        "prepayId", prepayId, "state", "NOTPAY"));
                return ok(obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1000000001", "prepayId", prepayId, "packageValue", "Sign=WXPay",
                        "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", Integer.toHexString((prepayId + orderNo).hashCode())));
            }
            case "/api/article/sysArticleTypeList.php":
                return ok(seed.get("articleTypes"));
            case "/api/article/sysArticleList.php": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : list("sysArticles")) if (str(a, "typeId").equals(p.get("typeId"))) l.add(a);
                l.sort(Comparator.comparingLong((JsonObject a) -> a.get("crdate").getAsLong()).reversed());
                return ok(gson.toJsonTree(page(l, p)));
            }
            case "/api/advert/advertList.php": {
                JsonArray out = new JsonArray();
                for (JsonObject a : adverts)
                    if (str(a, "memberId").equals(p.get("memberId")) && str(a, "type").equals(p.get("type"))) out.add(a);
                return ok(out);
            }
            case "/api/common/getShareDomain.php":
                return ok(seed.get("shareDomain"));
            case "/api/common/getMainNotice.php":
            case "/api/common/getMainNotice2.php": {
                JsonArray out = new JsonArray();
                for (JsonObject n : list("notices")) {
                    if (str(n, "kind").equals(path.endsWith("2.php") ? "2" : "1")) {
                        JsonObject v = n.deepCopy();
                        v.addProperty("href", base + "/api/common/noticeList.php?id=" + str(n, "id"));
                        out.add(v);
                    }
                }
                return ok(out);
            }
            case "/api/common/getMainMenu.php":
                return ok(seed.get("menu"));
            case "/api/common/getAppVesion.php":
                return ok(seed.get("version"));
            case "/download/haoyiyong.apk":
                return apk();
            case "/api/common/noticeList.php": {
                StringBuilder b = new StringBuilder();
                for (JsonObject n : list("notices"))
                    if (p.get("id") == null || str(n, "id").equals(p.get("id")))
                        b.append("<h3>").append(esc(str(n, "title"))).append("</h3><p>").append(esc(str(n, "content"))).append("</p>");
                return html("公告", b.toString());
            }
            case "/api/advert/click.php": {
                JsonObject a = find(articles, "articleId", p.get("articleId")), ad = find(adverts, "id", p.get("advertId"));
                if (a == null || ad == null) return null;
                a.addProperty("advertClickCount", a.get("advertClickCount").getAsInt() + 1);
                return html(str(ad, "title"), "<p><a href=\"" + esc(str(ad, "linkUrl")) + "\">" + esc(str(ad, "linkUrl")) + "</a></p>");
            }
        }
        if (path.startsWith("/images/")) return PNG;
        if (path.startsWith("/upload/")) return files.get(path);
        Matcher page = Pattern.compile("/(html|api/article/detail|api/card|wx/card)/(\\d+)\\.(html|php)").matcher(path);
        if (page.matches()) return page(page.group(1), page.group(2));
        if (path.startsWith("/wx/") && !path.equals("/wx/card/appEdit.php") || path.equals("/api/advert/edit.php"))
            return html("好易用", "<p>" + esc(path) + "</p>");
        return withToken(path, p, upload);
    }

    /** Endpoints that need a member's access_token. */
    private Object withToken(String path, Map<String, String> p, byte[] upload) {
        JsonObject m = member(tokens.get(String.valueOf(p.get("access_token"))));
        if (m == null) return path.endsWith(".php") ? fail("登录已失效，请重新登录") : null;
        int id = m.get("id").getAsInt();
        switch (path) {
            case "/api/member/info.php":
                return ok(view(m));
            case "/api/member/updateInfo.php":
                for (String k : new String[]{"name", "nickname", "headimg", "sex", "city", "province", "address", "mobile"})
                    if (p.get(k) != null) m.addProperty(k, p.get(k));
                return ok(view(m));
            case "/api/member/uploadHeadimg.php": {
                if (upload == null) return fail("请选择文件");
                String name = p.getOrDefault("file", "");
                String url = "/upload/" + nextId++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
                files.put(url, upload);
                JsonObject o = reply(true, "上传成功", null);
                o.addProperty("date", base + url);
                return o;
            }
            case "/api/member/getCash.php": {
                double money, cms = m.get("cms").getAsDouble();
                try {
                    money = Double.parseDouble(p.get("money"));
                } catch (RuntimeException e) {
                    return fail("请输入提现金额");
                }
                if (money <= 0) return fail("请输入提现金额");
                if (money > cms) return fail("提现金额不能大于余额");
                m.addProperty("cms", Math.round((cms - money) * 100) / 100.0);
                m.addProperty("accountCms", Math.round((m.get("accountCms").getAsDouble() + money) * 100) / 100.0);
                return reply(true, "提现申请已提交", view(m));
            }
            case "/api/member/checkFCode.php": {
                JsonObject recruiter = find(members, "fcode", p.get("code"));
                if (recruiter == null || recruiter == m) return fail("招募码不正确");
                if (m.has("pid")) return fail("您已激活，无需重复激活");
                m.addProperty("pid", recruiter.get("id").getAsInt());
                return reply(true, "激活成功", view(m));
            }
            case "/api/article/myArticleList.php": {
                String title = p.get("title"), order = p.get("order");
                final String key = "readCound".equals(order) ? "readCount" : "advertClickCount".equals(order) ? order : "crdate";
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : articles)
                    if (a.get("memberId").getAsInt() == id && (title == null || str(a, "title").contains(title))) l.add(a);
                l.sort(Comparator.comparingLong((JsonObject a) -> a.get(key).getAsLong())
                        .thenComparingLong(a -> a.get("crdate").getAsLong()).reversed());
                return ok(gson.toJsonTree(page(l, p)));
            }
            case "/api/article/myArticleTj.php": {
                long read = 0, clicks = 0;
                for (JsonObject a : articles) {
                    if (a.get("memberId").getAsInt() != id) continue;
                    read += a.get("readCount").getAsLong();
                    clicks += a.get("advertClickCount").getAsLong();
                }
                return ok(obj("readCount", read, "advertCount", clicks));
            }
            case "/api/article/delArticle.php": {
                JsonObject a = find(articles, "articleId", p.get("articleId"));
                if (a == null || a.get("memberId").getAsInt() != id) return fail("文章不存在");
                articles.remove(a);
                return reply(true, "删除成功", null);
            }
            case "/api/article/getShowPerCol.php":
                return ok(m.has("showPerCol") ? m.get("showPerCol") : "0");
            case "/api/article/saveShowPerCol.php":
                m.addProperty("showPerCol", "1".equals(p.get("showPerCol")) ? "1" : "0");
                return ok(m.get("showPerCol"));
            case "/api/article/crawlUrl.php": {
                String url = p.get("url");
                if (url == null || url.trim().isEmpty()) return fail("链接地址不能为空！");
                int cost = config(m).get("crawlScore").getAsInt(), score = num(str(m, "score"), 0);
                if (articlesFull(m)) return reply(false, ARTICLES_FULL, "level");
                if (score < cost) return reply(false, "您的积分不足，是否升级会员？", "score");
                if (upload == null) return reply(false, "无法读取该链接，请检查地址", "url");
                String html = new String(upload, StandardCharsets.UTF_8);
                Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
                Matcher body = Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(html);
                m.addProperty("score", String.valueOf(score - cost));
                JsonObject a = newArticle(id, title.find() ? text(title.group(1)) : url.trim(), text(body.find() ? body.group(1) : html));
                return ok(editUrl(a, p));
            }
            case "/api/article/sysArticleToMe.php": {
                JsonObject sys = find(list("sysArticles"), "id", p.get("sysArticleId"));
                if (sys == null) return reply(false, "该文章不存在", "");
                if (articlesFull(m)) return reply(false, ARTICLES_FULL, "level");
                JsonObject a = newArticle(id, str(sys, "title"), str(sys, "content"));
                a.addProperty("thumbUrl", str(sys, "thumbUrl"));
                return ok(editUrl(a, p));
            }
            case "/api/article/writeArticle.php":
                if (p.get("title") == null)
                    return html("写文章", "<form method=\"post\"><input name=\"title\"><textarea name=\"content\"></textarea><button>保存</button></form>");
                return editPage(newArticle(id, p.get("title"), p.get("content")));
            case "/wx/card/appEdit.php":
                return html("编辑名片", "<p>" + esc(str(m, "nickname")) + "</p><p>" + esc(str(m, "mobile")) + "</p>");
            case "/api/advert/addAdvert.php":
            case "/api/advert/editAdvert.php": {
                boolean add = path.endsWith("addAdvert.php");
                JsonObject ad = add ? new JsonObject() : find(adverts, "id", p.get("id"));
                if (ad == null || !add && ad.get("memberId").getAsInt() != id) return fail("广告不存在");
                if (add && !quotaLeft(m, p.get("type"))) return fail("对不起，您当前会员制作该广告条数已上线，是否升级？");
                if (add) {
                    ad.addProperty("id", nextId++);
                    ad.addProperty("memberId", id);
                    ad.addProperty("type", p.get("type"));
                    adverts.add(ad);
                }
                for (String k : new String[]{"checkFlag", "linkUrl", "title", "remark", "imgUrl", "mobile", "qrcode"})
                    ad.addProperty(k, p.getOrDefault(k, ""));
                return reply(true, add ? "添加成功" : "修改成功", ad.get("id"));
            }
            case "/api/advert/delAdvert.php": {
                JsonObject ad = find(adverts, "id", p.get("advertId"));
                if (ad == null || ad.get("memberId").getAsInt() != id) return fail("广告不存在");
                adverts.remove(ad);
                return reply(true, "删除成功", ad.get("id"));
            }
        }
        Matcher edit = Pattern.compile("/api/article/edit/(\\d+)\\.php").matcher(path);
        JsonObject a = edit.matches() ? find(articles, "articleId", edit.group(1)) : null;
        if (a == null || a.get("memberId").getAsInt() != id) return null;
        if (p.get("title") != null) a.addProperty("title", p.get("title"));
        if (p.get("content") != null) a.addProperty("content", p.get("content"));
        return editPage(a);
    }

    /** Whether the member's level allows one more advert of this type. */
    private boolean quotaLeft(JsonObject m, String type) {
        String field = new HashMap<String, String>() {{
            put("1", "imageTextAd"); put("2", "subAd"); put("3", "imageAd"); put("4", "telAd"); put("5", "susAd"); put("6", "susAd");
        }}.get(type);
        if (field == null) return false;
        int quota = config(m).get(field).getAsInt(), count = 0;
        if (field.equals("susAd")) quota = quota == 0 ? 0 : 1;
        for (JsonObject a : adverts) if (a.get("memberId").equals(m.get("id")) && type.equals(str(a, "type"))) count++;
        return quota == -1 || count < quota;
    }

    private static final String ARTICLES_FULL = "您当前会员等级的文章数已达上限，是否升级？";

    /** Whether the member has as many articles as its level allows. */
    private boolean articlesFull(JsonObject m) {
        int limit = config(m).get("articleNum").getAsInt(), count = 0;
        for (JsonObject a : articles) if (a.get("memberId").equals(m.get("id"))) count++;
        return limit != -1 && count >= limit;
    }

    /** The address that opens the article for editing with the request's token. */
    private String editUrl(JsonObject a, Map<String, String> p) {
        return base + "/api/article/edit/" + str(a, "articleId") + ".php?access_token=" + p.get("access_token");
    }

    private JsonObject newArticle(int memberId, String title, String content) {
        JsonObject a = obj("articleId", String.valueOf(nextId++), "memberId", memberId, "title", title, "thumbUrl", "", "readCount", 0,
                "advertClickCount", 0, "crdate", System.currentTimeMillis(), "content", content == null ? "" : content);
        articles.add(a);
        return a;
    }

    private String editPage(JsonObject a) {
        return html("编辑文章", "<form method=\"post\"><input name=\"title\" value=\"" + esc(str(a, "title"))
                + "\"><textarea name=\"content\">" + esc(str(a, "content")) + "</textarea><button>保存</button></form>");
    }

    /** Article, system article and card pages; an article view counts as a read and lists its owner's adverts. */
    private String page(String kind, String id) {
        if (kind.equals("html")) {
            JsonObject a = find(articles, "articleId", id);
            if (a == null) return null;
            a.addProperty("readCount", a.get("readCount").getAsInt() + 1);
            StringBuilder b = new StringBuilder("<div>" + esc(str(a, "content")) + "</div>");
            for (JsonObject ad : adverts)
                if (ad.get("memberId").equals(a.get("memberId")) && "1".equals(str(ad, "type")))
                    b.append("<p><a href=\"").append(base).append("/api/advert/click.php?articleId=").append(id)
                            .append("&advertId=").append(str(ad, "id")).append("\">").append(esc(str(ad, "title"))).append("</a></p>");
            return html(str(a, "title"), b.toString());
        }
        if (kind.equals("api/article/detail")) {
            JsonObject a = find(list("sysArticles"), "id", id);
            return a == null ? null : html(str(a, "title"), "<div>" + esc(str(a, "content")) + "</div>");
        }
        JsonObject m = member(num(id, 0));
        return m == null ? null : html(str(m, "nickname"), "<img src=\"" + esc(str(m, "headimg")) + "\"><p>"
                + esc(str(m, "mobile")) + "</p><p>" + esc(str(m, "address")) + "</p>");
    }

    /** The latest version's package. */
    private byte[] apk() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(str(seed.getAsJsonObject("version"), "versionName").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
