// Stand-in for the Mobile Ads SDK's banner: a plain placeholder marked as an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Only shows the text Ad, where the SDK requests an ad over the network.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
