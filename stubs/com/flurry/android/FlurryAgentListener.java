/*
 * Session callback that FlurryAgent.onStartSession invokes.
 */
package com.flurry.android;

/**
 * Stand-in for the analytics SDK's session listener (see FlurryAgent). onSessionStarted() is
 * called when a session starts.
 */
public interface FlurryAgentListener {
    void onSessionStarted();
}
