/*
 * Moves the four persisted settings between the private settings preferences and AppConfig. The
 * constructor copies them in and registers this object as AppConfig.sessionStore, and save()
 * writes them back.
 */
package com.vellanix.config;

import android.content.Context;
import android.content.SharedPreferences;

public class AppInitializer {

    private final SharedPreferences prefs;

    public AppInitializer(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        AppConfig.useAltTheme = prefs.getBoolean("useAltTheme", false);
        AppConfig.gridMode = prefs.getInt("gridMode", 1);
        AppConfig.loggedIn = prefs.getBoolean("loggedIn", false);
        AppConfig.sessionKey = getKey();
        AppConfig.sessionStore = this;
    }

    public String getKey() {
        return prefs.getString("sessionKey", "");
    }

    public void save() {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit().putBoolean("useAltTheme", AppConfig.useAltTheme).putInt("gridMode", AppConfig.gridMode)
                .putBoolean("loggedIn", AppConfig.loggedIn).putString("sessionKey", AppConfig.sessionKey).apply();
    }
}
