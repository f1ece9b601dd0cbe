/*
 * Holds process-wide settings and shared state in static fields. useAltTheme, gridMode, loggedIn
 * and sessionKey keep these defaults until AppInitializer loads the stored values. The two final
 * lists are filled and cleared in place and never replaced, so every reader sees the same object.
 */
package com.vellanix.config;

import com.vellanix.item.Channel;
import com.vellanix.item.SliderItem;

import java.util.ArrayList;

public class AppConfig {

    public static String serverUrl = "http://127.0.0.1:8080/";
    public static boolean loginEnabled = true, loggedIn, useAltTheme, homeLoaded, proEnabled = true, isPurchased;
    public static boolean pagingAdsEnabled = true, pagingAdsAltEnabled;
    public static int gridMode = 1, pagingAdInterval = 4, pagingAdIntervalAlt = 6;
    public static String publicLicenseKey = "", proProductId = "pro", sessionKey = "";
    public static AppInitializer sessionStore;
    public static final ArrayList<SliderItem> cachedSliders = new ArrayList<>();
    public static final ArrayList<Channel> playlist = new ArrayList<>();
}
