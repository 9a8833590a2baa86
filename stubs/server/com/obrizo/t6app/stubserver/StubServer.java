/*
 * Stand-in for the app's back-end server (stubs/server), which cannot be had here. It answers the
 * app's HTTP calls, uploads, downloads and message web socket on 127.0.0.1, with state in memory
 * seeded from seed.json; OkHttp's MockWebServer carries HTTP and the web socket on one port.
 *
 * On its own:  java ... com.obrizo.t6app.stubserver.StubServer <port>
 * In tests:    StubServer.start(0), point the app's server settings at settings(), StubServer.stop().
 * Admin call:  POST /admin/push {"userId":1,"code":"NOTICE","name":"..","msg":".."} pushes a message to
 *              the user's socket; GET /admin/acks lists the infoIds the app acknowledged.
 */
package com.obrizo.t6app.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {

    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;
    private static Backend backend;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Stand-in back-end listening on " + start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }

    /** Starts a fresh server on 127.0.0.1 (port 0: a free one), state seeded anew; returns its URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        LOG.setLevel(Level.WARNING);
        final MockWebServer s = new MockWebServer();
        s.start(InetAddress.getByName("127.0.0.1"), port);
        JsonObject seed;
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        try {
            backend = new Backend(seed, "http://127.0.0.1:" + s.getPort());
        } catch (Exception e) {
            s.shutdown();
            throw new IOException(e);
        }
        final Backend b = backend;
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // MockWebServer keeps every request it records; the stand-in needs none of them
                while (s.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
                    continue;
                }
                return b.dispatch(request);
            }
        });
        server = s;
        return url();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
            backend = null;
        }
    }

    /** "http://127.0.0.1:<port>", the app's ipAddress and web host. */
    public static String url() {
        return backend.baseUrl;
    }

    /** The preferences SettingIpAddressActivity writes, pointing the app at this server. */
    public static Map<String, String> settings() {
        Map<String, String> m = new LinkedHashMap<>();
        String port = String.valueOf(server.getPort());
        m.put("scheme", "http://");
        m.put("ip", "127.0.0.1");
        m.put("ipport", port);
        m.put("web", "127.0.0.1");
        m.put("webport", port);
        m.put("ipAddress", url());
        m.put("webaddress", url());
        return m;
    }

    /** The SMS code last sent to mobile, or null. */
    public static String smsCode(String mobile) {
        synchronized (backend) {
            return backend.smsCodes.get(mobile);
        }
    }

    /** The captcha issued under uuid (createCaptcha), or with null the one of the last getVerify image. */
    public static String captchaCode(String uuid) {
        synchronized (backend) {
            return uuid == null ? backend.verifyCode : backend.captchas.get(uuid);
        }
    }

    /** Stores a message for userId (null: everybody) and pushes it to open sockets; returns its infoId. */
    public static long push(Long userId, String code, String name, String msg) {
        JsonObject m = new JsonObject();
        if (userId != null) {
            m.addProperty("userId", userId);
        }
        m.addProperty("code", code);
        m.addProperty("name", name);
        m.addProperty("msg", msg);
        return backend.push(m);
    }

    /** The infoIds the app acknowledged over the web socket, in order. */
    public static List<Long> acks() {
        synchronized (backend) {
            return new ArrayList<>(backend.acks);
        }
    }

    /** The bodies the app submitted to an offline submit URL (path after "/api/"). */
    public static List<String> submissions(String path) {
        synchronized (backend) {
            List<String> list = backend.submissions.get(path);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    /** A copy of the user with that account or mobile as the server holds it (password hash included), or null. */
    public static JsonObject user(String accountOrMobile) {
        synchronized (backend) {
            JsonObject u = Backend.find(backend.arr("users"), "account", accountOrMobile);
            u = u != null ? u : Backend.find(backend.arr("users"), "mobile", accountOrMobile);
            return u == null ? null : u.deepCopy();
        }
    }
}
