/*
 * Sets up app-wide services once per process, before any activity starts: the local database, the
 * VM policy, push notifications, analytics and mobile ads, in that order.
 */
package com.vellanix.Activity;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.vellanix.R;
import com.vellanix.db.DatabaseHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so the rest of startup can load classes
        // from secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseHelper database = new DatabaseHelper(getApplicationContext());
        // The helper's onCreate is called directly on every start, so whatever it runs must work
        // on a database that already exists.
        database.onCreate(database.getWritableDatabase());

        // installs an empty VM policy; the detect call below does not change the installed one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();

        OneSignal.Builder OneSignalBuilder = OneSignal.startInit(getApplicationContext());
        // Notifications appear as system notifications even while the app is in the foreground,
        // and the device is unsubscribed when notifications are disabled.
        OneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        OneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignalBuilder.init();


        FirebaseAnalytics.getInstance(getApplicationContext());
        MobileAds.initialize(getApplicationContext(), getApplicationContext().getString(R.string.admob_app_id));
    }
}
