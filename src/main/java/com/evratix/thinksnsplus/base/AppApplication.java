/*
 * Sets up app-wide state once per process: the activity tracker, the component in
 * AppComponentHolder and the start of the system-config load.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.common.utils.ActivityHandler;
import com.renvenix.diagnose.utils.AppContext;

/**
 * Builds the app-wide component, records the live activities and loads the server's system config.
 */
public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        // Registered before any activity is created, so ActivityHandler sees every one.
        registerActivityLifecycleCallbacks(ActivityHandler.getInstance());
        AppComponentHolder.appComponent = DaggerAppComponent.builder().application(this).build();
        // Needs the component just built; the load answers asynchronously, so early screens may
        // see the empty config.
        AppComponentHolder.appComponent.systemRepository().loadSystemConfig();
    }

    public static class AppComponentHolder {
        private static AppComponent appComponent;

        /**
         * Null until onCreate has run.
         */
        public static AppComponent getAppComponent() {
            return appComponent;
        }
    }
}
