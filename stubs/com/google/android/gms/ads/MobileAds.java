// Stand-in for the Mobile Ads SDK: no ad network is here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty body; the real SDK sets itself up here.
     */
    public static void initialize(Context context, String appId) {
    }
}
