/*
 * Part of the stand-in for the app's back-end server (stubs/server; the real server cannot be had here).
 * State in memory, seeded from seed.json, and the handlers of the calls the app makes, written from
 * what each caller sends and reads back. Paths are those of network.ApiService under "/api/".
 */
package com.obrizo.t6app.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Backend {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: its query, JSON body and the user its token belongs to. */
    static final class Req {
        final RecordedRequest raw;
        final HttpUrl url;
        JsonObject user;
        String token;
        private JsonObject body;

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.url = raw.getRequestUrl();
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        JsonObject body() {
            if (body == null) {
                String s = raw.getBody().clone().readUtf8();
                body = s.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
            }
            return body;
        }

        String bodyField(String name) {
            return str(body(), name);
        }
    }

    /** A reply sent as it is, without the {code, msg, data} envelope. */
    static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** A refusal, answered as {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Map<String, String> TABLES = new HashMap<>();

    static {
        TABLES.put("tnpm-scm/scm/category/list", "categories");
        TABLES.put("tnpm-system/sys/org/offList", "orgs");
        TABLES.put("tnpm-scm/scm/baseInfo/list", "spareparts");
        TABLES.put("tnpm-basedata/base/deviceClass/list", "deviceClasses");
        TABLES.put("tnpm-basedata/base/device/list", "devices");
        TABLES.put("tnpm-basedata/base/deviceRFIDCard/offList", "rfidCards");
        TABLES.put("tnpm-basedata/base/loca/offList", "locations");
        TABLES.put("tnpm-basedata/base/parts/offList", "parts");
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    final JsonObject db;
    final String baseUrl;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    String verifyCode;
    private final Map<String, Integer> loginFailures = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private Buffer speedTest;
    final Map<String, List<String>> submissions = new LinkedHashMap<>();
    final Map<WebSocket, String> sockets = new HashMap<>();
    final List<Long> acks = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Backend(JsonObject seed, String baseUrl) throws Exception {
        this.db = seed;
        this.baseUrl = baseUrl;
        for (JsonElement e : arr("files")) {
            JsonObject f = e.getAsJsonObject();
            byte[] png = Blobs.png(32, 32, f.get("gray").getAsInt());
            f.addProperty("size", png.length);
            f.addProperty("type", "image/png");
            f.addProperty("url", "/files/" + str(f, "code") + "." + str(f, "suffix"));
            files.put(str(f, "url"), png);
        }
        // Each version gets its file: a placeholder package for the app, a web bundle for the pages
        JsonObject latestWeb = null;
        for (JsonElement e : arr("versions")) {
            JsonObject v = e.getAsJsonObject();
            Map<String, String> entries = new LinkedHashMap<>();
            if (v.get("versionType").getAsInt() == 0) {
                v.addProperty("fileUrl", "/files/app-" + v.get("versionNumber") + ".apk");
                entries.put("stand-in.txt", "Stand-in package " + str(v, "name") + " served by the stand-in back-end.");
            } else {
                v.addProperty("fileUrl", "/files/web-" + v.get("versionNumber") + ".zip");
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>T6</title></head><body><h3>%s</h3>"
                        + "<p>Web bundle " + str(v, "name") + " of the stand-in back-end.</p></body></html>";
                entries.put("dist/index.html", String.format(page, "工作台"));
                entries.put("dist/unlineIndex.html", String.format(page, "离线功能区"));
                if (latestWeb == null || v.get("versionNumber").getAsInt() > latestWeb.get("versionNumber").getAsInt()) {
                    latestWeb = v;
                    // The web host serves the latest bundle's pages
                    files.put("/index.html", entries.get("dist/index.html").getBytes("UTF-8"));
                    files.put("/unlineIndex.html", entries.get("dist/unlineIndex.html").getBytes("UTF-8"));
                }
            }
            files.put(str(v, "fileUrl"), Blobs.zip(entries));
        }
        for (JsonElement e : arr("messages")) {
            e.getAsJsonObject().add("ackedBy", new JsonArray());
        }
        for (String table : new String[]{"meterDevices", "specDevices"}) {
            for (JsonElement e : arr(table)) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("nextDate", LocalDate.now().plusDays(m.get("dueInDays").getAsInt()).toString());
            }
        }
        registerRoutes();
    }

    // ---------------------------------------------------------------- routing

    private void route(String path, boolean isOpen, Handler h) {
        routes.put(path, h);
        if (isOpen) {
            open.add(path);
        }
    }

    synchronized MockResponse dispatch(RecordedRequest rq) {
        String path = rq.getRequestUrl().encodedPath();
        try {
            if (path.startsWith("/message/websocket/")) {
                return socket(path.substring("/message/websocket/".length()));
            }
            if (path.equals("/admin/push")) {
                return json(obj("infoId", push(new Req(rq).body())));
            }
            if (path.equals("/admin/acks")) {
                return json(gson.toJsonTree(acks));
            }
            Handler h = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (h == null) {
                return file(path, rq.getHeader("Range"));
            }
            Req r = new Req(rq);
            r.token = rq.getHeader("X-Auth0-Token");
            Long uid = r.token == null ? null : tokens.get(r.token);
            r.user = uid == null ? null : find(arr("users"), "id", String.valueOf(uid));
            if (r.user == null && !open.contains(path.substring(5))) {
                return json(envelope(401, "登录信息已过期,请重新登录", null));
            }
            Object out = h.handle(r);
            if (out instanceof MockResponse) {
                return (MockResponse) out;
            }
            if (out instanceof Raw) {
                return json(((Raw) out).json);
            }
            return json(envelope(0, "success", out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out)));
        } catch (Fail f) {
            return json(envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            return json(envelope(500, String.valueOf(e), null)).setResponseCode(500);
        }
    }

    private void registerRoutes() {
        route("tnpm-system/system/login", true, this::login);
        route("tnpm-system/system/logout", false, r -> {
            dropToken(r.token);
            return "退出成功";
        });
        route("tnpm-system/system/sendSms", true, this::sendSms);
        route("tnpm-system/system/getVerify", true, r -> {
            verifyCode = digits(4);
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(Blobs.captchaPng(verifyCode, random)));
        });
        route("tnpm-system/system/createCaptcha", true, r -> {
            JsonObject reply = obj("code", 0);
            reply.addProperty("msg", "success");
            return new Raw(newCaptcha(reply));
        });
        route("tnpm-system/system/test", true, r -> "ok");
        route("tnpm-system/sys/loginbg/getSystemConfig", true, r -> db.get("config"));
        route("tnpm-system/sys/register", true, this::register);
        route("tnpm-system/sys/user/forgetAndResetPw", true, r -> {
            JsonObject u = find(arr("users"), "mobile", r.bodyField("mobile"));
            if (u == null) {
                throw new Fail(100001, "该手机号未注册");
            }
            checkSms(r.bodyField("mobile"), r.bodyField("verifyCode"));
            u.addProperty("password", r.bodyField("newPassword"));
            u.addProperty("hasResetPassword", 1);
            return obj("userId", u.get("id").getAsLong());
        });
        route("tnpm-system/sys/user/getInfo", false, r -> publicUser(userById(r, r.query("id"))));
        route("tnpm-system/sys/user/uploadPhoto", false, r -> {
            userById(r, r.query("id")).addProperty("photo", r.query("url"));
            return true;
        });
        route("tnpm-system/sys/user/editPW", false, r -> {
            if (!str(r.user, "password").equals(r.query("oldPW"))) {
                throw new Fail(100004, "原密码错误");
            }
            r.user.addProperty("password", r.query("newPW"));
            r.user.addProperty("hasResetPassword", 1);
            return "修改成功";
        });
        route("tnpm-system/sys/user/cancelUser", false, r -> {
            if (!r.user.get("id").getAsString().equals(r.query("userId"))) {
                throw new Fail(100005, "只能注销本人账号");
            }
            remove(arr("users"), r.user);
            for (String t : new ArrayList<>(tokens.keySet())) {
                if (tokens.get(t) == r.user.get("id").getAsLong()) {
                    dropToken(t);
                }
            }
            return "注销成功";
        });
        route("tnpm-system/sys/user/offList", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : rows(arr("users"), r.user)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "code", "name", "deptId", "roleName", "photo", "status", "jobStatus_name"}) {
                    o.add(k, u.get(k));
                }
                o.add("deptId_name", u.get("deptName"));
                rows.add(o);
            }
            return page(rows, r);
        });
        route("tnpm-system/sys/industry/listTree", true, r -> arr("industries"));
        route("tnpm-system/sys/company/list", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr("companies")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "companyId", "code", "name"}) {
                    o.add(k, c.get(k));
                }
                rows.add(o);
            }
            return page(rows, r);
        });
        route("tnpm-system/sys/createCompany/createCompany", true, this::createCompany);
        route("tnpm-system/sys/applyCompany/applyJoin", true, this::applyJoin);
        // Signatures
        route("tnpm-bg/signature/loadUserSignature", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("signatures")) {
                if (str(e.getAsJsonObject(), "userId").equals(r.query("userId"))) {
                    list.add(e);
                }
            }
            return list;
        });
        route("tnpm-bg/signature/save", false, r -> {
            JsonObject s = new JsonObject();
            s.addProperty("id", nextId(arr("signatures"), "id"));
            s.addProperty("userId", Long.parseLong(r.bodyField("userId")));
            s.add("fileId", r.body().get("fileId"));
            s.addProperty("url", r.bodyField("url"));
            s.addProperty("createTime", now());
            arr("signatures").add(s);
            return s;
        });
        route("tnpm-bg/signature/delete", false, r -> {
            for (String id : r.query("ids").split(",")) {
                JsonObject s = find(arr("signatures"), "id", id.trim());
                if (s == null || !str(s, "userId").equals(str(r.user, "id"))) {
                    throw new Fail(100014, "签名不存在");
                }
                remove(arr("signatures"), s);
            }
            return "删除成功";
        });
        // Uploads: the stored files answer their URLs, which then download
        route("tnpm-bg/upload", false, r -> {
            for (Blobs.Part p : Blobs.multipart(r.raw)) {
                if (p.fileName != null) {
                    return storeFile(p.fileName, p.bytes);
                }
            }
            throw new Fail(100015, "没有上传文件");
        });
        route("tnpm-bg/uploadMultiFile", false, r -> {
            JsonArray list = new JsonArray();
            for (Blobs.Part p : Blobs.multipart(r.raw)) {
                if (p.fileName != null) {
                    list.add(storeFile(p.fileName, p.bytes));
                }
            }
            return list;
        });
        // Base data, paged
        for (Map.Entry<String, String> t : TABLES.entrySet()) {
            route(t.getKey(), false, r -> page(rows(arr(t.getValue()), r.user), r));
        }
        route("tnpm-basedata/meter/deviceInfo/getWarining", false, r -> warnings(r, "meterDevices"));
        route("tnpm-basedata/spec/specInfo/getWarining", false, r -> warnings(r, "specDevices"));
        route("tnpm-basedata/base/offLine/listOffLine", false, r -> arr("offlineMenus"));
        route("tnpm-repair/rep/fault/offline/repair/enum/list/get", false, r -> arr("enums"));
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("offlineLists").entrySet()) {
            route(e.getKey(), false, r -> e.getValue());
        }
        for (JsonElement e : arr("offlineSubmitUrls")) {
            String url = e.getAsString();
            route(url, false, r -> {
                r.body();
                submissions.computeIfAbsent(url, k -> new ArrayList<>()).add(r.raw.getBody().clone().readUtf8());
                return "提交成功";
            });
        }
        // Messages
        route("tnpm-msg-center/msg/msgGroup/listMsgGroup", false, r -> groups(r.user, true));
        route("tnpm-msg-center/msg/msgGroup/listGroup", false, r -> groups(r.user, false));
        route("tnpm-msg-center/msg/msgGroupSubscribe/subscribe", false, r -> {
            JsonObject g = find(arr("messageGroups"), "id", r.query("groupId"));
            if (g == null) {
                throw new Fail(100016, "消息分组不存在");
            }
            JsonArray subscribers = g.getAsJsonArray("subscribers");
            remove(subscribers, r.user.get("id"));
            if ("ON".equals(r.query("on"))) {
                subscribers.add(r.user.get("id"));
                return "订阅成功";
            }
            return "取消订阅成功";
        });
        route("tnpm-msg-center/msg/registrationId/add", false, r -> {
            r.user.addProperty("registrationId", r.bodyField("registrationId"));
            JsonObject reply = obj("code", 0);
            reply.addProperty("msg", "success");
            return new Raw(reply);
        });
        // Versions
        route("tnpm-system/sys/appVersion/appVersionList", false, r -> versions(-1, -1));
        route("tnpm-system/sys/appVersion/getAppVersion", false,
                r -> versions(Integer.parseInt(r.query("appVersion")), Integer.parseInt(r.query("webVersion"))));
        // Favourite menus
        route("tnpm-system/sys/menu/menuMobileTree", false, r -> arr("menus"));
        route("tnpm-system/sys/commonlyUsedMenu/findMenu", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : r.user.getAsJsonArray("favorites")) {
                list.add(menu(id.getAsString()));
            }
            return list;
        });
        route("tnpm-system/sys/commonlyUsedMenu/addMenu", false, r -> {
            JsonObject m = menu(r.query("menuId"));
            JsonArray favorites = r.user.getAsJsonArray("favorites");
            if (favorites.size() >= 8) {
                throw new Fail(100013, "最多添加8个常用菜单");
            }
            remove(favorites, m.get("id"));
            favorites.add(m.get("id"));
            return m;
        });
        route("tnpm-system/sys/commonlyUsedMenu/deleteMenu", false, r -> {
            remove(r.user.getAsJsonArray("favorites"), menu(r.query("menuId")).get("id"));
            return "删除成功";
        });
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Req r) throws Exception {
        JsonObject reply = new JsonObject();
        JsonObject user;
        if ("captcha".equals(r.bodyField("verifyType"))) {
            user = find(arr("users"), "mobile", r.bodyField("mobile"));
            if (user == null) {
                return loginReply(reply, 100001, "该手机号未注册");
            }
            String code = smsCodes.get(r.bodyField("mobile"));
            if (code == null || !code.equals(r.bodyField("verificationCode"))) {
                return loginReply(reply, 100002, "短信验证码错误");
            }
            smsCodes.remove(r.bodyField("mobile"));
        } else {
            String name = r.bodyField("username") == null ? "" : r.bodyField("username");
            // A captcha is asked for when the config switches it on, and after three wrong passwords
            int failures = loginFailures.getOrDefault(name, 0);
            boolean captchaOn = flag(db.getAsJsonObject("config"), "isCaptchaEnable");
            if ((captchaOn || failures >= 3) && !captchaMatches(r)) {
                if (captchaOn) {
                    return loginReply(reply, 100008, "图形验证码错误");
                }
                reply.addProperty("captchaOnOff", true);
                return loginReply(newCaptcha(reply), 100010, "请输入验证码");
            }
            user = find(arr("users"), "account", name);
            if (user == null) {
                user = find(arr("users"), "mobile", name);
            }
            if (user == null || !str(user, "password").equals(r.bodyField("password"))) {
                loginFailures.put(name, failures + 1);
                if (failures + 1 >= 3) {
                    reply.addProperty("captchaOnOff", true);
                    newCaptcha(reply);
                }
                return loginReply(reply, 100001, "账号或密码错误");
            }
            loginFailures.remove(name);
        }
        if (!user.has("companyId")) {
            return loginReply(reply, 100009, "请先创建或加入企业");
        }
        if (r.bodyField("pushRegistrationId") != null && !r.bodyField("pushRegistrationId").isEmpty()) {
            user.addProperty("registrationId", r.bodyField("pushRegistrationId"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsLong());
        reply.addProperty("token", token);
        reply.addProperty("expire", 43200);
        reply.add("userId", user.get("id"));
        reply.add("authorityList", user.get("authorityList"));
        reply.add("sysParams", db.get("sysParams"));
        reply.addProperty("captchaOnOff", false);
        return loginReply(reply, 0, "登录成功");
    }

    private Raw loginReply(JsonObject reply, int code, String msg) {
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return new Raw(reply);
    }

    /** Issues a captcha, its uuid and image going into reply. */
    private JsonObject newCaptcha(JsonObject reply) throws Exception {
        String uuid = UUID.randomUUID().toString();
        String code = digits(4);
        captchas.put(uuid, code);
        reply.addProperty("uuid", uuid);
        reply.addProperty("img", Base64.getEncoder().encodeToString(Blobs.captchaPng(code, random)));
        return reply;
    }

    /** The captcha typed for the uuid sent, or without one for the last getVerify image; each is used once. */
    private boolean captchaMatches(Req r) {
        String uuid = r.bodyField("uuid");
        String expected = uuid == null || uuid.isEmpty() ? verifyCode : captchas.remove(uuid);
        if (uuid == null || uuid.isEmpty()) {
            verifyCode = null;
        }
        return expected != null && expected.equalsIgnoreCase(r.bodyField("captcha"));
    }

    private Object sendSms(Req r) {
        String mobile = r.query("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(100011, "手机号格式不正确");
        }
        String code = digits(6);
        smsCodes.put(mobile, code);
        // Stands in for the text message
        System.out.println("[stand-in back-end] SMS code for " + mobile + ": " + code);
        return obj("mobile", mobile);
    }

    private void checkSms(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(100002, "短信验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private Object register(Req r) {
        String mobile = r.bodyField("mobile");
        if (find(arr("users"), "mobile", mobile) != null) {
            throw new Fail(100003, "该手机号已注册");
        }
        checkSms(mobile, r.bodyField("verifyCode"));
        JsonObject u = new JsonObject();
        long id = nextId(arr("users"), "id");
        u.addProperty("id", id);
        u.addProperty("account", mobile);
        u.addProperty("password", r.bodyField("passWord"));
        u.addProperty("mobile", mobile);
        u.addProperty("code", String.format("U%03d", id));
        u.addProperty("name", mobile);
        u.addProperty("sex", 0);
        u.addProperty("photo", "");
        u.addProperty("jobStatus", 1);
        u.addProperty("status", 1);
        u.addProperty("hasResetPassword", 1);
        u.add("authorityList", new JsonArray());
        u.add("favorites", new JsonArray());
        arr("users").add(u);
        return obj("userId", id);
    }

    private Object createCompany(Req r) {
        String name = r.bodyField("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail(100012, "企业名称不能为空");
        }
        if (find(arr("companies"), "name", name) != null) {
            throw new Fail(100006, "企业已存在");
        }
        long id = nextId(arr("companies"), "id");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("companyId", id);
        c.addProperty("code", String.format("C%03d", id));
        c.addProperty("name", name);
        c.add("industry", r.body().get("industry"));
        c.addProperty("industryName", r.bodyField("industryName"));
        arr("companies").add(c);
        // The company is the root of its org tree
        JsonObject org = new JsonObject();
        org.addProperty("id", nextId(arr("orgs"), "id"));
        org.addProperty("companyId", id);
        org.addProperty("code", str(c, "code"));
        org.addProperty("name", name);
        org.addProperty("level", 1);
        org.addProperty("isCompany", 1);
        org.addProperty("isLeaf", 1);
        org.addProperty("parentId", 0);
        arr("orgs").add(org);
        JsonObject u = find(arr("users"), "mobile", r.bodyField("userMobile"));
        if (u != null) {
            join(u, c, r);
            u.addProperty("roleName", "管理员");
        }
        return true;
    }

    /** The stand-in approves each application at once. */
    private Object applyJoin(Req r) {
        JsonObject c = find(arr("companies"), "companyId", r.bodyField("companyId"));
        if (c == null) {
            throw new Fail(100007, "企业不存在");
        }
        JsonObject u = find(arr("users"), "mobile", r.bodyField("userMobile"));
        if (u == null) {
            throw new Fail(100001, "该手机号未注册");
        }
        join(u, c, r);
        return "已加入" + str(c, "name");
    }

    private void join(JsonObject u, JsonObject company, Req r) {
        u.add("companyId", company.get("companyId"));
        if (r.bodyField("userName") != null && !r.bodyField("userName").isEmpty()) {
            u.addProperty("name", r.bodyField("userName"));
        }
        if (r.body().has("sex")) {
            u.add("sex", r.body().get("sex"));
        }
    }

    private JsonObject userById(Req r, String id) {
        JsonObject u = find(arr("users"), "id", id);
        if (u == null || !(u == r.user || rows(arr("users"), r.user).contains(u))) {
            throw new Fail(100005, "用户不存在");
        }
        return u;
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    /** Forgets a token and closes its web sockets with a 401 frame. */
    private void dropToken(String token) {
        tokens.remove(token);
        for (Map.Entry<WebSocket, String> e : new ArrayList<>(sockets.entrySet())) {
            if (e.getValue().equals(token)) {
                e.getKey().send("{\"code\":\"401\",\"msg\":\"登录信息已过期\"}");
                e.getKey().close(1000, "401");
                sockets.remove(e.getKey());
            }
        }
    }

    // ---------------------------------------------------------------- data

    /** Rows of the user's company (rows without a companyId belong to every company). */
    private List<JsonObject> rows(JsonArray table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("companyId") || (user.has("companyId") && o.get("companyId").getAsLong() == user.get("companyId").getAsLong())) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** One page, by {"page":{"current","size"}} or current/size (pageNum/pageSize) at the top of the body. */
    private JsonObject page(List<JsonObject> rows, Req r) {
        JsonObject b = r.body();
        JsonObject p = b.get("page") instanceof JsonObject ? b.getAsJsonObject("page") : b;
        int current = Math.max(1, num(p, 1, "current", "pageNum", "page"));
        int size = Math.max(1, num(p, Integer.MAX_VALUE, "size", "pageSize", "limit"));
        int from = (int) Math.min(rows.size(), (long) (current - 1) * size);
        int to = (int) Math.min(rows.size(), (long) from + size);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            list.add(row);
        }
        o.add("list", list);
        o.addProperty("total", rows.size());
        o.addProperty("current", current);
        o.addProperty("size", size == Integer.MAX_VALUE ? rows.size() : size);
        o.addProperty("pages", size == Integer.MAX_VALUE ? 1 : (rows.size() + size - 1) / size);
        return o;
    }

    /** Per type, the devices due within warnDays: how many, the nearest date and days left (negative = overdue). */
    private JsonArray warnings(Req r, String table) {
        int warnDays = db.get("warnDays").getAsInt();
        Map<Integer, JsonObject> byType = new TreeMap<>();
        for (JsonElement e : arr(table)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject device = find(arr("devices"), "id", str(m, "deviceId"));
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(m, "nextDate")));
            if (device == null || !rows(arr("devices"), r.user).contains(device) || days > warnDays) {
                continue;
            }
            JsonObject hint = byType.get(m.get("type").getAsInt());
            if (hint == null) {
                hint = obj("type", m.get("type").getAsInt());
                hint.addProperty("typeStr", str(m, "typeStr"));
                hint.addProperty("deviceNum", 0);
                hint.addProperty("latelyDay", Long.MAX_VALUE);
                byType.put(m.get("type").getAsInt(), hint);
            }
            hint.addProperty("deviceNum", hint.get("deviceNum").getAsInt() + 1);
            if (days < hint.get("latelyDay").getAsLong()) {
                hint.addProperty("latelyDay", days);
                hint.addProperty("latelyDate", str(m, "nextDate"));
            }
        }
        return array(byType.values());
    }

    /** App (type 0) and web (type 1) versions: the ones numbered as given, else the latest. */
    private JsonArray versions(int app, int web) {
        Map<Integer, JsonObject> chosen = new TreeMap<>();
        for (JsonElement e : arr("versions")) {
            JsonObject v = e.getAsJsonObject();
            int type = v.get("versionType").getAsInt();
            int wanted = type == 0 ? app : web;
            JsonObject c = chosen.get(type);
            int number = v.get("versionNumber").getAsInt();
            if (c == null || number == wanted
                    || (c.get("versionNumber").getAsInt() != wanted && number > c.get("versionNumber").getAsInt())) {
                chosen.put(type, v);
            }
        }
        return array(chosen.values());
    }

    private JsonObject menu(String id) {
        for (JsonElement g : arr("menus")) {
            JsonObject m = find(g.getAsJsonObject().getAsJsonArray("menuBeans"), "id", id);
            if (m != null) {
                return m.deepCopy();
            }
        }
        throw new Fail(100017, "菜单不存在");
    }

    private JsonObject storeFile(String name, byte[] bytes) {
        long id = nextId(arr("files"), "id");
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "bin";
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("code", String.format("F%04d", id));
        f.addProperty("name", name);
        f.addProperty("suffix", suffix);
        f.addProperty("size", bytes.length);
        f.addProperty("type", contentType(name));
        f.addProperty("url", "/files/" + str(f, "code") + "." + suffix);
        f.addProperty("createTime", now());
        files.put(str(f, "url"), bytes);
        arr("files").add(f);
        return f.deepCopy();
    }

    /** Stored and generated files, "/100MB.test" and the web pages; a Range "bytes=N-" resumes at N. */
    private MockResponse file(String path, String range) {
        Buffer body;
        if (path.equals("/100MB.test")) {
            if (speedTest == null) {
                speedTest = new Buffer();
                byte[] chunk = new byte[1 << 20];
                random.nextBytes(chunk);
                long left = db.get("speedTestBytes").getAsLong();
                for (; left > 0; left -= chunk.length) {
                    speedTest.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
            body = speedTest.clone();
        } else if (files.containsKey(path)) {
            body = new Buffer().write(files.get(path));
        } else {
            return json(envelope(404, "文件不存在", null)).setResponseCode(404);
        }
        long total = body.size();
        MockResponse response = new MockResponse().setHeader("Content-Type", contentType(path))
                .setHeader("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            long start = Long.parseLong(range.substring(6, range.indexOf('-')));
            if (start >= total && total > 0) {
                return response.setResponseCode(416).setHeader("Content-Range", "bytes */" + total);
            }
            if (start > 0) {
                try {
                    body.skip(start);
                } catch (java.io.EOFException e) {
                    throw new IllegalStateException(e);
                }
                response.setResponseCode(206).setHeader("Content-Range", "bytes " + start + "-" + (total - 1) + "/" + total);
            }
        }
        return response.setBody(body);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (n.endsWith(".zip")) {
            return "application/zip";
        } else if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (n.endsWith(".mp3") || n.endsWith(".amr") || n.endsWith(".wav")) {
            return "audio/" + n.substring(n.lastIndexOf('.') + 1);
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- messages and the web socket

    /** Groups with the user's subscription (on) and, for subscribed ones, the last message and unread count. */
    private JsonArray groups(JsonObject user, boolean subscribedOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("messageGroups")) {
            JsonObject g = e.getAsJsonObject();
            boolean on = g.getAsJsonArray("subscribers").contains(user.get("id"));
            if (subscribedOnly && !on) {
                continue;
            }
            JsonObject o = g.deepCopy();
            o.remove("subscribers");
            o.addProperty("url", absolute(str(g, "url")));
            o.add("userId", user.get("id"));
            o.addProperty("on", on ? "ON" : "OFF");
            int unread = 0;
            for (JsonObject m : messages(user, str(g, "code"))) {
                o.add("lastMsg", m.get("msg"));
                unread += flag(m, "read") ? 0 : 1;
            }
            o.addProperty("lastNum", unread);
            list.add(o);
        }
        return list;
    }

    /** Messages of a group the user sees: those sent to the user or to everybody. */
    private List<JsonObject> messages(JsonObject user, String code) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "code").equals(code) && (!m.has("userId") || m.get("userId").getAsLong() == user.get("id").getAsLong())) {
                list.add(m);
            }
        }
        return list;
    }

    private boolean subscribed(long userId, String code) {
        JsonObject g = find(arr("messageGroups"), "code", code);
        return g == null || g.getAsJsonArray("subscribers").contains(new JsonPrimitive(userId));
    }

    /** Stores a message ({userId?, code, name, msg, appUrl?}) and sends it to the subscribed users' open sockets. */
    synchronized long push(JsonObject m) {
        if (m.has("userId") && m.get("userId").isJsonNull()) {
            m.remove("userId");
        }
        long id = nextId(arr("messages"), "infoId");
        m.addProperty("infoId", id);
        m.addProperty("read", false);
        m.add("ackedBy", new JsonArray());
        arr("messages").add(m);
        for (Map.Entry<WebSocket, String> e : sockets.entrySet()) {
            Long uid = tokens.get(e.getValue());
            if (uid != null && (!m.has("userId") || m.get("userId").getAsLong() == uid) && subscribed(uid, str(m, "code"))) {
                e.getKey().send(frame(m, false));
            }
        }
        return id;
    }

    private String frame(JsonObject m, boolean hadOfflinePushed) {
        JsonObject f = new JsonObject();
        for (String k : new String[]{"infoId", "code", "name", "msg"}) {
            f.add(k, m.get(k));
        }
        f.addProperty("appUrl", absolute(m.has("appUrl") ? str(m, "appUrl") : ""));
        f.addProperty("hadOfflinePushed", hadOfflinePushed);
        return f.toString();
    }

    private MockResponse socket(final String token) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (Backend.this) {
                    Long uid = tokens.get(token);
                    if (uid == null) {
                        ws.send("{\"code\":\"401\",\"msg\":\"登录信息已过期\"}");
                        ws.close(1000, "401");
                        return;
                    }
                    sockets.put(ws, token);
                    // Messages the user has not acknowledged went out as offline pushes while no socket was open
                    for (JsonElement e : arr("messages")) {
                        JsonObject m = e.getAsJsonObject();
                        if (!m.getAsJsonArray("ackedBy").contains(new JsonPrimitive(uid))
                                && (!m.has("userId") || m.get("userId").getAsLong() == uid) && subscribed(uid, str(m, "code"))) {
                            ws.send(frame(m, true));
                        }
                    }
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (Backend.this) {
                    Long uid = tokens.get(token);
                    JsonObject m = find(arr("messages"), "infoId", text.trim());
                    if (uid != null && m != null) {
                        acks.add(m.get("infoId").getAsLong());
                        m.getAsJsonArray("ackedBy").add(uid);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                synchronized (Backend.this) {
                    sockets.remove(ws);
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                synchronized (Backend.this) {
                    sockets.remove(ws);
                }
            }
        });
    }

    // ---------------------------------------------------------------- small helpers

    JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static void remove(JsonArray array, JsonElement element) {
        for (Iterator<JsonElement> i = array.iterator(); i.hasNext(); ) {
            JsonElement e = i.next();
            if (e == element || e.equals(element) || (e.isJsonPrimitive() && element.isJsonPrimitive()
                    && e.getAsString().equals(element.getAsString()))) {
                i.remove();
            }
        }
    }

    private static long nextId(JsonArray array, String field) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        }
        return max + 1;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && ("1".equals(e.getAsString()) || "true".equals(e.getAsString()));
    }

    private static int num(JsonObject o, int fallback, String... names) {
        for (String n : names) {
            if (o.has(n) && o.get(n).isJsonPrimitive() && o.get(n).getAsJsonPrimitive().isNumber()) {
                return o.get(n).getAsInt();
            }
        }
        return fallback;
    }

    private static JsonObject obj(String name, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(name, (Number) value);
        } else {
            o.addProperty(name, String.valueOf(value));
        }
        return o;
    }

    /** Paths on this server (web pages, files) as full URLs. */
    private String absolute(String url) {
        return url != null && url.startsWith("/") ? baseUrl + url : url;
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static MockResponse json(JsonElement json) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json.toString());
    }
}
