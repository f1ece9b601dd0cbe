// Stand-in for the OneSignal push service: no push server is here, so setting it up does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Does nothing, where the real SDK registers the device for push.
         */
        public void init() {
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }
}
