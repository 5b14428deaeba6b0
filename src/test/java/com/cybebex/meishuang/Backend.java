package com.cybebex.meishuang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test support: a fresh backend stand-in per test, the app pointed at it, and a bounded wait. */
public final class Backend {
    private Backend() {}

    /** Starts the stand-in and sets the app's "url" preference to it. */
    public static BackendServer start() {
        BackendServer server = new BackendServer().start();
        PreferenceHelper.putString("url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(15); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Logs the seeded user in on the stand-in and stores the session as the login screen does. */
    public static void login(BackendServer server, String phone, String pwd) throws Exception {
        Request req = new Request.Builder().url(server.url() + "index.php?s=/Home/User/login.html")
                .post(new FormBody.Builder().add("phone", phone).add("pwd", pwd).build()).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            for (String k : new String[] {"uid", "token", "phone"}) PreferenceHelper.putString(k, o.get(k).getAsString());
            PreferenceHelper.putString("username", o.get("nick").getAsString());
            PreferenceHelper.putString("head", o.get("head").getAsString());
        }
    }
}
