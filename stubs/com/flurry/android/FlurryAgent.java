/*
 * Imitates the analytics agent with static state. init stores the listener and key, onStartSession
 * calls the listener, and events and properties go only to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's agent. The app asks whether the agent was initialised and
 * starts a session without a Context, which the SDK served on Maven Central has no public call
 * for, and the service's server can't be reached. It writes each call the app makes to the log
 * under the tag "Analytics" instead of sending it anywhere.
 */
public final class FlurryAgent {
    private static final String TAG = "Analytics";

    private static String version;
    private static String apiKey;
    private static FlurryAgentListener listener;

    private FlurryAgent() {
    }

    /** Options gathered before initialisation; the static field listener is the session listener. */
    public static final class Builder {
        /**
         * The SDK's Builder sets options through with-methods and builds with a Context and key;
         * this stub has only public fields.
         */
        public static FlurryAgentListener listener;
        public boolean logEnabled;
        public int logLevel;
        public long continueSessionMillis;
        public boolean captureUncaughtExceptions;
        public boolean pulseEnabled;
        public boolean includeBackgroundSessionsInMetrics;
        public int performanceMetrics;
    }

    /** Records the version the app reports. */
    public static void setVersionName(String versionName) {
        version = versionName;
    }

    /** Initialises the agent; it counts as initialised once given a non-empty key. */
    public static synchronized void init(FlurryAgentListener sessionListener, boolean logEnabled, int logLevel,
                                         long continueSessionMillis, boolean captureUncaughtExceptions,
                                         boolean pulseEnabled, boolean includeBackgroundSessionsInMetrics,
                                         int performanceMetrics, Context appContext, String key) {
        listener = sessionListener;
        apiKey = key;
        if (logEnabled) {
            Log.println(logLevel, TAG, "init version=" + version + " options=" + continueSessionMillis + ","
                    + captureUncaughtExceptions + "," + pulseEnabled + "," + includeBackgroundSessionsInMetrics + ","
                    + performanceMetrics);
        }
        Log.i(TAG, "init " + (isInitialized() ? "with key" : "without key"));
    }

    /** True once initialised with a key. */
    public static synchronized boolean isInitialized() {
        return apiKey != null && apiKey.length() > 0;
    }

    /** Starts a session and tells the listener. */
    public static void onStartSession() {
        Log.i(TAG, "session start");
        FlurryAgentListener current;
        synchronized (FlurryAgent.class) {
            current = listener;
        }
        if (current != null) {
            current.onSessionStarted();
        }
    }

    /** Logs an event with its parameters. */
    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Logs a property of the session. */
    public static void addSessionProperty(String name, String value) {
        Log.i(TAG, "session property " + name + "=" + value);
    }
}
