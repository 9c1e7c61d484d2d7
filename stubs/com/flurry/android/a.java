package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's agent (the SDK is not served by any package registry and its
 * server can't be reached). It writes each call the app makes to the log under the tag
 * "Analytics" instead of sending it anywhere.
 */
public final class a {
    private static final String TAG = "Analytics";

    private static String version;
    private static String apiKey;
    private static b listener;

    private a() {
    }

    /** Options gathered before initialisation; the static field a is the session listener. */
    public static final class a_2 {
        public static b a;
        public boolean b;
        public int c;
        public long d;
        public boolean e;
        public boolean f;
        public boolean g;
        public int h;
    }

    /** Records the SDK version the app was built against. */
    public static void a(String sdkVersion) {
        version = sdkVersion;
    }

    /** Initialises the agent; it counts as initialised once given a non-empty key. */
    public static synchronized void a(b sessionListener, boolean logEnabled, int logLevel, long d, boolean e,
                                      boolean f, boolean g, int h, Context appContext, String key) {
        listener = sessionListener;
        apiKey = key;
        if (logEnabled) {
            Log.println(logLevel, TAG, "init version=" + version + " options=" + d + "," + e + "," + f + "," + g + "," + h);
        }
        Log.i(TAG, "init " + (a() ? "with key" : "without key"));
    }

    /** True once initialised with a key. */
    public static synchronized boolean a() {
        return apiKey != null && apiKey.length() > 0;
    }

    /** Starts a session and tells the listener. */
    public static void b() {
        Log.i(TAG, "session start");
        b current;
        synchronized (a.class) {
            current = listener;
        }
        if (current != null) {
            current.a();
        }
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Logs a property of the session. */
    public static void a(String name, String value) {
        Log.i(TAG, "session property " + name + "=" + value);
    }
}
