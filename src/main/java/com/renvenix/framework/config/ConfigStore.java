/*
 * Process-wide wrapper around one private SharedPreferences file. It is rebuilt whenever a
 * different application context is passed, so it always reads through the current one.
 * DiagnoseSettings reads the data stream unit through getString.
 */
package com.renvenix.framework.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the diagnose part, kept in the SharedPreferences file NAME.
 */
public class ConfigStore {
    public static final String NAME = "config_store";
    private static ConfigStore instance;
    private final Context context;
    private final SharedPreferences preferences;

    private ConfigStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The comparison is by identity; any Context of the same application returns the same
        // instance.
        if (instance == null || instance.context != app) {
            instance = new ConfigStore(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The stored text, null when none is stored.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
