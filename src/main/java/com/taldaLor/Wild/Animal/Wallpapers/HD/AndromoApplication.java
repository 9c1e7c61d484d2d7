/*
 * Sets up the process at startup. attachBaseContext installs multidex before any other code runs.
 * onCreate caches the Resources and application Context in static fields, forces the holder-class
 * singletons to initialize, starts Flurry analytics with an AnalyticsListener, and initializes the
 * ad banner helper.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.squareup.leakcanary.RefWatcher;

public class AndromoApplication extends AirBopApplication {

    private RefWatcher refWatcher;

    private static Resources resources;
    private static Context appContext;

    /**
     * Returns the Resources stored by onCreate, so it is null if read before the application's
     * onCreate has run.
     */
    public static Resources getAppResources() {
        return resources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, ahead of onCreate, so classes in secondary dex files can be
        // loaded by onCreate and by everything that runs after it.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        refWatcher = RefWatcher.DISABLED;

        resources = this.getResources();
        // The application context lives as long as the process, so holding it statically pins no
        // activity.
        appContext = this.getApplicationContext();

        // Touch the singletons so their instances are created at startup
        SingletonOne instance1 = SingletonOne.InstanceHolder.INSTANCE;
        SingletonOne instance2 = SingletonOne.InstanceHolder.INSTANCE;
        SingletonOne instance3 = SingletonOne.InstanceHolder.INSTANCE;
        SingletonOne instance4 = SingletonOne.InstanceHolder.INSTANCE;

        FlurryAgent.setVersionName("5.0.14");
        FlurryAgent.Builder flurryAgentBuilder = new FlurryAgent.Builder();
        flurryAgentBuilder.logEnabled = false;
        flurryAgentBuilder.logLevel = Log.VERBOSE;
        FlurryAgent.Builder.listener = new AnalyticsListener();

        // Builder fields that are not set above go in at whatever values the Builder constructor
        // gave them.
        FlurryAgent.init(FlurryAgent.Builder.listener, flurryAgentBuilder.logEnabled, flurryAgentBuilder.logLevel,
                flurryAgentBuilder.continueSessionMillis, flurryAgentBuilder.captureUncaughtExceptions,
                flurryAgentBuilder.pulseEnabled, flurryAgentBuilder.includeBackgroundSessionsInMetrics,
                flurryAgentBuilder.performanceMetrics, this, "YOUR_FLURRY_API_KEY");
        AdBannerHelper.initialize();

        SingletonTwo instance5 = SingletonTwo.InstanceHolder.INSTANCE;
        SingletonTwo instance6 = SingletonTwo.InstanceHolder.INSTANCE;
    }
}
