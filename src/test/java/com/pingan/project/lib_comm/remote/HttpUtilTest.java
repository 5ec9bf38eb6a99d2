/*
 * Runs HttpUtil.getRemoteData against a JDK HttpServer on a free loopback port. The server's
 * handler records the last form body in lastForm and chooses its reply by the path's last segment.
 * Answer records which NetCallBack methods were called and with what, and call waits for onSuccess
 * or onFailure by pumping the main looper. Tests cover a JSON status of 200, another status, a
 * non-JSON body (-102), an HTTP 500 or dropped connection (-101), no active network (-11, before
 * any request), and the signing fields added to the form from the stored user and role.
 */
package com.pingan.project.lib_comm.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** HttpUtil.getRemoteData's answers and CommUtil's request signing, against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private HttpServer server;
    private String base;
    /**
     * Sorted by key, so iterating it gives the order the token is built in. It is written on the
     * server's thread and read on the test thread, so both sides lock it.
     */
    private final Map<String, String> lastForm = new TreeMap<>();

    /** What a NetCallBack was told. */
    static class Answer implements NetCallBack {
        /**
         * 200 after onSuccess, otherwise the code onFailure received; stays 0 when no answer
         * arrived.
         */
        int code;
        String msg;
        String data;
        boolean before;
        boolean unify;
        boolean done;

        @Override
        public void onBefore() {
            before = true;
        }

        @Override
        public void onUnify() {
            unify = true;
        }

        @Override
        public void onSuccess(String msg, String data) {
            // onSuccess carries no code, so 200 is recorded here and every test can compare the
            // one code field.
            this.code = 200;
            this.msg = msg;
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg, String data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (lastForm) {
                lastForm.clear();
                // Each pair is split at its first '=' only, so an '=' inside a value stays in the
                // value; a key with no '=' is stored with an empty value.
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    lastForm.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String path = exchange.getRequestURI().getPath();
            // Closing without sending headers ends the connection with no HTTP reply, which the
            // client sees as a transport failure.
            if (path.endsWith("/drop")) {
                exchange.close();
                return;
            }
            String reply;
            int http = 200;
            if (path.endsWith("/ok")) {
                reply = "{\"status\":200,\"message\":\"成功\",\"data\":{\"id\":1}}";
            } else if (path.endsWith("/refused")) {
                reply = "{\"status\":401,\"message\":\"请重新登录\",\"data\":\"\"}";
            } else if (path.endsWith("/broken")) {
                reply = "<html>not json</html>";
            } else {
                http = 500;
                reply = "error";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which is larger than the character count for the
            // Chinese message.
            exchange.sendResponseHeaders(http, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/V4/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Answer call(String path, LinkedHashMap<String, String> params) throws InterruptedException {
        Answer answer = new Answer();
        HttpUtil.getInstance().getRemoteData(base + path, params, answer);
        // Retrofit hands the reply to the main looper
        for (int i = 0; i < 200 && !answer.done; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void status200GivesTheDataText() throws Exception {
        Answer answer = call("Test/ok", new LinkedHashMap<>());
        assertEquals(200, answer.code);
        assertEquals("成功", answer.msg);
        assertEquals("{\"id\":1}", answer.data);
        // On success both onBefore and onUnify must also have been called.
        assertEquals(true, answer.before && answer.unify);
    }

    @Test
    public void otherStatusFails() throws Exception {
        Answer answer = call("Test/refused", new LinkedHashMap<>());
        assertEquals(401, answer.code);
        assertEquals("请重新登录", answer.msg);
    }

    @Test
    public void badJsonAndHttpErrorsAndTransportFailures() throws Exception {
        assertEquals(-102, call("Test/broken", new LinkedHashMap<>()).code);
        assertEquals(-101, call("Test/missing", new LinkedHashMap<>()).code);
        Answer dropped = call("Test/drop", new LinkedHashMap<>());
        assertEquals(-101, dropped.code);
        // onUnify is called on a transport failure too, not only on success.
        assertEquals(true, dropped.unify);
    }

    @Test
    public void offlineFailsAtOnce() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The answer is checked right after
        // the call with no waiting, so the -11 failure must arrive synchronously, with neither
        // onBefore nor onUnify called.
        shadowOf(manager).setActiveNetworkInfo(null);
        Answer answer = new Answer();
        HttpUtil.getInstance().getRemoteData(base + "Test/ok", new LinkedHashMap<>(), answer);
        assertEquals(-11, answer.code);
        assertEquals(false, answer.before);
        assertEquals(false, answer.unify);
    }

    @Test
    public void requestIsSignedWithTheStoredUserAndRole() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER", "{\"user_fp\":\"fp9\"}");
        PreferencesUtils.putString(app, "PREFERENCES_MAIN_USER_ROLE", "{\"rid\":\"42\"}");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("stu_id", "5");
        params.put("pic[0]", "a.png");
        // A null value is sent as an empty string, checked below.
        params.put("memo", null);
        call("Test/ok", params);
        Map<String, String> form;
        synchronized (lastForm) {
            // Copied under the lock so the checks below read a stable snapshot.
            form = new TreeMap<>(lastForm);
        }
        assertEquals("fp9", form.get("user_fp"));
        assertEquals("42", form.get("rid"));
        assertEquals("1", form.get("ctype"));
        assertEquals("", form.get("memo"));
        // token = MD5 of the k=v pairs sorted by key, "pic[0]" signed as "pic", then salt "123"
        StringBuilder plain = new StringBuilder();
        // Pairs are joined with no separator and the token field itself is left out; for example
        // ctype=1 followed by memo= gives "ctype=1memo=".
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("token")) {
                String key = e.getKey().contains("[") ? e.getKey().substring(0, e.getKey().indexOf('[')) : e.getKey();
                plain.append(key).append('=').append(e.getValue());
            }
        }
        plain.append("123");
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) {
            // Two lowercase hex digits per byte, 32 characters for the 16-byte MD5 digest.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), form.get("token"));
        // Only the given keys and the added signing fields are sent; a key never put is absent.
        assertNull(form.get("missing"));
    }
}
