// Stand-in for the app-store update checker: the store is not here, so it never finds a newer version.
package com.nemosofts.library.UpdateManager;

import android.app.Activity;
import android.util.Log;

public class UpdateManager {

    public interface g {
        void a(int continueUpdate);
    }

    public static UpdateManager h(Activity activity) {
        return new UpdateManager();
    }

    public void u(int updateType) {
    }

    public void t(g listener) {
    }

    public void x() {
        Log.i("UpdateManager", "no newer version");
    }

    public void p() {
        x();
    }
}
